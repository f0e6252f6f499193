/*
 * Holds one persistence journal record for SQL storage: agent id, entry date, object name,
 * operation and an oid string. Like JournalBean it has no OID; hasOID is false and getOID returns
 * null whatever the oid string holds. Setters call setModified only on a real change. equals and
 * hashCode cover all five values, and copy duplicates them by direct field assignment.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IJournalPersistanceBean;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implementation of a journal persistance object for sql storage system. <br />
 */
public class JournalPersistanceBean
        extends AbstractBean
        implements IJournalPersistanceBean
{
    /**
     * IdAgent attribute value.
     */
    private String m_strIdAgent;

    /**
     * DateSaisie attribute value.
     */
    private Date m_dtDateSaisie;

    /**
     * NomObjet attribute value.
     */
    private String m_strNomObjet;

    /**
     * Operation attribute value.
     */
    private String m_strOperation;

    /**
     * Oid attribute value.
     */
    private String m_strOid;

    /**
     * Default constructor.
     */
    JournalPersistanceBean()
    {
    }

    public boolean hasOID()
    {
        return false;
    }

    public OID getOID()
    {
        // Returns null even after setOid has stored a value. The oid string is an ordinary
        // attribute, separate from the bean's OID object.
        return null;
    }

    public int hashCode() {
        // Starts at 23 and folds in agent, date, object name, operation and oid string in that
        // order, the same five values equals checks.
        return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdAgent()), getDateSaisie()), getNomObjet()), getOperation()), getOid());
    }

    public void setIdAgent(
            String idAgent)
    {
        if (!areEqual(idAgent, m_strIdAgent))
        {
            setModified();
            m_strIdAgent = idAgent;
        }
    }

    public String getIdAgent()
    {
        return m_strIdAgent;
    }

    public void setDateSaisie(
            Date dateSaisie)
    {
        // The Date object is kept by reference, so later changes to it by the caller bypass
        // setModified.
        if (!areEqual(dateSaisie, m_dtDateSaisie))
        {
            setModified();
            m_dtDateSaisie = dateSaisie;
        }
    }

    public Date getDateSaisie()
    {
        return m_dtDateSaisie;
    }

    public void setNomObjet(
            String nomObjet)
    {
        if (!areEqual(nomObjet, m_strNomObjet))
        {
            setModified();
            m_strNomObjet = nomObjet;
        }
    }

    public String getNomObjet()
    {
        return m_strNomObjet;
    }

    public void setOperation(
            String operation)
    {
        if (!areEqual(operation, m_strOperation))
        {
            setModified();
            m_strOperation = operation;
        }
    }

    public String getOperation()
    {
        return m_strOperation;
    }

    public void setOid(
            String oid)
    {
        // Unlike the key setters of the OID-backed beans, this has no lock: the oid string can be
        // changed at any time.
        if (!areEqual(oid, m_strOid))
        {
            setModified();
            m_strOid = oid;
        }
    }

    public String getOid()
    {
        return m_strOid;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IJournalPersistanceBean)
        {
            IJournalPersistanceBean iJournalPersistanceBean = (IJournalPersistanceBean)obj;
            
            if (getIdAgent() != null)
            {
                if (!getIdAgent().equals(iJournalPersistanceBean.getIdAgent()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalPersistanceBean.getIdAgent() != null)
                {
                    return false;
                }
            }
            if (getDateSaisie() != null)
            {
                // Date.equals compares millisecond instants, so two entries stamped a millisecond
                // apart are unequal.
                if (!getDateSaisie().equals(iJournalPersistanceBean.getDateSaisie()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalPersistanceBean.getDateSaisie() != null)
                {
                    return false;
                }
            }
            if (getNomObjet() != null)
            {
                if (!getNomObjet().equals(iJournalPersistanceBean.getNomObjet()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalPersistanceBean.getNomObjet() != null)
                {
                    return false;
                }
            }
            if (getOperation() != null)
            {
                if (!getOperation().equals(iJournalPersistanceBean.getOperation()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalPersistanceBean.getOperation() != null)
                {
                    return false;
                }
            }
            // Both oid strings null counts as a match; one null and one non-null does not.
            if (getOid() != null)
            {
                if (!getOid().equals(iJournalPersistanceBean.getOid()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalPersistanceBean.getOid() != null)
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            // Objects that are not an IJournalPersistanceBean get the inherited equality.
            return super.equals(obj);
        }
    }

    /**
     * All five fields are assigned directly, bypassing the setters, so building the copy makes no
     * setModified calls. The Date instance is shared with the source.
     */
    public IJournalPersistanceBean copy()
    {
        JournalPersistanceBean copy = new JournalPersistanceBean();
        copy.m_strIdAgent = m_strIdAgent;
        copy.m_dtDateSaisie = m_dtDateSaisie;
        copy.m_strNomObjet = m_strNomObjet;
        copy.m_strOperation = m_strOperation;
        copy.m_strOid = m_strOid;
        return copy;
    }
}
