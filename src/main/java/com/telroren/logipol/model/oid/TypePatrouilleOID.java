/*
 * Wraps the key of one record as a single id string, and keeps an isNew flag that callers set on
 * their own. The setter fills the id, isValid tells whether it has been set, getBeanId returns one
 * fixed tag shared by every instance, and copy produces a fresh key holding only the id.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type patrouille bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypePatrouilleOID implements OID {
    private String m_strIdTypePatrouille;

    private boolean m_isNew = false;

    public TypePatrouilleOID() {
    }

    public void setIdTypePatrouille(String id) {
        m_strIdTypePatrouille = id;
    }

    public String getIdTypePatrouille() {
        return m_strIdTypePatrouille;
    }

    public String getBeanId() {
        return "TYPE_PATROUILLE";
    }

    public int hashCode() {
        // Seed 23 and the id are the only inputs, which keeps the hash in step with equals.
        return HashToolkit.hash(23, m_strIdTypePatrouille);
    }

    public boolean isValid() {
        if (m_strIdTypePatrouille == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypePatrouilleOID) {
            TypePatrouilleOID oid = (TypePatrouilleOID) obj;
            // With a null id here, the other key matches only when its id is also null, since the
            // reference comparison fails for any non-null id.
            if (m_strIdTypePatrouille == null) {
                if (oid.getIdTypePatrouille() != m_strIdTypePatrouille)
                    return false;
            } else {
                if (!m_strIdTypePatrouille.equals(oid.getIdTypePatrouille()))
                    return false;
            }
            return true;
        } else {
            // Objects of any other type, and null, go to Object.equals, an identity test, so the
            // result is false.
            return super.equals(obj);
        }
    }

    public String toString() {
        // For example, id P gives {m_strIdTypePatrouille=P}, and an unset id prints as null.
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdTypePatrouille");
        buf.append("=");
        buf.append(m_strIdTypePatrouille);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypePatrouilleOID oid = new TypePatrouilleOID();
        oid.m_strIdTypePatrouille = m_strIdTypePatrouille;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
