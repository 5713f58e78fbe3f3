/*
 * Converts a GPS week number and a time of week in milliseconds into a formatted date string. The
 * string is printed and returned, and null is returned when either argument fails to parse.
 */
package cgl.sensorgrid.ryo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ConvertGpsDate
{
	public String getDate(String GPS_week, String GPS_millisecond) {
		try {
			long GPS_start_epoch=315964800L; //Jan 6, 1980
			long GPS_leapseconds=13L; //check to see that this is current val.
			// Gives seconds since the Unix epoch, with the milliseconds truncated to whole
			// seconds. Example: week 1317 and 241677000 ms give 1317*604800=796521600, plus
			// 241677, plus the start epoch, minus 13, which is 1112728064.
			long time = GPS_start_epoch+(Long.parseLong(GPS_week)*7*24*3600)+(Long.parseLong(GPS_millisecond)/1000)-GPS_leapseconds;
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(time*1000);
			// Uses a 12-hour clock with an AM/PM marker and the name of the default time zone.
			SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd/hh:mm:ssa-z");
			System.out.println(myDateFormat.format(cal.getTime()));
			return myDateFormat.format(cal.getTime());
		}catch(Exception ex) {
		    ex.printStackTrace();
		}
		return null; 
	}
	public static void main(String[] args){
		try
		{	
			ConvertGpsDate c = new ConvertGpsDate();
			c.getDate("1317","241677000");	
		}catch(Exception ex){
			
		}
	}
}
