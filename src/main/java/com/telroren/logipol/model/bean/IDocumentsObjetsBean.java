/*
 * Declares a DOCUMENTS_OBJETS row pairing ID_OBJET with ID_DOCUMENT, both 36-character STRING
 * columns flagged true. ID_OBJET can be set; ID_DOCUMENT is read-only here, and copy returns this
 * same type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentsObjetsBean extends IBean {
	static final Column IdObjet = new Column("DOCUMENTS_OBJETS", "ID_OBJET", DataType.STRING, true).setTextLimit(36);
	static final Column IdDocument = new Column("DOCUMENTS_OBJETS", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	void setIdObjet(String idObjet);

	String getIdObjet();

	String getIdDocument();

	IDocumentsObjetsBean copy();
}
