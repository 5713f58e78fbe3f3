/*
 * Starts an embedded Jetty server on a free port with the web application from src/main/webapp,
 * loads the start page and posts the form twice while standard output is captured. submit takes
 * the form action and the JSF view state from the previous page and posts them back with a new
 * value. http sends each request with the session cookie it last saw and returns the body. After
 * the server stops, the test checks that each response echoes the value with an empty message
 * area, and that exactly two validator lines were printed.
 */
package org.apache.myfaces.blank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class TestValidator2Test {

	/**
	 * Holds the session cookie as name=value, taken from the last Set-Cookie header and sent with
	 * every later request so that each post reaches the same session.
	 */
	private String cookie;

	/**
	 * The web application runs the validator for each submit of the form and
	 * lets the value through.
	 */
	@Test
	public void validatesEachSubmitInTheLifecycle() throws Exception {
		// what the container's JSP initializer does under jetty:run
		JspFactory.setDefaultFactory(new JspFactoryImpl());
		// Port 0 lets the system choose a free port, which is read back from the first connector
		// below.
		Server server = new Server(0);
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		// Classes are looked up in the test's class path before the web application's own.
		app.setParentLoaderPriority(true);
		server.setHandler(app);
		server.start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			String base = "http://localhost:"
					+ ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			String page = http(base + "/", null);
			// Output is captured only after the first GET, so the expected text below counts lines
			// printed by the two posts alone.
			System.setOut(new PrintStream(printed, true));
			for (String value : new String[] { "first", "second" }) {
				page = submit(base, page, value);
				assertTrue(page, page.contains("value=\"" + value + "\""));
				assertTrue(page, page.contains("<div id=\"form:messages\"></div>"));
			}
		} finally {
			System.setOut(out);
			server.stop();
		}
		// Line separators are normalised so the check holds on any platform; one validator line is
		// expected per submit.
		assertEquals("validating aaaa \nvalidating aaaa \n",
				printed.toString().replace(System.lineSeparator(), "\n"));
	}

	private String submit(String base, String page, String value)
			throws Exception {
		// The form's action URL and the hidden view state value are each taken from the first
		// match of their pattern.
		Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(page);
		Matcher state = Pattern.compile(
				"name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\"")
				.matcher(page);
		assertTrue(page, action.find() && state.find());
		// The view state is URL-encoded because it may hold characters that are special in form
		// data.
		String body = "form=form&form%3Avalue=" + value
				+ "&form%3Asubmit=Submit&javax.faces.ViewState="
				+ URLEncoder.encode(state.group(1), "UTF-8");
		// Everything from ;jsessionid= onward is cut from the action, because the session already
		// travels in the cookie.
		return http(base + action.group(1).replaceAll(";jsessionid=.*", ""),
				body);
	}

	/**
	 * Sends a GET when body is null, otherwise posts the body as form data; any status other than
	 * 200 fails the test.
	 */
	private String http(String url, String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		if (cookie != null) {
			con.setRequestProperty("Cookie", cookie);
		}
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream os = con.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();
		}
		assertEquals(200, con.getResponseCode());
		String set = con.getHeaderField("Set-Cookie");
		if (set != null) {
			// Only the first name=value pair is kept, dropping attributes such as Path.
			cookie = set.split(";")[0];
		}
		InputStream in = con.getInputStream();
		// The \A delimiter makes the scanner return the whole stream as one token; an empty body
		// has no token and gives an empty string.
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		in.close();
		return text;
	}
}
