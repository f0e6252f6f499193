/*
 * Declares a DOCUMENTS_AGENTS row of two 36-character STRING columns, both flagged true. Here the
 * roles are reversed: ID_DOCUMENT is settable, and ID_AGENT is the column exposed only through a
 * getter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentsAgentsBean extends IBean {
	static final Column IdAgent = new Column("DOCUMENTS_AGENTS", "ID_AGENT", DataType.STRING, true).setTextLimit(36);
	static final Column IdDocument = new Column("DOCUMENTS_AGENTS", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	String getIdAgent();

	void setIdDocument(String idDocument);

	String getIdDocument();

	IDocumentsAgentsBean copy();
}
