/*
 * Identity key for one kind of record. It holds a single string id and a "new" flag. equals,
 * hashCode and isValid all depend only on the id, so two keys with the same id match in hash-based
 * collections whatever their flag says. copy returns a fresh key with the same id and the flag
 * back at false.
 */
package com.telroren.logipol.model.oid;

import com.telroren.util.HashToolkit;

/**
 * Type de restituant d'objet.
 */
public class TypeRestituantObjetOID implements com.telroren.logipol.model.OID {
    private String m_strIdRestituantObjet;
    /**
     * Not compared in equals, not hashed, and not carried over by copy.
     */
    private boolean m_isNew = false;

    public void setIdRestituantObjet(String aIdRestituantObjet) {
        m_strIdRestituantObjet = aIdRestituantObjet;
    }

    public String getIdRestituantObjet() {
        return m_strIdRestituantObjet;
    }

    public String getBeanId() {
        return "TYPE_RESTITUANT_OBJET";
    }

    public int hashCode() {
        // The hash is computed from the id alone with seed 23, which keeps it consistent with
        // equals ignoring the flag.
        return HashToolkit.hash(23, m_strIdRestituantObjet);
    }

    public boolean isValid() {
        if (m_strIdRestituantObjet == null)
            return false;
        else
            return true;
    }

    public boolean equals(Object other) {
        if (other instanceof TypeRestituantObjetOID) {
            TypeRestituantObjetOID oid = (TypeRestituantObjetOID) other;
            if (m_strIdRestituantObjet == null) {
                // When this key's id is null this is a reference test, so the keys match only if
                // the other id is also null.
                if (oid.getIdRestituantObjet() != m_strIdRestituantObjet)
                    return false;
            } else if (!m_strIdRestituantObjet.equals(oid.getIdRestituantObjet()))
                return false;
            return true;
        }
        // Reached only when other is null or of another class; Object.equals compares references
        // here and so always returns false.
        return super.equals(other);
    }

    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("{");
        ret.append("m_strIdRestituantObjet");
        ret.append("=");
        ret.append(m_strIdRestituantObjet);
        ret.append("}");
        return ret.toString();
    }

    /**
     * Clone : return deep copy
     */
    public com.telroren.logipol.model.OID copy() {
        TypeRestituantObjetOID clone = new TypeRestituantObjetOID();
        clone.m_strIdRestituantObjet = m_strIdRestituantObjet;
        return clone;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean isNew) {
        m_isNew = isNew;
    }

}
