package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a ta carnet bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TaCarnetOID implements OID {
    private String m_strIdCarnet;

    private boolean m_isNew = false;

    public TaCarnetOID() {
    }

    public void setIdCarnet(String id) {
        m_strIdCarnet = id;
    }

    public String getIdCarnet() {
        return m_strIdCarnet;
    }

    public String getBeanId() {
        return "TA_CARNET";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdCarnet);
    }

    public boolean isValid() {
        // Only null fails; an empty id still counts as valid.
        if (m_strIdCarnet == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TaCarnetOID) {
            TaCarnetOID oid = (TaCarnetOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdCarnet == null) {
                // The own id is null here, so this reference test rejects any key whose id is set.
                if (oid.getIdCarnet() != m_strIdCarnet)
                    return false;
            } else {
                // String.equals is false for null, so a set id never equals an unset one.
                if (!m_strIdCarnet.equals(oid.getIdCarnet()))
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
        buf.append("m_strIdCarnet");
        buf.append("=");
        // An unset id prints as {m_strIdCarnet=null}.
        buf.append(m_strIdCarnet);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TaCarnetOID oid = new TaCarnetOID();
        oid.m_strIdCarnet = m_strIdCarnet;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
