/*
 * Declares the shape of one ORIGINE_MAIN_COURANTE row: an identifier, a label of up to 30
 * characters and an active flag, each with accessors whose Java types follow the Column's
 * DataType.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IOrigineMainCouranteBean extends IBean
{

	/**
	 * Only this constant passes true as the fourth argument; it is read by getIdOrigineMc and has
	 * no setter, while setOID is declared.
	 */
	public static final Column	IdOrigineMc					= new Column("ORIGINE_MAIN_COURANTE", "ID_ORIGINE_MC", DataType.STRING, true).setTextLimit(36);
	public static final Column	Libelle						= new Column("ORIGINE_MAIN_COURANTE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	public static final Column	Actif						= new Column("ORIGINE_MAIN_COURANTE", "ACTIF", DataType.BOOLEAN, false);

	public void setOID(OID value);

	public String getIdOrigineMc();

	public void setLibelle(String value);

	public String getLibelle();

	/**
	 * Actif is a primitive boolean, so the bean always holds true or false for it.
	 */
	public void setActif(boolean value);

	public boolean getActif();

	public IOrigineMainCouranteBean copy();
}
