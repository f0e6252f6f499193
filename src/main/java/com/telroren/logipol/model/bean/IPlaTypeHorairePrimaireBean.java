/*
 * Declares the columns and accessors for a row of table PLA_TYPE_HORAIRE_PRIMAIRE: an id, a label
 * limited to 70 characters and an active flag, each named by a shared Column constant and read or
 * written through a getter and setter pair.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IPlaTypeHorairePrimaireBean extends IBean {
	static final Column IdTypeHorairePrim = new Column("PLA_TYPE_HORAIRE_PRIMAIRE", "ID_TYPE_HORAIRE_PRIM", DataType.STRING, true).setTextLimit(36);
	static final Column Libelle = new Column("PLA_TYPE_HORAIRE_PRIMAIRE", "LIBELLE", DataType.STRING, false).setTextLimit(70);
	static final Column Actif = new Column("PLA_TYPE_HORAIRE_PRIMAIRE", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	/**
	 * The id column has a getter but no setter here; setOID is the only other id-related method
	 * declared.
	 */
	String getIdTypeHorairePrim();

	void setLibelle(String value);
	String getLibelle();

	void setActif(boolean value);
	boolean getActif();

	IPlaTypeHorairePrimaireBean copy();
}
