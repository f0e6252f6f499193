/*
 * Exposes a regie's label and its regisseur's last and first names, reading and writing them
 * directly on the underlying bean. It is persisted by checking authorization, running the save or
 * delete processors, and then writing the bean through its accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractRegie;

import java.util.logging.Level;

/**
 * @see AbstractRegie for more documentation.<br>
 * 
 * Main Regie class.
 */
public class Regie extends AbstractRegie {
	
	protected Regie(IContext context) {
		super(context);
	}

	@Override
	protected void initObject() {
	}

	// Custom methods
	
	public String getLibelle() {
		return this.getBean().getLibelle();
	}
	
	public void setLibelle(String libelle) {
		this.getBean().setLibelle(libelle);
	}
	
	/**
	 * Both names are set in one call; there is no setter for just one of them.
	 */
	public void setRegisseur(String nom, String prenom) {
		this.getBean().setNomRegisseur(nom);
		this.getBean().setPrenomRegisseur(prenom);
	}
	
	public String getNomRegisseur() {
		return this.getBean().getNomRegisseur();
	}
	
	public String getPrenomRegisseur() {
		return this.getBean().getPrenomRegisseur();
	}

	//Save methods
	
	public void save() throws DataAccessException, UnauthorizedOperationException {
		this.checkSaveAuthorization();

		// A processor failure is logged and the bean is still saved; only authorization and data
		// access errors stop the method.
		try {
			this.saveProcess();
		} catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la sauvegarde", e);
		}

		this.getBeanAccessor().save(this.getBean());
	}

	public void delete() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked before the processors run, so a refused caller triggers no
		// processing and no delete.
		this.checkSaveAuthorization();

		try {
			this.deleteProcess();
		} catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la suppression", e);
		}

		this.getBeanAccessor().delete(this.getBean());
	}
}
