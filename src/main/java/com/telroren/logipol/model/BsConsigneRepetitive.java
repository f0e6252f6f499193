/*
 * Models a consigne of type 2 that refers to an entry of the consigne catalogue and is attached to
 * a parent BsConsigne. The parent consigne and the catalogue entry are fetched lazily through
 * accessors from the context's BusinessObjectManager and cached. The package-private setter, save
 * and delete can be reached from outside through the mutator object. That mutator's delete does
 * nothing for an object that has no OID. Save fills the parent id on a new bean, requires it, runs
 * processors and persists. Delete runs processors and removes the stored row if one exists.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractBsConsigneRepetitive;
import com.telroren.logipol.model.oid.BsConsigneCatalogueOID;
import com.telroren.logipol.model.oid.BsConsigneOID;

import java.util.logging.Level;

public class BsConsigneRepetitive extends AbstractBsConsigneRepetitive implements IBsConsigneDelegate
{
    protected BsConsigneRepetitive(IContext context)
    {
        super(context);
    }
    
    /**
     * Created once, on first request, and reused afterwards.
     */
    protected BsConsigneDelegateMutator m_mutator;
    protected BsConsigne m_bsConsigne;
    protected BsConsigneCatalogue m_consigneCatalogue;

    protected void initObject()
    {
    }

    public BsConsigne getBsConsigne()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Fetches only while the cache is empty. An invalid consigne id yields null and leaves the
        // field empty, so later calls retry.
        if (m_bsConsigne == null)
        {
            BsConsigneOID oid = new BsConsigneOID();
            oid.setIdConsigne(getBean().getIdConsigne());
            if(oid.isValid())
            {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class);
                m_bsConsigne = bom.getBsConsigneAccessor().get(oid);
            }
        }
        return m_bsConsigne;
    }

    /**
     * Changes only the cached parent; save copies its id into a bean that has never been stored.
     */
    void setBsConsigne(BsConsigne bsConsigne)
    {
        m_bsConsigne = bsConsigne;
    }

    public BsConsigneDelegateMutator getBsConsigneMutator()
    {
        if (m_mutator == null)
        {
            // Forwards to this instance's package-private methods so holders of the mutator can
            // set the parent, save or delete.
            m_mutator = new BsConsigneDelegateMutator()
            {

                void setBsConsigne(BsConsigne bsConsigne)
                {
                    BsConsigneRepetitive.this.setBsConsigne(bsConsigne);
                }

                void save()
                    throws DataAccessException, UnauthorizedOperationException
                {
                    BsConsigneRepetitive.this.save();
                }

                void delete()
                    throws DataAccessException, UnauthorizedOperationException
                {
                    // An object with no OID is skipped entirely here, so for such an object
                    // neither delete processors nor deletion run through the mutator.
                    if(BsConsigneRepetitive.this.getOID() != null)
                        BsConsigneRepetitive.this.delete();
                }
            };
        }
        return m_mutator;
    }

    public long getConsigneType()
    {
        // Fixed code for this delegate kind; BsConsignePointEcole returns 1.
        return 2L;
    }
    
    public BsConsigneCatalogue getConsigneCatalogue()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Loads the catalogue entry on first need, and only when the bean's catalogue id forms a
        // valid OID.
        if(m_consigneCatalogue == null)
        {
            BsConsigneCatalogueOID oid = new BsConsigneCatalogueOID();
            oid.setIdConsigneCatalogue(getBean().getIdConsigneCatalogue());
            if(oid.isValid())
            {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class);
                m_consigneCatalogue = bom.getBsConsigneCatalogueAccessor().get(oid);
            }
            
        }
        return m_consigneCatalogue;
    }

    public void setConsigneCatalogue(BsConsigneCatalogue consigneCatalogue)
        throws DataAccessException, UnauthorizedOperationException
    {
        m_consigneCatalogue = consigneCatalogue;
        // A non-null catalogue entry writes its id into the bean at once, so a later save stores
        // the link.
        if(m_consigneCatalogue != null)
        {
            BsConsigneCatalogueOID oid = (BsConsigneCatalogueOID) m_consigneCatalogue.getOID();
            getBean().setIdConsigneCatalogue(oid.getIdConsigneCatalogue());
        }
    }
    
    void save()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Authorization comes first, before the bean is altered.
        checkSaveAuthorization();

        if (m_bsConsigne != null)
        {
            BsConsigneOID oid = (BsConsigneOID) m_bsConsigne.getOID();
            // Only a bean with no OID takes the parent's id. Once stored, the consigne id is not
            // overwritten from m_bsConsigne.
            if (getBean().getOID() == null)
                getBean().setIdConsigne(oid.getIdConsigne());
        }

        // A consigne id is mandatory; this throws before processors run or anything is written.
        if (getBean().getIdConsigne() == null)
            throw new DataAccessException(
                    "BsConsigne OID manquant");

        try
        {
            // A WrappedException from the processors is logged at SEVERE and the bean is still
            // saved.
            saveProcess();
        } catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }

        getBeanAccessor().save(getBean());
    }

    void delete()
        throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();

        try
        {
            // Processor failures on deletion are logged, not rethrown.
            deleteProcess();
        } catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
        }

        // Deletes the stored row only when the bean has an OID.
        if (getBean().getOID() != null)
            getBeanAccessor().delete(getBean());
    }
}
