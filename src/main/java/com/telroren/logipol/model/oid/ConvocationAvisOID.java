package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a convocation avis bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ConvocationAvisOID implements OID {
    private String m_strIdConvocation;

    private boolean m_isNew = false;

    public ConvocationAvisOID() {
    }

    /**
     * Once this key sits in a hash map or set, changing the id changes its hash and lookups there
     * miss it.
     */
    public void setIdConvocation(String id) {
        m_strIdConvocation = id;
    }

    public String getIdConvocation() {
        return m_strIdConvocation;
    }

    public String getBeanId() {
        return "CONVOCATION_AVIS";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdConvocation);
    }

    public boolean isValid() {
        // Only null is rejected; an empty id still counts as valid.
        if (m_strIdConvocation == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ConvocationAvisOID) {
            ConvocationAvisOID oid = (ConvocationAvisOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdConvocation == null) {
                if (oid.getIdConvocation() != m_strIdConvocation)
                    return false;
            } else {
                if (!m_strIdConvocation.equals(oid.getIdConvocation()))
                    return false;
            }
            return true;
        } else {
            // Anything not of this type, null included, falls to Object identity and so is never
            // equal.
            return super.equals(obj);
        }
    }

    /**
     * For id 42 this gives {m_strIdConvocation=42}; an unset id prints as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdConvocation");
        buf.append("=");
        buf.append(m_strIdConvocation);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ConvocationAvisOID oid = new ConvocationAvisOID();
        // The copy shares the id, so it equals the original and hashes alike.
        oid.m_strIdConvocation = m_strIdConvocation;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
