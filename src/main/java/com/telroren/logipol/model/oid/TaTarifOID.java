package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a ta tarif bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TaTarifOID implements OID {
    private String m_strIdTarif;

    private boolean m_isNew = false;

    public TaTarifOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdTarif(String id) {
        m_strIdTarif = id;
    }

    public String getIdTarif() {
        return m_strIdTarif;
    }

    public String getBeanId() {
        return "TA_TARIF";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTarif);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdTarif == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TaTarifOID) {
            TaTarifOID oid = (TaTarifOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdTarif == null) {
                if (oid.getIdTarif() != m_strIdTarif)
                    return false;
            } else {
                if (!m_strIdTarif.equals(oid.getIdTarif()))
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
        buf.append("m_strIdTarif");
        buf.append("=");
        buf.append(m_strIdTarif);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TaTarifOID oid = new TaTarifOID();
        oid.m_strIdTarif = m_strIdTarif;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
