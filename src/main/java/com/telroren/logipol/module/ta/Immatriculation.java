package com.telroren.logipol.module.ta;

/**
 * Numéro d'immatriculation d'un véhicule, mis en forme pour les transferts (OMP, commissariat) :
 * en majuscules, sans espaces ni tirets.
 */
public class Immatriculation {

	/**
	 * Immatriculation française : chiffres, lettres puis numéro de département (2A et 2B pour la
	 * Corse), par exemple "123AB75".
	 */
	private static final String FORMAT_FRANCAIS = "[0-9]{1,4}[A-Z]{1,3}([0-9]{2}|2A|2B)";

	private String immatriculation;

	/**
	 * @param immatriculation le numéro saisi, éventuellement null
	 */
	public Immatriculation(String immatriculation) {
		if (immatriculation == null)
			immatriculation = "";
		// Null becomes empty. Spaces and hyphens are removed after upper-casing, so "12-ab 75"
		// gives "12AB75".
		this.immatriculation = immatriculation.toUpperCase().replaceAll("[\\s-]", "");
	}

	/**
	 * retourne l'immatriculation mise en forme, chaîne vide si aucune
	 * @return une chaine
	 */
	public String getImmatriculation() {
		return immatriculation;
	}

	/**
	 * indique si l'immatriculation suit le format français, qui se termine par le département.
	 * @return vrai pour une immatriculation française
	 */
	public boolean estFrancaise() {
		// The whole string must match. "123AB75" and "12AB2A" pass; "AB123CD" fails because the
		// digits must come first.
		return immatriculation.matches(FORMAT_FRANCAIS);
	}
}
