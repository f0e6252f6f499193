/*
 * Holds one journal entry for SQL storage: agent id, severity, entry date, source, code and
 * comment. It has no OID: hasOID is false and getOID returns null. No field is ever locked, and
 * identity comes only from comparing all six values in equals and hashCode. Each setter calls the
 * inherited setModified only when areEqual reports a difference, and copy duplicates every field
 * into a new bean.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IJournalBean;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implementation of a journal object for sql storage system. <br />
 */
public class JournalBean
        extends AbstractBean
        implements IJournalBean
{
    /**
     * IdAgent attribute value.
     */
    private String m_strIdAgent;

    /**
     * Severite attribute value.
     */
    private long m_lSeverite;

    /**
     * DateSaisie attribute value.
     */
    private Date m_dtDateSaisie;

    /**
     * Source attribute value.
     */
    private String m_strSource;

    /**
     * Code attribute value.
     */
    private long m_lCode;

    /**
     * Commentaire attribute value.
     */
    private String m_strCommentaire;

    /**
     * Default constructor.
     */
    JournalBean()
    {
    }

    public boolean hasOID()
    {
        // false signals that this bean type carries no identifier object; getOID below returns
        // null to match.
        return false;
    }

    public OID getOID()
    {
        return null;
    }

    public int hashCode() {
        // Starts at 23 and folds in agent, severity, date, source, code and comment in that order.
        // These are the same six values equals compares, so equal journals hash alike.
        return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdAgent()), getSeverite()), getDateSaisie()), getSource()), getCode()), getCommentaire());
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

    public void setSeverite(
            long severite)
    {
        // A new bean holds 0 in this long field. The first setSeverite(0) is therefore compared
        // against 0, not against an unset value.
        if (!areEqual(severite, m_lSeverite))
        {
            setModified();
            m_lSeverite = severite;
        }
    }

    public long getSeverite()
    {
        return m_lSeverite;
    }

    public void setDateSaisie(
            Date dateSaisie)
    {
        // The Date reference itself is kept. Later mutation of that object by the caller is not
        // seen as a modification.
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

    public void setSource(
            String source)
    {
        if (!areEqual(source, m_strSource))
        {
            setModified();
            m_strSource = source;
        }
    }

    public String getSource()
    {
        return m_strSource;
    }

    public void setCode(
            long code)
    {
        if (!areEqual(code, m_lCode))
        {
            setModified();
            m_lCode = code;
        }
    }

    public long getCode()
    {
        return m_lCode;
    }

    public void setCommentaire(
            String commentaire)
    {
        if (!areEqual(commentaire, m_strCommentaire))
        {
            setModified();
            m_strCommentaire = commentaire;
        }
    }

    public String getCommentaire()
    {
        return m_strCommentaire;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IJournalBean)
        {
            IJournalBean iJournalBean = (IJournalBean)obj;
            
            if (getIdAgent() != null)
            {
                if (!getIdAgent().equals(iJournalBean.getIdAgent()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalBean.getIdAgent() != null)
                {
                    return false;
                }
            }
            // Primitive longs are compared directly with !=. The field is read here while the
            // other side goes through getSeverite, which returns that same field on this class.
            if (m_lSeverite != iJournalBean.getSeverite())
            {
                return false;
            }
            if (getDateSaisie() != null)
            {
                // Date.equals compares exact instants, so dates that differ by even one
                // millisecond make the journals unequal.
                if (!getDateSaisie().equals(iJournalBean.getDateSaisie()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalBean.getDateSaisie() != null)
                {
                    return false;
                }
            }
            if (getSource() != null)
            {
                if (!getSource().equals(iJournalBean.getSource()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalBean.getSource() != null)
                {
                    return false;
                }
            }
            // The code is compared the same way as severity: one differing long is enough to
            // return false.
            if (m_lCode != iJournalBean.getCode())
            {
                return false;
            }
            if (getCommentaire() != null)
            {
                if (!getCommentaire().equals(iJournalBean.getCommentaire()))
                {
                    return false;
                }
            }
            else
            {
                if (iJournalBean.getCommentaire() != null)
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            // Any object that is not an IJournalBean falls back to the inherited equality.
            return super.equals(obj);
        }
    }

    /**
     * Fields are assigned directly on the new bean, bypassing the setters, so copy itself triggers
     * no setModified calls. The Date instance ends up shared between source and copy.
     */
    public IJournalBean copy()
    {
        JournalBean copy = new JournalBean();
        copy.m_strIdAgent = m_strIdAgent;
        copy.m_lSeverite = m_lSeverite;
        copy.m_dtDateSaisie = m_dtDateSaisie;
        copy.m_strSource = m_strSource;
        copy.m_lCode = m_lCode;
        copy.m_strCommentaire = m_strCommentaire;
        return copy;
    }
}
