/*
 * Identifies an "ARM_ARME" record by the single String key m_strIdArme. The key alone decides
 * validity, equality and hash, and copy hands back a separate instance with the same key.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ArmArmeOID implements OID {
    private String m_strIdArme;
    

    /**
     * Independent of identity: equals and hashCode ignore it, and copy leaves it false.
     */
    private boolean m_isNew = false;

    public ArmArmeOID() {
    }

    public void setIdArme(String id) {
        m_strIdArme = id;
    }

    public String getIdArme() {
        return m_strIdArme;
    }


    

    public String getBeanId() {
        return "ARM_ARME";
    }

    /**
     * Combines the seed 23 with the key; the flag stays out, so equal instances share a hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdArme);
    }

    public boolean isValid() {
        if (m_strIdArme == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArmArmeOID) {
            ArmArmeOID oid = (ArmArmeOID) obj;
            // Both keys null means equal; exactly one null means different.
            if (m_strIdArme == null) {
                if (oid.getIdArme() != m_strIdArme)
                    return false;
            } else {
                if (!m_strIdArme.equals(oid.getIdArme()))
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
        buf.append("m_strIdArme");
        buf.append("=");
        buf.append(m_strIdArme);
        buf.append("}");
        return buf.toString();
    }

    /**
     * Returns a separate instance with the same key and a false new flag.
     */
    public OID copy() {
        ArmArmeOID oid = new ArmArmeOID();
        oid.m_strIdArme = m_strIdArme;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
