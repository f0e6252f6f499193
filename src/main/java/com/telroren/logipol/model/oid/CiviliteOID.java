package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a civilite bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class CiviliteOID implements OID {
    private String m_strIdCivilite;

    private boolean m_isNew = false;

    public CiviliteOID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdCivilite(String id) {
        m_strIdCivilite = id;
    }

    public String getIdCivilite() {
        return m_strIdCivilite;
    }

    public String getBeanId() {
        return "CIVILITE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdCivilite);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdCivilite == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof CiviliteOID) {
            CiviliteOID oid = (CiviliteOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdCivilite == null) {
                if (oid.getIdCivilite() != m_strIdCivilite)
                    return false;
            } else {
                if (!m_strIdCivilite.equals(oid.getIdCivilite()))
                    return false;
            }
            return true;
        } else {
            // Other types fall back to Object identity, so null or another key class never
            // compares equal.
            return super.equals(obj);
        }
    }

    /**
     * A null id prints as null; id "7" gives {m_strIdCivilite=7}.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdCivilite");
        buf.append("=");
        buf.append(m_strIdCivilite);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        CiviliteOID oid = new CiviliteOID();
        oid.m_strIdCivilite = m_strIdCivilite;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
