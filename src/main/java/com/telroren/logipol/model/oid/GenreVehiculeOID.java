package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a genre vehicule bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class GenreVehiculeOID implements OID {
    private String m_strIdGenreVehicule;

    private boolean m_isNew = false;

    public GenreVehiculeOID() {
    }

    public void setIdGenreVehicule(String id) {
        m_strIdGenreVehicule = id;
    }

    public String getIdGenreVehicule() {
        return m_strIdGenreVehicule;
    }

    public String getBeanId() {
        return "GENRE_VEHICULE";
    }

    /**
     * Uses only the id, like equals. Changing the id of a key already held in a hash map or set
     * strands it under the old hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdGenreVehicule);
    }

    /**
     * Only a null id is invalid; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdGenreVehicule == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GenreVehiculeOID) {
            GenreVehiculeOID oid = (GenreVehiculeOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdGenreVehicule == null) {
                // This id is null here, so this only checks that the other id is null too.
                if (oid.getIdGenreVehicule() != m_strIdGenreVehicule)
                    return false;
            } else {
                if (!m_strIdGenreVehicule.equals(oid.getIdGenreVehicule()))
                    return false;
            }
            return true;
        } else {
            // Null or any other type falls to Object identity, so it is never equal.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdGenreVehicule");
        buf.append("=");
        buf.append(m_strIdGenreVehicule);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        GenreVehiculeOID oid = new GenreVehiculeOID();
        oid.m_strIdGenreVehicule = m_strIdGenreVehicule;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
