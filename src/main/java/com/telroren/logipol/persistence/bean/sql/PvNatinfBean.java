/*
 * Holds one record pairing two key strings with a numeric order, and reports each real change
 * through the base class's setModified(). The keys stay in local fields until setOID() attaches an
 * OID. From then on their getters read from the OID and their setters throw IllegalStateException,
 * so keys must be set before setOID(). equals() and hashCode() use the same three values, and
 * copy() returns a bean without an OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPvNatinfBean;
import com.telroren.logipol.model.oid.PvNatinfOID;
import com.telroren.util.HashToolkit;

public class PvNatinfBean extends AbstractBean implements IPvNatinfBean {

    /**
     * When non-null, supplies both key values and locks the key setters.
     */
    private OID     m_oid;
    /**
     * Read only while m_oid is null: after setIdPv("A") and an OID whose getIdPv() returns "B",
     * getIdPv() gives "B" while this field still holds "A".
     */
    private String  m_strIdPv;
    private String  m_strCodeNatinf;
    private long    m_lOrdreNatinf;

    /**
     * Création des beans via la persistency uniquement
     */
    PvNatinfBean() {
        super();
    }

    public boolean hasOID() {
        return true;
    }

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // null also fails this test, so setOID(null) throws instead of detaching the OID.
        if (!(oid instanceof PvNatinfOID)) {
            throw new InvalidOIDImplementationException("Error while setting OID PvNatinf, PvNatinfOID implementation is expected");
        }
        // The first OID assigned does not mark the bean modified; only replacing one with an
        // unequal OID does.
        if (m_oid != null && !m_oid.equals(oid)) {
            setModified();
        }
        m_oid = oid;
    }

    public int hashCode() {
        int nHash = 23;
        // Folds in the values equals() compares, read through the getters so an attached OID's
        // keys are used.
        nHash = HashToolkit.hash(nHash, getIdPv());
        nHash = HashToolkit.hash(nHash, getCodeNatinf());
        nHash = HashToolkit.hash(nHash, getOrdreNatinf());
        return nHash;
    }

    public void setIdPv(String strValue) {
        if (m_oid != null) {
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");
        }
        // Repeating the current value leaves the bean unmodified, because the assignment happens
        // only when areEqual reports a difference.
        if (!areEqual(strValue, m_strIdPv)) {
            setModified();
            m_strIdPv = strValue;
        }
    }

    public String getIdPv() {
        return m_oid != null ? ((PvNatinfOID)m_oid).getIdPv() : m_strIdPv;
    }

    public void setCodeNatinf(String strValue) {
        if (m_oid != null) {
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");
        }
        if (!areEqual(strValue, m_strCodeNatinf)) {
            setModified();
            m_strCodeNatinf = strValue;
        }
    }

    public String getCodeNatinf() {
        return m_oid != null ? ((PvNatinfOID)m_oid).getCodeNatinf() : m_strCodeNatinf;
    }

    public void setOrdreNatinf(long lValue) {
        if (!areEqual(lValue, m_lOrdreNatinf)) {
            setModified();
            m_lOrdreNatinf = lValue;
        }
    }

    public long getOrdreNatinf() {
        return m_lOrdreNatinf;
    }

    public boolean equals(Object obj) {
        if (obj instanceof IPvNatinfBean) {
            IPvNatinfBean bean = (IPvNatinfBean)obj;
            if (getIdPv() != null) {
                if (!getIdPv().equals(bean.getIdPv())) {
                    return false;
                }
            } else if (bean.getIdPv() != null) {
                return false;
            }
            if (getCodeNatinf() != null) {
                if (!getCodeNatinf().equals(bean.getCodeNatinf())) {
                    return false;
                }
            } else if (bean.getCodeNatinf() != null) {
                return false;
            }
            if (m_lOrdreNatinf != bean.getOrdreNatinf()) {
                return false;
            }
            return true;
        }
        // Objects that do not implement the interface, null included, go to the base class's
        // equals.
        return super.equals(obj);
    }

    public IPvNatinfBean copy() {
        // The copy has no OID, so its key fields hold the values read through the getters and its
        // key setters still work.
        PvNatinfBean itemCloned = new PvNatinfBean();
        itemCloned.m_strIdPv = getIdPv();
        itemCloned.m_strCodeNatinf = getCodeNatinf();
        itemCloned.m_lOrdreNatinf = m_lOrdreNatinf;
        return itemCloned;
    }

}
