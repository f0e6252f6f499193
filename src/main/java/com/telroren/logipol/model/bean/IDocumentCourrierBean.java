/*
 * Declares a DOCUMENT_COURRIER row linking ID_DOCUMENT and ID_COURRIER, two STRING columns capped
 * at 36 characters and both flagged true. Only ID_COURRIER has a setter; ID_DOCUMENT can only be
 * read here, and copy returns this same type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentCourrierBean extends IBean {
	static final Column IdDocument = new Column("DOCUMENT_COURRIER", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);
	static final Column IdCourrier = new Column("DOCUMENT_COURRIER", "ID_COURRIER", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	String getIdDocument();

	void setIdCourrier(String idCourrier);

	String getIdCourrier();

	IDocumentCourrierBean copy();
}
