/*
 * Formats amounts as grouped two-decimal numbers or in the default locale's currency, and returns
 * a caller-given string for values near zero.
 */
package com.telroren.logipol.core.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CurrencyUtil {

	public static final String EURO = "\u20AC";

	private static DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

	public static String format(double value) {
		return format(value, "");
	}

	public static String format(double value, String strWhenNull) {
		// Anything within 0.0001 of zero counts as empty: 0.00005 returns strWhenNull, while 0.001
		// is formatted as 0.00 in an English locale.
		if (Math.abs(value) < 0.0001) {
			return strWhenNull;
		} else {
			return decimalFormat.format(value);
		}
	}

	public static String formatCurrency(double value) {
		return formatCurrency(value, "");
	}

	public static String formatCurrency(double value, String strWhenNull) {
		if (Math.abs(value) < 0.0001) {
			return strWhenNull;
		} else {
			return NumberFormat.getCurrencyInstance().format(value);
		}
	}
}
