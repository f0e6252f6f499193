package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Classe d'interface pour gérer le bean ConvocationIdentite.<br>
 * <hr>
 * - ID_IDENTITE : <b>chaîne de caractères(36)</b><br>
 * - CODE_PAYS : <b>chaîne de caractères(2)</b><br>
 * - ID_CIVILITE : <b>chaîne de caractères(36)</b><br>
 * - ID_RUE : <b>chaîne de caractères(36)</b><br>
 * - NUM_VOIE : <b>chaîne de caractères(10)</b><br>
 * - LIBELLE_VOIE : <b>chaîne de caractères(70)</b><br>
 * - COMPLEMENT_ADRESSE : <b>chaîne de caractères(70)</b><br>
 * - CODE_POSTAL : <b>chaîne de caractères(5)</b><br>
 * - VILLE : <b>chaîne de caractères(50)</b><br>
 * - NOM : <b>chaîne de caractères(30)</b><br>
 * - PRENOM : <b>chaîne de caractères(29)</b><br>
 * - TELEPHONE : <b>chaîne de caractères(20)</b><br>
 * - RUE_IS_LOCAL : <b>booléen</b><br>
 * - ADRESSE_INCONNUE : <b>booléen</b><br>
 * - EMAIL : <b>chaîne de caractères(50)</b><br>
 * - FAX : <b>chaîne de caractères(20)</b><br>
 * - DATE_ANONYMISATION : <b>date</b><br>
 * <hr>
 *
 */
public interface IConvocationIdentiteBean extends IBean {

	/**
	 * Only ID_IDENTITE is flagged true as the key, and it has no setter; it is assigned through
	 * setOID. The same column name ID_IDENTITE also appears in CONVOCATION_AVIS, but there it is
	 * an ordinary non-key column.
	 */
	static final Column IdIdentite = new Column("CONVOCATION_IDENTITE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
	/**
	 * CODE_PAYS holds at most 2 characters and CODE_POSTAL at most 5. Longer values exceed the
	 * declared text limit.
	 */
	static final Column CodePays = new Column("CONVOCATION_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
	static final Column IdCivilite = new Column("CONVOCATION_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
	static final Column IdRue = new Column("CONVOCATION_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	static final Column NumVoie = new Column("CONVOCATION_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	static final Column LibelleVoie = new Column("CONVOCATION_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	static final Column ComplementAdresse = new Column("CONVOCATION_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	static final Column CodePostal = new Column("CONVOCATION_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	static final Column Ville = new Column("CONVOCATION_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);
	static final Column Nom = new Column("CONVOCATION_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);
	/**
	 * PRENOM is limited to 29 characters, one less than NOM at 30. The same pair of widths recurs
	 * in DEFUNT_IDENTITE, so the two tables stay aligned only if both are changed together.
	 */
	static final Column Prenom = new Column("CONVOCATION_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);
	static final Column Telephone = new Column("CONVOCATION_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * RUE_IS_LOCAL and ADRESSE_INCONNUE are BOOLEAN and exposed as primitive boolean. A bean can
	 * therefore only report true or false for them, never an unset value.
	 */
	static final Column RueIsLocal = new Column("CONVOCATION_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
	static final Column AdresseInconnue = new Column("CONVOCATION_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
	static final Column Email = new Column("CONVOCATION_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);
	static final Column Fax = new Column("CONVOCATION_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(20);
	/**
	 * DATE_ANONYMISATION is a plain DATE column with no text limit, like the other date columns of
	 * this bean.
	 */
	static final Column DateAnonymisation = new Column("CONVOCATION_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);

	/**
	 * Définir un objet OID.<br>
	 * @param oid Objet OID
	 */
	void setOID(OID oid);
	
	/**
	 * Obtenir la valeur ID_IDENTITE<br>
	 * Colonne mappée avec la clé primaire de type chaîne de caractères(36).
	 * @return Valeur ID_IDENTITE
	 */
	String getIdIdentite();

	/**
	 * Définir une valeur CODE_PAYS<br>
	 * Colonne mappée avec une chaîne de caractères(2).
	 * @param codePays Valeur CODE_PAYS
	 */
	void setCodePays(String codePays);

	/**
	 * Obtenir la valeur CODE_PAYS<br>
	 * Colonne mappée avec une chaîne de caractères(2).
	 * @return Valeur CODE_PAYS
	 */
	String getCodePays();

	/**
	 * Définir une valeur ID_CIVILITE<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param idCivilite Valeur ID_CIVILITE
	 */
	void setIdCivilite(String idCivilite);

	/**
	 * Obtenir la valeur ID_CIVILITE<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur ID_CIVILITE
	 */
	String getIdCivilite();

	/**
	 * Définir une valeur ID_RUE<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param idRue Valeur ID_RUE
	 */
	void setIdRue(String idRue);

	/**
	 * Obtenir la valeur ID_RUE<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur ID_RUE
	 */
	String getIdRue();

	/**
	 * Définir une valeur NUM_VOIE<br>
	 * Colonne mappée avec une chaîne de caractères(10).
	 * @param numVoie Valeur NUM_VOIE
	 */
	void setNumVoie(String numVoie);

	/**
	 * Obtenir la valeur NUM_VOIE<br>
	 * Colonne mappée avec une chaîne de caractères(10).
	 * @return Valeur NUM_VOIE
	 */
	String getNumVoie();

	/**
	 * Définir une valeur LIBELLE_VOIE<br>
	 * Colonne mappée avec une chaîne de caractères(70).
	 * @param libelleVoie Valeur LIBELLE_VOIE
	 */
	void setLibelleVoie(String libelleVoie);

	/**
	 * Obtenir la valeur LIBELLE_VOIE<br>
	 * Colonne mappée avec une chaîne de caractères(70).
	 * @return Valeur LIBELLE_VOIE
	 */
	String getLibelleVoie();

	/**
	 * Définir une valeur COMPLEMENT_ADRESSE<br>
	 * Colonne mappée avec une chaîne de caractères(70).
	 * @param complementAdresse Valeur COMPLEMENT_ADRESSE
	 */
	void setComplementAdresse(String complementAdresse);

	/**
	 * Obtenir la valeur COMPLEMENT_ADRESSE<br>
	 * Colonne mappée avec une chaîne de caractères(70).
	 * @return Valeur COMPLEMENT_ADRESSE
	 */
	String getComplementAdresse();

	/**
	 * Définir une valeur CODE_POSTAL<br>
	 * Colonne mappée avec une chaîne de caractères(5).
	 * @param codePostal Valeur CODE_POSTAL
	 */
	void setCodePostal(String codePostal);

	/**
	 * Obtenir la valeur CODE_POSTAL<br>
	 * Colonne mappée avec une chaîne de caractères(5).
	 * @return Valeur CODE_POSTAL
	 */
	String getCodePostal();

	/**
	 * Définir une valeur VILLE<br>
	 * Colonne mappée avec une chaîne de caractères(50).
	 * @param ville Valeur VILLE
	 */
	void setVille(String ville);

	/**
	 * Obtenir la valeur VILLE<br>
	 * Colonne mappée avec une chaîne de caractères(50).
	 * @return Valeur VILLE
	 */
	String getVille();

	/**
	 * Définir une valeur NOM<br>
	 * Colonne mappée avec une chaîne de caractères(30).
	 * @param nom Valeur NOM
	 */
	void setNom(String nom);

	/**
	 * Obtenir la valeur NOM<br>
	 * Colonne mappée avec une chaîne de caractères(30).
	 * @return Valeur NOM
	 */
	String getNom();

	/**
	 * Définir une valeur PRENOM<br>
	 * Colonne mappée avec une chaîne de caractères(29).
	 * @param prenom Valeur PRENOM
	 */
	void setPrenom(String prenom);

	/**
	 * Obtenir la valeur PRENOM<br>
	 * Colonne mappée avec une chaîne de caractères(29).
	 * @return Valeur PRENOM
	 */
	String getPrenom();

	/**
	 * Définir une valeur TELEPHONE<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @param telephone Valeur TELEPHONE
	 */
	void setTelephone(String telephone);

	/**
	 * Obtenir la valeur TELEPHONE<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @return Valeur TELEPHONE
	 */
	String getTelephone();

	/**
	 * Définir une valeur RUE_IS_LOCAL<br>
	 * Colonne mappée avec un booléen.
	 * @param rueIsLocal Valeur RUE_IS_LOCAL
	 */
	void setRueIsLocal(boolean rueIsLocal);

	/**
	 * Obtenir la valeur RUE_IS_LOCAL<br>
	 * Colonne mappée avec un booléen.
	 * @return Valeur RUE_IS_LOCAL
	 */
	boolean getRueIsLocal();

	/**
	 * Définir une valeur ADRESSE_INCONNUE<br>
	 * Colonne mappée avec un booléen.
	 * @param adresseInconnue Valeur ADRESSE_INCONNUE
	 */
	void setAdresseInconnue(boolean adresseInconnue);

	/**
	 * Obtenir la valeur ADRESSE_INCONNUE<br>
	 * Colonne mappée avec un booléen.
	 * @return Valeur ADRESSE_INCONNUE
	 */
	boolean getAdresseInconnue();

	/**
	 * Définir une valeur EMAIL<br>
	 * Colonne mappée avec une chaîne de caractères(50).
	 * @param email Valeur EMAIL
	 */
	void setEmail(String email);

	/**
	 * Obtenir la valeur EMAIL<br>
	 * Colonne mappée avec une chaîne de caractères(50).
	 * @return Valeur EMAIL
	 */
	String getEmail();

	/**
	 * Définir une valeur FAX<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @param fax Valeur FAX
	 */
	void setFax(String fax);

	/**
	 * Obtenir la valeur FAX<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @return Valeur FAX
	 */
	String getFax();

	/**
	 * Définir une valeur DATE_ANONYMISATION<br>
	 * Colonne mappée avec une date.
	 * @param dateAnonymisation Valeur DATE_ANONYMISATION
	 */
	void setDateAnonymisation(Date dateAnonymisation);

	/**
	 * Obtenir la valeur DATE_ANONYMISATION<br>
	 * Colonne mappée avec une date.
	 * @return Valeur DATE_ANONYMISATION
	 */
	Date getDateAnonymisation();

	/**
	 * Obtenir une copie du bean ConvocationIdentite.
	 * @return Copie du bean.
	 */
	IConvocationIdentiteBean copy();

}
