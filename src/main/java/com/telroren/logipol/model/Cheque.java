/*
 * Wraps a stored cheque bean: plain accessors read and write the bean's fields, while the
 * Reglement and Banque links are loaded lazily through the BusinessObjectManager taken from the
 * context and cached in fields. Setting a link copies the linked object's id into the bean, so the
 * cached object and the stored key stay in step. save and delete check authorization and run the
 * processors, logging any WrappedException instead of rethrowing it, then hand the bean to the
 * bean accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractCheque;
import com.telroren.logipol.model.accessor.BanqueAccessor;
import com.telroren.logipol.model.accessor.ReglementAccessor;
import com.telroren.logipol.model.bean.accessor.IChequeBeanAccessor;
import com.telroren.logipol.model.oid.BanqueOID;
import com.telroren.logipol.model.oid.ReglementOID;

import java.util.List;
import java.util.logging.Level;

public class Cheque extends AbstractCheque
{
    protected Cheque (IContext p_context)
    {
    	super(p_context);
    }

    /**
     * Cached settlement, null until getReglement loads it or setReglement sets it; save copies its
     * id into the bean.
     */
    protected Reglement m_reglement;
    protected Banque m_banque;

    protected void initObject ()
    {
        // do nothing
    }

    public java.lang.String getNumeroCheque()
    {
        return getBean().getNumeroCheque();
    }

    public void setNumeroCheque(java.lang.String p_numeroCheque)
    {
        getBean().setNumeroCheque(p_numeroCheque);
    }

    public java.lang.String getTireur()
    {
        return getBean().getTireur();
    }

    public void setTireur(java.lang.String p_tireur)
    {
        getBean().setTireur(p_tireur);
    }

    public java.util.Date getDatePaiement()
    {
        return getBean().getDatePaiement();
    }

    public void setDatePaiement(java.util.Date p_datePaiement)
    {
        getBean().setDatePaiement(p_datePaiement);
    }

    public boolean getDevise()
    {
        return getBean().getDevise();
    }

    public void setDevise(boolean p_devise)
    {
        getBean().setDevise(p_devise);
    }

    public double getMontant()
    {
        return getBean().getMontant();
    }

    public void setMontant(double p_montant)
    {
        getBean().setMontant(p_montant);
    }

    public boolean getSansProvision()
    {
        return getBean().getSansProvision();
    }

    public void setSansProvision(boolean p_sansProvision)
    {
        getBean().setSansProvision(p_sansProvision);
    }

    /**
     * Lists the cheques of this cheque's settlement, looked up by the bean's settlement id. The
     * query runs only while no Reglement is cached; when one is cached, or the id gives an OID
     * that is not valid, the result is null.
     */
    public List getChequeByReglement()
        throws DataAccessException, UnauthorizedOperationException
    {
    	List l_result = null;
    	
        if (m_reglement == null)
        {
            ReglementOID l_oid = new ReglementOID();
            l_oid.setIdReglement(getBean().getIdReglement());
            if (l_oid.isValid()) {
                BusinessObjectManager l_factory = (BusinessObjectManager)
                    getContext().get(BusinessObjectManager.class);
                l_result = l_factory.getChequeAccessor().getListChequeByReglement(l_oid);
            }
        }
        return l_result;
    }

    /**
     * Loads the settlement on first call and caches it; when the OID built from the bean's id is
     * not valid, nothing is cached and null is returned, so the next call tries again.
     */
    public Reglement getReglement()
        throws DataAccessException, UnauthorizedOperationException
    {
        if (m_reglement == null)
        {
            ReglementOID l_oid = new ReglementOID();
            l_oid.setIdReglement(getBean().getIdReglement());
            if (l_oid.isValid()) {
                BusinessObjectManager l_factory = (BusinessObjectManager)
                    getContext().get(BusinessObjectManager.class);
                ReglementAccessor l_accessor = 
                    l_factory.getReglementAccessor();
                m_reglement = l_accessor.get(l_oid);
            }
        }
        return m_reglement;
    }

    /**
     * Caches the settlement and copies its id into the bean only when it already has an OID;
     * passing null clears the cache but leaves the bean's id as it was.
     */
    void setReglement(Reglement p_reglement)
    {
        m_reglement = p_reglement;
        if (m_reglement != null)
        {
            ReglementOID l_oid = (ReglementOID) m_reglement.getOID();
            if (l_oid != null)
            {
                getBean().setIdReglement(l_oid.getIdReglement());
            }
        }
    }

    public Banque getBanque()
        throws DataAccessException, UnauthorizedOperationException
    {
        if (m_banque == null)
        {
            BanqueOID l_oid = new BanqueOID();
            l_oid.setIdBanque(getBean().getIdBanque());
            if (l_oid.isValid()) {
                BusinessObjectManager l_factory = (BusinessObjectManager)
                    getContext().get(BusinessObjectManager.class);
                BanqueAccessor l_accessor = l_factory.getBanqueAccessor();
                m_banque = l_accessor.get(l_oid);
            }
        }
        return m_banque;
    }

    /**
     * Same pattern for the bank: null clears only the cache, otherwise the bank's id is written to
     * the bean.
     */
    public void setBanque(Banque p_banque)
    {
        m_banque = p_banque;
        if (m_banque != null)
        {
            BanqueOID l_oid = (BanqueOID) m_banque.getOID();
            getBean().setIdBanque(l_oid.getIdBanque());
        }
    }

    void save()
        throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
        try {
            saveProcess();
        }
        catch (WrappedException ex) {
            // A processor failure is only logged, and the save still goes on to the checks and the
            // store.
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", ex);
        }
        // Re-reads the id from the cached settlement, because setReglement skips the copy when
        // that settlement had no OID yet.
        if (m_reglement != null) {
            ReglementOID l_oid = (ReglementOID) m_reglement.getOID ();
            getBean().setIdReglement(l_oid.getIdReglement());
        }
        // A cheque must belong to a settlement; without an id here the bean is never stored.
        if (getBean().getIdReglement() == null)
            throw new DataAccessException("Erreur, r\u00e9glement manquant.");

        IChequeBeanAccessor l_accessor = getBeanAccessor();
        l_accessor.save(getBean());
    }

    public void delete()
        throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        try {
            deleteProcess();
        }
        catch (WrappedException ex) {
            // As in save, a processor failure does not stop the bean from being deleted.
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la suppression", ex);
        }
        IChequeBeanAccessor l_accessor = getBeanAccessor();
        l_accessor.delete(getBean());
    }
}
