/*
 * Holds one PlaPlageHoraire record as a mutable bean whose identifier is taken from a
 * PlaPlageHoraireOID when one is set, and from a field otherwise. Setters write a value and call
 * setModified only when areEqual finds it differs, so repeated identical writes leave the bean as
 * it was. equals and hashCode both cover the identifier and the ten other fields, and copy
 * produces a bean with the same values and resolved identifier but no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPlaPlageHoraireBean;
import com.telroren.logipol.model.oid.PlaPlageHoraireOID;
import com.telroren.util.HashToolkit;

public class PlaPlageHoraireBean extends AbstractBean implements IPlaPlageHoraireBean
{
    /**
     * Null until setOID succeeds; from then on it is always a PlaPlageHoraireOID, which the cast
     * in getIdPlageHoraire relies on.
     */
    private OID _oid;

    /**
     * Used only while no OID is set; in this class it is written only by copy.
     */
    private String m_strIdPlageHoraire;
    private String m_strIdTypePlageHoraire;
    private String m_strIdTypeHoraire;
    private String m_strIdJourSpecial;
    private String m_strLibelle;
    private boolean m_bActif;
    /**
     * The day and time parts are unchecked longs; setters accept any value, including negative
     * ones.
     */
    private long m_lJourType;
    private long m_lDebutMinute;
    private long m_lDebutHeure;
    private long m_lFinMinute;
    private long m_lFinHeure;

    /**
     * Package-private, so only code in this package creates instances.
     */
    PlaPlageHoraireBean()
    {
    }

    @Override
    public boolean hasOID()
    {
        // True even while getOID still returns null.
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
        // Because instanceof rejects null, passing null throws as well, so an OID once set cannot
        // be removed.
        if (!(oid instanceof PlaPlageHoraireOID))
        {
            throw new InvalidOIDImplementationException(
                    "Error while setting OID PlaPlageHoraire, PlaPlageHoraireOID implementation is expected");
        }
        // Setting the first OID calls no setModified; replacing it calls setModified only when the
        // new OID is unequal.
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
        // Seeds with 23 and chains every field through HashToolkit.hash in a fixed order; the set
        // matches the fields equals compares.
        int value = 23;
        value = HashToolkit.hash(value, getIdPlageHoraire());
        value = HashToolkit.hash(value, getIdTypePlageHoraire());
        value = HashToolkit.hash(value, getIdTypeHoraire());
        value = HashToolkit.hash(value, getIdJourSpecial());
        value = HashToolkit.hash(value, getLibelle());
        value = HashToolkit.hash(value, getActif());
        value = HashToolkit.hash(value, getJourType());
        value = HashToolkit.hash(value, getDebutMinute());
        value = HashToolkit.hash(value, getDebutHeure());
        value = HashToolkit.hash(value, getFinMinute());
        value = HashToolkit.hash(value, getFinHeure());
        return (value);
    }

    @Override
    public String getIdPlageHoraire()
    {
        // An assigned OID overrides the field, so the field value left by copy is hidden once
        // setOID is called.
        if (_oid != null)
            return (((PlaPlageHoraireOID) _oid).getIdPlageHoraire());
        return (m_strIdPlageHoraire);
    }

    @Override
    public void setIdTypePlageHoraire(String idTypePlageHoraire)
    {
        // Shared setter pattern: storing "A" over "A" does nothing, while "B" over "A" calls
        // setModified and then stores "B".
        if (!areEqual(idTypePlageHoraire, m_strIdTypePlageHoraire))
        {
            setModified();
            m_strIdTypePlageHoraire = idTypePlageHoraire;
        }
    }

    @Override
    public String getIdTypePlageHoraire()
    {
        return (m_strIdTypePlageHoraire);
    }

    @Override
    public void setIdTypeHoraire(String idTypeHoraire)
    {
        if (!areEqual(idTypeHoraire, m_strIdTypeHoraire))
        {
            setModified();
            m_strIdTypeHoraire = idTypeHoraire;
        }
    }

    @Override
    public String getIdTypeHoraire()
    {
        return (m_strIdTypeHoraire);
    }

    @Override
    public void setIdJourSpecial(String idJourSpecial)
    {
        if (!areEqual(idJourSpecial, m_strIdJourSpecial))
        {
            setModified();
            m_strIdJourSpecial = idJourSpecial;
        }
    }

    @Override
    public String getIdJourSpecial()
    {
        return (m_strIdJourSpecial);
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
    public void setJourType(long jourType)
    {
        if (!areEqual(jourType, m_lJourType))
        {
            setModified();
            m_lJourType = jourType;
        }
    }

    @Override
    public long getJourType()
    {
        return (m_lJourType);
    }

    @Override
    public void setDebutMinute(long debutMinute)
    {
        if (!areEqual(debutMinute, m_lDebutMinute))
        {
            setModified();
            m_lDebutMinute = debutMinute;
        }
    }

    @Override
    public long getDebutMinute()
    {
        return (m_lDebutMinute);
    }

    @Override
    public void setDebutHeure(long debutHeure)
    {
        if (!areEqual(debutHeure, m_lDebutHeure))
        {
            setModified();
            m_lDebutHeure = debutHeure;
        }
    }

    @Override
    public long getDebutHeure()
    {
        return (m_lDebutHeure);
    }

    @Override
    public void setFinMinute(long finMinute)
    {
        if (!areEqual(finMinute, m_lFinMinute))
        {
            setModified();
            m_lFinMinute = finMinute;
        }
    }

    @Override
    public long getFinMinute()
    {
        return (m_lFinMinute);
    }

    @Override
    public void setFinHeure(long finHeure)
    {
        if (!areEqual(finHeure, m_lFinHeure))
        {
            setModified();
            m_lFinHeure = finHeure;
        }
    }

    @Override
    public long getFinHeure()
    {
        return (m_lFinHeure);
    }

    @Override
    public boolean equals(Object object)
    {
        // Works against any IPlaPlageHoraireBean implementation, reading the other side only
        // through its getters.
        if (object instanceof IPlaPlageHoraireBean)
        {
            IPlaPlageHoraireBean other = (IPlaPlageHoraireBean) object;
            
            // Null-safe string test: both null counts as a match, and one null with one non-null
            // returns false.
            if (getIdPlageHoraire() != null)
            {
                if (!getIdPlageHoraire().equals(other.getIdPlageHoraire()))
                    return(false);
            }
            else if (other.getIdPlageHoraire() != null)
                return(false);
            if (getIdTypePlageHoraire() != null)
            {
                if (!getIdTypePlageHoraire().equals(other.getIdTypePlageHoraire()))
                    return(false);
            }
            else if (other.getIdTypePlageHoraire() != null)
                return(false);
            if (getIdTypeHoraire() != null)
            {
                if (!getIdTypeHoraire().equals(other.getIdTypeHoraire()))
                    return(false);
            }
            else if (other.getIdTypeHoraire() != null)
                return(false);
            if (getIdJourSpecial() != null)
            {
                if (!getIdJourSpecial().equals(other.getIdJourSpecial()))
                    return(false);
            }
            else if (other.getIdJourSpecial() != null)
                return(false);
            if (getLibelle() != null)
            {
                if (!getLibelle().equals(other.getLibelle()))
                    return(false);
            }
            else if (other.getLibelle() != null)
                return(false);
            // The flag and numbers use this bean's fields directly and return false on the first
            // mismatch.
            if (m_bActif != other.getActif())
                return (false);
            if (m_lJourType != other.getJourType())
                return (false);
            if (m_lDebutMinute != other.getDebutMinute())
                return (false);
            if (m_lDebutHeure != other.getDebutHeure())
                return (false);
            if (m_lFinMinute != other.getFinMinute())
                return (false);
            if (m_lFinHeure != other.getFinHeure())
                return (false);
            return (true);
        }
        // Anything that is not an IPlaPlageHoraireBean, including null, is handled by
        // AbstractBean's equals.
        return (super.equals(object));
    }

    @Override
    public IPlaPlageHoraireBean copy()
    {
        // The copy receives the field values but no OID. Its identifier field takes this bean's
        // getIdPlageHoraire, so both report the same identifier.
        PlaPlageHoraireBean dst = new PlaPlageHoraireBean();

        dst.m_strIdPlageHoraire = getIdPlageHoraire();
        // String references are shared, and their immutability keeps the copy independent.
        dst.m_strIdTypePlageHoraire = m_strIdTypePlageHoraire;
        dst.m_strIdTypeHoraire = m_strIdTypeHoraire;
        dst.m_strIdJourSpecial = m_strIdJourSpecial;
        dst.m_strLibelle = m_strLibelle;
        dst.m_bActif = m_bActif;
        dst.m_lJourType = m_lJourType;
        dst.m_lDebutMinute = m_lDebutMinute;
        dst.m_lDebutHeure = m_lDebutHeure;
        dst.m_lFinMinute = m_lFinMinute;
        dst.m_lFinHeure = m_lFinHeure;
        return (dst);
    }   
}
