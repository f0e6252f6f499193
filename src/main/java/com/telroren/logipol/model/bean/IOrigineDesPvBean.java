/*
 * Declares the shape of one ORIGINE_DES_PV row: an identifier, a label of at most 30 characters
 * and an active flag, with accessors typed after each DataType.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IOrigineDesPvBean extends IBean
{

	/**
	 * Only the identifier passes true as the fourth argument; it has a getter but no setter, with
	 * setOID declared instead.
	 */
	public static final Column	IdOriginePv					= new Column("ORIGINE_DES_PV", "ID_ORIGINE_PV", DataType.STRING, true).setTextLimit(36);
	public static final Column	Libelle						= new Column("ORIGINE_DES_PV", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	public static final Column	Actif						= new Column("ORIGINE_DES_PV", "ACTIF", DataType.BOOLEAN, false);

	public void setOID(OID value);

	public String getIdOriginePv();

	public void setLibelle(String value);

	public String getLibelle();

	/**
	 * Actif uses primitive boolean, so it cannot be null.
	 */
	public void setActif(boolean value);

	public boolean getActif();

	public IOrigineDesPvBean copy();
}
