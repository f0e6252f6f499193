package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an otv evenement bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class OtvEvenementOID implements OID {
    private String m_strIdEventOtv;

    private boolean m_isNew = false;

    public OtvEvenementOID() {
    }

    public void setIdEventOtv(String id) {
        m_strIdEventOtv = id;
    }

    public String getIdEventOtv() {
        return m_strIdEventOtv;
    }

    public String getBeanId() {
        return "OTV_EVENEMENT";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdEventOtv);
    }

    public boolean isValid() {
        // Only null fails; an empty id still counts as valid.
        if (m_strIdEventOtv == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof OtvEvenementOID) {
            OtvEvenementOID oid = (OtvEvenementOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdEventOtv == null) {
                // The own id is null here, so this reference test rejects any key whose id is set.
                if (oid.getIdEventOtv() != m_strIdEventOtv)
                    return false;
            } else {
                // String.equals is false for a null argument, so a set id never equals an unset
                // one.
                if (!m_strIdEventOtv.equals(oid.getIdEventOtv()))
                    return false;
            }
            return true;
        } else {
            // Any other type cannot be this object, so this always returns false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdEventOtv");
        buf.append("=");
        // An unset id prints as {m_strIdEventOtv=null}.
        buf.append(m_strIdEventOtv);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        OtvEvenementOID oid = new OtvEvenementOID();
        oid.m_strIdEventOtv = m_strIdEventOtv;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
