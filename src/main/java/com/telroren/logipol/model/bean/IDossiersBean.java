/*
 * Maps the DOSSIERS table onto a bean with three columns: ID_DOSSIER, assigned through setOID and
 * only read here, a 20-character IDENTIFIANT, and a DATE_DOSSIER date.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDossiersBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdDossier = new Column("DOSSIERS", "ID_DOSSIER",
			DataType.STRING, true).setTextLimit(36);

	/**
	 * IDENTIFIANT and DATE_DOSSIER carry the same names, types and limits as in
	 * DOSSIER_BRUIT_DOMESTIQUE.
	 */
	public static final Column Identifiant = new Column("DOSSIERS", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);

	public static final Column DateDossier = new Column("DOSSIERS", "DATE_DOSSIER", DataType.DATE, false);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdDossier();

	public void setIdentifiant(String identifiant);

	public String getIdentifiant();

	public void setDateDossier(Date dateDossier);

	public Date getDateDossier();

	@Override
	public IDossiersBean copy();
}
