/*
 * Describes a bean for table BS_CONSIGNE_REPETITIVE holding two 36-character String columns, with
 * a getter and setter for each and a copy method typed to this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IBsConsigneRepetitiveBean extends IBean{

	/** Identifiant */
	Column IdConsigne = new Column("BS_CONSIGNE_REPETITIVE","ID_CONSIGNE", DataType.STRING,true).setTextLimit(36);

	/** Identifiant */
	Column IdConsigneCatalogue = new Column("BS_CONSIGNE_REPETITIVE","ID_CONSIGNE_CATALOGUE", DataType.STRING,false).setTextLimit(36);

	/**
	 * Both Column constants are interface fields, so they are built once and shared by every
	 * implementation.
	 */
	void setOID(OID oid);

	/** Identifiant */
	public void setIdConsigne(String value);

	/** Identifiant */
	public String getIdConsigne();

	/** Identifiant */
	public void setIdConsigneCatalogue(String value);

	/** Identifiant */
	public String getIdConsigneCatalogue();

	/**
	 * Returns this interface type, so a copy keeps the typed accessors without a cast.
	 */
	public IBsConsigneRepetitiveBean copy();

}
