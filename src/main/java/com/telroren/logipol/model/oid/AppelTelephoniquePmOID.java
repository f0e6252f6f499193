/*
 * Keys an "APPEL_TELEPHONIQUE_PM" record by a String call id. Its fields and accessors match those
 * of AppelTelephoniqueOID, but the bean tag differs and equals accepts only this class, so the two
 * types never compare equal even with the same id.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class AppelTelephoniquePmOID implements OID {
    private String m_strIdAppelTelephonique;
    

    /**
     * Not compared, hashed or copied; only isNew reads it.
     */
    private boolean m_isNew = false;

    public AppelTelephoniquePmOID() {
    }

    public void setIdAppelTelephonique(String id) {
        m_strIdAppelTelephonique = id;
    }

    public String getIdAppelTelephonique() {
        return m_strIdAppelTelephonique;
    }


    

    public String getBeanId() {
        return "APPEL_TELEPHONIQUE_PM";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdAppelTelephonique);
    }

    /**
     * The only check is that the call id has been set.
     */
    public boolean isValid() {
        if (m_strIdAppelTelephonique == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AppelTelephoniquePmOID) {
            AppelTelephoniquePmOID oid = (AppelTelephoniquePmOID) obj;
            if (m_strIdAppelTelephonique == null) {
                // A null id equals only a null id.
                if (oid.getIdAppelTelephonique() != m_strIdAppelTelephonique)
                    return false;
            } else {
                if (!m_strIdAppelTelephonique.equals(oid.getIdAppelTelephonique()))
                    return false;
            }
            return true;
        } else {
            return super.equals(obj);
        }
    }

    /**
     * For id "99" this gives {m_strIdAppelTelephonique=99}.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdAppelTelephonique");
        buf.append("=");
        buf.append(m_strIdAppelTelephonique);
        buf.append("}");
        return buf.toString();
    }

    /**
     * Builds a new instance with the same id; the flag is not copied and reads false.
     */
    public OID copy() {
        AppelTelephoniquePmOID oid = new AppelTelephoniquePmOID();
        oid.m_strIdAppelTelephonique = m_strIdAppelTelephonique;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
