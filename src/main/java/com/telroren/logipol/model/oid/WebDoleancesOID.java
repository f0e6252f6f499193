/*
 * Key for a web complaint record, wrapping one string id and a "new" flag. equals, hashCode and
 * isValid depend on the id alone, so the flag never affects lookups. copy produces a separate key
 * with the same id and a false flag. toString renders the id as {m_strIdWebDoleance=...}.
 */
package com.telroren.logipol.model.oid;

import com.telroren.util.HashToolkit;

/**
 * Doleances web.
 */
public class WebDoleancesOID implements com.telroren.logipol.model.OID {
    private String m_strIdWebDoleance;
    private boolean m_isNew = false;

    public void setIdWebDoleance(String aIdWebDoleance) {
        m_strIdWebDoleance = aIdWebDoleance;
    }

    public String getIdWebDoleance() {
        return m_strIdWebDoleance;
    }

    public String getBeanId() {
        return "WEB_DOLEANCES";
    }

    public int hashCode() {
        // The hash depends only on the id, so two equal keys always give the same value.
        return HashToolkit.hash(23, m_strIdWebDoleance);
    }

    public boolean isValid() {
        // True only once a non-null id has been set.
        if (m_strIdWebDoleance == null)
            return false;
        else
            return true;
    }

    public boolean equals(Object other) {
        if (other instanceof WebDoleancesOID) {
            WebDoleancesOID oid = (WebDoleancesOID) other;
            if (m_strIdWebDoleance == null) {
                // Null ids are compared by reference, so two unset keys are equal and an unset key
                // never equals a set one.
                if (oid.getIdWebDoleance() != m_strIdWebDoleance)
                    return false;
            } else if (!m_strIdWebDoleance.equals(oid.getIdWebDoleance()))
                return false;
            return true;
        }
        return super.equals(other);
    }

    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("{");
        ret.append("m_strIdWebDoleance");
        ret.append("=");
        ret.append(m_strIdWebDoleance);
        ret.append("}");
        return ret.toString();
    }

    /**
     * Clone : return deep copy
     */
    public com.telroren.logipol.model.OID copy() {
        WebDoleancesOID clone = new WebDoleancesOID();
        // The flag is not copied, so a clone of a key marked new reports isNew false until setNew
        // is called.
        clone.m_strIdWebDoleance = m_strIdWebDoleance;
        return clone;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean isNew) {
        m_isNew = isNew;
    }

}
