/*
 * Formats the current time as a "yyyy-MM-dd HH:mm:ss" string and turns a count of seconds into a
 * colon-separated clock string. The two conversion methods split the input the same way and differ
 * only in whether a zero hour is shown.
 */
package com.evdanix.video.ccutils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String getDateFormatter() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String s0 = sdf.format(now);
		return s0;
	}

	public static String turnSecondsToTimestring(int seconds) {
		// The input is split by integer division: 3725 gives hour 1, leaving 125, then minute 2
		// and seconds 5, printed as "01:02:05".
		int hour = seconds / 3600;
		seconds = seconds - hour * 3600;
		int minute = seconds / 60;
		seconds = seconds - minute * 60;
		String ret = "";
		// Each part below 10 gets a leading zero; hours of 100 or more are written in full, e.g.
		// 360000 seconds gives "100:00:00".
		if (hour < 10) {
			ret += "0" + hour + ":";
		} else {
			ret += hour + ":";
		}
		if (minute < 10) {
			ret += "0" + minute + ":";
		} else {
			ret += minute + ":";
		}
		if (seconds < 10) {
			ret += "0" + seconds;
		} else {
			ret += seconds;
		}
		return ret;
	}
	public static String turnSecondsToTimestr(int seconds) {
		int hour = seconds / 3600;
		seconds = seconds - hour * 3600;
		int minute = seconds / 60;
		seconds = seconds - minute * 60;
		String ret = "";
		// The hour part is left out when it is zero, so 125 gives "02:05", while 3725 still gives
		// "01:02:05".
		if (hour != 0) {
			if (hour < 10) {
				ret += "0" + hour + ":";
			} else {
				ret += hour + ":";
			}
		}
		
		if (minute < 10) {
			ret += "0" + minute + ":";
		} else {
			ret += minute + ":";
		}
		if (seconds < 10) {
			ret += "0" + seconds;
		} else {
			ret += seconds;
		}
		return ret;
	}
	
	public static void main (String[] args) {
		// Prints "00:01:01" for 61 seconds.
		System.out.println(turnSecondsToTimestring(61));
	}
}
