package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a parametre licence bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ParametreLicenceOID implements OID {
    private String m_strCle;

    private boolean m_isNew = false;

    public ParametreLicenceOID() {
    }

    public void setCle(String id) {
        m_strCle = id;
    }

    public String getCle() {
        return m_strCle;
    }

    public String getBeanId() {
        return "PARAMETRE_LICENCE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strCle);
    }

    public boolean isValid() {
        // Only null fails; an empty key still counts as valid.
        if (m_strCle == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ParametreLicenceOID) {
            ParametreLicenceOID oid = (ParametreLicenceOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strCle == null) {
                // The own key is null here, so this reference test rejects any key whose value is
                // set.
                if (oid.getCle() != m_strCle)
                    return false;
            } else {
                // String.equals is false for null, so a set key never equals an unset one.
                if (!m_strCle.equals(oid.getCle()))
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
        buf.append("m_strCle");
        buf.append("=");
        // An unset key prints as {m_strCle=null}.
        buf.append(m_strCle);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ParametreLicenceOID oid = new ParametreLicenceOID();
        oid.m_strCle = m_strCle;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
