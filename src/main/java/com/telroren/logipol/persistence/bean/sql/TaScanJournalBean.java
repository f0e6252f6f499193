/*
 * Holds one journal entry as three values: a date, a numeric identification and a message. Setters
 * mark the bean modified only on a real change. The bean carries no OID, so equals and hashCode
 * cover all three fields.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaScanJournalBean;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implémentation de la classe TaScanJournalBean du modèle métier <code>TaScanJournal</code>.
 */
public class TaScanJournalBean extends AbstractBean implements ITaScanJournalBean {

	private Date m_dtDateJournal;
	private long m_lIdentification;
	private String m_strMessage;
	
	/*package*/ TaScanJournalBean() {
		
	}

	/**
	 * Without an OID, identity rests wholly on the three field values compared in equals.
	 */
	public boolean hasOID() {
		return false;
	}

	public OID getOID() {
		return null;
	}

	public int hashCode() {
		// Starts at 23 and folds in the same three fields, in the order that equals uses.
		int hash = 23;
		hash = HashToolkit.hash(hash,getDateJournal());
		hash = HashToolkit.hash(hash,getIdentification());
		hash = HashToolkit.hash(hash,getMessage());
		return hash;
	}

	public void setDateJournal(Date dDateJournal) {
		// The setters return early on an equal value, so repeating the current value leaves the
		// bean unmodified.
		if (areEqual(dDateJournal,m_dtDateJournal))
			return;
		setModified();
		m_dtDateJournal = dDateJournal;
	}

	public Date getDateJournal() {
		return m_dtDateJournal;
	}

	public void setIdentification(long lIdentification) {
		if (areEqual(lIdentification,m_lIdentification))
			return;
		setModified();
		m_lIdentification = lIdentification;
	}

	public long getIdentification() {
		return m_lIdentification;
	}

	public void setMessage(String strMessage) {
		if (areEqual(strMessage,m_strMessage))
			return;
		setModified();
		m_strMessage = strMessage;
	}

	public String getMessage() {
		return m_strMessage;
	}

	public boolean equals(Object obj) {
		// Non-journal objects are left to the parent's equals; a null field matches only null.
		if (!(obj instanceof ITaScanJournalBean))
			return super.equals(obj);
		ITaScanJournalBean taScanJournal = (ITaScanJournalBean)obj;

		if (getDateJournal() != null) {
			if (!getDateJournal().equals(taScanJournal.getDateJournal()))
				return false;
		}
		else if (taScanJournal.getDateJournal() != null)
			return false;
		if (m_lIdentification != taScanJournal.getIdentification())
			return false;
		if (getMessage() != null) {
			if (!getMessage().equals(taScanJournal.getMessage()))
				return false;
		}
		else if (taScanJournal.getMessage() != null)
			return false;
		return true;
	}
	
	public ITaScanJournalBean copy() {
		// Fields are assigned directly, so setModified never runs on the new bean; the date is
		// shared by reference.
		TaScanJournalBean taScanJournal = new TaScanJournalBean();
		taScanJournal.m_dtDateJournal = m_dtDateJournal;
		taScanJournal.m_lIdentification = m_lIdentification;
		taScanJournal.m_strMessage = m_strMessage;
		return taScanJournal;
	}
}
