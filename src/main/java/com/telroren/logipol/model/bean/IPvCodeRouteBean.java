/*
 * Declares the columns and accessors for a row of table PV_CODE_ROUTE, keyed by ID_PV and holding
 * three further 36-character id strings. Each column has one getter and setter pair.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IPvCodeRouteBean extends IBean {
	static final Column IdPv = new Column("PV_CODE_ROUTE", "ID_PV", DataType.STRING, true).setTextLimit(36);
	static final Column IdCertificatImmatriculation = new Column("PV_CODE_ROUTE", "ID_CERTIFICAT_IMMATRICULATION", DataType.STRING, false).setTextLimit(36);
	static final Column IdContratAssurance = new Column("PV_CODE_ROUTE", "ID_CONTRAT_ASSURANCE", DataType.STRING, false).setTextLimit(36);
	static final Column IdPermisDeConduire = new Column("PV_CODE_ROUTE", "ID_PERMIS_DE_CONDUIRE", DataType.STRING, false).setTextLimit(36);

	void setOID(OID oid);

	/**
	 * Unlike the PLA_, POSTE and PROFIL beans, this interface declares a setter for its
	 * true-flagged id column as well as setOID.
	 */
	void setIdPv(String value);
	String getIdPv();

	void setIdCertificatImmatriculation(String value);
	String getIdCertificatImmatriculation();

	void setIdContratAssurance(String value);
	String getIdContratAssurance();

	void setIdPermisDeConduire(String value);
	String getIdPermisDeConduire();

	IPvCodeRouteBean copy();
}
