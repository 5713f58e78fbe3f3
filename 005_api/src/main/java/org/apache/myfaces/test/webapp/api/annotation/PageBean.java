/*
 * Bean entry nested in View.pageBeans; the empty Target forbids direct use.
 */
package org.apache.myfaces.test.webapp.api.annotation;

import java.lang.annotation.Target;

@Target({})
public @interface PageBean {
    String scope() default "session";
    String name() default "";
    Class<?> clazz();
}
