/*
 * Holds a behaviour study for a dangerous dog: date, veterinarian, reference, comment and a
 * notation level, all read and written through the bean. The dog is given through setChien and
 * used only at save time to fill in a missing dog id. save and delete both check authorization and
 * log processor errors instead of throwing them.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractChienComportement;
import com.telroren.logipol.model.bean.IChienComportementBean;

import java.util.Date;
import java.util.logging.Level;

public class ChienComportement extends AbstractChienComportement {

	//Delegate
	IChienDangereux chien;
	
    protected ChienComportement (IContext p_context)
    {
        super(p_context);
    }

    protected void initObject ()
    {
    }
  
    public Date getDateEtude() {
        return getBean().getDateEtude();
    }

    public String getVeterinaire() {
        return getBean().getVeterinaire();
    }

    public String getReference() {
        return getBean().getReference();
    }

    public String getCommentaire() {
        return getBean().getCommentaire();
    }

    public int getNotation() {
        // The bean's notation is narrowed to int here; setNiveau writes it back.
        return (int) getBean().getNotation();
    }
    
    /**
     * Must be called before saving a study with no dog id yet, because save reads the id from this
     * dog.
     */
    public void setChien(IChienDangereux p_chien) {
        chien = p_chien;
	}

    public void setVeterinaire(String p_value) {
        getBean().setVeterinaire(p_value);
    }

    public void setReference(String p_value) {
        getBean().setReference(p_value);
    }

    public void setDate(Date p_date) {
        getBean().setDateEtude(p_date);		
    }

    public void setCommentaires(String p_value) {
        getBean().setCommentaire(p_value);
    }

    public void setNiveau(int p_niveau) {
        getBean().setNotation(p_niveau);
    }
    
    public void delete()
    throws DataAccessException, UnauthorizedOperationException
{
    	checkSaveAuthorization();
    	try {
			deleteProcess();
		} catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la supression", ex);
		}
    	IChienComportementBean l_bean = getBean ();
        // création d'un objet non persistant : on ne détruit pas dans la base.
        if (l_bean.getOID () != null)
            getBeanAccessor ().delete (l_bean);
}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			// An id already set is kept; only a missing one is taken from the dog.
			if(getBean().getIdChien() == null) {
				String l_idx = chien.getId();
				getBean().setIdChien(l_idx);
			}
			saveProcess();
		} catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", ex);
		}
		// Runs even when a processor failed, since that failure was only logged.
		getBeanAccessor().save(getBean());
	}

}
