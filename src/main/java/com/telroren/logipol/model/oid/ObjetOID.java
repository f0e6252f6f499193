package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an objet bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ObjetOID implements OID {
    private String m_strIdObjet;

    private boolean m_isNew = false;

    public ObjetOID() {
    }

    public void setIdObjet(String id) {
        m_strIdObjet = id;
    }

    public String getIdObjet() {
        return m_strIdObjet;
    }

    public String getBeanId() {
        return "OBJET";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdObjet);
    }

    public boolean isValid() {
        // Only null fails; an empty id still counts as valid.
        if (m_strIdObjet == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ObjetOID) {
            ObjetOID oid = (ObjetOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdObjet == null) {
                // The own id is null here, so this reference test rejects any key whose id is set.
                if (oid.getIdObjet() != m_strIdObjet)
                    return false;
            } else {
                // String.equals is false for null, so a set id never equals an unset one.
                if (!m_strIdObjet.equals(oid.getIdObjet()))
                    return false;
            }
            return true;
        } else {
            // Any other type cannot be this object, so this always returns false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdObjet");
        buf.append("=");
        // An unset id prints as {m_strIdObjet=null}.
        buf.append(m_strIdObjet);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ObjetOID oid = new ObjetOID();
        oid.m_strIdObjet = m_strIdObjet;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
