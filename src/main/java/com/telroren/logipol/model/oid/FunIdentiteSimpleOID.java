package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a fun identite simple bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class FunIdentiteSimpleOID implements OID {
    private String m_strIdIdentite;

    private boolean m_isNew = false;

    public FunIdentiteSimpleOID() {
    }

    /**
     * Once this key sits in a hash map or set, changing the id changes its hash and lookups there
     * miss it.
     */
    public void setIdIdentite(String id) {
        m_strIdIdentite = id;
    }

    public String getIdIdentite() {
        return m_strIdIdentite;
    }

    public String getBeanId() {
        return "FUN_IDENTITE_SIMPLE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdIdentite);
    }

    public boolean isValid() {
        // Only null is rejected; an empty id still counts as valid.
        if (m_strIdIdentite == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FunIdentiteSimpleOID) {
            FunIdentiteSimpleOID oid = (FunIdentiteSimpleOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdIdentite == null) {
                if (oid.getIdIdentite() != m_strIdIdentite)
                    return false;
            } else {
                if (!m_strIdIdentite.equals(oid.getIdIdentite()))
                    return false;
            }
            return true;
        } else {
            // Anything not of this type, null included, falls to Object identity and so is never
            // equal.
            return super.equals(obj);
        }
    }

    /**
     * For id 42 this gives {m_strIdIdentite=42}; an unset id prints as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdIdentite");
        buf.append("=");
        buf.append(m_strIdIdentite);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        FunIdentiteSimpleOID oid = new FunIdentiteSimpleOID();
        // The copy shares the id, so it equals the original and hashes alike.
        oid.m_strIdIdentite = m_strIdIdentite;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
