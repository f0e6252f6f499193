package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an origine des pv bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class OrigineDesPvOID implements OID {
    private String m_strIdOriginePv;

    private boolean m_isNew = false;

    public OrigineDesPvOID() {
    }

    public void setIdOriginePv(String id) {
        m_strIdOriginePv = id;
    }

    public String getIdOriginePv() {
        return m_strIdOriginePv;
    }

    public String getBeanId() {
        return "ORIGINE_DES_PV";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdOriginePv);
    }

    public boolean isValid() {
        // Only null fails; an empty id still counts as valid.
        if (m_strIdOriginePv == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof OrigineDesPvOID) {
            OrigineDesPvOID oid = (OrigineDesPvOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdOriginePv == null) {
                // The own id is null here, so this reference test rejects any key whose id is set.
                if (oid.getIdOriginePv() != m_strIdOriginePv)
                    return false;
            } else {
                // String.equals is false for a null argument, so a set id never equals an unset
                // one.
                if (!m_strIdOriginePv.equals(oid.getIdOriginePv()))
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
        buf.append("m_strIdOriginePv");
        buf.append("=");
        // An unset id prints as {m_strIdOriginePv=null}.
        buf.append(m_strIdOriginePv);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        OrigineDesPvOID oid = new OrigineDesPvOID();
        oid.m_strIdOriginePv = m_strIdOriginePv;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
