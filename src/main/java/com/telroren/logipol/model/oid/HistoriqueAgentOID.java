package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a historique agent bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class HistoriqueAgentOID implements OID {
    private String m_strIdEvenement;

    private boolean m_isNew = false;

    public HistoriqueAgentOID() {
    }

    public void setIdEvenement(String id) {
        m_strIdEvenement = id;
    }

    public String getIdEvenement() {
        return m_strIdEvenement;
    }

    public String getBeanId() {
        return "HISTORIQUE_AGENT";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdEvenement);
    }

    /**
     * Only a null id is invalid; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdEvenement == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof HistoriqueAgentOID) {
            HistoriqueAgentOID oid = (HistoriqueAgentOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdEvenement == null) {
                // This id is null here, so this only checks that the other id is null too.
                if (oid.getIdEvenement() != m_strIdEvenement)
                    return false;
            } else {
                if (!m_strIdEvenement.equals(oid.getIdEvenement()))
                    return false;
            }
            return true;
        } else {
            // Null or any other type falls to Object identity and is never equal.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdEvenement");
        buf.append("=");
        buf.append(m_strIdEvenement);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        HistoriqueAgentOID oid = new HistoriqueAgentOID();
        oid.m_strIdEvenement = m_strIdEvenement;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
