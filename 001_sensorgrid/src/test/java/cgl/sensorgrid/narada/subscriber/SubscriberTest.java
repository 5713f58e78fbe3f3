/*
 * Tests the two subscribers and the servlet answer of NBSubscriber against an embedded broker. The
 * first two tests capture standard output, publish with NBPublisher and wait for the message to be
 * printed. The third calls doGet with a request and a response built as dynamic proxies. The
 * @After method puts System.out back after each test.
 */
package cgl.sensorgrid.narada.subscriber;

import static cgl.sensorgrid.TestBroker.captureOut;
import static cgl.sensorgrid.TestBroker.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cgl.sensorgrid.TestBroker;
import cgl.sensorgrid.narada.publisher.NBPublisher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Test;

public class SubscriberTest {
    /**
     * Saved when the test object is built, before any test redirects output.
     */
    private PrintStream stdout = System.out;

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    @Test
    public void nbSubscriberPrintsItsTopicOnly() throws Exception {
        String port = TestBroker.start();
        ByteArrayOutputStream out = captureOut();
        NBSubscriber.main(new String[] {"1", "localhost", port, "/t/a"});
        // Published before hello, so a subscriber that printed other topics would most likely have
        // printed this line by the time hello shows up.
        new NBPublisher(2, "localhost", port, "/t/b").publishEvent("other topic");
        new NBPublisher(3, "localhost", port, "/t/a").publishEvent("hello");
        waitFor(out, "hello");
        assertFalse(out.toString().contains("other topic"));
    }

    @Test
    public void subscriberPrintsTestTopic() throws Exception {
        // Subscriber names broker.example:3046; the test JVM maps that host to 127.0.0.1
        broker.Broker.start(new int[] {3046});
        ByteArrayOutputStream out = captureOut();
        Subscriber.getInstance();
        new NBPublisher(4, "localhost", "3046", "test/").publishEvent("to test/");
        waitFor(out, "to test/");
    }

    @Test
    public void doGetAnswersByHash() throws Exception {
        int[] status = {0};
        StringWriter body = new StringWriter();
        // The proxy records setStatus in status[0], hands out a writer over body for getWriter,
        // and returns null for every other call.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {HttpServletResponse.class}, (p, m, a) -> {
                    if (m.getName().equals("setStatus")) {
                        status[0] = (Integer) a[0];
                    }
                    return m.getName().equals("getWriter") ? new PrintWriter(body) : null;
                });
        // Hash 0 gives status 204 and an empty body.
        new NBSubscriber().doGet(request("0"), response);
        assertEquals(204, status[0]);
        assertEquals("", body.toString());
        // Hash 7 gives the message element. body was still empty after the first call, so the
        // equality check covers the whole second answer.
        new NBSubscriber().doGet(request("7"), response);
        assertEquals("<message>0</message>", body.toString());
    }

    private HttpServletRequest request(String hash) {
        // Any call whose first argument is "hash" returns the given hash; every other call with an
        // argument returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, m, a) -> "hash".equals(a[0]) ? hash : null);
    }
}
