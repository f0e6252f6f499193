/*
 * Exposes the telephone-call (appel) operations on top of the business object manager held in the
 * inherited context: creating and saving calls, and listing streets, villes, agents and fact
 * natures. initialize registers a context listener that turns a change of the "currentVille" key
 * into an EVENT_VILLE_CHANGED event for the registered IAppelChangeListeners, and dispose removes
 * it, so initialize must run before dispose. The manager, current agent and current ville are read
 * from the context on each call, so they follow whatever the context holds at that moment.
 * Data-access failures are rethrown as AppelException, while several methods let
 * UnauthorizedOperationException through as declared.
 */
package com.telroren.logipol.module.appel;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextChangeEvent;
import com.telroren.logipol.core.context.IContextChangeListener;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.AppelTelephoniqueAccessor;
import com.telroren.logipol.model.accessor.RegistreMcAccessor;
import com.telroren.logipol.model.oid.RegistreMcOID;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ModuleAppel extends DefaultModule implements IModule,
		IContextualizable, IInitializable, IDisposable {

	protected static final String MODULE_ID = "Appel";

	/**
	 * A Vector, and fireContextChangeEvent also locks it while iterating, so add and remove calls
	 * from other threads wait until a dispatch ends.
	 */
	protected List m_listeners = new Vector();
	/**
	 * Kept so that dispose can remove the same listener instance that initialize added.
	 */
	protected IContextChangeListener m_contextChangeListener;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.util.IDisposable#dispose()
	 */
	public void dispose() {

		// Calling dispose before initialize passes a null listener, since the field is only set in
		// initialize.
		m_context.removeContextChangeListener(m_contextChangeListener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
	 */
	public void initialize(Map context) {

		m_contextChangeListener = new IContextChangeListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.telroren.logipol.core.context.IContextChangeListener#contextChange(com
			 * .telroren.logipol.core.context.ContextChangeEvent)
			 */
			public void contextChange(ContextChangeEvent event) {

				Object key = event.getKey();
				// A key that is not a String, such as the Class key getBOManager uses, fails the
				// instanceof test and is ignored; only the exact key "currentVille" fires an
				// event.
				if (key instanceof String && ((String) key).equals("currentVille")) {
					fireContextChangeEvent(AppelChangeEvent.EVENT_VILLE_CHANGED);
				}
			}
		};

		m_context.addContextChangeListener(m_contextChangeListener);
	}

	public AppelTelephoniqueAccessor getAccessor(){
		// Fetched from the manager on each call, not cached.
		return getBOManager().getAppelTelephoniqueAccessor();
	}


	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.module.IModule#getModuleID()
	 */
	public String getModuleID() {

		return MODULE_ID;
	}

	/**
	 * Ajoute le listener à la liste des listeners.
	 * 
	 * @param listener
	 *          le listener à ajouter
	 */
	public void addAppelChangeListener(IAppelChangeListener listener) {

		// There is no duplicate check, so a listener added twice is notified twice per event.
		m_listeners.add(listener);
	}

	/**
	 * Supprime le listener de la liste des listeners.
	 * 
	 * @param listener
	 *          le listener à supprimer
	 */
	public void removeAppelChangeListener(IAppelChangeListener listener) {

		// Vector.remove(Object) removes only the first occurrence, so a listener added twice stays
		// registered once.
		m_listeners.remove(listener);
	}

	/**
	 * Notifies each registered IAppelChangeListener in registration order, passing one shared
	 * event whose source is this module.
	 */
	protected void fireContextChangeEvent(int eventType) {

		AppelChangeEvent event = new AppelChangeEvent(this, eventType);
		// Holding the Vector's monitor for the whole loop keeps other threads from changing the
		// list mid-dispatch; an exception thrown by a listener ends the loop, and the remaining
		// listeners are not notified.
		synchronized (m_listeners) {
			for (int m = 0; m < m_listeners.size(); m++) {
				IAppelChangeListener li = (IAppelChangeListener) m_listeners.get(m);
				li.appelChange(event);
			}
		}
	}

	protected BusinessObjectManager getBOManager() {

		// The manager is stored in the context under its Class object as the key, not under a
		// string.
		return (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
	}

	/**
	 * Returns a new call prefilled with the context's current agent; it is not saved here.
	 */
	public AppelTelephonique createAppel() throws AppelException{

		AppelTelephonique appel = getBOManager().createAppelTelephonique();
		appel.setAgent(getAgent());
		return appel;		
	}
	
	public void saveAppel(AppelTelephonique appel) throws AppelException {

		try {
			// code de journalisation : 11 = modification, 10 = création
			long code = 11L;
			String message = "enregistrée";

			// A null identifier marks a call that has never been saved, so it is logged as a
			// creation (code 10) instead of a modification (code 11).
			if (appel.getIdentifiant() == null) {
				code = 10L;
				message = "créée";
			}

			// Saving comes before journalizing so that the logged message carries the identifier
			// the call has after saving.
			appel.save();

			// For example, an already saved call with identifier 42 is logged with code 11 and the
			// message "Appel 42 enregistrée".
			journalize(code, "Appel " + appel.getIdentifiant() + " " + message);

		} catch (DataAccessException e) {
			throw new AppelException(
					"Erreur lors de la sauvegarde de l'appel téléphonique", e);
		} catch (UnauthorizedOperationException e) {
			throw new AppelException(
					"Erreur lors de la sauvegarde de l'appel téléphonique", e);
		} catch (LoggerException e) {
			//Ne rien faire		
		}

	}

	/**
	 * Créé un appelTel
	 * 
	 * @param dateAppel
	 * @param objetAppel
	 * @param rue
	 * @param agent
	 * @param nom
	 * @param prenom
	 * @param numVoie
	 * @param libelleRue
	 * @param ville
	 * @param codePostal
	 * @param telephone
	 * @param description
	 * @param suiteDonnee
	 * @throws AppelException
	 * @throws UnauthorizedOperationException
	 */
	public AppelTelephonique createAppel(Date dateAppel, String objetAppel,
			Rue rue, Agent agent, String nom ,String prenom, String numVoie, String libelleRue,
			String ville, String codePostal, String telephone,  String description, String suiteDonnee
			) throws AppelException,
			UnauthorizedOperationException {

		// Unlike the no-argument createAppel, this takes the agent from the parameter instead of
		// the context and saves the call at once.
		AppelTelephonique appelTelephonique = getBOManager()
				.createAppelTelephonique();

		// If the manager returns null, nothing is set or saved and null is returned to the caller.
		if (appelTelephonique != null) {
			appelTelephonique.setDateAppel(dateAppel);
			appelTelephonique.setObjetAppel(objetAppel);
			appelTelephonique.setRue(rue);
			appelTelephonique.setAgent(agent);
			
			appelTelephonique.setNom(nom);
			appelTelephonique.setPrenom(prenom);
			appelTelephonique.setNumVoie(numVoie);
			appelTelephonique.setLibelleRue(libelleRue);
			// The ville parameter is a plain string stored as the commune, apart from the Rue
			// object set above.
			appelTelephonique.setCommune(ville);
			appelTelephonique.setCodePostal(codePostal);
			appelTelephonique.setTelephone(telephone);
			
			appelTelephonique.setDescription(description);
			appelTelephonique.setSuiteDonnee(suiteDonnee);

			try {
				// Only DataAccessException is wrapped here; an UnauthorizedOperationException is
				// left to propagate, as the method declares.
				appelTelephonique.save();
			} catch (DataAccessException e) {
				throw new AppelException(
						"Erreur lors de la création de l'appel entrant.", e);
			}
			return appelTelephonique;
		} else {
			return null;
		}
	}
	/**
	 * GetListAllRues
	 * 
	 * @return Liste RUE
	 * @throws AppelException
	 * @throws UnauthorizedOperationException
	 */	
	
	public List getListAllRues()
			throws AppelException, UnauthorizedOperationException {

		try {
			// Returns every street from the accessor, unlike getListRues, which is limited to the
			// current ville.
			return getBOManager().getRueAccessor().get();
		} catch (DataAccessException e) {
			throw new AppelException(e);
		}
	}
	
	
	/**
	 * GetVille
	 * 
	 * @return Ville
	 * @throws AppelException
	 * @throws UnauthorizedOperationException
	 */
	public Ville getVille() throws AppelException,
			UnauthorizedOperationException {

		// Read from the same "currentVille" context key whose changes initialize forwards as
		// events.
		Ville ville = (Ville) m_context.get("currentVille");
		if (ville == null) {
			// Falls back to the first active ville; if that list is empty, List.get(0) throws
			// IndexOutOfBoundsException.
			ville = (Ville) getListVilles().get(0);
		}
		return ville;
	}

	/**
	 * GetAgent
	 * 
	 * @return Agent
	 */
	public Agent getAgent() {

		return (Agent) m_context.get("currentAgent");
	}

	/**
	 * GetListRues
	 * 
	 * @return Liste RUE
	 * @throws UnauthorizedOperationException
	 */
	public List getListRues() throws AppelException,
			UnauthorizedOperationException {

		try {
			// Streets of the current ville, or of its fallback, so the result follows whatever
			// "currentVille" holds at call time.
			return getVille().getRue();
		} catch (DataAccessException e) {
			throw new AppelException(e);
		}
	}

	/**
	 * GetListVilles
	 * 
	 * @return Liste VILLE
	 * @throws UnauthorizedOperationException
	 */
	public List getListVilles() throws AppelException,
			UnauthorizedOperationException {

		try {
			// The order of this list decides which ville getVille falls back to, because it takes
			// element 0.
			return getBOManager().getVilleAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new AppelException(e);
		}
	}

	/**
	 * GetListAgents
	 * 
	 * @return Liste AGENT
	 * @throws UnauthorizedOperationException
	 */
	public List getListAgents() throws AppelException,
			UnauthorizedOperationException {

		try {
			return getBOManager().getAgentAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new AppelException(e);
		}
	}

	public List getListNatureFaits() throws AppelException {

		try {
			// Fact natures are scoped to a registre looked up by a fixed OID; data-access and
			// authorization failures are both wrapped with the same message.
			RegistreMcAccessor rmca = getBOManager().getRegistreMcAccessor();
			RegistreMcOID rOid = new RegistreMcOID();
			rOid.setIdRegistreMc("_DEFAULT_MC_");

			RegistreMc registre = rmca.get(rOid);
			return getBOManager().getNatureFaitsAccessor().getIfActif(registre,
					true);
		} catch (DataAccessException e) {
			throw new AppelException(
					"Erreur lors de la récupération de la liste des natures de faits",
					e);
		} catch (UnauthorizedOperationException e) {
			throw new AppelException(
					"Erreur lors de la récupération de la liste des natures de faits",
					e);
		}
	}

}
