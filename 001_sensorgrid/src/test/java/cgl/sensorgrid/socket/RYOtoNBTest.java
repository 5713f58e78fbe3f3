/*
 * Tests the socket relay from an RTD server to the broker. One test checks that the relayed bytes
 * are the RYO message of a position line; the other checks that a relay thread ends once its
 * server closes the connection.
 */
package cgl.sensorgrid.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cgl.sensorgrid.TestBroker;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

public class RYOtoNBTest {

    @Test
    public void relaysRtdBytes() throws Exception {
        String port = TestBroker.start();
        int rtdPort = TestBroker.startRtd("OCSA 1317 241677000 1 2 3\n");
        BlockingQueue<String> ryo = TestBroker.listen(port, "/SOPAC/GPS/T/RYO");
        RYOtoNB.main(new String[] {"127.0.0.1", "" + rtdPort, "9", "localhost", port, "/SOPAC/GPS/T/RYO"});
        String bytes = "";
        // The relay may publish the bytes in several events, so payloads are joined until the 39
        // bytes of one message are there.
        while (bytes.length() < 39) {
            bytes += TestBroker.next(ryo);
        }
        // Ends the relay, which would otherwise keep forwarding the server's repeated sends.
        TestBroker.stopRelays();
        byte[] message = rtd.RtdServer.ryoMessage("OCSA 1317 241677000 1 2 3");
        assertEquals(new String(message, StandardCharsets.ISO_8859_1), bytes.substring(0, 39));
    }

    @Test
    public void relayEndsWhenServerCloses() throws Exception {
        String port = TestBroker.start();
        try (ServerSocket server = new ServerSocket(0)) {
            ClientSocket relay = new ClientSocket("127.0.0.1", server.getLocalPort(), "localhost", port, "/E");
            relay.start();
            try (Socket s = server.accept()) {
                // Sends one byte and closes, so the relay reads some data and then reaches end of
                // stream.
                s.getOutputStream().write(1);
            }
            // Waits at most 10 seconds for the relay thread to finish.
            relay.join(10000);
            assertFalse(relay.isAlive());
        }
    }
}
