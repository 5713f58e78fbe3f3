/*
 * Keeps a process-wide map from class-name keys to implementation objects, read by getResource and
 * written by setResource. The configurator key is filled lazily on its first lookup from the first
 * WebappTestConfigurator found by ServiceLoader. Every other key, the tester key included, must
 * already have been put with setResource, or the lookup throws IllegalArgumentException.
 */
package org.apache.myfaces.test.webapp.api;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.myfaces.test.webapp.api.tester.WebappTester;

/**
 * Static registry from a resource name to its implementation. Names are class names, as in the two
 * constants below.
 */
public class ResourceFinder {
    
    public final static String WEBAPP_TESTER = WebappTester.class.getName();
    public final static String WEBAPP_TEST_CONFIGURATOR = WebappTestConfigurator.class.getName();
    
    
    private static Map<String,Object> registeredResources = new HashMap<String, Object>();
    
    public static Object getResource(String resourceName) {
        if(resourceName == null)
            throw new NullPointerException("resourceClass may not be null");
        
        if(!registeredResources.containsKey(resourceName)) {
            if(WEBAPP_TEST_CONFIGURATOR.equals(resourceName)) {
                // When no provider is registered, iterator().next() throws NoSuchElementException,
                // so that case fails here rather than with the IllegalArgumentException below.
                WebappTestConfigurator config = ServiceLoader.load(
                        WebappTestConfigurator.class).iterator().next();
                setResource(WEBAPP_TEST_CONFIGURATOR, config);
            }
        }
        
        if(!registeredResources.containsKey(resourceName))
            throw new IllegalArgumentException("no resource " + resourceName
                            + " configured for this application.");
        
        return registeredResources.get(resourceName);
    }
    
    public static void setResource(String resourceName, Object implObj) {
        registeredResources.put(resourceName, implObj);
    }

}
