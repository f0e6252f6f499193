package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a ta code etat bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TaCodeEtatOID implements OID {
    private String m_strCodeEtat;

    private boolean m_isNew = false;

    public TaCodeEtatOID() {
    }

    public void setCodeEtat(String id) {
        m_strCodeEtat = id;
    }

    public String getCodeEtat() {
        return m_strCodeEtat;
    }

    public String getBeanId() {
        return "TA_CODE_ETAT";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strCodeEtat);
    }

    public boolean isValid() {
        // Only null fails; an empty code still counts as valid.
        if (m_strCodeEtat == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TaCodeEtatOID) {
            TaCodeEtatOID oid = (TaCodeEtatOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strCodeEtat == null) {
                // The own code is null here, so this reference test rejects any key whose code is
                // set.
                if (oid.getCodeEtat() != m_strCodeEtat)
                    return false;
            } else {
                // String.equals is false for null, so a set code never equals an unset one.
                if (!m_strCodeEtat.equals(oid.getCodeEtat()))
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
        buf.append("m_strCodeEtat");
        buf.append("=");
        // An unset code prints as {m_strCodeEtat=null}.
        buf.append(m_strCodeEtat);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TaCodeEtatOID oid = new TaCodeEtatOID();
        oid.m_strCodeEtat = m_strCodeEtat;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
