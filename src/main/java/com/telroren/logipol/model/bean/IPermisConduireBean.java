package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Permis de conduire<p>
 */
public interface IPermisConduireBean extends IBean {

	/** Colonne [Clé primaire] (VARCHAR,Max:36) */
	Column IdPermisDeConduire = new Column("PERMIS_CONDUIRE","ID_PERMIS_DE_CONDUIRE",DataType.STRING,true).setTextLimit(36);

	/** Colonne [Identifiant de la catégorie de permis] (VARCHAR,Max:36) */
	Column IdCatPermis = new Column("PERMIS_CONDUIRE","ID_CAT_PERMIS",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Le département où est délivré le permis de conduire.] (VARCHAR,Max:36) */
	Column IdDepartement = new Column("PERMIS_CONDUIRE","ID_DEPARTEMENT",DataType.STRING,false).setTextLimit(36);

	/** Colonne [HORO:identifiant de l'agent qui a créé la donnée] (VARCHAR,Max:36) */
	Column HoroAgentCreation = new Column("PERMIS_CONDUIRE","HORO_AGENT_CREATION",DataType.STRING,false).setTextLimit(36);

	/** Colonne [HORO:identifiant de l'agent qui a modifié la donnée] (VARCHAR,Max:36) */
	Column HoroAgentModification = new Column("PERMIS_CONDUIRE","HORO_AGENT_MODIFICATION",DataType.STRING,false).setTextLimit(36);

	/** Colonne [HORO:date de création de la donnée.] (DATE,Max:0) */
	Column HoroDateCreation = new Column("PERMIS_CONDUIRE","HORO_DATE_CREATION",DataType.DATE,false);

	/** Colonne [HORO:date de dernière modification de la donnée.] (DATE,Max:0) */
	Column HoroDateModification = new Column("PERMIS_CONDUIRE","HORO_DATE_MODIFICATION",DataType.DATE,false);

	/** Colonne [Numéro du permis de conduire] (VARCHAR,Max:20) */
	Column PermisNumero = new Column("PERMIS_CONDUIRE","PERMIS_NUMERO",DataType.STRING,false).setTextLimit(20);

	/** Colonne [Date d'obtention du permis de conduire.] (DATE,Max:0) */
	Column PermisDateObtention = new Column("PERMIS_CONDUIRE","PERMIS_DATE_OBTENTION",DataType.DATE,false);

	/** Colonne [Date de début de la validité du permis] (DATE,Max:0) */
	Column PermisValideDebut = new Column("PERMIS_CONDUIRE","PERMIS_VALIDE_DEBUT",DataType.DATE,false);

	/** Colonne [Date de fin de validité du permis] (DATE,Max:0) */
	Column PermisValideFin = new Column("PERMIS_CONDUIRE","PERMIS_VALIDE_FIN",DataType.DATE,false);

	/** Colonne [Information textuelle concernant les restrictions du permis de conduire] (VARCHAR,Max:200) */
	Column PermisRestriction = new Column("PERMIS_CONDUIRE","PERMIS_RESTRICTION",DataType.STRING,false).setTextLimit(200);

	/** Colonne [Vrai si il s'agit d'un permis étranger] (BOOLEAN,Max:0) */
	Column PermisEtranger = new Column("PERMIS_CONDUIRE","PERMIS_ETRANGER",DataType.BOOLEAN,false);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Clé primaire] (VARCHAR,Max:36) */
	String getIdPermisDeConduire();

	/** Modifiez la valeur de la colonne [Identifiant de la catégorie de permis] (VARCHAR,Max:36) */
	void setIdCatPermis(String IdCatPermis);

	/** Accédez à la valeur de la colonne [Identifiant de la catégorie de permis] (VARCHAR,Max:36) */
	String getIdCatPermis();

	/** Modifiez la valeur de la colonne [Le département où est délivré le permis de conduire.] (VARCHAR,Max:36) */
	void setIdDepartement(String IdDepartement);

	/** Accédez à la valeur de la colonne [Le département où est délivré le permis de conduire.] (VARCHAR,Max:36) */
	String getIdDepartement();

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

	/** Modifiez la valeur de la colonne [Numéro du permis de conduire] (VARCHAR,Max:20) */
	void setPermisNumero(String PermisNumero);

	/** Accédez à la valeur de la colonne [Numéro du permis de conduire] (VARCHAR,Max:20) */
	String getPermisNumero();

	/** Modifiez la valeur de la colonne [Date d'obtention du permis de conduire.] (DATE,Max:0) */
	void setPermisDateObtention(Date PermisDateObtention);

	/** Accédez à la valeur de la colonne [Date d'obtention du permis de conduire.] (DATE,Max:0) */
	Date getPermisDateObtention();

	/** Modifiez la valeur de la colonne [Date de début de la validité du permis] (DATE,Max:0) */
	void setPermisValideDebut(Date PermisValideDebut);

	/** Accédez à la valeur de la colonne [Date de début de la validité du permis] (DATE,Max:0) */
	Date getPermisValideDebut();

	/** Modifiez la valeur de la colonne [Date de fin de validité du permis] (DATE,Max:0) */
	void setPermisValideFin(Date PermisValideFin);

	/** Accédez à la valeur de la colonne [Date de fin de validité du permis] (DATE,Max:0) */
	Date getPermisValideFin();

	/** Modifiez la valeur de la colonne [Information textuelle concernant les restrictions du permis de conduire] (VARCHAR,Max:200) */
	void setPermisRestriction(String PermisRestriction);

	/** Accédez à la valeur de la colonne [Information textuelle concernant les restrictions du permis de conduire] (VARCHAR,Max:200) */
	String getPermisRestriction();

	/** Modifiez la valeur de la colonne [Vrai si il s'agit d'un permis étranger] (BOOLEAN,Max:0) */
	void setPermisEtranger(boolean PermisEtranger);

	/** Accédez à la valeur de la colonne [Vrai si il s'agit d'un permis étranger] (BOOLEAN,Max:0) */
	boolean getPermisEtranger();


	/**
	 * Returns a new IPermisConduireBean with the same column values as this licence.
	 * IdPermisDeConduire is the key and has no setter. IdCatPermis and IdDepartement are text ids
	 * of up to 36 characters. PermisValideDebut and PermisValideFin mark the start and end of the
	 * validity period. The interface does not check that the start falls before the end.
	 * PermisEtranger is a primitive boolean, so its getter cannot return null. PermisNumero is
	 * limited to 20 characters and PermisRestriction to 200. The HORO columns record the agent and
	 * the time of creation and of the last change.
	 */
	public IPermisConduireBean copy();
}
