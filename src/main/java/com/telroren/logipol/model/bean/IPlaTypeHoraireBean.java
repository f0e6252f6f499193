/*
 * Declares the columns and accessors for a row of table PLA_TYPE_HORAIRE. Each Column constant
 * pairs a column name with its DataType and, for strings, a text limit. The getters and setters
 * carry the matching values, and copy() returns a bean of the same interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IPlaTypeHoraireBean extends IBean {
	static final Column IdTypeHoraire = new Column("PLA_TYPE_HORAIRE", "ID_TYPE_HORAIRE", DataType.STRING, true).setTextLimit(36);
	static final Column Libelle = new Column("PLA_TYPE_HORAIRE", "LIBELLE", DataType.STRING, false).setTextLimit(70);
	static final Column Actif = new Column("PLA_TYPE_HORAIRE", "ACTIF", DataType.BOOLEAN, false);
	static final Column Comptage = new Column("PLA_TYPE_HORAIRE", "COMPTAGE", DataType.LONG, false);

	void setOID(OID oid);

	/**
	 * Only a getter is declared for the ID_TYPE_HORAIRE column, which is the one column built with
	 * true; no setter for it exists on this interface.
	 */
	String getIdTypeHoraire();

	void setLibelle(String value);
	String getLibelle();

	void setActif(boolean value);
	boolean getActif();

	void setComptage(long value);
	long getComptage();

	IPlaTypeHoraireBean copy();
}
