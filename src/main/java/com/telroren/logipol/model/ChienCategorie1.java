/*
 * Represents a category-1 dog whose shared data lives in a ChienCategorie2 delegate with the same
 * dog id. loadDelegate fetches that delegate or creates one flagged as category 1, and getInfos
 * builds the dangerous-dog view on top of it. save stores the delegate first, then gives this
 * object the delegate's id when it has no OID yet, and finally stores its own bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractChienCategorie1;
import com.telroren.logipol.model.oid.ChienCategorie1OID;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;
import java.util.logging.Level;

/**
 * Chien de catégorie 1.
 */
public class ChienCategorie1 extends AbstractChienCategorie1 {

    ChienCategorie2 m_delegate;
    IChienDangereux m_data;

    protected ChienCategorie1 (IContext p_context) {
    	super(p_context);
    }

    protected void initObject () {
        // Nothing to do.
    }

    protected BusinessObjectManager getBusinessObjectManager ()
    {
        return (BusinessObjectManager)
            getContext().get(BusinessObjectManager.class);
    }

    /**
     * Reuses the cached delegate; otherwise tries the stored one for the bean's dog id, and falls
     * back to a new category-1 delegate when that id is not valid or nothing is found.
     */
    protected ChienCategorie2 loadDelegate ()
        throws DataAccessException, UnauthorizedOperationException
    {
        if (m_delegate == null) {
            ChienCategorie2OID l_oid = new ChienCategorie2OID();
            l_oid.setIdChien(getBean().getIdChien());
            if (l_oid.isValid ())
                m_delegate = getBusinessObjectManager().getChienCategorie2Accessor().get(l_oid);
            if (m_delegate == null) {
                m_delegate = getBusinessObjectManager().createChienCategorie2 ();
                m_delegate.setCategorie(1);
            }
        }
        return m_delegate;
    }

    public IChienDangereux getInfos ()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Built once per instance around this object, so later calls return the same view.
        if (m_data == null)
            m_data = loadDelegate().newChienDangereux(this);
        return m_data;
    }
    
    public List getListRace()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Lists only the breeds of category 1.
        return getBusinessObjectManager().getRaceAccessor().getByCategorie(1L);
    }

    public void save ()
        throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
        // Calcul de la validité de l'attestation
        getInfos().calculValidite();
        // getInfos above has already loaded the delegate, so it is set here; saving it first lets
        // its id be copied just below.
        if (m_delegate != null)
            m_delegate.save();
        if ((ChienCategorie1OID) getOID() == null) {
            ChienCategorie2OID l_oid =
                (ChienCategorie2OID) m_delegate.getOID();
            ChienCategorie1OID l_oid1 = new ChienCategorie1OID();
            l_oid1.setIdChien(l_oid.getIdChien());
            // Flagged new because the id comes from the delegate, not from a stored category-1
            // row.
            l_oid1.setNew(true);
            getBean().setOID(l_oid1);
        }
        try {
			this.saveProcess();
		} catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", ex);
		}
        getBeanAccessor().save(getBean());
    }
}
