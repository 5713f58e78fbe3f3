/*
 * Servlet-side entry point that wraps the Arquillian servlet runner's GET handling. It lets the
 * current configurator prepare the server, then marks this request thread as in-container while
 * the base handling runs.
 */
package org.apache.myfaces.test.webapp.api.runner;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.test.webapp.api.WebappTestConfigurator;
import org.jboss.arquillian.protocol.servlet.runner.ServletTestRunner;

public class WebappServletTestRunner extends ServletTestRunner {
    @Override
    protected void doGet(HttpServletRequest request,
            HttpServletResponse response) 
            throws ServletException, IOException {
        WebappTestConfigurator wtConfig = WebappTestConfigurator.getCurrentInstance();
        wtConfig.atServletConfiguration();
        // The flag is set after atServletConfiguration, so that call still sees isInContainer as
        // false.
        wtConfig.setInContainer(true);
        super.doGet(request, response);
        wtConfig.setInContainer(false);
    }
}
