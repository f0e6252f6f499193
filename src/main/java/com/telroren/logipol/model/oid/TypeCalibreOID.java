package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type calibre bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeCalibreOID implements OID {
    private String m_strIdCalibre;

    private boolean m_isNew = false;

    public TypeCalibreOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdCalibre(String id) {
        m_strIdCalibre = id;
    }

    public String getIdCalibre() {
        return m_strIdCalibre;
    }

    public String getBeanId() {
        return "TYPE_CALIBRE";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdCalibre);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdCalibre == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeCalibreOID) {
            TypeCalibreOID oid = (TypeCalibreOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdCalibre == null) {
                if (oid.getIdCalibre() != m_strIdCalibre)
                    return false;
            } else {
                if (!m_strIdCalibre.equals(oid.getIdCalibre()))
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
        buf.append("m_strIdCalibre");
        buf.append("=");
        buf.append(m_strIdCalibre);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeCalibreOID oid = new TypeCalibreOID();
        oid.m_strIdCalibre = m_strIdCalibre;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
