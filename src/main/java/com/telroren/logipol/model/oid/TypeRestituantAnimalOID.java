/*
 * Carries the key of one record as a single id string, beside an isNew flag that is set
 * independently. The id comes in through its setter, and isValid checks only that it is non-null.
 * getBeanId returns the same constant tag whatever the instance, and copy returns a new key with
 * the id and nothing else.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type restituant animal bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeRestituantAnimalOID implements OID {
    private String m_strIdRestituantAnim;

    private boolean m_isNew = false;

    public TypeRestituantAnimalOID() {
    }

    public void setIdRestituantAnim(String id) {
        m_strIdRestituantAnim = id;
    }

    public String getIdRestituantAnim() {
        return m_strIdRestituantAnim;
    }

    public String getBeanId() {
        return "TYPE_RESTITUANT_ANIMAL";
    }

    public int hashCode() {
        // Hashes the id alone, seeded with 23, so equal keys get equal hashes.
        return HashToolkit.hash(23, m_strIdRestituantAnim);
    }

    public boolean isValid() {
        if (m_strIdRestituantAnim == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeRestituantAnimalOID) {
            TypeRestituantAnimalOID oid = (TypeRestituantAnimalOID) obj;
            // A null id here matches only another null id, because the reference test fails as
            // soon as the other id is non-null.
            if (m_strIdRestituantAnim == null) {
                if (oid.getIdRestituantAnim() != m_strIdRestituantAnim)
                    return false;
            } else {
                if (!m_strIdRestituantAnim.equals(oid.getIdRestituantAnim()))
                    return false;
            }
            return true;
        } else {
            // Objects of other types, and null, reach Object.equals, which compares identity and
            // so gives false.
            return super.equals(obj);
        }
    }

    public String toString() {
        // For example, id R gives {m_strIdRestituantAnim=R}.
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdRestituantAnim");
        buf.append("=");
        buf.append(m_strIdRestituantAnim);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeRestituantAnimalOID oid = new TypeRestituantAnimalOID();
        oid.m_strIdRestituantAnim = m_strIdRestituantAnim;
        return oid;
    }

    /**
     * Set only through setNew, and read by neither equals, hashCode nor copy.
     */
    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
