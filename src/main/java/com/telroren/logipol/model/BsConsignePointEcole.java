/*
 * Models a consigne of type 1 that is tied to an Etablissement and is attached to a parent
 * BsConsigne. The parent consigne and the Etablissement are loaded on demand through accessors
 * from the context's BusinessObjectManager, then cached in fields. The setter, save and delete are
 * package-private. The object returned by getBsConsigneMutator forwards to them, so callers
 * holding that mutator can drive the lifecycle. On save, an unsaved bean takes the parent
 * consigne's id, the id is required, processors run, and then the bean is persisted.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractBsConsignePointEcole;
import com.telroren.logipol.model.oid.BsConsigneOID;
import com.telroren.logipol.model.oid.EtablissementOID;

import java.util.logging.Level;

public class BsConsignePointEcole
    extends AbstractBsConsignePointEcole
    implements IBsConsigneDelegate
{

    protected BsConsignePointEcole(IContext context)
    {
        super(context);
    }

    /**
     * Built on the first getBsConsigneMutator call and returned on every later call.
     */
    protected BsConsigneDelegateMutator m_mutator;
    protected BsConsigne m_bsConsigne;
    protected Etablissement m_etablissement;

    protected void initObject()
    {
    }

    public BsConsigne getBsConsigne()
        throws DataAccessException, UnauthorizedOperationException
    {
        // The lookup runs only while the cache is empty. If the bean's consigne id does not form a
        // valid OID, null is returned and the field stays empty, so the next call tries again.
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
     * Only replaces the cached parent; the bean's consigne id is copied from it later, during
     * save.
     */
    void setBsConsigne(BsConsigne bsConsigne)
    {
        m_bsConsigne = bsConsigne;
    }

    public BsConsigneDelegateMutator getBsConsigneMutator()
    {
        if (m_mutator == null)
        {
            // The anonymous mutator exposes the package-private setter, save and delete of this
            // instance through BsConsignePointEcole.this.
            m_mutator = new BsConsigneDelegateMutator()
            {

                void setBsConsigne(BsConsigne bsConsigne)
                {
                    BsConsignePointEcole.this.setBsConsigne(bsConsigne);
                }

                void save()
                    throws DataAccessException, UnauthorizedOperationException
                {
                    BsConsignePointEcole.this.save();
                }

                void delete()
                    throws DataAccessException, UnauthorizedOperationException
                {
                    BsConsignePointEcole.this.delete();
                }
            };
        }
        return m_mutator;
    }

    public long getConsigneType()
    {
        // Fixed code for this delegate kind; BsConsigneRepetitive returns 2.
        return 1L;
    }
    
    public Etablissement getEtablissement()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Lazy load, same pattern as getBsConsigne: nothing is fetched when the bean's
        // establishment id is not a valid OID.
        if(m_etablissement == null)
        {
            EtablissementOID oid = new EtablissementOID();
            oid.setIdEtablissement(getBean().getIdEtablissement());
            if(oid.isValid())
            {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class);
                m_etablissement = bom.getEtablissementAccessor().get(oid);
            }
            
        }
        return m_etablissement;
    }

    public void setEtablissement(Etablissement setablissement)
        throws DataAccessException, UnauthorizedOperationException
    {
        m_etablissement = setablissement;
        // For a non-null Etablissement, the bean's establishment id is taken from its OID, so both
        // stay in step.
        if(m_etablissement != null)
        {
            EtablissementOID oid = (EtablissementOID) m_etablissement.getOID();
            getBean().setIdEtablissement(oid.getIdEtablissement());
        }
    }

    void save()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Authorization is checked before the bean is changed or written.
        checkSaveAuthorization();

        if (m_bsConsigne != null)
        {
            BsConsigneOID oid = (BsConsigneOID) m_bsConsigne.getOID();
            // Only a bean with no OID yet, that is one never persisted, takes the parent's id. An
            // already stored row keeps its consigne id.
            if (getBean().getOID() == null)
                getBean().setIdConsigne(oid.getIdConsigne());
        }

        // The row cannot exist without its parent consigne, so save stops here before processors
        // or persistence run.
        if (getBean().getIdConsigne() == null)
            throw new DataAccessException(
                    "BsConsigne OID manquant");

        // A processor failure wrapped in WrappedException is logged at SEVERE and does not stop
        // the bean from being saved.
        try
        {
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

        // As in save, a processor failure is logged and deletion goes on.
        try
        {
            deleteProcess();
        } catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
        }

        // A bean without an OID has no stored row, so only the processors run for it.
        if (getBean().getOID() != null)
            getBeanAccessor().delete(getBean());
    }
}
