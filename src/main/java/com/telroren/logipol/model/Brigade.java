package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractBrigade;
import com.telroren.logipol.model.accessor.EquipageAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.PosteOID;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * L'objet Brigade permet d'acceder à la table « Brigade »
 * 
 */
public class Brigade extends AbstractBrigade {
	private SmartList m_lstEquipage;
	private Map m_equipageInfoMap = new HashMap();
	private Poste m_poste;
	private HistoriqueChefBrigadeContainer m_historiqueChefBrigadeContainer;

	protected Brigade(IContext context) {
		super(context);
	}

	/**
	 * Méthode permettant d'obtenir l'historique des chefs de brigades de la
	 * brigade
	 */
	public HistoriqueChefBrigadeContainer getHistoriqueChefBrigade()
			throws DataAccessException, UnauthorizedOperationException {
		// Built lazily and kept for the life of this object, so changes made through the container
		// stay pending until save() persists them.
		if (m_historiqueChefBrigadeContainer == null) {
			m_historiqueChefBrigadeContainer = new HistoriqueChefBrigadeContainer(
					this, getContext());
		}
		return m_historiqueChefBrigadeContainer;
	}

	/**
	 * Methode permettant d'obtenir le chef de brigade à une date précise.
	 */
	public Agent getChefDeBrigadeAt(Date date) throws DataAccessException,
			UnauthorizedOperationException {
		return getHistoriqueChefBrigade().getChefBrigadeAt(date);
	}

	/**
	 * Methode permettant d'acceder à l'objet Poste associe
	 */
	public Poste getPoste() throws DataAccessException,
			UnauthorizedOperationException {
		// The Poste is loaded once and cached; when the bean's poste id gives an invalid OID
		// nothing is cached, so null is returned and the lookup is retried on the next call.
		if (m_poste == null) {
			PosteOID oid = new PosteOID();
			oid.setIdPoste(getBean().getIdPoste());

			if (oid.isValid()) {
				m_poste = ((BusinessObjectManager) getContext().get(
						BusinessObjectManager.class)).getPosteAccessor().get(
						oid);
			}
		}
		return m_poste;
	}

	/**
	 * Methode permettant de définir l'objet poste associe.
	 */
	public void setPoste(Poste poste) {
		this.m_poste = poste;
		// The poste must be non-null and already have an OID, since its id is copied into the bean
		// here.
		PosteOID oid = (PosteOID) m_poste.getOID();
		getBean().setIdPoste(oid.getIdPoste());		
	}

	/**
	 * Methode permettant d'obtenir la valeur du nom de la brigade
	 */
	public String getNom() {
		return getBean().getNom();
	}

	/**
	 * Methode permettant de définir la valeur du nom de la brigade
	 */
	public void setNom(String str) {
		getBean().setNom(str);
	}

	/**
	 * Methode permettant d'obtenir un objet <code>List</code> d'objet
	 * <code>Equipage<code/>
	 * 
	 * @throws DataAccessException
	 */
	public List getListEquipage() throws DataAccessException,
			UnauthorizedOperationException {
		// Callers get a read-only view; additions and removals must go through addEquipage and
		// removeEquipage so the SmartList can track them for save().
		return Collections.unmodifiableList(listEquipage());
	}

	protected List listEquipage() throws DataAccessException,
			UnauthorizedOperationException {
		if (m_lstEquipage == null) {
			// A brigade with no OID has not been stored yet, so it starts with an empty list
			// instead of querying the database.
			if (getBean().getOID() == null) {
				m_lstEquipage = new SmartList();
			} else {
				EquipageAccessor equipageAccessor = ((BusinessObjectManager) getContext()
						.get(BusinessObjectManager.class)).getEquipageAccessor();
				m_lstEquipage = new SmartList(equipageAccessor
						.getByBrigade((BrigadeOID) getBean().getOID()));
			}
		}

		return m_lstEquipage;
	}

	/**
	 * Methode permettant d'ajouter un objet dans la collection
	 * <code>Equipage<code/>
	 */
	public void addEquipage(Equipage o) throws DataAccessException,
			UnauthorizedOperationException {
		List l = listEquipage();
		// The back-reference is set before the equipage enters the list, so a later save of the
		// equipage carries this brigade.
		o.setBrigade(this);
		l.add(o);
	}

	/**
	 * Methode permettant d'enlever un objet dans la collection
	 * <code>Equipage<code/>
	 */
	public void removeEquipage(Equipage o, Date dateSuppression) throws DataAccessException,
			UnauthorizedOperationException {
		// The removal date is kept per equipage because the SmartList only records which items
		// were removed; save() reads the date back when deleting them.
		listEquipage().remove(o);
		m_equipageInfoMap.put(o, dateSuppression);
	}

	/**
	 * Methode permettant de connaitre l'actif
	 */
	public boolean getActif() {
		return getBean().getActif();
	}

	/**
	 * Methode permettant de sauvegarder le bean ainsi que les collections
	 * composites
	 * 
	 * @throws BrigadeInvalidStateException
	 */
	public void save() throws DataAccessException,
			BrigadeInvalidStateException, UnauthorizedOperationException {
		// Processor failures are only logged, so the bean and its collections are still saved even
		// if a processor fails.
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la sauvegarde",e);
		}

		// Any modified bean is forced back to active, so saving a logically deleted brigade
		// reactivates it.
		if (getBean().isModified()) {
			getBean().setActif(true);
			getBeanAccessor().save(getBean());
		}

		// The history is saved only if it was loaded, since an unloaded container cannot hold
		// pending changes.
		if (m_historiqueChefBrigadeContainer != null)
			m_historiqueChefBrigadeContainer.save();

		if (m_lstEquipage != null) {			
			List<Equipage> modified = m_lstEquipage.getContents();
			// Every equipage in the list is saved, whether or not it changed; the first invalid
			// one stops the loop and is rethrown as a brigade error, leaving the remaining
			// equipages unsaved.
			for (int i = 0; i < modified.size(); i++) {
				Equipage equipage = modified.get(i);
				try {
					equipage.save();
				} catch (EquipageInvalidStateException e) {
					throw new BrigadeInvalidStateException(e);
				}
			}

			// Suppression des equipages
			List<Equipage> lst = m_lstEquipage.getRemoved();
			for (int i = 0; i < lst.size(); i++) {
				Equipage o = lst.get(i);
				try {
					o.delete((Date)m_equipageInfoMap.get(o));
				} catch (EquipageInvalidStateException e) {
					throw new BrigadeInvalidStateException(e);
				}
			}
			
			// The removal dates are dropped only after every removed equipage was deleted; an
			// exception above leaves them in place for another attempt.
			m_equipageInfoMap.clear();			
		}

	}

	/**
	 * Méthode permettant de supprimer logiquement la brigade
	 */
	public void delete(Date dateActivation)
			throws DataAccessException, BrigadeInvalidStateException,
			UnauthorizedOperationException {
		checkSaveAuthorization();
		
		try {
			// Each current equipage is deleted with the brigade's deletion date.
			Iterator i = getListEquipage().iterator();
			while(i.hasNext()){
				Equipage e = (Equipage) i.next();
				e.delete(dateActivation);
			}
		} catch (EquipageInvalidStateException e) {
			throw new BrigadeInvalidStateException(e);
		}

		// Removed equipages with no recorded removal date fall back to the brigade's deletion
		// date.
		List<Equipage> lst = m_lstEquipage.getRemoved();
		for (int i = 0; i < lst.size(); i++) {
			Equipage o = lst.get(i);
			try {
				Date dt = (Date)m_equipageInfoMap.get(o);
				o.delete(dt != null ? dt : dateActivation);
			} catch (EquipageInvalidStateException e) {
				throw new BrigadeInvalidStateException(e);
			}
		}
		
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la supression",e);
		}
		
		// Deletion is logical: the row is kept and only marked inactive.
		getBean().setActif(false);
		getBeanAccessor().save(getBean());

		// Mise à jour de l'historique des brigades pour chaque agent
		BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class) ;
		// Every agent is loaded and has its brigade history updated and saved, so this costs one
		// save per agent.
		List lstAgents = businessObjectManager.getAgentAccessor().get();
		for (int i = 0; i < lstAgents.size(); i++) {
			Agent a = (Agent)lstAgents.get(i);
			HistoriqueAgentBrigadeContainer h = a.getAgentBrigadeHistorique();
			h.brigadeRemoved(this, dateActivation);
			h.save();
		}
	}

	/**
	 * Comparateur de brigades.
	 * 
	 * Comparaison alphabétique sur le nom de la brigade.
	 * 
	 * @see Comparator#compare(Object, Object)
	 */
	public static class NomComparator implements Comparator {
		public int compare(Object obj1, Object obj2) {
			Brigade brigade1 = (Brigade) obj1;
			Brigade brigade2 = (Brigade) obj2;

			// Null brigades sort before non-null ones. A brigade whose name is null still throws a
			// NullPointerException.
			if (brigade1 == null && brigade2 == null) {
				return 0;
			} else if (brigade1 == null) {
				return -1;
			} else if (brigade2 == null) {
				return 1;
			} else {
				return brigade1.getNom().compareTo(brigade2.getNom());
			}
		}
	} // NomComparator
}
