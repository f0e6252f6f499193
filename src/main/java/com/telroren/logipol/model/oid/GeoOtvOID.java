package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a geo otv bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GeoOtvOID implements OID {
    private String m_strIdOtv;

    private boolean m_isNew = false;

    public GeoOtvOID() {
    }

    public void setIdOtv(String id) {
        m_strIdOtv = id;
    }

    public String getIdOtv() {
        return m_strIdOtv;
    }

    public String getBeanId() {
        return "GEO_OTV";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdOtv);
    }

    public boolean isValid() {
        if (m_strIdOtv == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GeoOtvOID) {
            GeoOtvOID oid = (GeoOtvOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdOtv == null) {
                // This id is null here, so this only checks that the other id is null.
                if (oid.getIdOtv() != m_strIdOtv)
                    return false;
            } else {
                if (!m_strIdOtv.equals(oid.getIdOtv()))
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
        buf.append("m_strIdOtv");
        buf.append("=");
        buf.append(m_strIdOtv);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GeoOtvOID oid = new GeoOtvOID();
        oid.m_strIdOtv = m_strIdOtv;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
