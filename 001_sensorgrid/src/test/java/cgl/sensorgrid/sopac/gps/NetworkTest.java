/*
 * Tests RunNetwork and StartNetwork against an embedded broker and an RTD server that sends three
 * position lines. startServers writes an RSS feed with two networks and a sensorgrid.properties
 * that points at the broker and at that feed; the code under test loads this file. The relays
 * these tests start are stopped once, after all tests.
 */
package cgl.sensorgrid.sopac.gps;

import static cgl.sensorgrid.TestBroker.listen;
import static cgl.sensorgrid.TestBroker.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cgl.sensorgrid.TestBroker;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class NetworkTest {
    private static String port;
    private static int rtdPort;

    @BeforeClass
    public static void startServers() throws Exception {
        port = TestBroker.start();
        // The two OCSB lines, the first on the equator at longitude 0, give CalcDisplacement a
        // reference and one later position.
        rtdPort = TestBroker.startRtd("OCSA 1317 241677000 -2493190.848 -4683356.5489 3527978.4947\n" +
                                      "OCSB 1317 241677000 6378137 0 0\nOCSB 1317 241678000 6378137 0 1\n");
        File feed = File.createTempFile("stations", ".xml");
        // The OCRTN item points at the RTD server started above; the PF item gives a port where
        // nothing listens.
        Files.write(feed.toPath(), ("<rss version=\"2.0\"><channel><item><title>OCRTN</title>" +
                "<ip>127.0.0.1</ip><port>" + rtdPort + "</port><stations>OCSA,OCSB</stations></item>" +
                "<item><title>PF</title><ip>127.0.0.1</ip><port>5015</port><stations>CARH</stations>" +
                "</item></channel></rss>").getBytes());
        // found on the classpath before the shipped sensorgrid.properties
        Files.write(new File("target/test-classes/sensorgrid.properties").toPath(),
                    ("nb.host=localhost\nnb.port=" + port + "\nstations.rss=" + feed).getBytes());
    }

    @AfterClass
    public static void stopRelays() {
        TestBroker.stopRelays();
    }

    @Test
    public void runNetworkRelaysAndFilters() throws Exception {
        String topic = "/SOPAC/GPS/OCRTN/";
        BlockingQueue<String> ryo = listen(port, topic + "RYO");
        BlockingQueue<String> pos = listen(port, topic + "POS");
        BlockingQueue<String> station = listen(port, topic + "OCSB");
        BlockingQueue<String> displacement = listen(port, topic + "OCSB/Displacements");
        RunNetwork run = new RunNetwork();
        // Each step is driven by the network name. The RYO check runs before the filters are
        // added, so it shows that the relay alone works.
        run.rtd2nb("OCRTN");
        // The first two chars are the RYO sync bytes, kept intact by the ISO-8859-1 listener.
        assertTrue(next(ryo).startsWith("\u009C\u00A5"));
        run.ryo2pos("OCRTN");
        run.singleStations();
        run.calcDisplacements();
        assertTrue(next(pos).matches("OCS[AB] .*"));
        // Every line on the OCSB topic must start with OCSB, which shows SingleStation passing
        // only that station's lines.
        for (int i = 0; i < 3; i++) {
            assertTrue(next(station).startsWith("OCSB "));
        }
        // SITE DATE dN dE dU makes five space-separated fields.
        assertEquals(5, next(displacement).split(" ").length);
    }

    @Test
    public void startNetworkRelaysAndPublishesFile() throws Exception {
        BlockingQueue<String> ryo = listen(port, "/SOPAC/GPS/" + rtdPort + "/RYO");
        BlockingQueue<String> lines = listen(port, "/F");
        // StartNetwork names relay topics by RTD port, unlike the network-name topics RunNetwork
        // uses.
        StartNetwork start = new StartNetwork("localhost", port, "/F");
        // no relay to the 5015 network: it would find no server there and end the JVM
        start.run();
        assertTrue(next(ryo).startsWith("\u009C\u00A5"));
        File file = File.createTempFile("lines", ".txt");
        // The blank line and the one-char line x are expected not to be published: the event after
        // first line is last line.
        Files.write(file.toPath(), "first line\n\nx\nlast line\n".getBytes());
        start.publishFile(file.getPath());
        assertEquals("first line", next(lines));
        assertEquals("last line", next(lines));
    }
}
