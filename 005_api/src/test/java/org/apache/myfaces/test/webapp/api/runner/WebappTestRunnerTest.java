/*
 * Runs SampleWebapp through JUnitCore outside any container and checks both the run count and the
 * calls the configurator records.
 */
package org.apache.myfaces.test.webapp.api.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.apache.myfaces.test.webapp.api.SampleConfigurator;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class WebappTestRunnerTest {

    @Test
    public void runsClassOutsideContainerOncePerSuiteRound() {
        SampleConfigurator.calls.clear();
        // With one suite round, isTestSuiteConfig answers true once and then false; the run count
        // of 2 below shows that the test method ran twice.
        SampleConfigurator.suiteRounds = 1;
        Result result = JUnitCore.runClasses(SampleWebapp.class);
        assertTrue(result.getFailures().toString(), result.wasSuccessful());
        assertEquals(2, result.getRunCount());
        // configure appears once, while inject comes before each of the two test runs, both
        // outside the container.
        assertEquals(Arrays.asList("configure SampleWebapp", "inject", "test inContainer=false",
                "inject", "test inContainer=false"), SampleConfigurator.calls);
    }
}
