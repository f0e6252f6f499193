/*
 * Declares the shape of one ORIGINE_DOLEANCE row: an identifier, a label limited to 30 characters
 * and an active flag, each exposed through accessors typed after its DataType.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IOrigineDoleanceBean extends IBean
{

	/**
	 * Only this constant passes true as the fourth argument; the identifier is readable but has no
	 * setter, and setOID is declared instead.
	 */
	public static final Column	IdOrigineDoleance			= new Column("ORIGINE_DOLEANCE", "ID_ORIGINE_DOLEANCE", DataType.STRING, true).setTextLimit(36);
	public static final Column	Libelle						= new Column("ORIGINE_DOLEANCE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	public static final Column	Actif						= new Column("ORIGINE_DOLEANCE", "ACTIF", DataType.BOOLEAN, false);

	public void setOID(OID value);

	public String getIdOrigineDoleance();

	public void setLibelle(String value);

	public String getLibelle();

	/**
	 * Actif is a primitive boolean, so it has no null state.
	 */
	public void setActif(boolean value);

	public boolean getActif();

	public IOrigineDoleanceBean copy();
}
