/*
 * Declares what one DOCUMENTS row looks like: Column constants giving table, name, DataType and
 * text caps, each with typed accessors. Two columns carry the true flag, ID_DOCUMENT and the LONG
 * column VERSION_DOCUMENT, and neither has a setter. The BINARY column DOCUMENT is returned as a
 * Blob, also with no setter. The remaining columns have get/set pairs.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDocumentsBean extends IBean {
	static final Column IdDocument = new Column("DOCUMENTS", "ID_DOCUMENT", DataType.STRING, true).setTextLimit(36);
	static final Column HoroAgentCreation = new Column("DOCUMENTS", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("DOCUMENTS", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroDateCreation = new Column("DOCUMENTS", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("DOCUMENTS", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * Flagged true even though it is not an identifier column. It is exposed as a primitive long
	 * with no setter, so getVersionDocument never returns null.
	 */
	static final Column VersionDocument = new Column("DOCUMENTS", "VERSION_DOCUMENT", DataType.LONG, true);
	static final Column Nom = new Column("DOCUMENTS", "NOM", DataType.STRING, false).setTextLimit(200);
	static final Column TypeDocument = new Column("DOCUMENTS", "TYPE_DOCUMENT", DataType.STRING, false).setTextLimit(20);
	/**
	 * BINARY maps to the Blob returned by getDocument. No length cap and no setter are declared,
	 * so this interface gives callers no way to replace the content.
	 */
	static final Column Document = new Column("DOCUMENTS", "DOCUMENT", DataType.BINARY, false);

	void setOID(OID oid);

	String getIdDocument();

	void setHoroAgentCreation(String horoAgentCreation);

	String getHoroAgentCreation();

	void setHoroAgentModification(String horoAgentModification);

	String getHoroAgentModification();

	void setHoroDateCreation(Date horoDateCreation);

	Date getHoroDateCreation();

	void setHoroDateModification(Date horoDateModification);

	Date getHoroDateModification();

	public long getVersionDocument();

	void setNom(String nom);

	String getNom();

	void setTypeDocument(String typeDocument);

	String getTypeDocument();

	Blob getDocument();

	IDocumentsBean copy();
}
