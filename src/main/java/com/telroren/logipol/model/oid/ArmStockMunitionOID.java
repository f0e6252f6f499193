package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for an arm stock munition bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class ArmStockMunitionOID implements OID {
    private String m_strIdMunition;

    private boolean m_isNew = false;

    public ArmStockMunitionOID() {
    }

    public void setIdMunition(String id) {
        m_strIdMunition = id;
    }

    public String getIdMunition() {
        return m_strIdMunition;
    }

    public String getBeanId() {
        return "ARM_STOCK_MUNITION";
    }

    /**
     * Hashes only the id, the same field equals compares, so toggling isNew never moves a stored
     * key in a hash set.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdMunition);
    }

    /**
     * Only a null id makes the key invalid; an empty string still passes.
     */
    public boolean isValid() {
        if (m_strIdMunition == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ArmStockMunitionOID) {
            ArmStockMunitionOID oid = (ArmStockMunitionOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdMunition == null) {
                if (oid.getIdMunition() != m_strIdMunition)
                    return false;
            } else {
                if (!m_strIdMunition.equals(oid.getIdMunition()))
                    return false;
            }
            return true;
        } else {
            // Null and every other type fail instanceof and land here, where Object's identity
            // check returns false.
            return super.equals(obj);
        }
    }

    /**
     * Prints, for example, {m_strIdMunition=A7}, or {m_strIdMunition=null} while unset.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdMunition");
        buf.append("=");
        buf.append(m_strIdMunition);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        ArmStockMunitionOID oid = new ArmStockMunitionOID();
        oid.m_strIdMunition = m_strIdMunition;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
