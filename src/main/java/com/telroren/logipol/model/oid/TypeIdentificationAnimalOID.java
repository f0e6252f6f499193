package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type identification animal bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeIdentificationAnimalOID implements OID {
    /**
     * The whole key. It is null until set, and while it is null isValid() is false.
     */
    private String m_strIdTypeIdent;

    private boolean m_isNew = false;

    public TypeIdentificationAnimalOID() {
    }

    public void setIdTypeIdent(String id) {
        m_strIdTypeIdent = id;
    }

    public String getIdTypeIdent() {
        return m_strIdTypeIdent;
    }

    public String getBeanId() {
        return "TYPE_IDENTIFICATION_ANIMAL";
    }

    public int hashCode() {
        // Uses the id alone, like equals(), so keys that differ only in isNew hash alike.
        return HashToolkit.hash(23, m_strIdTypeIdent);
    }

    public boolean isValid() {
        if (m_strIdTypeIdent == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeIdentificationAnimalOID) {
            TypeIdentificationAnimalOID oid = (TypeIdentificationAnimalOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTypeIdent == null) {
                // A reference test is enough here: this id is null, so only another null id
                // matches.
                if (oid.getIdTypeIdent() != m_strIdTypeIdent)
                    return false;
            } else {
                if (!m_strIdTypeIdent.equals(oid.getIdTypeIdent()))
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
        buf.append("m_strIdTypeIdent");
        buf.append("=");
        // A null id shows as "null" in the text.
        buf.append(m_strIdTypeIdent);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeIdentificationAnimalOID oid = new TypeIdentificationAnimalOID();
        oid.m_strIdTypeIdent = m_strIdTypeIdent;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
