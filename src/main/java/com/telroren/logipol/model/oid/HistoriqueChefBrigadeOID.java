/*
 * Identifies a chef de brigade history record by one id string and names its bean type with a
 * fixed constant. The id is the only state behind validity, equality, hashing, text and copying.
 * The isNew flag is separate state that callers set and read themselves.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a historique chef brigade bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class HistoriqueChefBrigadeOID implements OID {
    /**
     * Stays null until the setter runs. Because the key is mutable, changing the id while the key
     * sits in a hash-based collection would leave it filed under its old hash.
     */
    private String m_strIdHistoriqueChefDeBrigade;

    private boolean m_isNew = false;

    public HistoriqueChefBrigadeOID() {
    }

    public void setIdHistoriqueChefDeBrigade(String id) {
        m_strIdHistoriqueChefDeBrigade = id;
    }

    public String getIdHistoriqueChefDeBrigade() {
        return m_strIdHistoriqueChefDeBrigade;
    }

    public String getBeanId() {
        return "HISTORIQUE_CHEF_BRIGADE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdHistoriqueChefDeBrigade);
    }

    public boolean isValid() {
        if (m_strIdHistoriqueChefDeBrigade == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof HistoriqueChefBrigadeOID) {
            HistoriqueChefBrigadeOID oid = (HistoriqueChefBrigadeOID) obj;
            if (m_strIdHistoriqueChefDeBrigade == null) {
                if (oid.getIdHistoriqueChefDeBrigade() != m_strIdHistoriqueChefDeBrigade)
                    return false;
            } else {
                // The ids are compared with String.equals, so two separately built keys with the
                // same text match. Such equal keys also hash alike, because hashCode reads this
                // same field.
                if (!m_strIdHistoriqueChefDeBrigade.equals(oid.getIdHistoriqueChefDeBrigade()))
                    return false;
            }
            return true;
        } else {
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdHistoriqueChefDeBrigade");
        buf.append("=");
        buf.append(m_strIdHistoriqueChefDeBrigade);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        HistoriqueChefBrigadeOID oid = new HistoriqueChefBrigadeOID();
        oid.m_strIdHistoriqueChefDeBrigade = m_strIdHistoriqueChefDeBrigade;
        return oid;
    }

    /**
     * Defaults to false and is not set by the constructor or by copy, so only setNew changes it.
     */
    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
