/*
 * Declares the columns and accessors for a row of table PLA_TYPE_PLAGE_HORAIRE. Each Column
 * constant is built by chaining setTextLimit on a new Column, so the field holds the Column that
 * call returns. The accessor pairs mirror the five columns one for one, and copy() returns the
 * same interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IPlaTypePlageHoraireBean extends IBean {
	static final Column IdTypePlageHoraire = new Column("PLA_TYPE_PLAGE_HORAIRE", "ID_TYPE_PLAGE_HORAIRE", DataType.STRING, true).setTextLimit(36);
	static final Column Libelle = new Column("PLA_TYPE_PLAGE_HORAIRE", "LIBELLE", DataType.STRING, false).setTextLimit(70);
	static final Column Actif = new Column("PLA_TYPE_PLAGE_HORAIRE", "ACTIF", DataType.BOOLEAN, false);
	/**
	 * COEFFICIENT is the only DOUBLE column in the document; its accessors use primitive double,
	 * so no null can pass through them.
	 */
	static final Column Coefficient = new Column("PLA_TYPE_PLAGE_HORAIRE", "COEFFICIENT", DataType.DOUBLE, false);
	/**
	 * COULEUR_THEME is capped at 20 characters, unlike the 70 allowed for LIBELLE.
	 */
	static final Column CouleurTheme = new Column("PLA_TYPE_PLAGE_HORAIRE", "COULEUR_THEME", DataType.STRING, false).setTextLimit(20);

	void setOID(OID oid);

	String getIdTypePlageHoraire();

	void setLibelle(String value);
	String getLibelle();

	void setActif(boolean value);
	boolean getActif();

	void setCoefficient(double value);
	double getCoefficient();

	void setCouleurTheme(String value);
	String getCouleurTheme();

	IPlaTypePlageHoraireBean copy();
}
