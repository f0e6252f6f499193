/*
 * Domain object for a crew that belongs to a brigade, with a name, an active flag and a history of
 * crew chiefs. The brigade is cached and resolved lazily from the bean's brigade id. The chief
 * history is a container created on first access and saved with the crew. save writes the bean
 * only when it has been modified. delete(fin) deactivates the crew, then asks every agent's crew
 * history to record the crew's removal at the given date.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractEquipage;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class Equipage extends AbstractEquipage {

	private Brigade m_brigade;
	/**
	 * Created lazily by getHistoriqueChefEquipage; save writes it only if that method has been
	 * called.
	 */
	private HistoriqueChefEquipageContainer m_historiqueChefEquipageContainer;

	/**
	 * Constructeur
	 */
	protected Equipage(IContext a_context) {
		super(a_context);
	}

	protected void initObject() {
	}

	public HistoriqueChefEquipageContainer getHistoriqueChefEquipage()
			throws DataAccessException, UnauthorizedOperationException {
		if (m_historiqueChefEquipageContainer == null) {
			m_historiqueChefEquipageContainer = new HistoriqueChefEquipageContainer(
					this, getContext());
		}
		return m_historiqueChefEquipageContainer;
	}

	public List getListAgentAt(Date date) throws DataAccessException,
			UnauthorizedOperationException {
		EquipageOID oid = (EquipageOID) getOID();
		// An unsaved crew has no OID, so no agent can be linked to it and an empty list is
		// returned.
		if (oid != null) {
			return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
					.getHistoriqueAgentAccessor()
					.getAgentsByEquipageAndDate(oid, date.getTime());
		} else {
			return new ArrayList<Agent>();
		}
	}

	public Agent getChefDeEquipageAt(Date date) throws DataAccessException,
			UnauthorizedOperationException {
		return getHistoriqueChefEquipage().getChefEquipageAt(date);
	}

	public void setNom(String a_nomEquipage) {
		getBean().setNom(a_nomEquipage);
	}

	public String getNom() {
		return getBean().getNom();
	}

	/**
	 * Package-private; the brigade must already have an OID because its id is copied into the bean
	 * at once.
	 */
	void setBrigade(Brigade a_brigade) {
		this.m_brigade = a_brigade;
		BrigadeOID idBrigade = (BrigadeOID) this.m_brigade.getOID();
		getBean().setIdBrigade(idBrigade.getIdBrigade());

	}

	public Brigade getBrigade() throws DataAccessException,
			UnauthorizedOperationException {

		// A crew without a brigade id never triggers a lookup and returns null.
		if (m_brigade == null && getBean().getIdBrigade() != null) {
			BrigadeOID oid = new BrigadeOID();
			oid.setIdBrigade(getBean().getIdBrigade());
			m_brigade = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
					.getBrigadeAccessor().get(oid);
		}
		return m_brigade;
	}

	public void save() throws DataAccessException,
			EquipageInvalidStateException, UnauthorizedOperationException {

		checkSaveAuthorization();

		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde",e);
		}

		// An unmodified bean is not written, so the active flag is set only when something
		// changed.
		if (getBean().isModified()) {
			getBean().setActif(true);

			getBeanAccessor().save(getBean());
		}
		// The chief history is saved even when the crew bean itself was unchanged.
		if (m_historiqueChefEquipageContainer != null) {
			m_historiqueChefEquipageContainer.save();
		}
	}

	public void delete(Date fin) throws DataAccessException,
			EquipageInvalidStateException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression",e);
		}
		// A soft delete: the row stays in storage with its active flag cleared.
		getBean().setActif(false);

		getBeanAccessor().save(getBean());

		// Loads all agents, not only this crew's members; each history's equipageRemoved decides
		// what the removal means for that agent, and each history is saved one by one.
		List list = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
				.getAgentAccessor().get();

		for (int i = 0; i < list.size(); i++) {
			Agent agent = (Agent) list.get(i);

			HistoriqueAgentEquipageContainer historique = agent
					.getAgentEquipageHistorique();
			historique.equipageRemoved(this, fin);
			historique.save();
		}
	}

	public boolean getActif() {
		return getBean().getActif();
	}

	/**
	 * Sorts crews by name with nulls first; for example crews named "B" and "A" compare as "A"
	 * before "B", and a null crew sorts before both.
	 */
	public static class NomComparator implements Comparator {

		public int compare(Object arg0, Object arg1) {
			Equipage e1 = (Equipage) arg0;
			Equipage e2 = (Equipage) arg1;

			if (e1 == null && e2 == null) {
				return 0;
			}
			if (e1 == null) {
				return -1;
			}
			if (e2 == null) {
				return 1;
			}
			// Uses the String's natural case-sensitive order; a crew whose name is null makes this
			// call throw.
			return e1.getNom().compareTo(e2.getNom());

		}

	}
}
