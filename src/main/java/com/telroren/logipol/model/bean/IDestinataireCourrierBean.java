/*
 * Declares what one row of the DESTINATAIRE_COURRIER table looks like: one Column constant per
 * table column, and a typed getter for each column. Every column except ID_IDENTITE also has a
 * setter. Each constant carries the table name, column name, DataType and a flag that is true here
 * only for ID_IDENTITE; STRING columns also get a length cap through setTextLimit. setTextLimit
 * returns the Column, which is why it can be chained inside the initializer. Accessor types follow
 * the DataType: STRING maps to String, BOOLEAN to boolean and DATE to Date. setOID is the only
 * setter not named after a column, and copy yields another instance of this same interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDestinataireCourrierBean extends IBean {
	/**
	 * Interface fields are implicitly public, static and final. These Column objects are therefore
	 * built once, when the interface is initialised, and shared by every implementation and
	 * caller, for example as IDestinataireCourrierBean.Nom. The identifier-style columns here,
	 * like the two HORO_AGENT columns, are capped at 36 characters.
	 */
	static final Column IdIdentite = new Column("DESTINATAIRE_COURRIER", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
	static final Column CodePays = new Column("DESTINATAIRE_COURRIER", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
	static final Column IdCivilite = new Column("DESTINATAIRE_COURRIER", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
	static final Column IdRue = new Column("DESTINATAIRE_COURRIER", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	static final Column NumVoie = new Column("DESTINATAIRE_COURRIER", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	static final Column LibelleVoie = new Column("DESTINATAIRE_COURRIER", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	static final Column ComplementAdresse = new Column("DESTINATAIRE_COURRIER", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	static final Column CodePostal = new Column("DESTINATAIRE_COURRIER", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	static final Column Ville = new Column("DESTINATAIRE_COURRIER", "VILLE", DataType.STRING, false).setTextLimit(50);
	static final Column Nom = new Column("DESTINATAIRE_COURRIER", "NOM", DataType.STRING, false).setTextLimit(30);
	static final Column Prenom = new Column("DESTINATAIRE_COURRIER", "PRENOM", DataType.STRING, false).setTextLimit(29);
	static final Column Telephone = new Column("DESTINATAIRE_COURRIER", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * The BOOLEAN columns RUE_IS_LOCAL, ADRESSE_INCONNUE and PARTAGE get no setTextLimit call, and
	 * neither do the DATE columns. Only STRING columns in this table carry a length cap.
	 */
	static final Column RueIsLocal = new Column("DESTINATAIRE_COURRIER", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
	static final Column AdresseInconnue = new Column("DESTINATAIRE_COURRIER", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
	static final Column HoroAgentCreation = new Column("DESTINATAIRE_COURRIER", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("DESTINATAIRE_COURRIER", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroDateCreation = new Column("DESTINATAIRE_COURRIER", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("DESTINATAIRE_COURRIER", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	static final Column Fax = new Column("DESTINATAIRE_COURRIER", "FAX", DataType.STRING, false).setTextLimit(20);
	static final Column Email = new Column("DESTINATAIRE_COURRIER", "EMAIL", DataType.STRING, false).setTextLimit(100);
	static final Column Partage = new Column("DESTINATAIRE_COURRIER", "PARTAGE", DataType.BOOLEAN, false);
	static final Column DateAnonymisation = new Column("DESTINATAIRE_COURRIER", "DATE_ANONYMISATION", DataType.DATE, false);

	void setOID(OID oid);

	/**
	 * No setIdIdentite is declared, unlike every other column of this table, so this value can
	 * only be read through the interface.
	 */
	String getIdIdentite();

	void setCodePays(String codePays);

	String getCodePays();

	void setIdCivilite(String idCivilite);

	String getIdCivilite();

	void setIdRue(String idRue);

	String getIdRue();

	void setNumVoie(String numVoie);

	String getNumVoie();

	void setLibelleVoie(String libelleVoie);

	String getLibelleVoie();

	void setComplementAdresse(String complementAdresse);

	String getComplementAdresse();

	void setCodePostal(String codePostal);

	String getCodePostal();

	void setVille(String ville);

	String getVille();

	void setNom(String nom);

	String getNom();

	void setPrenom(String prenom);

	String getPrenom();

	void setTelephone(String telephone);

	String getTelephone();

	/**
	 * This is a primitive boolean in both directions, so getRueIsLocal never returns null and the
	 * setter cannot take null. The same holds for AdresseInconnue and Partage.
	 */
	void setRueIsLocal(boolean rueIsLocal);

	boolean getRueIsLocal();

	void setAdresseInconnue(boolean adresseInconnue);

	boolean getAdresseInconnue();

	void setHoroAgentCreation(String horoAgentCreation);

	String getHoroAgentCreation();

	void setHoroAgentModification(String horoAgentModification);

	String getHoroAgentModification();

	void setHoroDateCreation(Date horoDateCreation);

	Date getHoroDateCreation();

	void setHoroDateModification(Date horoDateModification);

	Date getHoroDateModification();

	void setFax(String fax);

	String getFax();

	void setEmail(String email);

	String getEmail();

	void setPartage(boolean partage);

	boolean getPartage();

	void setDateAnonymisation(Date dateAnonymisation);

	Date getDateAnonymisation();

	/**
	 * The return type is covariant: implementations must hand back an IDestinataireCourrierBean,
	 * so callers get the bean type without a cast.
	 */
	IDestinataireCourrierBean copy();
}
