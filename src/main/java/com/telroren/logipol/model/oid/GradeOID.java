package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a grade bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GradeOID implements OID {
    private String m_strIdGrade;

    private boolean m_isNew = false;

    public GradeOID() {
    }

    public void setIdGrade(String id) {
        m_strIdGrade = id;
    }

    public String getIdGrade() {
        return m_strIdGrade;
    }

    public String getBeanId() {
        return "GRADE";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdGrade);
    }

    public boolean isValid() {
        if (m_strIdGrade == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GradeOID) {
            GradeOID oid = (GradeOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdGrade == null) {
                // This id is null here, so this only checks that the other id is null too.
                if (oid.getIdGrade() != m_strIdGrade)
                    return false;
            } else {
                if (!m_strIdGrade.equals(oid.getIdGrade()))
                    return false;
            }
            return true;
        } else {
            // Null or any other type falls to Object identity and is never equal.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdGrade");
        buf.append("=");
        buf.append(m_strIdGrade);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GradeOID oid = new GradeOID();
        oid.m_strIdGrade = m_strIdGrade;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
