/*
 * Boots a Weld SE container from the class path and checks the CDI beans for servlet objects. It
 * asserts that only one bean has the type HttpServletRequest. It then gathers the class types of
 * every bean whose bean class is ImplicitHttpServletObjectsProducer, and checks that request and
 * session are missing from them while response, request context and String are present.
 */
package com.sample.app2.solder332;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import javax.enterprise.inject.Any;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.BeanManager;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jboss.solder.servlet.http.HttpServletRequestContext;
import org.jboss.solder.servlet.http.ImplicitHttpServletObjectsProducer;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.Test;

public class Solder332WorkaroundTest {

    // Solder and the extension come in from the class path as they do in the web application
    @Test
    public void leavesOneHttpServletRequestBean() {
        try (WeldContainer c = new Weld().initialize()) {
            BeanManager bm = c.getBeanManager();
            // Two beans of this type would make an injection point for HttpServletRequest
            // ambiguous.
            assertEquals(1, bm.getBeans(HttpServletRequest.class).size());
            Set<Class<?>> produced = new HashSet<Class<?>>();
            // Any.Literal.INSTANCE widens the lookup to beans with any qualifier, not only
            // @Default ones.
            for (Bean<?> b : bm.getBeans(Object.class, Any.Literal.INSTANCE)) {
                if (b.getBeanClass() == ImplicitHttpServletObjectsProducer.class) {
                    for (Object t : b.getTypes()) {
                        // Only plain Class types are kept; parameterized types returned by
                        // getTypes() are skipped.
                        if (t instanceof Class) {
                            produced.add((Class<?>) t);
                        }
                    }
                }
            }
            // The producer class must contribute neither a request bean nor a session bean.
            assertEquals(false, produced.contains(HttpServletRequest.class) || produced.contains(HttpSession.class));
            assertEquals(true, produced.contains(HttpServletResponse.class) && produced.contains(HttpServletRequestContext.class)
                    && produced.contains(String.class));
        }
    }
}
