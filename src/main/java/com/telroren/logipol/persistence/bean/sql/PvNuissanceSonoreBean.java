/*
 * Holds one record keyed by a single identifier and carrying a file identifier, a noise origin and
 * six dates. The dates form two rounds, each with a check, a letter and an acknowledgement. Every
 * setter marks the bean modified only when the value changes. The key is read from the attached
 * OID once setOID() has run, and from then on setIdPv() throws IllegalStateException. equals()
 * compares all nine values through getters, hashCode() folds in the same nine, and copy() returns
 * a bean without an OID that shares the original's Date objects.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPvNuissanceSonoreBean;
import com.telroren.logipol.model.oid.PvNuissanceSonoreOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class PvNuissanceSonoreBean extends AbstractBean implements IPvNuissanceSonoreBean {

    /**
     * Once set, provides the identifier through getIdPv() and makes setIdPv() throw.
     */
    private OID     m_oid;
    /**
     * Used only while m_oid is null, so it can disagree with getIdPv() after an OID is attached.
     */
    private String  m_strIdPv;
    private String  m_strIdDossier;
    private String  m_strOrigineBruit;
    /**
     * Setters store the caller's Date reference, so mutating that Date object later changes this
     * bean without marking it modified.
     */
    private Date    m_dtDatePremierControle;
    private Date    m_dtDatePremierCourrier;
    private Date    m_dtDateArPremierCourrier;
    private Date    m_dtDateSecondControle;
    private Date    m_dtDateSecondCourrier;
    private Date    m_dtDateArSecondCourrier;

    /**
     * Création des beans via la persistency uniquement
     */
    PvNuissanceSonoreBean() {
        super();
    }

    public boolean hasOID() {
        return true;
    }

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // null fails the instanceof test as well, so setOID(null) throws
        // InvalidOIDImplementationException.
        if (!(oid instanceof PvNuissanceSonoreOID)) {
            throw new InvalidOIDImplementationException("Error while setting OID PvNuissanceSonore, PvNuissanceSonoreOID implementation is expected");
        }
        // Attaching the first OID does not mark the bean modified; only swapping to an unequal OID
        // does.
        if (m_oid != null && !m_oid.equals(oid)) {
            setModified();
        }
        m_oid = oid;
    }

    public int hashCode() {
        int nHash = 23;
        // Uses the same nine values that equals() compares.
        nHash = HashToolkit.hash(nHash, getIdPv());
        nHash = HashToolkit.hash(nHash, getIdDossier());
        nHash = HashToolkit.hash(nHash, getOrigineBruit());
        nHash = HashToolkit.hash(nHash, getDatePremierControle());
        nHash = HashToolkit.hash(nHash, getDatePremierCourrier());
        nHash = HashToolkit.hash(nHash, getDateArPremierCourrier());
        nHash = HashToolkit.hash(nHash, getDateSecondControle());
        nHash = HashToolkit.hash(nHash, getDateSecondCourrier());
        nHash = HashToolkit.hash(nHash, getDateArSecondCourrier());
        return nHash;
    }

    public void setIdPv(String strValue) {
        // Only the identifier is a key: the other setters stay usable after the OID is attached,
        // but this one must be called before setOID().
        if (m_oid != null) {
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");
        }
        // Assigns and marks modified only when areEqual reports a difference, so setting the same
        // value twice marks nothing the second time.
        if (!areEqual(strValue, m_strIdPv)) {
            setModified();
            m_strIdPv = strValue;
        }
    }

    public String getIdPv() {
        // The cast is safe only because setOID() rejects any other OID type.
        return m_oid != null ? ((PvNuissanceSonoreOID)m_oid).getIdPv() : m_strIdPv;
    }

    public void setIdDossier(String strValue) {
        // Not a key, so unlike setIdPv() this setter is allowed whether or not an OID is present.
        if (!areEqual(strValue, m_strIdDossier)) {
            setModified();
            m_strIdDossier = strValue;
        }
    }

    public String getIdDossier() {
        return m_strIdDossier;
    }

    public void setOrigineBruit(String strValue) {
        if (!areEqual(strValue, m_strOrigineBruit)) {
            setModified();
            m_strOrigineBruit = strValue;
        }
    }

    public String getOrigineBruit() {
        return m_strOrigineBruit;
    }

    public void setDatePremierControle(Date dtValue) {
        // Same change-detection pattern as the other setters; passing the date already stored
        // leaves the bean unmodified.
        if (!areEqual(dtValue, m_dtDatePremierControle)) {
            setModified();
            m_dtDatePremierControle = dtValue;
        }
    }

    public Date getDatePremierControle() {
        return m_dtDatePremierControle;
    }

    public void setDatePremierCourrier(Date dtValue) {
        if (!areEqual(dtValue, m_dtDatePremierCourrier)) {
            setModified();
            m_dtDatePremierCourrier = dtValue;
        }
    }

    public Date getDatePremierCourrier() {
        return m_dtDatePremierCourrier;
    }

    public void setDateArPremierCourrier(Date dtValue) {
        if (!areEqual(dtValue, m_dtDateArPremierCourrier)) {
            setModified();
            m_dtDateArPremierCourrier = dtValue;
        }
    }

    public Date getDateArPremierCourrier() {
        return m_dtDateArPremierCourrier;
    }

    public void setDateSecondControle(Date dtValue) {
        if (!areEqual(dtValue, m_dtDateSecondControle)) {
            setModified();
            m_dtDateSecondControle = dtValue;
        }
    }

    public Date getDateSecondControle() {
        return m_dtDateSecondControle;
    }

    public void setDateSecondCourrier(Date dtValue) {
        if (!areEqual(dtValue, m_dtDateSecondCourrier)) {
            setModified();
            m_dtDateSecondCourrier = dtValue;
        }
    }

    public Date getDateSecondCourrier() {
        return m_dtDateSecondCourrier;
    }

    public void setDateArSecondCourrier(Date dtValue) {
        if (!areEqual(dtValue, m_dtDateArSecondCourrier)) {
            setModified();
            m_dtDateArSecondCourrier = dtValue;
        }
    }

    public Date getDateArSecondCourrier() {
        return m_dtDateArSecondCourrier;
    }

    public boolean equals(Object obj) {
        if (obj instanceof IPvNuissanceSonoreBean) {
            IPvNuissanceSonoreBean bean = (IPvNuissanceSonoreBean)obj;
            // Each field follows the same null-aware check: two nulls match, one null against a
            // value does not, and otherwise String.equals or Date.equals decides. Date.equals
            // compares millisecond values.
            if (getIdPv() != null) {
                // Reads the other bean through its interface getters, so a bean with an OID
                // compares with one that keeps its identifier locally.
                if (!getIdPv().equals(bean.getIdPv())) {
                    return false;
                }
            } else if (bean.getIdPv() != null) {
                return false;
            }
            if (getIdDossier() != null) {
                if (!getIdDossier().equals(bean.getIdDossier())) {
                    return false;
                }
            } else if (bean.getIdDossier() != null) {
                return false;
            }
            if (getOrigineBruit() != null) {
                if (!getOrigineBruit().equals(bean.getOrigineBruit())) {
                    return false;
                }
            } else if (bean.getOrigineBruit() != null) {
                return false;
            }
            if (getDatePremierControle() != null) {
                if (!getDatePremierControle().equals(bean.getDatePremierControle())) {
                    return false;
                }
            } else if (bean.getDatePremierControle() != null) {
                return false;
            }
            if (getDatePremierCourrier() != null) {
                if (!getDatePremierCourrier().equals(bean.getDatePremierCourrier())) {
                    return false;
                }
            } else if (bean.getDatePremierCourrier() != null) {
                return false;
            }
            if (getDateArPremierCourrier() != null) {
                if (!getDateArPremierCourrier().equals(bean.getDateArPremierCourrier())) {
                    return false;
                }
            } else if (bean.getDateArPremierCourrier() != null) {
                return false;
            }
            if (getDateSecondControle() != null) {
                if (!getDateSecondControle().equals(bean.getDateSecondControle())) {
                    return false;
                }
            } else if (bean.getDateSecondControle() != null) {
                return false;
            }
            if (getDateSecondCourrier() != null) {
                if (!getDateSecondCourrier().equals(bean.getDateSecondCourrier())) {
                    return false;
                }
            } else if (bean.getDateSecondCourrier() != null) {
                return false;
            }
            if (getDateArSecondCourrier() != null) {
                if (!getDateArSecondCourrier().equals(bean.getDateArSecondCourrier())) {
                    return false;
                }
            } else if (bean.getDateArSecondCourrier() != null) {
                return false;
            }
            return true;
        }
        // Objects that are not IPvNuissanceSonoreBean, null included, are handed to the base
        // class's equals.
        return super.equals(obj);
    }

    public IPvNuissanceSonoreBean copy() {
        // The copy has no OID, so setIdPv() works on it and its identifier is the value read
        // through getIdPv().
        PvNuissanceSonoreBean itemCloned = new PvNuissanceSonoreBean();
        itemCloned.m_strIdPv = getIdPv();
        itemCloned.m_strIdDossier = m_strIdDossier;
        itemCloned.m_strOrigineBruit = m_strOrigineBruit;
        // The Date objects are shared with the original, so mutating one bean's Date in place
        // changes both beans.
        itemCloned.m_dtDatePremierControle = m_dtDatePremierControle;
        itemCloned.m_dtDatePremierCourrier = m_dtDatePremierCourrier;
        itemCloned.m_dtDateArPremierCourrier = m_dtDateArPremierCourrier;
        itemCloned.m_dtDateSecondControle = m_dtDateSecondControle;
        itemCloned.m_dtDateSecondCourrier = m_dtDateSecondCourrier;
        itemCloned.m_dtDateArSecondCourrier = m_dtDateArSecondCourrier;
        return itemCloned;
    }

}
