/*
 * Holds the one string that identifies a TYPE_HABITATION record, together with an independent
 * new-record flag. It supplies the bean name, a null check, equality, hash, text form and copy
 * required by OID. The id is filled in only through the setter after construction.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a type habitation bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TypeHabitationOID implements OID {
    private String m_strIdTypeHabitation;

    private boolean m_isNew = false;

    public TypeHabitationOID() {
    }

    public void setIdTypeHabitation(String id) {
        m_strIdTypeHabitation = id;
    }

    public String getIdTypeHabitation() {
        return m_strIdTypeHabitation;
    }

    public String getBeanId() {
        return "TYPE_HABITATION";
    }

    public int hashCode() {
        // Seed 23 combined with the id alone, matching what equals compares.
        return HashToolkit.hash(23, m_strIdTypeHabitation);
    }

    public boolean isValid() {
        // Null is the only failing value; "" is treated as a valid id.
        if (m_strIdTypeHabitation == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TypeHabitationOID) {
            TypeHabitationOID oid = (TypeHabitationOID) obj;
            if (m_strIdTypeHabitation == null) {
                // With a null id, the != test is a reference test, so only another null id
                // matches.
                if (oid.getIdTypeHabitation() != m_strIdTypeHabitation)
                    return false;
            } else {
                if (!m_strIdTypeHabitation.equals(oid.getIdTypeHabitation()))
                    return false;
            }
            return true;
        } else {
            // For null or any other type, Object's reference equality returns false, because obj
            // cannot be this key.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdTypeHabitation");
        buf.append("=");
        // Id "C5" prints as {m_strIdTypeHabitation=C5}; a null id prints the word null.
        buf.append(m_strIdTypeHabitation);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TypeHabitationOID oid = new TypeHabitationOID();
        // The copy shares the same String instance, so it equals this key and shares its hash.
        oid.m_strIdTypeHabitation = m_strIdTypeHabitation;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
