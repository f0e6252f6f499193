/*
 * Describes a bean for table BS_CONSIGNE_POINT_ECOLE: each Column constant names one column with
 * its type and text limit, and a getter and setter pair carries that column's String value.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IBsConsignePointEcoleBean extends IBean{
	
	/** Identifiant */
	Column IdConsigne = new Column("BS_CONSIGNE_POINT_ECOLE","ID_CONSIGNE", DataType.STRING,true).setTextLimit(36);
	
	/**
	 * Unlike IdConsigne, this column passes false as the fourth Column argument.
	 */
	Column IdEtablissement = new Column("BS_CONSIGNE_POINT_ECOLE","ID_ETABLISSEMENT", DataType.STRING,false).setTextLimit(36);
	
	void setOID(OID oid);
	
	/** Identifiant */
	public void setIdConsigne(String value);
	
	/** Identifiant */
	public String getIdConsigne();
	
	public void setIdEtablissement(String value);
	
	public String getIdEtablissement();
	
	public IBsConsignePointEcoleBean copy();
	
}
