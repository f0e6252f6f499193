package com.telroren.logipol.module.impression;

public class FileNameFormatter {
		
	/**
	 * Cette methode remplace des caracteres posant des problemes dans les noms de
	 * fichiers, tels que les caracteres '/' et '\' par des underscore '_'.
	 * 
	 * Ainsi 
	 *   A/B\C0101 
	 * est transforme en 
	 *   A_B_C0101
	 * 
	 * @param toFormat la chaine a formater
	 * @return la chaine formatee
	 */
	public static final String format(String toFormat) {
		// Both backslash and slash become underscores, e.g. "A/B\C" becomes "A_B_C".
		return replaceChars(toFormat, "\\/", '_');
	}
	
	public static final String replaceChars(String toFormat, String illegalChars, char replaceWith) {
		String newToFormat = toFormat;
		char[] illegalCars = illegalChars.toCharArray();
		// One replace pass per illegal character; the order does not matter since every character
		// maps to the same replacement.
		for (int i = 0; i < illegalCars.length; i++) {
			newToFormat = newToFormat.replace(illegalCars[i], replaceWith);
		}

		return newToFormat;
	}
}
