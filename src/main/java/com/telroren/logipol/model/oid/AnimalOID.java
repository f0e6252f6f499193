/*
 * Represents the identifier of an "ANIMAL" record as one String key plus a new flag. Equality,
 * hashing and validity read the key only, and copy makes a separate instance holding the same key.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class AnimalOID implements OID {
    private String m_strIdAnimal;
    

    /**
     * Defaults to false; only setNew changes it, and only isNew reads it.
     */
    private boolean m_isNew = false;

    public AnimalOID() {
    }

    public void setIdAnimal(String id) {
        m_strIdAnimal = id;
    }

    public String getIdAnimal() {
        return m_strIdAnimal;
    }


    

    public String getBeanId() {
        return "ANIMAL";
    }

    /**
     * Equal keys hash alike because only the key and the constant seed 23 feed HashToolkit.hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdAnimal);
    }

    public boolean isValid() {
        if (m_strIdAnimal == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AnimalOID) {
            AnimalOID oid = (AnimalOID) obj;
            // Treats two null keys as the same identifier.
            if (m_strIdAnimal == null) {
                if (oid.getIdAnimal() != m_strIdAnimal)
                    return false;
            } else {
                if (!m_strIdAnimal.equals(oid.getIdAnimal()))
                    return false;
            }
            return true;
        } else {
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdAnimal");
        buf.append("=");
        buf.append(m_strIdAnimal);
        buf.append("}");
        return buf.toString();
    }

    /**
     * The new flag is not copied, so the result always starts with it false.
     */
    public OID copy() {
        AnimalOID oid = new AnimalOID();
        oid.m_strIdAnimal = m_strIdAnimal;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
