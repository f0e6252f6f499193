package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an origine main courante bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class OrigineMainCouranteOID implements OID {
    private String m_strIdOrigineMc;

    private boolean m_isNew = false;

    public OrigineMainCouranteOID() {
    }

    public void setIdOrigineMc(String id) {
        m_strIdOrigineMc = id;
    }

    public String getIdOrigineMc() {
        return m_strIdOrigineMc;
    }

    public String getBeanId() {
        return "ORIGINE_MAIN_COURANTE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdOrigineMc);
    }

    public boolean isValid() {
        // Only null fails; an empty id still counts as valid.
        if (m_strIdOrigineMc == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof OrigineMainCouranteOID) {
            OrigineMainCouranteOID oid = (OrigineMainCouranteOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdOrigineMc == null) {
                // The own id is null here, so this reference test rejects any key whose id is set.
                if (oid.getIdOrigineMc() != m_strIdOrigineMc)
                    return false;
            } else {
                // String.equals is false for a null argument, so a set id never equals an unset
                // one.
                if (!m_strIdOrigineMc.equals(oid.getIdOrigineMc()))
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
        buf.append("m_strIdOrigineMc");
        buf.append("=");
        // An unset id prints as {m_strIdOrigineMc=null}.
        buf.append(m_strIdOrigineMc);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        OrigineMainCouranteOID oid = new OrigineMainCouranteOID();
        oid.m_strIdOrigineMc = m_strIdOrigineMc;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
