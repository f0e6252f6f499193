/*
 * Wraps a registre bean together with the agents allowed to use it. The registre whose id is
 * _DEFAULT_MC_ keeps its type and cannot be deactivated. Access records are loaded lazily into a
 * SmartList on the first test, grant or revoke, changed only in memory, and written by save after
 * the registre itself: removed records are deleted, the remaining ones saved.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractRegistreMc;
import com.telroren.logipol.model.accessor.RegistreMcAccesAccessor;
import com.telroren.logipol.model.oid.RegistreMcOID;

import java.util.List;
import java.util.logging.Level;

public class RegistreMc extends AbstractRegistreMc {
    
    /**
     * Id of the default registre, checked by setTypeMc and setActif.
     */
    private final static String _DEFAULT_MC = "_DEFAULT_MC_";
    
	protected RegistreMc(IContext context) {
		super(context);
	}

	/**
     * @see com.telroren.logipol.model.BusinessObject#initObject()
     */
    protected void initObject() {
    }

    /** @return the actif field */
    public boolean getActif() {
        return this.getBean().getActif();
    }
    
    /** @return the libelle field */
    public String getLibelle() {
        return this.getBean().getLibelle();
    }

    /** @return the typeMc field */
    public long getTypeMc() {
        return this.getBean().getTypeMc();
    }

    // Modifiers
    
    /** @param String newLibelle */
    public void setLibelle(String newLibelle) {
        this.getBean().setLibelle(newLibelle);
    }
    
    /** @param long newTypeMc */
    public void setTypeMc(long newTypeMc) {
        RegistreMcOID oid = (RegistreMcOID)this.getBean().getOID();
        
        // Ignored only for the default registre; a new registre without an OID takes its type.
        if ( oid == null || ! _DEFAULT_MC.equals(oid.getIdRegistreMc()) ) 
        	this.getBean().setTypeMc(newTypeMc);
    }
    
    /** @param boolean newActif */
    public void setActif(boolean newActif) {

    	// Example: setActif(false) on the registre with id _DEFAULT_MC_ stores true; on any other
    	// registre, or on one without an OID, it stores false.
    	if ( newActif == false ) {
	    	RegistreMcOID oid = (RegistreMcOID)this.getBean().getOID();
	    	if (oid != null && _DEFAULT_MC.equals(oid.getIdRegistreMc())) 
	    		newActif = true;
    	}
    		
        this.getBean().setActif(newActif);
    }
    
    //custom methods
    
    SmartList listAcces = null;
    
    /**
     * Compares each access record's agent with Agent.equals, loading that agent if needed; a
     * registre without an OID has an empty list and returns false.
     */
    public boolean testAgent( Agent agent ) throws DataAccessException, UnauthorizedOperationException {
    	getListAgents();
    	
    	for ( int i = 0; i < listAcces.size(); i++ ) {
    		RegistreMcAcces acces = (RegistreMcAcces)listAcces.get(i);
    		if (acces.getAgent().equals(agent) )
    			return true;
    	}
    	
    	return false;
    }
    
    /**
     * An agent already in the list makes this a no-op, so no duplicate access is created; a new
     * access exists only in memory until save.
     */
    public void authoriseAgent( Agent agent) throws DataAccessException, UnauthorizedOperationException {
    	getListAgents();
    	
    	//first test if agent already in list.
    	for ( int i = 0; i < listAcces.size(); i++ ) {
    		RegistreMcAcces acces = (RegistreMcAcces)listAcces.get(i);
    		if (acces.getAgent().equals(agent) )
    			return;
    	}
    	
    	//add agent access
    	RegistreMcAcces newAcces = ((BusinessObjectManager) this
				.getContext().get(BusinessObjectManager.class)).createRegistreMcAcces();
    	newAcces.setAgent(agent);
    	newAcces.setRegistreMC(this);
    	
    	listAcces.add(newAcces);
    	
    }

    public void interditAgent( Agent agent) throws DataAccessException, UnauthorizedOperationException {
    	
    	getListAgents();
    	
    	//first try to find agent
    	for ( int i = 0; i < listAcces.size(); i++ ) {
    		RegistreMcAcces acces = (RegistreMcAcces)listAcces.get(i);
    		if (acces.getAgent().equals(agent) ) {
    			// Removes only the first match; save later deletes whatever the SmartList reports
    			// as removed.
    			listAcces.remove(i);
    			return;
    		}
    	}
    }
    
	public void save() throws DataAccessException, UnauthorizedOperationException {
		this.checkSaveAuthorization();

		try {
			this.saveProcess();
		} catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la sauvegarde", e);
		}

		// The registre is written before its access records, whose own save reads the registre's
		// OID to build their key.
		this.getBeanAccessor().save(this.getBean());
		
		if (listAcces != null) {
			List removedList = listAcces.getRemoved();
			for ( int i = 0; i < removedList.size(); i++ ) {
				//lets delete these registremcacces
				RegistreMcAcces acces = (RegistreMcAcces)removedList.get(i);

				acces.delete();
			}
			
			// Every remaining record is saved, not only new ones; records that already have an OID
			// keep it.
			List addedList = listAcces.getContents();
			for ( int i = 0; i < addedList.size(); i++ ) {
				//lets save these access
				RegistreMcAcces acces = (RegistreMcAcces)addedList.get(i);

				acces.save();
			}
			
			// Reached only after both passes succeed; an exception above leaves the tracked
			// changes in place.
			listAcces.resetChange();
		}
	}
	
	private void getListAgents() {
		if (listAcces == null) {
			try {
				RegistreMcOID oid = (RegistreMcOID)this.getOID();
	    		// An empty list is assigned before any lookup, so for a registre without an OID,
	    		// or after a failed lookup whose error is only printed, callers get an empty list
	    		// instead of null.
	    		listAcces = new SmartList();
	    		if (oid != null) {
	    			RegistreMcAccesAccessor accessor = ((BusinessObjectManager) this
	    					.getContext().get(BusinessObjectManager.class)).getRegistreMcAccesAccessor();
	    			
	    			List agents = accessor.getByRegistreMc(oid);
	    			
	    			listAcces = new SmartList(agents);
	    		}
			} catch (DataAccessException e) {
				e.printStackTrace();
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			}
		}
	}
}
