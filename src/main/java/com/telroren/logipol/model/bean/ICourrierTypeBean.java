package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Classe d'interface pour gérer le bean CourrierType.<br>
 * <hr>
 * - ID_COURRIER_TYPE : <b>chaîne de caractères(36)</b><br>
 * - NOM_MODELE : <b>chaîne de caractères(255)</b><br>
 * - NOM : <b>chaîne de caractères(200)</b><br>
 * - DESCRIPTION : <b>chaîne de caractères(4000)</b><br>
 * <hr>
 *
 */
public interface ICourrierTypeBean extends IBean {

	/**
	 * ID_COURRIER_TYPE is the key, flagged true, and is read-only through this interface apart
	 * from setOID.
	 */
	static final Column IdCourrierType = new Column("COURRIER_TYPE", "ID_COURRIER_TYPE", DataType.STRING, true).setTextLimit(36);
	/**
	 * NOM_MODELE (255) and NOM (200) carry separate limits. Note that NOM here is 200 characters,
	 * unlike NOM in the identity tables, which is 30.
	 */
	static final Column NomModele = new Column("COURRIER_TYPE", "NOM_MODELE", DataType.STRING, false).setTextLimit(255);
	static final Column Nom = new Column("COURRIER_TYPE", "NOM", DataType.STRING, false).setTextLimit(200);
	/**
	 * DESCRIPTION allows up to 4000 characters, the widest limit used in these beans.
	 */
	static final Column Description = new Column("COURRIER_TYPE", "DESCRIPTION", DataType.STRING, false).setTextLimit(4000);

	/**
	 * Définir un objet OID.<br>
	 * @param oid Objet OID
	 */
	void setOID(OID oid);
	
	/**
	 * Obtenir la valeur ID_COURRIER_TYPE<br>
	 * Colonne mappée avec la clé primaire de type chaîne de caractères(36).
	 * @return Valeur ID_COURRIER_TYPE
	 */
	String getIdCourrierType();

	/**
	 * Définir une valeur NOM_MODELE<br>
	 * Colonne mappée avec une chaîne de caractères(255).
	 * @param nomModele Valeur NOM_MODELE
	 */
	void setNomModele(String nomModele);

	/**
	 * Obtenir la valeur NOM_MODELE<br>
	 * Colonne mappée avec une chaîne de caractères(255).
	 * @return Valeur NOM_MODELE
	 */
	String getNomModele();

	/**
	 * Définir une valeur NOM<br>
	 * Colonne mappée avec une chaîne de caractères(200).
	 * @param nom Valeur NOM
	 */
	void setNom(String nom);

	/**
	 * Obtenir la valeur NOM<br>
	 * Colonne mappée avec une chaîne de caractères(200).
	 * @return Valeur NOM
	 */
	String getNom();

	/**
	 * Définir une valeur DESCRIPTION<br>
	 * Colonne mappée avec une chaîne de caractères(4000).
	 * @param description Valeur DESCRIPTION
	 */
	void setDescription(String description);

	/**
	 * Obtenir la valeur DESCRIPTION<br>
	 * Colonne mappée avec une chaîne de caractères(4000).
	 * @return Valeur DESCRIPTION
	 */
	String getDescription();

	/**
	 * Obtenir une copie du bean CourrierType.
	 * @return Copie du bean.
	 */
	ICourrierTypeBean copy();

}
