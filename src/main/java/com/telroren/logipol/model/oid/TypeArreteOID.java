package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type arrete bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeArreteOID implements OID {
    private String m_strIdTypeArrete;

    private boolean m_isNew = false;

    public TypeArreteOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdTypeArrete(String id) {
        m_strIdTypeArrete = id;
    }

    public String getIdTypeArrete() {
        return m_strIdTypeArrete;
    }

    public String getBeanId() {
        return "TYPE_ARRETE";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTypeArrete);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdTypeArrete == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeArreteOID) {
            TypeArreteOID oid = (TypeArreteOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTypeArrete == null) {
                if (oid.getIdTypeArrete() != m_strIdTypeArrete)
                    return false;
            } else {
                if (!m_strIdTypeArrete.equals(oid.getIdTypeArrete()))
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
        buf.append("m_strIdTypeArrete");
        buf.append("=");
        buf.append(m_strIdTypeArrete);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeArreteOID oid = new TypeArreteOID();
        oid.m_strIdTypeArrete = m_strIdTypeArrete;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
