/*
 * Checks that a DiaUtil built on a weekend moves forward to the next weekday, while a weekday
 * stays as it is. Also checks that proximoDiaUtil skips weekends when it counts days.
 */
package org.welradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class DiaUtilTest {

	@Test
	public void weekendMovesToNextBusinessDay() throws Exception {
		SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
		assertEquals("14/12/2026", fmt.format(new DiaUtil(fmt.parse("12/12/2026"))));
		assertEquals("11/12/2026", fmt.format(new DiaUtil(fmt.parse("11/12/2026"))));
		// Two business days from a Friday skip Saturday and Sunday and land on Tuesday.
		assertEquals("15/12/2026", fmt.format(new DiaUtil(fmt.parse("11/12/2026")).proximoDiaUtil(2)));
		assertFalse(DiaUtil.isDiaUtil("13/12/2026"));
		assertTrue(DiaUtil.isDiaUtil(fmt.parse("14/12/2026")));
	}
}
