/*
 * Identifies one agent record by a single String key, tagged with the bean name "AGENT". Equality
 * and hashing depend only on that key, so instances with the same key match as map keys, while the
 * new flag is ignored by both.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class AgentOID implements OID {
    private String m_strIdAgent;
    

    /**
     * Changed only through setNew; equals, hashCode and copy all leave it out.
     */
    private boolean m_isNew = false;

    public AgentOID() {
    }

    public void setIdAgent(String id) {
        m_strIdAgent = id;
    }

    public String getIdAgent() {
        return m_strIdAgent;
    }


    

    public String getBeanId() {
        return "AGENT";
    }

    /**
     * Uses the key alone, so equal keys give equal hashes, consistent with equals.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdAgent);
    }

    public boolean isValid() {
        if (m_strIdAgent == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AgentOID) {
            AgentOID oid = (AgentOID) obj;
            // A null key matches only another null key, because the reference test fails as soon
            // as the other key is non-null.
            if (m_strIdAgent == null) {
                if (oid.getIdAgent() != m_strIdAgent)
                    return false;
            } else {
                if (!m_strIdAgent.equals(oid.getIdAgent()))
                    return false;
            }
            return true;
        } else {
            // Reached only for an object of another type, so Object's identity check returns false
            // here, including for null.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdAgent");
        buf.append("=");
        buf.append(m_strIdAgent);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        AgentOID oid = new AgentOID();
        oid.m_strIdAgent = m_strIdAgent;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
