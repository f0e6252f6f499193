/*
 * Identifies one arr arrete entreprise record by a single id string and carries an isNew flag that
 * the caller sets. The id starts null and is filled through the setter, after which isValid turns
 * true. getBeanId gives the same fixed tag for every instance.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an arr arrete entreprise bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ArrArreteEntrepriseOID implements OID {
    private String m_strIdArrArreteEntreprise;

    private boolean m_isNew = false;

    public ArrArreteEntrepriseOID() {
    }

    public void setIdArrArreteEntreprise(String id) {
        m_strIdArrArreteEntreprise = id;
    }

    public String getIdArrArreteEntreprise() {
        return m_strIdArrArreteEntreprise;
    }

    public String getBeanId() {
        return "ARR_ARRETE_ENTREPRISE";
    }

    /**
     * Built from the id alone, the same single field that equals compares.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdArrArreteEntreprise);
    }

    public boolean isValid() {
        if (m_strIdArrArreteEntreprise == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArrArreteEntrepriseOID) {
            ArrArreteEntrepriseOID oid = (ArrArreteEntrepriseOID) obj;
            // Null ids are matched by reference: a null id equals only another null id, never a
            // non-null one.
            if (m_strIdArrArreteEntreprise == null) {
                if (oid.getIdArrArreteEntreprise() != m_strIdArrArreteEntreprise)
                    return false;
            } else {
                if (!m_strIdArrArreteEntreprise.equals(oid.getIdArrArreteEntreprise()))
                    return false;
            }
            return true;
        } else {
            // Objects of any other type, and null, end in Object.equals and give false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdArrArreteEntreprise");
        buf.append("=");
        buf.append(m_strIdArrArreteEntreprise);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ArrArreteEntrepriseOID oid = new ArrArreteEntrepriseOID();
        oid.m_strIdArrArreteEntreprise = m_strIdArrArreteEntreprise;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    /**
     * Changing this flag alters neither equality nor hashing, so a key may be flagged while it
     * sits in a hashed collection.
     */
    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
