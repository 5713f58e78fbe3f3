/*
 * Tests the ryo2pos and CalcDisplacement filters end to end through an embedded broker. Each test
 * starts the filter thread and joins it, which returns once the filter has subscribed, then feeds
 * the input topic and reads the output topic from a listener queue.
 */
package cgl.sensorgrid.sopac.gps.filters;

import static cgl.sensorgrid.TestBroker.next;
import static org.junit.Assert.assertEquals;

import cgl.hpsearch.engine.URIBindings.NBNativeStreamHandler;
import cgl.sensorgrid.TestBroker;
import cgl.sensorgrid.narada.publisher.NBPublisher;
import cgl.sensorgrid.ryo.ConvertGpsDate;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import rtd.RtdServer;

public class FiltersTest {

    @Test
    public void ryo2posFramesMessagesAcrossChunks() throws Exception {
        String port = TestBroker.start();
        BlockingQueue<String> pos = TestBroker.listen(port, "/P");
        ryo2pos filter = new ryo2pos("localhost", port, "/R", "/P");
        filter.start();
        // run only subscribes, so join returns once the filter is listening on /R.
        filter.join();
        byte[] good = RtdServer.ryoMessage("OCSA 1317 241677000 -2493190.848 -4683356.5489 3527978.4947");
        byte[] bad = good.clone();
        // Changes one byte inside the checksummed part, so the checksum no longer matches and
        // ryo2pos drops this copy.
        bad[20]++;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // bytes before a sync, then a message, one with a wrong checksum and one more
        stream.write(new byte[] {1, 2, (byte) 0x9C});
        stream.write(good);
        stream.write(bad);
        stream.write(RtdServer.ryoMessage("OCSB 1317 241678000 6378137 0 0"));
        byte[] b = stream.toByteArray();
        // Raw bytes are written straight to /R, so the filter receives the stream in pieces that
        // cut across messages.
        OutputStream out = new NBNativeStreamHandler("niotcp://localhost:" + port + "/R").getOutputStream();
        // Writes in steps of 7 bytes; the last write takes only what remains.
        for (int i = 0; i < b.length; i += 7) {
            out.write(b, i, Math.min(7, b.length - i));
        }
        // OCSA's position comes first. The corrupted copy produces nothing, so the next line is
        // OCSB's.
        String[] line = next(pos).split(" ");
        assertEquals("OCSA", line[0]);
        assertEquals(new ConvertGpsDate().getDate("1317", "241677000"), line[1]);
        assertEquals("-2493190.848 -4683356.5489", line[2] + " " + line[3]);
        // These are the latitude and longitude in degrees for the OCSA XYZ, with the western
        // longitude counted on a 0 to 360 scale.
        assertEquals(33.7995, Double.parseDouble(line[5]), 1e-4);
        assertEquals(241.9713, Double.parseDouble(line[6]), 1e-4);
        // On the equator at longitude 0 and zero height, every geodetic value prints as 0.0.
        assertEquals("OCSB " + new ConvertGpsDate().getDate("1317", "241678000") +
                     " 6378137.0 0.0 0.0 0.0 0.0 0.0", next(pos));
    }

    @Test
    public void calcDisplacementGivesNorthEastUp() throws Exception {
        String port = TestBroker.start();
        BlockingQueue<String> displacements = TestBroker.listen(port, "/D");
        CalcDisplacement filter = new CalcDisplacement("localhost", port, "/S", "/D", "OCSA");
        filter.start();
        filter.join();
        NBPublisher pub = new NBPublisher(1, "localhost", port, "/S");
        // on the equator at longitude 0 north is z, east is y and up is x
        pub.publishEvent("OCSA T0 6378137 0 0 0 0 0");
        // Lines from other stations are ignored and leave the reference as it is.
        pub.publishEvent("OCSB T1 1 2 3 0 0 0");
        // The difference from the reference is x 12, y 4, z 3, which gives north 3, east 4 and up
        // 12.
        pub.publishEvent("OCSA T2 6378149 4 3 0 0 0");
        String[] line = next(displacements).split(" ");
        assertEquals("OCSA T2", line[0] + " " + line[1]);
        assertEquals(3, Double.parseDouble(line[2]), 1e-9);
        assertEquals(4, Double.parseDouble(line[3]), 1e-9);
        assertEquals(12, Double.parseDouble(line[4]), 1e-9);
    }
}
