/*
 * Describes a row of SERVICE_JOURNALIER, which links an identifier flagged true to a post id and a
 * DATE column. Accessors mirror the columns and copy returns the same type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IServiceJournalierBean extends IBean
{
	public final static Column IdServiceJournalier = new Column("SERVICE_JOURNALIER", "ID_SERVICE_JOURNALIER",
			DataType.STRING, true).setTextLimit(36);
	public final static Column IdPoste = new Column("SERVICE_JOURNALIER", "ID_POSTE", DataType.STRING, false)
			.setTextLimit(36);
	/**
	 * DATE columns are exchanged as java.util.Date, which is mutable. The interface does not say
	 * whether setters and getters store or copy that object.
	 */
	public final static Column DateService = new Column("SERVICE_JOURNALIER", "DATE_SERVICE", DataType.DATE, false);

	void setOID(OID oid);

	String getIdServiceJournalier();

	void setIdPoste(String idPoste);

	String getIdPoste();

	void setDateService(Date dateService);

	Date getDateService();

	IServiceJournalierBean copy();
}
