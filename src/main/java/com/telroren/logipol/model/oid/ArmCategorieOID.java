/*
 * Holds the one String key of an "ARM_CATEGORIE" record. Instances with equal keys are equal and
 * hash alike regardless of their new flag, and isValid reports false until the key is set.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ArmCategorieOID implements OID {
    private String m_strIdArmCategorie;
    

    /**
     * Defaults to false and is read only through isNew.
     */
    private boolean m_isNew = false;

    public ArmCategorieOID() {
    }

    public void setIdArmCategorie(String id) {
        m_strIdArmCategorie = id;
    }

    public String getIdArmCategorie() {
        return m_strIdArmCategorie;
    }


    

    public String getBeanId() {
        return "ARM_CATEGORIE";
    }

    /**
     * Only the key enters the hash, keeping it consistent with equals, which also ignores the
     * flag.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdArmCategorie);
    }

    public boolean isValid() {
        if (m_strIdArmCategorie == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArmCategorieOID) {
            ArmCategorieOID oid = (ArmCategorieOID) obj;
            // A null key on this side matches only a null key on the other; otherwise
            // String.equals decides.
            if (m_strIdArmCategorie == null) {
                if (oid.getIdArmCategorie() != m_strIdArmCategorie)
                    return false;
            } else {
                if (!m_strIdArmCategorie.equals(oid.getIdArmCategorie()))
                    return false;
            }
            return true;
        } else {
            // For an object of any other class this yields false.
            return super.equals(obj);
        }
    }

    /**
     * For key "C" the output is {m_strIdArmCategorie=C}, and null prints as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdArmCategorie");
        buf.append("=");
        buf.append(m_strIdArmCategorie);
        buf.append("}");
        return buf.toString();
    }

    /**
     * The copy shares the key but not the flag, which starts false.
     */
    public OID copy() {
        ArmCategorieOID oid = new ArmCategorieOID();
        oid.m_strIdArmCategorie = m_strIdArmCategorie;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
