package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a ta couleur bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TaCouleurOID implements OID {
    private String m_strIdCouleurCarnet;

    private boolean m_isNew = false;

    public TaCouleurOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdCouleurCarnet(String id) {
        m_strIdCouleurCarnet = id;
    }

    public String getIdCouleurCarnet() {
        return m_strIdCouleurCarnet;
    }

    public String getBeanId() {
        return "TA_COULEUR";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdCouleurCarnet);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdCouleurCarnet == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TaCouleurOID) {
            TaCouleurOID oid = (TaCouleurOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdCouleurCarnet == null) {
                if (oid.getIdCouleurCarnet() != m_strIdCouleurCarnet)
                    return false;
            } else {
                if (!m_strIdCouleurCarnet.equals(oid.getIdCouleurCarnet()))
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
        buf.append("m_strIdCouleurCarnet");
        buf.append("=");
        buf.append(m_strIdCouleurCarnet);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TaCouleurOID oid = new TaCouleurOID();
        oid.m_strIdCouleurCarnet = m_strIdCouleurCarnet;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
