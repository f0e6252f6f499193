package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type animal bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeAnimalOID implements OID {
    private String m_strIdTypeAnimal;

    private boolean m_isNew = false;

    public TypeAnimalOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdTypeAnimal(String id) {
        m_strIdTypeAnimal = id;
    }

    public String getIdTypeAnimal() {
        return m_strIdTypeAnimal;
    }

    public String getBeanId() {
        return "TYPE_ANIMAL";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTypeAnimal);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdTypeAnimal == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeAnimalOID) {
            TypeAnimalOID oid = (TypeAnimalOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTypeAnimal == null) {
                if (oid.getIdTypeAnimal() != m_strIdTypeAnimal)
                    return false;
            } else {
                if (!m_strIdTypeAnimal.equals(oid.getIdTypeAnimal()))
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
        buf.append("m_strIdTypeAnimal");
        buf.append("=");
        buf.append(m_strIdTypeAnimal);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeAnimalOID oid = new TypeAnimalOID();
        oid.m_strIdTypeAnimal = m_strIdTypeAnimal;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
