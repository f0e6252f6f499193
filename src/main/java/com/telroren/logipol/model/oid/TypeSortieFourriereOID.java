/*
 * Key for a pound exit type record, wrapping one string id and a "new" flag. Equality, hashing and
 * isValid look only at the id, which makes keys with equal ids interchangeable in sets and maps.
 * copy yields an independent key whose flag starts again at false, whatever the source held.
 */
package com.telroren.logipol.model.oid;

import com.telroren.util.HashToolkit;

/**
 * Type de sortie de fourriere.
 */
public class TypeSortieFourriereOID implements com.telroren.logipol.model.OID {
    private String m_strIdTypeSortieFourriere;
    /**
     * Defaults to false and is changed only through setNew; copy does not transfer it.
     */
    private boolean m_isNew = false;

    public void setIdTypeSortieFourriere(String aIdTypeSortieFourriere) {
        m_strIdTypeSortieFourriere = aIdTypeSortieFourriere;
    }

    public String getIdTypeSortieFourriere() {
        return m_strIdTypeSortieFourriere;
    }

    public String getBeanId() {
        return "TYPE_SORTIE_FOURRIERE";
    }

    public int hashCode() {
        return HashToolkit.hash(23, m_strIdTypeSortieFourriere);
    }

    public boolean isValid() {
        // True for any non-null id, including an empty string.
        if (m_strIdTypeSortieFourriere == null)
            return false;
        else
            return true;
    }

    public boolean equals(Object other) {
        if (other instanceof TypeSortieFourriereOID) {
            TypeSortieFourriereOID oid = (TypeSortieFourriereOID) other;
            if (m_strIdTypeSortieFourriere == null) {
                // Both ids null counts as equal; a null id against a non-null one does not.
                if (oid.getIdTypeSortieFourriere() != m_strIdTypeSortieFourriere)
                    return false;
            } else if (!m_strIdTypeSortieFourriere.equals(oid.getIdTypeSortieFourriere()))
                return false;
            return true;
        }
        return super.equals(other);
    }

    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("{");
        ret.append("m_strIdTypeSortieFourriere");
        ret.append("=");
        ret.append(m_strIdTypeSortieFourriere);
        ret.append("}");
        return ret.toString();
    }

    /**
     * Clone : return deep copy
     */
    public com.telroren.logipol.model.OID copy() {
        TypeSortieFourriereOID clone = new TypeSortieFourriereOID();
        // The clone shares the same String object; since String is immutable, neither key can
        // change the other's id, and the clone's m_isNew keeps its default false.
        clone.m_strIdTypeSortieFourriere = m_strIdTypeSortieFourriere;
        return clone;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean isNew) {
        m_isNew = isNew;
    }

}
