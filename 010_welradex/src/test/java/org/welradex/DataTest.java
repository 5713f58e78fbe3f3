/*
 * Exercises the date helpers that shift, validate, name and compare dates given either as Date
 * objects or as dd/MM/yyyy text. Results are compared as formatted text, so the time of day does
 * not affect them.
 */
package org.welradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DataTest {

	/**
	 * Parses dd/MM/yyyy in the default zone, so each test date is local midnight.
	 */
	private static Date d(String s) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(s);
	}

	@Test
	public void nextAndPreviousDayMonthYear() throws Exception {
		// Day shifts roll over a year end, and in the text form they also roll back over a leap
		// day.
		assertEquals("01/01/2021", Data.formatDate(Data.proximoDia(d("31/12/2020"), 1)));
		assertEquals("30/12/2020", Data.formatDate(Data.diaAnterior(d("01/01/2021"), 2)));
		assertEquals("29/02/2020", Data.diaAnterior("01/03/2020", 1));
		assertEquals("15/05/2020", Data.formatDate(Data.proximoMes(d("15/03/2020"), 2)));
		// Adding a month to the 31st lands on the last day of the shorter month. Adding a year to
		// a leap day lands on the 28th.
		assertEquals("28/02/2021", Data.proximoMes("31/01/2021", 1));
		assertEquals("15/01/2020", Data.formatDate(Data.mesAnterior(d("15/03/2020"), 2)));
		assertEquals("15/03/2021", Data.formatDate(Data.proximoAno(d("15/03/2020"), 1)));
		assertEquals("28/02/2021", Data.proximoAno("29/02/2020", 1));
		assertEquals("15/03/2018", Data.formatDate(Data.anoAnterior(d("15/03/2020"), 2)));
	}

	@Test
	public void validityWeekdayAndComparisons() throws Exception {
		assertTrue(Data.isValid("29/02/2020", "dd/MM/yyyy"));
		// An impossible day in a real month is rejected, so validation is strict. A bad pattern
		// gives false instead of throwing.
		assertFalse(Data.isValid("31/02/2020", "dd/MM/yyyy"));
		assertFalse(Data.isValid("01/01/2020", "not a pattern"));
		// Weekday names come back in Portuguese, in lower case and with accents.
		assertEquals("sábado", Data.diaSemana("12/12/2026"));
		assertEquals("domingo", Data.diaSemana(d("13/12/2026")));
		assertTrue(Data.isData1MaiorData2("02/01/2020", "01/01/2020"));
		// Comparisons are strict: equal dates do not count as greater.
		assertFalse(Data.isData1MaiorData2("01/01/2020", "01/01/2020"));
		assertTrue(Data.isMesAno1MaiorMesAno2("01/2021", "12/2020"));
		assertTrue(Data.isMesAno1EqualMesAno2("02/2020", "02/2020"));
		// Both ends of the range count as inside it.
		assertTrue(Data.isDataBetweenDatas("01/01/2020", "01/01/2020", "05/01/2020"));
		assertTrue(Data.isDataBetweenDatas("05/01/2020", "01/01/2020", "05/01/2020"));
		assertFalse(Data.isDataBetweenDatas("06/01/2020", "01/01/2020", "05/01/2020"));
		// Today's own date passes this check.
		assertTrue(Data.isDataInformadaMaiorDataAtual(Data.formatDate(new Date())));
		assertFalse(Data.dataInformadaMaiorOuIgualDataAtual("01/01/2000"));
	}

	@Test
	public void qtdeDiasEntreDatasCountsBothEnds() throws Exception {
		// Both end days are counted, so a whole 31-day month gives 31, not 30.
		assertEquals(31, Data.qtdeDiasEntreDatas("01/01/2020", "31/01/2020"));
	}
}
