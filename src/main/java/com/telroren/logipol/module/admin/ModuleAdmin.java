/*
 * Administration operations for one module: listing, creating, editing and deleting reference
 * records through the business-object manager, reading and writing system parameters, and
 * preparing and synchronizing the embedded station database. Many data methods follow one pattern:
 * fetch an accessor or a new object from getBOManager(), set its fields, request a journal entry
 * with journalize, then save or delete, wrapping DataAccessException,
 * UnauthorizedOperationException and LoggerException in AdminException. initialize must run first:
 * it stores the contexts and database settings from the parameter map and registers a listener
 * that turns changes of the "currentVille" key into events for registered IAdminChangeListener
 * objects, and dispose removes that listener. The embedded-station transfers run
 * checkAndUpdateDatabase, build two synchronization contexts and hand them to TransfertHandler.
 * Tariffs are grouped by case in hTarif on first lookup and rebuilt only by reloadListeTarifs.
 */
package com.telroren.logipol.module.admin;

import com.telroren.logipol.core.auth.ILicenseManager;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextChangeEvent;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextChangeListener;
import com.telroren.logipol.core.context.IContextFactory;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.EncoderException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.ILogger;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.core.util.IPropertyProvider;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.IValidator;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.PersistantPropertiesProvider;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CreateException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Destinataires;
import com.telroren.logipol.model.DocumentsHandler;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.Dotation;
import com.telroren.logipol.model.Experts;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.GeocoderConfig;
import com.telroren.logipol.model.HistoriqueChefDePoste;
import com.telroren.logipol.model.IIdentifiantGeneratorExtended;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.NatureVoies;
import com.telroren.logipol.model.Omp;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.ParametreLicence;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.PosteEmbarqueConfiguration;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.model.Race;
import com.telroren.logipol.model.Radar;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.ServiceAgent;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.McAccessor;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.accessor.RueAccessor;
import com.telroren.logipol.model.accessor.SecteurAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RegieOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.logipol.ws.doleance.ServicesSoapBindingStub;
import com.telroren.logipol.ws.doleance.WsDoleance;
import com.telroren.logipol.ws.doleance.WsDoleanceServiceLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

import javax.xml.rpc.ServiceException;

public class ModuleAdmin extends DefaultModule implements IInitializable, IDisposable
{

	protected static final String MODULE_ID = "Admin";

	/**
	 * Listener created in initialize and registered on m_context; the same instance is kept so
	 * that dispose can unregister exactly it.
	 */
	protected IContextChangeListener m_contextChangeListener;
	/**
	 * Registered IAdminChangeListener objects in registration order. fireContextChangeEvent holds
	 * this Vector's monitor while dispatching, and Vector's own add and remove lock the same
	 * monitor, so a registration from another thread waits until the dispatch ends.
	 */
	protected Vector m_listeners = new Vector();

	/**
	 * Contexts read from the initialize map under "app.context.ui", "app.context.data",
	 * "app.context.business" and "app.context.main"; each stays null when its key is absent.
	 * m_contextData supplies the connection validator and both synchronization context factories,
	 * m_contextBusiness the GeocoderConfig.
	 */
	IContext m_contextUI;
	IContext m_contextData;
	IContext m_contextBusiness;
	IContext m_contextRoot;
	/**
	 * Settings read from "database.settings" in initialize and returned unchanged by
	 * getDatabaseSettings; null before initialize runs.
	 */
	IPropertyProvider m_databaseSettings;

	/**
	 * Values of the "pv.gen.documents" system parameter, stored as their decimal string by
	 * setProcedureDocumentGenerationMode; a missing or unparsable stored value is read back as
	 * PROCEDURE_DOCUMENT_GEN_OPEN.
	 */
	public static final int PROCEDURE_DOCUMENT_GEN_ASK = 0;
	public static final int PROCEDURE_DOCUMENT_GEN_REGEN = 1;
	public static final int PROCEDURE_DOCUMENT_GEN_OPEN = 2;

	/**
	 * Values of the "mc.validation" system parameter, written as "0" or "1" by
	 * setMcValidationMode.
	 */
	public static final int MC_VALIDATION_NONE = 0;
	public static final int MC_VALIDATION_ON = 1;

	/**
	 * Values of the "mc.redacteur.canmodify" system parameter, written as "0" or "1" by
	 * setMcAgentRedacteurModificationMode.
	 */
	public static final int MC_AGENT_REDACTEUR_MODIFICATION_ON = 0;
	public static final int MC_AGENT_REDACTEUR_MODIFICATION_OFF = 1;
	
	/**
	 * Context key of the embedded station properties provider; deletePosteEmbarqueConfiguration
	 * also uses the same string as a file name relative to the working directory.
	 */
	private static final String POSTE_EMB_PROPERTIES = "posteEmb.properties";
	/**
	 * File names resolved in the reference directory built by checkAndUpdateDatabase: the
	 * reference database copied when the local one is missing, and the update script read on each
	 * check.
	 */
	private static final String LOGIPOL_EMB_REFERENCE_MDB = "logipolEmbReference.mdb";
	private static final String LOGIPOL_EMB_REFERENCE_TXT = "logipolEmbReference.txt";
	/**
	 * Written in the same directory as the local embedded database; its first line holds the
	 * highest script version already applied.
	 */
	private static final String LOGIPOL_EMB_REFERENCE_CURRENT_TXT = "logipolEmbReferenceCurrent.txt";
	/**
	 * Separates the version prefix from the SQL in each script entry; checkAndUpdateDatabase only
	 * uses its length (3) to skip it, so any change must match the script files.
	 */
	private static final String SQL_EMB_UPDATE_SEPARATOR = "!-!";
	
    /**
     * Tariff cache keyed by the value of getCas; each value is a Vector of TaTarif in the order
     * getListTarifs returned them. Null until initTaTarifs first runs, and set back to null by
     * reloadListeTarifs before rebuilding.
     */
    private Hashtable hTarif;
	

	/**
	 * Registers the listener before reading the map, so the inherited m_context must already be
	 * non-null here or a NullPointerException is thrown; a map value of the wrong type fails its
	 * cast with ClassCastException.
	 */
	public void initialize(Map parameters)
	{
		m_contextChangeListener = new IContextChangeListener()
		{
			public void contextChange(ContextChangeEvent evt)
			{
				Object key = evt.getKey();
				// Only String keys equal to "currentVille" are forwarded; any other change of the
				// module context produces no admin event.
				if(key instanceof String && ((String) key).equals("currentVille"))
				{
					fireContextChangeEvent(AdminChangeEvent.EVENT_VILLE_CHANGED);
				}
			}
		};
		m_context.addContextChangeListener(m_contextChangeListener);

		m_contextUI = (IContext) parameters.get("app.context.ui");
		m_contextData = (IContext) parameters.get("app.context.data");
		m_contextBusiness = (IContext) parameters.get("app.context.business");
		m_contextRoot = (IContext) parameters.get("app.context.main");
		m_databaseSettings = (IPropertyProvider) parameters.get("database.settings");
	}

	public IPropertyProvider getDatabaseSettings()
	{
		return m_databaseSettings;
	}

	IContext getContextData()
	{
		return m_contextData;
	}

	IContext getContextBusiness()
	{
		return m_contextBusiness;
	}

	IContext getContextUI()
	{
		return m_contextUI;
	}

	public String getModuleID()
	{
		return MODULE_ID;
	}

	public void addAppelChangeListener(IAdminChangeListener listener)
	{
		m_listeners.add(listener);
	}

	public void removeAppelChangeListener(IAdminChangeListener listener)
	{
		m_listeners.remove(listener);
	}

	protected void fireContextChangeEvent(int eventType)
	{
		// One event object is shared by all listeners. The loop reads the size on each pass, so a
		// listener added by the same thread during dispatch is also called, and an exception
		// thrown by one listener stops the remaining ones.
		AdminChangeEvent event = new AdminChangeEvent(this, eventType);
		synchronized(m_listeners)
		{
			for(int i = 0; i < m_listeners.size(); i++)
			{
				((IAdminChangeListener) m_listeners.get(i)).adminChange(event);
			}
		}
	}

	public void dispose()
	{
		// Undoes the registration made in initialize; before initialize the field is still null
		// and that null is what gets passed.
		m_context.removeContextChangeListener(m_contextChangeListener);
	}

	// CONFIG=======================================================
	public boolean isConfigMode()
	{
		// An absent "config.mode" entry counts as false; a value that is not a Boolean fails the
		// cast.
		Boolean configMode = (Boolean) m_context.get("config.mode");
		return configMode != null ? configMode.booleanValue() : false;
	}
	// END CONFIG===================================================
	// POSTE EMBARQUE=================================================
	public boolean isPosteEmbarqueMode()
	{
		// An absent "posteEmbarque.mode" entry counts as false, so the embedded mode must be set
		// explicitly in the module context.
		Boolean modePoste = (Boolean) m_context.get("posteEmbarque.mode");
		return modePoste != null ? modePoste.booleanValue() : false;
	}
	// END POSTE EMBARQUE===================================================

	// Secteurs
	public SecteurAccessor getAccessor()
	{
		// Secteur accessor from the business-object manager; getSecteurs reads all secteurs
		// through it.
		return getBOManager().getSecteurAccessor();
	}
	
    // Rues
	public RueAccessor getAccessorRue(){
		return getBOManager().getRueAccessor();
	}

	public List getCategories(RegistreMc registreMC) throws AdminException
	{
		try
		{
			// Returns the unit-of-count list of the given register through the nature-of-facts
			// accessor; both checked exceptions are wrapped unchanged.
			return getBOManager().getNatureFaitsAccessor().getUniteCompteList(registreMC);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}

	}
	
    public List getListService() throws AdminException
	{
		try
		{
			// getActif(true) limits the result to active services.
			return getBOManager().getServiceAccessor().getActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public List getSecteurs() throws AdminException
	{
		try
		{
			// Reads every secteur, with no active filter.
			return getAccessor().get();
		}
		catch(DataAccessException e)
		{			
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public List getRues() throws AdminException
	{
		try
		{
			// Streets of the city currently chosen in the module context. With no city chosen, the
			// shared immutable Collections.EMPTY_LIST is returned, so callers must not add to the
			// result.
			Ville ville = (Ville) m_context.get("currentVille");
			if(ville != null)
			{
				return ville.getRue();
			}
			else
			{
				return Collections.EMPTY_LIST;
			}
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}
	
	/**
	 * The template comes from createRueTemplate; the wrapping messages name the template lookup so
	 * failures can be told apart from the plain street lists.
	 */
	public List getRuesByTemplate(RueAccessor.RueTemplate template) throws AdminException
    {
        try
        {
            return getBOManager().getRueAccessor().getByTemplate(template);
        }
        catch(DataAccessException e)
        {
            throw new AdminException("Erreur lors de la récupération de la liste des rues par modèle", e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException("Erreur lors de la récupération de la liste des rues par modèle", e);
        }
    }

    public RueAccessor.RueTemplate createRueTemplate()
    {
        return getBOManager().getRueAccessor().createRueTemplate();
    }
	
	public List getRues(Ville ville) throws AdminException
	{
		try
		{
			// Same as getRues() for an explicit city; a null city gives the immutable empty list
			// instead of a NullPointerException.
			if (ville != null) {
				return ville.getRue();
			}else {
				return Collections.EMPTY_LIST;
			}
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}
	
	public List getRues(Ville ville, boolean actif) throws AdminException
	{
		try
		{
			if (ville != null) {
				// The actif flag is passed straight to Ville.getRue(boolean).
				return ville.getRue(actif);
			}else {
				return Collections.EMPTY_LIST;
			}
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}
	
	public List getRues(boolean actif) throws AdminException
	{
		try
		{
			// Combines the current-city lookup of getRues() with the actif filter of
			// Ville.getRue(boolean).
			Ville ville = (Ville) m_context.get("currentVille");
			if(ville != null)
			{
				return ville.getRue(actif);
			}
			else
			{
				return Collections.EMPTY_LIST;
			}
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public List getNatureVoies() throws AdminException
	{

		try
		{
			// getIfActif(true) keeps only active street natures.
			return getBOManager().getNatureVoiesAccessor().getIfActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public List getListBanques() throws AdminException
	{
		try
		{
			return getBOManager().getBanqueAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public List getListRegies() throws AdminException
	{
		try
		{
			return getBOManager().getRegieAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public Regie getRegieTA() throws DataAccessException, UnauthorizedOperationException
	{
		// Looks up the régie whose identifier is the fixed string "REGIE_TA"; unlike most getters
		// here, data and authorization exceptions propagate unwrapped to the caller.
		RegieOID regieOID = new RegieOID();
		regieOID.setIdRegie("REGIE_TA");
		return getBOManager().getRegieAccessor().get(regieOID);
	}

	public List getListDepartements() throws AdminException
	{
		try
		{
			return getBOManager().getDepartementAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public Ville getVille()
	{
		// Same lookup as getCurrentVille; null when no city has been chosen.
		return (Ville) m_context.get("currentVille");
	}

	public List getNatureFaits(RegistreMc registreMc, boolean actif, String uniteCompte) throws AdminException
	{
		try
		{
			// The accessor takes the unit of count before the actif flag, the reverse of this
			// method's parameter order.
			return getBOManager().getNatureFaitsAccessor().getByUniteCompteActifDesactif(registreMc, uniteCompte, actif);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}
	
	public Rue createRue(String idRue, Ville ville, String denomination, String libelleStandard, String libelleClair, String observations, Secteur secteur,
			NatureVoies natureVoie, boolean actif) throws AdminException
	{
		// A RueOID with idRue and the new flag is prepared, while the street itself comes from
		// getBOManager().createRue().
		Rue rue = getBOManager().createRue();
		RueOID rueOID = new RueOID();
		rueOID.setIdRue(idRue);
		rueOID.setNew(true);
		rue.setNatureVoies(natureVoie);
		rue.setDenomination(denomination);
		rue.setLibelleStandard(libelleStandard);
		rue.setLibelleClair(libelleClair);
		rue.setObservations(observations);
		rue.setActif(actif);
		try
		{
			rue.setVille(ville);
			rue.setSecteur(secteur);
			// The journal call comes before save, so when save throws, the entry for the creation
			// has already been requested.
			journalize(101L, "Rue '" + rue.getDenomination() + "' créée");
			rue.save();
			return rue;
		}
		catch(DataAccessException e)
		{			
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}
	
    public Rue createRue(Ville ville, String denomination, String libelleStandard, String libelleClair, String observations, Secteur secteur,
            NatureVoies natureVoie, boolean actif) throws AdminException
    {
        // Same steps as the other createRue, without preparing a RueOID from a caller-supplied
        // identifier.
        Rue rue = getBOManager().createRue();
        rue.setNatureVoies(natureVoie);
        rue.setDenomination(denomination);
        rue.setLibelleStandard(libelleStandard);
        rue.setLibelleClair(libelleClair);
        rue.setObservations(observations);
        rue.setActif(actif);
        try
        {
            rue.setVille(ville);
            rue.setSecteur(secteur);
            journalize(101L, "Rue '" + rue.getDenomination() + "' créée");
            rue.save();
            return rue;
        }
        catch(DataAccessException e)
        {            
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }
        catch(LoggerException e)
        {
            throw new AdminException(e);
        }
    }

	public void editRue(Ville ville, Rue rue, String denomination, String libelleStandard, String libelleClair, String observations, Secteur secteur,
			NatureVoies natureVoie, boolean actif) throws AdminException
	{
		// Fields are changed on the passed street before the try, so a failure leaves the object
		// modified in memory but not saved.
		rue.setNatureVoies(natureVoie);
		rue.setDenomination(denomination);
		rue.setLibelleStandard(libelleStandard);
		rue.setLibelleClair(libelleClair);
		rue.setObservations(observations);
		rue.setActif(actif);
		try
		{
			rue.setVille(ville);
			rue.setSecteur(secteur);
			journalize(101L, "Rue '" + rue.getDenomination() + "' modifiée");
			rue.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public void deleteRue(Rue rue) throws AdminException
	{
		// A null street is silently ignored; nothing is journalized or deleted.
		if(rue != null)
		{
			try
			{
				journalize(102L, "Rue '" + rue.getDenomination() + "' effacée");
				rue.delete();
			}
			catch(DataAccessException e)
			{
				throw new AdminException(e);
			}
			catch(UnauthorizedOperationException e)
			{
				throw new AdminException(e);
			}
			catch(LoggerException e)
			{
				throw new AdminException(e);
			}
		}
	}

	public void createSecteur(String libelle) throws AdminException
	{
		// Nothing is returned; callers see the new secteur only by reading the list again with
		// getSecteurs.
		Secteur secteur = getBOManager().createSecteur();
		secteur.setSecteur(libelle);
		try
		{
			journalize(103L, "Secteur '" + libelle + "' créé");
			secteur.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public void editSecteur(Secteur secteur, String libelle) throws AdminException
	{
		secteur.setSecteur(libelle);
		try
		{
			journalize(104L, "Secteur '" + libelle + "' modifié");
			secteur.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public String deleteSecteur(Secteur secteur) throws AdminException
	{
		if(secteur != null)
		{
			try
			{
				// Counts the streets still linked to the secteur. For example, with 3 linked
				// streets nothing is deleted and the message "... 3 rues sont encore associées
				// ..." is returned; with 0 the secteur is journalized, deleted and null is
				// returned. A null secteur also returns null.
				int nbAssocie = getBOManager().getRueAccessor().getNbBySecteur((SecteurOID) secteur.getOID());
				if(nbAssocie <= 0)
				{
					journalize(105L, "Secteur '" + secteur.getSecteur() + "' supprimé");
					secteur.delete();
					return null;
				}
				else
				{
					return "Impossible de supprimer le secteur, " + nbAssocie + " rues sont encore associées à ce secteur.";
				}
			}
			catch(DataAccessException e)
			{
				throw new AdminException(e);
			}
			catch(UnauthorizedOperationException e)
			{
				throw new AdminException(e);
			}
			catch(LoggerException e)
			{
				throw new AdminException(e);
			}
		}
		return null;
	}

	public List getDestinataires() throws AdminException
	{
		try
		{
			return getBOManager().getDestinatairesAccessor().get();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public List getListAgents() throws AdminException
	{
		try
		{
			return getBOManager().getAgentAccessor().getIfActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public Destinataires createDestinataire(long nbCopies, String titre) throws AdminException
	{
		// The number of copies and the title are set before saving; no value check is made on
		// nbCopies.
		Destinataires dest = getBOManager().createDestinataires();
		dest.setNombreCopies(nbCopies);
		dest.setTitre(titre);
		try
		{
			journalize(106L, "Destinataire '" + dest.getTitre() + "' créé");
			dest.save();
			return dest;
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public void editDestinataire(Destinataires dest, long nbCopies, String titre) throws AdminException
	{
		// Changes are applied to the passed object before the try, so a failing save leaves them
		// in memory.
		dest.setNombreCopies(nbCopies);
		dest.setTitre(titre);

		try
		{
			journalize(107L, "Destinataire '" + dest.getTitre() + "' modifié");
			dest.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}

	}

	public void deleteDestinataire(Destinataires dest) throws AdminException
	{
		// A null destinataire is ignored.
		if(dest != null)
		{
			try
			{
				journalize(108L, "Destinataire '" + dest.getTitre() + "' effacé");
				dest.delete();
			}
			catch(DataAccessException e)
			{
				throw new AdminException(e);
			}
			catch(UnauthorizedOperationException e)
			{
				throw new AdminException(e);
			}
			catch(LoggerException e)
			{
				throw new AdminException(e);
			}
		}

	}

	public List getPostes() throws AdminException
	{
		try
		{
			// getIfActif(true) keeps only active postes.
			return getBOManager().getPosteAccessor().getIfActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public Poste createPoste(String codePostal, String denomination, String fax, String libelle, String complementAdresseBis, String boitePostale, Rue rue,
			String telephone, String ville) throws AdminException
	{
		// Builds a poste in memory only: nothing is saved or journalized here, savePoste does
		// both.
		Poste poste = getBOManager().createPoste();
		poste.setBoitePostale(codePostal);
		poste.setCodePostal(denomination);
		poste.setFax(fax);
		poste.setLibelle(libelle);
		poste.setLibelleVoie(complementAdresseBis);
		poste.setNumVoie(boitePostale);
		poste.setRue(rue);
		poste.setTelephone(telephone);
		poste.setVille(ville);
		return poste;
	}

	public void editPoste(Poste poste, String codePostal, String denomination, String fax, String libelle, String complementAdresseBis, String boitePostale, Rue rue,
			String telephone, String ville) throws AdminException
	{
		// Same field assignments as createPoste, applied to an existing poste in memory; call
		// savePoste to persist them.
		poste.setBoitePostale(codePostal);
		poste.setCodePostal(denomination);
		poste.setFax(fax);
		poste.setLibelle(libelle);
		poste.setLibelleVoie(complementAdresseBis);
		poste.setNumVoie(boitePostale);
		poste.setRue(rue);
		poste.setTelephone(telephone);
		poste.setVille(ville);
	}

	public void savePoste(Poste poste) throws AdminException
	{
		try
		{
			// Used for both new and edited postes; the journal entry is requested before save.
			journalize(109L, "Poste '" + poste.getLibelle() + "' sauvegardé");
			poste.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public void deletePoste(Poste poste) throws AdminException
	{
		// A null poste is ignored.
		if(poste != null)
		{
			try
			{
				journalize(110L, "Poste '" + poste.getLibelle() + "' supprimé");
				poste.delete();
			}
			catch(DataAccessException e)
			{
				throw new AdminException(e);
			}
			catch(UnauthorizedOperationException e)
			{
				throw new AdminException(e);
			}
			catch(LoggerException e)
			{
				throw new AdminException(e);
			}
		}
	}

	public HistoriqueChefDePoste getHistoriqueChefDePoste(Poste poste, Date date) throws AdminException
	{
		// Returns the first history of the poste, in list order, whose period holds date: strictly
		// after the start and before the end, or exactly at the start while not equal to the end.
		// With a period from day 1 00:00 to day 10 00:00, both day 1 00:00 and day 5 match, day 10
		// 00:00 does not. Null when nothing matches.
		HistoriqueChefDePoste historiqueChefDePoste = null;

		try
		{
			List listHCDP = poste.getListHistoriqueChefDePoste();
			for(int i = 0; i < listHCDP.size(); i++)
			{
				HistoriqueChefDePoste historique = (HistoriqueChefDePoste) listHCDP.get(i);
				if(date.after(historique.getDateDebut()) && date.before(historique.getDateFin()) || date.equals(historique.getDateDebut()) && !date.equals(historique.getDateFin()))
				{
					return historique;
				}
			}
			return historiqueChefDePoste;
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	/**
	 * Crée un nouvel historique de chef de poste et l'ajoute au poste
	 * @param p_poste
	 * @param p_agent
	 * @param p_date
	 * @return HistoriqueChefDePoste
	 * @throws AdminException
	 */
	public HistoriqueChefDePoste createHistoriqueChefDePoste(Poste p_poste, Agent p_agent, Date p_date) throws AdminException
	{
		// Three cases follow: a period already covers p_date and is split; otherwise a new period
		// is fitted before the nearest later one; otherwise a single 70-year period is created.
		// Every branch returns the new history.
		HistoriqueChefDePoste historiqueChefDePoste = getHistoriqueChefDePoste(p_poste, p_date);
		try
		{
			if(historiqueChefDePoste != null)
			{
				/* On réduit la période couverte par cet historique*/

				//On met à jour le dateFin récupéré dans l'historique précédent
				Date ladate = p_date;
				// Clearing minute, second, millisecond, the 12-hour HOUR field and AM_PM gives
				// midnight of p_date's day in the default time zone: a p_date at 14:35 becomes
				// 00:00 of the same day.
				Calendar cal = Calendar.getInstance();
				cal.setTime(ladate);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				cal.set(Calendar.HOUR, 0);
				cal.set(Calendar.AM_PM, 0);
				Date dateDebut = cal.getTime();
				// The covering period is cut at that midnight and the new one inherits its old
				// end, so the two stay contiguous: a period from day 1 to day 9 with p_date on day
				// 5 becomes day 1 to day 5, followed by a new one from day 5 to day 9.
				Date dateFinHistPrecedent = historiqueChefDePoste.getDateFin();
				historiqueChefDePoste.setDateFin(dateDebut);

				/* On crée un nouvel historique après celui ci*/

				HistoriqueChefDePoste hCHPnew = getBOManager().createHistoriqueChefDePoste();
				hCHPnew.setDateDebut(dateDebut);
				hCHPnew.setDateFin(dateFinHistPrecedent);
				hCHPnew.setAgent(p_agent);

				// The new history is only added to p_poste; nothing is saved here, so the caller
				// must persist the poste.
				p_poste.addHistoriqueChefDePoste(hCHPnew);

				historiqueChefDePoste = hCHPnew;
			}
			else
			{
				// No period covers p_date, so the loop looks for the later history with the
				// earliest start.
				List listHCDP = p_poste.getListHistoriqueChefDePoste();
				Date dateDebutCourante = null;
				for(int i = 0; i < listHCDP.size(); i++)
				{
					HistoriqueChefDePoste historique = (HistoriqueChefDePoste) listHCDP.get(i);
					// Only histories starting strictly after the untruncated p_date are
					// candidates; the earliest start wins and, on equal starts, the first in list
					// order is kept.
					if(p_date.before(historique.getDateDebut()))
					{
						if(dateDebutCourante == null)
						{
							historiqueChefDePoste = historique;
							dateDebutCourante = historique.getDateDebut();
						}
						else
						{
							if(dateDebutCourante.after(historique.getDateDebut()))
							{
								historiqueChefDePoste = historique;
								dateDebutCourante = historique.getDateDebut();
							}
						}
					}
				}

				if(historiqueChefDePoste != null)
				{
					//On récupère la date de début de l'historique suivant le plus proche
					//On l'enregistre comme date de fin pour le nouvel historique chef de poste

					//Puis on crée le nouvel historique de chef de poste

					Date ladate = p_date;
					Calendar cal = Calendar.getInstance();
					cal.setTime(ladate);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					cal.set(Calendar.HOUR, 0);
					cal.set(Calendar.AM_PM, 0);
					Date dateDebutHistCourant = cal.getTime();

					// The new period ends exactly where the nearest later period begins, so the
					// two meet without a gap.
					Date dateFinHistCourant = historiqueChefDePoste.getDateDebut();

					HistoriqueChefDePoste hCHPnew = getBOManager().createHistoriqueChefDePoste();
					hCHPnew.setDateDebut(dateDebutHistCourant);
					hCHPnew.setDateFin(dateFinHistCourant);
					hCHPnew.setAgent(p_agent);

					p_poste.addHistoriqueChefDePoste(hCHPnew);

					historiqueChefDePoste = hCHPnew;
				}
				else
				{

					//Aucun historique : on construit un nouvel historique couvrant 70 ans
					Date ladate = p_date;
					// No history starts after p_date either, so one period is opened from midnight
					// of p_date's day.
					Calendar cal = Calendar.getInstance();
					cal.setTime(ladate);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					cal.set(Calendar.HOUR, 0);
					cal.set(Calendar.AM_PM, 0);
					Date dateDebut = cal.getTime();
					// Adds 70 calendar years to that midnight, so the end falls on the same day
					// and month 70 years later.
					cal.add(Calendar.YEAR, 70);
					Date dateFin = cal.getTime();

					HistoriqueChefDePoste hCHPnew = getBOManager().createHistoriqueChefDePoste();
					hCHPnew.setDateDebut(dateDebut);
					hCHPnew.setDateFin(dateFin);
					hCHPnew.setAgent(p_agent);

					p_poste.addHistoriqueChefDePoste(hCHPnew);

					historiqueChefDePoste = hCHPnew;
				}
			}

			return historiqueChefDePoste;
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public List getVilles() throws AdminException
	{
		try
		{
			// Same query as getListVilles: active cities only.
			return getBOManager().getVilleAccessor().getIfActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public Ville getVille(String nomVille) throws AdminException
	{
		Ville ville = null;

		// Linear search over the active cities, comparing getLibelleVille with nomVille by exact,
		// case-sensitive equality; the first match is returned, null when none matches or nomVille
		// is null.
		List listVilles = getVilles();
		for(int i = 0; i < listVilles.size(); i++)
		{
			Ville villeTest = (Ville) listVilles.get(i);
			if(villeTest.getLibelleVille().equals(nomVille))
			{
				ville = villeTest;
				break;
			}
		}
		return ville;
	}

	public List getListVilles() throws AdminException
	{
		try
		{
			return getBOManager().getVilleAccessor().getIfActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public Ville createVille(String codeINSEE, String codePostal, String boitePostal, String complementAdresse, String departement, String fax, String libelleVoie,
			String complementAdresseBis, String nomAdjoint, String nomMaire, long nombreHabitants, String numVoie, String prenomAdjoint, String prenomMaire,
			String telephone, String nom, String codePays) throws AdminException
	{

		try
		{

			// codePays is passed to the factory; the city is forced active and saved, with no
			// journal call here, and CreateException from the factory is wrapped like the others.
			Ville ville = getBOManager().createVille(codePays);
			ville.setCodeInsee(codeINSEE);
			ville.setCodePostal(codePostal);
			ville.setBoitePostale(boitePostal);
			ville.setComplementAdresse(complementAdresse);
			ville.setDepartement(departement);
			ville.setFax(fax);
			ville.setLibelleVoie(libelleVoie);
			ville.setComplementAdresse(complementAdresseBis);
			ville.setNomAdjoint(nomAdjoint);
			ville.setNomMaire(nomMaire);
			ville.setNombreHabitants(nombreHabitants);
			ville.setNumVoie(numVoie);
			ville.setPrenomAdjoint(prenomAdjoint);
			ville.setPrenomMaire(prenomMaire);
			ville.setTelephone(telephone);
			ville.setVille(nom);
			ville.setActif(true);
			ville.save();

			return ville;
		}
		catch(CreateException e)
		{
			throw new AdminException(e);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}

	}

	public void editVille(Ville ville, String codeINSEE, String codePostal, String boitePostal, String complementAdresse, String departement, String fax,
			String libelleVoie, String complementAdresseBis, String nomAdjoint, String nomMaire, long nombreHabitants, String numVoie, String prenomAdjoint,
			String prenomMaire, String telephone, String nom) throws AdminException
	{
		// All fields are set on the passed city before the try; only the journal call and save are
		// guarded.
		ville.setCodeInsee(codeINSEE);
		ville.setCodePostal(codePostal);
		ville.setBoitePostale(boitePostal);
		ville.setComplementAdresse(complementAdresse);
		ville.setDepartement(departement);
		ville.setFax(fax);
		ville.setLibelleVoie(libelleVoie);
		ville.setComplementAdresse(complementAdresseBis);
		ville.setNomAdjoint(nomAdjoint);
		ville.setNomMaire(nomMaire);
		ville.setNombreHabitants(nombreHabitants);
		ville.setNumVoie(numVoie);
		ville.setPrenomAdjoint(prenomAdjoint);
		ville.setPrenomMaire(prenomMaire);
		ville.setTelephone(telephone);
		ville.setVille(nom);

		try
		{
			journalize(111L, "Ville '" + nom + "' modifiée");
			ville.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}

	}

	public void deleteVille(Ville ville) throws AdminException
	{
		if(ville != null)
		{
			try
			{
				// The city is not deleted: it is marked inactive and saved, so it disappears from
				// getVilles and getListVilles, which read active cities only.
				journalize(112L, "Ville '" + ville.getLibelleVille() + "' effacée");
				ville.setActif(false);
				ville.save();
			}
			catch(DataAccessException e)
			{
				throw new AdminException(e);
			}
			catch(UnauthorizedOperationException e)
			{
				throw new AdminException(e);
			}
			catch(LoggerException e)
			{
				throw new AdminException(e);
			}
		}
	}

	public void createNatFait(RegistreMc registreMc, String libelle, String description, String uniteCompte) throws AdminException
	{
		// The new nature of facts is attached to the given register before any other field is set.
		NatureFaits natureFaits = getBOManager().createNatureFaits();
		natureFaits.setRegistreMC(registreMc);
		natureFaits.setLibelle(libelle);
		natureFaits.setDescription(description);
		natureFaits.setUniteCompte(uniteCompte);

		try
		{
			journalize(113L, "Nature de faits '" + libelle + "' créé");
			natureFaits.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public void editNatFait(NatureFaits natureFaits, String libelle, String description, String uniteCompte) throws AdminException
	{
		// The register of an existing nature of facts is not changed here.
		natureFaits.setLibelle(libelle);
		natureFaits.setDescription(description);
		natureFaits.setUniteCompte(uniteCompte);

		try
		{
			journalize(114L, "Nature de faits '" + libelle + "' modifié");
			natureFaits.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}

	}

	public void deleteNatFaits(NatureFaits natureFaits) throws AdminException
	{
		// A null nature of facts is ignored.
		if(natureFaits != null)
		{
			try
			{
				journalize(115L, "Nature de faits '" + natureFaits.getLibelle() + "' effacé");
				natureFaits.delete();
			}
			catch(DataAccessException e)
			{
				throw new AdminException(e);
			}
			catch(UnauthorizedOperationException e)
			{
				throw new AdminException(e);
			}
			catch(LoggerException e)
			{
				throw new AdminException(e);
			}
		}
	}

	/**
	 * Retourne un accesseur sur les paramètres systèmes.
	 * @return
	 */
	public ParametreSystemeAccessor getParametreSystemeAccessor()
	{
		return getBOManager().getParametreSystemeAccessor();
	}

	/**
	 * Retourne une instance de la ville active dans l'appli.
	 * @return
	 */
	public Ville getCurrentVille()
	{
		return (Ville) m_context.get("currentVille");
	}

	/**
	 * Retourne une instance de l'agent à qui sont associées les informations saisies.
	 * @return
	 */
	public Agent getCurrentAgent()
	{
		return (Agent) m_context.get("currentAgent");
	}

	public NatureInfractions createNatinf(String code, String classe, String nature, String description, String textes, String sens, boolean actif, boolean retrait)
			throws AdminException
	{
		NatureInfractions natinf = getBOManager().createNatureInfractions();
		try
		{
			// The code is set only at creation; editNatinf leaves it unchanged.
			natinf.setCodeNatinf(code);
			natinf.setClasse(classe);
			natinf.setQualifSimplifiee(nature);
			natinf.setQualifDeveloppee(description);
			natinf.setTextesDef(textes);
			natinf.setTextesReprimants(sens);
			natinf.setActif(actif);
			natinf.setRetraitPoints(retrait);
			journalize(116L, "Nature d'infraction '" + code + "' créée");
			natinf.save();
			return natinf;
		}
		catch(DataAccessException e)
		{
			e.printStackTrace();
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public void editNatinf(NatureInfractions natinf, String classe, String nature, String description, String textes, String sens, boolean actif, boolean retrait)
			throws AdminException
	{
		try
		{
			// The infraction code is kept, and the journal message uses the stored code.
			natinf.setClasse(classe);
			natinf.setQualifSimplifiee(nature);
			natinf.setQualifDeveloppee(description);
			natinf.setTextesDef(textes);
			natinf.setTextesReprimants(sens);
			natinf.setActif(actif);
			natinf.setRetraitPoints(retrait);
			journalize(117L, "Nature d'infraction '" + natinf.getCodeNatinf() + "' modifiée");
			natinf.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public NatureInfractionsAccessor getNatureInfractionsAccessor()
	{
		return getBOManager().getNatureInfractionsAccessor();
	}

	/**
	 * Retourne les paramètres liés à la configuration de la connexion à la base de données
	 * @return
	 * @throws AdminException
	 */
	public Properties getConnectionParameters() throws AdminException
	{

		// Reads the provider stored under "init.properties"; if that entry is absent the call
		// throws NullPointerException.
		Properties currentSettings = ((IPropertiesProvider) m_context.get("init.properties")).getProperties();

		return currentSettings;
	}

	/**
	 * Enregistre les paramètres liés à la configuration de la connexion à la base de données
	 * Les clés considérées sont passées en paramètre. Le reste est conservé.
	 * @param properties
	 * @param keys
	 * @throws AdminException
	 */
	public void setConnectionParameters(Properties properties, String[] keys) throws AdminException
	{
		PersistantPropertiesProvider initPropertiesProvider = (PersistantPropertiesProvider) m_context.get("init.properties");
		Properties currentSettings = initPropertiesProvider.getProperties();

		// Only the listed keys are removed before merging; every other setting is kept. With
		// current {driver=a, url=b, user=c}, keys {user, pwd} and properties {pwd=p}, the result
		// is {driver=a, url=b, pwd=p}.
		if(currentSettings != null && keys != null) //On efface les clés concernées
		{
			for(int i = 0; i < keys.length; i++)
			{
				currentSettings.remove(keys[i]);
			}
		}
		if(currentSettings == null)
		{
			currentSettings = new Properties();
		}
		// putAll also overwrites current values for keys present in properties but absent from
		// keys.
		currentSettings.putAll(properties);

		try
		{
			initPropertiesProvider.setProperties(currentSettings);
			initPropertiesProvider.save(true, "Paramètres de lancement");

			// In config mode the settings are saved without a journal entry.
			if(!isConfigMode())
			{
				journalize(ILogger.CONFIG, 501L, "Paramètres de connexion à la base modifiés");
			}
		}
		catch(EncoderException e)
		{
			throw new AdminException("Erreur lors de l'enregistrement du fichier de lancement", e);
		}
		catch(IOException e)
		{
			throw new AdminException("Erreur lors de l'enregistrement du fichier de lancement", e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	IPropertiesProvider getConnectionParametersPosteEmbarque()
	{
		// Package-private access to the embedded station properties provider; null when the
		// context holds none.
		return (IPropertiesProvider) m_context.get(POSTE_EMB_PROPERTIES);
	}

	public List getListRadar() throws AdminException
	{
		try{
			// getIfActif(true) keeps only active radars.
			return getBOManager().getRadarAccessor().getIfActif(true);
		}catch(DataAccessException e){
			throw new AdminException(e);
		}catch(UnauthorizedOperationException e){
			throw new AdminException(e);
		}
	}

	public Radar createRadar(String nom, String marque, String type, String reference, Date dateService, Date dateRevision) throws AdminException{
		// Radar operations save or delete without any journal call.
		Radar radar = getBOManager().createRadar();
		radar.setNom(nom);
		radar.setMarque(marque);
		radar.setType(type);
		radar.setReference(reference);
		radar.setDateMiseEnService(dateService);
		radar.setDateRevision(dateRevision);
		try{
			radar.save();
			return radar;
		}catch(DataAccessException e){
			throw new AdminException(e);
		}catch(UnauthorizedOperationException e){
			throw new AdminException(e);
		}
	}

	public void editRadar(Radar radar, String nom, String marque, String type, String reference, Date dateService, Date dateRevision) throws AdminException{
		radar.setNom(nom);
		radar.setMarque(marque);
		radar.setType(type);
		radar.setReference(reference);
		radar.setDateMiseEnService(dateService);
		radar.setDateRevision(dateRevision);
		try{
			radar.save();
		}catch(DataAccessException e){
			throw new AdminException(e);
		}catch(UnauthorizedOperationException e){
			throw new AdminException(e);
		}
	}

	public void deleteRadar(Radar radar) throws AdminException{
		if(radar != null){
			try{
				radar.delete();
			}catch(DataAccessException e){
				throw new AdminException(e);
			}catch(UnauthorizedOperationException e){
				throw new AdminException(e);
			}
		}
	}

	public List getFourrieres() throws AdminException
	{
		try
		{
			// getIfActif(true) keeps only active impound lots.
			return getBOManager().getFourrieresAccessor().getIfActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public Fourrieres createFourrieres(String codePostal,String libelleVoie,String libelleVille, String numVoie, String fax,	String telephone, String nom, String numeroAgrement,
	    								   String numeroAgrementGardien, Date dateAgrement, Date dateAgrementGardien) throws AdminException{

		Fourrieres fourri = getBOManager().createFourrieres();
		fourri.setCodePostal(codePostal);
		fourri.setLibelleVoie(libelleVoie);
		fourri.setLibelleVille(libelleVille);
		fourri.setNumVoie(numVoie);
		fourri.setFax(fax);
		fourri.setTelephone(telephone);
		fourri.setNom(nom);
		fourri.setNumeroAgrement(numeroAgrement);
		fourri.setNumeroAgrementGardien(numeroAgrementGardien);
		fourri.setDateAgrement(dateAgrement);
		fourri.setDateAgrementGardien(dateAgrementGardien);

		try
		{
			// The journal entry is requested before save, so a failing save still follows a
			// journal call.
			journalize(118L, "Fourrière '" + nom + "' créée");
			fourri.save();
			return fourri;
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}

	}

	public void editFourriere(Fourrieres fourri, String codePostal,  String fax, String nom, String numVoie,
			String libelleVoie, String telephone, String libelleVille, String numeroAgrement, String numeroAgrementGardien,
			Date dateAgrement, Date dateAgrementGardien ) throws AdminException{

		// The parameter order differs from createFourrieres, so callers must match arguments by
		// position against this signature.
		fourri.setCodePostal(codePostal);
		fourri.setFax(fax);
		fourri.setNom(nom);
		fourri.setNumVoie(numVoie);
		fourri.setLibelleVoie(libelleVoie);
		fourri.setTelephone(telephone);
		fourri.setLibelleVille(libelleVille);
		fourri.setNumeroAgrement(numeroAgrement);
		fourri.setNumeroAgrementGardien(numeroAgrementGardien);
		fourri.setDateAgrement(dateAgrement);
		fourri.setDateAgrementGardien(dateAgrementGardien);

		try
		{
			journalize(119L, "Fourrière '" + nom + "' modifiée");
			fourri.save();
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}

	}

	public void deleteFourriere(Fourrieres fourri) throws AdminException{
		// Deletion is not journalized, unlike creation and editing.
		if (fourri != null){
			try
			{
				fourri.delete();
			}
			catch(DataAccessException e)
			{
				throw new AdminException(e);
			}
			catch(UnauthorizedOperationException e)
			{
				throw new AdminException(e);
			}
		}
	}

	public List getExperts() throws AdminException
	{
		try
		{
			// getIfActif(true) keeps only active experts.
			return getBOManager().getExpertsAccessor().getIfActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
	}

	public Experts createExpert(String codePostal, String libelleVoie, String ville, String numVoie,
			String fax, String telephone, String nom, String prenom) throws AdminException{
		Experts expert = getBOManager().createExperts();
		expert.setCodePostal(codePostal);
		expert.setLibelleVoie(libelleVoie);
		expert.setVille(ville);
		expert.setNumVoie(numVoie);
		expert.setFax(fax);
		expert.setTelephone(telephone);
		expert.setNom(nom);
		expert.setPrenom(prenom);

		try
		{
			// The journal entry is requested before save.
			journalize(120L, "Expert '" + nom + "' créé");
			expert.save();
			return expert;
		}
		catch(DataAccessException e)
		{
			throw new AdminException(e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException(e);
		}
		catch(LoggerException e)
		{
			throw new AdminException(e);
		}
	}

	public void editExpert(Experts experts, String codePostal, String fax, String nom,
			String prenom, String numVoie, String libelleVoie, String telephone, String ville) throws AdminException{

		// The parameter order differs from createExpert; the wrapped errors carry a message naming
		// the expert save.
		experts.setCodePostal(codePostal);
	    experts.setFax(fax);
	    experts.setNom(nom);
	    experts.setPrenom(prenom);
	    experts.setNumVoie(numVoie);
	    experts.setLibelleVoie(libelleVoie);
	    experts.setTelephone(telephone);
	    experts.setVille(ville);
		
		try{
			journalize(121L, "Expert '" + nom + "' modifié");
			experts.save();
		}catch(DataAccessException e){
			throw new AdminException("Erreur lors de la sauvegarde de l'expert", e);
		}catch(UnauthorizedOperationException e){
			throw new AdminException("Erreur lors de la sauvegarde de l'expert", e);
		}catch(LoggerException e){
		    throw new AdminException("Erreur lors de la sauvegarde de l'expert", e);
		}
	}

	public void deleteExpert(Experts experts) throws AdminException{
		// A null expert is ignored and deletion is not journalized.
		if (experts != null){
			try
			{
				experts.delete();
			}
			catch(DataAccessException e)
			{
				throw new AdminException(e);
			}
			catch(UnauthorizedOperationException e)
			{
				throw new AdminException(e);
			}
		}
	}
	
	//PROFILS=======================================================================
	
	public List getProfils() throws AdminException{		
		try{
			// Reads every profile, with no active filter.
			return getBOManager().getProfilAccessor().get();	
		}catch(DataAccessException e){
			throw new AdminException("Erreur lors de la lecture des profils",e);
		}catch(UnauthorizedOperationException e){
			throw new AdminException("Erreur lors de la lecture des profils",e);
		}
	}

	public Profil createProfil(){
		// Returns an unsaved profile; the caller sets its fields and saves it.
		return getBOManager().createProfil();
	}
	
	//JOURNAL		=============================================================	

	public List getListJournal(String codeAgent, Long severiteMin, Date dateDebut, Date dateFin,
							                   String origine, Integer niveau, String libelle ) throws AdminException
	{
		try
		{
			// Every filter is passed as is; the boxed Long and Integer let callers pass null, and
			// what null means is up to the journal accessor.
			return getBOManager().getJournalAccessor().getListJournal(codeAgent, severiteMin, dateDebut, dateFin, origine, niveau, libelle);
		}
		catch(DataAccessException e)
		{
			throw new AdminException("Erreur lors de la lecture du journal",e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException("Erreur lors de la lecture du journal",e);
		}	
	}
    
	public void deleteAllJournalBefore(Date dateLimite) throws AdminException{
        
	    try
        {           
	        // The limit date is formatted in the default locale's MEDIUM style for the message.
	        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
            // Entries are deleted before the new journal entry is requested, so that entry is not
            // among the deleted ones.
            getBOManager().getJournalAccessor().deleteAllBefore(dateLimite);
            try{
                journalize(784L,"Evènements antérieurs au "+df.format(dateLimite) + " supprimés.");
            }catch (LoggerException e){      
                // A journal failure is only printed, so a deletion that succeeded is not reported
                // as an error.
                e.printStackTrace();
            }
        }
        catch(DataAccessException e)
        {
            throw new AdminException("Erreur lors du nettoyage du journal",e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException("Erreur lors du nettoyage du journal",e);
        }   
    }
    

	/**
	 * Controle la validité de la connexion passée en paramètre
	 * @param dbCon
	 * @param result
	 */
	public void isConnectionValid(Connection dbCon, IValidationResult result)
	{
		// The validator is read from m_contextData under "connection.validator"; without one, the
		// result is rejected rather than accepted.
		IValidator validator = (IValidator) m_contextData.get("connection.validator");
		if(validator != null)
		{
			validator.validate(dbCon, result);
		}
		else
		{
			result.reject("Aucune procédure de vérification n'est disponible.");
		}
	}

	public String getWebServiceSite()
    {
	    // Address stored under "ws.site" in the module context; null when absent.
	    return (String) m_context.get("ws.site");
    }

	public WsDoleance connect(String addr, String user, String password, String code)
			throws AdminException
	{
		try
        {
	        // Session keeping is enabled before the service is created, so later calls can reuse
	        // the server session opened by init.
	        WsDoleanceServiceLocator wsdLocator = new WsDoleanceServiceLocator();
	        wsdLocator.setMaintainSession(true);
	        	        
	        // The returned service is cast to ServicesSoapBindingStub to set credentials; any
	        // other implementation fails with an unwrapped ClassCastException.
	        WsDoleance doleance = wsdLocator.getservices(new URL(addr));
	        ((ServicesSoapBindingStub) doleance).setUsername(user);
	        ((ServicesSoapBindingStub) doleance).setPassword(password);
	                
	        // init(code) is called before returning, so callers get an already initialized
	        // service; a remote failure there is wrapped in AdminException.
	        doleance.init(code);
		    return doleance;
        }
        catch(MalformedURLException e)
        {
            throw new AdminException(e);
        }
        catch(RemoteException e)
        {
            throw new AdminException(e);
        }
        catch(ServiceException e)
        {
            throw new AdminException(e);
        }
	}
	
	public List getListOmp() throws AdminException
	{
		try
		{
			// getActif(true) keeps only active entries.
			return getBOManager().getOmpAccessor().getActif(true);
		}
		catch(DataAccessException e)
		{
			throw new AdminException("Erreur lors de la récupération de la liste des OMP", e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException("Erreur lors de la récupération de la liste des OMP", e);
		}
	}

	public Omp createOmp()
	{
		// Returns an unsaved object.
		return getBOManager().createOmp();
	}
	
	public TaTarif createTaTarif(){
	    // Returns an unsaved tariff; reloadListeTarifs must run after saving for getTarif to see
	    // it.
	    return getBOManager().createTaTarif();	        
	}
	
	public List getListTarifs() throws AdminException{
	    try
        {
	        // Reads every tariff; initTaTarifs builds the cache from this list.
	        return getBOManager().getTaTarifAccessor().get();
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }
	}
	
	public Banque createBanque(){
		// New banks start active; the object is not saved here.
		Banque banque = getBOManager().createBanque();
		banque.setActif(true);
		return banque;
	}
	
	public Regie createRegie(){
		return getBOManager().createRegie();
	}
	
	public Service createService(){
		return getBOManager().createService();
	}
				
	public ServiceAgent createServiceAgent(){
		return getBOManager().createServiceAgent();
	}

	public List getListReglement() throws AdminException
	{
		try
		{
			// Reads every règlement, with no filter.
			return getBOManager().getReglementAccessor().get();
	     
		}
		catch(DataAccessException e)
		{
			 throw new AdminException("Erreur de la base de données", e);
		}
		catch(UnauthorizedOperationException e)
		{
			 throw new AdminException("Erreur de la base de données", e);
		}
		
	}

	/**
	 * Retourne la valeur du mode d'activation de la vérification des droits de validation.
	 * @return
	 * @throws AdminException
	 */
	public int getMcValidationMode() throws AdminException
	{
		// Read errors are logged and not thrown, leaving mode null: null or "0" gives
		// MC_VALIDATION_NONE, while "1" or any other non-null text gives MC_VALIDATION_ON.
		String mode = null;	
		try
		{
			mode = getParametreSystemeAccessor().getValue("mc.validation");
		}
		catch(DataAccessException e)
		{
			getLogger().log(Level.SEVERE,"Erreur à la récupération du paramètre d'activation de la vérification des droits de validation", e);
		}
		catch(UnauthorizedOperationException e)
		{
			getLogger().log(Level.SEVERE,"Erreur à la récupération du paramètre d'activation de la vérification des droits de validation", e);
		}
		
		if (mode != null && !mode.equals("0"))
			return MC_VALIDATION_ON;
		else
			return MC_VALIDATION_NONE;
	}
	
	/**
	 * Retourne la valeur du mode d'activation des droits de modification de l'agent rédacteur.
	 * @return
	 * @throws AdminException
	 */
	public int getMcAgentRedacteurModificationMode() throws AdminException
	{
		String mode = null;	
		try
		{
			mode = getParametreSystemeAccessor().getValue("mc.redacteur.canmodify");
		}
		catch(DataAccessException e)
		{
			getLogger().log(Level.SEVERE,"Erreur à la récupération du paramètre d'activation des droits d'édition de l'agent rédacteur", e);
		}
		catch(UnauthorizedOperationException e)
		{
			getLogger().log(Level.SEVERE,"Erreur à la récupération du paramètre d'activation des droits d'édition de l'agent rédacteur", e);
		}
		
		// Here `"0"` maps to `ON`, because `MC_AGENT_REDACTEUR_MODIFICATION_ON` is 0. Any other
		// stored value gives `OFF`, and a missing value or read error gives `ON`.
		if (mode != null && !mode.equals("0"))
			return MC_AGENT_REDACTEUR_MODIFICATION_OFF;
		else
			return MC_AGENT_REDACTEUR_MODIFICATION_ON;
	}

	/**
	 * met à jour le mode d'activation des droits de modification de l'agent rédacteur.
	 * @param mode
	 * @throws AdminException
	 */
	public void setMcAgentRedacteurModificationMode(int mode) throws AdminException
	{
		// Only the two defined constants are accepted; they are written as "0" or "1", and any
		// other int raises "Mode non supporté".
		switch(mode)
		{
			case MC_AGENT_REDACTEUR_MODIFICATION_ON :
			case MC_AGENT_REDACTEUR_MODIFICATION_OFF :
				try
				{
					getParametreSystemeAccessor().setValue("mc.redacteur.canmodify", String.valueOf(mode));
				}
				catch(DataAccessException e)
				{
					getLogger().log(Level.SEVERE,"Erreur à la sauvegarde du paramètre d'activation des droits d'édition de l'agent rédacteur", e);
					throw new AdminException("Erreur à la sauvegarde du paramètre d'activation des droits d'édition de l'agent rédacteur", e);
				}
				catch(UnauthorizedOperationException e)
				{
					getLogger().log(Level.SEVERE,"Erreur à la sauvegarde du paramètre d'activation des droits d'édition de l'agent rédacteur", e);
					throw new AdminException("Erreur à la sauvegarde du paramètre d'activation des droits d'édition de l'agent rédacteur", e);
				}
				break;
			default :
				throw new AdminException("Mode non supporté");
		}
	}

	/**
	 * Met à jour le mode d'activation de la vérification des droits de validation.
	 * @param mode
	 * @throws AdminException
	 */
	public void setMcValidationMode(int mode) throws AdminException
	{
		// Accepts only MC_VALIDATION_NONE and MC_VALIDATION_ON; storage errors are logged, then
		// wrapped in an AdminException whose message is empty, the cause keeping the detail.
		switch(mode)
		{
			case MC_VALIDATION_NONE :
			case MC_VALIDATION_ON :
				try
				{
					getParametreSystemeAccessor().setValue("mc.validation", String.valueOf(mode));
				}
				catch(DataAccessException e)
				{
					getLogger().log(Level.SEVERE,"Erreur à la sauvegarde du paramètre d'activation de la vérification des droits de validation", e);
					throw new AdminException("", e);
				}
				catch(UnauthorizedOperationException e)
				{
					getLogger().log(Level.SEVERE,"Erreur à la sauvegarde du paramètre d'activation de la vérification des droits de validation", e);
					throw new AdminException("", e);
				}
				break;
			default :
				throw new AdminException("Mode non supporté");
		}
	}

	/**
	 * Retourne le mode de génération des documents de procédures
	 * @return
	 * @throws AdminException
	 */
	public int getProcedureDocumentGenerationMode() throws AdminException
	{
		String mode = null;	
		try
		{
			mode = getParametreSystemeAccessor().getValue("pv.gen.documents");
		}
		catch(DataAccessException e)
		{
			getLogger().log(Level.SEVERE,"Erreur à la récupération du mode de génération des documents de procédures", e);
		}
		catch(UnauthorizedOperationException e)
		{
			getLogger().log(Level.SEVERE,"Erreur à la récupération du mode de génération des documents de procédures", e);
		}
		// Parsing rules: null or a read error gives PROCEDURE_DOCUMENT_GEN_OPEN; "abc" is logged
		// and also gives OPEN; any parsable integer, such as "1" or "7", is returned as is.
		int theMode = PROCEDURE_DOCUMENT_GEN_OPEN;	//Par défaut
		if (mode != null){
			try{
			    theMode = Integer.parseInt(mode);
			}catch(NumberFormatException e){
			    getLogger().log(Level.SEVERE,"Valeur de clé non valide pour le paramètre pv.gen.documents", e);
			    theMode = PROCEDURE_DOCUMENT_GEN_OPEN;
			}
	    }
		return theMode;
	}
	
	public boolean isPvUnlockModeAvailable(){
	    
	    // Stays "0" when reading fails, so the option is then reported unavailable; otherwise the
	    // stored value is compared with "1" through UtilToolkit.equalsIgnoreCase.
	    String mode = "0";	// Cette option est désactivée par défaut.
		try
		{
			mode = getParametreSystemeAccessor().getValue("pv.auth.unlock");
		}
		catch(DataAccessException e)
		{
			getLogger().log(Level.SEVERE,"Erreur à la récupération du mode de génération des documents de procédures", e);
		}
		catch(UnauthorizedOperationException e)
		{
			getLogger().log(Level.SEVERE,"Erreur à la récupération du mode de génération des documents de procédures", e);
		}
		
		return UtilToolkit.equalsIgnoreCase(mode, "1");
	    
	}
	
	/**
	 * Met à jour le mode de génération des documents de procédures.
	 * @param mode
	 * @throws AdminException
	 */
	public void setProcedureDocumentGenerationMode(int mode) throws AdminException
	{
		// The three document generation constants are written as their decimal string; any other
		// int raises "Mode non supporté".
		switch(mode)
		{
			case PROCEDURE_DOCUMENT_GEN_ASK :
			case PROCEDURE_DOCUMENT_GEN_REGEN :
			case PROCEDURE_DOCUMENT_GEN_OPEN :
				try
				{
					getParametreSystemeAccessor().setValue("pv.gen.documents", String.valueOf(mode));
				}
				catch(DataAccessException e)
				{
					getLogger().log(Level.SEVERE,"Erreur à la sauvegarde du mode de génération des documents de procédures", e);
					throw new AdminException("Erreur à la sauvegarde du mode de génération des documents de procédures", e);
				}
				catch(UnauthorizedOperationException e)
				{
					getLogger().log(Level.SEVERE,"Erreur à la sauvegarde du mode de génération des documents de procédures", e);
					throw new AdminException("Erreur à la sauvegarde du mode de génération des documents de procédures", e);
				}
				break;
			default :
				throw new AdminException("Mode non supporté");
		}
	}

	public void posteEmbarqueToBase(IProgressMonitor monitor, IValidationResult result) throws AdminException
    {
		// posteEmbarqueValide runs checkAndUpdateDatabase and turns any failure into false, so a
		// script or copy error is reported here as "not installed".
		if(!posteEmbarqueValide())
            throw new AdminException("Le poste embarqué n'est pas installé");
		
	    IContext embeddedContext;
        try
        {
            // The embedded context is built first, then the main database context, each from its
            // own factory in m_contextData.
            embeddedContext = createPosteEmbarqueSynchronizationContext();
        }
        catch(ContextException e)
        {
            throw new AdminException("Erreur à la création du contexte du poste embarqué", e);
        }
        IContext logipolContext;
        try
        {
            logipolContext = createLogipolDBSynchronizationContext();
        }
        catch(ContextException e)
        {
            throw new AdminException("Erreur à la création du contexte de la base Logipol", e);
        }
        
        TransfertHandler transfertHandler = new TransfertHandler(this, embeddedContext, logipolContext);
        // The validation result is handed to the transfer so it can collect messages.
        transfertHandler.posteEmbarqueToBase(monitor, result);
        
        // Both contexts are disposed once the transfer returns.
        UtilToolkit.dispose(embeddedContext);
        UtilToolkit.dispose(logipolContext);
    }
    
    public void baseToPosteEmbarque(IProgressMonitor monitor, boolean fullInitialization, IValidationResult result) throws AdminException
    {
        // Same preparation as posteEmbarqueToBase in the opposite direction; here the validation
        // result is not passed to the transfer, and fullInitialization is forwarded.
        if(!posteEmbarqueValide())
            throw new AdminException("Le poste embarqué n'est pas installé");
        
        IContext embeddedContext;
        try
        {
            embeddedContext = createPosteEmbarqueSynchronizationContext();
        }
        catch(ContextException e)
        {
            throw new AdminException("Erreur à la création du contexte du poste embarqué", e);
        }
        IContext logipolContext;
        try
        {
            logipolContext = createLogipolDBSynchronizationContext();
        }
        catch(ContextException e)
        {
            throw new AdminException("Erreur à la création du contexte de la base Logipol", e);
        }
        
        TransfertHandler transfertHandler = new TransfertHandler(this, embeddedContext, logipolContext);
        transfertHandler.baseToPosteEmbarque(monitor, fullInitialization);
        
        UtilToolkit.dispose(embeddedContext);
        UtilToolkit.dispose(logipolContext);
    }
    
    /**
     * Vérifie que la base de données embarquée existe (sinon copie la base de référence)
     * et lui applique les scripts de mise à jour plus récents que la version courante.
     */
	public boolean checkAndUpdateDatabase() throws AdminException, UnauthorizedOperationException, DataAccessException{
		
		// The reference directory is the "database" sibling of the "directory.root" system
		// parameter: "/opt/app/bin" gives "/opt/app/bin/../database".
		String posteEmbParamDir = getParametreSysteme("directory.root","default");
		posteEmbParamDir += "/../database";	
		
		// Indice de version
		int versionMax=-1; 
		
        
		// A missing local database file is replaced by a copy of the reference database, so the
		// script run below always has a file to open.
		String posteEmbBase = getPosteEmbarqueConfiguration().getPosteEmbarqueBaseLocalPath();
		File posteEmbChemin = new File(posteEmbBase);
	    
	    File refBD = new File(posteEmbParamDir, LOGIPOL_EMB_REFERENCE_MDB);
	    File refBDScripts = new File(posteEmbParamDir, LOGIPOL_EMB_REFERENCE_TXT);
	    
	    // Si le fichier n'existe pas, on le remplace par la version de référence
	    if(!posteEmbChemin.exists()){
	        try{
	            UtilToolkit.copyFile(refBD, posteEmbChemin);
	        }catch(IOException e){
	            throw new AdminException("Erreur lors de la copie de la base embarquée",e);
	        }   
	    }	    
		
        // Déterminer le n° de version courant, s'il existe.
	    File posteEmbRefCurrent = new File(posteEmbChemin.getParentFile(), LOGIPOL_EMB_REFERENCE_CURRENT_TXT);        
       
		// -1 when the current-version file is absent, so every script entry counts as newer. Only
		// the first line is read; non-numeric text raises an unwrapped NumberFormatException.
		int versionCurrent = -1;
		int numLigne = 0;
		Vector listMAJ = new Vector();
		try{
		    if (posteEmbRefCurrent.exists()){
			    FileReader fileInputStream = new FileReader(posteEmbRefCurrent);
	            BufferedReader bRead = new BufferedReader(fileInputStream);			    
	            String ligne;	            
	            ligne = bRead.readLine();
	            versionCurrent = Integer.parseInt(ligne);	
	            bRead.close();
	            fileInputStream.close();	    	
		    }	    	    
		}catch(IOException e){
		    throw new AdminException("Erreur lors de la mise à jour de la base embarquée (step 1)",e);
		}	    
		
		//	-----------------------------------------------------------------
		
	    // Lecture du fichier de scripts.
        try{
		    
		    // The first line of the script file is the highest version; the following lines are
		    // parsed into entries in listMAJ.
		    FileReader fileInputStream = new FileReader(refBDScripts);	
            BufferedReader bRead = new BufferedReader(fileInputStream);
            String ligne = "";        
            String sqlLigne =  "";
            ligne = bRead.readLine();	                    
            versionMax = Integer.parseInt(ligne);	            
            ligne = bRead.readLine();
            // Blank lines and lines starting with "#" are skipped. A line starting with "---"
            // closes the previous entry and opens a new one with the rest of the line; any other
            // line is appended to the open entry.
            while(ligne != null){
                // Commentaire
                if(ligne.equals("") || ligne.startsWith("#")){                    
                }else{		                	
				    if(ligne.startsWith("---")){
				        if(!sqlLigne.equals("")){
				            listMAJ.addElement(sqlLigne);
				        }				        
				        sqlLigne = ligne.substring(3); //<N°VERSION>!-!<SQL>
				    }else{
				        // Trimmed lines are joined with nothing between them: "CREATE TABLE t"
				        // followed by "(id INT)" becomes "CREATE TABLE t(id INT)".
				        sqlLigne = sqlLigne + ligne.trim();				    
				    }                
                }
				ligne = bRead.readLine();
				// At end of file the entry still open is added, since no further "---" line would
				// close it.
				if(ligne == null){
				    if(!sqlLigne.equals(""))
				        listMAJ.addElement(sqlLigne);				}
			}// Fin while dans fichier script
			bRead.close();
		    fileInputStream.close();
		}catch(IOException e){
		    throw new AdminException("Erreur lors de la mise à jour de la base embarquée (step 2)",e);
		}
		    
		//	-----------------------------------------------------------------
        if(versionCurrent!=versionMax){
			
	        try {
		    
		        // The SQL step runs only when the recorded version differs from the script's
		        // version. The driver class is loaded before the connection is opened with an
		        // empty user and password on the local database path.
		        String connStr = "jdbc:telroren:access:Driver={Microsoft Access Driver (*.mdb)};DBQ=" + posteEmbBase;
		        Class.forName("com.telroren.database.jdbc.access.Driver");
		        Connection dbCon = DriverManager.getConnection(connStr, "", "");
		        for(int i=0;i<listMAJ.size();i++){
		            String sqlMajLigne = (String)listMAJ.get(i);
		            // The first three characters are the version. The entry "012!-!UPDATE t SET
		            // a=1;DELETE FROM u" gives version 12; its SQL starts at index 6 and splits
		            // into two statements.
		            int versionLigne = Integer.parseInt(sqlMajLigne.substring(0,3));

		            // Plus récente que la version en cours.
		            if(versionLigne > versionCurrent){
		            	String sqlUpdate = sqlMajLigne.substring(SQL_EMB_UPDATE_SEPARATOR.length()+3);
		            	// StringTokenizer splits at every ";", including one inside a string
		            	// literal, and drops empty tokens, so ";;" runs no empty statement.
		            	StringTokenizer st = new StringTokenizer(sqlUpdate,";");
		            	while(st.hasMoreTokens()){
		            		String t = st.nextToken();
		            		// Each statement gets its own Statement, closed after execution; an
		            		// SQLException stops the remaining statements and is wrapped in
		            		// AdminException.
		            		Statement stm = dbCon.createStatement();
		            		stm.execute(t);
				        	
				        	stm.close();
		            	}
				        	            
		            }	                	                
		        }	            
		        dbCon.close();
		    }
		    catch (SQLException e) {
		        throw new AdminException("Erreur lors de la mise à jour de la base embarquée",e);
		     }
		    catch (ClassNotFoundException e) {
		        throw new AdminException("Erreur lors de la mise à jour de la base embarquée",e);
		     }
		}// Fin si versionCurrent != versionMax
		
	    //	-----------------------------------------------------------------
	    
	    try{
		    // `versionMax` is recorded only once the SQL step above has passed, and the next call
		    // reads it back as `versionCurrent`.
		    FileWriter fw = new FileWriter(posteEmbRefCurrent);	    		    
            // The script's maximum version is recorded even when no SQL ran because the versions
            // already matched.
            fw.write(Integer.toString(versionMax));
		    fw.flush();
		    fw.close();	    
	    }catch(IOException e){
		    throw new AdminException("Erreur lors de la mise à jour de la base embarquée (step 3)",e);
	    }

		// Failures throw instead of returning false, so a return here always means success.
		return true;
	}

	/**
	 * Vérifie et met à jour la base du poste embarqué.
	 * @return false si la vérification a échoué
	 */
	private boolean posteEmbarqueValide()
	{
		// Every checked exception from checkAndUpdateDatabase is swallowed, leaving false; the
		// cause is not logged.
		boolean valide = false;
		
		try
        {
		    valide = checkAndUpdateDatabase();
        }
        catch(AdminException e)
        {
        }
        catch(UnauthorizedOperationException e)
        {
        }
        catch(DataAccessException e)
        {            
        }

		return valide;
		
	}

	/**
	 * Retourne le fragment associé au poste embarqué courant.
	 * @return
	 */
	String getPosteEmbarqueFragment()
	{
		// Reads "logipol.posteKey" from the embedded station properties; throws
		// NullPointerException when the provider is absent.
		return ((IPropertiesProvider) getContext().get(POSTE_EMB_PROPERTIES)).getProperties().getProperty("logipol.posteKey");
	}

	public IContext createPosteEmbarqueSynchronizationContext() throws ContextException
	{
		// An absent factory entry makes createContext throw NullPointerException instead of
		// ContextException.
		IContextFactory factory = (IContextFactory) m_contextData.get("logipolPosteEmb.contextFactory");
		return factory.createContext();
	}

	private IContext createLogipolDBSynchronizationContext() throws ContextException
	{
		IContextFactory factory = (IContextFactory) m_contextData.get("logipolDB.contextFactory");
		return factory.createContext();
	}
	
	public boolean canCreatePosteEmbarqueConnection()
	{
		// Without embedded station properties no connection is tried and false is returned.
		IPropertiesProvider propertiesProvider = (IPropertiesProvider) getContext().get(POSTE_EMB_PROPERTIES);
		if (propertiesProvider == null)
		{
			return false;
		}
		
		// Rejections collected in this local result are not returned; only testConnection's
		// boolean reaches the caller.
		MessagesValidationResult validationResult = new MessagesValidationResult("Connexion " + getProduct().getName());
		boolean result = testConnection(validationResult, propertiesProvider.getProperties());
		if (validationResult.hasRejections())
		{
		} 
		
		
		return result;	 
	}
	
	
	public boolean testConnection(IValidationResult validationResult, Properties properties)
	{
		// Null properties, a missing "driver" or a missing "url" each add one rejection and return
		// false before any connection attempt.
		if (properties == null)
		{
			validationResult.reject("Paramètres de connexion manquants.");
			return false;
		}
		
		Connection con = null;
		
		ClassNotFoundException e1 = null;
		SQLException e2 = null;
		
		String driver  = properties.getProperty("driver");
		String url = properties.getProperty("url");
		
		if (driver == null)
		{
			validationResult.reject("Driver de connexion manquant");
			return false;			
		} 

		if (url == null)
		{
			validationResult.reject("URL de connexion manquant");
			return false;			
		}
		
		
		try
		{
			Class cl = Class.forName(driver);
			if (cl == null)
			{
				throw new ClassNotFoundException("Driver introuvable");
			}
			
			// A fresh Properties object takes the given settings as its defaults, so the passed
			// object itself is not handed to the driver.
			con = DriverManager.getConnection(url, new Properties(properties));
			// A connection that opens can still fail the context's validator; any rejection gives
			// false.
			isConnectionValid(con, validationResult);
			if (validationResult.hasRejections())
			{
				return false;
			}
			return true;
		}
		catch(ClassNotFoundException e3)
		{
			e1 = e3;				
		}
		catch(SQLException e4)
		{
			e2 = e4;
		}
		finally
		{
			// The connection is closed on every path, including the early returns, and errors
			// while closing are ignored.
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch(SQLException e5)
				{
				}				
			}				
		}

		// The caught exceptions only become rejection messages after the finally block: a missing
		// driver names the class, an SQL error gives its error code and localized message.
		if (e1 != null)
		{
			validationResult.reject("Driver '" + driver +"' non trouvé!");
		}
		
		if (e2 != null)
		{
			validationResult.reject("Erreur de connection " +
						"\n raison [" + e2.getErrorCode()+ "]: " + e2.getLocalizedMessage());
			
		}
		return false;
	}
	
	public Dotation createDotation(){
	    
	    // Returns an unsaved dotation.
	    return getBOManager().createDotation();
	}
	

    public List getListDotation() throws AdminException
    {
        try
        {
            // Reads every dotation, with no filter.
            return getBOManager().getDotationAccessor().get();
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {  
            throw new AdminException(e);
        }
    }

    public List getListDotationByCritere(String refDotation,Agent agent,Date dateDeb,Date dateFin,Date dateDebutPeriode,Date dateFinPeriode) throws AdminException
    {        
        try
        {
            // agent must be non-null: getOID on null throws an unwrapped NullPointerException.
            AgentOID agentOID = (AgentOID)agent.getOID();                
            return getBOManager().getDotationAccessor().getSearchByCriteria(refDotation, agentOID, dateDeb, dateFin, dateDebutPeriode, dateFinPeriode);
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {  
            throw new AdminException(e);
        }
    }

    public List getListDotationByDate(Date dateDeb,Date dateFin,Date dateDebutPeriode,Date dateFinPeriode) throws AdminException
    {
        try
        {
            // The four dates are passed to the accessor unchanged.
            return getBOManager().getDotationAccessor().getListDotationByDate(dateDeb,dateFin,dateDebutPeriode,dateFinPeriode);
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }       
    }

    public List getListAgentByService(Service service) throws AdminException
    {
        try
        {
            ServiceOID serviceOID = null;
            
            // A null service is passed on as a null OID; the accessor decides what that returns.
            if(service != null)
            	serviceOID = (ServiceOID)service.getOID();   
            
            return getBOManager().getAgentAccessor().getByService(serviceOID);
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }   
    }
    
    public List getListServiceAgentByService(Service service) throws AdminException
    {
        try
        {
            ServiceOID serviceOID = null;
            // A null service returns null rather than an empty list, so callers must test for
            // null.
            if (service != null) {
            	serviceOID = (ServiceOID)service.getOID();
            } else {
            	return null;
            }
            return getBOManager().getServiceAgentAccessor().getByService(serviceOID);
        }
        catch(DataAccessException e)
        {
            throw new AdminException("Erreur lors de la récupération des services", e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException("Erreur lors de la récupération des services", e);
        }   
    }

    /**
	 * Retourne la liste des générateurs d'identifiants chargé à partir de la factory
	 * @return
	 */
	public List getListIdentifiantGenerator()
	{
		// The list is read from the module context under "identifiant.generators"; null when
		// absent.
		return getListIdentifiantGenerator(getContext());
	}
	
	protected List getListIdentifiantGenerator(IContext context)
	{
		return (List) context.get("identifiant.generators");
	}
	
	/**
	 * Procéde à la réinitialisation des générateurs 
	 * @param anneeRef
	 * @param validationResult
	 * @throws AdminException
	 */
	public void resetIdentifiantGenerator(int anneeRef, IValidationResult validationResult) throws AdminException
	{
		try
		{
			// The reference year is stored first, through the business-object manager in the
			// module context, so it stays recorded even when some generators are rejected below.
			BusinessObjectManager businessObjectManager = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
			businessObjectManager.getParametreSystemeAccessor().setValue("annee.ref", String.valueOf(anneeRef));
		}
		catch(DataAccessException e)
		{
			throw new AdminException("Erreur lors de l'enregistrement de l'année de référence", e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new AdminException("Erreur lors de l'enregistrement de l'année de référence", e);
		}
		resetIdentifiantGenerator(getListIdentifiantGenerator(), anneeRef, validationResult);
	}
	
	protected void resetIdentifiantGenerator(List listIdentifiantGenerator, int anneeRef, IValidationResult validationResult) throws AdminException
	{
		// Only generators reporting useYear() are examined; every other generator is left as it
		// is.
		for(int i = 0; i < listIdentifiantGenerator.size(); i++)
		{
			IIdentifiantGeneratorExtended generator = (IIdentifiantGeneratorExtended) listIdentifiantGenerator.get(i);
			if(generator.useYear())
			{
				try
				{
					String details = generator.getDescription() + " : ";
					
					int anneeGenerateur = generator.getYear();
					// A generator with year 0, or one year behind anneeRef, is reset to 0 for
					// anneeRef. Otherwise, with generator year Y: anneeRef equal to Y gives "année
					// identique", anneeRef at least Y+2 gives "nouvelle année antérieure...", and
					// anneeRef below Y gives "écart de date trop important".
					if(anneeGenerateur == 0 || anneeRef - anneeGenerateur == 1)
					{
						generator.reset(0, anneeRef);
						validationResult.info(details + " remis à zéro");
					}
					else
					{
						
						String msg = "";
						
						if(anneeGenerateur - anneeRef == 0)
						{
							msg = details + " année identique";
						}
						else if(anneeGenerateur - anneeRef < 0)
						{
							msg = details + " nouvelle année antérieure à l'année définie";
						}
						else
						{
							msg = details + " écart de date trop important";
						}

						validationResult.reject(msg);

					}
				}
				catch(IdentifiantGeneratorException e)
				{
					// A generator error is recorded as a rejection and the loop goes on with the
					// next generator.
					validationResult.reject(generator.getDescription(), e);
				}
			}
		}
	}
	

	public void resetParameterServerCarto(String host, String port){
		
		// Reads the GeocoderConfig from the business context; the connection-attempt state is
		// reset before host and port change.
		Object obj =   m_contextBusiness.get(GeocoderConfig.class);
		GeocoderConfig gc = (GeocoderConfig)obj;
		gc.resetEssaiConnection();
		gc.setHost(host);
		gc.setPort(port);
		
	}
	
	public List getListParametreLicense() throws AdminException{
		
		try{
			// Reads every registered licence parameter through the manager in the module context.
			return ((BusinessObjectManager)m_context.get(BusinessObjectManager.class)).getParametreLicenceAccessor().get();
		}catch(DataAccessException e){
			throw new AdminException("Erreur lors de la récupération des licenses enregistrées", e);
		}catch(UnauthorizedOperationException e){
			throw new AdminException("Erreur lors de la récupération des licenses enregistrées", e);
		}
	}
	
	public ILicenseManager getLicenseManager(){
		// Null when the module context holds no licence manager.
		return (ILicenseManager)m_context.get(ILicenseManager.class);
	}
	
	public ParametreLicence createParametreLicence(String chaine) throws AdminException{
		// Builds the licence parameter from the given string through the business-object manager.
		return ((BusinessObjectManager)m_context.get(BusinessObjectManager.class)).createParametreLicence(chaine);
	}
	
	public String getCodeClient() throws AdminException{
		
		try{
			// Reads the "licence.referenceClient" system parameter; the wrapping exceptions carry
			// only a message, without the cause.
			return ((BusinessObjectManager)m_context.get(BusinessObjectManager.class)).getParametreSystemeAccessor().getValue("licence.referenceClient");
		}catch(DataAccessException e){
			throw new AdminException("Erreur lors de la récupération du code client");
		}catch(UnauthorizedOperationException e){
			throw new AdminException("Erreur lors de la récupération du code client");
		}
	}
	
	public void setCodeClient(String code) throws AdminException{
		try{
			((BusinessObjectManager)m_context.get(BusinessObjectManager.class)).getParametreSystemeAccessor().setValue("licence.referenceClient",code);
		}catch(DataAccessException e){
			throw new AdminException("Erreur lors de la mise à jour du code client",e);
		}catch(UnauthorizedOperationException e){
			throw new AdminException("Erreur lors de la mise à jour du code client",e);
		}	
	}
	
	public boolean isPosteEmbarqueAvailable(){
		ILicenseManager lm = getLicenseManager();
		if(lm != null){
			// Checks the licence key "PE0"; without a licence manager the embedded station is
			// reported unavailable.
			return lm.isLicenseAvailable("PE0");
		}
		return false;
	}

    public int closeAllUnclosedMC() throws AdminException
    {
        try
        {
            // Reads every register MC and asks the MC accessor to close the unclosed entries of
            // each one in turn; an error on one register stops the remaining ones.
            BusinessObjectManager bom = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
            McAccessor mcAccessor = bom.getMcAccessor();
            List registrescMc  = bom.getRegistreMcAccessor().get();
            
            int nbMCFermees = 0;
            for(int i = 0 ; i < registrescMc.size(); i++){
                RegistreMc registreMc = (RegistreMc) registrescMc.get(i);
                mcAccessor.closeAllUnclosedMC(registreMc);
            }
            
            return nbMCFermees;
        }
        catch(DataAccessException e)
        {
            throw new AdminException("Erreur lors de la clôture automatique des mains-courantes",e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException("Erreur lors de la clôture automatique des mains-courantes",e);
        }
    }
    
    public PosteEmbarqueConfiguration getPosteEmbarqueConfiguration() throws AdminException
    {
        try
        {
            // A new configuration is built on each call: first bound to the module context, then
            // given the embedded station properties provider.
            PosteEmbarqueConfiguration configuration = new PosteEmbarqueConfiguration();
            configuration.contextualize(getContext());
            configuration.setLocalPropertiesProvider((IPropertiesProvider)getContext().get(POSTE_EMB_PROPERTIES), true);
            return configuration;
        }
        catch(DataAccessException e)
        {
            throw new AdminException("Erreur lors de la récupération des paramètres du poste embarqué",e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException("Erreur lors de la récupération des paramètres du poste embarqué",e);
        }
        catch(ContextException e)
        {
            throw new AdminException("Erreur lors de la récupération des paramètres du poste embarqué",e);
        }   
    }
    
    public void savePosteEmbarqueConfiguration(PosteEmbarqueConfiguration configuration) throws AdminException
    {
        // Enregistrement de paramètres en locaux

        PersistantPropertiesProvider propertiesProvider = (PersistantPropertiesProvider)m_context.get(POSTE_EMB_PROPERTIES);
        
        try
        {
            Properties props = configuration.createConnectionProperties();
                
            Properties currentProperties = propertiesProvider.getProperties();
            if(currentProperties == null)
            {
                currentProperties = new Properties();
            }
            else
            {
                // The stored properties are cleared, not merged: unlike setConnectionParameters,
                // any key absent from the new connection properties is lost.
                currentProperties.clear();
            }
            currentProperties.putAll(props);
            propertiesProvider.setProperties(currentProperties);
            propertiesProvider.save(true, "Paramètres de lancement");
            
            // The local file is saved before the system parameters are written, so a failure here
            // leaves the file already changed.
            configuration.writeParametresSystemes();
            
            // In config mode no journal entry is written.
            if(!isConfigMode())
                journalize(ILogger.CONFIG, 147L,"Paramètres de connexion du poste embarqué modifiés");
        
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException("Erreur lors de l'enregistrement des paramètres de configuration du poste embarqué",e);
        }
        catch(DataAccessException e)
        {
            throw new AdminException("Erreur lors de l'enregistrement des paramètres de configuration du poste embarqué",e);
        }        
        catch(EncoderException e)
        {
            throw new AdminException("Erreur lors de l'enregistrement des paramètres de configuration du poste embarqué",e);
        }
        catch(IOException e)
        {
            throw new AdminException("Erreur lors de l'enregistrement des paramètres de configuration du poste embarqué",e);
        }
        catch(LoggerException e)
        {
            throw new AdminException(e);
        }
    }
    
    
    /**
     * Supprime les fichiers de la base du poste embarqué ainsi que les fichiers de configuration.
     *
     */
    public void deletePosteEmbarqueConfiguration() throws AdminException
    {
        try
        {
            // Effacer les données du poste embarqué
            PosteEmbarqueConfiguration config = getPosteEmbarqueConfiguration();
            String databasePath = config.getPosteEmbarqueBaseLocalPath();
            // Deletes the grandparent directory of the database file: with "a/b/c/base.mdb", the
            // whole "a/b" tree is removed.
            File databaseDirectory = new File(databasePath).getParentFile().getParentFile();
            UtilToolkit.deleteFile(databaseDirectory);
            
            
            // Supprimer le fichier de configuration
            File propertiesFIle = new File(POSTE_EMB_PROPERTIES);
            // The properties file is resolved against the working directory, and a failed deletion
            // is not reported.
            propertiesFIle.delete();
            
        }
        catch(UnauthorizedOperationException e)
        {            
            throw new AdminException(e);
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }    
    }
    
    /**
     * Retourne le gestionnaire de diagnostiques
     * @param context
     * @return
     * @throws AdminException
     */
    public DiagnosticHelper createDiagnosticHelper(IContext context) throws AdminException
    {
        // The helper receives this module together with the given context.
        return new DiagnosticHelper(this, context);
    }    
	
	public DocumentsHandler createDocumentsHandler() throws AdminException
	{
		try
        {
	        // The handler is built on the module context; its initialization error is wrapped with
	        // the message "Erreur d'initialisation".
	        return new DocumentsHandler(m_context);
        }
        catch(DocumentsHandlerException e)
        {
            throw new AdminException("Erreur d'initialisation",e);
        }
	}
	
	public List getListRaces() throws AdminException{
		
		try
        {
	        // Reads every race, with no filter.
	        return getBOManager().getRaceAccessor().get();
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }
	}
	
	public Race createRace() throws AdminException{
		
		// Returns an unsaved race; saveRace persists it without a journal entry.
		return getBOManager().createRace();
	}
	
	public void saveRace(Race race) throws AdminException{
		try
        {
            race.save();
        }
        catch(DataAccessException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde de la race",e);
        }
        catch(UnauthorizedOperationException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde de la race",e);
        }
	}
	
	public List getListMarqueVehicules() throws AdminException{
		
		try
        {
	        // Reads every vehicle make.
	        return getBOManager().getMarqueVehiculeAccessor().get();
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }
	}
	
	public MarqueVehicule createMarqueVehicule() throws AdminException{
		
		// Returns an unsaved vehicle make; saveMarqueVehicule persists it.
		return getBOManager().createMarqueVehicule();
	}
	
	public void saveMarqueVehicule(MarqueVehicule marqueVehicule) throws AdminException{
		try
        {
            marqueVehicule.save();
        }
        catch(DataAccessException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde de la marque de Vehicule",e);
        }
        catch(UnauthorizedOperationException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde de la marque de Vehicule",e);
        }
	}
	
	public List getListTypeEtablissement() throws AdminException{
		
		try
        {
	        // Reads every establishment type.
	        return getBOManager().getTypeEtablissementAccessor().get();
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }
	}
	
	public TypeEtablissement createTypeEtablissement() throws AdminException{
		
		// Returns an unsaved establishment type; saveTypeEtablissement persists it.
		return getBOManager().createTypeEtablissement();
	}
	
	public void saveTypeEtablissement(TypeEtablissement typeEtablissement) throws AdminException{
		try
        {
			typeEtablissement.save();
        }
        catch(DataAccessException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde du type d'établissement",e);
        }
        catch(UnauthorizedOperationException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde du type d'établissement",e);
        }
	}
	
	public List getListOrigineMainCourante() throws AdminException{
		
		try
        {
	        // Reads every main-courante origin.
	        return getBOManager().getOrigineMainCouranteAccessor().get();
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }
	}
	
	public OrigineMainCourante createOrigineMainCourante() throws AdminException{
		
		// Returns an unsaved origin; saveOrigineMainCourante persists it.
		return getBOManager().createOrigineMainCourante();
	}
	
	public void saveOrigineMainCourante(OrigineMainCourante origineMainCourante) throws AdminException{
		try
        {
			origineMainCourante.save();
        }
        catch(DataAccessException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde de l'origine de main courante",e);
        }
        catch(UnauthorizedOperationException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde de l'origine de main courante",e);
        }
	}
	
	public List getListTypeVehicule() throws AdminException{
		
		try
        {
	        // Reads every vehicle type.
	        return getBOManager().getTypeVehiculeAccessor().get();
        }
        catch(DataAccessException e)
        {
            throw new AdminException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException(e);
        }
	}
	
	public TypeVehicule createTypeVehicule() throws AdminException{
		
		// Returns an unsaved vehicle type; saveTypeVehicule persists it.
		return getBOManager().createTypeVehicule();
	}
	
	public void saveTypeVehicule(TypeVehicule typeVehicule) throws AdminException{
		try
        {
			typeVehicule.save();
        }
        catch(DataAccessException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde du type de véhicule",e);
        }
        catch(UnauthorizedOperationException e)
        {
        	throw new AdminException("Erreur lors de la sauvegarde du type de véhicule",e);
        }
	}
	
	/**
	 * Retourne la liste des registres MC
	 * @return
	 * @throws AdminException
	 */
	public List getRegistresMc() throws AdminException
    {
        try
        {
            // Reads every register MC, with no filter.
            return getBOManager().getRegistreMcAccessor().get();
        }
        catch(DataAccessException e)
        {
            throw new AdminException("Erreur lors de la récupération de la liste des Registres MC",e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new AdminException("Erreur lors de la récupération de la liste des Registres MC",e);
        }
    }
	
	public RegistreMc createRegistreMC(){
		// Returns an unsaved register MC.
		return getBOManager().createRegistreMc();
	}

    /**
     * 
     * Retourne le tarif appliqué pour le cas donné. La recherche se fait
     * à la date courante
     * @param cas - 'TAXI'
     * @return
     */
    public TaTarif getTarif(String cas) throws AdminException{
        
        // Uses the current date and time as the reference date.
        return getTarif(cas, new Date());
    }
        
    /**
     * 
     * Retourne le tarif appliqué pour le cas donné. La recherche se fait
     * à la date paramètre.
     * 
     * @param cas - 'TAXI'
     * @param date
     * @return
     */
    public TaTarif getTarif(String cas,Date date) throws AdminException
    {
        // A null case returns null before the cache is built.
        if(cas == null)
            return null;
        
        initTaTarifs();
        
        TaTarif tarifCourant = null;
        Vector vTarif = (Vector)this.hTarif.get(cas);
        
        if(vTarif != null){
            // A single tariff for the case is returned whatever its date, even one later than
            // date.
            if(vTarif.size() == 1){
                tarifCourant = (TaTarif)vTarif.get(0);
            }else{
                // Keeps the last tariff in list order whose date is not after date. With tariffs
                // dated day 1, day 5 and day 9 in that order, day 6 gives the day 5 tariff and a
                // date before day 1 gives null; the result depends on the cached order.
                for(int i = 0;i< vTarif.size();i++){
                    TaTarif taTarif  = (TaTarif)vTarif.get(i);
                    
                    //On recherche la date la plus récente par rapport à la date passée en paramètre.
                    if(!taTarif.getDateTarif().after(date)){
                       tarifCourant = taTarif; 
                    }                
                }
            }
        }
        return tarifCourant;
    }
    
    private void initTaTarifs() throws AdminException{
        
        // The cache is built only once; tariffs saved later stay invisible until
        // reloadListeTarifs.
        if(this.hTarif == null){
        
            List listTarifs = this.getListTarifs();            
            
            this.hTarif = new Hashtable();
            
            for(int i=0;i<listTarifs.size();i++){
                TaTarif taTarif = (TaTarif)listTarifs.get(i);    
                // The unknown tariff only marks fines that have none; it has no case.
                if (TaTarif.ID_NO_TARIF.equals(((com.telroren.logipol.model.oid.TaTarifOID) taTarif.getOID()).getIdTarif()))
                    continue;
                String cas = taTarif.getCas();
                // Groups tariffs by case, keeping their list order inside each group; a null case
                // becomes a Hashtable key and raises NullPointerException.
                Vector v = (Vector)this.hTarif.get(cas);
                if(v == null){
                    v = new Vector();
                    this.hTarif.put(cas,v);
                }
                v.addElement(taTarif);
            }
        }
    }
    
    public List getTarifs(String cas) throws AdminException{
        initTaTarifs();
        // Returns the cached Vector itself, so changes by the caller alter the cache; an unknown
        // case gets a new empty Vector that is not stored.
        Vector v = (Vector)this.hTarif.get(cas);
        if(v == null)
            v = new Vector();
    
		return v;
    }
	
    /**
     * 
     * Permet de recharger la listes des tarifs lorsque celle ci a été modifiée.
     *
     */
    public void reloadListeTarifs() throws AdminException{
        
        // Clearing and then nulling the cache makes initTaTarifs read every tariff again from the
        // database.
        if(hTarif != null)
            hTarif.clear();
        hTarif = null;
        initTaTarifs();
        
    }

}
