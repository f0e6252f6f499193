/*
 * Identifies a record by three parts together: two string ids and a numeric relation type. equals
 * compares all three, hashCode folds them in the same order into the seed 23, and isValid requires
 * each to be set, so two instances match only when all three agree. The new flag stays outside
 * equality, hashing, text and copies.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class BulletinAgentOID implements OID {

	private String m_strId;
	private String m_strIdBulletin;
	/**
	 * As a long field this defaults to 0, and isValid treats only -1 as unset, so a value that was
	 * never assigned still passes.
	 */
	private long m_lTypeRelation;
	private boolean m_isNew = false;

	public void setId(String p_strId) {
		this.m_strId = p_strId;
	}

	public String getId() {
		return m_strId;
	}

	public void setIdBulletin(String p_strIdBulletin) {
		this.m_strIdBulletin = p_strIdBulletin;
	}

	public String getIdBulletin() {
		return m_strIdBulletin;
	}

	public void setTypeRelation(long p_lTypeRelation) {
		this.m_lTypeRelation = p_lTypeRelation;
	}

	public long getTypeRelation() {
		return m_lTypeRelation;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "BULLETIN_AGENT";
	}

	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, m_strId);
		result = HashToolkit.hash(result, m_strIdBulletin);
		result = HashToolkit.hash(result, m_lTypeRelation);
		return result;
	}

	public boolean isValid() {
		if (m_strId == null)
			return false;
		if (m_strIdBulletin == null)
			return false;
		if (m_lTypeRelation == -1)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof BulletinAgentOID) {
			BulletinAgentOID other = (BulletinAgentOID) p_oObj;
			// Each string part follows the same null rule: null equals only null, and otherwise
			// String.equals decides.
			if (m_strId == null) {
				if (other.getId() != m_strId)
					return false;
			} else {
				if (!m_strId.equals(other.getId()))
					return false;
			}
			if (m_strIdBulletin == null) {
				if (other.getIdBulletin() != m_strIdBulletin)
					return false;
			} else {
				if (!m_strIdBulletin.equals(other.getIdBulletin()))
					return false;
			}
			// The relation type is a primitive, so no null case arises for it.
			if (m_lTypeRelation != other.getTypeRelation())
				return false;
			return true;
		}
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strId");
		buf.append("=");
		buf.append(m_strId);
		buf.append("}");
		buf.append(",");
		buf.append("{");
		buf.append("m_strIdBulletin");
		buf.append("=");
		buf.append(m_strIdBulletin);
		buf.append("}");
		buf.append(",");
		buf.append("{");
		buf.append("m_lTypeRelation");
		buf.append("=");
		// Output has the form {m_strId=a},{m_strIdBulletin=b},{m_lTypeRelation=2} for ids a and b
		// and relation 2.
		buf.append(String.valueOf(m_lTypeRelation));
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		// The copy takes all three key parts but leaves the new flag at false.
		BulletinAgentOID oid = new BulletinAgentOID();
		oid.m_strId = this.m_strId;
		oid.m_strIdBulletin = this.m_strIdBulletin;
		oid.m_lTypeRelation = this.m_lTypeRelation;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
