/*
 * Wraps the single String key of an "AGENT_SERVICE_JOURNALIER" record. The key drives isValid,
 * equals, hashCode and toString, while the separate new flag is only stored and read back. copy
 * duplicates the key into a fresh instance.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class AgentServiceJournalierOID implements OID {
    private String m_strIdAgentServiceJournalier;
    

    private boolean m_isNew = false;

    public AgentServiceJournalierOID() {
    }

    public void setIdAgentServiceJournalier(String id) {
        m_strIdAgentServiceJournalier = id;
    }

    public String getIdAgentServiceJournalier() {
        return m_strIdAgentServiceJournalier;
    }


    

    public String getBeanId() {
        return "AGENT_SERVICE_JOURNALIER";
    }

    /**
     * Seeds the hash with 23 and folds in the key; the flag is left out so the hash stays in step
     * with equals.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdAgentServiceJournalier);
    }

    /**
     * False only while the key is still null.
     */
    public boolean isValid() {
        if (m_strIdAgentServiceJournalier == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AgentServiceJournalierOID) {
            AgentServiceJournalierOID oid = (AgentServiceJournalierOID) obj;
            // Null-aware comparison: when this key is null the other key must be null too,
            // otherwise String.equals decides.
            if (m_strIdAgentServiceJournalier == null) {
                if (oid.getIdAgentServiceJournalier() != m_strIdAgentServiceJournalier)
                    return false;
            } else {
                if (!m_strIdAgentServiceJournalier.equals(oid.getIdAgentServiceJournalier()))
                    return false;
            }
            return true;
        } else {
            // Falls back to Object.equals, which gives false for any object that is not of this
            // class, null included.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdAgentServiceJournalier");
        buf.append("=");
        buf.append(m_strIdAgentServiceJournalier);
        buf.append("}");
        return buf.toString();
    }

    /**
     * Copies the key into a new instance; the new flag is not carried over and stays false.
     */
    public OID copy() {
        AgentServiceJournalierOID oid = new AgentServiceJournalierOID();
        oid.m_strIdAgentServiceJournalier = m_strIdAgentServiceJournalier;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
