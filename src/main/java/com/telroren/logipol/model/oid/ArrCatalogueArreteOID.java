/*
 * Holds the single string id of one ARR_CATALOGUE_ARRETE bean, plus an isNew flag that callers set
 * and read on their own. A key starts empty from the no-arg constructor and is filled through
 * setIdCatalogueArrete. isValid reports whether the id is set, and copy returns a fresh key with
 * the same id.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an arr catalogue arrete bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ArrCatalogueArreteOID implements OID {
    /**
     * Null until the setter runs, so a key built with the constructor alone is invalid.
     */
    private String m_strIdCatalogueArrete;

    private boolean m_isNew = false;

    public ArrCatalogueArreteOID() {
    }

    public void setIdCatalogueArrete(String id) {
        m_strIdCatalogueArrete = id;
    }

    public String getIdCatalogueArrete() {
        return m_strIdCatalogueArrete;
    }

    public String getBeanId() {
        return "ARR_CATALOGUE_ARRETE";
    }

    public int hashCode() {
        // Changing the id after the key goes into a hash-based collection changes this value, and
        // the entry can no longer be found.
        return HashToolkit.hash(23, m_strIdCatalogueArrete);
    }

    public boolean isValid() {
        if (m_strIdCatalogueArrete == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArrCatalogueArreteOID) {
            ArrCatalogueArreteOID oid = (ArrCatalogueArreteOID) obj;
            if (m_strIdCatalogueArrete == null) {
                // A null id cannot call equals, so a reference test is used: the keys match only
                // when the other id is null too.
                if (oid.getIdCatalogueArrete() != m_strIdCatalogueArrete)
                    return false;
            } else {
                if (!m_strIdCatalogueArrete.equals(oid.getIdCatalogueArrete()))
                    return false;
            }
            return true;
        } else {
            // Reached for null or another type; Object's identity test then returns false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdCatalogueArrete");
        buf.append("=");
        buf.append(m_strIdCatalogueArrete);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ArrCatalogueArreteOID oid = new ArrCatalogueArreteOID();
        oid.m_strIdCatalogueArrete = m_strIdCatalogueArrete;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
