package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a fourriere valve bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class FourriereValveOID implements OID {
    private String m_strIdValve;

    private boolean m_isNew = false;

    public FourriereValveOID() {
    }

    /**
     * Once this key sits in a hash map or set, changing the id changes its hash and lookups there
     * miss it.
     */
    public void setIdValve(String id) {
        m_strIdValve = id;
    }

    public String getIdValve() {
        return m_strIdValve;
    }

    public String getBeanId() {
        return "FOURRIERE_VALVE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdValve);
    }

    public boolean isValid() {
        // Only null is rejected; an empty id still counts as valid.
        if (m_strIdValve == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FourriereValveOID) {
            FourriereValveOID oid = (FourriereValveOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdValve == null) {
                if (oid.getIdValve() != m_strIdValve)
                    return false;
            } else {
                if (!m_strIdValve.equals(oid.getIdValve()))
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
     * For id 42 this gives {m_strIdValve=42}; an unset id prints as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdValve");
        buf.append("=");
        buf.append(m_strIdValve);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        FourriereValveOID oid = new FourriereValveOID();
        // The copy shares the id, so it equals the original and hashes alike.
        oid.m_strIdValve = m_strIdValve;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
