/*
 * Builds licence property lines of the form "license.key.<product id>.<serie>=<value>" through a
 * Raffles instance and reads such lines back. Each value is "0", a two-digit product id, a
 * three-digit licence count and the key that Raffles computes.
 */
package com.telroren.raffles;

import java.util.StringTokenizer;

public class Helper {
	

	public static final String getKey(Raffles raffles, String produit, String serie, String code, int nbLic) {
		// For product id 3 and 5 licences the value starts with "003005". License.setProduit reads
		// these digits back at offsets 1-3 and 3-6.
		return "license.key." + raffles.getLicense().getIdProduit(produit) + "." + code + "=0" + formatNum(raffles.getLicense().getIdProduit(produit),2) + formatNum(nbLic, 3) + raffles.getKey(serie, code, produit, nbLic);
	}

	public static String getDemoLogipolKey(Raffles raffles, String code, String serie, int joursDemo) {
			return "license.key.demo=000001" + raffles.getDemoLogipolKey(code, serie, joursDemo);
	}

	public static Object getIllimitedLogipolKey(Raffles raffles, String produit, String code) {
        // The "*" serie with count "000" is the form that License.setProduit turns into an
        // unlimited licence, and the key is computed for 10000 licences. The code argument is
        // passed in the client-code position of getKey.
        return "license.key." + raffles.getLicense().getIdProduit(produit) + ".*=0" + formatNum(raffles.getLicense().getIdProduit(produit),2) + formatNum(0, 3) + raffles.getKey(code, Messages.getString("rri.4"), produit, 10000);
	}
	
	public static String[][] getProduit(Raffles raffles) {
		return raffles.getGenerator().getProduits();
	}
	
	public static String getLicenseKey(String licence) {
		
		StringTokenizer st = new StringTokenizer(licence, "=");
		st.nextToken();
		// Returns the text between the first and second "=". Text after a second "=" is dropped,
		// and a line without "=" makes nextToken throw NoSuchElementException.
		return st.nextToken();
	}

	public static int getNumProduit(String licence) {
		// Reads only the single character that follows the 12-character prefix "license.key.".
		return Integer.parseInt(licence.substring(12, 13));
	}

	private static String formatNum(int num, int len) {
		// Pads with zeros on the left and keeps the last len characters, so formatNum(7,3) gives
		// "007" and formatNum(1234,3) gives "234".
		String r = "000000000" + num;
		r = r.substring(r.length() - len);
		return r;
	}

}
