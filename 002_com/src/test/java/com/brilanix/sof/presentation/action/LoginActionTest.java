/*
 * Uses a Weld SE container to check that the bean named login gets a new instance in each request.
 * The test activates two request contexts, calls login through the same reference in each, and
 * expects two distinct contextual instances and one FINE record per call.
 */
package com.brilanix.sof.presentation.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.control.RequestContextController;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.BeanManager;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.Test;

public class LoginActionTest {

	@Test
	public void loginRunsOnANewInstanceEachRequest() {
		final List<String> logged = new ArrayList<String>();
		Logger logger = Logger.getLogger(LoginAction.class.getName());
		// FINE is below the default INFO level, so without this the login records would not reach
		// the handler.
		logger.setLevel(Level.FINE);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) {
				logged.add(r.getLevel() + " " + r.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		// Discovery is off and only LoginAction is registered, so the name login can resolve only
		// to that bean.
		try (WeldContainer c = new Weld().disableDiscovery().beanClasses(LoginAction.class).initialize()) {
			BeanManager bm = c.getBeanManager();
			Bean<?> bean = bm.resolve(bm.getBeans("login"));
			// For a request-scoped bean the reference is a client proxy, and each call goes to the
			// instance of the active request.
			LoginAction login = (LoginAction) bm.getReference(bean, LoginAction.class, bm.createCreationalContext(bean));
			RequestContextController requests = c.select(RequestContextController.class).get();
			Object[] instances = new Object[2];
			for (int i = 0; i < 2; i++) {
				requests.activate();
				login.login();
				// Reads the contextual instance for the current request, which the login call just
				// created.
				instances[i] = bm.getContext(RequestScoped.class).get(bean);
				requests.deactivate();
			}
			// Two distinct objects show that each request got its own instance.
			assertNotSame(instances[0], instances[1]);
			assertEquals("[FINE Calling login(), FINE Calling login()]", logged.toString());
		}
	}
}
