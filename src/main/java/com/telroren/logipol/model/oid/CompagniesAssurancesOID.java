/*
 * Identifies one COMPAGNIES_ASSURANCES bean by a single string id and stores an isNew flag beside
 * it for callers. The id is set after construction through setIdCompagnieAssurance. isValid then
 * reports whether the key is usable, and copy produces an independent key that holds the same id.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a compagnies assurances bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class CompagniesAssurancesOID implements OID {
    /**
     * The whole identity of the key; it stays null until the setter is called.
     */
    private String m_strIdCompagnieAssurance;

    private boolean m_isNew = false;

    public CompagniesAssurancesOID() {
    }

    public void setIdCompagnieAssurance(String id) {
        m_strIdCompagnieAssurance = id;
    }

    public String getIdCompagnieAssurance() {
        return m_strIdCompagnieAssurance;
    }

    public String getBeanId() {
        return "COMPAGNIES_ASSURANCES";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdCompagnieAssurance);
    }

    public boolean isValid() {
        // Only null fails, so an empty string id still counts as valid.
        if (m_strIdCompagnieAssurance == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof CompagniesAssurancesOID) {
            CompagniesAssurancesOID oid = (CompagniesAssurancesOID) obj;
            if (m_strIdCompagnieAssurance == null) {
                // When this id is null, the reference test matches only a key whose id is also
                // null.
                if (oid.getIdCompagnieAssurance() != m_strIdCompagnieAssurance)
                    return false;
            } else {
                if (!m_strIdCompagnieAssurance.equals(oid.getIdCompagnieAssurance()))
                    return false;
            }
            return true;
        } else {
            // Used for null or a foreign type; Object's identity test then gives false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdCompagnieAssurance");
        buf.append("=");
        buf.append(m_strIdCompagnieAssurance);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        CompagniesAssurancesOID oid = new CompagniesAssurancesOID();
        // The string reference is shared, which is enough because String is immutable; resetting
        // the id on either key leaves the other as it was.
        oid.m_strIdCompagnieAssurance = m_strIdCompagnieAssurance;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
