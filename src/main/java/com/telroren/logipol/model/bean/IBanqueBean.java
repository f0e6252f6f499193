/*
 * Describes one row of the BANQUE table: a 36-character id, a LIBELLE of up to 70 characters and
 * an ACTIF flag. Unlike the ARR_ tables, it has no audit columns.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * IBanqueBean Interface
 * 
 * Liste des banques
 *
 */
public interface IBanqueBean extends IBean {

	/**
	 * This is the only column built with true. It is readable through getIdBanque, and setOID is
	 * the only setter that is not tied to a column.
	 */
	public static final Column IdBanque = new Column("BANQUE", "ID_BANQUE", DataType.STRING, true).setTextLimit(36);
	public static final Column Libelle = new Column("BANQUE", "LIBELLE", DataType.STRING, false).setTextLimit(70);
	public static final Column Actif = new Column("BANQUE", "ACTIF", DataType.BOOLEAN, false);

	public void setOID(OID oid);

	public String getIdBanque();

	public void setLibelle(String libelle);

	public String getLibelle();

	public void setActif(boolean actif);

	public boolean getActif();

	public IBanqueBean copy();
}
