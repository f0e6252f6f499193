/*
 * Holds one liste diffusion pv record for SQL storage, keyed by a ListeDiffusionPvOID that carries
 * the pv and destinataire ids. Before an OID is attached, both key ids sit in fields and can be
 * set. After setOID, the key getters read from the OID and the key setters throw, while the copy
 * count stays settable. equals and hashCode cover the two ids and the copy count.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IListeDiffusionPvBean;
import com.telroren.logipol.model.oid.ListeDiffusionPvOID;
import com.telroren.util.HashToolkit;

/**
 * Implementation of a liste diffusion pv object for sql storage system. <br />
 */
public class ListeDiffusionPvBean
        extends AbstractBean
        implements IListeDiffusionPvBean
{
    /**
     * OID of object.
     */
    private OID m_oid;

    /**
     * IdPv attribute value.
     */
    private String m_strIdPv;

    /**
     * IdDestinataire attribute value.
     */
    private String m_strIdDestinataire;

    /**
     * NombreCopies attribute value.
     */
    private long m_lNombreCopies;

    /**
     * Default constructor.
     */
    ListeDiffusionPvBean()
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
        // instanceof rejects null as well, so setOID(null) throws instead of detaching the OID.
        if (!(oid instanceof ListeDiffusionPvOID))
        {
            throw new InvalidOIDImplementationException("Error while setting OID ListeDiffusionPv, ListeDiffusionPvOID implementation is expected");
        }
        // Only replacing an existing OID with an unequal one calls setModified; attaching the
        // first OID does not.
        if (m_oid != null && !m_oid.equals(oid))
        {
            setModified();
        }
        m_oid = oid;
    }

    public int hashCode() {
        // Folds, from 23, pv id, destinataire id and copy count in that order. The ids come
        // through the getters, so an OID-backed bean hashes on its OID's values.
        return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdPv()), getIdDestinataire()), getNombreCopies());
    }

    public void setIdPv(
            String idPv)
    {
        // Pv id is part of the key, so it is locked once an OID exists; getIdPv would ignore the
        // field from then on.
        if (m_oid != null)
        {
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");
        }
        if (!areEqual(idPv, m_strIdPv))
        {
            setModified();
            m_strIdPv = idPv;
        }
    }

    public String getIdPv()
    {
        if (m_oid != null)
        {
            // The OID takes precedence over any value set in m_strIdPv before it was attached.
            return ((ListeDiffusionPvOID)m_oid).getIdPv();
        }
        return m_strIdPv;
    }

    public void setIdDestinataire(
            String idDestinataire)
    {
        if (m_oid != null)
        {
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");
        }
        if (!areEqual(idDestinataire, m_strIdDestinataire))
        {
            setModified();
            m_strIdDestinataire = idDestinataire;
        }
    }

    public String getIdDestinataire()
    {
        if (m_oid != null)
        {
            return ((ListeDiffusionPvOID)m_oid).getIdDestinataire();
        }
        return m_strIdDestinataire;
    }

    public void setNombreCopies(
            long nombreCopies)
    {
        // The copy count is not part of the OID, so there is no OID check. A new bean holds 0, so
        // setNombreCopies(0) compares against 0.
        if (!areEqual(nombreCopies, m_lNombreCopies))
        {
            setModified();
            m_lNombreCopies = nombreCopies;
        }
    }

    public long getNombreCopies()
    {
        return m_lNombreCopies;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IListeDiffusionPvBean)
        {
            IListeDiffusionPvBean iListeDiffusionPvBean = (IListeDiffusionPvBean)obj;
            
            if (getIdPv() != null)
            {
                if (!getIdPv().equals(iListeDiffusionPvBean.getIdPv()))
                {
                    return false;
                }
            }
            else
            {
                if (iListeDiffusionPvBean.getIdPv() != null)
                {
                    return false;
                }
            }
            if (getIdDestinataire() != null)
            {
                if (!getIdDestinataire().equals(iListeDiffusionPvBean.getIdDestinataire()))
                {
                    return false;
                }
            }
            else
            {
                if (iListeDiffusionPvBean.getIdDestinataire() != null)
                {
                    return false;
                }
            }
            // Copy counts are compared as primitive longs; for example, 2 against 3 returns false
            // even when both ids match.
            if (m_lNombreCopies != iListeDiffusionPvBean.getNombreCopies())
            {
                return false;
            }

            return true;
        }
        else
        {
            return super.equals(obj);
        }
    }

    /**
     * The copy carries no OID, so its key fields can be set again. Ids are read through the
     * getters, so ids that came only from an OID are kept in the copy.
     */
    public IListeDiffusionPvBean copy()
    {
        ListeDiffusionPvBean copy = new ListeDiffusionPvBean();
        copy.m_strIdPv = getIdPv();
        copy.m_strIdDestinataire = getIdDestinataire();
        copy.m_lNombreCopies = m_lNombreCopies;
        return copy;
    }
}
