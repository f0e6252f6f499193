/*
 * Keys one BS_CONSIGNE_CATALOGUE bean by a single string id, with an isNew flag kept beside it for
 * callers to set and read. A key is built empty, filled through setIdConsigneCatalogue, and can be
 * tested with isValid before use. Two keys of this type match exactly when their ids match,
 * including when both ids are null.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a bs consigne catalogue bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class BsConsigneCatalogueOID implements OID {
    /**
     * The only part of the key; String.equals compares it, so case and whitespace count.
     */
    private String m_strIdConsigneCatalogue;

    private boolean m_isNew = false;

    public BsConsigneCatalogueOID() {
    }

    public void setIdConsigneCatalogue(String id) {
        m_strIdConsigneCatalogue = id;
    }

    public String getIdConsigneCatalogue() {
        return m_strIdConsigneCatalogue;
    }

    public String getBeanId() {
        // Returns the same constant for every instance whatever the id, so it names the kind of
        // bean, not a row.
        return "BS_CONSIGNE_CATALOGUE";
    }

    public int hashCode() {
        // Reads only the id, as equals does, so keys that are equal by id share a hash code.
        return HashToolkit.hash(23, m_strIdConsigneCatalogue);
    }

    public boolean isValid() {
        if (m_strIdConsigneCatalogue == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof BsConsigneCatalogueOID) {
            BsConsigneCatalogueOID oid = (BsConsigneCatalogueOID) obj;
            if (m_strIdConsigneCatalogue == null) {
                if (oid.getIdConsigneCatalogue() != m_strIdConsigneCatalogue)
                    return false;
            } else {
                if (!m_strIdConsigneCatalogue.equals(oid.getIdConsigneCatalogue()))
                    return false;
            }
            return true;
        } else {
            // Covers null and any other type; Object.equals compares identity, so the result is
            // false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdConsigneCatalogue");
        buf.append("=");
        buf.append(m_strIdConsigneCatalogue);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        BsConsigneCatalogueOID oid = new BsConsigneCatalogueOID();
        oid.m_strIdConsigneCatalogue = m_strIdConsigneCatalogue;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
