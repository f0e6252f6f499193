/*
 * Wraps a bean and exposes its fact date, text and modification-time fields, and links the record
 * to an agent and a main courante. The agent is cached in m_agent and loaded by id on first demand
 * through the context's BusinessObjectManager, while setAgent keeps the cache and the bean's agent
 * id in step. The Mc is set from the package and only supplies its id at save time, so setMc must
 * come before save for the link to be written.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractSuiteMainCourante;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.McOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * Classe metier qui definit une suite complementaire d'une main courante.
 */
public class SuiteMainCourante extends AbstractSuiteMainCourante {

	private Agent m_agent;
	private Mc m_mc;

	protected SuiteMainCourante(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public Date getDateFait() {
		return getBean().getDateFait();
	}

	public void setDateFait(Date dateFait) {
		getBean().setDateFait(dateFait);
	}

	public String getExposeFait() {
		return getBean().getExposeFait();
	}

	public void setExposeFait(String exposeFait) {
		getBean().setExposeFait(exposeFait);
	}

	public String getSuiteDonnee() {
		return getBean().getSuiteDonnee();
	}

	public void setSuiteDonnee(String suiteDonnee) {
		getBean().setSuiteDonnee(suiteDonnee);
	}

	public Date getHoroDateModification() {
		return getBean().getHoroDateModification();
	}

	/**
	 * Agent ayant saisi la suite, charge a la premiere demande.
	 */
	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
		if (m_agent == null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgent());
			// If the OID rejects the agent id, m_agent stays null, so the lookup runs again on
			// every later call.
			if (oid.isValid()) {
				m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
			}
		}
		return m_agent;
	}

	public void setAgent(Agent agent) {
		m_agent = agent;
		if (m_agent != null) {
			AgentOID oid = (AgentOID) m_agent.getOID();
			getBean().setIdAgent(oid.getIdAgent());
		} else {
			getBean().setIdAgent(null);
		}
	}

	/**
	 * package visibility
	 */
	void setMc(Mc mc) {
		m_mc = mc;
	}

	/**
	 * package visibility : la suite est enregistree avec sa main courante.
	 */
	void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		// Without an Mc, the bean keeps whatever Mc id it already had.
		if (m_mc != null) {
			McOID oid = (McOID) m_mc.getOID();
			getBean().setIdMc(oid.getIdMc());
		}
		// A failure in the save processors is only logged, and the bean is still saved below.
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}
}
