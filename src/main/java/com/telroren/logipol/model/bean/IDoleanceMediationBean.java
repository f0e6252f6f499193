/*
 * Maps the DOLEANCE_MEDIATION table, in which a row references a doleance, a mediator and a place
 * through 36-character identifier columns, with a DATE column and a text report. The row's own
 * identifier has only a getter and is assigned through setOID. copy returns this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDoleanceMediationBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdMediationDoleance = new Column("DOLEANCE_MEDIATION", "ID_MEDIATION_DOLEANCE",
			DataType.STRING, true).setTextLimit(36);

	public static final Column IdMediateur = new Column("DOLEANCE_MEDIATION", "ID_MEDIATEUR", DataType.STRING, false).setTextLimit(36);

	/**
	 * ID_LIEU_MEDIATION has the same name and 36-character limit as the identifier column of
	 * DOLEANCE_LIEU_MEDIATION.
	 */
	public static final Column IdLieuMediation = new Column("DOLEANCE_MEDIATION", "ID_LIEU_MEDIATION", DataType.STRING, false).setTextLimit(36);

	public static final Column IdDoleance = new Column("DOLEANCE_MEDIATION", "ID_DOLEANCE", DataType.STRING, false).setTextLimit(36);

	public static final Column DateMediation = new Column("DOLEANCE_MEDIATION", "DATE_MEDIATION", DataType.DATE, false);

	/**
	 * COMPTE_RENDU allows 4000 characters, the largest limit in this table.
	 */
	public static final Column CompteRendu = new Column("DOLEANCE_MEDIATION", "COMPTE_RENDU", DataType.STRING, false).setTextLimit(4000);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdMediationDoleance();

	public void setIdMediateur(String idMediateur);

	public String getIdMediateur();

	public void setIdLieuMediation(String idLieuMediation);

	public String getIdLieuMediation();

	public void setIdDoleance(String idDoleance);

	public String getIdDoleance();

	public void setDateMediation(Date dateMediation);

	public Date getDateMediation();

	public void setCompteRendu(String compteRendu);

	public String getCompteRendu();

	@Override
	public IDoleanceMediationBean copy();
}
