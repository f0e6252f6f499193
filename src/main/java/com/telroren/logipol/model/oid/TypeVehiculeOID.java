/*
 * Key for a vehicle type record: a single string id drives equals, hashCode and isValid, while the
 * "new" flag is plain state that callers manage. The hash uses only the id, so equal keys always
 * hash alike. toString prints the id for logging.
 */
package com.telroren.logipol.model.oid;

import com.telroren.util.HashToolkit;

/**
 * Type de véhicule.
 */
public class TypeVehiculeOID implements com.telroren.logipol.model.OID {
    private String m_strIdTypeVehicule;
    /**
     * Ignored by equals and hashCode, so flipping it never changes where a key sits in a
     * hash-based collection.
     */
    private boolean m_isNew = false;

    public void setIdTypeVehicule(String aIdTypeVehicule) {
        m_strIdTypeVehicule = aIdTypeVehicule;
    }

    public String getIdTypeVehicule() {
        return m_strIdTypeVehicule;
    }

    public String getBeanId() {
        return "TYPE_VEHICULE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTypeVehicule);
    }

    public boolean isValid() {
        // A key is valid as soon as an id has been set to any non-null value.
        if (m_strIdTypeVehicule == null)
            return false;
        else
            return true;
    }

    public boolean equals(Object other) {
        if (other instanceof TypeVehiculeOID) {
            TypeVehiculeOID oid = (TypeVehiculeOID) other;
            if (m_strIdTypeVehicule == null) {
                if (oid.getIdTypeVehicule() != m_strIdTypeVehicule)
                    return false;
            } else if (!m_strIdTypeVehicule.equals(oid.getIdTypeVehicule()))
                return false;
            return true;
        }
        // For null or a different class Object.equals is used, and since other cannot be this
        // object, the result is false.
        return super.equals(other);
    }

    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("{");
        ret.append("m_strIdTypeVehicule");
        ret.append("=");
        // Shows "null" when no id is set, e.g. {m_strIdTypeVehicule=null}.
        ret.append(m_strIdTypeVehicule);
        ret.append("}");
        return ret.toString();
    }

    /**
     * Clone : return deep copy
     */
    public com.telroren.logipol.model.OID copy() {
        TypeVehiculeOID clone = new TypeVehiculeOID();
        clone.m_strIdTypeVehicule = m_strIdTypeVehicule;
        return clone;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean isNew) {
        m_isNew = isNew;
    }

}
