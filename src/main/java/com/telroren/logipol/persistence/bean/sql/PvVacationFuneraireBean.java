/*
 * Holds one record keyed by a single identifier and carrying two further identifiers and an
 * authorisation date. Each setter marks the bean modified only on a real change. The key is served
 * by the attached OID once setOID() has run, after which setIdPv() throws IllegalStateException.
 * equals() and hashCode() cover all four values, and copy() returns a bean without an OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPvVacationFuneraireBean;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class PvVacationFuneraireBean extends AbstractBean implements IPvVacationFuneraireBean {

    /**
     * When present, getIdPv() reads the key from it and setIdPv() is locked.
     */
    private OID     m_oid;
    /**
     * Ignored by getIdPv() while m_oid is set; setOID() does not update it.
     */
    private String  m_strIdPv;
    private String  m_strIdIdentite;
    private String  m_strIdDemandeur;
    /**
     * Holds the caller's Date object itself, so mutating that object in place bypasses
     * setModified().
     */
    private Date    m_dtDateAutorisation;

    /**
     * Création des beans via la persistency uniquement
     */
    PvVacationFuneraireBean() {
        super();
    }

    public boolean hasOID() {
        return true;
    }

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // A null OID fails this check, so it cannot be used to clear the OID.
        if (!(oid instanceof PvVacationFuneraireOID)) {
            throw new InvalidOIDImplementationException("Error while setting OID PvVacationFuneraire, PvVacationFuneraireOID implementation is expected");
        }
        // The first OID assigned leaves the modified state untouched; only a different replacement
        // OID marks the bean.
        if (m_oid != null && !m_oid.equals(oid)) {
            setModified();
        }
        m_oid = oid;
    }

    public int hashCode() {
        int nHash = 23;
        // Combines the same four values that equals() checks.
        nHash = HashToolkit.hash(nHash, getIdPv());
        nHash = HashToolkit.hash(nHash, getIdIdentite());
        nHash = HashToolkit.hash(nHash, getIdDemandeur());
        nHash = HashToolkit.hash(nHash, getDateAutorisation());
        return nHash;
    }

    public void setIdPv(String strValue) {
        // Call before setOID(); once the key comes from the OID it can no longer be changed here.
        if (m_oid != null) {
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");
        }
        // Assigns and marks modified only when areEqual reports a difference.
        if (!areEqual(strValue, m_strIdPv)) {
            setModified();
            m_strIdPv = strValue;
        }
    }

    public String getIdPv() {
        return m_oid != null ? ((PvVacationFuneraireOID)m_oid).getIdPv() : m_strIdPv;
    }

    public void setIdIdentite(String strValue) {
        // Not a key, so it can still change after an OID is attached.
        if (!areEqual(strValue, m_strIdIdentite)) {
            setModified();
            m_strIdIdentite = strValue;
        }
    }

    public String getIdIdentite() {
        return m_strIdIdentite;
    }

    public void setIdDemandeur(String strValue) {
        if (!areEqual(strValue, m_strIdDemandeur)) {
            setModified();
            m_strIdDemandeur = strValue;
        }
    }

    public String getIdDemandeur() {
        return m_strIdDemandeur;
    }

    public void setDateAutorisation(Date dtValue) {
        if (!areEqual(dtValue, m_dtDateAutorisation)) {
            setModified();
            m_dtDateAutorisation = dtValue;
        }
    }

    public Date getDateAutorisation() {
        return m_dtDateAutorisation;
    }

    public boolean equals(Object obj) {
        if (obj instanceof IPvVacationFuneraireBean) {
            IPvVacationFuneraireBean bean = (IPvVacationFuneraireBean)obj;
            // For each value, two nulls match, a null against a non-null value does not, and
            // otherwise String.equals or Date.equals decides.
            if (getIdPv() != null) {
                if (!getIdPv().equals(bean.getIdPv())) {
                    return false;
                }
            } else if (bean.getIdPv() != null) {
                return false;
            }
            if (getIdIdentite() != null) {
                if (!getIdIdentite().equals(bean.getIdIdentite())) {
                    return false;
                }
            } else if (bean.getIdIdentite() != null) {
                return false;
            }
            if (getIdDemandeur() != null) {
                if (!getIdDemandeur().equals(bean.getIdDemandeur())) {
                    return false;
                }
            } else if (bean.getIdDemandeur() != null) {
                return false;
            }
            if (getDateAutorisation() != null) {
                if (!getDateAutorisation().equals(bean.getDateAutorisation())) {
                    return false;
                }
            } else if (bean.getDateAutorisation() != null) {
                return false;
            }
            return true;
        }
        // Non-matching types, null included, are left to the base class's equals.
        return super.equals(obj);
    }

    public IPvVacationFuneraireBean copy() {
        // Without an OID on the copy, its identifier sits in m_strIdPv, taken from getIdPv(), and
        // setIdPv() remains usable.
        PvVacationFuneraireBean itemCloned = new PvVacationFuneraireBean();
        itemCloned.m_strIdPv = getIdPv();
        itemCloned.m_strIdIdentite = m_strIdIdentite;
        itemCloned.m_strIdDemandeur = m_strIdDemandeur;
        // The Date object is shared with the original rather than duplicated.
        itemCloned.m_dtDateAutorisation = m_dtDateAutorisation;
        return itemCloned;
    }

}
