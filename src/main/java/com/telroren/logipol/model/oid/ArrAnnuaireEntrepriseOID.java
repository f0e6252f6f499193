package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an arr annuaire entreprise bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ArrAnnuaireEntrepriseOID implements OID {
    private String m_strIdEntreprise;

    private boolean m_isNew = false;

    public ArrAnnuaireEntrepriseOID() {
    }

    /**
     * Accepts null, which makes isValid false and lets this key equal any other unset key.
     */
    public void setIdEntreprise(String id) {
        m_strIdEntreprise = id;
    }

    public String getIdEntreprise() {
        return m_strIdEntreprise;
    }

    public String getBeanId() {
        return "ARR_ANNUAIRE_ENTREPRISE";
    }

    /**
     * Only the id feeds the hash, matching equals, so isNew can change freely while the key is
     * stored.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdEntreprise);
    }

    /**
     * Validity means a non-null id only; the string's content is never checked.
     */
    public boolean isValid() {
        if (m_strIdEntreprise == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArrAnnuaireEntrepriseOID) {
            ArrAnnuaireEntrepriseOID oid = (ArrAnnuaireEntrepriseOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdEntreprise == null) {
                if (oid.getIdEntreprise() != m_strIdEntreprise)
                    return false;
            } else {
                if (!m_strIdEntreprise.equals(oid.getIdEntreprise()))
                    return false;
            }
            return true;
        } else {
            // Anything that is not this class, null included, fails instanceof and gets false from
            // Object's identity check.
            return super.equals(obj);
        }
    }

    /**
     * Gives {m_strIdEntreprise=E3}, or {m_strIdEntreprise=null} when the id is unset.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdEntreprise");
        buf.append("=");
        buf.append(m_strIdEntreprise);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ArrAnnuaireEntrepriseOID oid = new ArrAnnuaireEntrepriseOID();
        oid.m_strIdEntreprise = m_strIdEntreprise;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
