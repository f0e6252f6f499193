/*
 * Keys one CHIEN_ASSURANCE bean by a single string id and keeps a separate isNew flag for callers
 * to set and read. A key is filled after construction through setIdChienAssurance. isValid checks
 * only that the id is non-null, and copy returns a new key that holds the same id.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a chien assurance bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ChienAssuranceOID implements OID {
    /**
     * Null until set, and that null key still equals another key with a null id.
     */
    private String m_strIdChienAssurance;

    private boolean m_isNew = false;

    public ChienAssuranceOID() {
    }

    public void setIdChienAssurance(String id) {
        m_strIdChienAssurance = id;
    }

    public String getIdChienAssurance() {
        return m_strIdChienAssurance;
    }

    public String getBeanId() {
        return "CHIEN_ASSURANCE";
    }

    public int hashCode() {
        // Mutating the id while the key sits in a HashMap or HashSet changes this hash and strands
        // the entry.
        return HashToolkit.hash(23, m_strIdChienAssurance);
    }

    public boolean isValid() {
        if (m_strIdChienAssurance == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ChienAssuranceOID) {
            ChienAssuranceOID oid = (ChienAssuranceOID) obj;
            if (m_strIdChienAssurance == null) {
                // A reference test is used because a null id cannot call equals: the keys match
                // only if both ids are null.
                if (oid.getIdChienAssurance() != m_strIdChienAssurance)
                    return false;
            } else {
                if (!m_strIdChienAssurance.equals(oid.getIdChienAssurance()))
                    return false;
            }
            return true;
        } else {
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdChienAssurance");
        buf.append("=");
        buf.append(m_strIdChienAssurance);
        buf.append("}");
        // Id "7" gives {m_strIdChienAssurance=7}, and an unset id gives
        // {m_strIdChienAssurance=null}.
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ChienAssuranceOID oid = new ChienAssuranceOID();
        oid.m_strIdChienAssurance = m_strIdChienAssurance;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
