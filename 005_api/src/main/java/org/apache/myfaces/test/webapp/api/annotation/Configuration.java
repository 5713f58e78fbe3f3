package org.apache.myfaces.test.webapp.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.apache.myfaces.test.webapp.api.dependencies.WebappConfiguration;

/**
 * Define dependency configuration to test with.
 */
@Target(value={ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Configuration {
    
    /**
     * Define WebappConfiguration. This can be used for passing some common
     * configurations to many tests (for example same dependencies, same
     * servlet version etc.).
     */
    Class<? extends WebappConfiguration> value();

}
