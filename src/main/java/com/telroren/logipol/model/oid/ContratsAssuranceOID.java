/*
 * Holds the one id string that keys a contrats assurance bean and builds equality, the hash, the
 * validity check, the text form and copies from that string alone.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a contrats assurance bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ContratsAssuranceOID implements OID {
    /**
     * Null until setIdContratAssurance is called; while it is null, isValid returns false and
     * equals matches only another key whose id is also null.
     */
    private String m_strIdContratAssurance;

    private boolean m_isNew = false;

    public ContratsAssuranceOID() {
    }

    public void setIdContratAssurance(String id) {
        m_strIdContratAssurance = id;
    }

    public String getIdContratAssurance() {
        return m_strIdContratAssurance;
    }

    public String getBeanId() {
        return "CONTRATS_ASSURANCE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdContratAssurance);
    }

    public boolean isValid() {
        if (m_strIdContratAssurance == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ContratsAssuranceOID) {
            ContratsAssuranceOID oid = (ContratsAssuranceOID) obj;
            if (m_strIdContratAssurance == null) {
                // This side is null here, so the reference test only asks whether the other id is
                // null too.
                if (oid.getIdContratAssurance() != m_strIdContratAssurance)
                    return false;
            } else {
                if (!m_strIdContratAssurance.equals(oid.getIdContratAssurance()))
                    return false;
            }
            return true;
        } else {
            // Objects of another type, null or another OID class holding the same id string,
            // always compare unequal here.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdContratAssurance");
        buf.append("=");
        // A null id prints as the text null, giving {m_strIdContratAssurance=null}.
        buf.append(m_strIdContratAssurance);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ContratsAssuranceOID oid = new ContratsAssuranceOID();
        // Strings are immutable, so sharing the reference keeps the copy unaffected by later
        // setIdContratAssurance calls on this key.
        oid.m_strIdContratAssurance = m_strIdContratAssurance;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
