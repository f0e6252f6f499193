/*
 * Declares the shape of one ORIGINE_PROCEDURE_FOURRIERE row: an identifier, a label limited to 30
 * characters and an active flag, exposed through accessors typed after each column's DataType.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IOrigineProcedureFourriereBean extends IBean
{

	/**
	 * Only this constant passes true as the fourth argument; getIdOrigineFourriere reads it, no
	 * setter exists, and setOID is declared in its place.
	 */
	public static final Column	IdOrigineFourriere			= new Column("ORIGINE_PROCEDURE_FOURRIERE", "ID_ORIGINE_FOURRIERE", DataType.STRING, true).setTextLimit(36);
	public static final Column	Libelle						= new Column("ORIGINE_PROCEDURE_FOURRIERE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	public static final Column	Actif						= new Column("ORIGINE_PROCEDURE_FOURRIERE", "ACTIF", DataType.BOOLEAN, false);

	public void setOID(OID value);

	public String getIdOrigineFourriere();

	public void setLibelle(String value);

	public String getLibelle();

	/**
	 * Actif is a primitive boolean, so it cannot be null, and copy below returns this same
	 * interface type.
	 */
	public void setActif(boolean value);

	public boolean getActif();

	public IOrigineProcedureFourriereBean copy();
}
