/*
 * Holds the one string that identifies a TYPE_ETABLISSEMENT record, plus a new-record flag kept
 * apart from it. It provides the OID bean name, null check, equality, hash, text form and copy.
 * Since the constructor leaves the id null, callers must set it before isValid reports true.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type etablissement bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeEtablissementOID implements OID {
    private String m_strIdTypeEtablissement;

    private boolean m_isNew = false;

    public TypeEtablissementOID() {
    }

    public void setIdTypeEtablissement(String id) {
        m_strIdTypeEtablissement = id;
    }

    public String getIdTypeEtablissement() {
        return m_strIdTypeEtablissement;
    }

    public String getBeanId() {
        return "TYPE_ETABLISSEMENT";
    }

    public int hashCode() {
        // The hash comes from seed 23 and the id only, so keys that equals accepts feed it the
        // same input.
        return HashToolkit.hash(23, m_strIdTypeEtablissement);
    }

    public boolean isValid() {
        // An empty id string passes this test; only null is rejected.
        if (m_strIdTypeEtablissement == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeEtablissementOID) {
            TypeEtablissementOID oid = (TypeEtablissementOID) obj;
            if (m_strIdTypeEtablissement == null) {
                // Here the id is null, so the != compares references and passes only when the
                // other id is null too.
                if (oid.getIdTypeEtablissement() != m_strIdTypeEtablissement)
                    return false;
            } else {
                if (!m_strIdTypeEtablissement.equals(oid.getIdTypeEtablissement()))
                    return false;
            }
            return true;
        } else {
            // For null or a key of another class, Object's reference comparison applies and yields
            // false.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdTypeEtablissement");
        buf.append("=");
        // For id "B2" the text is {m_strIdTypeEtablissement=B2}, and a null id shows as null.
        buf.append(m_strIdTypeEtablissement);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeEtablissementOID oid = new TypeEtablissementOID();
        // The copy shares the same String instance, so the result equals this key and hashes to
        // the same value.
        oid.m_strIdTypeEtablissement = m_strIdTypeEtablissement;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
