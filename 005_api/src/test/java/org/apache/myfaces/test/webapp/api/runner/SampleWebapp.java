/*
 * A test class that the runner tests drive through WebappTestRunner; they then check what it
 * records in SampleConfigurator.calls.
 */
package org.apache.myfaces.test.webapp.api.runner;

import static org.junit.Assert.assertNotNull;

import org.apache.myfaces.test.webapp.api.SampleConfigurator;
import org.apache.myfaces.test.webapp.api.WebappTestConfigurator;
import org.apache.myfaces.test.webapp.api.annotation.Tester;
import org.apache.myfaces.test.webapp.api.tester.WebappTester;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A web application test as a user of the API writes it.
 */
@RunWith(WebappTestRunner.class)
public class SampleWebapp {
    
    /**
     * Starts out null; the configurator's injectAssertableProxies fills it before the test method
     * runs.
     */
    @Tester
    public WebappTester tester;
    
    @Test
    public void test() {
        assertNotNull("tester injected", tester);
        // Records whether the configurator reported being in the container while the test ran.
        SampleConfigurator.calls.add("test inContainer="
                + WebappTestConfigurator.getCurrentInstance().isInContainer());
    }

}
