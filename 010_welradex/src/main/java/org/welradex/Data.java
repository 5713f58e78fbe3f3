/*
 * Extends java.util.Date with static helpers that shift, compare and format dates through
 * GregorianCalendar in the JVM default time zone. The shift methods come in three forms: relative
 * to the current instant, relative to a given Date, or on a dd/MM/yyyy string that is parsed,
 * shifted and formatted back. Date results are returned as new Data instances. The comparison
 * helpers parse their string arguments with SimpleDateFormat objects built on each call. Two
 * helpers derive a processing month from today's day of the month, and the weekday-name helpers
 * change the JVM default locale as a side effect.
 */
package org.welradex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Adds no fields, and every constructor ends in setTime, so the stored millisecond value is
 * exactly the one passed in or the current time.
 */
public class Data extends java.util.Date {

    public Data() {
        this(new java.util.Date().getTime());
    }

    public Data(final long date) {
        setTime(date);
    }

    public Data(final java.util.Date date) {
        this(date.getTime());
    }

    /**
     * Reads the weekday in the calendar's own time zone, so the same instant can be Sunday for one
     * calendar and Monday for another.
     */
    public static boolean isDomingo(final GregorianCalendar cal) {
        if (cal.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Wraps the date in a calendar with the default zone and locale, then delegates to the
     * calendar overload.
     */
    public static boolean isDomingo(final java.util.Date dia) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(dia);

        return isDomingo(cal);
    }

    public static java.util.Date proximoDia() {
        return proximoDia(1);
    }

    /**
     * Starts from the current instant, keeps its time of day and adds whole calendar days. A
     * negative nDias moves backwards, so proximoDia(-1) matches diaAnterior(1), and adding 1 on
     * the last day of a month rolls into the first of the next.
     */
    public static java.util.Date proximoDia(final int nDias) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new java.util.Date());

        cal.add(java.util.Calendar.DATE, nDias);

        return new Data(cal.getTime());
    }

    public static java.util.Date proximoDia(final java.util.Date dia, final int nDias) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(dia);

        cal.add(java.util.Calendar.DATE, nDias);

        return new Data(cal.getTime());
    }

    public static java.util.Date diaAnterior() {
        return diaAnterior(1);
    }

    public static java.util.Date diaAnterior(final int nDias) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new java.util.Date());
        cal.add(java.util.Calendar.DATE, -nDias);

        return new Data(cal.getTime());
    }

    public static java.util.Date diaAnterior(final java.util.Date dia, final int nDias) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(dia);

        cal.add(java.util.Calendar.DATE, -nDias);

        return new Data(cal.getTime());
    }

    /**
     * The string is parsed leniently, which is SimpleDateFormat's default, so an out-of-range day
     * such as 32 rolls into the next month and text after a valid dd/MM/yyyy prefix is ignored. An
     * unreadable string throws ParseException, and the result is formatted back as dd/MM/yyyy.
     */
    public static String diaAnterior(final String dia, final int nDias) throws ParseException {
        final GregorianCalendar cal = new GregorianCalendar();
        SimpleDateFormat fmt;
        fmt = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date newData;
        newData = fmt.parse(dia);

        cal.setTime(newData);
        cal.add(java.util.Calendar.DATE, -nDias);
        newData = new Data(cal.getTime());

        return fmt.format(newData);
    }

    public static java.util.Date proximoMes() {
        return proximoMes(1);
    }

    public static java.util.Date proximoMes(final int nMeses) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new java.util.Date());

        // Calendar.add on MONTH clamps the day, so day 31 plus one month lands on the last day of
        // a 30-day month instead of overflowing.
        cal.add(java.util.Calendar.MONTH, nMeses);

        return new Data(cal.getTime());
    }

    public static java.util.Date proximoMes(final java.util.Date dia, final int nMeses) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(dia);

        cal.add(java.util.Calendar.MONTH, nMeses);

        return new Data(cal.getTime());
    }

    public static String proximoMes(final String dia, final int nMeses) throws ParseException {
        final GregorianCalendar cal = new GregorianCalendar();
        SimpleDateFormat fmt;
        fmt = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date newData;
        newData = fmt.parse(dia);

        cal.setTime(newData);
        cal.add(java.util.Calendar.MONTH, nMeses);
        newData = new Data(cal.getTime());

        return fmt.format(newData);
    }

    public static java.util.Date mesAnterior() {
        return mesAnterior(1);
    }

    public static java.util.Date mesAnterior(final int nMeses) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new java.util.Date());

        cal.add(java.util.Calendar.MONTH, -nMeses);

        return new Data(cal.getTime());
    }

    public static java.util.Date mesAnterior(final java.util.Date data, final int nMeses) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(data);

        cal.add(java.util.Calendar.MONTH, -nMeses);

        return new Data(cal.getTime());
    }

    public static java.util.Date proximoAno() {
        return proximoAno(1);
    }

    public static java.util.Date proximoAno(final int nAnos) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new java.util.Date());

        // Calendar.add on YEAR clamps the same way: 29 February plus one year gives 28 February.
        cal.add(java.util.Calendar.YEAR, nAnos);

        return new Data(cal.getTime());
    }

    public static java.util.Date proximoAno(final java.util.Date dia, final int nAnos) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(dia);

        cal.add(java.util.Calendar.YEAR, nAnos);

        return new Data(cal.getTime());
    }

    public static String proximoAno(final String dia, final int nAnos) throws ParseException {
        final GregorianCalendar cal = new GregorianCalendar();
        SimpleDateFormat fmt;
        fmt = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date newData;
        newData = fmt.parse(dia);

        cal.setTime(newData);
        cal.add(java.util.Calendar.YEAR, nAnos);
        newData = new Data(cal.getTime());

        return fmt.format(newData);
    }

    public static java.util.Date anoAnterior() {
        return anoAnterior(1);
    }

    public static java.util.Date anoAnterior(final int nAnos) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new java.util.Date());

        cal.add(java.util.Calendar.YEAR, -nAnos);

        return new Data(cal.getTime());
    }

    public static java.util.Date anoAnterior(final java.util.Date data, final int nAnos) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(data);

        cal.add(java.util.Calendar.YEAR, -nAnos);

        return new Data(cal.getTime());
    }

    /**
     * Parsing is strict here, so a field such as month 13 fails, but parse(String) still accepts
     * trailing text after a matching prefix. ParseException means data does not fit, and
     * IllegalArgumentException comes from an invalid formato pattern. Both are printed to standard
     * output and reported as false.
     */
    public static boolean isValid(final String data, final String formato) {
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat(formato);
            sdf.setLenient(false);

            sdf.parse(data);
            return true;
        } catch (final ParseException e) {
            System.out.println(e.getMessage());
            return false;
        } catch (final IllegalArgumentException e)

        {
            System.out.println("Data.isValid(" + data + ") = false");
            return false;

        }
    }

    public static String diaSemana(final java.util.Date data) {
        // Changes the default locale of the whole JVM before building the formatter, so the
        // weekday comes out in Portuguese, and every later locale-dependent call in the process
        // also sees this locale.
        Locale.setDefault(new Locale("pt"));
        final SimpleDateFormat fmt = new SimpleDateFormat("EEEE");
        return fmt.format(data);
    }

    /**
     * The dd/MM/yyyy parse uses whatever default locale was in force before the switch. The
     * weekday name is then formatted under the Portuguese default.
     */
    public static String diaSemana(final String data) throws ParseException {
        SimpleDateFormat fmt;
        fmt = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date newDate;
        newDate = fmt.parse(data);
        Locale.setDefault(new Locale("pt"));
        fmt = new SimpleDateFormat("EEEE");
        return fmt.format(newDate);
    }

    /**
     * The comparison is strict, so equal dates give false. Both strings go through the same
     * lenient parse, and either one being unreadable throws ParseException.
     */
    public static boolean isData1MaiorData2(final String data1, final String data2) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date newDate1 = fmt.parse(data1), newDate2 = fmt.parse(data2);

        if (newDate1.after(newDate2))
            return true;

        return false;
    }

    public static boolean isMesAno1MaiorMesAno2(final String data1, final String data2) throws ParseException {
        // With the MM/yyyy pattern, each value parses to midnight on the first of that month, so
        // only month and year take part in the comparison.
        SimpleDateFormat fmt = new SimpleDateFormat("MM/yyyy");
        java.util.Date newDate1 = fmt.parse(data1), newDate2 = fmt.parse(data2);

        if (newDate1.after(newDate2))
            return true;

        return false;
    }

    public static boolean isMesAno1EqualMesAno2(final String data1, final String data2) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("MM/yyyy");
        java.util.Date newDate1 = fmt.parse(data1), newDate2 = fmt.parse(data2);

        if (newDate1.equals(newDate2))
            return true;

        return false;
    }

    public static boolean isDataInformadaMaiorDataAtual(String data) throws ParseException {
        GregorianCalendar cal = new GregorianCalendar();
        java.util.Date dateNow = cal.getTime();
        // The lenient parser accepts hour 24 and rolls it to midnight of the following day, so the
        // deadline is the end of the given day. A date equal to today therefore gives true, and
        // only earlier days give false.
        data += " 24:00:00";

        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        java.util.Date newDate = fmt.parse(data);

        if (dateNow.after(newDate)) {
            return false;
        }

        return true;
    }

    /**
     * Both bounds are inclusive. If dataIni is after dataFim, only a date equal to one of the
     * bounds returns true.
     */
    public static boolean isDataBetweenDatas(final String data, final String dataIni, final String dataFim) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date newDate = fmt.parse(data), newDateIni = fmt.parse(dataIni), newDateFim = fmt.parse(dataFim);

        if (newDate.compareTo(newDateIni) == 0)
            return true;
        if (newDate.compareTo(newDateFim) == 0)
            return true;
        if (newDate.after(newDateIni) && newDate.before(newDateFim))
            return true;

        return false;
    }

    public static int qtdeDiasEntreDatas(String data1, String data2) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date newDate1 = fmt.parse(data1), newDate2 = fmt.parse(data2);
        // The extra hour absorbs a 23-hour day at a daylight-saving change, so truncating division
        // still counts it as a whole day. The final +1 makes the count inclusive: the same date
        // twice gives 1, and consecutive days give 2. Division truncates toward zero, so a data2
        // one day before data1 gives -82800000 / 86400000 = 0, for a result of 1.
        long dt = (newDate2.getTime() - newDate1.getTime()) + 3600000;
        int dias = (int) (dt / 86400000) + 1;

        return dias;
    }

    // Up to day 4 the processing month is still the previous one.
    public static String mesAnoProcessamento() {
        // Today is formatted as dd/MM/yyyy, so the first two characters are the day and
        // substring(3) is already MM/yyyy. From day 5 on, the current month is returned.
        GregorianCalendar greg;
        greg = new GregorianCalendar();
        java.util.Date data;
        data = greg.getTime();
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        String newData = fmt.format(data);
        if (Integer.parseInt(newData.substring(0, 2)) > 4) {
            return newData.substring(3);
        } else {
            data = Data.mesAnterior();
            fmt = new SimpleDateFormat("MM/yyyy");
            return fmt.format(data);
        }
    }

    /**
     * Works like mesAnoProcessamento, except the switch happens on day 4 itself: days 1 to 3 give
     * the previous month, and day 4 onward gives the current one.
     */
    public static String mesAnoProcessamentoBancoHoras() {
        GregorianCalendar greg;
        greg = new GregorianCalendar();
        java.util.Date data;
        data = greg.getTime();
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        String newData = fmt.format(data);
        if ((Integer.parseInt(newData.substring(0, 2)) >= 4)) {
            return newData.substring(3);
        } else {
            data = Data.mesAnterior();
            fmt = new SimpleDateFormat("MM/yyyy");
            return fmt.format(data);
        }
    }

    public static String formatDate(java.util.Date data) {
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        return fmt.format(data);
    }

    /**
     * Today is formatted and parsed back so that it becomes midnight of the current day, matching
     * how data is parsed. A data equal to today therefore compares equal and returns true. An
     * unreadable string is logged and gives false instead of an exception.
     */
    public static boolean dataInformadaMaiorOuIgualDataAtual(String data) {
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        String dataHoje = fmt.format(GregorianCalendar.getInstance().getTime());

        try {
            if (fmt.parse(data).getTime() < fmt.parse(dataHoje).getTime())
                return false;
            else
                return true;
        } catch (ParseException e) {
            System.out.println("DATA.java DataInformadaMaiorOuIgualDataAtual : " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
}
