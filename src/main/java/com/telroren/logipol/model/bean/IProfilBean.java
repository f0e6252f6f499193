/*
 * Declares the columns and accessors for a row of table PROFIL: a label, two rights strings and
 * three boolean flags. Each Column constant carries its name, type and text limit, and each has
 * one getter and setter pair of the matching Java type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IProfilBean extends IBean {
	static final Column IdProfil = new Column("PROFIL", "ID_PROFIL", DataType.STRING, true).setTextLimit(36);
	static final Column LibelleProfil = new Column("PROFIL", "LIBELLE_PROFIL", DataType.STRING, false).setTextLimit(50);
	/**
	 * DROITS_ADMIN and DROITS_UTILISATION are plain strings capped at 20 and 50 characters;
	 * nothing on this interface parses or checks their content.
	 */
	static final Column DroitsAdmin = new Column("PROFIL", "DROITS_ADMIN", DataType.STRING, false).setTextLimit(20);
	static final Column DroitsUtilisation = new Column("PROFIL", "DROITS_UTILISATION", DataType.STRING, false).setTextLimit(50);
	static final Column Acces = new Column("PROFIL", "ACCES", DataType.BOOLEAN, false);
	static final Column AccesAdmin = new Column("PROFIL", "ACCES_ADMIN", DataType.BOOLEAN, false);
	static final Column Actif = new Column("PROFIL", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	/**
	 * Only a getter is declared for ID_PROFIL.
	 */
	String getIdProfil();

	void setLibelleProfil(String value);
	String getLibelleProfil();

	void setDroitsAdmin(String value);
	String getDroitsAdmin();

	void setDroitsUtilisation(String value);
	String getDroitsUtilisation();

	void setAcces(boolean value);
	boolean getAcces();

	void setAccesAdmin(boolean value);
	boolean getAccesAdmin();

	void setActif(boolean value);
	boolean getActif();

	IProfilBean copy();
}
