package org.apache.myfaces.test.webapp.api;

public abstract class WebappTestConfigurator {
    
    /**
     * Per-thread flag, so one thread's in-container state is not seen by other threads. An unset
     * value reads as false.
     */
    private ThreadLocal<Boolean> inContainer = new ThreadLocal<Boolean>();
    
    public abstract void configure(Class testClass);
    
    public abstract void injectAssertableProxies(Object target);
    
    /**
     * Called when the servlet test runner is executed on server side.
     */
    public abstract void atServletConfiguration();
    
    /**
     * Determines if current test should be executed for all project
     * dependencies or for a specific configuration.
     */
    public abstract boolean isTestSuiteConfig();
    
    
    
    /**
     * The first call loads the provider through ResourceFinder. Later calls return that same
     * registered instance.
     */
    public static WebappTestConfigurator getCurrentInstance() {
        return (WebappTestConfigurator) ResourceFinder.getResource(
                ResourceFinder.WEBAPP_TEST_CONFIGURATOR);
    }

    /**
     * 
     * @return Returns the inContainer.
     */
    public boolean isInContainer() {
        //Set to true when running any operation on server side 
        //(configuration exposed as servlet or actual tests)
        return Boolean.TRUE.equals(inContainer.get());
    }

    /**
     * 
     * @param inContainer The inContainer to set.
     */
    public void setInContainer(boolean inContainer) {
        // Affects only the calling thread.
        this.inContainer.set(inContainer);
    }

}
