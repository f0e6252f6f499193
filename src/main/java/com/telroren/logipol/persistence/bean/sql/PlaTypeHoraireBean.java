/*
 * Holds one PlaTypeHoraire record as a mutable bean with an identifier, a label, a flag and a long
 * count. The identifier is read from a PlaTypeHoraireOID when one is set, and from a field
 * otherwise. Setters call setModified only on an actual change. equals and hashCode cover the same
 * four values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPlaTypeHoraireBean;
import com.telroren.logipol.model.oid.PlaTypeHoraireOID;
import com.telroren.util.HashToolkit;

public class PlaTypeHoraireBean extends AbstractBean implements IPlaTypeHoraireBean
{
    /**
     * Null until setOID; afterwards it is always a PlaTypeHoraireOID, so the cast in
     * getIdTypeHoraire holds.
     */
    private OID _oid;

    private String m_strIdTypeHoraire;
    private String m_strLibelle;
    private boolean m_bActif;
    private long m_lComptage;

    PlaTypeHoraireBean()
    {
    }

    @Override
    public boolean hasOID()
    {
        return (true);
    }

    @Override
    public OID getOID()
    {
        return (_oid);
    }

    @Override
    public void setOID(OID oid)
    {
        // Null fails instanceof too, so an OID can be replaced but not cleared.
        if (!(oid instanceof PlaTypeHoraireOID))
        {
            throw new InvalidOIDImplementationException(
                    "Error while setting OID PlaTypeHoraire, PlaTypeHoraireOID implementation is expected");
        }
        // The first OID is stored without setModified; a later unequal OID calls it.
        if (_oid != null)
        {
            if (!_oid.equals(oid))
                setModified();
        }
        _oid = oid;
    }

    @Override
    public int hashCode()
    {
        // Seed 23 folded with the four values in a fixed order, matching the fields compared in
        // equals.
        int value = 23;
        value = HashToolkit.hash(value, getIdTypeHoraire());
        value = HashToolkit.hash(value, getLibelle());
        value = HashToolkit.hash(value, getActif());
        value = HashToolkit.hash(value, getComptage());
        return (value);
    }

    @Override
    public String getIdTypeHoraire()
    {
        // The OID, when present, overrides the field that copy fills.
        if (_oid != null)
            return (((PlaTypeHoraireOID) _oid).getIdTypeHoraire());
        return (m_strIdTypeHoraire);
    }

    @Override
    public void setLibelle(String libelle)
    {
        if (!areEqual(libelle, m_strLibelle))
        {
            setModified();
            m_strLibelle = libelle;
        }
    }

    @Override
    public String getLibelle()
    {
        return (m_strLibelle);
    }

    @Override
    public void setActif(boolean actif)
    {
        if (!areEqual(actif, m_bActif))
        {
            setModified();
            m_bActif = actif;
        }
    }

    @Override
    public boolean getActif()
    {
        return (m_bActif);
    }

    @Override
    public void setComptage(long comptage)
    {
        // For example, 5 over 5 does nothing, while 6 over 5 calls setModified and then stores 6.
        if (!areEqual(comptage, m_lComptage))
        {
            setModified();
            m_lComptage = comptage;
        }
    }

    @Override
    public long getComptage()
    {
        return (m_lComptage);
    }

    @Override
    public boolean equals(Object object)
    {
        // Any IPlaTypeHoraireBean is compared through its getters; strings match when both are
        // null or when equals holds.
        if (object instanceof IPlaTypeHoraireBean)
        {
            IPlaTypeHoraireBean other = (IPlaTypeHoraireBean) object;
            
            if (getIdTypeHoraire() != null)
            {
                if (!getIdTypeHoraire().equals(other.getIdTypeHoraire()))
                    return(false);
            }
            else if (other.getIdTypeHoraire() != null)
                return(false);
            if (getLibelle() != null)
            {
                if (!getLibelle().equals(other.getLibelle()))
                    return(false);
            }
            else if (other.getLibelle() != null)
                return(false);
            if (m_bActif != other.getActif())
                return (false);
            if (m_lComptage != other.getComptage())
                return (false);
            return (true);
        }
        // Objects that are not IPlaTypeHoraireBean, and null, fall back to AbstractBean's equals.
        return (super.equals(object));
    }

    @Override
    public IPlaTypeHoraireBean copy()
    {
        // The copy has no OID, so its identifier field takes the resolved identifier.
        PlaTypeHoraireBean dst = new PlaTypeHoraireBean();

        dst.m_strIdTypeHoraire = getIdTypeHoraire();
        dst.m_strLibelle = m_strLibelle;
        dst.m_bActif = m_bActif;
        dst.m_lComptage = m_lComptage;
        return (dst);
    }   
}
