/*
 * Formats dates and times as numbers with three fixed patterns. The long overloads wrap the
 * milliseconds in a Date and call the Date overloads, which all share one private helper. That
 * helper returns "" for a null date and otherwise makes a new SimpleDateFormat each time.
 * getInstance creates a single shared instance the first time it is called and returns it after
 * that.
 */
package com.telroren.logipol.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Mise en forme numérique des dates : "28/12/2002", "09:10" et "28/12/2002 09:10".
 */
public class DefaultDateFormat implements IDateFormat {

	public static final String DATE_PATTERN = "dd/MM/yyyy";

	public static final String TIME_PATTERN = "HH:mm";

	public static final String DATE_TIME_PATTERN = DATE_PATTERN + " " + TIME_PATTERN;

	protected static IDateFormat singleton;

	public DefaultDateFormat() {
		super();
	}

	public static IDateFormat getInstance() {
		if (singleton == null) {
			singleton = new DefaultDateFormat();
		}
		return singleton;
	}

	/**
	 * SimpleDateFormat n'étant pas sûr entre threads, un format est créé à chaque appel.
	 */
	private static String format(String pattern, Date date) {
		if (date == null) {
			// A missing date gives an empty string, not null, so results can be shown directly.
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	public String formatDate(long time) {
		// time is taken as milliseconds since the epoch and shown in the default time zone.
		return formatDate(new Date(time));
	}

	public String formatTime(long time) {
		return formatTime(new Date(time));
	}

	public String formatDateTime(long time) {
		return formatDateTime(new Date(time));
	}

	public String formatDate(Date date) {
		return format(DATE_PATTERN, date);
	}

	public String formatTime(Date date) {
		return format(TIME_PATTERN, date);
	}

	public String formatDateTime(Date date) {
		return format(DATE_TIME_PATTERN, date);
	}
}
