/*
 * Declares a DOCUMENTS_CHIENS row pairing ID_CHIEN with ID_DOCUMENT, both 36-character STRING
 * columns flagged true. ID_CHIEN can be set; ID_DOCUMENT can only be read, and copy returns this
 * same type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentsChiensBean extends IBean {
	static final Column IdChien = new Column("DOCUMENTS_CHIENS", "ID_CHIEN", DataType.STRING, true).setTextLimit(36);
	static final Column IdDocument = new Column("DOCUMENTS_CHIENS", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	void setIdChien(String idChien);

	String getIdChien();

	String getIdDocument();

	IDocumentsChiensBean copy();
}
