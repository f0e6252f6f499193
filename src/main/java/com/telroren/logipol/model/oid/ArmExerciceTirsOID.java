/*
 * Identifies an "ARM_EXERCICE_TIRS" record with one String key. isValid checks that the key is
 * set, and equals, hashCode and toString all work from that key alone. The new flag is stored
 * separately and is not copied by copy.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ArmExerciceTirsOID implements OID {
    private String m_strIdExerciceTirs;
    

    /**
     * Not involved in equality or hashing; only setNew and isNew touch it.
     */
    private boolean m_isNew = false;

    public ArmExerciceTirsOID() {
    }

    public void setIdExerciceTirs(String id) {
        m_strIdExerciceTirs = id;
    }

    public String getIdExerciceTirs() {
        return m_strIdExerciceTirs;
    }


    

    public String getBeanId() {
        return "ARM_EXERCICE_TIRS";
    }

    /**
     * Uses seed 23 and the key, so two instances equal under equals always produce the same hash.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdExerciceTirs);
    }

    public boolean isValid() {
        if (m_strIdExerciceTirs == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArmExerciceTirsOID) {
            ArmExerciceTirsOID oid = (ArmExerciceTirsOID) obj;
            // Null on both sides counts as a match, and null on only one side does not.
            if (m_strIdExerciceTirs == null) {
                if (oid.getIdExerciceTirs() != m_strIdExerciceTirs)
                    return false;
            } else {
                if (!m_strIdExerciceTirs.equals(oid.getIdExerciceTirs()))
                    return false;
            }
            return true;
        } else {
            // Reached only when obj is not of this class, so the result is false.
            return super.equals(obj);
        }
    }

    /**
     * Example: key "12" gives {m_strIdExerciceTirs=12}.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdExerciceTirs");
        buf.append("=");
        buf.append(m_strIdExerciceTirs);
        buf.append("}");
        return buf.toString();
    }

    /**
     * Duplicates the key into a fresh instance whose new flag remains false.
     */
    public OID copy() {
        ArmExerciceTirsOID oid = new ArmExerciceTirsOID();
        oid.m_strIdExerciceTirs = m_strIdExerciceTirs;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
