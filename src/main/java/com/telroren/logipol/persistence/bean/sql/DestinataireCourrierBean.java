/*
 * Holds one row of name, address, contact, audit and anonymisation values as a mutable bean keyed
 * by a DestinataireCourrierOID. Every value setter stores its value and calls setModified only
 * when areEqual reports a difference. setOID marks a change only when it replaces an existing OID
 * with a different one. The identity id has no setter here and is read from the OID when one is
 * attached. equals and hashCode walk the same twenty-two getter values in the same order, and copy
 * builds a duplicate without an OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.oid.DestinataireCourrierOID;
import com.telroren.util.HashToolkit;

public class DestinataireCourrierBean extends AbstractBean
                implements IDestinataireCourrierBean
{

    // Clé
    private com.telroren.logipol.model.OID m_oid;

    // Simples
    private String m_strIdIdentite;
    /**
     * These plain fields start null or false and are written only by their own setters or by copy;
     * the key is held apart from them in the OID.
     */
    private String m_strCodePays;
    private String m_strIdCivilite;
    private String m_strIdRue;
    private String m_strNumVoie;
    private String m_strLibelleVoie;
    private String m_strComplementAdresse;
    private String m_strCodePostal;
    private String m_strVille;
    private String m_strNom;
    private String m_strPrenom;
    private String m_strTelephone;
    /**
     * The three boolean flags count in equals and hashCode like the other values, so two beans
     * that differ in a single flag are unequal.
     */
    private boolean m_bRueIsLocal;
    private boolean m_bAdresseInconnue;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    /**
     * The Date fields keep the caller's Date object itself: setters store it, getters return it
     * and copy shares it. A change made to that object in place never goes through setModified and
     * shows in every bean holding it, so dates are to be replaced through the setters.
     */
    private java.util.Date m_dtHoroDateCreation;
    private java.util.Date m_dtHoroDateModification;
    private String m_strFax;
    private String m_strEmail;
    private boolean m_bPartage;
    private java.util.Date m_dtDateAnonymisation;

    /**
     * Package-private, so instances come from this package, such as from copy, and have no OID
     * until setOID is called.
     */
    DestinataireCourrierBean()
    {

    }

    /** {@inheritDoc} */
    public boolean hasOID()
    {
        return true;
    }

    /** {@inheritDoc} */
    public OID getOID()
    {
        return m_oid;
    }

    /** {@inheritDoc} */
    public void setOID(OID oid)
    {
        // Null and every OID of another type are rejected, because instanceof is false for both,
        // and the exception is thrown before m_oid or the modified state changes.
        if (!(oid instanceof DestinataireCourrierOID))
        {
            throw new InvalidOIDImplementationException(
                    "Error while setting OID DestinataireCourrier, DestinataireCourrierOID implementation is expected");
        }
        // A first attachment, or setting an equal OID again, leaves the modified state alone.
        // Example: null then A, or A then A, calls nothing, while A then B calls setModified.
        if (m_oid != null && !m_oid.equals(oid))
        {
            setModified();
        }
        m_oid = oid;
    }

    /** {@inheritDoc} */
    public int hashCode()
    {
        int hashCode = 23;
        // Starting from 23, each value is folded in through HashToolkit.hash in the order equals
        // checks them. The identity id comes from getIdIdentite, so OID-keyed beans and their
        // copies hash alike. A value added to equals belongs here too.
        hashCode = HashToolkit.hash(hashCode, getIdIdentite());
        hashCode = HashToolkit.hash(hashCode, getCodePays());
        hashCode = HashToolkit.hash(hashCode, getIdCivilite());
        hashCode = HashToolkit.hash(hashCode, getIdRue());
        hashCode = HashToolkit.hash(hashCode, getNumVoie());
        hashCode = HashToolkit.hash(hashCode, getLibelleVoie());
        hashCode = HashToolkit.hash(hashCode, getComplementAdresse());
        hashCode = HashToolkit.hash(hashCode, getCodePostal());
        hashCode = HashToolkit.hash(hashCode, getVille());
        hashCode = HashToolkit.hash(hashCode, getNom());
        hashCode = HashToolkit.hash(hashCode, getPrenom());
        hashCode = HashToolkit.hash(hashCode, getTelephone());
        hashCode = HashToolkit.hash(hashCode, getRueIsLocal());
        hashCode = HashToolkit.hash(hashCode, getAdresseInconnue());
        hashCode = HashToolkit.hash(hashCode, getHoroAgentCreation());
        hashCode = HashToolkit.hash(hashCode, getHoroAgentModification());
        hashCode = HashToolkit.hash(hashCode, getHoroDateCreation());
        hashCode = HashToolkit.hash(hashCode, getHoroDateModification());
        hashCode = HashToolkit.hash(hashCode, getFax());
        hashCode = HashToolkit.hash(hashCode, getEmail());
        hashCode = HashToolkit.hash(hashCode, getPartage());
        hashCode = HashToolkit.hash(hashCode, getDateAnonymisation());
        // Nothing is cached, so the hash is recomputed from the current values on each call and
        // follows every setter change.
        return hashCode;
    }

    /** {@inheritDoc} */
    public String getIdIdentite()
    {
        // An attached OID wins over the stored string. Without one, m_strIdIdentite is returned;
        // in this class only copy writes it, so a newly built bean without an OID reports null.
        if (m_oid != null)
        {
            return ((DestinataireCourrierOID) m_oid).getIdIdentite();
        }
        else
            return m_strIdIdentite;
    }

    /** {@inheritDoc} */
    public void setCodePays(String strCodePays)
    {
        // The value setters all use this change test. Example: with code pays "FR", setting "FR"
        // again leaves the bean as it was, while setting "BE" flags the bean and stores "BE".
        if (!areEqual(strCodePays, m_strCodePays))
        {
            setModified();
            m_strCodePays = strCodePays;
        }
    }

    /** {@inheritDoc} */
    public String getCodePays()
    {
        return m_strCodePays;
    }

    /** {@inheritDoc} */
    public void setIdCivilite(String strIdCivilite)
    {
        if (!areEqual(strIdCivilite, m_strIdCivilite))
        {
            setModified();
            m_strIdCivilite = strIdCivilite;
        }
    }

    /** {@inheritDoc} */
    public String getIdCivilite()
    {
        return m_strIdCivilite;
    }

    /** {@inheritDoc} */
    public void setIdRue(String strIdRue)
    {
        if (!areEqual(strIdRue, m_strIdRue))
        {
            setModified();
            m_strIdRue = strIdRue;
        }
    }

    /** {@inheritDoc} */
    public String getIdRue()
    {
        return m_strIdRue;
    }

    /** {@inheritDoc} */
    public void setNumVoie(String strNumVoie)
    {
        if (!areEqual(strNumVoie, m_strNumVoie))
        {
            setModified();
            m_strNumVoie = strNumVoie;
        }
    }

    /** {@inheritDoc} */
    public String getNumVoie()
    {
        return m_strNumVoie;
    }

    /** {@inheritDoc} */
    public void setLibelleVoie(String strLibelleVoie)
    {
        if (!areEqual(strLibelleVoie, m_strLibelleVoie))
        {
            setModified();
            m_strLibelleVoie = strLibelleVoie;
        }
    }

    /** {@inheritDoc} */
    public String getLibelleVoie()
    {
        return m_strLibelleVoie;
    }

    /** {@inheritDoc} */
    public void setComplementAdresse(String strComplementAdresse)
    {
        if (!areEqual(strComplementAdresse, m_strComplementAdresse))
        {
            setModified();
            m_strComplementAdresse = strComplementAdresse;
        }
    }

    /** {@inheritDoc} */
    public String getComplementAdresse()
    {
        return m_strComplementAdresse;
    }

    /** {@inheritDoc} */
    public void setCodePostal(String strCodePostal)
    {
        if (!areEqual(strCodePostal, m_strCodePostal))
        {
            setModified();
            m_strCodePostal = strCodePostal;
        }
    }

    /** {@inheritDoc} */
    public String getCodePostal()
    {
        return m_strCodePostal;
    }

    /** {@inheritDoc} */
    public void setVille(String strVille)
    {
        if (!areEqual(strVille, m_strVille))
        {
            setModified();
            m_strVille = strVille;
        }
    }

    /** {@inheritDoc} */
    public String getVille()
    {
        return m_strVille;
    }

    /** {@inheritDoc} */
    public void setNom(String strNom)
    {
        if (!areEqual(strNom, m_strNom))
        {
            setModified();
            m_strNom = strNom;
        }
    }

    /** {@inheritDoc} */
    public String getNom()
    {
        return m_strNom;
    }

    /** {@inheritDoc} */
    public void setPrenom(String strPrenom)
    {
        if (!areEqual(strPrenom, m_strPrenom))
        {
            setModified();
            m_strPrenom = strPrenom;
        }
    }

    /** {@inheritDoc} */
    public String getPrenom()
    {
        return m_strPrenom;
    }

    /** {@inheritDoc} */
    public void setTelephone(String strTelephone)
    {
        if (!areEqual(strTelephone, m_strTelephone))
        {
            setModified();
            m_strTelephone = strTelephone;
        }
    }

    /** {@inheritDoc} */
    public String getTelephone()
    {
        return m_strTelephone;
    }

    /** {@inheritDoc} */
    public void setRueIsLocal(boolean bRueIsLocal)
    {
        // Boolean setters use the same areEqual test, so setRueIsLocal(true) on a bean already
        // true neither flags nor writes anything.
        if (!areEqual(bRueIsLocal, m_bRueIsLocal))
        {
            setModified();
            m_bRueIsLocal = bRueIsLocal;
        }
    }

    /** {@inheritDoc} */
    public boolean getRueIsLocal()
    {
        return m_bRueIsLocal;
    }

    /** {@inheritDoc} */
    public void setAdresseInconnue(boolean bAdresseInconnue)
    {
        if (!areEqual(bAdresseInconnue, m_bAdresseInconnue))
        {
            setModified();
            m_bAdresseInconnue = bAdresseInconnue;
        }
    }

    /** {@inheritDoc} */
    public boolean getAdresseInconnue()
    {
        return m_bAdresseInconnue;
    }

    /** {@inheritDoc} */
    public void setHoroAgentCreation(String strHoroAgentCreation)
    {
        // The audit agent and date values are set only by their callers; nothing in this class
        // fills them in, so they keep whatever was last set.
        if (!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
        {
            setModified();
            m_strHoroAgentCreation = strHoroAgentCreation;
        }
    }

    /** {@inheritDoc} */
    public String getHoroAgentCreation()
    {
        return m_strHoroAgentCreation;
    }

    /** {@inheritDoc} */
    public void setHoroAgentModification(String strHoroAgentModification)
    {
        if (!areEqual(strHoroAgentModification, m_strHoroAgentModification))
        {
            setModified();
            m_strHoroAgentModification = strHoroAgentModification;
        }
    }

    /** {@inheritDoc} */
    public String getHoroAgentModification()
    {
        return m_strHoroAgentModification;
    }

    /** {@inheritDoc} */
    public void setHoroDateCreation(java.util.Date dtHoroDateCreation)
    {
        // When areEqual treats the new Date as equal to the current one, the old Date object is
        // kept and the argument is not stored.
        if (!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
        {
            setModified();
            m_dtHoroDateCreation = dtHoroDateCreation;
        }
    }

    /** {@inheritDoc} */
    public java.util.Date getHoroDateCreation()
    {
        return m_dtHoroDateCreation;
    }

    /** {@inheritDoc} */
    public void setHoroDateModification(java.util.Date dtHoroDateModification)
    {
        if (!areEqual(dtHoroDateModification, m_dtHoroDateModification))
        {
            setModified();
            m_dtHoroDateModification = dtHoroDateModification;
        }
    }

    /** {@inheritDoc} */
    public java.util.Date getHoroDateModification()
    {
        return m_dtHoroDateModification;
    }

    /** {@inheritDoc} */
    public void setFax(String strFax)
    {
        if (!areEqual(strFax, m_strFax))
        {
            setModified();
            m_strFax = strFax;
        }
    }

    /** {@inheritDoc} */
    public String getFax()
    {
        return m_strFax;
    }

    /** {@inheritDoc} */
    public void setEmail(String strEmail)
    {
        if (!areEqual(strEmail, m_strEmail))
        {
            setModified();
            m_strEmail = strEmail;
        }
    }

    /** {@inheritDoc} */
    public String getEmail()
    {
        return m_strEmail;
    }

    /** {@inheritDoc} */
    public void setPartage(boolean bPartage)
    {
        if (!areEqual(bPartage, m_bPartage))
        {
            setModified();
            m_bPartage = bPartage;
        }
    }

    /** {@inheritDoc} */
    public boolean getPartage()
    {
        return m_bPartage;
    }

    /** {@inheritDoc} */
    public void setDateAnonymisation(java.util.Date dtDateAnonymisation)
    {
        if (!areEqual(dtDateAnonymisation, m_dtDateAnonymisation))
        {
            setModified();
            m_dtDateAnonymisation = dtDateAnonymisation;
        }
    }

    /** {@inheritDoc} */
    public java.util.Date getDateAnonymisation()
    {
        // The stored Date itself is returned, so changing the result in place changes this bean's
        // value without a setter call.
        return m_dtDateAnonymisation;
    }

    /** {@inheritDoc} */
    public boolean equals(Object o)
    {
        // Any IDestinataireCourrierBean implementation is compared, not only this class, and every
        // value on the other side is read through its getters.
        if (o instanceof IDestinataireCourrierBean)
        {
            IDestinataireCourrierBean aDestinataireCourrierBean = (IDestinataireCourrierBean) o;

            // Each value follows the same null-safe pattern, and the first mismatch returns false
            // at once: both null match, one null fails, and otherwise equals decides. Example: a
            // bean keyed by an OID with identity "5" matches its copy holding "5" as a plain
            // string.
            if (getIdIdentite() != null)
            {
                if (!getIdIdentite()
                                .equals(aDestinataireCourrierBean.getIdIdentite()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getIdIdentite() != null)
                {
                    return false;
                }
            }
            if (getCodePays() != null)
            {
                if (!getCodePays().equals(aDestinataireCourrierBean
                                .getCodePays()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getCodePays() != null)
                {
                    return false;
                }
            }
            if (getIdCivilite() != null)
            {
                if (!getIdCivilite()
                                .equals(aDestinataireCourrierBean.getIdCivilite()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getIdCivilite() != null)
                {
                    return false;
                }
            }
            if (getIdRue() != null)
            {
                if (!getIdRue().equals(aDestinataireCourrierBean.getIdRue()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getIdRue() != null)
                {
                    return false;
                }
            }
            if (getNumVoie() != null)
            {
                if (!getNumVoie()
                                .equals(aDestinataireCourrierBean.getNumVoie()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getNumVoie() != null)
                {
                    return false;
                }
            }
            if (getLibelleVoie() != null)
            {
                if (!getLibelleVoie()
                                .equals(aDestinataireCourrierBean.getLibelleVoie()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getLibelleVoie() != null)
                {
                    return false;
                }
            }
            if (getComplementAdresse() != null)
            {
                if (!getComplementAdresse()
                                .equals(aDestinataireCourrierBean.getComplementAdresse()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getComplementAdresse() != null)
                {
                    return false;
                }
            }
            if (getCodePostal() != null)
            {
                if (!getCodePostal()
                                .equals(aDestinataireCourrierBean.getCodePostal()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getCodePostal() != null)
                {
                    return false;
                }
            }
            if (getVille() != null)
            {
                if (!getVille().equals(aDestinataireCourrierBean.getVille()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getVille() != null)
                {
                    return false;
                }
            }
            if (getNom() != null)
            {
                if (!getNom().equals(aDestinataireCourrierBean.getNom()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getNom() != null)
                {
                    return false;
                }
            }
            if (getPrenom() != null)
            {
                if (!getPrenom().equals(aDestinataireCourrierBean.getPrenom()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getPrenom() != null)
                {
                    return false;
                }
            }
            if (getTelephone() != null)
            {
                if (!getTelephone().equals(aDestinataireCourrierBean
                                .getTelephone()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getTelephone() != null)
                {
                    return false;
                }
            }
            // Flags are read from this bean's fields directly and compared with the other bean's
            // getters.
            if (m_bRueIsLocal != aDestinataireCourrierBean.getRueIsLocal())
            {
                return false;
            }
            if (m_bAdresseInconnue != aDestinataireCourrierBean
                            .getAdresseInconnue())
            {
                return false;
            }
            if (getHoroAgentCreation() != null)
            {
                if (!getHoroAgentCreation()
                                .equals(aDestinataireCourrierBean.getHoroAgentCreation()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getHoroAgentCreation() != null)
                {
                    return false;
                }
            }
            if (getHoroAgentModification() != null)
            {
                if (!getHoroAgentModification()
                                .equals(aDestinataireCourrierBean.getHoroAgentModification()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getHoroAgentModification() != null)
                {
                    return false;
                }
            }
            // Date.equals compares millisecond time values, so two distinct Date objects for the
            // same instant match here.
            if (getHoroDateCreation() != null)
            {
                if (!getHoroDateCreation()
                                .equals(aDestinataireCourrierBean.getHoroDateCreation()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getHoroDateCreation() != null)
                {
                    return false;
                }
            }
            if (getHoroDateModification() != null)
            {
                if (!getHoroDateModification()
                                .equals(aDestinataireCourrierBean.getHoroDateModification()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getHoroDateModification() != null)
                {
                    return false;
                }
            }
            if (getFax() != null)
            {
                if (!getFax().equals(aDestinataireCourrierBean.getFax()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getFax() != null)
                {
                    return false;
                }
            }
            if (getEmail() != null)
            {
                if (!getEmail().equals(aDestinataireCourrierBean.getEmail()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getEmail() != null)
                {
                    return false;
                }
            }
            if (m_bPartage != aDestinataireCourrierBean.getPartage())
            {
                return false;
            }
            // A bean with an anonymisation date never equals one where it is null, and the reverse
            // holds too.
            if (getDateAnonymisation() != null)
            {
                if (!getDateAnonymisation()
                                .equals(aDestinataireCourrierBean.getDateAnonymisation()))
                {
                    return false;
                }
            }
            else
            {
                if (aDestinataireCourrierBean.getDateAnonymisation() != null)
                {
                    return false;
                }
            }

            // Reaching here means all twenty-two values matched; the OID objects themselves and
            // the modified state are never compared.
            return true;
        }

        // Anything that is not an IDestinataireCourrierBean, null included, is handed to
        // AbstractBean's equals.
        return super.equals(o);
    }

    /** {@inheritDoc} */
    public IDestinataireCourrierBean copy()
    {
        // The duplicate is built without an OID, so its identity id comes from the plain field set
        // next, and it starts unlinked from the source's key.
        DestinataireCourrierBean result = new DestinataireCourrierBean();

        // getIdIdentite is used rather than the field, so a source keyed only by its OID still
        // passes its identity id on.
        result.m_strIdIdentite = getIdIdentite();
        // The other values are assigned straight to the fields, skipping the setters, so
        // setModified is not called on the copy for them.
        result.m_strCodePays = m_strCodePays;
        result.m_strIdCivilite = m_strIdCivilite;
        result.m_strIdRue = m_strIdRue;
        result.m_strNumVoie = m_strNumVoie;
        result.m_strLibelleVoie = m_strLibelleVoie;
        result.m_strComplementAdresse = m_strComplementAdresse;
        result.m_strCodePostal = m_strCodePostal;
        result.m_strVille = m_strVille;
        result.m_strNom = m_strNom;
        result.m_strPrenom = m_strPrenom;
        result.m_strTelephone = m_strTelephone;
        result.m_bRueIsLocal = m_bRueIsLocal;
        result.m_bAdresseInconnue = m_bAdresseInconnue;
        result.m_strHoroAgentCreation = m_strHoroAgentCreation;
        result.m_strHoroAgentModification = m_strHoroAgentModification;
        // Both Date fields, and the anonymisation date below, are shared with the source rather
        // than cloned, so an in-place change to one shows in the other.
        result.m_dtHoroDateCreation = m_dtHoroDateCreation;
        result.m_dtHoroDateModification = m_dtHoroDateModification;
        result.m_strFax = m_strFax;
        result.m_strEmail = m_strEmail;
        result.m_bPartage = m_bPartage;
        result.m_dtDateAnonymisation = m_dtDateAnonymisation;

        return result;

    }
}
