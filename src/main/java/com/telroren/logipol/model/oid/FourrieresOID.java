package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a fourrieres bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class FourrieresOID implements OID {
    private String m_strIdFourriere;

    private boolean m_isNew = false;

    public FourrieresOID() {
    }

    /**
     * Once this key sits in a hash map or set, changing the id changes its hash and lookups there
     * miss it.
     */
    public void setIdFourriere(String id) {
        m_strIdFourriere = id;
    }

    public String getIdFourriere() {
        return m_strIdFourriere;
    }

    public String getBeanId() {
        return "FOURRIERES";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdFourriere);
    }

    public boolean isValid() {
        // Only null is rejected; an empty id still counts as valid.
        if (m_strIdFourriere == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FourrieresOID) {
            FourrieresOID oid = (FourrieresOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdFourriere == null) {
                if (oid.getIdFourriere() != m_strIdFourriere)
                    return false;
            } else {
                if (!m_strIdFourriere.equals(oid.getIdFourriere()))
                    return false;
            }
            return true;
        } else {
            // Anything not of this type, null included, falls to Object identity and so is never
            // equal.
            return super.equals(obj);
        }
    }

    /**
     * For id 42 this gives {m_strIdFourriere=42}; an unset id prints as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdFourriere");
        buf.append("=");
        buf.append(m_strIdFourriere);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        FourrieresOID oid = new FourrieresOID();
        // The copy shares the id, so it equals the original and hashes alike.
        oid.m_strIdFourriere = m_strIdFourriere;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
