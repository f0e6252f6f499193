package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a geo ta bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GeoTaOID implements OID {
    private String m_strIdTa;

    private boolean m_isNew = false;

    public GeoTaOID() {
    }

    public void setIdTa(String id) {
        m_strIdTa = id;
    }

    public String getIdTa() {
        return m_strIdTa;
    }

    public String getBeanId() {
        return "GEO_TA";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTa);
    }

    public boolean isValid() {
        if (m_strIdTa == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GeoTaOID) {
            GeoTaOID oid = (GeoTaOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTa == null) {
                // This id is null here, so this only checks that the other id is null.
                if (oid.getIdTa() != m_strIdTa)
                    return false;
            } else {
                if (!m_strIdTa.equals(oid.getIdTa()))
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
        buf.append("m_strIdTa");
        buf.append("=");
        buf.append(m_strIdTa);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GeoTaOID oid = new GeoTaOID();
        oid.m_strIdTa = m_strIdTa;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
