package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type reglement bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeReglementOID implements OID {
    /**
     * The whole key. It is null until set, and while it is null isValid() is false.
     */
    private String m_strIdTypeReglement;

    private boolean m_isNew = false;

    public TypeReglementOID() {
    }

    public void setIdTypeReglement(String id) {
        m_strIdTypeReglement = id;
    }

    public String getIdTypeReglement() {
        return m_strIdTypeReglement;
    }

    public String getBeanId() {
        return "TYPE_REGLEMENT";
    }

    public int hashCode() {
        // Uses the id alone, like equals(), so keys that differ only in isNew hash alike.
        return HashToolkit.hash(23, m_strIdTypeReglement);
    }

    public boolean isValid() {
        if (m_strIdTypeReglement == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeReglementOID) {
            TypeReglementOID oid = (TypeReglementOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTypeReglement == null) {
                // A reference test is enough: this id is null, so only another null id matches.
                if (oid.getIdTypeReglement() != m_strIdTypeReglement)
                    return false;
            } else {
                if (!m_strIdTypeReglement.equals(oid.getIdTypeReglement()))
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
        buf.append("m_strIdTypeReglement");
        buf.append("=");
        // A null id shows as "null" in the text.
        buf.append(m_strIdTypeReglement);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeReglementOID oid = new TypeReglementOID();
        oid.m_strIdTypeReglement = m_strIdTypeReglement;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
