package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type courrier bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeCourrierOID implements OID {
    private String m_strIdTypeCourrier;

    private boolean m_isNew = false;

    public TypeCourrierOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdTypeCourrier(String id) {
        m_strIdTypeCourrier = id;
    }

    public String getIdTypeCourrier() {
        return m_strIdTypeCourrier;
    }

    public String getBeanId() {
        return "TYPE_COURRIER";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTypeCourrier);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdTypeCourrier == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeCourrierOID) {
            TypeCourrierOID oid = (TypeCourrierOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTypeCourrier == null) {
                if (oid.getIdTypeCourrier() != m_strIdTypeCourrier)
                    return false;
            } else {
                if (!m_strIdTypeCourrier.equals(oid.getIdTypeCourrier()))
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
        buf.append("m_strIdTypeCourrier");
        buf.append("=");
        buf.append(m_strIdTypeCourrier);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeCourrierOID oid = new TypeCourrierOID();
        oid.m_strIdTypeCourrier = m_strIdTypeCourrier;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
