/*
 * Checks time arithmetic on hh:mm:ss text, including negative values and values with three-digit
 * hours, and the conversion to seconds.
 */
package org.welradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HorasTest {

	@Test
	public void diferencaSomaExcedentes() {
		assertEquals("01:29:45", Horas.diferenca("10:00:00", "08:30:15"));
		// The difference does not depend on argument order.
		assertEquals("01:29:45", Horas.diferenca("08:30:15", "10:00:00"));
		assertEquals("00:00:00", Horas.diferenca("08:30:15", "08:30:15"));
		assertEquals("02:01:15", Horas.soma("01:40:30", "00:20:45"));
		// Hours may carry a sign and extra digits: -10h plus 2h30 gives -7h30, and a sum past 99
		// hours widens to three digits.
		assertEquals("-07:30:00", Horas.soma("-010:00:00", "02:30:00"));
		assertEquals("02:00:00", Horas.soma("-01:00:00", "03:00:00"));
		assertEquals("-03:00:00", Horas.soma("-01:00:00", "-02:00:00"));
		assertEquals("100:00:01", Horas.soma("099:59:59", "00:00:02"));
		assertEquals("00:00:00", Horas.soma("100:00:00", "-100:00:00"));
		// excedentes gives the first value minus the second, with its sign, and an empty string
		// when the two are equal.
		assertEquals("-01:30:00", Horas.excedentes("08:00:00", "09:30:00"));
		assertEquals("01:00:05", Horas.excedentes("10:00:05", "09:00:00"));
		assertEquals("", Horas.excedentes("08:00:00", "08:00:00"));
	}

	@Test
	public void seconds() {
		assertTrue(Horas.isQtdeValida("00:01:00", 60));
		assertFalse(Horas.isQtdeValida("00:00:59", 60));
		assertEquals(3723, Horas.getQtdeSegundos("01:02:03"));
	}
}
