package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Identité d'une OTV<p>
 */
public interface IOtvIdentiteBean extends IBean {

	/** Colonne [Identifiant unique de l'identité de l'OTV] (VARCHAR,Max:36) */
	Column IdIdentite = new Column("OTV_IDENTITE","ID_IDENTITE",DataType.STRING,true).setTextLimit(36);

	/** Colonne [Identifiant de la qualité de l'OTV] (VARCHAR,Max:36) */
	Column IdQualiteOtv = new Column("OTV_IDENTITE","ID_QUALITE_OTV",DataType.STRING,false).setTextLimit(36);

	/** Colonne [L'identifiant de l'OTV concernée] (VARCHAR,Max:36) */
	Column IdOtv = new Column("OTV_IDENTITE","ID_OTV",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Code du pays] (VARCHAR,Max:2) */
	Column CodePays = new Column("OTV_IDENTITE","CODE_PAYS",DataType.STRING,false).setTextLimit(2);

	/** Colonne [Identifiant de la civilité] (VARCHAR,Max:36) */
	Column IdCivilite = new Column("OTV_IDENTITE","ID_CIVILITE",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Identifiant de la rue] (VARCHAR,Max:36) */
	Column IdRue = new Column("OTV_IDENTITE","ID_RUE",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Numéro de voie de l'adresse] (VARCHAR,Max:10) */
	Column NumVoie = new Column("OTV_IDENTITE","NUM_VOIE",DataType.STRING,false).setTextLimit(10);

	/** Colonne [Libellé de la voie de l'adresse] (VARCHAR,Max:70) */
	Column LibelleVoie = new Column("OTV_IDENTITE","LIBELLE_VOIE",DataType.STRING,false).setTextLimit(70);

	/** Colonne [Complément d'adresse] (VARCHAR,Max:70) */
	Column ComplementAdresse = new Column("OTV_IDENTITE","COMPLEMENT_ADRESSE",DataType.STRING,false).setTextLimit(70);

	/** Colonne [Le code postal de l'adresse] (VARCHAR,Max:5) */
	Column CodePostal = new Column("OTV_IDENTITE","CODE_POSTAL",DataType.STRING,false).setTextLimit(5);

	/** Colonne [La ville de l'adresse] (VARCHAR,Max:50) */
	Column Ville = new Column("OTV_IDENTITE","VILLE",DataType.STRING,false).setTextLimit(50);

	/** Colonne [Le nom de famille de la personne] (VARCHAR,Max:30) */
	Column Nom = new Column("OTV_IDENTITE","NOM",DataType.STRING,false).setTextLimit(30);

	/** Colonne [Le prénom de la personne] (VARCHAR,Max:29) */
	Column Prenom = new Column("OTV_IDENTITE","PRENOM",DataType.STRING,false).setTextLimit(29);

	/** Colonne [Téléphone] (VARCHAR,Max:20) */
	Column Telephone = new Column("OTV_IDENTITE","TELEPHONE",DataType.STRING,false).setTextLimit(20);

	/** Colonne [Vrai si la rue est locale] (BOOLEAN,Max:0) */
	Column RueIsLocal = new Column("OTV_IDENTITE","RUE_IS_LOCAL",DataType.BOOLEAN,false);

	/** Colonne [Vrai si l'adresse fournie ne correspond à aucune adresse connue] (BOOLEAN,Max:0) */
	Column AdresseInconnue = new Column("OTV_IDENTITE","ADRESSE_INCONNUE",DataType.BOOLEAN,false);

	/** Colonne [HORO:identifiant de l'agent qui a créé la donnée] (VARCHAR,Max:36) */
	Column HoroAgentCreation = new Column("OTV_IDENTITE","HORO_AGENT_CREATION",DataType.STRING,false).setTextLimit(36);

	/** Colonne [HORO:identifiant de l'agent qui a modifié la donnée] (VARCHAR,Max:36) */
	Column HoroAgentModification = new Column("OTV_IDENTITE","HORO_AGENT_MODIFICATION",DataType.STRING,false).setTextLimit(36);

	/** Colonne [HORO:date de création de la donnée.] (DATE,Max:0) */
	Column HoroDateCreation = new Column("OTV_IDENTITE","HORO_DATE_CREATION",DataType.DATE,false);

	/** Colonne [HORO:date de dernière modification de la donnée.] (DATE,Max:0) */
	Column HoroDateModification = new Column("OTV_IDENTITE","HORO_DATE_MODIFICATION",DataType.DATE,false);

	/** Colonne [Email de l'OTV] (VARCHAR,Max:50) */
	Column Email = new Column("OTV_IDENTITE","EMAIL",DataType.STRING,false).setTextLimit(50);

	/** Colonne [Fax de l'OTV] (VARCHAR,Max:20) */
	Column Fax = new Column("OTV_IDENTITE","FAX",DataType.STRING,false).setTextLimit(20);

	/** Colonne [Date de l'anonymisation] (DATE,Max:0) */
	Column DateAnonymisation = new Column("OTV_IDENTITE","DATE_ANONYMISATION",DataType.DATE,false);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Identifiant unique de l'identité de l'OTV] (VARCHAR,Max:36) */
	String getIdIdentite();

	/** Modifiez la valeur de la colonne [Identifiant de la qualité de l'OTV] (VARCHAR,Max:36) */
	void setIdQualiteOtv(String IdQualiteOtv);

	/** Accédez à la valeur de la colonne [Identifiant de la qualité de l'OTV] (VARCHAR,Max:36) */
	String getIdQualiteOtv();

	/** Modifiez la valeur de la colonne [L'identifiant de l'OTV concernée] (VARCHAR,Max:36) */
	void setIdOtv(String IdOtv);

	/** Accédez à la valeur de la colonne [L'identifiant de l'OTV concernée] (VARCHAR,Max:36) */
	String getIdOtv();

	/** Modifiez la valeur de la colonne [Code du pays] (VARCHAR,Max:2) */
	void setCodePays(String CodePays);

	/** Accédez à la valeur de la colonne [Code du pays] (VARCHAR,Max:2) */
	String getCodePays();

	/** Modifiez la valeur de la colonne [Identifiant de la civilité] (VARCHAR,Max:36) */
	void setIdCivilite(String IdCivilite);

	/** Accédez à la valeur de la colonne [Identifiant de la civilité] (VARCHAR,Max:36) */
	String getIdCivilite();

	/** Modifiez la valeur de la colonne [Identifiant de la rue] (VARCHAR,Max:36) */
	void setIdRue(String IdRue);

	/** Accédez à la valeur de la colonne [Identifiant de la rue] (VARCHAR,Max:36) */
	String getIdRue();

	/** Modifiez la valeur de la colonne [Numéro de voie de l'adresse] (VARCHAR,Max:10) */
	void setNumVoie(String NumVoie);

	/** Accédez à la valeur de la colonne [Numéro de voie de l'adresse] (VARCHAR,Max:10) */
	String getNumVoie();

	/** Modifiez la valeur de la colonne [Libellé de la voie de l'adresse] (VARCHAR,Max:70) */
	void setLibelleVoie(String LibelleVoie);

	/** Accédez à la valeur de la colonne [Libellé de la voie de l'adresse] (VARCHAR,Max:70) */
	String getLibelleVoie();

	/** Modifiez la valeur de la colonne [Complément d'adresse] (VARCHAR,Max:70) */
	void setComplementAdresse(String ComplementAdresse);

	/** Accédez à la valeur de la colonne [Complément d'adresse] (VARCHAR,Max:70) */
	String getComplementAdresse();

	/** Modifiez la valeur de la colonne [Le code postal de l'adresse] (VARCHAR,Max:5) */
	void setCodePostal(String CodePostal);

	/** Accédez à la valeur de la colonne [Le code postal de l'adresse] (VARCHAR,Max:5) */
	String getCodePostal();

	/** Modifiez la valeur de la colonne [La ville de l'adresse] (VARCHAR,Max:50) */
	void setVille(String Ville);

	/** Accédez à la valeur de la colonne [La ville de l'adresse] (VARCHAR,Max:50) */
	String getVille();

	/** Modifiez la valeur de la colonne [Le nom de famille de la personne] (VARCHAR,Max:30) */
	void setNom(String Nom);

	/** Accédez à la valeur de la colonne [Le nom de famille de la personne] (VARCHAR,Max:30) */
	String getNom();

	/** Modifiez la valeur de la colonne [Le prénom de la personne] (VARCHAR,Max:29) */
	void setPrenom(String Prenom);

	/** Accédez à la valeur de la colonne [Le prénom de la personne] (VARCHAR,Max:29) */
	String getPrenom();

	/** Modifiez la valeur de la colonne [Téléphone] (VARCHAR,Max:20) */
	void setTelephone(String Telephone);

	/** Accédez à la valeur de la colonne [Téléphone] (VARCHAR,Max:20) */
	String getTelephone();

	/** Modifiez la valeur de la colonne [Vrai si la rue est locale] (BOOLEAN,Max:0) */
	void setRueIsLocal(boolean RueIsLocal);

	/** Accédez à la valeur de la colonne [Vrai si la rue est locale] (BOOLEAN,Max:0) */
	boolean getRueIsLocal();

	/** Modifiez la valeur de la colonne [Vrai si l'adresse fournie ne correspond à aucune adresse connue] (BOOLEAN,Max:0) */
	void setAdresseInconnue(boolean AdresseInconnue);

	/** Accédez à la valeur de la colonne [Vrai si l'adresse fournie ne correspond à aucune adresse connue] (BOOLEAN,Max:0) */
	boolean getAdresseInconnue();

	/** Modifiez la valeur de la colonne [HORO:identifiant de l'agent qui a créé la donnée] (VARCHAR,Max:36) */
	void setHoroAgentCreation(String HoroAgentCreation);

	/** Accédez à la valeur de la colonne [HORO:identifiant de l'agent qui a créé la donnée] (VARCHAR,Max:36) */
	String getHoroAgentCreation();

	/** Modifiez la valeur de la colonne [HORO:identifiant de l'agent qui a modifié la donnée] (VARCHAR,Max:36) */
	void setHoroAgentModification(String HoroAgentModification);

	/** Accédez à la valeur de la colonne [HORO:identifiant de l'agent qui a modifié la donnée] (VARCHAR,Max:36) */
	String getHoroAgentModification();

	/** Modifiez la valeur de la colonne [HORO:date de création de la donnée.] (DATE,Max:0) */
	void setHoroDateCreation(Date HoroDateCreation);

	/** Accédez à la valeur de la colonne [HORO:date de création de la donnée.] (DATE,Max:0) */
	Date getHoroDateCreation();

	/** Modifiez la valeur de la colonne [HORO:date de dernière modification de la donnée.] (DATE,Max:0) */
	void setHoroDateModification(Date HoroDateModification);

	/** Accédez à la valeur de la colonne [HORO:date de dernière modification de la donnée.] (DATE,Max:0) */
	Date getHoroDateModification();

	/** Modifiez la valeur de la colonne [Email de l'OTV] (VARCHAR,Max:50) */
	void setEmail(String Email);

	/** Accédez à la valeur de la colonne [Email de l'OTV] (VARCHAR,Max:50) */
	String getEmail();

	/** Modifiez la valeur de la colonne [Fax de l'OTV] (VARCHAR,Max:20) */
	void setFax(String Fax);

	/** Accédez à la valeur de la colonne [Fax de l'OTV] (VARCHAR,Max:20) */
	String getFax();

	/** Modifiez la valeur de la colonne [Date de l'anonymisation] (DATE,Max:0) */
	void setDateAnonymisation(Date DateAnonymisation);

	/** Accédez à la valeur de la colonne [Date de l'anonymisation] (DATE,Max:0) */
	Date getDateAnonymisation();


	/**
	 * Returns a new IOtvIdentiteBean with the same column values as this identity. IdIdentite is
	 * the only key column, and it has no setter, so only setOID can change it. IdOtv,
	 * IdQualiteOtv, IdCivilite and IdRue are text ids of up to 36 characters. CodePays has a limit
	 * of 2 characters, the same width as the CODE_PAYS key of PAYS. CodePostal has a limit of 5
	 * characters and Prenom a limit of 29. RueIsLocal and AdresseInconnue are primitive booleans,
	 * so their getters cannot return null and always give true or false. DateAnonymisation holds
	 * the date this identity was anonymised. The HORO columns record the agent and the time of
	 * creation and of the last change.
	 */
	public IOtvIdentiteBean copy();
}
