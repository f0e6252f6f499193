package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a geo animal bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GeoAnimalOID implements OID {
    private String m_strIdAnimal;

    private boolean m_isNew = false;

    public GeoAnimalOID() {
    }

    public void setIdAnimal(String id) {
        m_strIdAnimal = id;
    }

    public String getIdAnimal() {
        return m_strIdAnimal;
    }

    public String getBeanId() {
        return "GEO_ANIMAL";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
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
        if (obj instanceof GeoAnimalOID) {
            GeoAnimalOID oid = (GeoAnimalOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdAnimal == null) {
                // This id is null here, so this only checks that the other id is null.
                if (oid.getIdAnimal() != m_strIdAnimal)
                    return false;
            } else {
                if (!m_strIdAnimal.equals(oid.getIdAnimal()))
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
        buf.append("m_strIdAnimal");
        buf.append("=");
        buf.append(m_strIdAnimal);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GeoAnimalOID oid = new GeoAnimalOID();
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
