/*
 * Provides the main-courante services on top of the context's BusinessObjectManager: lookup lists
 * for the forms, loading, creating, saving and closing Mc records, adding identities, suites and
 * intervenants, and editing-rights checks driven by system parameters. Most data-access and
 * authorization exceptions are wrapped in MainCouranteException. initialize registers a context
 * listener that turns "currentVille" changes into MainCouranteChangeEvent notifications for the
 * registered listeners, and dispose removes it. A transient "mc.editable" flag, set on new Mc
 * objects and removed on closing, feeds the modification-rights check. patch runs two data
 * migrations, each guarded by doWeDoPatch and recorded with patchDone.
 */
package com.telroren.logipol.module.maincourante;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextChangeEvent;
import com.telroren.logipol.core.context.IContextChangeListener;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsHandler;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.DocumentsMc;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IntervenantMc;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.McIdentite;
import com.telroren.logipol.model.McInvalidStateException;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.PseudoQuery;
import com.telroren.logipol.model.QualiteMc;
import com.telroren.logipol.model.Query;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.SituationFamille;
import com.telroren.logipol.model.SuiteMainCourante;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.McAccessor;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.RegistreMcOID;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * <b>Gère la main courante.</b>
 * 
 * Ce module a en charge la gestion des fonctionnalités particulières de la
 * main-courante
 * 
 */
public class ModuleMainCourante extends DefaultModule implements IInitializable, IDisposable {

    protected static final String MODULE_ID = "MainCourante";
    /**
     * Registered IMainCouranteChangeListener instances, notified in insertion order. A listener
     * added twice is notified twice, and remove drops only its first occurrence.
     */
    protected List m_listeners = new Vector();
    /**
     * Set by initialize and removed from the context by dispose, so dispose relies on initialize
     * having run first.
     */
    protected IContextChangeListener m_contextListener;
    /**
     * Key of a transient parameter on an Mc. createEmptyMc sets it to TRUE, clotureMainCourante
     * removes it after a successful save, and hasMcModificationRights falls back on it.
     */
    public static final String K_MC_EDITABLE = "mc.editable";
    
    public void dispose() {
        m_context.removeContextChangeListener(m_contextListener);
    }

    public void initialize(Map prms) {
        // Forwards only String keys equal to "currentVille" and ignores every other context
        // change, so the events raised from this listener are always EVENT_VILLE_CHANGED.
        m_contextListener = new IContextChangeListener() {
            public void contextChange(ContextChangeEvent ev) {
                Object key = ev.getKey();
                if (key instanceof String) {
                    String str = (String) key;
                    if (str.equals("currentVille"))
                        fireContextChangeEvent(MainCouranteChangeEvent.EVENT_VILLE_CHANGED);
                }
            }
        };
        m_context.addContextChangeListener(m_contextListener);
    }

    public void addMainCouranteChangeListener(IMainCouranteChangeListener l) {
        m_listeners.add(l);
    }
    
    public void removeMainCouranteChangeListener(IMainCouranteChangeListener l) {
        m_listeners.remove(l);
    }
 
    /**
     * Builds a single event with this module as its source and hands that same instance to each
     * listener synchronously. The loop holds the list's monitor, so the Vector's synchronized add
     * and remove calls wait until it ends.
     */
    protected void fireContextChangeEvent(int eventType) {
        MainCouranteChangeEvent mev = new MainCouranteChangeEvent(this, eventType);
        synchronized(m_listeners) {
            for (int i = 0; i < m_listeners.size(); i++) {
                IMainCouranteChangeListener l = (IMainCouranteChangeListener) m_listeners.get(i);
                l.mainCouranteChange(mev);
            }
        }
    }

    public McAccessor getAccessor() {
        BusinessObjectManager mgr = getBOManager();
        return mgr.getMcAccessor();
    }

    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * @return le BOManager du context
     */
    public BusinessObjectManager getBOManager() {
        // Looks the manager up in the context by its class; every data-access method in this
        // module goes through it.
        BusinessObjectManager mgr = (BusinessObjectManager) m_context
                .get(BusinessObjectManager.class);
        return mgr;
    }

    /***
     * Retourne l'agent en cours d'utilisation
     * @return
     */
    public Agent getAgent() {
        // Reads the "currentAgent" context entry, the same entry that getCurrentAgent reads
        // through getContext().
        return (Agent) m_context.get("currentAgent");
    }
    
    public List getListOrigines() throws MainCouranteException{
    	BusinessObjectManager mgr = getBOManager();
    	try{
    		// Only active origins are returned. Access and authorization failures are wrapped with
    		// the same message, a pattern the list getters below repeat.
    		return mgr.getOrigineMainCouranteAccessor().getIfActif(true);
    	}
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des origines", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des origines", e);
		}
    }
    
    public List getListBrigades() throws MainCouranteException{
    	BusinessObjectManager mgr = getBOManager();
    	try{
    		return mgr.getBrigadeAccessor().getIfActif(true);
    	}
    	catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des brigades", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des brigades", e);
		}
    }
    
    public List getListNatFaits(RegistreMc mc) throws MainCouranteException{
    	BusinessObjectManager mgr = getBOManager();
    	try{
    		// Natures of facts are filtered by the given registre as well as by the active flag.
    		return mgr.getNatureFaitsAccessor().getIfActif(mc, true);
    	}
    	catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des natures de faits", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des natures de faits", e);
		}
    }
    
    public List getListAllRues() throws MainCouranteException{
        BusinessObjectManager mgr = getBOManager();
        try{
            // Unlike getListRues, this returns every street known to the street accessor, not only
            // the streets of the current town.
            return mgr.getRueAccessor().get();
        }
        catch (DataAccessException e) {
            throw new MainCouranteException("Erreur lors de la récupération de la liste des rues", e);
        }
        catch (UnauthorizedOperationException e) {
            throw new MainCouranteException("Erreur lors de la récupération de la liste des rues", e);
        }
    }

    public List getListRues() throws MainCouranteException{
    	// Uses the town stored under "currentVille" in the context, the key whose changes the
    	// listener set up in initialize broadcasts.
    	Ville ville = (Ville) m_context.get("currentVille");
    	try{
    		return ville.getRue();
    	}
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des rues", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des rues", e);
		}
    }
    
    public List getListQualites() throws MainCouranteException{
    	BusinessObjectManager mgr = getBOManager();
		try{
			return mgr.getQualiteMcAccessor().getIfActif(true);
		}
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des qualités", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des qualités", e);
		}
    }
    
    public List getListVilles() throws MainCouranteException{
    	BusinessObjectManager mgr = getBOManager();
		try{
			return mgr.getVilleAccessor().getIfActif(true);
		}
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des villes", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des villes", e);
		}
    }
    
    public List getListSecteurs() throws MainCouranteException{
    	BusinessObjectManager mgr = getBOManager();
    	try{
    		// Sectors are fetched with get(), without the active filter that the other lookup
    		// lists apply.
    		return mgr.getSecteurAccessor().get();
    	}
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des secteurs", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des secteurs", e);
		}
    }
    
    public Ville getVille(){
            return (Ville) m_context.get("currentVille");   
    }
    public List getListSituations() throws MainCouranteException{
    	BusinessObjectManager mgr = getBOManager();
    	try{
    		return mgr.getSituationFamilleAccessor().getIfActif(true);
    	}
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des situations", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des situations", e);
		}
    }
    
    public List getListAgents() throws MainCouranteException{
    	BusinessObjectManager mgr = getBOManager();
    	try{
    		return mgr.getAgentAccessor().getIfActif(true);
    	}
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des agents", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la récupération de la liste des agents", e);
		}
    }
    
    /**
     * Permet de récupérer une main courante.
     * 
     * @param oid l'oid de la main courante à charger.
     * 
     * @return la main courante chargée.
     * 
     * @throws MainCouranteException
     */
    public Mc loadMc(McOID oid) throws MainCouranteException {
	    BusinessObjectManager mgr = getBOManager();
        try{
            return mgr.getMcAccessor().get(oid);
        }
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la lecture de la main courante", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la lecture de la main courante", e);
		}
	}

    /***
     * Création d'une MainCourante vide
     * @return
     */
    public Mc createEmptyMc(){
        BusinessObjectManager mgr = getBOManager();
        // A new Mc takes the current agent and is marked editable through its transient parameter.
        // That flag is what lets hasMcModificationRights allow editing it without any role.
        Mc mc = mgr.createMc();
        mc.setAgent(getAgent());
        mc.setTransientParameter(K_MC_EDITABLE, Boolean.TRUE);
        return mc;
    }
    
    /**
     * Sauvegarde d'une main courante.
     * 
     * @param mc la main courante à sauvegarder.
     * @throws MainCouranteException
     */
    public void saveMainCourante(Mc mc)throws MainCouranteException {
        try{
            // Invalid-state, access and authorization failures of save all surface as
            // MainCouranteException, which is the type clotureMainCourante catches in order to
            // undo a closing.
            mc.save();
        }
		catch (McInvalidStateException e) {
			throw new MainCouranteException("Erreur lors de la sauvegarde de la main courante.", e);
		}
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de la sauvegarde de la main courante.", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de la sauvegarde de la main courante.", e);
		}
	}
    
    /**
     * Cloture d'une main courante.
     * 
     * @param mc la main courante à cloturer
     * @throws MainCouranteException 
     */
    public void clotureMainCourante(Mc mc) throws MainCouranteException{
    	try {
            // Closes the Mc, then saves it. If a MainCouranteException arises, resetCloture undoes
            // the in-memory closing before the exception is rethrown. The editable flag is removed
            // only once the save has succeeded.
            mc.cloture();
            saveMainCourante(mc);
            mc.removeTransientParameter(K_MC_EDITABLE);
		} catch (MainCouranteException e) {
			mc.resetCloture();
			throw e;
		}
    }
    
    public void addIdentiteToMc(Mc mc, QualiteMc qualite, String nom, String prenom, boolean dateNaissanceConnue,
            Date dnaissance, String vnaissance, String cpnaissance, String filiation, Pays nationalite, SituationFamille situation, 
            boolean adresseConnue, String numvoie, String libelleVoie, Rue rue, 
            boolean rueNotLocal,String ville, String cp, String tel, String prof, boolean mineur) throws MainCouranteException{
        
    	BusinessObjectManager mgr = getBOManager();
        // The identity is created before the null check. A null Mc or a null identity makes the
        // method return silently without adding anything.
        McIdentite identite = mgr.createMcIdentite(); 
        
        if (identite == null || mc == null){
            return;
        }
        
        if(qualite == null){
        	// A missing quality defaults to index 1 of the active qualities, which is the second
        	// element; a list with fewer than two entries throws IndexOutOfBoundsException.
        	qualite = (QualiteMc)getListQualites().get(1);
        }
        identite.setQualiteMc(qualite);
        identite.setNom(nom);
        identite.setPrenom(prenom);
        // The unknown-date flag is the inverse of dateNaissanceConnue. dnaissance is stored only
        // when the date is known and is ignored otherwise.
        identite.setDateNaissanceInconnue(!dateNaissanceConnue);
        if(dateNaissanceConnue){
        	identite.setDateNaissance(dnaissance);
        }
        identite.setCommuneNaissance(vnaissance);
        identite.setCpNaissance(cpnaissance);
        identite.setFiliation(filiation);
        if(situation == null){
        	// Same default rule as for the quality: the second element of the list of active
        	// family situations.
        	situation = (SituationFamille)getListSituations().get(1);
        }
        identite.setSituationDeFamille(situation);
        identite.setNationalite(nationalite);
        identite.setAdresseInconnue(!adresseConnue);
        
        // With a known address, the number is stored, and so is either the free-text libelleVoie
        // for a non-local street or the Rue object for a local one. With an unknown address,
        // neither the number nor the street is stored.
        if(adresseConnue){
            identite.setNumVoie(numvoie);
        	
        	if(rueNotLocal){
        		identite.setLibelleVoie(libelleVoie);
        	}
        	else{
        		identite.setRue(rue);
        	}
        }
        
        // The local-street flag, town, postcode, phone and profession are stored whatever the
        // value of adresseConnue; the majority flag is the inverse of mineur.
        identite.setRueIsLocal(!rueNotLocal);
        identite.setVille(ville);
        identite.setCodePostal(cp);
        identite.setTelephone(tel);
        identite.setProfession(prof);
        identite.setMajeur(!mineur);
        
        try{
            mc.addIdentite(identite);
        }
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de l'ajout d'une identité à la main courante.", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de l'ajout d'une identité à la main courante.", e);
		}
    }
    
    public void addSuiteToMc(Mc mc, Date datefait, Agent agentTraitant, String exposeFait, String suiteDonnee) 
    		throws MainCouranteException, McInvalidStateException{

    	BusinessObjectManager mgr = getBOManager();
        SuiteMainCourante suite = mgr.createSuiteMainCourante();
        
        // As with identities, a null Mc or a null suite makes the method return without effect.
        if (suite == null || mc == null){
            return;
        }
        
        // McInvalidStateException is declared but not caught here, so it reaches the caller
        // unwrapped, unlike the access and authorization errors.
        try{
            suite.setDateFait(datefait);
            suite.setAgent(agentTraitant);
            suite.setExposeFait(exposeFait);
            suite.setSuiteDonnee(suiteDonnee);
        
            mc.addSuiteMainCourante(suite);
        }
		catch (DataAccessException e) {
			throw new MainCouranteException("Erreur lors de l'ajout d'une suite à la main courante.", e);
		}
		catch (UnauthorizedOperationException e) {
			throw new MainCouranteException("Erreur lors de l'ajout d'une suite à la main courante.", e);
		}
    }
    
    public IntervenantMc createIntervenant(Agent agent, Equipage equ, Mc mc) throws MainCouranteException{
    	try {
    		BusinessObjectManager mgr = getBOManager();
    		IntervenantMc intervenant = mgr.createIntervenantMc();

    		// Links both sides: the intervenant points at the Mc and the Mc registers the
    		// intervenant. The equipage is set after the intervenant has been added.
    		intervenant.setAgent(agent);
    		intervenant.setMc(mc);
    		mc.addIntervenant(intervenant);
    		intervenant.setEquipage(equ);
    		return intervenant;
    	} catch (DataAccessException e) {
    		throw new MainCouranteException("Erreur lors de la création de l'intervenant.", e);
    	} catch (UnauthorizedOperationException e) {
    		throw new MainCouranteException("Erreur lors de la création de l'intervenant.", e);
    	}
    }
    
    public McIdentite createMcIdentite() throws MainCouranteException
    {
        BusinessObjectManager mgr = getBOManager();
        McIdentite mcIdentite = mgr.createMcIdentite();
        
        // adresse inconnue et rue locale par défaut
        mcIdentite.setAdresseInconnue(true);
        mcIdentite.setRueIsLocal(true);
        return mcIdentite;
    }
    

    public DocumentsMc createDocumentMc() throws MainCouranteException
    {
        BusinessObjectManager mgr = getBOManager();
        // Each DocumentsMc returned carries a freshly created Documents object from the manager.
        DocumentsMc docmc = mgr.createDocumentsMc();
        
        docmc.setDocument(mgr.createDocuments());
        
        return docmc;
    }
    
    /**
     * Récupère l'agent courant
     * @return l'agent courant
     */
    public Agent getCurrentAgent() {
        return (Agent) getContext().get("currentAgent");
    }
    
    /**
     * Récupère ParametreSystemeAccessor
     * @return ParametreSystemeAccessor
     */
    public ParametreSystemeAccessor getParametreSystemeAccessor(){
        return getBOManager().getParametreSystemeAccessor();
    }
    
    /**
     * Possède le mode MC.validation activé ?
     * @return true si le mode MC.validation possède une valeur autre que 0 ou null
     */
    public boolean hasMcValidationMode() {
        // The value stays null when reading the parameter fails, so the error is logged and the
        // mode counts as off.
        String mcValidation = null;
        try {
            mcValidation = getParametreSystemeAccessor().getValue("mc.validation");
        } catch (DataAccessException e) {
            getLogger().log(Level.SEVERE, "Erreur à la récupération du paramètre d'activation de la vérification des droits de validation",e);
        } catch (UnauthorizedOperationException e) {
            getLogger().log(Level.SEVERE, "Erreur à la récupération du paramètre d'activation de la vérification des droits de validation",e);     
        }
        // Any value other than null or "0" turns the mode on; for example "1" or "2" both return
        // true.
        if (mcValidation == null || mcValidation.equals("0")) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * 
     * @return true si l'agent a le rôle Modification de la MC
     */
    private boolean isInRoleModification() {
        // Checks the role that the main-courante module descriptor maps to MODIFICATION mode.
        return isInRole(ModuleDescriptorConstants.MDESC_MAIN_COURANTE.getRole(
                BasicModeEnum.MODIFICATION));
    }

    /**
     * Retourne les droits de validation pour la mc
     * @param mc
     * @return true si l'agent a les droits de validation pour la mc donnée
     */
    public boolean hasMcValidationRights(Mc mc) {
        
        // on test uniquement le role si le parametre est actif
        if(hasMcValidationMode()) {
            // With validation mode on, only the modification role counts. With it off,
            // hasMcModificationRights skips its role branch and answers from the transient
            // editable flag alone.
            return isInRoleModification();
        }
        
        return hasMcModificationRights(mc);
    }
    
    /**
     * Détermine si le paramètre système mc.redacteur.canmodify est actif
     * @return true si le mc.redacteur.canmodify est autre que 0 ou null
     */
    public boolean hasAgentRedacteurModificationMode() {
        String mcModify;
        try {
            mcModify = getParametreSystemeAccessor().getValue("mc.redacteur.canmodify");
        
        } catch (DataAccessException e) {
            getLogger().log(Level.SEVERE, "Erreur à la récupération du paramètre d'activation des droits d'édition de l'agent rédacteur", e);
            return false;
        
        } catch (UnauthorizedOperationException e) {
            getLogger().log(Level.SEVERE, "Erreur à la récupération du paramètre d'activation des droits d'édition de l'agent rédacteur", e);
            return false;
        }
        
        // Same rule as hasMcValidationMode, except that a read failure returns false directly.
        if (mcModify == null || mcModify.equals("0")) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Indique si l'agent courant a les droits pour modifier la mc sélectionnée.
     * 
     * @param mc
     * @return true si l'agent a les droits.
     */
    public boolean hasMcModificationRights(Mc mc) 
    {
        // Starts false. The role-based branch below applies only when validation mode is on and
        // the Mc is not closed.
        boolean m_bHasOtherEditRole = false;
        // l'agent rédacteur a les droits pour modifier ses mc si la mc n'est pas close
        if (hasMcValidationMode() && ! mc.isClos()) {
            Agent agent = getCurrentAgent();
            try {
                // If the Mc's agent is the current agent and mc.redacteur.canmodify is off,
                // editing is allowed; otherwise the modification role decides. For example, with
                // validation on, an open Mc written by the current agent and canmodify at "0",
                // this returns true without any role check.
                if (mc.getAgent().equals(agent) && ! hasAgentRedacteurModificationMode()) {
                    m_bHasOtherEditRole = true;
                
                } else {
                    m_bHasOtherEditRole = isInRoleModification();
                }
            } catch (DataAccessException e) {
                // A failure while reading the agent is only logged, which leaves the result to the
                // editable-flag fallback.
                getLogger().log(Level.SEVERE, "Erreur à la récupération de l'agent, pour la vérification des droits de validation", e);
            
            } catch (UnauthorizedOperationException e) {
                getLogger().log(Level.SEVERE, "Erreur à la récupération de l'agent, pour la vérification des droits de validation", e);                
            }
        }
        
        // When no role allows editing, the transient "mc.editable" flag decides, and a missing
        // flag means false. So an Mc from loadMc, which never gets the flag, stays read-only
        // unless a role allows editing.
        if (! m_bHasOtherEditRole) {
            Boolean bo = (Boolean)mc.getTransientParameter(K_MC_EDITABLE);
            if(bo != null)
                m_bHasOtherEditRole = bo.booleanValue();
            else
                m_bHasOtherEditRole = false;
        }
        return m_bHasOtherEditRole;
    }

    /**
     * Obtient le Comparator qui sert à comparer des MC selon leurs identifiants respectifs 
     * @return l'instance de Comparator selon l'identifiant MC
     */
    public Comparator getMcIdentifiantComparator() {
        // The generator stored under the "identifiant.Mc" context key supplies the ordering; the
        // cast fails if an object of another type is stored there.
        return ((IIdentifiantGenerator) getContext().get("identifiant.Mc")).getComparator();
    }

    /**
     * Crée un nouvelle instance du DocumentsHandler pour la manipulation des fichiers des MC
     * @return une nouvelle instance du DocumentsHandler
     * @throws MainCouranteException
     */
    public DocumentsHandler createDocumentsHandler() throws MainCouranteException {
        try {
            // Each call builds a new handler on the module's context, and a failure to initialize
            // it is wrapped.
            return new DocumentsHandler(m_context);
        } catch (DocumentsHandlerException e) {
            throw new MainCouranteException("Erreur d'initialisation", e);
        }
    }

    /**
     * Récupère le registre des main-courantes à partir de son identifiant
     * @param idRegistreMc l'id du registre recherché
     * @return le registre des main-courantes
     * @throws DataAccessException
     * @throws UnauthorizedOperationException
     */
    public RegistreMc getRegistreMc(String idRegistreMc) throws DataAccessException, UnauthorizedOperationException
    {
        BusinessObjectManager mgr = getBOManager();
        // Builds an OID from the id string. Unlike most methods here, this one does not wrap the
        // access and authorization exceptions.
        RegistreMcOID rmcoid = new RegistreMcOID();
        rmcoid.setIdRegistreMc(idRegistreMc);
        return mgr.getRegistreMcAccessor().get(rmcoid);
    }

    /**
     * Retourne la liste des registres de main-courante.
     * @return la liste des registres de main-courante
     * @throws MainCouranteException Si un problème d'accés aux données à eu lieu.
     */
    public List getRegistresMc() throws MainCouranteException  {
        try {
            // on récupère tous les registres
            return getBOManager().getRegistreMcAccessor().get();
        
        }
        catch (DataAccessException e) {
            throw new MainCouranteException("Erreur lors de la récupération de la liste des Registres MC", e);
        }
        catch (UnauthorizedOperationException e) {
            throw new MainCouranteException("Erreur lors de la récupération de la liste des Registres MC", e);
        }
    }

    /*
     * Ajouter ici les patchs du module maincourante...
     */
    protected void patch() {
        // Both patches share the "mc" patch id and run in number order. Patch 1 assigns rows with
        // no registre to "_DEFAULT_MC_" before patch 2 authorises agents on that registre.
        String mcPatch = "mc";
        doPatch1(mcPatch);
        doPatch2(mcPatch);
    }
    
    /*
     * Ajoute le ID_REGISTRE_MC "_DEFAULT_MC_" à toutes les MC et NATURE_FAITS qui ont ID_REGISTRE_MC vide
     * Update le param système identifiant.mc._DEFAULT_MC_ avec la valeur de identifiant.mc
     */
    private void doPatch1(String patchid) {
        int patchnum = 1;
        // doWeDoPatch decides whether this patch number runs for the id. patchDone is reached only
        // when every step below has succeeded, because any caught exception skips it.
        if (! doWeDoPatch(patchid, patchnum)) {
            return;
        }
        
        try {
            Query q = getBOManager().createQuery();
            PseudoQuery psr = new PseudoQuery();
            // The same PseudoQuery is reused, with its SQL replaced before each execute, so the
            // two updates run one after the other: MC first, then NATURE_FAITS.
            psr.setSql("update MC set ID_REGISTRE_MC='_DEFAULT_MC_' where ID_REGISTRE_MC is null or ID_REGISTRE_MC=''");
            q.execute(psr);
            psr.setSql("update NATURE_FAITS set ID_REGISTRE_MC='_DEFAULT_MC_' where ID_REGISTRE_MC is null or ID_REGISTRE_MC=''");
            q.execute(psr);
            // The current value of identifiant.mc is copied into the per-registre key for
            // _DEFAULT_MC_ and recorded in the journal.
            String old = getParametreSysteme("identifiant.mc", 0);
            setParametreSysteme("identifiant.mc._DEFAULT_MC_", old);
            journalize(10001L, "Patch "+patchnum+" - Compteur MC : "+old);
            patchDone(patchid, patchnum);
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (LoggerException e) {
            e.printStackTrace();
        }
        return;
    }

    /*
     * Autorise tous les agents au registre MC de base "_DEFAULT_MC_"
     */
    private void doPatch2(String patchid) {
        int patchnum = 2;
        if (! doWeDoPatch(patchid, patchnum)) {
            return;
        }
        
        try {
            RegistreMc rmc = getRegistreMc("_DEFAULT_MC_");
            // Only active agents are authorised, because getListAgents filters on the active flag.
            // The registre is saved once after the loop, and the journal entry reports how many
            // agents were added.
            List agents = getListAgents();
            for(Agent agent : (List<Agent>)agents) {
                rmc.authoriseAgent(agent);
            }
            rmc.save();
            journalize(10001L, "Patch "+patchnum+" - "+agents.size()+" agents ajoutés dans le registre MC de base.");
            patchDone(patchid, patchnum);
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (MainCouranteException e) {
            e.printStackTrace();
        } catch (LoggerException e) {
            e.printStackTrace();
        }
        return;
    }

}
