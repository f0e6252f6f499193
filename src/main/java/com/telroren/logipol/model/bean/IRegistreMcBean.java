/*
 * Maps rows of REGISTRE_MC through four Column constants and their accessors, with copy returning
 * this interface type. Only IdRegistreMc passes true as the fourth Column argument.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRegistreMcBean extends IBean
{

	// Columns definition
	public static final Column IdRegistreMc = new Column("REGISTRE_MC", "ID_REGISTRE_MC", DataType.STRING, true).setTextLimit(36);
	public static final Column Libelle = new Column("REGISTRE_MC", "LIBELLE", DataType.STRING, false).setTextLimit(100);
	public static final Column Actif = new Column("REGISTRE_MC", "ACTIF", DataType.BOOLEAN, false);
	public static final Column TypeMc = new Column("REGISTRE_MC", "TYPE_MC", DataType.LONG, false);

	// Setters and Getters definition
	void setOID(OID value);

	/**
	 * No setter is declared for the flagged IdRegistreMc, so code typed against this interface can
	 * only read it.
	 */
	String getIdRegistreMc();

	void setLibelle(String value);
	String getLibelle();

	void setActif(boolean value);
	boolean getActif();

	/**
	 * TypeMc is a LONG column exposed as a primitive long, so the accessors cannot carry null and
	 * the column has no text limit.
	 */
	void setTypeMc(long value);
	long getTypeMc();

	// Method to get a copy of the bean
	public IRegistreMcBean copy();

}
