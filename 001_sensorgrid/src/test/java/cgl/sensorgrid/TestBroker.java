/*
 * Helpers the tests share for starting servers on free ports, collecting what the broker publishes
 * and watching standard output. start launches an embedded broker, listen subscribes a queue to a
 * topic, and next takes from that queue with a 20 second wait. startRtd runs an RTD server thread
 * fed from a temp file and waits until it accepts connections. captureOut and waitFor poll
 * redirected output for a text, and stopRelays ends the ClientSocket threads still running.
 */
package cgl.sensorgrid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cgl.narada.service.client.ClientService;
import cgl.narada.service.client.SessionService;
import cgl.sensorgrid.socket.ClientSocket;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Embedded broker, RTD stand-in and listeners for the tests. */
public class TestBroker {

    /**
     * Port 0 lets the OS pick a free port; the socket is closed on return so the caller can bind
     * that port.
     */
    public static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Starts an embedded broker on a free port and returns the port. */
    public static String start() throws Exception {
        int port = freePort();
        broker.Broker.start(new int[] {port});
        return "" + port;
    }

    /** Collects the payloads published on a topic, each byte one char. */
    public static BlockingQueue<String> listen(String port, String topic) throws Exception {
        BlockingQueue<String> q = new LinkedBlockingQueue<>();
        // Every listener uses session id 0.
        ClientService cs = SessionService.getClientService(0);
        Properties p = new Properties();
        p.put("hostname", "localhost");
        p.put("portnum", port);
        cs.initializeBrokerCommunications(p, "niotcp");
        // ISO-8859-1 maps each byte to the char with the same value, so binary RYO bytes survive
        // intact; for example the byte 0x9C becomes U+009C.
        cs.createEventConsumer(e -> q.add(new String(e.getContentPayload(), StandardCharsets.ISO_8859_1)))
          .subscribeTo(cs.createProfile(1, topic));
        return q;
    }

    public static String next(BlockingQueue<String> q) throws Exception {
        // Returns the oldest payload, or fails the test if nothing arrives within 20 seconds.
        String s = q.poll(20, TimeUnit.SECONDS);
        assertNotNull("nothing published", s);
        return s;
    }

    /** Starts the RTD stand-in on a free port, sending the messages of these positions every 100 ms. */
    public static int startRtd(String positions) throws Exception {
        File f = File.createTempFile("positions", ".txt");
        Files.write(f.toPath(), positions.getBytes());
        int port = freePort();
        // The server runs on its own thread, so startRtd can return while it keeps sending.
        Thread t = new Thread(() -> {
            try {
                rtd.RtdServer.main(new String[] {"" + port, f.getPath(), "100"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Marked daemon so this thread does not keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        // Tries up to 100 times, 100 ms apart, about 10 seconds in all, until a connect succeeds;
        // the probe connection is closed at once.
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return port;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("RTD stand-in not listening");
    }

    /** Ends the relays started by the tests. */
    public static void stopRelays() {
        // Scans every live thread and stops the ones that are ClientSocket relays.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ClientSocket) {
                ((ClientSocket) t).stopConnection();
            }
        }
    }

    /** Sends System.out to the returned buffer. */
    public static ByteArrayOutputStream captureOut() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so printed lines reach the buffer without a flush. The previous stream
        // is not kept here, so callers must save and restore System.out themselves.
        System.setOut(new PrintStream(out, true));
        return out;
    }

    public static void waitFor(ByteArrayOutputStream out, String text) throws Exception {
        // Checks up to 200 times, 100 ms apart, about 20 seconds, then asserts with the whole
        // output as the failure message.
        for (int i = 0; i < 200 && !out.toString().contains(text); i++) {
            Thread.sleep(100);
        }
        assertTrue(out.toString(), out.toString().contains(text));
    }
}
