/*
 * Describes a bean for table CHIEN_CATEGORIE_1 whose only column, ID_CHIEN, is a 36-character
 * String flagged true and both readable and settable.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IChienCategorie1Bean extends IBean{
	
	/** Identifiant */
	Column IdChien = new Column("CHIEN_CATEGORIE_1","ID_CHIEN", DataType.STRING,true).setTextLimit(36);
	
	void setOID(OID oid);
	
	/** Identifiant */
	public void setIdChien(String value);
	
	/** Identifiant */
	public String getIdChien();
	
	public IChienCategorie1Bean copy();
	
}
