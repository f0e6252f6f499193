/*
 * Describes the SECTEUR table as two Columns, an identifier flagged true and a text of up to 30
 * characters, with matching accessors and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ISecteurBean extends IBean
{
	public final static Column IdSecteur = new Column("SECTEUR", "ID_SECTEUR", DataType.STRING, true).setTextLimit(36);
	public final static Column Secteur = new Column("SECTEUR", "SECTEUR", DataType.STRING, false).setTextLimit(30);

	void setOID(OID oid);

	/**
	 * The identifier can be read but not set as a string; setOID is the only other write method
	 * here.
	 */
	String getIdSecteur();

	void setSecteur(String secteur);

	String getSecteur();

	ISecteurBean copy();
}
