package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Classe d'interface pour gérer le bean DefuntIdentite.<br>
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
 * - NOM_PERE : <b>chaîne de caractères(40)</b><br>
 * - NOM_MERE : <b>chaîne de caractères(40)</b><br>
 * - PRENOM_PERE : <b>chaîne de caractères(20)</b><br>
 * - PRENOM_MERE : <b>chaîne de caractères(20)</b><br>
 * - DATE_DECES : <b>date</b><br>
 * - LIEU_DECES : <b>chaîne de caractères(50)</b><br>
 * - NOM_MEDECIN : <b>chaîne de caractères(30)</b><br>
 * - PRENOM_MEDECIN : <b>chaîne de caractères(29)</b><br>
 * - NUMERO_ACTE_DE_DECES : <b>chaîne de caractères(20)</b><br>
 * - DATE_INHUMATION : <b>date</b><br>
 * - LIEU_INHUMATION : <b>chaîne de caractères(100)</b><br>
 * - EMAIL : <b>chaîne de caractères(50)</b><br>
 * - FAX : <b>chaîne de caractères(20)</b><br>
 * - DATE_ANONYMISATION : <b>date</b><br>
 * - HORO_DATE_CREATION : <b>date</b><br>
 * - HORO_DATE_MODIFICATION : <b>date</b><br>
 * - HORO_AGENT_CREATION : <b>chaîne de caractères(36)</b><br>
 * - HORO_AGENT_MODIFICATION : <b>chaîne de caractères(36)</b><br>
 * <hr>
 *
 */
public interface IDefuntIdentiteBean extends IBean {

	/**
	 * ID_IDENTITE is the key of DEFUNT_IDENTITE and has no setter; it is set through setOID. The
	 * first fourteen columns repeat the layout and widths of CONVOCATION_IDENTITE, so a change to
	 * one table's widths leaves the other unchanged unless edited too.
	 */
	static final Column IdIdentite = new Column("DEFUNT_IDENTITE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
	static final Column CodePays = new Column("DEFUNT_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
	static final Column IdCivilite = new Column("DEFUNT_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
	static final Column IdRue = new Column("DEFUNT_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	static final Column NumVoie = new Column("DEFUNT_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	static final Column LibelleVoie = new Column("DEFUNT_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	static final Column ComplementAdresse = new Column("DEFUNT_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	static final Column CodePostal = new Column("DEFUNT_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	static final Column Ville = new Column("DEFUNT_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);
	static final Column Nom = new Column("DEFUNT_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);
	static final Column Prenom = new Column("DEFUNT_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);
	static final Column Telephone = new Column("DEFUNT_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * RUE_IS_LOCAL and ADRESSE_INCONNUE use primitive booleans, so they always read as true or
	 * false.
	 */
	static final Column RueIsLocal = new Column("DEFUNT_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
	static final Column AdresseInconnue = new Column("DEFUNT_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
	/**
	 * NOM_PERE and NOM_MERE allow 40 characters, but PRENOM_PERE and PRENOM_MERE allow only 20.
	 * These widths differ from the person's own NOM (30) and PRENOM (29).
	 */
	static final Column NomPere = new Column("DEFUNT_IDENTITE", "NOM_PERE", DataType.STRING, false).setTextLimit(40);
	static final Column NomMere = new Column("DEFUNT_IDENTITE", "NOM_MERE", DataType.STRING, false).setTextLimit(40);
	static final Column PrenomPere = new Column("DEFUNT_IDENTITE", "PRENOM_PERE", DataType.STRING, false).setTextLimit(20);
	static final Column PrenomMere = new Column("DEFUNT_IDENTITE", "PRENOM_MERE", DataType.STRING, false).setTextLimit(20);
	/**
	 * DATE_DECES and DATE_INHUMATION are independent DATE columns. This definition enforces no
	 * ordering between them.
	 */
	static final Column DateDeces = new Column("DEFUNT_IDENTITE", "DATE_DECES", DataType.DATE, false);
	static final Column LieuDeces = new Column("DEFUNT_IDENTITE", "LIEU_DECES", DataType.STRING, false).setTextLimit(50);
	/**
	 * NOM_MEDECIN and PRENOM_MEDECIN reuse the 30 and 29 widths of NOM and PRENOM.
	 */
	static final Column NomMedecin = new Column("DEFUNT_IDENTITE", "NOM_MEDECIN", DataType.STRING, false).setTextLimit(30);
	static final Column PrenomMedecin = new Column("DEFUNT_IDENTITE", "PRENOM_MEDECIN", DataType.STRING, false).setTextLimit(29);
	/**
	 * NUMERO_ACTE_DE_DECES is stored as a 20-character string, not a number, so leading zeros or
	 * letters are kept as entered.
	 */
	static final Column NumeroActeDeDeces = new Column("DEFUNT_IDENTITE", "NUMERO_ACTE_DE_DECES", DataType.STRING, false).setTextLimit(20);
	static final Column DateInhumation = new Column("DEFUNT_IDENTITE", "DATE_INHUMATION", DataType.DATE, false);
	/**
	 * LIEU_INHUMATION allows 100 characters, twice the 50 allowed for LIEU_DECES.
	 */
	static final Column LieuInhumation = new Column("DEFUNT_IDENTITE", "LIEU_INHUMATION", DataType.STRING, false).setTextLimit(100);
	static final Column Email = new Column("DEFUNT_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);
	static final Column Fax = new Column("DEFUNT_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(20);
	/**
	 * DATE_ANONYMISATION is a DATE column with no text limit, like the other date columns here.
	 */
	static final Column DateAnonymisation = new Column("DEFUNT_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);
	/**
	 * In this table the audit columns come last, after DATE_ANONYMISATION, whereas
	 * CONVOCATION_AVIS and COURRIER list them right after the key. Code that relies on column
	 * position must not assume a common order across beans.
	 */
	static final Column HoroDateCreation = new Column("DEFUNT_IDENTITE", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("DEFUNT_IDENTITE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * HORO_AGENT_ columns are 36-character strings, matching the key width used across the
	 * package.
	 */
	static final Column HoroAgentCreation = new Column("DEFUNT_IDENTITE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("DEFUNT_IDENTITE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);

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
	 * Définir une valeur NOM_PERE<br>
	 * Colonne mappée avec une chaîne de caractères(40).
	 * @param nomPere Valeur NOM_PERE
	 */
	void setNomPere(String nomPere);

	/**
	 * Obtenir la valeur NOM_PERE<br>
	 * Colonne mappée avec une chaîne de caractères(40).
	 * @return Valeur NOM_PERE
	 */
	String getNomPere();

	/**
	 * Définir une valeur NOM_MERE<br>
	 * Colonne mappée avec une chaîne de caractères(40).
	 * @param nomMere Valeur NOM_MERE
	 */
	void setNomMere(String nomMere);

	/**
	 * Obtenir la valeur NOM_MERE<br>
	 * Colonne mappée avec une chaîne de caractères(40).
	 * @return Valeur NOM_MERE
	 */
	String getNomMere();

	/**
	 * Définir une valeur PRENOM_PERE<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @param prenomPere Valeur PRENOM_PERE
	 */
	void setPrenomPere(String prenomPere);

	/**
	 * Obtenir la valeur PRENOM_PERE<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @return Valeur PRENOM_PERE
	 */
	String getPrenomPere();

	/**
	 * Définir une valeur PRENOM_MERE<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @param prenomMere Valeur PRENOM_MERE
	 */
	void setPrenomMere(String prenomMere);

	/**
	 * Obtenir la valeur PRENOM_MERE<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @return Valeur PRENOM_MERE
	 */
	String getPrenomMere();

	/**
	 * Définir une valeur DATE_DECES<br>
	 * Colonne mappée avec une date.
	 * @param dateDeces Valeur DATE_DECES
	 */
	void setDateDeces(Date dateDeces);

	/**
	 * Obtenir la valeur DATE_DECES<br>
	 * Colonne mappée avec une date.
	 * @return Valeur DATE_DECES
	 */
	Date getDateDeces();

	/**
	 * Définir une valeur LIEU_DECES<br>
	 * Colonne mappée avec une chaîne de caractères(50).
	 * @param lieuDeces Valeur LIEU_DECES
	 */
	void setLieuDeces(String lieuDeces);

	/**
	 * Obtenir la valeur LIEU_DECES<br>
	 * Colonne mappée avec une chaîne de caractères(50).
	 * @return Valeur LIEU_DECES
	 */
	String getLieuDeces();

	/**
	 * Définir une valeur NOM_MEDECIN<br>
	 * Colonne mappée avec une chaîne de caractères(30).
	 * @param nomMedecin Valeur NOM_MEDECIN
	 */
	void setNomMedecin(String nomMedecin);

	/**
	 * Obtenir la valeur NOM_MEDECIN<br>
	 * Colonne mappée avec une chaîne de caractères(30).
	 * @return Valeur NOM_MEDECIN
	 */
	String getNomMedecin();

	/**
	 * Définir une valeur PRENOM_MEDECIN<br>
	 * Colonne mappée avec une chaîne de caractères(29).
	 * @param prenomMedecin Valeur PRENOM_MEDECIN
	 */
	void setPrenomMedecin(String prenomMedecin);

	/**
	 * Obtenir la valeur PRENOM_MEDECIN<br>
	 * Colonne mappée avec une chaîne de caractères(29).
	 * @return Valeur PRENOM_MEDECIN
	 */
	String getPrenomMedecin();

	/**
	 * Définir une valeur NUMERO_ACTE_DE_DECES<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @param numeroActeDeDeces Valeur NUMERO_ACTE_DE_DECES
	 */
	void setNumeroActeDeDeces(String numeroActeDeDeces);

	/**
	 * Obtenir la valeur NUMERO_ACTE_DE_DECES<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @return Valeur NUMERO_ACTE_DE_DECES
	 */
	String getNumeroActeDeDeces();

	/**
	 * Définir une valeur DATE_INHUMATION<br>
	 * Colonne mappée avec une date.
	 * @param dateInhumation Valeur DATE_INHUMATION
	 */
	void setDateInhumation(Date dateInhumation);

	/**
	 * Obtenir la valeur DATE_INHUMATION<br>
	 * Colonne mappée avec une date.
	 * @return Valeur DATE_INHUMATION
	 */
	Date getDateInhumation();

	/**
	 * Définir une valeur LIEU_INHUMATION<br>
	 * Colonne mappée avec une chaîne de caractères(100).
	 * @param lieuInhumation Valeur LIEU_INHUMATION
	 */
	void setLieuInhumation(String lieuInhumation);

	/**
	 * Obtenir la valeur LIEU_INHUMATION<br>
	 * Colonne mappée avec une chaîne de caractères(100).
	 * @return Valeur LIEU_INHUMATION
	 */
	String getLieuInhumation();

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
	 * Définir une valeur HORO_DATE_CREATION<br>
	 * Colonne mappée avec une date.
	 * @param horoDateCreation Valeur HORO_DATE_CREATION
	 */
	void setHoroDateCreation(Date horoDateCreation);

	/**
	 * Obtenir la valeur HORO_DATE_CREATION<br>
	 * Colonne mappée avec une date.
	 * @return Valeur HORO_DATE_CREATION
	 */
	Date getHoroDateCreation();

	/**
	 * Définir une valeur HORO_DATE_MODIFICATION<br>
	 * Colonne mappée avec une date.
	 * @param horoDateModification Valeur HORO_DATE_MODIFICATION
	 */
	void setHoroDateModification(Date horoDateModification);

	/**
	 * Obtenir la valeur HORO_DATE_MODIFICATION<br>
	 * Colonne mappée avec une date.
	 * @return Valeur HORO_DATE_MODIFICATION
	 */
	Date getHoroDateModification();

	/**
	 * Définir une valeur HORO_AGENT_CREATION<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param horoAgentCreation Valeur HORO_AGENT_CREATION
	 */
	void setHoroAgentCreation(String horoAgentCreation);

	/**
	 * Obtenir la valeur HORO_AGENT_CREATION<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur HORO_AGENT_CREATION
	 */
	String getHoroAgentCreation();

	/**
	 * Définir une valeur HORO_AGENT_MODIFICATION<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param horoAgentModification Valeur HORO_AGENT_MODIFICATION
	 */
	void setHoroAgentModification(String horoAgentModification);

	/**
	 * Obtenir la valeur HORO_AGENT_MODIFICATION<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur HORO_AGENT_MODIFICATION
	 */
	String getHoroAgentModification();

	/**
	 * Obtenir une copie du bean DefuntIdentite.
	 * @return Copie du bean.
	 */
	IDefuntIdentiteBean copy();

}
