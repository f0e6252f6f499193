package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a couleur bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class CouleurOID implements OID {
    private String m_strIdCouleur;

    private boolean m_isNew = false;

    public CouleurOID() {
    }

    /**
     * Once this key sits in a hash map or set, changing the id changes its hash and lookups there
     * miss it.
     */
    public void setIdCouleur(String id) {
        m_strIdCouleur = id;
    }

    public String getIdCouleur() {
        return m_strIdCouleur;
    }

    public String getBeanId() {
        return "COULEUR";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdCouleur);
    }

    public boolean isValid() {
        // Only null is rejected; an empty id still counts as valid.
        if (m_strIdCouleur == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof CouleurOID) {
            CouleurOID oid = (CouleurOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdCouleur == null) {
                if (oid.getIdCouleur() != m_strIdCouleur)
                    return false;
            } else {
                if (!m_strIdCouleur.equals(oid.getIdCouleur()))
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
     * For id 42 this gives {m_strIdCouleur=42}; an unset id prints as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdCouleur");
        buf.append("=");
        buf.append(m_strIdCouleur);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        CouleurOID oid = new CouleurOID();
        // The copy shares the id, so it equals the original and hashes alike.
        oid.m_strIdCouleur = m_strIdCouleur;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
