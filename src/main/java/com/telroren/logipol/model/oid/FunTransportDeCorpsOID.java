package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a fun transport de corps bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class FunTransportDeCorpsOID implements OID {
    private String m_strIdPv;

    private boolean m_isNew = false;

    public FunTransportDeCorpsOID() {
    }

    public void setIdPv(String id) {
        m_strIdPv = id;
    }

    public String getIdPv() {
        return m_strIdPv;
    }

    public String getBeanId() {
        return "FUN_TRANSPORT_DE_CORPS";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdPv);
    }

    public boolean isValid() {
        if (m_strIdPv == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FunTransportDeCorpsOID) {
            FunTransportDeCorpsOID oid = (FunTransportDeCorpsOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdPv == null) {
                // This id is null here, so the reference test only checks that the other id is
                // also null.
                if (oid.getIdPv() != m_strIdPv)
                    return false;
            } else {
                if (!m_strIdPv.equals(oid.getIdPv()))
                    return false;
            }
            return true;
        } else {
            // Null or any other type falls to Object identity and is never equal.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdPv");
        buf.append("=");
        buf.append(m_strIdPv);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        FunTransportDeCorpsOID oid = new FunTransportDeCorpsOID();
        oid.m_strIdPv = m_strIdPv;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
