/*
 * Runs AsciiToGml from topic /A to topic /G and checks that one event carrying two position lines
 * comes out as one GML document with two members.
 */
package cgl.sensorgrid.sopac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cgl.sensorgrid.TestBroker;
import cgl.sensorgrid.narada.publisher.NBPublisher;

import java.util.concurrent.BlockingQueue;

import org.junit.Test;

public class AsciiToGmlTest {

    @Test
    public void positionLinesComeOutAsGml() throws Exception {
        String port = TestBroker.start();
        BlockingQueue<String> gml = TestBroker.listen(port, "/G");
        AsciiToGml.main(new String[] {"1", "2", "localhost", port, "/A", "/G"});
        // The second line has a time field that is not a date, and it still becomes a member.
        new NBPublisher(3, "localhost", port, "/A").publishEvent(
                "OCSA 2005-04-05/07:07:44PM-UTC 1 2 3 33.8 241.9 -22.4\nOCSB T 1 2 3 4 5 6");
        String doc = TestBroker.next(gml);
        assertTrue(doc, doc.contains("<gml:name>OCSA</gml:name>") &&
                   doc.contains("<gml:timePosition>2005-04-05/07:07:44PM-UTC</gml:timePosition>") &&
                   doc.contains("<gml:pos>33.8 241.9 -22.4</gml:pos>"));
        // Splitting on the member tag gives one more piece than there are tags, hence the minus
        // one.
        assertEquals(2, doc.split("<gml:member>").length - 1);
    }
}
