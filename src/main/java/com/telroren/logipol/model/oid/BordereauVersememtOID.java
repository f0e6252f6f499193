package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a bordereau versememt bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class BordereauVersememtOID implements OID {
    private String m_strIdBordereau;

    private boolean m_isNew = false;

    /**
     * The id starts null, so isValid stays false until setIdBordereau is called.
     */
    public BordereauVersememtOID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdBordereau(String id) {
        m_strIdBordereau = id;
    }

    public String getIdBordereau() {
        return m_strIdBordereau;
    }

    public String getBeanId() {
        return "BORDEREAU_VERSEMEMT";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdBordereau);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdBordereau == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof BordereauVersememtOID) {
            BordereauVersememtOID oid = (BordereauVersememtOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdBordereau == null) {
                if (oid.getIdBordereau() != m_strIdBordereau)
                    return false;
            } else {
                if (!m_strIdBordereau.equals(oid.getIdBordereau()))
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
        buf.append("m_strIdBordereau");
        buf.append("=");
        buf.append(m_strIdBordereau);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        BordereauVersememtOID oid = new BordereauVersememtOID();
        oid.m_strIdBordereau = m_strIdBordereau;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
