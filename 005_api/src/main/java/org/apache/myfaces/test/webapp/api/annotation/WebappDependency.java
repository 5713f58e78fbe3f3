/*
 * Runtime-visible type annotation adding one {groupId}:{artifactId} dependency. It is not marked
 * repeatable, so a class that needs several dependencies wraps them in the nested List annotation.
 */
package org.apache.myfaces.test.webapp.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value={ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface WebappDependency {
    /** 
     * Dependency to add.
     * Format must be {groupId}:{artifactId} 
     */
    String value();
    
    @Target(value={ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface List {
        WebappDependency[] value();
    }
}
