package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Classe d'interface pour gérer le bean Couleur.<br>
 * <hr>
 * - ID_COULEUR : <b>chaîne de caractères(36)</b><br>
 * - LIBELLE : <b>chaîne de caractères(30)</b><br>
 * - ACTIF : <b>booléen</b><br>
 * - RVBA : <b>chaîne de caractères(8)</b><br>
 * <hr>
 *
 */
public interface ICouleurBean extends IBean {

	/**
	 * ID_COULEUR is the only column flagged as key; it has a getter but no setter and is set
	 * through setOID.
	 */
	static final Column IdCouleur = new Column("COULEUR", "ID_COULEUR", DataType.STRING, true).setTextLimit(36);
	static final Column Libelle = new Column("COULEUR", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	/**
	 * ACTIF uses a primitive boolean, so every Couleur row reads as either active or inactive.
	 */
	static final Column Actif = new Column("COULEUR", "ACTIF", DataType.BOOLEAN, false);
	/**
	 * RVBA is capped at 8 characters. This is the only constraint expressed in the code on the
	 * format of that value.
	 */
	static final Column Rvba = new Column("COULEUR", "RVBA", DataType.STRING, false).setTextLimit(8);

	/**
	 * Définir un objet OID.<br>
	 * @param oid Objet OID
	 */
	void setOID(OID oid);
	
	/**
	 * Obtenir la valeur ID_COULEUR<br>
	 * Colonne mappée avec la clé primaire de type chaîne de caractères(36).
	 * @return Valeur ID_COULEUR
	 */
	String getIdCouleur();

	/**
	 * Définir une valeur LIBELLE<br>
	 * Colonne mappée avec une chaîne de caractères(30).
	 * @param libelle Valeur LIBELLE
	 */
	void setLibelle(String libelle);

	/**
	 * Obtenir la valeur LIBELLE<br>
	 * Colonne mappée avec une chaîne de caractères(30).
	 * @return Valeur LIBELLE
	 */
	String getLibelle();

	/**
	 * Définir une valeur ACTIF<br>
	 * Colonne mappée avec un booléen.
	 * @param actif Valeur ACTIF
	 */
	void setActif(boolean actif);

	/**
	 * Obtenir la valeur ACTIF<br>
	 * Colonne mappée avec un booléen.
	 * @return Valeur ACTIF
	 */
	boolean getActif();

	/**
	 * Définir une valeur RVBA<br>
	 * Colonne mappée avec une chaîne de caractères(8).
	 * @param rvba Valeur RVBA
	 */
	void setRvba(String rvba);

	/**
	 * Obtenir la valeur RVBA<br>
	 * Colonne mappée avec une chaîne de caractères(8).
	 * @return Valeur RVBA
	 */
	String getRvba();

	/**
	 * Obtenir une copie du bean Couleur.
	 * @return Copie du bean.
	 */
	ICouleurBean copy();

}
