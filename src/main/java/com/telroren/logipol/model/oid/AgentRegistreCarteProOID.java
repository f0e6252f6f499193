/*
 * Keys one record of bean type "AGENT_REGISTRE_CARTE_PRO" by a single String card id. Callers fill
 * the id with setIdCarte, and isValid then reports whether it is present. equals and hashCode
 * compare only that id.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class AgentRegistreCarteProOID implements OID {
    private String m_strIdCarte;
    

    /**
     * Starts false and is changed only by setNew; it takes no part in identity.
     */
    private boolean m_isNew = false;

    public AgentRegistreCarteProOID() {
    }

    public void setIdCarte(String id) {
        m_strIdCarte = id;
    }

    public String getIdCarte() {
        return m_strIdCarte;
    }


    

    public String getBeanId() {
        return "AGENT_REGISTRE_CARTE_PRO";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdCarte);
    }

    public boolean isValid() {
        if (m_strIdCarte == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AgentRegistreCarteProOID) {
            AgentRegistreCarteProOID oid = (AgentRegistreCarteProOID) obj;
            // Two null ids count as equal; one null id and one set id count as different.
            if (m_strIdCarte == null) {
                if (oid.getIdCarte() != m_strIdCarte)
                    return false;
            } else {
                if (!m_strIdCarte.equals(oid.getIdCarte()))
                    return false;
            }
            return true;
        } else {
            return super.equals(obj);
        }
    }

    /**
     * For id "7" this yields {m_strIdCarte=7}, and a null id prints as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdCarte");
        buf.append("=");
        buf.append(m_strIdCarte);
        buf.append("}");
        return buf.toString();
    }

    /**
     * The copy carries the id only, so its new flag is false whatever this instance holds.
     */
    public OID copy() {
        AgentRegistreCarteProOID oid = new AgentRegistreCarteProOID();
        oid.m_strIdCarte = m_strIdCarte;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
