/*
 * Writes dates and times out in French words, with a new IntegerFormatter building each number.
 * The long overloads wrap the time in a Date, formatDateTime joins formatDate and formatTime with
 * " à ", and getInstance hands out one shared instance.
 */
package com.telroren.logipol.core.util;

import java.util.Calendar;
import java.util.Date;

public class LetterDateFormat implements IDateFormat {
	public LetterDateFormat() {
		super();
	}
	protected static IDateFormat singleton;
	public static IDateFormat getInstance() {
		// Created on the first call while the field is still null; later calls return that same
		// object.
		if (singleton == null) {
			singleton = new LetterDateFormat();
		}
		return singleton;
	}
	/**
	 * @see com.telroren.logipol.core.util.IDateFormat#formatDate(long)
	 */
	public String formatDate(long time) {
		return formatDate(new Date(time));
	}
	/**
	 * @see com.telroren.logipol.core.util.IDateFormat#formatTime(long)
	 */
	public String formatTime(long time) {
		return formatTime(new Date(time));
	}

	/**
	 * @see com.telroren.logipol.core.util.IDateFormat#formatDateTime(long)
	 */
	public String formatDateTime(long time) {
		return formatDateTime(new Date(time));
	}

	

	/**
	 * @see com.telroren.logipol.core.util.IDateFormat#formatDate(java.util.Date)
	 */
	public String formatDate(Date date) {
		String strDate = null;
		// Fields come from a Calendar in the default time zone, and the year is written first: 14
		// July 2005 gives "deux mille cinq, le quatorze juillet".
		IntegerFormatter integerFormatter = new IntegerFormatter(" "," ");
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int iAnnee = c.get(Calendar.YEAR);
		int iMois = c.get(Calendar.MONTH);
		int iJour = c.get(Calendar.DAY_OF_MONTH);
		StringBuffer tampon = new StringBuffer();
		tampon.append(integerFormatter.toText(iAnnee));
		tampon.append(", le ").append(integerFormatter.toText(iJour)).append(" ");
		String strMois = "";
		switch (iMois) {
			case Calendar.JANUARY :
				strMois = "janvier";
				break;
			case Calendar.FEBRUARY :
				strMois = "février";
				break;
			case Calendar.MARCH :
				strMois = "mars";
				break;
			case Calendar.APRIL :
				strMois = "avril";
				break;
			case Calendar.MAY :
				strMois = "mai";
				break;
			case Calendar.JUNE :
				strMois = "juin";
				break;
			case Calendar.JULY :
				strMois = "juillet";
				break;
			case Calendar.AUGUST :
				strMois = "août";
				break;
			case Calendar.SEPTEMBER :
				strMois = "septembre";
				break;
			case Calendar.OCTOBER :
				strMois = "octobre";
				break;
			case Calendar.NOVEMBER :
				strMois = "novembre";
				break;
			case Calendar.DECEMBER :
				strMois = "décembre";
				break;
		}
		tampon.append(strMois);
		strDate = tampon.toString();
		return strDate;
	}
	/**
	 * @see com.telroren.logipol.core.util.IDateFormat#formatTime(java.util.Date)
	 */
	public String formatTime(Date date) {
		String result = null;
		IntegerFormatter integerFormatter = new IntegerFormatter("-"," ");
		// Hyphens join the number words, and the feminine flag turns a leading 1 into "une", so
		// 1:21 gives "une heure et vingt-et-un minutes".
		integerFormatter.setMale(false);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int iHeure = c.get(Calendar.HOUR_OF_DAY);
		int iMinute = c.get(Calendar.MINUTE);

		StringBuffer sbTime = new StringBuffer();

		sbTime.append(integerFormatter.toText(iHeure)).append(" heure");
		// Only values above 1 take the plural s, so 0 and 1 stay singular.
		if (iHeure > 1) {
			sbTime.append('s');
		}

		// Zero minutes are left out, so 9:00 gives "neuf heures".
		if (iMinute > 0) {
			sbTime.append(" et ").append(integerFormatter.toText(iMinute)).append(" minute");
			if (iMinute > 1) {
				sbTime.append('s');
			}
		}

		result = sbTime.toString();

		return result;
	}

	/**
	 * @see com.telroren.logipol.core.util.IDateFormat#formatDateTime(java.util.Date)
	 */
	public String formatDateTime(Date date) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatDate(date));
		buffer.append(" à ");
		buffer.append(formatTime(date));
		return buffer.toString();
	}
	/**
	 * Prints the current date and time in words.
	 */
	public static void main(String params[]) {
		java.util.Date d = new java.util.Date();
		System.out.println(LetterDateFormat.getInstance().formatDateTime(d));
	}
}
