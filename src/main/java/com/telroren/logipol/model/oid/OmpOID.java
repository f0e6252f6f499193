package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an omp bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class OmpOID implements OID {
    private String m_strIdOmp;

    private boolean m_isNew = false;

    public OmpOID() {
    }

    public void setIdOmp(String id) {
        m_strIdOmp = id;
    }

    public String getIdOmp() {
        return m_strIdOmp;
    }

    public String getBeanId() {
        return "OMP";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdOmp);
    }

    public boolean isValid() {
        // Only null fails; an empty id still counts as valid.
        if (m_strIdOmp == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof OmpOID) {
            OmpOID oid = (OmpOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdOmp == null) {
                // The own id is null here, so this test rejects any key whose id is set.
                if (oid.getIdOmp() != m_strIdOmp)
                    return false;
            } else {
                // String.equals is false for null, so a set id never equals an unset one.
                if (!m_strIdOmp.equals(oid.getIdOmp()))
                    return false;
            }
            return true;
        } else {
            // Any other type cannot be this object, so this always returns false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdOmp");
        buf.append("=");
        // An unset id prints as {m_strIdOmp=null}.
        buf.append(m_strIdOmp);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        OmpOID oid = new OmpOID();
        oid.m_strIdOmp = m_strIdOmp;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
