/*
 * CDI portable extension that rewrites Solder's implicit servlet-object producer class while the
 * container scans types. The observer copies the scanned type into a builder, removes @Produces
 * from matching methods, and hands the rebuilt type back, so the container registers the edited
 * version instead.
 */
package com.sample.app2.solder332;

import java.lang.reflect.Type;

import javax.enterprise.event.Observes;
import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.AnnotatedMethod;
import javax.enterprise.inject.spi.Extension;
import javax.enterprise.inject.spi.ProcessAnnotatedType;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jboss.solder.reflection.annotated.AnnotatedTypeBuilder;
import org.jboss.solder.servlet.http.ImplicitHttpServletObjectsProducer;

public class Solder332Workaround implements Extension {
    // Strips @Produces from the request, session and servlet context producer methods
    public void vetoHttpServletObjectsProducer(@Observes ProcessAnnotatedType<ImplicitHttpServletObjectsProducer> pat) {
        AnnotatedTypeBuilder<ImplicitHttpServletObjectsProducer> bc = new AnnotatedTypeBuilder<ImplicitHttpServletObjectsProducer>();
        // Copying first keeps every other annotation and member, so only the chosen methods
        // change.
        bc.readFromType(pat.getAnnotatedType());
        for (AnnotatedMethod<? super ImplicitHttpServletObjectsProducer> am : pat.getAnnotatedType().getMethods()) {
            // Matching uses the exact declared return type, so a method returning a subtype of
            // these interfaces is left alone.
            Type baseType = am.getBaseType();
            if (HttpServletRequest.class.equals(baseType) || HttpSession.class.equals(baseType)
                    || ServletContext.class.equals(baseType)) {
                bc.removeFromMethod(am, Produces.class);
            }
        }
        pat.setAnnotatedType(bc.create());
    }
}
