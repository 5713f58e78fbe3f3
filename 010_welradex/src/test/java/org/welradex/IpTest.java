/*
 * Checks that an address needs exactly four dot-separated parts of one to three digits, each at
 * most 255 and without a sign.
 */
package org.welradex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IpTest {

	@Test
	public void isValid() {
		assertTrue(Ip.isValid("192.168.0.1"));
		assertFalse(Ip.isValid("192.168.0"));
		assertFalse(Ip.isValid("1..3.4"));
		assertFalse(Ip.isValid("1.2.3."));
		assertFalse(Ip.isValid("1234.1.1.1"));
		assertFalse(Ip.isValid("1.2.3.256"));
		assertFalse(Ip.isValid("+1.2.3.4"));
	}
}
