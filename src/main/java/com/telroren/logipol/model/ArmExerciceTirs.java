/*
 * Wraps a bean for a shooting exercise holding its date, start and end times, report, description
 * and the number of cartridges fired. Every getter and setter passes its value straight to the
 * bean, with no copying or checks. save checks authorization, runs the processors and then
 * persists the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArmExerciceTirs;

import java.util.Date;
import java.util.logging.Level;

public class ArmExerciceTirs extends AbstractArmExerciceTirs {

	protected ArmExerciceTirs(IContext context) {
		super(context);
	}

	@Override
	protected void initObject() {		
	}
	
	public Date getDateExercice(){
		return getBean().getDateExercice();
	}
	
	public void setDateExercice(Date date){
		getBean().setDateExercice(date);
	}
	
	public Date getHeureDebut(){
		return getBean().getHeureDebut();
	}
	
	public void setHeureDebut(Date heureDebut){
		getBean().setHeureDebut(heureDebut);
	}
	
	public Date getHeureFin(){
		return getBean().getHeureFin();
	}
	
	public void setHeureFin(Date heureFin){
		getBean().setHeureFin(heureFin);
	}
	
	public String getCompteRendu(){
		return getBean().getCompteRendu();
	}
	
	public void setCompteRendu(String compteRendu){
		getBean().setCompteRendu(compteRendu);
	}
	
	public String getDescription() {
		return getBean().getDescription();
	}
	
	public void setDescription(String description){
		getBean().setDescription(description);
	}
	
	/**
	 * The count is a primitive long, so it cannot be null, and no range check is made.
	 */
	public long getNbCartouchesTirees(){
		return getBean().getNbCartouchesTirees();
	}
	
	public void setNbCartouchesTirees(long nb){
		getBean().setNbCartouchesTirees(nb);
	}
	
	/**
	 * A processor error is only logged; the bean is saved whatever happens.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		// The authorization check runs before the processors, so a refused caller gets
		// UnauthorizedOperationException and nothing is processed or saved.
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}
}
