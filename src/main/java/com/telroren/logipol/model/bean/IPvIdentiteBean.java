/*
 * Declares the columns and accessors for a row of table PV_IDENTITE. The row links to a PV through
 * ID_PV and holds several reference ids, country codes, birth data, an address, contact fields,
 * four HORO_ audit columns and a DATE_ANONYMISATION date. Every Column constant has a matching
 * getter and setter except ID_IDENTITE, which has only a getter. Java types follow DataType:
 * STRING maps to String, DATE to java.util.Date and BOOLEAN to primitive boolean. Text limits
 * range from 2 for the country codes to 70 for the address lines.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IPvIdentiteBean extends IBean {
	/**
	 * ID_IDENTITE is the only column here built with true; ID_PV is built with false even though
	 * it has a setter.
	 */
	static final Column IdIdentite = new Column("PV_IDENTITE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
	static final Column IdPv = new Column("PV_IDENTITE", "ID_PV", DataType.STRING, false).setTextLimit(36);
	static final Column IdQualiteMc = new Column("PV_IDENTITE", "ID_QUALITE_MC", DataType.STRING, false).setTextLimit(36);
	/**
	 * Both CODE_PAYS and CODE_PAYS_NATIONALITE are limited to 2 characters.
	 */
	static final Column CodePays = new Column("PV_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
	static final Column IdCivilite = new Column("PV_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
	static final Column IdRue = new Column("PV_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	static final Column IdSituationDeFamille = new Column("PV_IDENTITE", "ID_SITUATION_DE_FAMILLE", DataType.STRING, false).setTextLimit(36);
	static final Column CodePaysNationalite = new Column("PV_IDENTITE", "CODE_PAYS_NATIONALITE", DataType.STRING, false).setTextLimit(2);
	static final Column Filiation = new Column("PV_IDENTITE", "FILIATION", DataType.STRING, false).setTextLimit(50);
	static final Column CommuneNaissance = new Column("PV_IDENTITE", "COMMUNE_NAISSANCE", DataType.STRING, false).setTextLimit(50);
	/**
	 * DATE_NAISSANCE and the DATE_NAISSANCE_INCONNUE flag are separate columns with separate
	 * setters; this interface does nothing to keep them consistent.
	 */
	static final Column DateNaissance = new Column("PV_IDENTITE", "DATE_NAISSANCE", DataType.DATE, false);
	static final Column Majeur = new Column("PV_IDENTITE", "MAJEUR", DataType.BOOLEAN, false);
	static final Column DateNaissanceInconnue = new Column("PV_IDENTITE", "DATE_NAISSANCE_INCONNUE", DataType.BOOLEAN, false);
	/**
	 * CP_NAISSANCE shares the 5-character limit of CODE_POSTAL.
	 */
	static final Column CpNaissance = new Column("PV_IDENTITE", "CP_NAISSANCE", DataType.STRING, false).setTextLimit(5);
	static final Column Profession = new Column("PV_IDENTITE", "PROFESSION", DataType.STRING, false).setTextLimit(50);
	static final Column HoroAgentCreation = new Column("PV_IDENTITE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("PV_IDENTITE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroDateCreation = new Column("PV_IDENTITE", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("PV_IDENTITE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	static final Column NumVoie = new Column("PV_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	static final Column LibelleVoie = new Column("PV_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	static final Column ComplementAdresse = new Column("PV_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	static final Column CodePostal = new Column("PV_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	static final Column Ville = new Column("PV_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);
	/**
	 * NOM allows 30 characters and PRENOM 29.
	 */
	static final Column Nom = new Column("PV_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);
	static final Column Prenom = new Column("PV_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);
	static final Column Telephone = new Column("PV_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * RUE_IS_LOCAL and ADRESSE_INCONNUE are stored beside ID_RUE and the free-text address
	 * columns, and each has its own independent setter.
	 */
	static final Column RueIsLocal = new Column("PV_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
	static final Column AdresseInconnue = new Column("PV_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
	static final Column Email = new Column("PV_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);
	static final Column Fax = new Column("PV_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(20);
	/**
	 * DATE_ANONYMISATION is an ordinary DATE column; nothing on this interface reacts when it is
	 * set.
	 */
	static final Column DateAnonymisation = new Column("PV_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);

	void setOID(OID oid);

	/**
	 * No setter is declared for ID_IDENTITE; setOID is the only other id-related method here.
	 */
	String getIdIdentite();

	void setIdPv(String value);
	String getIdPv();

	void setIdQualiteMc(String value);
	String getIdQualiteMc();

	void setCodePays(String value);
	String getCodePays();

	void setIdCivilite(String value);
	String getIdCivilite();

	void setIdRue(String value);
	String getIdRue();

	void setIdSituationDeFamille(String value);
	String getIdSituationDeFamille();

	void setCodePaysNationalite(String value);
	String getCodePaysNationalite();

	void setFiliation(String value);
	String getFiliation();

	void setCommuneNaissance(String value);
	String getCommuneNaissance();

	void setDateNaissance(Date value);
	Date getDateNaissance();

	void setMajeur(boolean value);
	boolean getMajeur();

	void setDateNaissanceInconnue(boolean value);
	boolean getDateNaissanceInconnue();

	void setCpNaissance(String value);
	String getCpNaissance();

	void setProfession(String value);
	String getProfession();

	void setHoroAgentCreation(String value);
	String getHoroAgentCreation();

	void setHoroAgentModification(String value);
	String getHoroAgentModification();

	void setHoroDateCreation(Date value);
	Date getHoroDateCreation();

	void setHoroDateModification(Date value);
	Date getHoroDateModification();

	void setNumVoie(String value);
	String getNumVoie();

	void setLibelleVoie(String value);
	String getLibelleVoie();

	void setComplementAdresse(String value);
	String getComplementAdresse();

	void setCodePostal(String value);
	String getCodePostal();

	void setVille(String value);
	String getVille();

	void setNom(String value);
	String getNom();

	void setPrenom(String value);
	String getPrenom();

	void setTelephone(String value);
	String getTelephone();

	void setRueIsLocal(boolean value);
	boolean getRueIsLocal();

	void setAdresseInconnue(boolean value);
	boolean getAdresseInconnue();

	void setEmail(String value);
	String getEmail();

	void setFax(String value);
	String getFax();

	void setDateAnonymisation(Date value);
	Date getDateAnonymisation();

	IPvIdentiteBean copy();
}
