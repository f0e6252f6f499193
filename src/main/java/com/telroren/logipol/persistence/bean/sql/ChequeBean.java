/*
 * Keeps one cheque record as a mutable bean: a ChequeOID key plus thirteen properties, including a
 * double amount and two boolean flags, with change tracking through AbstractBean's setModified.
 * Setters call setModified only when areEqual reports a difference. setOID does so when an
 * existing key is replaced by an unequal one, and it rejects anything that is not a ChequeOID.
 * getIdCheque prefers the OID's identifier over the local field, and hashCode, equals and copy all
 * read the identifier through it, so a copy without an OID still equals its source.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IChequeBean;
import com.telroren.logipol.model.oid.ChequeOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class ChequeBean extends AbstractBean implements IChequeBean
{
    // attributs
    /**
     * OID / Clef unique de l'entite.
     */
    private OID m_oid;
    /**
     * Identifiant numerique du cheque.
     */
    private String m_strIdCheque;
    /**
     * Identifiant de la banque
     */
    private String  m_strIdBanque;
    /**
     * Identifiant du reglement.
     */
    private String  m_strIdReglement;
    /**
     * Agent de creation de l'horodatage.
     */
    private String  m_strHoroAgentCreation;
    /**
     * Agent de modification de l'horodatage
     */
    private String       m_strHoroAgentModification;
    /**
     * Date de creation de l'horodatage.
     */
    private Date         m_dtHoroDateCreation;
    /**
     * Date de modification de l'horodatage.
     */
    private Date         m_dtHoroDateModification;
    /**
     * Le numero du cheque.
     */
    private String       m_strNumeroCheque;
    /**
     * Le montant du cheque.
     */
    private double       m_dMontant;
    /**
     * L'emeteur du cheque.
     */
    private String       m_strTireur;
    /**
     * La date de paiement.
     */
    private Date         m_dtDatePaiement;
    /**
     * La devise.
     */
    private boolean      m_bDevise;
    /**
     * Le cheque est-il sans provision.
     */
    private boolean      m_bSansProvision;

    /**
     * Constructeur de "ChequeBean".
     */
    ChequeBean()
    {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasOID()
    {
        // Returns true even when no key has been set yet, so a true here does not mean getOID is
        // non-null.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OID getOID()
    {
        return m_oid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOID(OID oid)
    {
        // instanceof is false for null, so null is rejected like any other type. The stored key
        // stays untouched when the exception is thrown.
        if(!(oid instanceof ChequeOID))
        {
            throw new InvalidOIDImplementationException("Error while setting OID Cheque, ChequeOID implementation is expected");
        }
        else
        {
            // Only a replacement of an existing key by an unequal one marks the bean modified.
            // Example: the first key on a fresh bean is stored silently, and a later call with an
            // unequal key triggers setModified.
            if(m_oid != null && !m_oid.equals(oid))
            {
                setModified();
            }

            // Stored even when equal to the previous key, so the bean always holds the instance
            // just passed.
            m_oid = oid;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Folds thirteen properties into a running value seeded with 23, the same set equals
        // compares, so beans that equals accepts feed identical values.
        int nRetour = 23;

        nRetour = HashToolkit.hash(nRetour, getIdCheque());
        nRetour = HashToolkit.hash(nRetour, getIdBanque());
        nRetour = HashToolkit.hash(nRetour, getIdReglement());
        nRetour = HashToolkit.hash(nRetour, getHoroAgentCreation());
        nRetour = HashToolkit.hash(nRetour, getHoroAgentModification());
        nRetour = HashToolkit.hash(nRetour, getHoroDateCreation());
        nRetour = HashToolkit.hash(nRetour, getHoroDateModification());
        nRetour = HashToolkit.hash(nRetour, getNumeroCheque());
        // The amount and the two flags are primitives, so unlike the reference properties they can
        // never be null when they reach HashToolkit.hash.
        nRetour = HashToolkit.hash(nRetour, getMontant());
        nRetour = HashToolkit.hash(nRetour, getTireur());
        nRetour = HashToolkit.hash(nRetour, getDatePaiement());
        nRetour = HashToolkit.hash(nRetour, getDevise());
        nRetour = HashToolkit.hash(nRetour, getSansProvision());

        return nRetour;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getIdCheque()
     */
    @Override
    public String getIdCheque()
    {
        // With a key set, its identifier is returned and m_strIdCheque is ignored. Without a key,
        // the local field is returned, which copy fills from the source's getIdCheque.
        if(m_oid != null)
        {
            // The cast is sound for any value stored through setOID, which accepts only ChequeOID
            // instances.
            return ( (ChequeOID)m_oid ).getIdCheque();
        }
        else
        {
            return m_strIdCheque;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setIdBanque(java.lang.String)
     */
    @Override
    public void setIdBanque(String strIdBanque)
    {
        // The same guard is used by every setter here: the assignment and setModified run only
        // when areEqual reports a real change, so repeating the current value is a no-op.
        if(!areEqual(strIdBanque, m_strIdBanque))
        {
            setModified();

            m_strIdBanque = strIdBanque;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getIdBanque()
     */
    @Override
    public String getIdBanque()
    {
        return m_strIdBanque;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setIdReglement(java.lang.String)
     */
    @Override
    public void setIdReglement(String strIdReglement)
    {
        // The settlement identifier counts in equals and hashCode, so changing it alters how the
        // cheque compares with others.
        if(!areEqual(strIdReglement, m_strIdReglement))
        {
            setModified();

            m_strIdReglement = strIdReglement;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getIdReglement()
     */
    @Override
    public String getIdReglement()
    {
        return m_strIdReglement;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setHoroAgentCreation(java.lang.String)
     */
    @Override
    public void setHoroAgentCreation(String strHoroAgentCreation)
    {
        // The creation agent can be overwritten at any time, and a real change marks the bean
        // modified like any other property.
        if(!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
        {
            setModified();

            m_strHoroAgentCreation = strHoroAgentCreation;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getHoroAgentCreation()
     */
    @Override
    public String getHoroAgentCreation()
    {
        return m_strHoroAgentCreation;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setHoroAgentModification(java.lang.String)
     */
    @Override
    public void setHoroAgentModification(String strHoroAgentModification)
    {
        if(!areEqual(strHoroAgentModification, m_strHoroAgentModification))
        {
            setModified();

            m_strHoroAgentModification = strHoroAgentModification;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getHoroAgentModification()
     */
    @Override
    public String getHoroAgentModification()
    {
        return m_strHoroAgentModification;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setHoroDateCreation(java.util.Date)
     */
    @Override
    public void setHoroDateCreation(Date dtHoroDateCreation)
    {
        // The Date reference is kept as given, so the caller and the bean share one object.
        // Changes made later directly on that Date bypass setModified.
        if(!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
        {
            setModified();

            m_dtHoroDateCreation = dtHoroDateCreation;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getHoroDateCreation()
     */
    @Override
    public Date getHoroDateCreation()
    {
        return m_dtHoroDateCreation;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setHoroDateModification(java.util.Date)
     */
    @Override
    public void setHoroDateModification(Date dtHoroDateModification)
    {
        // Shares the Date reference in the same way as setHoroDateCreation, and copy passes that
        // reference on too.
        if(!areEqual(dtHoroDateModification, m_dtHoroDateModification))
        {
            setModified();

            m_dtHoroDateModification = dtHoroDateModification;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getHoroDateModification()
     */
    @Override
    public Date getHoroDateModification()
    {
        return m_dtHoroDateModification;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setNumeroCheque(java.lang.String)
     */
    @Override
    public void setNumeroCheque(String strNumeroCheque)
    {
        // The cheque number is a plain property that counts in equality. The key's identifier
        // comes only through getIdCheque.
        if(!areEqual(strNumeroCheque, m_strNumeroCheque))
        {
            setModified();

            m_strNumeroCheque = strNumeroCheque;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getNumeroCheque()
     */
    @Override
    public String getNumeroCheque()
    {
        return m_strNumeroCheque;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setMontant(double)
     */
    @Override
    public void setMontant(double dMontant)
    {
        // The amount is a primitive double with no initializer, so a fresh bean holds 0.0 until
        // this setter stores something else.
        if(!areEqual(dMontant, m_dMontant))
        {
            setModified();

            m_dMontant = dMontant;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getMontant()
     */
    @Override
    public double getMontant()
    {
        return m_dMontant;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setTireur(java.lang.String)
     */
    @Override
    public void setTireur(String strTireur)
    {
        if(!areEqual(strTireur, m_strTireur))
        {
            setModified();

            m_strTireur = strTireur;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getTireur()
     */
    @Override
    public String getTireur()
    {
        return m_strTireur;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setDatePaiement(java.util.Date)
     */
    @Override
    public void setDatePaiement(Date dtDatePaiement)
    {
        // The payment date reference is stored as given and is shared with any copy made
        // afterwards.
        if(!areEqual(dtDatePaiement, m_dtDatePaiement))
        {
            setModified();

            m_dtDatePaiement = dtDatePaiement;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getDatePaiement()
     */
    @Override
    public Date getDatePaiement()
    {
        return m_dtDatePaiement;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setDevise(boolean)
     */
    @Override
    public void setDevise(boolean bDevise)
    {
        // The flag is a primitive boolean, so a fresh bean holds false. areEqual is called with
        // the two boolean values.
        if(!areEqual(bDevise, m_bDevise))
        {
            setModified();

            m_bDevise = bDevise;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getDevise()
     */
    @Override
    public boolean getDevise()
    {
        return m_bDevise;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#setSansProvision(boolean)
     */
    @Override
    public void setSansProvision(boolean bSansProvision)
    {
        // Also starts false on a fresh bean, and it counts in equals, hashCode and copy.
        if(!areEqual(bSansProvision, m_bSansProvision))
        {
            setModified();

            m_bSansProvision = bSansProvision;
        }
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#getSansProvision()
     */
    @Override
    public boolean getSansProvision()
    {
        return m_bSansProvision;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object oToEvaluate)
    {
        // Remains true unless a property differs. The first mismatch returns false immediately.
        boolean bRetour = true;

        // Any IChequeBean implementation is compared property by property, always through the
        // other object's getters.
        if(oToEvaluate instanceof IChequeBean)
        {
            IChequeBean ChequeToEvaluate = (IChequeBean)oToEvaluate;

            // Null-aware check, repeated for each reference property: null matches only null, and
            // otherwise the value's own equals decides. Example: this null against the other's "X"
            // returns false.
            if(getIdCheque() != null)
            {
                if(!getIdCheque().equals(ChequeToEvaluate.getIdCheque())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getIdCheque() != null) { return false; }
            }

            if(getIdBanque() != null)
            {
                if(!getIdBanque().equals(ChequeToEvaluate.getIdBanque())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getIdBanque() != null) { return false; }
            }

            if(getIdReglement() != null)
            {
                if(!getIdReglement().equals(ChequeToEvaluate.getIdReglement())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getIdReglement() != null) { return false; }
            }

            if(getHoroAgentCreation() != null)
            {
                if(!getHoroAgentCreation().equals(ChequeToEvaluate.getHoroAgentCreation())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getHoroAgentCreation() != null) { return false; }
            }

            if(getHoroAgentModification() != null)
            {
                if(!getHoroAgentModification().equals(ChequeToEvaluate.getHoroAgentModification())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getHoroAgentModification() != null) { return false; }
            }

            if(getHoroDateCreation() != null)
            {
                if(!getHoroDateCreation().equals(ChequeToEvaluate.getHoroDateCreation())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getHoroDateCreation() != null) { return false; }
            }

            if(getHoroDateModification() != null)
            {
                if(!getHoroDateModification().equals(ChequeToEvaluate.getHoroDateModification())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getHoroDateModification() != null) { return false; }
            }

            if(getNumeroCheque() != null)
            {
                if(!getNumeroCheque().equals(ChequeToEvaluate.getNumeroCheque())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getNumeroCheque() != null) { return false; }
            }

            // The amount is compared with the primitive != operator on the field, so only exact
            // equality passes. Example: 10.0 and 10.000001 make equals return false.
            if(m_dMontant != ChequeToEvaluate.getMontant()) { return false; }

            if(getTireur() != null)
            {
                if(!getTireur().equals(ChequeToEvaluate.getTireur())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getTireur() != null) { return false; }
            }

            if(getDatePaiement() != null)
            {
                if(!getDatePaiement().equals(ChequeToEvaluate.getDatePaiement())) { return false; }
            }
            else
            {
                if(ChequeToEvaluate.getDatePaiement() != null) { return false; }
            }

            // The two boolean flags are compared directly, with no null case to handle.
            if(m_bDevise != ChequeToEvaluate.getDevise()) { return false; }
            if(m_bSansProvision != ChequeToEvaluate.getSansProvision()) { return false; }

        }
        else
        {
            // Anything that is not an IChequeBean, including null, is decided by AbstractBean's
            // equals.
            bRetour = super.equals(oToEvaluate);
        }

        return bRetour;
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.IChequeBean#copy()
     */
    @Override
    public IChequeBean copy()
    {
        // Built through the package-private constructor, so the copy starts with null references,
        // 0.0 and false before the assignments below.
        ChequeBean ChequeBeanCopy = new ChequeBean();

        // m_oid is not carried over. The local field takes getIdCheque, so the copy's getIdCheque
        // matches the source.
        ChequeBeanCopy.m_strIdCheque = this.getIdCheque();
        // The remaining fields are copied by value or by reference. Date objects end up shared
        // between source and copy.
        ChequeBeanCopy.m_strIdBanque = this.m_strIdBanque;
        ChequeBeanCopy.m_strIdReglement = this.m_strIdReglement;
        ChequeBeanCopy.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
        ChequeBeanCopy.m_strHoroAgentModification = this.m_strHoroAgentModification;
        ChequeBeanCopy.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
        ChequeBeanCopy.m_dtHoroDateModification = this.m_dtHoroDateModification;
        ChequeBeanCopy.m_strNumeroCheque = this.m_strNumeroCheque;
        ChequeBeanCopy.m_dMontant = this.m_dMontant;
        ChequeBeanCopy.m_strTireur = this.m_strTireur;
        ChequeBeanCopy.m_dtDatePaiement = this.m_dtDatePaiement;
        ChequeBeanCopy.m_bDevise = this.m_bDevise;
        ChequeBeanCopy.m_bSansProvision = this.m_bSansProvision;

        // The copy carries the same thirteen values, so this.equals(copy) is true although the
        // copy's getOID returns null.
        return ChequeBeanCopy;
    }
}
