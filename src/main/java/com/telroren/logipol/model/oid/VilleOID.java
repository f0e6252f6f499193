/*
 * Key for a city record, holding one string id and a "new" flag. Only the id takes part in
 * equality, the hash and the validity check. Keys built separately with the same id are
 * interchangeable in maps and sets, and copy gives one with its flag reset to false.
 */
package com.telroren.logipol.model.oid;

import com.telroren.util.HashToolkit;

/**
 * Ville.
 */
public class VilleOID implements com.telroren.logipol.model.OID {
    private String m_strIdVille;
    /**
     * Plain state for callers, not part of identity and not copied.
     */
    private boolean m_isNew = false;

    public void setIdVille(String aIdVille) {
        m_strIdVille = aIdVille;
    }

    public String getIdVille() {
        return m_strIdVille;
    }

    public String getBeanId() {
        return "VILLE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdVille);
    }

    public boolean isValid() {
        // Rejects only null; an empty string counts as valid.
        if (m_strIdVille == null)
            return false;
        else
            return true;
    }

    public boolean equals(Object other) {
        if (other instanceof VilleOID) {
            VilleOID oid = (VilleOID) other;
            if (m_strIdVille == null) {
                // With this id null, the keys match only if the other id is null too.
                if (oid.getIdVille() != m_strIdVille)
                    return false;
            } else if (!m_strIdVille.equals(oid.getIdVille()))
                return false;
            return true;
        }
        // Any object of another class, or null, compares as not equal through Object's reference
        // test.
        return super.equals(other);
    }

    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("{");
        ret.append("m_strIdVille");
        ret.append("=");
        // An id "12" prints as {m_strIdVille=12}, and a missing one as {m_strIdVille=null}.
        ret.append(m_strIdVille);
        ret.append("}");
        return ret.toString();
    }

    /**
     * Clone : return deep copy
     */
    public com.telroren.logipol.model.OID copy() {
        VilleOID clone = new VilleOID();
        clone.m_strIdVille = m_strIdVille;
        return clone;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean isNew) {
        m_isNew = isNew;
    }

}
