/*
 * Runtime-visible type annotation giving a view id and the PageBean entries declared for it, with
 * none by default.
 */
package org.apache.myfaces.test.webapp.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface View {
    String id();
    PageBean[] pageBeans() default {};
}
