package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Classe d'interface pour gérer le bean Departement.<br>
 * <hr>
 * - ID_DEPARTEMENT : <b>chaîne de caractères(36)</b><br>
 * - LIBELLE : <b>chaîne de caractères(30)</b><br>
 * - ACTIF : <b>booléen</b><br>
 * - CODE_DEPARTEMENT : <b>chaîne de caractères(3)</b><br>
 * <hr>
 *
 */
public interface IDepartementBean extends IBean {

	/**
	 * ID_DEPARTEMENT is the key, flagged true, with a getter only; it is set through setOID.
	 */
	static final Column IdDepartement = new Column("DEPARTEMENT", "ID_DEPARTEMENT", DataType.STRING, true).setTextLimit(36);
	static final Column Libelle = new Column("DEPARTEMENT", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	/**
	 * ACTIF is a primitive boolean, so a department is always either active or inactive.
	 */
	static final Column Actif = new Column("DEPARTEMENT", "ACTIF", DataType.BOOLEAN, false);
	/**
	 * CODE_DEPARTEMENT is a 3-character string rather than a number, so codes containing letters
	 * or leading zeros are kept as given.
	 */
	static final Column CodeDepartement = new Column("DEPARTEMENT", "CODE_DEPARTEMENT", DataType.STRING, false).setTextLimit(3);

	/**
	 * Définir un objet OID.<br>
	 * @param oid Objet OID
	 */
	void setOID(OID oid);
	
	/**
	 * Obtenir la valeur ID_DEPARTEMENT<br>
	 * Colonne mappée avec la clé primaire de type chaîne de caractères(36).
	 * @return Valeur ID_DEPARTEMENT
	 */
	String getIdDepartement();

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
	 * Définir une valeur CODE_DEPARTEMENT<br>
	 * Colonne mappée avec une chaîne de caractères(3).
	 * @param codeDepartement Valeur CODE_DEPARTEMENT
	 */
	void setCodeDepartement(String codeDepartement);

	/**
	 * Obtenir la valeur CODE_DEPARTEMENT<br>
	 * Colonne mappée avec une chaîne de caractères(3).
	 * @return Valeur CODE_DEPARTEMENT
	 */
	String getCodeDepartement();

	/**
	 * Obtenir une copie du bean Departement.
	 * @return Copie du bean.
	 */
	IDepartementBean copy();

}
