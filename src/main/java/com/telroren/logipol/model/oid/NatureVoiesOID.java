package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a nature voies bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class NatureVoiesOID implements OID {
    private String m_strIdNatureVoie;

    private boolean m_isNew = false;

    public NatureVoiesOID() {
    }

    public void setIdNatureVoie(String id) {
        m_strIdNatureVoie = id;
    }

    public String getIdNatureVoie() {
        return m_strIdNatureVoie;
    }

    public String getBeanId() {
        return "NATURE_VOIES";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdNatureVoie);
    }

    public boolean isValid() {
        // Only null fails; an empty id still counts as valid.
        if (m_strIdNatureVoie == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof NatureVoiesOID) {
            NatureVoiesOID oid = (NatureVoiesOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdNatureVoie == null) {
                // The own id is null here, so this reference test rejects any key whose id is set.
                if (oid.getIdNatureVoie() != m_strIdNatureVoie)
                    return false;
            } else {
                // String.equals is false for a null argument, so a set id never equals an unset
                // one.
                if (!m_strIdNatureVoie.equals(oid.getIdNatureVoie()))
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
        buf.append("m_strIdNatureVoie");
        buf.append("=");
        // An unset id prints as {m_strIdNatureVoie=null}.
        buf.append(m_strIdNatureVoie);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        NatureVoiesOID oid = new NatureVoiesOID();
        oid.m_strIdNatureVoie = m_strIdNatureVoie;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
