package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a banque bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class BanqueOID implements OID {
    private String m_strIdBanque;

    private boolean m_isNew = false;

    public BanqueOID() {
    }

    /**
     * Changing the id while this key sits in a hashed collection leaves it filed under its old
     * hash code.
     */
    public void setIdBanque(String id) {
        m_strIdBanque = id;
    }

    public String getIdBanque() {
        return m_strIdBanque;
    }

    public String getBeanId() {
        return "BANQUE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdBanque);
    }

    /**
     * Only a null id is invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdBanque == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof BanqueOID) {
            BanqueOID oid = (BanqueOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdBanque == null) {
                if (oid.getIdBanque() != m_strIdBanque)
                    return false;
            } else {
                if (!m_strIdBanque.equals(oid.getIdBanque()))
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
        buf.append("m_strIdBanque");
        buf.append("=");
        buf.append(m_strIdBanque);
        buf.append("}");
        return buf.toString();
    }

    /**
     * The copy holds the same id, so it equals the original and hashes alike.
     */
    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        BanqueOID oid = new BanqueOID();
        oid.m_strIdBanque = m_strIdBanque;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
