/*
 * Holds the single string key of an origine doleance record behind the OID interface. A caller
 * creates it empty, sets the id, and can check isValid before use. getBeanId returns a fixed name
 * for the record type.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an origine doleance bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class OrigineDoleanceOID implements OID {
    private String m_strIdOrigineDoleance;

    private boolean m_isNew = false;

    public OrigineDoleanceOID() {
    }

    public void setIdOrigineDoleance(String id) {
        m_strIdOrigineDoleance = id;
    }

    public String getIdOrigineDoleance() {
        return m_strIdOrigineDoleance;
    }

    public String getBeanId() {
        return "ORIGINE_DOLEANCE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdOrigineDoleance);
    }

    /**
     * Only a null id makes the key invalid; any string that has been set counts as valid.
     */
    public boolean isValid() {
        if (m_strIdOrigineDoleance == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof OrigineDoleanceOID) {
            OrigineDoleanceOID oid = (OrigineDoleanceOID) obj;
            if (m_strIdOrigineDoleance == null) {
                // With a null id, the reference test passes only when the other id is also null,
                // so two unset keys compare equal.
                if (oid.getIdOrigineDoleance() != m_strIdOrigineDoleance)
                    return false;
            } else {
                if (!m_strIdOrigineDoleance.equals(oid.getIdOrigineDoleance()))
                    return false;
            }
            return true;
        } else {
            // obj is not of this class here, so it cannot be this object, and Object.equals
            // returns false, including for null.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdOrigineDoleance");
        buf.append("=");
        // A null id is appended as the text null, giving {m_strIdOrigineDoleance=null}.
        buf.append(m_strIdOrigineDoleance);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        OrigineDoleanceOID oid = new OrigineDoleanceOID();
        // Both keys then refer to the same immutable String, so a later setter call on either key
        // leaves the other unchanged.
        oid.m_strIdOrigineDoleance = m_strIdOrigineDoleance;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
