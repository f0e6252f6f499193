package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a ta scan bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TaScanOID implements OID {
    private String m_strId;

    private boolean m_isNew = false;

    public TaScanOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there fail.
     */
    public void setId(String id) {
        m_strId = id;
    }

    public String getId() {
        return m_strId;
    }

    public String getBeanId() {
        return "TA_SCAN";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strId);
    }

    /**
     * Only a null id is rejected.
     */
    public boolean isValid() {
        if (m_strId == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TaScanOID) {
            TaScanOID oid = (TaScanOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strId == null) {
                if (oid.getId() != m_strId)
                    return false;
            } else {
                if (!m_strId.equals(oid.getId()))
                    return false;
            }
            return true;
        } else {
            // Other types and null fall back to Object identity, so this never equals a key of
            // another class.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strId");
        buf.append("=");
        buf.append(m_strId);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TaScanOID oid = new TaScanOID();
        oid.m_strId = m_strId;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
