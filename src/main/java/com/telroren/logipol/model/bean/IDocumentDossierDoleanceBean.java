/*
 * Declares a DOCUMENT_DOSSIER_DOLEANCE row pairing ID_DOCUMENT with ID_DOSSIER_DOLEANCE, both
 * 36-character STRING columns flagged true. ID_DOCUMENT has only a getter, while
 * ID_DOSSIER_DOLEANCE can be set. copy returns this same interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentDossierDoleanceBean extends IBean {
	static final Column IdDocument = new Column("DOCUMENT_DOSSIER_DOLEANCE", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);
	static final Column IdDossierDoleance = new Column("DOCUMENT_DOSSIER_DOLEANCE", "ID_DOSSIER_DOLEANCE", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	String getIdDocument();

	void setIdDossierDoleance(String idDossierDoleance);

	String getIdDossierDoleance();

	IDocumentDossierDoleanceBean copy();
}
