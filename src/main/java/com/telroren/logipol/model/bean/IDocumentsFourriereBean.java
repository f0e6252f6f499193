/*
 * Declares a DOCUMENTS_FOURRIERE row linking ID_DOCUMENT and ID_REGISTRE_FOURRIERE, two
 * 36-character STRING columns both flagged true. ID_REGISTRE_FOURRIERE has a setter; ID_DOCUMENT
 * has only a getter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentsFourriereBean extends IBean {
	static final Column IdDocument = new Column("DOCUMENTS_FOURRIERE", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);
	static final Column IdRegistreFourriere = new Column("DOCUMENTS_FOURRIERE", "ID_REGISTRE_FOURRIERE", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	String getIdDocument();

	void setIdRegistreFourriere(String idRegistreFourriere);

	String getIdRegistreFourriere();

	IDocumentsFourriereBean copy();
}
