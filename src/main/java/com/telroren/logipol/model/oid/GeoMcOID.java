package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a geo mc bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GeoMcOID implements OID {
    private String m_strIdMc;

    private boolean m_isNew = false;

    public GeoMcOID() {
    }

    public void setIdMc(String id) {
        m_strIdMc = id;
    }

    public String getIdMc() {
        return m_strIdMc;
    }

    public String getBeanId() {
        return "GEO_MC";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdMc);
    }

    public boolean isValid() {
        if (m_strIdMc == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GeoMcOID) {
            GeoMcOID oid = (GeoMcOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdMc == null) {
                // This id is null here, so this only checks that the other id is null.
                if (oid.getIdMc() != m_strIdMc)
                    return false;
            } else {
                if (!m_strIdMc.equals(oid.getIdMc()))
                    return false;
            }
            return true;
        } else {
            // Null or any other type falls to Object identity.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdMc");
        buf.append("=");
        buf.append(m_strIdMc);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GeoMcOID oid = new GeoMcOID();
        oid.m_strIdMc = m_strIdMc;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
