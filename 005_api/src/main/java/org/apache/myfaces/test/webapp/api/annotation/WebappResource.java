package org.apache.myfaces.test.webapp.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime-retained class annotation naming one resource to place in the web archive. The value
 * must follow the URI prefixes below, and target may relocate it.
 */
@Documented
@Target(value={ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface WebappResource {
    /** 
     * Add the referenced resource. Resource source URI can have following
     * format:
     * - Package Start: By default classpath resources must have file://classpath 
     *                  source URI.
     * - META-INF start: By default META-INF resources must have file://artifact
     *                 source URI.
     * - One exception of these:
     *     Local resources must start with webapp://, ex: webapp://WEB-INF/images.
     *     External resources must have an external url. If it point to a 
     *     dependency, the dependency MUST be defined using Dependencies
     *     annotation (or must be the main artifact). Ex: maven://example-group:example-artifact
     */
    String value();
    
    /** 
     * Target location on war relative to /WEB-INF/classes.
     * This can be used for expose an arbitrary resource in a virtual location
     * on deployment archive. For example:
     * 
     * @WebappResource(
     *     value="file://META-INF/metro/metro1.xml",
     *     target="META-INF/metro.xml"
     * )
     */
    String target() default "";
    
    // Holder that lets one test class carry several WebappResource entries, each with its own
    // value and target.
    @Target(value={ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface List {
        WebappResource[] value();
    }
}
