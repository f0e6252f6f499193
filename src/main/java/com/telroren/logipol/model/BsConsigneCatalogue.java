/*
 * Business object for a catalogue consigne: a name and text with start and end dates and a
 * frequency, each read and written straight through the bean. Saving and deleting both check
 * authorization and then write the bean. Deletion is logical: it saves the bean with the active
 * flag off, while every save turns the flag back on.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractBsConsigneCatalogue;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.Date;

public class BsConsigneCatalogue extends AbstractBsConsigneCatalogue {
	protected void initObject() {
	}

	protected BsConsigneCatalogue(IContext context) {
		super(context);
	}

	public String getConsigne() {
		return getBean().getConsigne();
	}

	public Date getDateDebut() {
		return getBean().getDateDebut();
	}

	public Date getDateFin() {
		return getBean().getDateFin();
	}

	public long getFrequence() {
		return getBean().getFrequence();
	}

	/**
	 * Fetches the creating agent on each call; a stored id that gives no valid OID yields null.
	 */
	public Agent getHoroAgentCreation() throws DataAccessException,UnauthorizedOperationException {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(getBean().getHoroAgentCreation());

		// On verifie que l'oid est valide
		if (oid.isValid())
			return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		else
			return null;
	}

	/**
	 * Same lookup as for the creator, using the id of the agent who last modified the entry.
	 */
	public Agent getHoroAgentModification() throws DataAccessException,UnauthorizedOperationException {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(getBean().getHoroAgentModification());
		// On verifie que l'oid est valide
		if (oid.isValid())
			return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		else
			return null;
	}

	public Date getHoroDateCreation() {
		return getBean().getHoroDateCreation();
	}

	public Date getHoroDateModification() {
		return getBean().getHoroDateModification();
	}

	public String getNom() {
		return getBean().getNom();
	}

	public void setConsigne(String consigne) {
		getBean().setConsigne(consigne);
	}

	public void setDateDebut(Date dateDebut) {
		getBean().setDateDebut(dateDebut);
	}

	public void setDateFin(Date dateFin) {
		getBean().setDateFin(dateFin);
	}

	public void setFrequence(long frequence) {
		getBean().setFrequence(frequence);
	}

	public void setNom(String nom) {
		getBean().setNom(nom);
	}
	
	/**
	 * Because save always sets actif to true, saving a logically deleted entry makes it active
	 * again.
	 */
	public void save() throws DataAccessException,UnauthorizedOperationException {
		checkSaveAuthorization();
		
		getBean().setActif(true);
		
		getBeanAccessor().save(getBean());
	}
	
	/**
	 * No row is removed: the bean is kept and saved with actif set to false.
	 */
	public void delete() throws DataAccessException,UnauthorizedOperationException {
		checkSaveAuthorization();
		
		getBean().setActif(false);
		getBeanAccessor().save(getBean());
	}
}
