/*
 * Key for a vehicle record, identified by one string id plus a "new" flag. equals and hashCode
 * both use only the id, so two instances with id "A1" match each other and hash the same. isValid
 * only checks that an id is set, and copy keeps the id but not the flag.
 */
package com.telroren.logipol.model.oid;

import com.telroren.util.HashToolkit;

/**
 * Vehicule.
 */
public class VehiculeOID implements com.telroren.logipol.model.OID {
    private String m_strIdVehicule;
    private boolean m_isNew = false;

    public void setIdVehicule(String aIdVehicule) {
        m_strIdVehicule = aIdVehicule;
    }

    public String getIdVehicule() {
        return m_strIdVehicule;
    }

    public String getBeanId() {
        return "VEHICULE";
    }

    public int hashCode() {
        // Seed 23 combined with the id; the result changes only when the id changes.
        return HashToolkit.hash(23, m_strIdVehicule);
    }

    public boolean isValid() {
        if (m_strIdVehicule == null)
            return false;
        else
            return true;
    }

    public boolean equals(Object other) {
        if (other instanceof VehiculeOID) {
            VehiculeOID oid = (VehiculeOID) other;
            if (m_strIdVehicule == null) {
                // When both ids are null, the reference test finds them identical and the keys
                // compare equal.
                if (oid.getIdVehicule() != m_strIdVehicule)
                    return false;
            } else if (!m_strIdVehicule.equals(oid.getIdVehicule()))
                return false;
            return true;
        }
        return super.equals(other);
    }

    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("{");
        ret.append("m_strIdVehicule");
        ret.append("=");
        ret.append(m_strIdVehicule);
        ret.append("}");
        return ret.toString();
    }

    /**
     * Clone : return deep copy
     */
    public com.telroren.logipol.model.OID copy() {
        VehiculeOID clone = new VehiculeOID();
        // The id reference is reused, which is safe for an immutable String; m_isNew on the clone
        // stays false.
        clone.m_strIdVehicule = m_strIdVehicule;
        return clone;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean isNew) {
        m_isNew = isNew;
    }

}
