/*
 * Holds a dog's insurance record: getters and setters pass straight through to the bean, and the
 * linked category-2 dog is loaded lazily through the BusinessObjectManager and cached.
 * setChienCategorie2 only caches the dog and checks it against the bean's id. The bean's dog id is
 * filled in at save time from the cached dog, so a dog must be linked before a new record is
 * saved.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractChienAssurance;
import com.telroren.logipol.model.bean.IChienAssuranceBean;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.Date;
import java.util.logging.Level;

public class ChienAssurance extends AbstractChienAssurance
{
    /**
     * Cached dog, set by getChienCategorie2 on first load or by setChienCategorie2.
     */
    private ChienCategorie2 m_chien;

    protected ChienAssurance (IContext p_context)
    {
    	super(p_context);
    }

    protected void initObject () {
        // Nothing to do.
    }

    public ChienCategorie2 getChienCategorie2 ()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Loads once from the bean's dog id; an invalid OID leaves the cache empty and returns
        // null.
        if (m_chien == null) {
            ChienCategorie2OID l_oid = new ChienCategorie2OID();
            l_oid.setIdChien(getBean().getIdChien());
            if (l_oid.isValid()) {
                BusinessObjectManager l_factory = (BusinessObjectManager)
                    getContext().get(BusinessObjectManager.class);
                m_chien = l_factory.getChienCategorie2Accessor().get(l_oid);
            }
        }
        return m_chien;
    }

    /**
     * When the bean has no dog id yet, any dog is accepted. Otherwise a dog with a different id
     * throws: bean id "12" with a dog whose OID holds "13" is rejected, and a dog whose OID has no
     * id passes.
     */
    void setChienCategorie2 (ChienCategorie2 p_chien)
        throws DataAccessException, UnauthorizedOperationException
    {
        m_chien = p_chien;
        String l_id = getBean().getIdChien();
        if (l_id != null) {
            ChienCategorie2OID l_oid = (ChienCategorie2OID) m_chien.getOID();
            String l_chien = l_oid.getIdChien();
            if (l_chien != null && !l_id.equals(l_chien))
                throw new IllegalArgumentException("Assurance d\u00e9j\u00e0 associ\u00e9e \u00e0 une d\u00e9claration.");
        }
    }

    //Bean
    public String getNomAssurance ()
    {
        return getBean().getNomAssurance();
    }

    public String getNumPoliceAssur ()
    {
        return getBean().getNumPoliceAssur();
    }

    public String getSouscripteur ()
    {
        return getBean().getSouscripteur();
    }

    public Date getValidite ()
    {
        return getBean().getValidite();
    }

    public void setNomAssurance (String p_string)
    {
        getBean().setNomAssurance(p_string);
    }

    public void setNumPoliceAssur (String p_string)
    {
        getBean().setNumPoliceAssur(p_string);
    }

    public void setSouscripteur (String p_string)
    {
        getBean().setSouscripteur(p_string);
    }

    public void setValidite (Date p_date)
    {
        getBean().setValidite(p_date);
    }

    public void save ()
        throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
        IChienAssuranceBean l_bean = getBean ();
        // Only a missing dog id is taken from the cached dog, so an existing link is never
        // overwritten here.
        if (l_bean.getIdChien () == null)
            l_bean.setIdChien (
                ((ChienCategorie2OID) m_chien.getOID()).getIdChien());
        getBeanAccessor ().save (l_bean);
    }

    void delete ()
        throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
    	try {
			deleteProcess();
		} catch (WrappedException ex) {
			// Processor errors are logged and the deletion still goes ahead.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la supression", ex);
		}
    	IChienAssuranceBean l_bean = getBean ();
        // A record that was never stored has no OID, so the database is left untouched.
        if (l_bean.getOID () != null)
            getBeanAccessor ().delete (l_bean);
    }
}
