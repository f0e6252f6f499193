/*
 * Holds the key of one record as a single id string, with an isNew flag that is set separately.
 * Callers fill the id through the setter, and isValid then reports whether it is present.
 * getBeanId gives the same fixed tag for every instance, and copy builds a new key that carries
 * the id alone.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type heures supplementaires bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeHeuresSupplementairesOID implements OID {
    private String m_strIdTypeHeuresSupp;

    private boolean m_isNew = false;

    public TypeHeuresSupplementairesOID() {
    }

    public void setIdTypeHeuresSupp(String id) {
        m_strIdTypeHeuresSupp = id;
    }

    public String getIdTypeHeuresSupp() {
        return m_strIdTypeHeuresSupp;
    }

    public String getBeanId() {
        return "TYPE_HEURES_SUPPLEMENTAIRES";
    }

    public int hashCode() {
        // Only the id is hashed, with seed 23, so two keys that are equal by the id-only equals
        // below also hash alike.
        return HashToolkit.hash(23, m_strIdTypeHeuresSupp);
    }

    public boolean isValid() {
        // Any non-null id passes; no check is made on its content.
        if (m_strIdTypeHeuresSupp == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeHeuresSupplementairesOID) {
            TypeHeuresSupplementairesOID oid = (TypeHeuresSupplementairesOID) obj;
            // When this id is null, the other key matches only if its id is null too, because the
            // reference test fails for any non-null id.
            if (m_strIdTypeHeuresSupp == null) {
                if (oid.getIdTypeHeuresSupp() != m_strIdTypeHeuresSupp)
                    return false;
            } else {
                if (!m_strIdTypeHeuresSupp.equals(oid.getIdTypeHeuresSupp()))
                    return false;
            }
            return true;
        } else {
            // Any other type, null included, falls to Object.equals, which is an identity test and
            // so returns false here.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdTypeHeuresSupp");
        buf.append("=");
        buf.append(m_strIdTypeHeuresSupp);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeHeuresSupplementairesOID oid = new TypeHeuresSupplementairesOID();
        oid.m_strIdTypeHeuresSupp = m_strIdTypeHeuresSupp;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
