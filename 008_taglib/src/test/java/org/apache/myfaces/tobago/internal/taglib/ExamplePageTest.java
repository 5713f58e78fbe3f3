/*
 * Starts the example web application in an embedded Jetty server on a free port and fetches the
 * faces page once. It then checks the text of each paragraph against the expected description of
 * each component, in page order. The server is stopped in a finally block whether or not the fetch
 * succeeds. The assertion runs afterwards, on the captured page text.
 */
package org.apache.myfaces.tobago.internal.taglib;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * Serves src/main/webapp as jetty:run does: this part's classes as WEB-INF/classes, the tag libraries of
 * Mojarra and 007_taglib from their jars, the container's initializers run; then reads what index.jsp
 * prints of the seven components that its tags created.
 */
public class ExamplePageTest {

  @Test
  public void pageCreatesAndConfiguresEachComponent() throws Exception {
    // Port 0 lets the system pick a free port, which is read back later from the first connector.
    final Server server = new Server(0);
    // Annotation scanning is inserted before the jetty-web.xml step, so the container's
    // initializers found in the matched jars run when the app starts.
    Configuration.ClassList.setServerDefault(server).addBefore(JettyWebXmlConfiguration.class.getName(),
        AnnotationConfiguration.class.getName());
    final WebAppContext app = new WebAppContext("src/main/webapp", "/") {
      @Override
      public Resource getResource(final String path) throws MalformedURLException {
        // Paths under /WEB-INF/classes/ are served from target/classes. substring(17) drops that
        // 17-character prefix, so /WEB-INF/classes/a/B.class maps to target/classes/a/B.class.
        return path.startsWith("/WEB-INF/classes/")
            ? Resource.newResource(new File("target/classes", path.substring(17))) : super.getResource(path);
      }
    };
    // The test's own class path is consulted first, so classes are shared with the loader that
    // started the server.
    app.setParentLoaderPriority(true);
    // Only jars whose file name starts with jsf-impl or 007_taglib are scanned for tag libraries
    // and initializers.
    app.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
        ".*/(jsf-impl|007_taglib)[^/]*\\.jar$");
    server.setHandler(app);
    server.start();
    final String page;
    try {
      final InputStream in = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
          + "/index.jsf").openStream();
      // The \\A delimiter makes next() return the whole stream as a single token.
      page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
      in.close();
    } finally {
      server.stop();
    }
    final List<String> lines = new ArrayList<String>();
    // Only paragraphs without nested tags match, because [^<]* stops at the first tag.
    final Matcher line = Pattern.compile("<p>([^<]*)</p>").matcher(page);
    while (line.find()) {
      lines.add(line.group(1));
    }
    // The list must keep the order in which the page prints the paragraphs.
    assertEquals(Arrays.asList(
        "splitLayout: orientation=horizontal margin=10px rowSpacing=5px rigid=true markup=wide",
        "selectOneChoice: value=b tabIndex=1 focus=true markup=primary minimumInputLength=2 placeholder=Pick one",
        "selectOneListbox: value=a tabIndex=2 readonly=true markup=big,bold",
        "selectOneRadio: value=c inline=true tip=Pick one converter=IntegerConverter",
        "time: value=12:30 required=true tabIndex=4 markup=small",
        "toolBarCheck: value=true label=Bold accessKey=b transition=true renderedPartially=page:b",
        "toolBarCommand: label=Save accessKey=s disabled=true markup=primary"), lines);
  }

}
