package org.apache.myfaces.test.webapp.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.apache.myfaces.test.webapp.api.dependencies.WebappConfiguration;

/**
 * Executes a test several times with different set of dependencies each time.
 */
@Target(value={ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigurationTestSuite {
    /** 
     * Test config groups to use.
     * A test instance will be created for each WebappConfiguration config group
     */
    Class<? extends WebappConfiguration>[] value();
    
    /** 
     * Name for this test suite. Test method can distinguish between many
     * different test suites applied to same class using it name.
     */
    String configName() default "all";
    
    // Container annotation so several suites, each with its own configName, can be placed on one
    // test class.
    @Target(value={ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface List {
        ConfigurationTestSuite[] value();
    }

}
