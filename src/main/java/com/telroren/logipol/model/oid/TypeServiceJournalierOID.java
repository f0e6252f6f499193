/*
 * Key for a daily service type record: one string id, which alone decides equality, the hash and
 * validity, plus a "new" flag that callers set with setNew and read with isNew. Two separately
 * built instances with the same id are equal and hash alike, so either can be used to look up a
 * map entry stored under the other.
 */
package com.telroren.logipol.model.oid;

import com.telroren.util.HashToolkit;

/**
 * Type de service journalier.
 */
public class TypeServiceJournalierOID implements com.telroren.logipol.model.OID {
    private String m_strIdTypeServiceJournalier;
    private boolean m_isNew = false;

    public void setIdTypeServiceJournalier(String aIdTypeServiceJournalier) {
        m_strIdTypeServiceJournalier = aIdTypeServiceJournalier;
    }

    public String getIdTypeServiceJournalier() {
        return m_strIdTypeServiceJournalier;
    }

    public String getBeanId() {
        return "TYPE_SERVICE_JOURNALIER";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTypeServiceJournalier);
    }

    public boolean isValid() {
        // Only null is rejected; an empty string counts as a valid id.
        if (m_strIdTypeServiceJournalier == null)
            return false;
        else
            return true;
    }

    public boolean equals(Object other) {
        if (other instanceof TypeServiceJournalierOID) {
            TypeServiceJournalierOID oid = (TypeServiceJournalierOID) other;
            if (m_strIdTypeServiceJournalier == null) {
                // A null own id cannot call equals, so identity is used instead, and it holds only
                // when both ids are null.
                if (oid.getIdTypeServiceJournalier() != m_strIdTypeServiceJournalier)
                    return false;
            } else if (!m_strIdTypeServiceJournalier.equals(oid.getIdTypeServiceJournalier()))
                return false;
            return true;
        }
        // Other classes and null land here, where the reference comparison of Object.equals always
        // gives false.
        return super.equals(other);
    }

    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("{");
        ret.append("m_strIdTypeServiceJournalier");
        ret.append("=");
        // A null id is appended as the text "null", so an unset key prints
        // {m_strIdTypeServiceJournalier=null}, while id "7" gives
        // {m_strIdTypeServiceJournalier=7}.
        ret.append(m_strIdTypeServiceJournalier);
        ret.append("}");
        return ret.toString();
    }

    /**
     * Clone : return deep copy
     */
    public com.telroren.logipol.model.OID copy() {
        TypeServiceJournalierOID clone = new TypeServiceJournalierOID();
        clone.m_strIdTypeServiceJournalier = m_strIdTypeServiceJournalier;
        return clone;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean isNew) {
        m_isNew = isNew;
    }

}
