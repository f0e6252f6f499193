/*
 * Holds one vehicle make record for SQL storage, identified by a MarqueVehiculeOID. The id is read
 * from the OID when present. Otherwise it comes from a field that, within this class, only copy()
 * writes. Libelle and the active flag are plain attributes whose setters call setModified only on
 * a real change. equals and hashCode both use the id, libelle and active flag.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMarqueVehiculeBean;
import com.telroren.logipol.model.oid.MarqueVehiculeOID;
import com.telroren.util.HashToolkit;

/**
 * Implementation of a marqueVehicule object for sql storage system. <br />
 */
public class MarqueVehiculeBean
        extends AbstractBean
        implements IMarqueVehiculeBean
{
    /**
     * OID of object.
     */
    private OID m_oid;

    /**
     * IdMarqueVehicule attribute value.
     */
    private String m_strIdMarqueVehicule;

    /**
     * Libelle attribute value.
     */
    private String m_strLibelle;

    /**
     * Actif attribute value.
     */
    private boolean m_bActif;

    /**
     * Default constructor.
     */
    MarqueVehiculeBean()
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
        // Null fails the instanceof test, so setOID(null) throws rather than clearing the OID.
        if (!(oid instanceof MarqueVehiculeOID))
        {
            throw new InvalidOIDImplementationException("Error while setting OID MarqueVehicule, MarqueVehiculeOID implementation is expected");
        }
        // Attaching the first OID is not a modification; only replacing it with an unequal OID is.
        if (m_oid != null && !m_oid.equals(oid))
        {
            setModified();
        }
        m_oid = oid;
    }

    public int hashCode() {
        // Folds, from 23, id, libelle and active flag in that order, matching what equals
        // compares.
        return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdMarqueVehicule()), getLibelle()), getActif());
    }

    public String getIdMarqueVehicule()
    {
        if (m_oid != null)
        {
            return ((MarqueVehiculeOID)m_oid).getIdMarqueVehicule();
        }
        // No setter in this class writes m_strIdMarqueVehicule. Without an OID this returns null
        // unless the bean came from copy().
        return m_strIdMarqueVehicule;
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

    public void setActif(
            boolean actif)
    {
        // A new bean's flag is false, so setActif(false) on it is compared against false.
        if (!areEqual(actif, m_bActif))
        {
            setModified();
            m_bActif = actif;
        }
    }

    public boolean getActif()
    {
        return m_bActif;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IMarqueVehiculeBean)
        {
            IMarqueVehiculeBean iMarqueVehiculeBean = (IMarqueVehiculeBean)obj;
            
            if (getIdMarqueVehicule() != null)
            {
                if (!getIdMarqueVehicule().equals(iMarqueVehiculeBean.getIdMarqueVehicule()))
                {
                    return false;
                }
            }
            else
            {
                if (iMarqueVehiculeBean.getIdMarqueVehicule() != null)
                {
                    return false;
                }
            }
            if (getLibelle() != null)
            {
                if (!getLibelle().equals(iMarqueVehiculeBean.getLibelle()))
                {
                    return false;
                }
            }
            else
            {
                if (iMarqueVehiculeBean.getLibelle() != null)
                {
                    return false;
                }
            }
            // The flag is read from the field here and through getActif on the other side; any
            // mismatch returns false.
            if (m_bActif != iMarqueVehiculeBean.getActif())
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
     * No OID is carried over. The id is read through getIdMarqueVehicule(), so an id held only in
     * the source's OID is kept.
     */
    public IMarqueVehiculeBean copy()
    {
        MarqueVehiculeBean copy = new MarqueVehiculeBean();
        copy.m_strIdMarqueVehicule = getIdMarqueVehicule();
        copy.m_strLibelle = m_strLibelle;
        copy.m_bActif = m_bActif;
        return copy;
    }
}
