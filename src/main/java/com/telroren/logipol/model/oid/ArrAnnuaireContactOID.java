/*
 * Identifies one arr annuaire contact record by a single id string and keeps a separately set
 * isNew flag. The key is built empty, so isValid stays false until the id setter runs.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an arr annuaire contact bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ArrAnnuaireContactOID implements OID {
    private String m_strIdEntrepriseContact;

    private boolean m_isNew = false;

    public ArrAnnuaireContactOID() {
    }

    public void setIdEntrepriseContact(String id) {
        m_strIdEntrepriseContact = id;
    }

    public String getIdEntrepriseContact() {
        return m_strIdEntrepriseContact;
    }

    public String getBeanId() {
        return "ARR_ANNUAIRE_CONTACT";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdEntrepriseContact);
    }

    /**
     * Only a null id fails; any non-null string passes, whatever its content.
     */
    public boolean isValid() {
        if (m_strIdEntrepriseContact == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArrAnnuaireContactOID) {
            ArrAnnuaireContactOID oid = (ArrAnnuaireContactOID) obj;
            // When this id is null, the other key matches only if its id is null too, so two keys
            // both holding null are equal.
            if (m_strIdEntrepriseContact == null) {
                if (oid.getIdEntrepriseContact() != m_strIdEntrepriseContact)
                    return false;
            } else {
                if (!m_strIdEntrepriseContact.equals(oid.getIdEntrepriseContact()))
                    return false;
            }
            return true;
        } else {
            // Any object that is not this type falls to identity comparison, which cannot match
            // it, so the result is false.
            return super.equals(obj);
        }
    }

    /**
     * For id "42" this yields "{m_strIdEntrepriseContact=42}", and a null id prints as
     * "{m_strIdEntrepriseContact=null}".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdEntrepriseContact");
        buf.append("=");
        buf.append(m_strIdEntrepriseContact);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ArrAnnuaireContactOID oid = new ArrAnnuaireContactOID();
        oid.m_strIdEntrepriseContact = m_strIdEntrepriseContact;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
