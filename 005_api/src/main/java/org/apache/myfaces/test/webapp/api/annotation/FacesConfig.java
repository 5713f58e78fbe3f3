package org.apache.myfaces.test.webapp.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sets the target web archive properties 
 */
@Documented
@Target(value={ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FacesConfig {
  
    /**
     * Location of the faces configuration file to use for current test. 
     */
    String value();
}
