package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type procedure bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeProcedureOID implements OID {
    /**
     * The whole key. It is null until set, and while it is null isValid() is false.
     */
    private String m_strIdTypeProcedure;

    private boolean m_isNew = false;

    public TypeProcedureOID() {
    }

    public void setIdTypeProcedure(String id) {
        m_strIdTypeProcedure = id;
    }

    public String getIdTypeProcedure() {
        return m_strIdTypeProcedure;
    }

    public String getBeanId() {
        return "TYPE_PROCEDURE";
    }

    public int hashCode() {
        // Uses the id alone, like equals(), so keys that differ only in isNew hash alike.
        return HashToolkit.hash(23, m_strIdTypeProcedure);
    }

    public boolean isValid() {
        if (m_strIdTypeProcedure == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeProcedureOID) {
            TypeProcedureOID oid = (TypeProcedureOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTypeProcedure == null) {
                // A reference test is enough: this id is null, so only another null id matches.
                if (oid.getIdTypeProcedure() != m_strIdTypeProcedure)
                    return false;
            } else {
                if (!m_strIdTypeProcedure.equals(oid.getIdTypeProcedure()))
                    return false;
            }
            return true;
        } else {
            // Any other type falls back to Object identity and never matches this key.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdTypeProcedure");
        buf.append("=");
        // A null id shows as "null" in the text.
        buf.append(m_strIdTypeProcedure);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeProcedureOID oid = new TypeProcedureOID();
        oid.m_strIdTypeProcedure = m_strIdTypeProcedure;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
