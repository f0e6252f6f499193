package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractSecteur;

import java.util.logging.Level;

/**
 * Cet objet metier represente un secteur.
 * 
 */
public class Secteur extends AbstractSecteur {
	/**
	 * Plain business object for a sector; save and delete only act on its own row.
	 */
	protected Secteur(IContext context) {
		super(context);
	}

	public String getIdSecteur() {
		return getBean().getIdSecteur();
	}

	/**
	 * @return Returns the secteur.
	 */
	public String getSecteur() {
		return getBean().getSecteur();
	}

	/**
	 * @param secteur The secteur to set.
	 */
	public void setSecteur(String secteur) {
		getBean().setSecteur(secteur);
	}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		try {
			// Processor failures are logged and the save still goes ahead.
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
			// rien
		}

		// on sauvegarde cette objet si tout vas bien
		getBeanAccessor().save(getBean());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.model.AbstractObjet#delete()
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
			// rien
		}

		getBeanAccessor().delete(getBean());
	}
}
