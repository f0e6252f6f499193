/*
 * Declares a DOCUMENTS_PV row pairing ID_PV with ID_DOCUMENT, both 36-character STRING columns
 * flagged true. ID_PV can be set; ID_DOCUMENT is read-only here.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentsPvBean extends IBean {
	static final Column IdPv = new Column("DOCUMENTS_PV", "ID_PV", DataType.STRING, true).setTextLimit(36);
	static final Column IdDocument = new Column("DOCUMENTS_PV", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	void setIdPv(String idPv);

	String getIdPv();

	String getIdDocument();

	IDocumentsPvBean copy();
}
