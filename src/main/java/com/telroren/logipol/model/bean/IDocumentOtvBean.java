/*
 * Declares a DOCUMENT_OTV row pairing ID_OTV with ID_DOCUMENT, both 36-character STRING columns
 * flagged true. ID_OTV has a setter; ID_DOCUMENT is exposed only through its getter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentOtvBean extends IBean {
	static final Column IdOtv = new Column("DOCUMENT_OTV", "ID_OTV", DataType.STRING, true).setTextLimit(36);
	static final Column IdDocument = new Column("DOCUMENT_OTV", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	void setIdOtv(String idOtv);

	String getIdOtv();

	String getIdDocument();

	IDocumentOtvBean copy();
}
