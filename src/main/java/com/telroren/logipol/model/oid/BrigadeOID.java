package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a brigade bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class BrigadeOID implements OID {
    private String m_strIdBrigade;

    private boolean m_isNew = false;

    public BrigadeOID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdBrigade(String id) {
        m_strIdBrigade = id;
    }

    public String getIdBrigade() {
        return m_strIdBrigade;
    }

    public String getBeanId() {
        return "BRIGADE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdBrigade);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdBrigade == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof BrigadeOID) {
            BrigadeOID oid = (BrigadeOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdBrigade == null) {
                if (oid.getIdBrigade() != m_strIdBrigade)
                    return false;
            } else {
                if (!m_strIdBrigade.equals(oid.getIdBrigade()))
                    return false;
            }
            return true;
        } else {
            // Other types fall back to Object identity, so null or another key class never
            // compares equal.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdBrigade");
        buf.append("=");
        buf.append(m_strIdBrigade);
        buf.append("}");
        return buf.toString();
    }

    /**
     * The copy holds the same id, so it equals the original and hashes alike.
     */
    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        BrigadeOID oid = new BrigadeOID();
        oid.m_strIdBrigade = m_strIdBrigade;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
