/*
 * Exercises ResourceFinder and the configurator it supplies. The current configurator is a
 * SampleConfigurator and the same object that ResourceFinder holds under its configurator key.
 * Unknown and null names are rejected. The in-container flag set on one thread is not seen by
 * another thread.
 */
package org.apache.myfaces.test.webapp.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class ResourceFinderTest {

    @Test
    public void findsConfiguratorOnceAndRegisteredResources() {
        WebappTestConfigurator config = WebappTestConfigurator.getCurrentInstance();
        assertTrue(config instanceof SampleConfigurator);
        // assertSame shows that getCurrentInstance and getResource hand out one shared instance.
        assertSame(config, ResourceFinder.getResource(ResourceFinder.WEBAPP_TEST_CONFIGURATOR));
    }

    @Test
    public void rejectsUnknownAndNullNames() {
        assertThrows(IllegalArgumentException.class, () -> ResourceFinder.getResource("test.Unknown"));
        // A null name fails with NullPointerException, unlike an unknown name.
        assertThrows(NullPointerException.class, () -> ResourceFinder.getResource(null));
    }

    @Test
    public void inContainerHoldsPerThread() throws Exception {
        final WebappTestConfigurator config = WebappTestConfigurator.getCurrentInstance();
        config.setInContainer(true);
        try {
            final AtomicBoolean other = new AtomicBoolean(true);
            // The other thread's result starts as true, so the check below passes only if that
            // thread read false from the configurator.
            Thread thread = new Thread(() -> other.set(config.isInContainer()));
            thread.start();
            thread.join();
            assertTrue(config.isInContainer());
            assertFalse(other.get());
        } finally {
            // The flag is reset so that later tests in the same JVM see it off.
            config.setInContainer(false);
        }
        assertFalse(config.isInContainer());
    }
}
