package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a tribunal bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TribunalOID implements OID {
    private String m_strIdTribunal;

    private boolean m_isNew = false;

    public TribunalOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdTribunal(String id) {
        m_strIdTribunal = id;
    }

    public String getIdTribunal() {
        return m_strIdTribunal;
    }

    public String getBeanId() {
        return "TRIBUNAL";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTribunal);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdTribunal == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TribunalOID) {
            TribunalOID oid = (TribunalOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTribunal == null) {
                if (oid.getIdTribunal() != m_strIdTribunal)
                    return false;
            } else {
                if (!m_strIdTribunal.equals(oid.getIdTribunal()))
                    return false;
            }
            return true;
        } else {
            // Other types and null fall back to Object identity, so this never equals a key of
            // another class.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdTribunal");
        buf.append("=");
        buf.append(m_strIdTribunal);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TribunalOID oid = new TribunalOID();
        oid.m_strIdTribunal = m_strIdTribunal;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
