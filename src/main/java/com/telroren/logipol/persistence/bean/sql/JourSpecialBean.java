/*
 * Holds one jour special record for SQL storage, identified by a JourSpecialOID. The id comes from
 * the OID when one is set. Otherwise it comes from a field that, within this class, only copy()
 * writes. Libelle, reference date and abbreviation are plain attributes whose setters call
 * setModified only on a real change. equals and hashCode both cover all four values, taking the id
 * through its getter.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IJourSpecialBean;
import com.telroren.logipol.model.oid.JourSpecialOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implementation of a jourSpecial object for sql storage system. <br />
 */
public class JourSpecialBean
        extends AbstractBean
        implements IJourSpecialBean
{
    /**
     * OID of object.
     */
    private OID m_oid;

    /**
     * IdJourSpecial attribute value.
     */
    private String m_strIdJourSpecial;

    /**
     * Libelle attribute value.
     */
    private String m_strLibelle;

    /**
     * JourDeReference attribute value.
     */
    private Date m_dtJourDeReference;

    /**
     * Abreviation attribute value.
     */
    private String m_strAbreviation;

    /**
     * Default constructor.
     */
    JourSpecialBean()
    {
    }

    public boolean hasOID()
    {
        return true;
    }

    public OID getOID()
    {
        return m_oid;
    }

    public void setOID(
            OID oid)
    {
        // A null argument fails this instanceof test too, so setOID(null) throws rather than
        // clearing the OID.
        if (!(oid instanceof JourSpecialOID))
        {
            throw new InvalidOIDImplementationException("Error while setting OID JourSpecial, JourSpecialOID implementation is expected");
        }
        // Attaching the first OID is not treated as a modification; only swapping in an unequal
        // OID is.
        if (m_oid != null && !m_oid.equals(oid))
        {
            setModified();
        }
        m_oid = oid;
    }

    public int hashCode() {
        // Folds, from 23, the id, libelle, reference date and abbreviation in that order, matching
        // the four fields equals checks.
        return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdJourSpecial()), getLibelle()), getJourDeReference()), getAbreviation());
    }

    public String getIdJourSpecial()
    {
        // No setter in this class writes m_strIdJourSpecial. Without an OID the id is therefore
        // null, unless the bean was built by copy().
        if (m_oid != null)
        {
            return ((JourSpecialOID)m_oid).getIdJourSpecial();
        }
        return m_strIdJourSpecial;
    }

    public void setLibelle(
            String libelle)
    {
        if (!areEqual(libelle, m_strLibelle))
        {
            setModified();
            m_strLibelle = libelle;
        }
    }

    public String getLibelle()
    {
        return m_strLibelle;
    }

    public void setJourDeReference(
            Date jourDeReference)
    {
        // The caller's Date object is stored, not cloned. Mutating it afterwards changes this
        // bean's value without any call to setModified.
        if (!areEqual(jourDeReference, m_dtJourDeReference))
        {
            setModified();
            m_dtJourDeReference = jourDeReference;
        }
    }

    public Date getJourDeReference()
    {
        return m_dtJourDeReference;
    }

    public void setAbreviation(
            String abreviation)
    {
        if (!areEqual(abreviation, m_strAbreviation))
        {
            setModified();
            m_strAbreviation = abreviation;
        }
    }

    public String getAbreviation()
    {
        return m_strAbreviation;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IJourSpecialBean)
        {
            IJourSpecialBean iJourSpecialBean = (IJourSpecialBean)obj;
            
            if (getIdJourSpecial() != null)
            {
                if (!getIdJourSpecial().equals(iJourSpecialBean.getIdJourSpecial()))
                {
                    return false;
                }
            }
            else
            {
                if (iJourSpecialBean.getIdJourSpecial() != null)
                {
                    return false;
                }
            }
            if (getLibelle() != null)
            {
                if (!getLibelle().equals(iJourSpecialBean.getLibelle()))
                {
                    return false;
                }
            }
            else
            {
                if (iJourSpecialBean.getLibelle() != null)
                {
                    return false;
                }
            }
            if (getJourDeReference() != null)
            {
                // Date.equals compares millisecond instants, so two Dates on the same day at
                // different times are unequal here.
                if (!getJourDeReference().equals(iJourSpecialBean.getJourDeReference()))
                {
                    return false;
                }
            }
            else
            {
                if (iJourSpecialBean.getJourDeReference() != null)
                {
                    return false;
                }
            }
            if (getAbreviation() != null)
            {
                if (!getAbreviation().equals(iJourSpecialBean.getAbreviation()))
                {
                    return false;
                }
            }
            else
            {
                if (iJourSpecialBean.getAbreviation() != null)
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            // Objects that are not IJourSpecialBean get the inherited equality rather than a field
            // comparison.
            return super.equals(obj);
        }
    }

    /**
     * The copy has no OID. The id is taken through getIdJourSpecial(), so an id that came from the
     * OID is kept in the copy.
     */
    public IJourSpecialBean copy()
    {
        JourSpecialBean copy = new JourSpecialBean();
        copy.m_strIdJourSpecial = getIdJourSpecial();
        copy.m_strLibelle = m_strLibelle;
        copy.m_dtJourDeReference = m_dtJourDeReference;
        copy.m_strAbreviation = m_strAbreviation;
        return copy;
    }
}
