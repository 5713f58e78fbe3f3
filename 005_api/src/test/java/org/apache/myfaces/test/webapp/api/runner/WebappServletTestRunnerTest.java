/*
 * Serves WebappServletTestRunner from an embedded Jetty server and requests one run of
 * SampleWebapp.test over HTTP, with the result returned as a serialized TestResult. A subclass of
 * the servlet notes the in-container flag after each doGet and passes it to the test thread
 * through a queue. The test checks that the run passed, that the flag is off again after the
 * request, and the exact order of configurator and tester calls.
 */
package org.apache.myfaces.test.webapp.api.runner;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.test.webapp.api.SampleConfigurator;
import org.apache.myfaces.test.webapp.api.WebappTestConfigurator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.jboss.arquillian.test.spi.TestResult;
import org.junit.Test;

public class WebappServletTestRunnerTest {

    @Test
    public void runsTestMethodInContainer() throws Exception {
        // A blocking queue is used because doGet runs on a server thread; poll below waits up to
        // ten seconds for the value.
        final BlockingQueue<Boolean> inContainerAfter = new LinkedBlockingQueue<Boolean>();
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new WebappServletTestRunner() {
            @Override
            protected void doGet(HttpServletRequest request, HttpServletResponse response)
                    throws ServletException, IOException {
                super.doGet(request, response);
                // The flag is read after super.doGet returns on the same request thread, so it
                // shows whether the runner turned the flag off once the test had finished.
                inContainerAfter.add(WebappTestConfigurator.getCurrentInstance().isInContainer());
            }
        }), "/ArquillianServletRunner");
        // The server binds to the loopback address on a free port.
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        server.setHandler(context);
        server.start();
        try {
            SampleConfigurator.calls.clear();
            // Zero rounds make isTestSuiteConfig answer false.
            SampleConfigurator.suiteRounds = 0;
            // The query names the test class, the method and the serializedObject output mode that
            // the reader below expects.
            URL url = new URL("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                    + "/ArquillianServletRunner?className=" + SampleWebapp.class.getName()
                    + "&methodName=test&outputMode=serializedObject");
            TestResult result;
            try (ObjectInputStream in = new ObjectInputStream(url.openStream())) {
                result = (TestResult) in.readObject();
            }
            // The throwable is the message, so a failed run shows its cause.
            assertEquals(String.valueOf(result.getThrowable()), TestResult.Status.PASSED, result.getStatus());
            assertEquals(Boolean.FALSE, inContainerAfter.poll(10, TimeUnit.SECONDS));
            // Servlet configuration comes first, then one configure, the injection, setUp, the
            // test recorded as in the container, execute and tearDown.
            assertEquals(Arrays.asList("atServletConfiguration", "configure SampleWebapp", "inject", "setUp",
                    "test inContainer=true", "execute", "tearDown"), SampleConfigurator.calls);
        } finally {
            server.stop();
        }
    }
}
