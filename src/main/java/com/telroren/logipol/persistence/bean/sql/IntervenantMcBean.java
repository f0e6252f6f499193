/*
 * Holds one intervenant mc record for SQL storage, keyed by an IntervenantMcOID that carries the
 * agent and mc ids. Before an OID is attached, those two key ids live in plain fields and can be
 * set. Once setOID has run, the key getters read from the OID and the key setters throw, while the
 * equipage id stays settable. Each setter that changes a value calls the inherited setModified,
 * and equals, hashCode and copy read the ids through the getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IIntervenantMcBean;
import com.telroren.logipol.model.oid.IntervenantMcOID;
import com.telroren.util.HashToolkit;

/**
 * Implementation of an intervenant mc object for sql storage system. <br />
 */
public class IntervenantMcBean
        extends AbstractBean
        implements IIntervenantMcBean
{
    /**
     * OID of object.
     */
    private OID m_oid;

    /**
     * IdAgent attribute value.
     */
    private String m_strIdAgent;

    /**
     * IdMc attribute value.
     */
    private String m_strIdMc;

    /**
     * IdEquipage attribute value.
     */
    private String m_strIdEquipage;

    /**
     * Default constructor.
     */
    IntervenantMcBean()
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
        // instanceof is false for null, so a null OID is rejected here as well, before the field
        // is touched.
        if (!(oid instanceof IntervenantMcOID))
        {
            throw new InvalidOIDImplementationException("Error while setting OID IntervenantMc, IntervenantMcOID implementation is expected");
        }
        // A first assignment onto a null OID does not count as a change. Only replacing an
        // existing OID with an unequal one calls setModified: with OID X held, setOID(an OID equal
        // to X) changes nothing, while setOID(Y) marks the bean.
        if (m_oid != null && !m_oid.equals(oid))
        {
            setModified();
        }
        m_oid = oid;
    }

    public int hashCode() {
        // Starts from 23 and folds in agent, mc and equipage in that order, the same three values
        // equals compares. Reading them through the getters means an OID-backed bean hashes on its
        // OID's ids.
        return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdAgent()), getIdMc()), getIdEquipage());
    }

    public void setIdAgent(
            String idAgent)
    {
        // Key fields are frozen once an OID exists, because from then on getIdAgent ignores this
        // field.
        if (m_oid != null)
        {
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");
        }
        // Setting the value already held, for example "A" over "A", neither writes nor calls
        // setModified.
        if (!areEqual(idAgent, m_strIdAgent))
        {
            setModified();
            m_strIdAgent = idAgent;
        }
    }

    public String getIdAgent()
    {
        if (m_oid != null)
        {
            // With an OID present the OID wins; anything stored earlier in m_strIdAgent is no
            // longer returned.
            return ((IntervenantMcOID)m_oid).getIdAgent();
        }
        return m_strIdAgent;
    }

    public void setIdMc(
            String idMc)
    {
        if (m_oid != null)
        {
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");
        }
        if (!areEqual(idMc, m_strIdMc))
        {
            setModified();
            m_strIdMc = idMc;
        }
    }

    public String getIdMc()
    {
        if (m_oid != null)
        {
            return ((IntervenantMcOID)m_oid).getIdMc();
        }
        return m_strIdMc;
    }

    public void setIdEquipage(
            String idEquipage)
    {
        // Equipage is not part of the OID, so this setter has no OID check and works at any time.
        if (!areEqual(idEquipage, m_strIdEquipage))
        {
            setModified();
            m_strIdEquipage = idEquipage;
        }
    }

    public String getIdEquipage()
    {
        return m_strIdEquipage;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IIntervenantMcBean)
        {
            IIntervenantMcBean iIntervenantMcBean = (IIntervenantMcBean)obj;
            
            // The other bean is read through the interface getters, so any IIntervenantMcBean
            // implementation can compare equal. At each step a null id matches only a null id.
            if (getIdAgent() != null)
            {
                if (!getIdAgent().equals(iIntervenantMcBean.getIdAgent()))
                {
                    return false;
                }
            }
            else
            {
                if (iIntervenantMcBean.getIdAgent() != null)
                {
                    return false;
                }
            }
            if (getIdMc() != null)
            {
                if (!getIdMc().equals(iIntervenantMcBean.getIdMc()))
                {
                    return false;
                }
            }
            else
            {
                if (iIntervenantMcBean.getIdMc() != null)
                {
                    return false;
                }
            }
            if (getIdEquipage() != null)
            {
                if (!getIdEquipage().equals(iIntervenantMcBean.getIdEquipage()))
                {
                    return false;
                }
            }
            else
            {
                if (iIntervenantMcBean.getIdEquipage() != null)
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            return super.equals(obj);
        }
    }

    /**
     * The copy gets no OID and starts unmodified, so its key fields stay settable. Its ids are
     * read through the getters, so ids the source held only in its OID are kept.
     */
    public IIntervenantMcBean copy()
    {
        IntervenantMcBean copy = new IntervenantMcBean();
        copy.m_strIdAgent = getIdAgent();
        copy.m_strIdMc = getIdMc();
        copy.m_strIdEquipage = m_strIdEquipage;
        return copy;
    }
}
