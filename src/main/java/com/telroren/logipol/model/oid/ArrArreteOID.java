package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an arr arrete bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ArrArreteOID implements OID {
    private String m_strIdArrete;

    private boolean m_isNew = false;

    public ArrArreteOID() {
    }

    /**
     * Passing null makes isValid false and makes this key equal every other unset key.
     */
    public void setIdArrete(String id) {
        m_strIdArrete = id;
    }

    public String getIdArrete() {
        return m_strIdArrete;
    }

    public String getBeanId() {
        return "ARR_ARRETE";
    }

    /**
     * Hashes only the id, as equals compares only the id, so changing isNew leaves a stored key
     * findable.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdArrete);
    }

    /**
     * Null is the only invalid state; an empty id counts as valid.
     */
    public boolean isValid() {
        if (m_strIdArrete == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArrArreteOID) {
            ArrArreteOID oid = (ArrArreteOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdArrete == null) {
                if (oid.getIdArrete() != m_strIdArrete)
                    return false;
            } else {
                if (!m_strIdArrete.equals(oid.getIdArrete()))
                    return false;
            }
            return true;
        } else {
            // Null and other types miss the instanceof test and get false from Object's identity
            // check.
            return super.equals(obj);
        }
    }

    /**
     * For example {m_strIdArrete=9}, or {m_strIdArrete=null} while unset.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdArrete");
        buf.append("=");
        buf.append(m_strIdArrete);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ArrArreteOID oid = new ArrArreteOID();
        oid.m_strIdArrete = m_strIdArrete;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
