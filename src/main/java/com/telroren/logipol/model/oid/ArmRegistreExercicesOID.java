/*
 * Identifies an "ARM_REGISTRE_EXERCICES" record by two String keys, m_strIdExerciceTirs and
 * m_strIdAgent. Both must be set for isValid to pass, and equals requires both to match. hashCode
 * chains the keys in the same order as equals checks them, and copy carries both keys but not the
 * new flag.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ArmRegistreExercicesOID implements OID {
    private String m_strIdExerciceTirs;
    private String m_strIdAgent;
    

    /**
     * Plays no role in identity: equals, hashCode and copy all skip it.
     */
    private boolean m_isNew = false;

    public ArmRegistreExercicesOID() {
    }

    public void setIdExerciceTirs(String id) {
        m_strIdExerciceTirs = id;
    }

    public String getIdExerciceTirs() {
        return m_strIdExerciceTirs;
    }

    public void setIdAgent(String id) {
        m_strIdAgent = id;
    }

    public String getIdAgent() {
        return m_strIdAgent;
    }


    

    public String getBeanId() {
        return "ARM_REGISTRE_EXERCICES";
    }

    public int hashCode() {
        // The inner hash of 23 and m_strIdExerciceTirs seeds the outer hash with m_strIdAgent, so
        // the result depends on which value sits in which field.
        return HashToolkit.hash(HashToolkit.hash(23, m_strIdExerciceTirs), m_strIdAgent);
    }

    /**
     * Returns false as soon as either key is missing, checking the exercise key first.
     */
    public boolean isValid() {
        if (m_strIdExerciceTirs == null) {
            return false;
        }
        if (m_strIdAgent == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArmRegistreExercicesOID) {
            ArmRegistreExercicesOID oid = (ArmRegistreExercicesOID) obj;
            // Each key is matched on its own: null only against null, otherwise by String.equals,
            // and any mismatch ends the check with false.
            if (m_strIdExerciceTirs == null) {
                if (oid.getIdExerciceTirs() != m_strIdExerciceTirs)
                    return false;
            } else {
                if (!m_strIdExerciceTirs.equals(oid.getIdExerciceTirs()))
                    return false;
            }
            if (m_strIdAgent == null) {
                if (oid.getIdAgent() != m_strIdAgent)
                    return false;
            } else {
                if (!m_strIdAgent.equals(oid.getIdAgent()))
                    return false;
            }
            return true;
        } else {
            // Any object not of this class yields false here.
            return super.equals(obj);
        }
    }

    /**
     * For keys "E" and "G" this produces {m_strIdExerciceTirs=E},{m_strIdAgent=G}.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdExerciceTirs");
        buf.append("=");
        buf.append(m_strIdExerciceTirs);
        buf.append("}");
        buf.append(",");
        buf.append("{");
        buf.append("m_strIdAgent");
        buf.append("=");
        buf.append(m_strIdAgent);
        buf.append("}");
        return buf.toString();
    }

    /**
     * The copy holds both keys, and its new flag starts false.
     */
    public OID copy() {
        ArmRegistreExercicesOID oid = new ArmRegistreExercicesOID();
        oid.m_strIdExerciceTirs = m_strIdExerciceTirs;
        oid.m_strIdAgent = m_strIdAgent;
        
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
