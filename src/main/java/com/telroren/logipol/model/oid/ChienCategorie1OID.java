package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a chien categorie 1 bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ChienCategorie1OID implements OID {
    private String m_strIdChien;

    private boolean m_isNew = false;

    public ChienCategorie1OID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdChien(String id) {
        m_strIdChien = id;
    }

    public String getIdChien() {
        return m_strIdChien;
    }

    public String getBeanId() {
        return "CHIEN_CATEGORIE_1";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdChien);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdChien == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ChienCategorie1OID) {
            ChienCategorie1OID oid = (ChienCategorie1OID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdChien == null) {
                // With this id null, the reference test matches only when the other id is null
                // too.
                if (oid.getIdChien() != m_strIdChien)
                    return false;
            } else {
                if (!m_strIdChien.equals(oid.getIdChien()))
                    return false;
            }
            return true;
        } else {
            // Other types fall back to Object identity, so ChienCategorie2OID with the same id is
            // never equal.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdChien");
        buf.append("=");
        buf.append(m_strIdChien);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ChienCategorie1OID oid = new ChienCategorie1OID();
        oid.m_strIdChien = m_strIdChien;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
