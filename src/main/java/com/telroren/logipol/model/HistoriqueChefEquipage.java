/*
 * Persistent record of one agent's period as chief of an equipage, wrapping a bean of ids and
 * dates. The agent and the equipage are cached in fields, loaded lazily from the bean ids, and
 * written back as ids only when save runs. The date setters store copies, so later changes to the
 * caller's Date do not alter the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractHistoriqueChefEquipage;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.Date;
import java.util.logging.Level;

public class HistoriqueChefEquipage extends AbstractHistoriqueChefEquipage {

	protected Agent m_agent;
	protected Equipage m_equipage;

	protected HistoriqueChefEquipage(IContext context) {
		super(context);
	}
	
	protected void initObject() {
	}
	
	public Date getDateDebut() {
		return getBean().getDateDebut();
	}

	public Date getDateFin() {
		return getBean().getDateFin();
	}

	/**
	 * The date must be non-null, because unlike setDateFin this setter has no null branch.
	 */
	void setDateDebut(Date date) {
		getBean().setDateDebut((Date) date.clone());
	}

	void setDateFin(Date date) {
		if (date != null) {
			getBean().setDateFin((Date) date.clone());
		} else {
			// A null end marks the period as still open, and the container lookups treat it that
			// way.
			getBean().setDateFin(null);
		}
	}

	public Date getHoroDateCreation() {
		return getBean().getHoroDateCreation();
	}

	public Date getHoroDateModification() {
		return getBean().getHoroDateModification();
	}

	public Agent getAgent() throws UnauthorizedOperationException, DataAccessException {
		if (m_agent == null) {
		    AgentOID ido = new AgentOID();
		    ido.setIdAgent(getBean().getIdAgent());
			if (ido.isValid()) {
				BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
						BusinessObjectManager.class);
				m_agent = bom.getAgentAccessor().get(ido);
			}
		}
		return m_agent;
	}

	/**
	 * Only updates the cache; the bean's agent id changes at the next save.
	 */
	public void setAgent(Agent agent) {
		m_agent = agent;
	}

	public Equipage getEquipage() throws UnauthorizedOperationException, DataAccessException {
		if (m_equipage == null) {
		    EquipageOID ido = new EquipageOID();
		    ido.setIdEquipage(getBean().getIdEquipage());
			if (ido.isValid()) {
				BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
						BusinessObjectManager.class);
				m_equipage = bom.getEquipageAccessor().get(ido);
			}
		}
		return m_equipage;
	}

	public void setEquipage(Equipage equipage) {
		m_equipage = equipage;
	}

	void save() throws UnauthorizedOperationException, DataAccessException {
		checkSaveAuthorization();
		// A cached agent or equipage overrides the id already in the bean; if neither was loaded
		// or set, the bean keeps its stored ids.
		if (m_agent != null) {
			AgentOID ido = (AgentOID) m_agent.getOID();
			getBean().setIdAgent(ido.getIdAgent());
		}
		if (m_equipage != null) {
			EquipageOID ido = (EquipageOID) m_equipage.getOID();
			getBean().setIdEquipage(ido.getIdEquipage());
		}

		// Processor errors are only logged, so the bean is still persisted.
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la sauvegarde", e);
		}

		getBeanAccessor().save(getBean());
	}

	void delete() throws UnauthorizedOperationException, DataAccessException {
		checkSaveAuthorization();
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la supression", e);
		}

		// Records without an OID only run the delete processors.
		if (getOID() != null) {
			getBeanAccessor().delete(getBean());
		}
	}
}
