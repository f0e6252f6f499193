/*
 * Declares a DESTINATAIRE_DU_COURRIER row made of two STRING columns, ID_COURRIER and ID_IDENTITE.
 * Each is capped at 36 characters and flagged true. Unlike the other link beans, this one has a
 * setter for both columns.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDestinataireDuCourrierBean extends IBean {
	static final Column IdCourrier = new Column("DESTINATAIRE_DU_COURRIER", "ID_COURRIER", DataType.STRING, true).setTextLimit(36);
	static final Column IdIdentite = new Column("DESTINATAIRE_DU_COURRIER", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	void setIdCourrier(String idCourrier);

	String getIdCourrier();

	void setIdIdentite(String idIdentite);

	String getIdIdentite();

	IDestinataireDuCourrierBean copy();
}
