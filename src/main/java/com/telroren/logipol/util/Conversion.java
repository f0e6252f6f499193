package com.telroren.logipol.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions de valeurs en texte pour l'affichage.
 */
public class Conversion {

	/**
	 * Met en forme l'instant (en millisecondes) selon le motif SimpleDateFormat donné, par exemple
	 * "dd/MM/yyyy" ou "HH:mm".
	 */
	public static String timestampToString(long time, String pattern) {
		// A new SimpleDateFormat on each call, since that class is not thread-safe. It uses the
		// default time zone and locale, so the same instant may print differently on another
		// machine.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/**
	 * Met en forme la date selon le motif donné ; une date absente donne la chaîne vide.
	 */
	public static String timestampToString(Date date, String pattern) {
		return (date == null) ? "" : timestampToString(date.getTime(), pattern);
	}
}
