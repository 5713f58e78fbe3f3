/*
 * Tests the registry of logged-in users, which is kept as a text file of user-session lines under
 * the web root. Each test first empties the shipped systemUserSessionId.txt. pedido builds a
 * request whose session and servlet context are dynamic proxies, so any path the registry asks the
 * context for resolves under the test's resource root. The first test walks through insert, find
 * and delete and checks the file's exact lines. The second inserts from 20 threads at once and
 * expects every login to be found afterwards.
 */
package org.welradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;

import com.sun.management.UnixOperatingSystemMXBean;

public class UsuariosLogadosTest {

	private File arquivo;

	@SuppressWarnings("unchecked")
	private static <T> T duble(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
	}

	@Before
	public void esvazia() throws Exception {
		// The file comes from the test class path, so the test writes into the build's copy.
		// Emptying it first keeps the tests independent of their order.
		arquivo = new File(getClass().getResource("/txt/systemUserSessionId.txt").toURI());
		Files.write(arquivo.toPath(), new byte[0]);
	}

	// The servlet context's root is the folder that holds the shipped txt/systemUserSessionId.txt.
	private HttpServletRequest pedido(final String sessionId) {
		// Two levels up from the file is the resource root, so appending
		// /txt/systemUserSessionId.txt to it names the file itself.
		final String raiz = arquivo.getParentFile().getParent();
		final ServletContext context = duble(ServletContext.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// Each context call is answered by appending its first argument to the root.
				return raiz + a[0];
			}
		});
		final HttpSession session = duble(HttpSession.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// getId gives the session id, and every other session call returns the context.
				return m.getName().equals("getId") ? sessionId : context;
			}
		});
		return duble(HttpServletRequest.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// Every request call returns the session.
				return session;
			}
		});
	}

	@Test
	public void insertFindDelete() throws Exception {
		HttpServletRequest request = pedido("S1");
		assertTrue(UsuariosLogados.insert(request, "11111111111"));
		// A second insert of the same user under the same session returns false.
		assertFalse(UsuariosLogados.insert(request, "11111111111"));
		// The open descriptor count from the Unix OS bean checks that 20 lookups do not each leave
		// a file handle open. The margin of 10 allows for unrelated files.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long abertos = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 20; i++) {
			assertEquals("S1", UsuariosLogados.find(request, "11111111111"));
		}
		assertTrue(os.getOpenFileDescriptorCount() < abertos + 10);
		// A user who is not in the file is reported as "0".
		assertEquals("0", UsuariosLogados.find(request, "22222222222"));

		request = pedido("S2");
		assertTrue(UsuariosLogados.insert(request, "22222222222"));
		// Inserting an already listed user under a new session succeeds and replaces that user's
		// line in place, as the file check below shows.
		assertTrue(UsuariosLogados.insert(request, "11111111111"));
		assertEquals("S2", UsuariosLogados.find(request, "11111111111"));
		// Lines are joined with the platform line separator, and the last line has no separator
		// after it.
		assertEquals("11111111111-S2" + System.lineSeparator() + "22222222222-S2",
				new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8));

		UsuariosLogados.delete(request, "11111111111");
		assertEquals("0", UsuariosLogados.find(request, "11111111111"));
		assertEquals("S2", UsuariosLogados.find(request, "22222222222"));
		UsuariosLogados.delete(request, "22222222222");
		// Deleting the last user leaves an empty file.
		assertEquals(0, arquivo.length());
	}

	@Test
	public void loginsAtTheSameTimeAreAllKept() throws Exception {
		Thread[] logins = new Thread[20];
		for (int i = 0; i < logins.length; i++) {
			final String n = "" + i;
			logins[i] = new Thread() {
				public void run() {
					// Each thread logs in its own user under its own session at about the same
					// time, so an update lost between threads would drop lines.
					UsuariosLogados.insert(pedido("S" + n), n);
				}
			};
			logins[i].start();
		}
		for (int i = 0; i < logins.length; i++) {
			logins[i].join();
			// Lookups use an unrelated session id, because find reports the stored session
			// regardless of the request's own session.
			assertEquals("S" + i, UsuariosLogados.find(pedido("X"), "" + i));
		}
	}
}
