/*
 * Wraps a bean that holds a call's caller, address, call date, subject, description, follow-up and
 * audit fields, and forwards plain getters and setters to that bean. The linked Agent, Rue and
 * NatureFaits are looked up through the accessors of the BusinessObjectManager held in the
 * context, then kept in fields so that later calls reuse them. Setters for the agent and the
 * street change only those cached objects. save writes their ids back into the bean, runs the
 * processors and then persists the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractAppelTelephonique;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.NatureFaitsOID;
import com.telroren.logipol.model.oid.RueOID;

import java.util.Date;
import java.util.logging.Level;

public class AppelTelephonique extends AbstractAppelTelephonique {

	/**
	 * Cached agent, filled by the first getAgent call or by setAgent; save reads its id back into
	 * the bean.
	 */
	private Agent m_agent;
	private Rue m_rue;
	private NatureFaits m_natureFaits;
	
	protected AppelTelephonique(IContext context) {
		super(context);
	}

	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
		
		// No validity check is made here, unlike getNatureFaits, so the accessor is asked for
		// whatever id the bean holds.
		if(m_agent == null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgent());
			
			m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		}
		
		return m_agent;
	}

	public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
		
		if(m_rue == null) {
			RueOID oid = new RueOID();
			oid.setIdRue(getBean().getIdRue());
			
			m_rue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
		}
		
		return m_rue;
	}
	
	/**
	 * Only the cached object changes here; the bean's agent id is updated when save calls
	 * getAgent.
	 */
	public void setAgent(Agent agent) {
		m_agent = agent;
	}

	public void setRue(Rue rue) {
		m_rue = rue;
	}
	
	public void setLibelleRue(String value) {
		getBean().setLibelleRue(value);
	}
	public String getCodePostal() {
		return getBean().getCodePostal();
	}
	
	public String getCommune() {
		return getBean().getCommune();
	}
	
	public Date getDateAppel() {
		return getBean().getDateAppel();
	}
	
	
	public String getDescription() {
		return getBean().getDescription();
	}
	
	/**
	 * The result is not cached, so each call queries the accessor again; null comes back when the
	 * bean's creation agent id is not a valid OID.
	 */
	public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
		
		AgentOID oid = new AgentOID();
		
		oid.setIdAgent(getBean().getHoroAgentCreation());
		
		if(oid.isValid())
			return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		else 
			return null;
	}
	
	public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
		
		AgentOID oid = new AgentOID();
		
		oid.setIdAgent(getBean().getHoroAgentModification());
		
		if(oid.isValid())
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
	
	public String getLibelleRue() {
		return getBean().getLibelleRue();
	}
	
	public String getNom() {
		return getBean().getNom();
	}
	
	public String getNumVoie() {
		return getBean().getNumVoie();
	}
	
	public String getObjetAppel() {
		return getBean().getObjetAppel();
	}
	
	public String getPrenom() {
		return getBean().getPrenom();
	}
	
	public String getSuiteDonnee() {
		return getBean().getSuiteDonnee();
	}
	
	public String getTelephone() {
		return getBean().getTelephone();
	}
	
	public void setCodePostal(String value) {
		getBean().setCodePostal(value);
	}
	
	public void setCommune(String value) {
		getBean().setCommune(value);
	}
	
	public void setDateAppel(Date value) {
		// The date is cloned so that later changes to the caller's Date object do not reach the
		// bean; a null value throws NullPointerException on clone.
		getBean().setDateAppel((Date) value.clone());
	}
	
	
	public void setDescription(String value) {
		getBean().setDescription(value);
	}
	
	public void setNom(String value) {
		getBean().setNom(value);
	}
	
	public void setNumVoie(String value) {
		getBean().setNumVoie(value);
	}
	
	public void setObjetAppel(String value) {
		getBean().setObjetAppel(value);
	}
	
	public void setPrenom(String value) {
		getBean().setPrenom(value);
	}
	
	public void setSuiteDonnee(String value) {
		getBean().setSuiteDonnee(value);
	}
	
	public void setTelephone(String value) {
		getBean().setTelephone(value);
	}

	public String getIdentifiant() {
		return getBean().getIdentifiant();
	}

	public NatureFaits getNatureFaits() throws DataAccessException, UnauthorizedOperationException {
		
		if(m_natureFaits == null) {
			NatureFaitsOID oid = new NatureFaitsOID();
			
			oid.setCodeFait(getBean().getCodeFait());
			
			// With an invalid code the field stays null, so the lookup is tried again on the next
			// call.
			if(oid.isValid())
				m_natureFaits = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getNatureFaitsAccessor().get(oid);
		}
		
		return m_natureFaits;
	}
	
	/**
	 * Keeps the cached object and the bean's fact code in step; passing null clears both.
	 */
	public void setNatureFaits(NatureFaits nature) throws DataAccessException, UnauthorizedOperationException {
		m_natureFaits = nature;		
		if(m_natureFaits != null) {
			NatureFaitsOID oid = (NatureFaitsOID) m_natureFaits.getOID();
			getBean().setCodeFait(oid.getCodeFait());
		}
		else
			getBean().setCodeFait(null);
	}

	/**
	 * Order matters: the authorization check comes first, then the agent and street ids are
	 * refreshed, then the processors run, and the bean is persisted last.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		
		// Copying the ids from the cached objects is what makes earlier setAgent and setRue calls
		// reach the stored bean.
		getBean().setIdAgent(((AgentOID) getAgent().getOID()).getIdAgent());
		getBean().setIdRue(((RueOID) getRue().getOID()).getIdRue());
		
		// A processor failure is only logged at SEVERE, so the bean is still saved afterwards.
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		
		getBeanAccessor().save(getBean());
	}
	
	public OID getOID() {
		return getBean().getOID();
	}
}
