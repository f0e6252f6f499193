package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a chien comportement bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ChienComportementOID implements OID {
    private String m_strIdEtude;

    private boolean m_isNew = false;

    public ChienComportementOID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdEtude(String id) {
        m_strIdEtude = id;
    }

    public String getIdEtude() {
        return m_strIdEtude;
    }

    public String getBeanId() {
        return "CHIEN_COMPORTEMENT";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdEtude);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdEtude == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ChienComportementOID) {
            ChienComportementOID oid = (ChienComportementOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdEtude == null) {
                if (oid.getIdEtude() != m_strIdEtude)
                    return false;
            } else {
                if (!m_strIdEtude.equals(oid.getIdEtude()))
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
        buf.append("m_strIdEtude");
        buf.append("=");
        buf.append(m_strIdEtude);
        buf.append("}");
        return buf.toString();
    }

    /**
     * The copy holds the same id, so it equals the original and hashes alike.
     */
    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ChienComportementOID oid = new ChienComportementOID();
        oid.m_strIdEtude = m_strIdEtude;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
