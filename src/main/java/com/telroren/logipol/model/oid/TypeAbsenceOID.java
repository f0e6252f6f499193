package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type absence bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeAbsenceOID implements OID {
    private String m_strIdTypeAbsence;

    private boolean m_isNew = false;

    public TypeAbsenceOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdTypeAbsence(String id) {
        m_strIdTypeAbsence = id;
    }

    public String getIdTypeAbsence() {
        return m_strIdTypeAbsence;
    }

    public String getBeanId() {
        return "TYPE_ABSENCE";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTypeAbsence);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdTypeAbsence == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeAbsenceOID) {
            TypeAbsenceOID oid = (TypeAbsenceOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTypeAbsence == null) {
                if (oid.getIdTypeAbsence() != m_strIdTypeAbsence)
                    return false;
            } else {
                if (!m_strIdTypeAbsence.equals(oid.getIdTypeAbsence()))
                    return false;
            }
            return true;
        } else {
            // Other types and null fall back to Object identity, so this never equals a key of
            // another class.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdTypeAbsence");
        buf.append("=");
        buf.append(m_strIdTypeAbsence);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeAbsenceOID oid = new TypeAbsenceOID();
        oid.m_strIdTypeAbsence = m_strIdTypeAbsence;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
