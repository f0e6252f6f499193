/*
 * Module facade for doleance data: it fetches the BusinessObjectManager from the shared context,
 * delegates reads to its accessors and creations to its factory methods, and rethrows each
 * DataAccessException or LoggerException as a DoleanceException. Reference data for transmission
 * places, services and persons, mediation places and mediators is created, updated and deleted
 * here. Each such change is saved and then journalized with a numeric code and a French message. A
 * default country and two origins are looked up lazily and cached in fields. Separately, it opens
 * a SOAP connection to a remote doleance service configured from system parameters and imports its
 * records as local WebDoleances.
 */
package com.telroren.logipol.module.doleance;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceDossier;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.DoleanceLieuMediation;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.DoleanceMediation;
import com.telroren.logipol.model.DoleancePersonneTransmission;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.model.Mediateur;
import com.telroren.logipol.model.OrigineDoleance;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.QualiteDoleance;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.WebDoleances;
import com.telroren.logipol.model.accessor.DoleanceAccessor;
import com.telroren.logipol.util.swing.SwingListProvider;
import com.telroren.logipol.ws.doleance.ServicesSoapBindingStub;
import com.telroren.logipol.ws.doleance.WebDoleance;
import com.telroren.logipol.ws.doleance.WsDoleance;
import com.telroren.logipol.ws.doleance.WsDoleanceServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

/**
 * Apart from the cached lookups below, nothing is kept between calls: the manager, the current
 * agent and the current ville are read from m_context on every use.
 */
public class ModuleDoleance extends DefaultModule implements IContextualizable, IInitializable {

	/**
	 * Cached result of getDefaultPays; nothing in this class resets it, so a later change of the
	 * default country in the data is not seen by this instance.
	 */
	protected Pays m_defaultPays;
	/**
	 * Caches for getDefaultOrigine and getWebOrigine; each stays null while no matching origin
	 * exists, so the origin list is fetched again on every call until one is found.
	 */
	protected OrigineDoleance m_defaultOrigine, m_webOrigine;
	
	/**
	 * Identifier returned by getModuleID.
	 */
	protected static final String MODULE_ID = "Doleance";

	/* (non-Javadoc)
	 * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
	 */
	public void initialize(Map parameters) {		
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.core.module.DefaultModule#getModuleID()
	 */
	public String getModuleID() {
		return MODULE_ID;
	}
	
	/**
	 * The manager is looked up in the context by its Class object rather than by a string key; the
	 * Class is resolved once through classForName and kept in the static field
	 * businessObjectManagerClass.
	 */
	public BusinessObjectManager getBOManager() {
		Object object = null;
		// The conditional assignment fills the static cache on first use, and the stored Class is
		// used directly afterwards; a missing class surfaces as NoClassDefFoundError, not as a
		// checked exception.
		return (BusinessObjectManager) m_context.get(businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass);
	}
	
	public DoleanceAccessor getAccessor() {
		BusinessObjectManager boManager = getBOManager();
		return boManager.getDoleanceAccessor();
	}
	
	/**
	 * Holt den aktuellen Agent aus dem Context.
	 * 
	 * @return aktueller Agent
	 */
	public Agent getCurrentAgent() {
		// Context key "currentAgent"; createDoleanceDossier uses this value to stamp new dossiers.
		return (Agent) m_context.get("currentAgent");
	}
	
	/**
	 * getIfActif(true) is the same filter used for villes, transmission places, mediation places
	 * and mediators; pays and origins are read with get() and no filter.
	 */
	public List getListAgents() throws DoleanceException, UnauthorizedOperationException {
		try {
			return getBOManager().getAgentAccessor().getIfActif(true);
		}
		
		catch(DataAccessException e) {
			// The access error is kept as the cause; UnauthorizedOperationException is not caught
			// here or in the similar methods below and reaches the caller unchanged.
			throw new DoleanceException(e);
		}
	}

	public List getListVilles() throws DoleanceException, UnauthorizedOperationException {
		try {
			return getBOManager().getVilleAccessor().getIfActif(true);
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	/**
	 * Holt die aktuelle Ville aus dem Context.
	 * 
	 * @return aktuelle Ville
	 */
	public Ville getVille() {
		// Context key "currentVille", which is separate from getListVilles, where the list is
		// queried through an accessor.
		return (Ville) m_context.get("currentVille");
	}
	
	public Doleance createDoleance() throws DoleanceException {
		BusinessObjectManager boManager = getBOManager();
		return boManager.createDoleance();
	}
	
	/**
	 * Holt alle in der Datenbank vorhandenen Países.
	 * 
	 * @return Liste der vorhandenen Länder
	 */
	public List getListPays() throws DoleanceException, UnauthorizedOperationException {		
		try {
			// The full list is returned, not an active-filtered one, and getDefaultPays picks the
			// default from it.
			return getBOManager().getPaysAccessor().get();
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Holt das Standard-Pays.
	 * 
	 * @return Standard-Pays
	 */
	public Pays getDefaultPays() throws DoleanceException, UnauthorizedOperationException {
		// Pays.extractDefault chooses from the full list; if it yields null, the field stays empty
		// and the next call queries again.
		if (m_defaultPays == null) {
			try {
				m_defaultPays = Pays.extractDefault(getListPays());
			}
			
			catch(DoleanceException e) {
				throw new DoleanceException(e);
			}
		}
				
		return m_defaultPays;
	}
	
	/**
	 * Holt alle in der Datenbank vorhandenen OrigineDoleance
	 * 
	 * @return Liste der vorhandenen Origin
	 */
	public List getListOrigine() throws DoleanceException, UnauthorizedOperationException {		
		try {
			return getBOManager().getOrigineDoleanceAccessor().get();
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Holt die Standard-Origine.
	 * 
	 * @return Standard-Origine
	 */
	public OrigineDoleance getDefaultOrigine() throws DoleanceException, UnauthorizedOperationException {
		// The first origin in list order whose isDefault() is true wins, and later ones are
		// ignored; for example, the list [A(default), B(default)] caches A.
		if (m_defaultOrigine == null) {
			try {
				List listOrigine = getListOrigine();
				for(int i=0; i< listOrigine.size(); i++) {
					OrigineDoleance origine = (OrigineDoleance) listOrigine.get(i);
					if (origine.isDefault()) {
						m_defaultOrigine = origine;
						break;
					}
				}
			}
			
			catch(DoleanceException e) {
				throw new DoleanceException(e);
			}
		}
				
		return m_defaultOrigine;
	}
	
	/**
	 * Holt die Web-Origine.
	 * 
	 * @return Web-Origine
	 */
	public OrigineDoleance getWebOrigine() throws DoleanceException, UnauthorizedOperationException {
		// This is the same scan as in getDefaultOrigine, but on isWeb(); the two caches are
		// independent, so one origin that is both default and web fills both.
		if (m_webOrigine == null) {
			try {
				List listOrigine = getListOrigine();
				for(int i=0; i< listOrigine.size(); i++) {
					OrigineDoleance origine = (OrigineDoleance) listOrigine.get(i);
					if (origine.isWeb()) {
						m_webOrigine = origine;
						break;
					}
				}
			}
			
			catch(DoleanceException e) {
				throw new DoleanceException(e);
			}
		}
				
		return m_webOrigine;
	}
	
	/**
	 * Returns the first identity of the doleance, in list order, whose quality reports
	 * isPlaignant(); a null doleance, or one with no such identity, yields null.
	 */
	public DoleanceIdentite getIdentitePlaignant(Doleance doleance) throws DoleanceException, UnauthorizedOperationException {
		try {
			if (doleance != null) {
				List listPlaignant = doleance.getListIdentites();
				for(int i=0; i < listPlaignant.size(); i++) {
					DoleanceIdentite identite = (DoleanceIdentite) listPlaignant.get(i);
					if (identite.getQualiteDoleance().isPlaignant())
						return identite;
				}
				
			}
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		return null;
	}
	
	/**
	 * Holt alle in der Datenbank vorhandenen Identités deren Qualité der Plaignant ist.
	 * 
	 * @return Liste der vorhandenen Plaignant-Identités
	 */
	public List getListIdentitePlaignant() throws DoleanceException, UnauthorizedOperationException {		
		try {
			// Contrast getIdentitePlaignant, which scans the identities of a single doleance in
			// memory.
			return getBOManager().getDoleanceIdentiteAccessor().getListPlaignant();
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Shared by createIdentite and createIdentitePlaignant: it gets a new identity from the
	 * manager with the default country preset, and when no default country exists the country is
	 * left as the factory set it.
	 */
	private DoleanceIdentite createDoleanceIdentite() throws DoleanceException, UnauthorizedOperationException {
		DoleanceIdentite identite = getBOManager().createDoleanceIdentite();
		Pays pays = getDefaultPays();
		if (pays != null)
			identite.setPays(pays);
		
		return identite;
	}
	
	/**
	 * Erzeugt eine neue leere Identite mit der Qualité Plaignant und einem Standard-Pays.
	 * 
	 * @return Plaignant-Identite
	 * @throws DoleanceException
	 */
	public DoleanceIdentite createIdentitePlaignant() throws DoleanceException, UnauthorizedOperationException {
		DoleanceIdentite identite = createDoleanceIdentite();
		try {
			// Qualities come from SwingListProvider, not from the manager; the first one with
			// isPlaignant() is assigned, and if none matches, setQualiteDoleance is never called.
			List listQualitePlaignant = SwingListProvider.getQualitesDoléance();
			for (int j=0; j<listQualitePlaignant.size(); j++) {
				QualiteDoleance qualitePlaignant = (QualiteDoleance) listQualitePlaignant.get(j);
				if (qualitePlaignant.isPlaignant()) {
					identite.setQualiteDoleance(qualitePlaignant);
					break;
				}				
			}	
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		return identite;
	}
	
	/**
	 * Erzeugt einen neuen DoleanceDossier mit dem angegebenen Datum und dem aktuellen Agent.
	 */
	public DoleanceDossier createDoleanceDossier(Date date) throws DoleanceException, UnauthorizedOperationException {
		DoleanceDossier dossier = null;
		
		try {
			dossier = getBOManager().createDoleanceDossier();
			// The creation date comes from the caller, not the clock; the agent is whatever
			// getCurrentAgent finds in the context at this moment.
			dossier.setDateCreation(date);
			dossier.setAgent(getCurrentAgent());
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		return dossier;
	}
	/**
	 * Erzeugt eine neue DoleanceMediation.
	 */
	public DoleanceMediation createDoleanceMediation() throws DoleanceException {
		return getBOManager().createDoleanceMediation();
	}
	
	/**
	 * Erzeugt eine neue leere Identite mit einem Standard-Pays.
	 * 
	 * @return Identite
	 * @throws DoleanceException
	 */
	public DoleanceIdentite createIdentite() throws DoleanceException, UnauthorizedOperationException {
		// Same as the private helper: no quality is assigned, unlike createIdentitePlaignant.
		return createDoleanceIdentite();
	}
	
	/**
	 * Top of the place → service → person chain that the next two methods walk, each level looked
	 * up from the one above.
	 */
	public List getListLieuTransmission() throws DoleanceException, UnauthorizedOperationException {
		try {
			return getBOManager().getDoleanceLieuTransmissionAccessor().getIfActif(true);
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}

	/**
	 * A null place returns Collections.EMPTY_LIST without a query; that list is immutable, so
	 * callers must not add to the result.
	 */
	public List getListServiceTransmission(DoleanceLieuTransmission lieuTransmission) throws DoleanceException, UnauthorizedOperationException {
		try {
			if (lieuTransmission != null)
				return getBOManager().getDoleanceServiceTransmissionAccessor().getByLieuTransmission(true, lieuTransmission);
			
			else
				return Collections.EMPTY_LIST;
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Same null handling as getListServiceTransmission, one level down: persons are looked up by
	 * their service.
	 */
	public List getListPersonneTransmission(DoleanceServiceTransmission serviceTransmission) throws DoleanceException, UnauthorizedOperationException {
		try {
			if (serviceTransmission != null)
				return getBOManager().getDoleancePersonneTransmissionAccessor().getByServiceTransmission(true, serviceTransmission);
			
			else
				return Collections.EMPTY_LIST;
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}

	/**
	 * Create pattern shared by the reference-data methods below: a new object from the factory,
	 * fields set, actif forced to true, save(), then journalize. A LoggerException is rethrown as
	 * DoleanceException after save() has already returned.
	 */
	public DoleanceLieuTransmission createLieuTransmission(String libelle) throws DoleanceException, UnauthorizedOperationException {
		DoleanceLieuTransmission lieuTransmission = null;
		
		try {
			lieuTransmission = getBOManager().createDoleanceLieuTransmission();
			lieuTransmission.setLibelle(libelle);
			lieuTransmission.setActif(true);
			lieuTransmission.save();
			
			// Journal codes per entity: 201/202/203 for transmission places, 301/302/303 for
			// services, 501–503 for mediation places, 601–603 for mediators, 101 for a doleance
			// save, and 701/702 for web doleances.
			journalize(201L, "Le lieu de transmission " + libelle + " est ajouté.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
		return lieuTransmission;
	}   
	
	/**
	 * Update also sets actif to true, so editing an inactive entry makes it active again; the same
	 * holds for every update method below.
	 */
	public void updateLieuTransmission(DoleanceLieuTransmission lieuTransmission, String libelle) throws DoleanceException, UnauthorizedOperationException {
		try {
			lieuTransmission.setLibelle(libelle);
			lieuTransmission.setActif(true);
			lieuTransmission.save();
			
			journalize(202L, "Le lieu de transmission " + libelle + " est modifié.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}

	public void deleteLieuTransmission(DoleanceLieuTransmission lieuTransmission) throws DoleanceException, UnauthorizedOperationException {
		try {
			// delete() runs before journalize, so a failed delete writes no journal entry; the
			// message then reads the label from the same object.
			lieuTransmission.delete();
			journalize(203L, "Le lieu de transmission " + lieuTransmission.getLibelle() + " est effacé.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * The new service is linked to the given place before save(); the place itself is not saved
	 * here.
	 */
	public DoleanceServiceTransmission createServiceTransmission(DoleanceLieuTransmission lieuTransmission, String libelle) throws DoleanceException, UnauthorizedOperationException {
		DoleanceServiceTransmission serviceTransmission = null;
		
		try {
			serviceTransmission = getBOManager().createDoleanceServiceTransmission();
			serviceTransmission.setLieuTransmission(lieuTransmission);
			serviceTransmission.setLibelle(libelle);
			serviceTransmission.setActif(true);
			serviceTransmission.save();
			
			journalize(301L, "Le service de transmission " + libelle + " est ajouté.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
		
		return serviceTransmission;
	}
	
	public void updateServiceTransmission(DoleanceServiceTransmission serviceTransmission, String libelle) throws DoleanceException, UnauthorizedOperationException {
		try {
			serviceTransmission.setLibelle(libelle);
			serviceTransmission.setActif(true);
			serviceTransmission.save();
			
			journalize(302L, "Le service de transmission " + libelle + " est modifié.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	public void deleteServiceTransmission(DoleanceServiceTransmission serviceTransmission) throws DoleanceException, UnauthorizedOperationException {
		try {
			serviceTransmission.delete();
			journalize(303L, "Le service de transmission " + serviceTransmission.getLibelle() + " est effacé.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * The libelle parameter is stored as the person's nomPrenom; the person methods journalize
	 * with codes 301, 302 and 403.
	 */
	public DoleancePersonneTransmission createPersonneTransmission(DoleanceServiceTransmission serviceTransmission, String libelle) throws DoleanceException, UnauthorizedOperationException {
		DoleancePersonneTransmission personneTransmission = null;
		
		try {
			personneTransmission = getBOManager().createDoleancePersonneTransmission();
			personneTransmission.setServiceTransmission(serviceTransmission);
			personneTransmission.setNomPrenom(libelle);
			personneTransmission.setActif(true);
			personneTransmission.save();
			
			journalize(301L, "La personne de transmission " + libelle + " est ajoutée.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
		
		return personneTransmission;
	}
	
	public void updatePersonneTransmission(DoleancePersonneTransmission personneTransmission, String nomPrenom) throws DoleanceException, UnauthorizedOperationException {
		try {
			personneTransmission.setNomPrenom(nomPrenom);
			personneTransmission.setActif(true);
			personneTransmission.save();
			
			journalize(302L, "La personne de transmission " + nomPrenom + " est modifié.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	public void deletePersonneTransmission(DoleancePersonneTransmission personneTransmission) throws DoleanceException, UnauthorizedOperationException {
		try {
			personneTransmission.delete();
			journalize(403L, "La personne de transmission " + personneTransmission.getNomPrenom() + " est effacée.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Mediation places follow the same create pattern, keeping only a libelle and the actif flag
	 * here.
	 */
	public DoleanceLieuMediation createLieuMediation(String libelle) throws DoleanceException, UnauthorizedOperationException {
		DoleanceLieuMediation lieuMediation = null;
		
		try {
			lieuMediation = getBOManager().createDoleanceLieuMediation();
			lieuMediation.setLibelle(libelle);
			lieuMediation.setActif(true);
			lieuMediation.save();
			
			journalize(501L, "Le lieu de médiation " + libelle + " est ajouté.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
		
		return lieuMediation;
	}
	
	public void updateLieuMediation(DoleanceLieuMediation lieuMediation, String libelle) throws DoleanceException, UnauthorizedOperationException {
		try {
			lieuMediation.setLibelle(libelle);
			lieuMediation.setActif(true);
			lieuMediation.save();
			
			journalize(502L, "Le lieu de médiation " + libelle + " est modifié.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	public void deleteLieuMediation(DoleanceLieuMediation lieuMediation) throws DoleanceException, UnauthorizedOperationException {
		try {
			lieuMediation.delete();
			journalize(503L, "Le lieu de médiation " + lieuMediation.getLibelle() + " est effacé.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}

	/**
	 * Mediators are handled like mediation places, with codes 601 to 603.
	 */
	public Mediateur createMediateur(String libelle) throws DoleanceException, UnauthorizedOperationException {
		Mediateur mediateur = null;
		
		try {
			mediateur = getBOManager().createMediateur();
			mediateur.setLibelle(libelle);
			mediateur.setActif(true);
			mediateur.save();
			
			journalize(601L, "Le médiateur " + libelle + " est ajouté.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
		
		return mediateur;
	}
	
	public void updateMediateur(Mediateur mediateur, String libelle) throws DoleanceException, UnauthorizedOperationException {
		try {
			mediateur.setLibelle(libelle);
			mediateur.setActif(true);
			mediateur.save();
			
			journalize(602L, "Le médiateur " + libelle + " est modifié.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	public void deleteMediateur(Mediateur mediateur) throws DoleanceException, UnauthorizedOperationException {
		try {
			mediateur.delete();
			journalize(603L, "Le médiateur " + mediateur.getLibelle() + " est effacé.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Together with getListMediateur, these are the active-filtered lists for the mediation side.
	 */
	public List getListLieuMediation() throws DoleanceException, UnauthorizedOperationException {
		try {
			return getBOManager().getDoleanceLieuMediationAccessor().getIfActif(true);
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	
	public List getListMediateur() throws DoleanceException, UnauthorizedOperationException {
		try {
			return getBOManager().getMediateurAccessor().getIfActif(true);
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * The only save of a Doleance in this class; the journal message is built after save(), from
	 * getIdentifiant().
	 */
	public void saveDoleance(Doleance doleance) throws DoleanceException, UnauthorizedOperationException {
		try {
			doleance.save();
			
			journalize(101L, "La doléance " + doleance.getIdentifiant() + " est enregistrée.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Context key "ws.site", unlike the other web-service settings, which are system parameters.
	 */
	private String getWebServiceSite() {
		return (String) m_context.get("ws.site");
	}
	
	/**
	 * Builds and initializes a SOAP client from the system parameters ws.securise, ws.utilisateur,
	 * ws.pwd and licence.referenceClient, plus the ws.site context entry. Every caught failure,
	 * including UnauthorizedOperationException, is rethrown as DoleanceException with the message
	 * "Connection Web-doleances".
	 */
	public WsDoleance connectWebDoleance() throws DoleanceException {
		try {
			WsDoleanceServiceLocator wsDoleance = new WsDoleanceServiceLocator();
			// With session maintenance on, calls made on the returned port after init share one
			// HTTP session.
			wsDoleance.setMaintainSession(true);
			String http = "http://";
			String securise = getBOManager().getParametreSystemeAccessor().getValue("ws.securise");
			// Only the exact value "1" switches to https; any other value, or a missing parameter,
			// leaves http.
			if (securise != null && securise.equals("1"))
				http = "https://";
			
			String utilisateur = getBOManager().getParametreSystemeAccessor().getValue("ws.utilisateur");
			// A missing user name or password becomes an empty string before it is set on the
			// stub.
			if (utilisateur == null) {
				utilisateur = "";
			}
			
			String pwd = getBOManager().getParametreSystemeAccessor().getValue("ws.pwd");
			if (pwd == null) 
				pwd = "";
			
			// The endpoint is the scheme, then ws.site, then "/services/urn:doleance"; a null site
			// puts the text "null" into the URL.
			String site = http + getWebServiceSite() + "/services/urn:doleance";
			String reference = getBOManager().getParametreSystemeAccessor().getValue("licence.referenceClient");
			// A missing client reference falls back to a fixed default, which is what init
			// receives.
			if (reference == null)
				reference = "G-000001";
			
			WsDoleance wds = wsDoleance.getservices(new URL(site));
			// The port is cast to the generated stub so that credentials can be set; a port of
			// another type throws ClassCastException, which is not caught here.
			ServicesSoapBindingStub stub = (ServicesSoapBindingStub) wds;
			stub.setUsername(utilisateur);
			stub.setPassword(pwd);
			
			// init runs after the credentials are set, so this first remote call already carries
			// them.
			wds.init(reference);
			
			return wds;
		}
		
		catch(MalformedURLException e) {
			throw new DoleanceException("Connection Web-doleances", e);
		}
		
		catch(RemoteException e) {
			throw new DoleanceException("Connection Web-doleances", e);
		}
		
		catch(ServiceException e) {
			throw new DoleanceException("Connection Web-doleances", e);
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException("Connection Web-doleances", e);
		}
		
		catch(UnauthorizedOperationException e) {
			throw new DoleanceException("Connection Web-doleances", e);
		}
	}
	
	/**
	 * Imports one remote record as a local WebDoleances unless one with the same origin id exists;
	 * a repeated import returns the stored object unchanged and writes no journal entry. A new
	 * record copies the remote fields, is marked actif and is saved through saveWebDoleance.
	 */
	public WebDoleances createWebDoleance(WebDoleance wsDoleances) throws DoleanceException, UnauthorizedOperationException {
		try {
			WebDoleances webDoleances = getBOManager().getWebDoleancesAccessor().getByIdOrigine(wsDoleances.getId());
			if (webDoleances == null) {
				webDoleances = getBOManager().createWebDoleances();
				webDoleances.setObjet(wsDoleances.getObjet());
				webDoleances.setDescription(wsDoleances.getDescription());
				// Both remote dates are converted with getTime() before they are stored.
				webDoleances.setDateFait(wsDoleances.getDateFait().getTime());
				webDoleances.setDateSaisie(wsDoleances.getDateSaisie().getTime());
				webDoleances.setNomInternaute(wsDoleances.getNom());
				webDoleances.setPrenomInternaute(wsDoleances.getPrenom());
				webDoleances.setEmailInternaute(wsDoleances.getEmail());
				webDoleances.setTelephoneInternaute(wsDoleances.getTelephone());
				webDoleances.setAdrNumero(wsDoleances.getNumero());
				webDoleances.setAdrVoie(wsDoleances.getVoie());
				webDoleances.setAdrCpmt(wsDoleances.getComplement());
				webDoleances.setAdrCp(wsDoleances.getCodePostal());
				webDoleances.setAdrVille(wsDoleances.getVille());
				webDoleances.setIp(wsDoleances.getIP());
				webDoleances.setAgentWeb(wsDoleances.getAgentWeb());
				// The remote id becomes idOrigine, the key that getByIdOrigine matches on the next
				// import.
				webDoleances.setIdOrigine(wsDoleances.getId());
				webDoleances.setReference(wsDoleances.getReference());
				webDoleances.setActif(true);
				
				saveWebDoleance(webDoleances);
			}
			
			return webDoleances;
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	
	public void saveWebDoleance(WebDoleances webDoleances) throws DoleanceException, UnauthorizedOperationException {
		try {
			webDoleances.save();
			
			journalize(701L, "La doléances-web " + webDoleances.getReference() + " est enregistrée.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Soft delete: the record is kept with actif set to false and saved, not removed, then
	 * journalized with code 702.
	 */
	public void deleteWebDoleance(WebDoleances webDoleances) throws DoleanceException, UnauthorizedOperationException {
		try {
			webDoleances.setActif(false);
			webDoleances.save();
			
			journalize(702L, "La doléances-web " + webDoleances.getReference() + " est supprimée.");
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
		
		catch(LoggerException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Both flags go straight to the accessor's search, which defines what they select.
	 */
	public List getWebDoleanceByCriteria(boolean traite, boolean supprime) throws DoleanceException, UnauthorizedOperationException {
		try {
			return getBOManager().getWebDoleancesAccessor().getSearchByCriteria(traite, supprime);
		}
		
		catch(DataAccessException e) {
			throw new DoleanceException(e);
		}
	}
	
	/**
	 * Filled lazily by getBOManager; being static, it is shared by all instances of this module.
	 */
	static Class businessObjectManagerClass;
	
	/**
	 * Classloading dynamic support.
	 * 
	 * @param className the indicated type name
	 * 
	 * @return the {@link Class} object
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException ex) {
			// NoClassDefFoundError has no constructor that takes a cause, so initCause attaches
			// the ClassNotFoundException; because the error is unchecked, getBOManager can call
			// this inside an expression without a throws clause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
