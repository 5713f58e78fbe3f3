/*
 * A Date subclass whose stored value is always moved off Saturday and Sunday. Every constructor
 * goes through the overridden setTime, which advances a weekend value with proximoDiaUtil.
 * proximoDiaUtil builds its result with the DiaUtil(Date) constructor, and that constructor's
 * setTime call finds a weekday and ends the recursion.
 */
package org.welradex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class DiaUtil extends java.util.Date {

	public DiaUtil() {
		this(new java.util.Date().getTime());
	}

	public DiaUtil(final long date) {
		setTime(date);
	}

	public DiaUtil(final java.util.Date date) {
		this(date.getTime());
	}

	// Weekend dates are moved forward to the next business day.
	@Override
	public void setTime(final long time) {
		// The value is stored first so that isDiaUtil(this) and proximoDiaUtil read the new time.
		// A Saturday then moves one step to Monday, keeping its time of day.
		super.setTime(time);
		if (!isDiaUtil(this)) {
			setTime(proximoDiaUtil().getTime());
		}
	}

	/**
	 * Only Saturday and Sunday are excluded; no holiday check is made.
	 */
	public static boolean isDiaUtil(final GregorianCalendar cal) {
		return (cal.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SATURDAY && cal
				.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SUNDAY);
	}

	public static boolean isDiaUtil(final java.util.Date dia) {
		final GregorianCalendar cal = new GregorianCalendar();

		cal.setTime(dia);

		return isDiaUtil(cal);
	}

	public static boolean isDiaUtil(final String dia) throws ParseException {
		SimpleDateFormat fmt;
		fmt = new SimpleDateFormat("dd/MM/yyyy");
		java.util.Date newDate;
		newDate = fmt.parse(dia);

		final GregorianCalendar cal = new GregorianCalendar();

		cal.setTime(newDate);

		return isDiaUtil(cal);
	}

	public DiaUtil proximoDiaUtil() {
		return proximoDiaUtil(1);
	}

	public DiaUtil proximoDiaUtil(final int nDias) {
		
		final GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(this);


		// Each step moves one day on and then past any weekend; nDias of zero or less returns the
		// same date.
		for (int i = 0; i < nDias; i++) {
			cal.add(java.util.Calendar.DATE, 1);
			while (!isDiaUtil(cal)) {

				cal.add(java.util.Calendar.DATE, 1);
			}
		}

		return new DiaUtil(cal.getTime());
	}

}
