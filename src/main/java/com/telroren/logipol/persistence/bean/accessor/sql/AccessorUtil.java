package com.telroren.logipol.persistence.bean.accessor.sql;

import java.util.StringTokenizer;

/**
 * Classe utilitaire pour la couche d'accès aux données
 * 
 */
public class AccessorUtil {
	/**
	 * Préfixe une liste de champs SQL ventilés par virgule
	 * @param fields liste des champs à préfixer
	 * @param prefixe préfixe à appliquer à chaque champs
	 */
	public static String prefixFields(String fields, String prefixe) {
		// Both comma and space act as delimiters, so "a, b" and "a,b" give the same tokens and
		// empty entries are dropped.
		StringTokenizer tk = new StringTokenizer(fields, ", ", false);
		StringBuffer buffer = new StringBuffer();
		while (tk.hasMoreTokens()) {
			buffer.append(prefixe).append(".").append(tk.nextToken()).append(", ");
		}
		// Strips the trailing ", "; for "id, nom" with prefix "t" the result is "t.id, t.nom". An
		// empty input gives an empty string.
		if (buffer.length() > 0)
			buffer.setLength(buffer.length() - ", ".length());
		return buffer.toString();
	}
}
