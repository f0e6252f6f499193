/*
 * Identifies one "APPEL_TELEPHONIQUE" record through a single String key. isValid accepts any
 * non-null key, and equals and hashCode both consider that key alone, so instances behave as value
 * keys in collections. The new flag is stored apart and plays no part in identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class AppelTelephoniqueOID implements OID {
    private String m_strIdAppelTelephonique;
    

    private boolean m_isNew = false;

    public AppelTelephoniqueOID() {
    }

    public void setIdAppelTelephonique(String id) {
        m_strIdAppelTelephonique = id;
    }

    public String getIdAppelTelephonique() {
        return m_strIdAppelTelephonique;
    }


    

    public String getBeanId() {
        return "APPEL_TELEPHONIQUE";
    }

    /**
     * Matches equals: the flag is excluded from the hash just as it is from the comparison.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdAppelTelephonique);
    }

    public boolean isValid() {
        if (m_strIdAppelTelephonique == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AppelTelephoniqueOID) {
            AppelTelephoniqueOID oid = (AppelTelephoniqueOID) obj;
            // If this key is null, a match needs the other key to be null too.
            if (m_strIdAppelTelephonique == null) {
                if (oid.getIdAppelTelephonique() != m_strIdAppelTelephonique)
                    return false;
            } else {
                if (!m_strIdAppelTelephonique.equals(oid.getIdAppelTelephonique()))
                    return false;
            }
            return true;
        } else {
            // Reached only for objects of another type, so Object.equals answers false here.
            return super.equals(obj);
        }
    }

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
     * The fresh instance gets the same key, and its new flag remains at the default false.
     */
    public OID copy() {
        AppelTelephoniqueOID oid = new AppelTelephoniqueOID();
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
