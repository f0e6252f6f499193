/*
 * Declares a DOCUMENTS_MC row pairing ID_MC with ID_DOCUMENT, both 36-character STRING columns
 * flagged true. ID_MC can be set; ID_DOCUMENT is read-only here.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentsMcBean extends IBean {
	static final Column IdMc = new Column("DOCUMENTS_MC", "ID_MC", DataType.STRING, true).setTextLimit(36);
	static final Column IdDocument = new Column("DOCUMENTS_MC", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	void setIdMc(String idMc);

	String getIdMc();

	String getIdDocument();

	IDocumentsMcBean copy();
}
