package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for a ta scan lot bean, made of one id string.
 * Equality and hashing use only that id; the isNew flag plays no part in either.
 */
public class TaScanLotOID implements OID {
    private String m_strIdLot;

    private boolean m_isNew = false;

    public TaScanLotOID() {
    }

    /**
     * Changing the id of a key already held in a hash-based collection changes its hash, so
     * lookups there stop finding it.
     */
    public void setIdLot(String id) {
        m_strIdLot = id;
    }

    public String getIdLot() {
        return m_strIdLot;
    }

    public String getBeanId() {
        return "TA_SCAN_LOT";
    }

    /**
     * Must stay in step with equals, which also reads only the id.
     */
    public int hashCode() {
        return HashToolkit.hash(23, m_strIdLot);
    }

    /**
     * Only a null id is rejected; any non-null string passes.
     */
    public boolean isValid() {
        if (m_strIdLot == null) {
            return false;
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (obj instanceof TaScanLotOID) {
            TaScanLotOID oid = (TaScanLotOID) obj;
            // Two unset ids are treated as equal keys.
            if (m_strIdLot == null) {
                if (oid.getIdLot() != m_strIdLot)
                    return false;
            } else {
                if (!m_strIdLot.equals(oid.getIdLot()))
                    return false;
            }
            return true;
        } else {
            // Other types and null fall back to Object identity, so this never equals another
            // class's key.
            return super.equals(obj);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append("m_strIdLot");
        buf.append("=");
        buf.append(m_strIdLot);
        buf.append("}");
        return buf.toString();
    }

    public OID copy() {
        // isNew is not carried over, so the copy starts with isNew false.
        TaScanLotOID oid = new TaScanLotOID();
        oid.m_strIdLot = m_strIdLot;
        return oid;
    }

    public boolean isNew() {
        return m_isNew;
    }

    public void setNew(boolean newValue) {
        m_isNew = newValue;
    }

}
