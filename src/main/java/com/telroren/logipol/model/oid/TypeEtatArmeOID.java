package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type etat arme bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeEtatArmeOID implements OID {
    private String m_strIdEtatArme;

    private boolean m_isNew = false;

    public TypeEtatArmeOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdEtatArme(String id) {
        m_strIdEtatArme = id;
    }

    public String getIdEtatArme() {
        return m_strIdEtatArme;
    }

    public String getBeanId() {
        return "TYPE_ETAT_ARME";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdEtatArme);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdEtatArme == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeEtatArmeOID) {
            TypeEtatArmeOID oid = (TypeEtatArmeOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdEtatArme == null) {
                if (oid.getIdEtatArme() != m_strIdEtatArme)
                    return false;
            } else {
                if (!m_strIdEtatArme.equals(oid.getIdEtatArme()))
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
        buf.append("m_strIdEtatArme");
        buf.append("=");
        buf.append(m_strIdEtatArme);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeEtatArmeOID oid = new TypeEtatArmeOID();
        oid.m_strIdEtatArme = m_strIdEtatArme;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
