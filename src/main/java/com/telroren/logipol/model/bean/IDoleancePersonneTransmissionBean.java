/*
 * Maps the DOLEANCE_PERSONNE_TRANSMISSION table onto a bean: an identifier assigned through
 * setOID, a service reference by ID_SERVICE_TRANSMITION, a single name field, and an ACTIF flag.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDoleancePersonneTransmissionBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdPersonneTransmission = new Column("DOLEANCE_PERSONNE_TRANSMISSION", "ID_PERSONNE_TRANSMISSION",
			DataType.STRING, true).setTextLimit(36);

	/**
	 * The column name ID_SERVICE_TRANSMITION is spelled the same as the identifier column of
	 * DOLEANCE_SERVICE_TRANSMISSION. Renaming one without the other leaves the two names out of
	 * step.
	 */
	public static final Column IdServiceTransmition = new Column("DOLEANCE_PERSONNE_TRANSMISSION", "ID_SERVICE_TRANSMITION", DataType.STRING, false).setTextLimit(36);

	/**
	 * NOM_PRENOM is a single 50-character field, whereas DOLEANCE_IDENTITE has separate NOM and
	 * PRENOM fields of 30 and 29 characters.
	 */
	public static final Column NomPrenom = new Column("DOLEANCE_PERSONNE_TRANSMISSION", "NOM_PRENOM", DataType.STRING, false).setTextLimit(50);

	public static final Column Actif = new Column("DOLEANCE_PERSONNE_TRANSMISSION", "ACTIF", DataType.BOOLEAN, false);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdPersonneTransmission();

	public void setIdServiceTransmition(String idServiceTransmition);

	public String getIdServiceTransmition();

	public void setNomPrenom(String nomPrenom);

	public String getNomPrenom();

	public void setActif(boolean actif);

	public boolean getActif();

	@Override
	public IDoleancePersonneTransmissionBean copy();
}
