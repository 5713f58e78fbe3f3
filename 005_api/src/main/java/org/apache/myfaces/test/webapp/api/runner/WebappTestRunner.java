/*
 * JUnit runner built on Arquillian that plugs the configurator and tester into each test. The
 * constructor gets the shared configurator, lets it configure the test class, then fetches the
 * tester. When running in-container, each test method is wrapped: tester set-up runs while the
 * before-chain is being built, and after the method and its afters have run, the tester executes
 * and then tears down. Test instances get assertable proxies injected before the method is
 * invoked.
 */
package org.apache.myfaces.test.webapp.api.runner;

import org.apache.myfaces.test.webapp.api.ResourceFinder;
import org.apache.myfaces.test.webapp.api.WebappTestConfigurator;
import org.apache.myfaces.test.webapp.api.tester.WebappTester;
import org.jboss.arquillian.junit.Arquillian;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

public class WebappTestRunner extends Arquillian {
    
    private WebappTester webappTester;
    private WebappTestConfigurator wtConfig;

    public WebappTestRunner(Class<?> klass) throws InitializationError {
        super(klass);
        
        wtConfig = WebappTestConfigurator.getCurrentInstance();
        wtConfig.configure(klass);
        // Fetched after configure; throws IllegalArgumentException if no tester is registered by
        // then.
        webappTester = (WebappTester) ResourceFinder.getResource(
                ResourceFinder.WEBAPP_TESTER);
    }
    
    @Override
    public void run(RunNotifier notifier) {
        super.run(notifier);
        // run calls itself again each time this condition holds, so it repeats until the
        // configurator reports false.
        if(wtConfig.isTestSuiteConfig() && !wtConfig.isInContainer()) {
            //When using test suite configs, just call run if
            //this runner is not on a container (not running
            //an embedded Arquillian test)
            this.run(notifier);
        }
    }
    
    @Override
    protected Statement withBefores(FrameworkMethod method, Object target,
            Statement statement) {
        if(wtConfig.isInContainer()) {
            webappTester.setUpTestMethod();
        }
        return super.withBefores(method, target, statement);
    }

    @Override
    protected Statement withAfters(FrameworkMethod method, Object target,
            Statement originalStatement) {
        final Statement statementWithAfters = super.withAfters(method,
                target, originalStatement);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                statementWithAfters.evaluate();
                if(wtConfig.isInContainer()) {
                    try {
                        // tearDownTestMethod still runs when executeTestMethod throws.
                        webappTester.executeTestMethod();
                    } finally {
                        webappTester.tearDownTestMethod();
                    }
                }
            }
        };
    }

    @Override
    protected Statement methodInvoker(FrameworkMethod method, Object test) {
        if(getTestClass().getJavaClass().isInstance(test)) {
            wtConfig.injectAssertableProxies(test);
        }
        return super.methodInvoker(method, test);
    }

}
