/*
 * Holds one activity-type record as a mutable bean. Its identifier comes from a PlaActiviteTypeOID
 * once one is set, and from a plain field otherwise. Each setter stores a value only when areEqual
 * reports that it differs from the current one, and calls setModified in that case, so writing the
 * same value again leaves the bean unchanged. hashCode and equals cover the identifier and all
 * fourteen other data fields in matching sets, reading the identifier through its getter so an
 * OID-backed value and a copied value compare alike. copy builds a detached bean that carries the
 * resolved identifier but no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPlaActiviteTypeBean;
import com.telroren.logipol.model.oid.PlaActiviteTypeOID;
import com.telroren.util.HashToolkit;

public class PlaActiviteTypeBean extends AbstractBean implements IPlaActiviteTypeBean
{
    /**
     * Null until setOID is first called; once set it is always a PlaActiviteTypeOID because setOID
     * throws for every other type, which is what keeps the cast in getIdTypeActivite valid.
     */
    private OID _oid;

    /**
     * Read only while _oid is null; within this class it is assigned only by copy, since no setter
     * for it exists here.
     */
    private String m_strIdTypeActivite;
    private String m_strIdTypeHorairePrim;
    private String m_strIdTypeHoraire;
    /**
     * The six start and end parts are plain longs; no setter checks a range, so any value,
     * negative or large, is stored and compared as given.
     */
    private long m_lDebutJour;
    private long m_lDebutHeure;
    private long m_lDebutMinute;
    private long m_lFinJour;
    private long m_lFinHeure;
    private long m_lFinMinute;
    private String m_strLibelle;
    private String m_strCouleurTheme;
    private long m_lMinutesRepos;
    private long m_lMinutesTravail;
    private String m_strAbreviation;
    private boolean m_bActif;

    /**
     * Package-private, so instances are created only by code in this package.
     */
    PlaActiviteTypeBean()
    {
    }

    @Override
    public boolean hasOID()
    {
        // Returns true even before any OID is assigned, so callers can still get null from getOID.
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
        // instanceof is false for null, so setOID(null) also throws; an assigned OID can be
        // replaced but never cleared.
        if (!(oid instanceof PlaActiviteTypeOID))
        {
            throw new InvalidOIDImplementationException(
                    "Error while setting OID PlaActiviteType, PlaActiviteTypeOID implementation is expected");
        }
        // The first assignment calls no setModified; only replacing an existing OID with an
        // unequal one does. For example, OID A followed by an equal A changes nothing, while A
        // followed by B calls setModified. The new reference is stored in every accepted case.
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
        // Starts from 23 and folds each value into the running result in a fixed order, so
        // reordering these lines changes every hash; the values are the same fifteen that equals
        // compares, which keeps equal beans hashing alike.
        int value = 23;
        value = HashToolkit.hash(value, getIdTypeActivite());
        value = HashToolkit.hash(value, getIdTypeHorairePrim());
        value = HashToolkit.hash(value, getIdTypeHoraire());
        value = HashToolkit.hash(value, getDebutJour());
        value = HashToolkit.hash(value, getDebutHeure());
        value = HashToolkit.hash(value, getDebutMinute());
        value = HashToolkit.hash(value, getFinJour());
        value = HashToolkit.hash(value, getFinHeure());
        value = HashToolkit.hash(value, getFinMinute());
        value = HashToolkit.hash(value, getLibelle());
        value = HashToolkit.hash(value, getCouleurTheme());
        value = HashToolkit.hash(value, getMinutesRepos());
        value = HashToolkit.hash(value, getMinutesTravail());
        value = HashToolkit.hash(value, getAbreviation());
        value = HashToolkit.hash(value, getActif());
        return (value);
    }

    @Override
    public String getIdTypeActivite()
    {
        // An assigned OID takes precedence over the field: after setOID, the field is ignored even
        // if copy filled it.
        if (_oid != null)
            return (((PlaActiviteTypeOID) _oid).getIdTypeActivite());
        return (m_strIdTypeActivite);
    }

    @Override
    public void setIdTypeHorairePrim(String idTypeHorairePrim)
    {
        // Every setter in this class follows this pattern: if 8 is stored and 8 is passed, nothing
        // happens; passing 9 calls setModified and then stores 9.
        if (!areEqual(idTypeHorairePrim, m_strIdTypeHorairePrim))
        {
            setModified();
            m_strIdTypeHorairePrim = idTypeHorairePrim;
        }
    }

    @Override
    public String getIdTypeHorairePrim()
    {
        return (m_strIdTypeHorairePrim);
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
    public void setDebutJour(long debutJour)
    {
        if (!areEqual(debutJour, m_lDebutJour))
        {
            setModified();
            m_lDebutJour = debutJour;
        }
    }

    @Override
    public long getDebutJour()
    {
        return (m_lDebutJour);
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
    public void setFinJour(long finJour)
    {
        if (!areEqual(finJour, m_lFinJour))
        {
            setModified();
            m_lFinJour = finJour;
        }
    }

    @Override
    public long getFinJour()
    {
        return (m_lFinJour);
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
    public void setCouleurTheme(String couleurTheme)
    {
        if (!areEqual(couleurTheme, m_strCouleurTheme))
        {
            setModified();
            m_strCouleurTheme = couleurTheme;
        }
    }

    @Override
    public String getCouleurTheme()
    {
        return (m_strCouleurTheme);
    }

    @Override
    public void setMinutesRepos(long minutesRepos)
    {
        if (!areEqual(minutesRepos, m_lMinutesRepos))
        {
            setModified();
            m_lMinutesRepos = minutesRepos;
        }
    }

    @Override
    public long getMinutesRepos()
    {
        return (m_lMinutesRepos);
    }

    @Override
    public void setMinutesTravail(long minutesTravail)
    {
        if (!areEqual(minutesTravail, m_lMinutesTravail))
        {
            setModified();
            m_lMinutesTravail = minutesTravail;
        }
    }

    @Override
    public long getMinutesTravail()
    {
        return (m_lMinutesTravail);
    }

    @Override
    public void setAbreviation(String abreviation)
    {
        if (!areEqual(abreviation, m_strAbreviation))
        {
            setModified();
            m_strAbreviation = abreviation;
        }
    }

    @Override
    public String getAbreviation()
    {
        return (m_strAbreviation);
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
    public boolean equals(Object object)
    {
        // Accepts any implementation of the interface and reads the other side only through its
        // getters, so beans of different classes compare field by field.
        if (object instanceof IPlaActiviteTypeBean)
        {
            IPlaActiviteTypeBean other = (IPlaActiviteTypeBean) object;
            
            // Strings are compared null-safely: two nulls match, and null against non-null fails.
            // For example, this libelle null with the other's "X" returns false, and so does "X"
            // against null.
            if (getIdTypeActivite() != null)
            {
                if (!getIdTypeActivite().equals(other.getIdTypeActivite()))
                    return(false);
            }
            else if (other.getIdTypeActivite() != null)
                return(false);
            if (getIdTypeHorairePrim() != null)
            {
                if (!getIdTypeHorairePrim().equals(other.getIdTypeHorairePrim()))
                    return(false);
            }
            else if (other.getIdTypeHorairePrim() != null)
                return(false);
            if (getIdTypeHoraire() != null)
            {
                if (!getIdTypeHoraire().equals(other.getIdTypeHoraire()))
                    return(false);
            }
            else if (other.getIdTypeHoraire() != null)
                return(false);
            // Numbers and the flag compare this bean's own fields with the other's getters; the
            // first difference returns false at once.
            if (m_lDebutJour != other.getDebutJour())
                return (false);
            if (m_lDebutHeure != other.getDebutHeure())
                return (false);
            if (m_lDebutMinute != other.getDebutMinute())
                return (false);
            if (m_lFinJour != other.getFinJour())
                return (false);
            if (m_lFinHeure != other.getFinHeure())
                return (false);
            if (m_lFinMinute != other.getFinMinute())
                return (false);
            if (getLibelle() != null)
            {
                if (!getLibelle().equals(other.getLibelle()))
                    return(false);
            }
            else if (other.getLibelle() != null)
                return(false);
            if (getCouleurTheme() != null)
            {
                if (!getCouleurTheme().equals(other.getCouleurTheme()))
                    return(false);
            }
            else if (other.getCouleurTheme() != null)
                return(false);
            if (m_lMinutesRepos != other.getMinutesRepos())
                return (false);
            if (m_lMinutesTravail != other.getMinutesTravail())
                return (false);
            if (getAbreviation() != null)
            {
                if (!getAbreviation().equals(other.getAbreviation()))
                    return(false);
            }
            else if (other.getAbreviation() != null)
                return(false);
            if (m_bActif != other.getActif())
                return (false);
            // Reached only when all fifteen values match; the OIDs themselves are never compared,
            // only the identifier they yield.
            return (true);
        }
        // Objects outside the interface, null included, fall through to AbstractBean's equals.
        return (super.equals(object));
    }

    @Override
    public IPlaActiviteTypeBean copy()
    {
        // The new bean gets no OID, so its getIdTypeActivite returns the copied field, which takes
        // this bean's getIdTypeActivite(). Its modified flag is whatever the constructor leaves.
        PlaActiviteTypeBean dst = new PlaActiviteTypeBean();

        dst.m_strIdTypeActivite = getIdTypeActivite();
        // Strings are shared by reference; because String is immutable, they act as independent
        // values in the copy.
        dst.m_strIdTypeHorairePrim = m_strIdTypeHorairePrim;
        dst.m_strIdTypeHoraire = m_strIdTypeHoraire;
        dst.m_lDebutJour = m_lDebutJour;
        dst.m_lDebutHeure = m_lDebutHeure;
        dst.m_lDebutMinute = m_lDebutMinute;
        dst.m_lFinJour = m_lFinJour;
        dst.m_lFinHeure = m_lFinHeure;
        dst.m_lFinMinute = m_lFinMinute;
        dst.m_strLibelle = m_strLibelle;
        dst.m_strCouleurTheme = m_strCouleurTheme;
        dst.m_lMinutesRepos = m_lMinutesRepos;
        dst.m_lMinutesTravail = m_lMinutesTravail;
        dst.m_strAbreviation = m_strAbreviation;
        dst.m_bActif = m_bActif;
        return (dst);
    }   
}
