package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a chien permis bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ChienPermisOID implements OID {
    private String m_strIdPermis;

    private boolean m_isNew = false;

    public ChienPermisOID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdPermis(String id) {
        m_strIdPermis = id;
    }

    public String getIdPermis() {
        return m_strIdPermis;
    }

    public String getBeanId() {
        return "CHIEN_PERMIS";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdPermis);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdPermis == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ChienPermisOID) {
            ChienPermisOID oid = (ChienPermisOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdPermis == null) {
                if (oid.getIdPermis() != m_strIdPermis)
                    return false;
            } else {
                if (!m_strIdPermis.equals(oid.getIdPermis()))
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
        buf.append("m_strIdPermis");
        buf.append("=");
        buf.append(m_strIdPermis);
        buf.append("}");
        return buf.toString();
    }

    /**
     * The copy holds the same id, so it equals the original and hashes alike.
     */
    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ChienPermisOID oid = new ChienPermisOID();
        oid.m_strIdPermis = m_strIdPermis;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
