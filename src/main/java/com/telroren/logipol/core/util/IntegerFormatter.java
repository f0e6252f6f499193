/*
 * Spells a non-negative int in French words. toText reads the decimal digits from right to left
 * and prepends words to one growing string. A digit's place in its group of three decides whether
 * it gives a units, tens or hundreds word, and the units place of each group also adds the scale
 * word.
 */
package com.telroren.logipol.core.util;

public class IntegerFormatter {
	// équivalents des fonctions Len et Mid
	private final static int Len(String chaine) {
		return chaine.length();
	}

	/**
	 * Returns nb characters from i0, or "" when i0 is negative or past the end. For the leading
	 * digit, toText asks for i0 = -1 and gets "", which matches none of the "1", "7" or "9" tests.
	 */
	private final static String Mid(String chaine, int i0, int nb) {
		String result = "";
		if ((i0 < chaine.length()) && (i0 >= 0)) {
			result = chaine.substring(i0, i0 + nb);
		}
		return result;
	}

	public final static String Unites[] = { "zero", "un", "deux", "trois", "quatre", "cinq", "six", "sept", "huit", "neuf" };

	public final static String Dixaines[] = { "dix", "onze", "douze", "treize", "quatorze", "quinze", "seize", "dix-sept", "dix-huit", "dix-neuf" };

	public final static String LesDixaines[] = { "", "dix", "vingt", "trente", "quarante", "cinquante", "soixante", "soixante-dix", "quatre-vingt",
			"quatre-vingt-dix" };

	public final static String Milliers[] = { "", "mille", "million", "millard", "mille" };

	String wordSeparator;
	String wordMilliersSeparator;
	boolean isMale = true;

	public IntegerFormatter() {
		this(" ", " ");
	}

	public IntegerFormatter(String partitionSeparator, String milliersPartitionSeparator) {
		wordSeparator = partitionSeparator;
		wordMilliersSeparator = milliersPartitionSeparator;
	}

	/**
	 * @return the isMale
	 */
	public boolean isMale() {
		return isMale;
	}

	/**
	 * @param isMale
	 *            the isMale to set
	 */
	public void setMale(boolean isMale) {
		this.isMale = isMale;
	}

	/**
	 * The amount must not be negative: the minus sign from String.valueOf reaches Integer.parseInt
	 * as a digit and throws NumberFormatException.
	 */
	public String toText(int amount) {
		String result = "";

		if (amount == 0) {
			return Unites[0];
		}

		int unitAmount = -1;
		int digitPreviousAmount;
		String strTabAmount;
		digitPreviousAmount = -1;
		result = "";
		strTabAmount = String.valueOf(amount);
		for (int i = strTabAmount.length() - 1; i >= 0; i--) {
			digitPreviousAmount = unitAmount;
			unitAmount = Integer.parseInt(Mid(strTabAmount, i, 1));
			// position du chiffre en partant de la droite (1 = unités)
			int sizeTab = Len(strTabAmount) - i;
			// sizeTab counts from 1 at the units digit, so modulo 3 gives 1 for the units of a
			// group, 2 for its tens and 0 for its hundreds.
			switch (sizeTab % 3) {
			case 0:
				if (unitAmount > 0) {
					if (unitAmount > 1) {
						result = Unites[unitAmount] + wordSeparator + "cent" + wordSeparator + result;
					} else {
						result = "cent" + wordSeparator + result;
					}
				}
				break;
			case 1:
				boolean bLastMille = false;
				String strPrecDix = Mid(strTabAmount, i - 1, 1);
				String strResult = "";
				if (i == 0) {
					// A leading 1 in the thousands place writes no "un", so 1000 gives "mille" and
					// 1500 gives "mille cinq cent".
					if (unitAmount > 0 && !(unitAmount == 1 && sizeTab == 4)) {
						String strUnite = Unites[unitAmount];

						if (unitAmount == 1 && !isMale) {
							strUnite = strUnite + "e";
						}

						strResult = strUnite + wordSeparator;
					}
				} else if (strPrecDix.equals("1")) {
					strResult = Dixaines[unitAmount] + wordSeparator;
					i--;
				} else if (strPrecDix.equals("9")) {
					strResult = LesDixaines[8] + wordSeparator + Dixaines[unitAmount] + wordSeparator;
					i--;
				} else if (strPrecDix.equals("7")) {
					String strPrefix = LesDixaines[6];
					if (unitAmount == 1) {
						strPrefix = strPrefix + wordSeparator + "et" + wordSeparator;
					} else {
						strPrefix = strPrefix + wordSeparator;
					}
					strResult = strPrefix + Dixaines[unitAmount] + wordSeparator;
					i--;
				} else if (unitAmount > 0) {
					strResult = Unites[unitAmount] + wordSeparator;
				} else {
					// A zero unit with zero tens and hundreds marks an empty group, which then
					// gets no scale word: in 2000000 the thousands group 000 adds no "mille".
					bLastMille = true;
					if (i > 0 && !Mid(strTabAmount, i - 1, 1).equals("0")) {
						bLastMille = false;
					}
					if (i > 1 && !Mid(strTabAmount, i - 2, 1).equals("0")) {
						bLastMille = false;
					}
				}
				if (bLastMille == false && sizeTab > 1) {
					// sizeTab is 4, 7 or 10 here, so sizeTab / 3 picks index 1, 2 or 3 of
					// Milliers.
					strResult += Milliers[sizeTab / 3] + wordMilliersSeparator;
				}
				result = strResult + result;
				break;
			case 2:

				if (unitAmount > 0) {
					String strPrefixe = LesDixaines[unitAmount];
					// digitPreviousAmount holds the units digit handled just before. A 1 there
					// adds "et" except after quatre-vingt: 21 gives "vingt et un", 81 gives
					// "quatre-vingt un".
					if (digitPreviousAmount == 1 && unitAmount != 8) {
						strPrefixe = strPrefixe + wordSeparator + "et" + wordSeparator;

					} else {
						strPrefixe = strPrefixe + wordSeparator;
					}
					result = strPrefixe + result;
				}

				break;
			}
		}
		// Cuts the one-character separator left after the last word. For 2005 with "-" and " ",
		// the loop builds "deux-mille cinq-", which is returned as "deux-mille cinq".
		result = result.substring(0, result.length() - 1);
		return result;
	}

	/**
	 * @return the wordSeparator
	 */
	public String getWordSeparator() {
		return wordSeparator;
	}

	/**
	 * @param wordSeparator
	 *            the wordSeparator to set
	 */
	public void setWordSeparator(String wordSeparator) {
		this.wordSeparator = wordSeparator;
	}

	/**
	 * @return the wordMilliersSeparator
	 */
	public String getWordMilliersSeparator() {
		return wordMilliersSeparator;
	}

	/**
	 * @param wordMilliersSeparator
	 *            the wordMilliersSeparator to set
	 */
	public void setWordMilliersSeparator(String wordMilliersSeparator) {
		this.wordMilliersSeparator = wordMilliersSeparator;
	}

	public static void main(String params[]) {
		IntegerFormatter i = new IntegerFormatter("-", " ");
		int tab[] = { 0, 1, 2, 10, 11, 15, 25, 67, 68, 69, 70, 71, 76, 80, 86, 95, 215, 2005, 2006, 2007, 6011001, 159846955, 1419547512 };
		for (int j = 0; j < tab.length; j++) {
			String sReel = String.valueOf(tab[j]);
			while (sReel.length() <= 3) {
				sReel = " " + sReel;
			}
			System.out.println(sReel + ">" + i.toText(tab[j]));
		}
		for (int j = 0; j < 225; j++) {
			String sReel = String.valueOf(j);
			while (sReel.length() <= 3) {
				sReel = " " + sReel;
			}
			System.out.println(sReel + ">" + i.toText(j));
		}
		for (int j = 0; j < 225; j++) {
			String sReel = String.valueOf(2000 + j);
			while (sReel.length() <= 3) {
				sReel = " " + sReel;
			}
			System.out.println(sReel + ">" + i.toText(2000 + j));
		}
	}
}
