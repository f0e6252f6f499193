package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type arme bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeArmeOID implements OID {
    private String m_strIdTypeArme;

    private boolean m_isNew = false;

    public TypeArmeOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdTypeArme(String id) {
        m_strIdTypeArme = id;
    }

    public String getIdTypeArme() {
        return m_strIdTypeArme;
    }

    public String getBeanId() {
        return "TYPE_ARME";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTypeArme);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdTypeArme == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeArmeOID) {
            TypeArmeOID oid = (TypeArmeOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTypeArme == null) {
                if (oid.getIdTypeArme() != m_strIdTypeArme)
                    return false;
            } else {
                if (!m_strIdTypeArme.equals(oid.getIdTypeArme()))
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
        buf.append("m_strIdTypeArme");
        buf.append("=");
        buf.append(m_strIdTypeArme);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeArmeOID oid = new TypeArmeOID();
        oid.m_strIdTypeArme = m_strIdTypeArme;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
