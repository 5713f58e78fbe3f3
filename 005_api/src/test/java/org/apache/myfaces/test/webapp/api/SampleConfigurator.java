/*
 * A test configurator that appends a line to the shared calls list for each hook the runner
 * invokes, so that tests can compare the exact order of calls. configure registers its single
 * SampleTester with ResourceFinder, and injectAssertableProxies writes that same tester into each
 * @Tester field of the target. isTestSuiteConfig counts suiteRounds down.
 */
package org.apache.myfaces.test.webapp.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.myfaces.test.webapp.api.annotation.Tester;

/**
 * Configurator found through ServiceLoader; it records each call it gets.
 */
public class SampleConfigurator extends WebappTestConfigurator {
    
    /**
     * This list is synchronized because a servlet container can add to it from its request
     * threads; tests clear it before each run.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    
    /** How many more rounds isTestSuiteConfig() answers true. */
    public static int suiteRounds;
    
    /**
     * A single tester per configurator, shared by ResourceFinder and every injected field.
     */
    private final SampleTester tester = new SampleTester();
    
    @Override
    public void configure(Class testClass) {
        calls.add("configure " + testClass.getSimpleName());
        ResourceFinder.setResource(ResourceFinder.WEBAPP_TESTER, tester);
    }
    
    @Override
    public void injectAssertableProxies(Object target) {
        calls.add("inject");
        // Only fields declared on the target's own class are scanned, not inherited ones, and
        // field.set needs access, as with the public field of SampleWebapp.
        for(Field field : target.getClass().getDeclaredFields()) {
            if(field.isAnnotationPresent(Tester.class)) {
                try {
                    field.set(target, tester);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
    
    @Override
    public void atServletConfiguration() {
        calls.add("atServletConfiguration");
    }
    
    @Override
    public boolean isTestSuiteConfig() {
        // Post-decrement: with suiteRounds at 1, the first call answers true and leaves 0, and the
        // next call answers false and leaves -1.
        return suiteRounds-- > 0;
    }

}
