/*
 * Declares a DOCUMENTS_ETABLISSEMENT row linking ID_DOCUMENT and ID_ETABLISSEMENT, two
 * 36-character STRING columns both flagged true. ID_ETABLISSEMENT has a setter; ID_DOCUMENT has
 * only a getter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDocumentsEtablissementBean extends IBean {
	static final Column IdDocument = new Column("DOCUMENTS_ETABLISSEMENT", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);
	static final Column IdEtablissement = new Column("DOCUMENTS_ETABLISSEMENT", "ID_ETABLISSEMENT", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	String getIdDocument();

	void setIdEtablissement(String idEtablissement);

	String getIdEtablissement();

	IDocumentsEtablissementBean copy();
}
