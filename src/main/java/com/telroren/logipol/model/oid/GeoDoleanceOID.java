package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a geo doleance bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GeoDoleanceOID implements OID {
    private String m_strIdDoleance;

    private boolean m_isNew = false;

    public GeoDoleanceOID() {
    }

    public void setIdDoleance(String id) {
        m_strIdDoleance = id;
    }

    public String getIdDoleance() {
        return m_strIdDoleance;
    }

    public String getBeanId() {
        return "GEO_DOLEANCE";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdDoleance);
    }

    public boolean isValid() {
        if (m_strIdDoleance == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GeoDoleanceOID) {
            GeoDoleanceOID oid = (GeoDoleanceOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdDoleance == null) {
                // This id is null here, so the reference test only checks that the other id is
                // null too.
                if (oid.getIdDoleance() != m_strIdDoleance)
                    return false;
            } else {
                if (!m_strIdDoleance.equals(oid.getIdDoleance()))
                    return false;
            }
            return true;
        } else {
            // Null or any other type falls to Object identity, so it is never equal.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdDoleance");
        buf.append("=");
        buf.append(m_strIdDoleance);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GeoDoleanceOID oid = new GeoDoleanceOID();
        oid.m_strIdDoleance = m_strIdDoleance;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
