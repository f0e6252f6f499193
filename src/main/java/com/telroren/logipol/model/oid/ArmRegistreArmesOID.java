/*
 * Identifies an "ARM_REGISTRE_ARMES" record by a pair of String keys, m_strIdArme and
 * m_strIdAgent. The pair is valid only when both are set, and two instances are equal only when
 * both keys match. The hash chains the two keys in a fixed order, and copy duplicates both keys
 * but not the new flag.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ArmRegistreArmesOID implements OID {
    private String m_strIdArme;
    private String m_strIdAgent;
    

    /**
     * Outside identity: neither key comparison nor hash reads it, and copy leaves it false.
     */
    private boolean m_isNew = false;

    public ArmRegistreArmesOID() {
    }

    public void setIdArme(String id) {
        m_strIdArme = id;
    }

    public String getIdArme() {
        return m_strIdArme;
    }

    public void setIdAgent(String id) {
        m_strIdAgent = id;
    }

    public String getIdAgent() {
        return m_strIdAgent;
    }


    

    public String getBeanId() {
        return "ARM_REGISTRE_ARMES";
    }

    public int hashCode() {
        // The hash of 23 and m_strIdArme becomes the seed for m_strIdAgent, so swapping the two
        // values feeds HashToolkit different inputs.
        return HashToolkit.hash(HashToolkit.hash(23, m_strIdArme), m_strIdAgent);
    }

    /**
     * Checks each key in turn; either one being null makes the pair invalid.
     */
    public boolean isValid() {
        if (m_strIdArme == null) {
            return false;
        }
        if (m_strIdAgent == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArmRegistreArmesOID) {
            ArmRegistreArmesOID oid = (ArmRegistreArmesOID) obj;
            // Compares m_strIdArme first and returns false at the first mismatch; each key matches
            // null-to-null or by String.equals.
            if (m_strIdArme == null) {
                if (oid.getIdArme() != m_strIdArme)
                    return false;
            } else {
                if (!m_strIdArme.equals(oid.getIdArme()))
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
            // For an object of another type this gives false.
            return super.equals(obj);
        }
    }

    /**
     * For keys "A" and "B" the text is {m_strIdArme=A},{m_strIdAgent=B}.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdArme");
        buf.append("=");
        buf.append(m_strIdArme);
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
     * Both keys are copied; the new flag is not and reads false on the copy.
     */
    public OID copy() {
        ArmRegistreArmesOID oid = new ArmRegistreArmesOID();
        oid.m_strIdArme = m_strIdArme;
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
