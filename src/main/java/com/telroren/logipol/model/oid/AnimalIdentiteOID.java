/*
 * Holds the String key of one "ANIMAL_IDENTITE" record and uses it alone for equality, hashing and
 * validity. A fresh instance has a null key and stays invalid until setIdIdentite is called.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class AnimalIdentiteOID implements OID {
    private String m_strIdIdentite;
    

    /**
     * Not part of equals or hashCode, so flipping it never moves an instance within a hash set.
     */
    private boolean m_isNew = false;

    public AnimalIdentiteOID() {
    }

    public void setIdIdentite(String id) {
        m_strIdIdentite = id;
    }

    public String getIdIdentite() {
        return m_strIdIdentite;
    }


    

    public String getBeanId() {
        return "ANIMAL_IDENTITE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdIdentite);
    }

    public boolean isValid() {
        if (m_strIdIdentite == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AnimalIdentiteOID) {
            AnimalIdentiteOID oid = (AnimalIdentiteOID) obj;
            // When both keys are null they compare equal; the != check rejects a non-null key on
            // the other side.
            if (m_strIdIdentite == null) {
                if (oid.getIdIdentite() != m_strIdIdentite)
                    return false;
            } else {
                if (!m_strIdIdentite.equals(oid.getIdIdentite()))
                    return false;
            }
            return true;
        } else {
            return super.equals(obj);
        }
    }

    /**
     * For key "A1" this returns {m_strIdIdentite=A1}.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdIdentite");
        buf.append("=");
        buf.append(m_strIdIdentite);
        buf.append("}");
        return buf.toString();
    }

    /**
     * Only the key is transferred, so the returned copy reports isNew() as false.
     */
    public OID copy() {
        AnimalIdentiteOID oid = new AnimalIdentiteOID();
        oid.m_strIdIdentite = m_strIdIdentite;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
