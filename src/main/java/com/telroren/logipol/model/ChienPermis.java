/*
 * Holds a dog permit's provisional dates, suspension and decision in its bean, and saves it with
 * the dog's id filled in when the bean has none.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractChienPermis;

import java.util.Date;
import java.util.logging.Level;

public class ChienPermis extends AbstractChienPermis {
	/**
	 * Set by setChien; save uses it only to supply the dog id for a bean that lacks one.
	 */
	ChienCategorie2.ChienDangereux chien;
	
	protected ChienPermis(IContext context) {
		super(context);
	}
	
	protected void initObject() {
	}
	
	/**
	 * Attributs de l'entité
	 */
	public void setPermisProvisoire(boolean isProvisoire, Date debutProvisoire, Date finProvisoire) {
		// A non-provisional permit clears both dates, so isProvisoire, which tests only the start
		// date, then reads false.
		if (isProvisoire) {			
			getBean().setDateDebutProvisoire(debutProvisoire);
			getBean().setDateFinProvisoire(finProvisoire);
		} else {			
			getBean().setDateDebutProvisoire(null);
			getBean().setDateFinProvisoire(null);
		}
	}
	
	public Date getDatePermisProvisoireDebut() {
		return getBean().getDateDebutProvisoire();
	}
	
	public Date getDatePermisProvisoireFin() {
		return getBean().getDateFinProvisoire();
	}
	
	public boolean isProvisoire() {
		return getBean().getDateDebutProvisoire() != null;
	}
	
	
	public void setSuspension(Date suspension, int motif) {
		getBean().setDateSuspension(suspension);
		getBean().setMotifSuspension(motif);
	}
	
	public int getMotifSuspension() {
		return (int) getBean().getMotifSuspension();
	}
	
	public Date getDateSuspension() {
		return getBean().getDateSuspension();
	}
	
	// 1 : accordé, 2 : refusé, 0 : en cours
	public int getStatus() {
		// Accord wins over a refusal reason: accord true with reason 3 gives 1, accord false with
		// reason 3 gives 2, and accord false with reason 0 gives 0.
		if (getBean().getAccord()) return 1;
		if (getBean().getMotifRefus() != 0) return 2;
		return 0;
	}

	public void setStatus(int status) {
		// Only the accord flag is written, so status 2 sets no refusal reason; setRaisonRefus
		// supplies it.
		getBean().setAccord(status == 1);
	}
	
	public void setDatePermis(Date date) {
		getBean().setDatePermis(date);
	}
	
	public Date getDatePermis() {
		return getBean().getDatePermis();
	}
	
	public void setRaisonRefus(int raison) {
		getBean().setMotifRefus(raison);
	}
	
	public int getRaisonRefus() {
		return (int)getBean().getMotifRefus();
	}
	
	public void setChien(ChienCategorie2.ChienDangereux chien) {
		this.chien = chien;
	}
	
	public void save() throws UnauthorizedOperationException, DataAccessException {
		checkSaveAuthorization();
		try {
			// The dog from setChien must be set when the bean has no dog id. Processor
			// WrappedExceptions are logged, and the bean is still saved.
			if (getBean().getIdChien()== null) {
				String idChien = chien.getId();
				getBean().setIdChien(idChien);
			}
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,
								"Erreur de processeurs à la sauvegarde",
								e);
		}
		getBeanAccessor().save(getBean());
	}
}
