/*
 * Radar device record backed by a bean, with plain accessors for its fields. Both save and delete
 * end by writing the bean through the accessor. Deletion is logical: the active flag is cleared
 * and the row is saved, so callers reading getActif see false rather than a missing record.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractRadar;

import java.util.Date;
import java.util.logging.Level;

public class Radar extends AbstractRadar {
	
	protected Radar(IContext context) {
		super(context);
	}

	@Override
	protected void initObject() { }
	
	
	public void setActif(boolean actif){
		getBean().setActif(actif);
	}
	
	public void setDateMiseEnService(Date dateMiseEnService){
		getBean().setDateMiseEnService(dateMiseEnService);
	}
	
	public void setDateRevision(Date dateRevision){
		getBean().setDateRevision(dateRevision);
	}
	
	public void setMarque(String marque){
		getBean().setMarque(marque);
	}
	
	public void setNom(String nom){
		getBean().setNom(nom);
	}

	public void setReference(String reference){
		getBean().setReference(reference);
	}
	
	public void setType(String type){
		getBean().setType(type);
	}
	
	

	
	public boolean getActif(){
		return getBean().getActif();
	}
	
	public Date getDateMiseEnService(){
		return getBean().getDateMiseEnService();
	}
	
	public Date getDateRevision(){
		return getBean().getDateRevision();
	}
	
	public String getMarque(){
		return getBean().getMarque();
	}
	
	public String getNom(){
		return getBean().getNom();
	}

	public String getReference(){
		return getBean().getReference();
	}
	
	public String getType(){
		return getBean().getType();
	}
	

    /**
     * Sauvegarde
     */
    public void save() throws DataAccessException,
                              UnauthorizedOperationException {
        checkSaveAuthorization();
        
        // Processor errors are logged and skipped, so the bean is still saved.
        try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
        // Saving always reactivates the radar, so calling save after delete undoes the logical
        // deletion.
        setActif(true);
        getBeanAccessor().save(getBean());
    }
    
    
    /**
     * Suppression : met actif à 0 !
     */
    public void delete() throws DataAccessException,
                                UnauthorizedOperationException {
        checkSaveAuthorization();
        try {
			// Delete processors run before the flag is cleared; their errors are only logged.
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
		}
        // Sets actif to false and saves, instead of calling a delete on the accessor, so the row
        // stays in storage.
        setActif(false);
        getBeanAccessor().save(getBean());
    }

}
// End of Radar
