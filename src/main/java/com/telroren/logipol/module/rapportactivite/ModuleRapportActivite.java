/*
 * Serves the activity-report screens. It loads reference lists (daily service types, patrol types,
 * sectors, posts, brigades, crews, schools) and keeps the first three cached per instance. It
 * finds a post's agents and its chief for a given day, and creates, edits and removes daily
 * services, bulletins, instructions and catalogue entries. Every model call goes through the
 * BusinessObjectManager read from the module context, which must hold one before any data method
 * runs. Most create and update methods only change objects in memory; only the save, delete and
 * catalogue-instruction methods persist and write a journal entry. getListPoste first runs a
 * one-time patch that merges daily services sharing a post and date.
 */
package com.telroren.logipol.module.rapportactivite;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentServiceJournalier;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.model.BsConsigneCatalogue;
import com.telroren.logipol.model.BsConsignePointEcole;
import com.telroren.logipol.model.BsConsigneRepetitive;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CatalogueTexteConsignes;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.HistoriqueChefDePoste;
import com.telroren.logipol.model.IBsConsigneDelegate;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.ServiceJournalier;
import com.telroren.logipol.model.TypePatrouille;
import com.telroren.logipol.model.TypeServiceJournalier;
import com.telroren.logipol.model.accessor.BulletinAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.model.oid.TypeServiceJournalierOID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ModuleRapportActivite extends DefaultModule implements IContextualizable, IInitializable {

    /**
     * Value returned by getModuleID.
     */
    protected static final String MODULE_ID = "Rapport Activité";

    /**
     * Per-instance cache filled lazily by getTypeServiceJournalier. An id whose lookup returned
     * null is not stored, so it is looked up again on the next call.
     */
    private Map m_typeServiceJournalier = new Hashtable();//Map of TypeServiceJournalier, key = idType
    /**
     * Filled by getListTypePatrouille. An empty list means "not loaded yet", so an empty result
     * from the accessor is fetched again on every call. The same list object is handed to every
     * caller.
     */
    private List m_typePatrouille = new ArrayList();      //List of TypePatrouille
    /**
     * Filled by getListSecteurs under the same rule: it is reloaded while empty, and the one
     * instance is shared with all callers.
     */
    private List m_secteurs = new ArrayList();            //List of Secteur

    /*
    *=================================================================================
    *                                                     Contructor, initialisation,...
    *=================================================================================
    */

    public ModuleRapportActivite() {
        super();
    }

    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * Only prints a trace line to standard output; no entry of the map is read.
     */
    public void initialize(Map map) {
        System.out.println("ModuleRapportActivite.initialize()");
    }

    /*
    *=================================================================================
    *                                                                 Business Objects
    *=================================================================================
    */

    public BusinessObjectManager getBOManager() {
        // The manager is stored in the inherited context under its class as key, and every
        // accessor and factory call below is reached through it.
        return (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
    }


    public Agent getCurrentAgent() {
        // Reads the agent stored under the "currentAgent" key of the same context.
        return (Agent) m_context.get("currentAgent");
    }

    /*
    *=================================================================================
    *                                         Basic Business Objects : TypeServiceJournalier, TypePatrouille, Secteur, etc.
    *=================================================================================
    */

    public TypeServiceJournalier getTypeServiceJournalier(String idTypeServiceJournalier) throws RapportActiviteException, UnauthorizedOperationException {
        // Cache hit first; only a miss reaches validation and the accessor.
        TypeServiceJournalier typeServiceJournalier = (TypeServiceJournalier) m_typeServiceJournalier.get(idTypeServiceJournalier);
        if (typeServiceJournalier == null) {
            try {
                TypeServiceJournalierOID oid = new TypeServiceJournalierOID();
                oid.setIdTypeServiceJournalier(idTypeServiceJournalier);
                // An id that the OID rejects fails here with a RapportActiviteException before any
                // accessor call. That exception is not a DataAccessException, so the catch below
                // lets it pass unchanged.
                if (oid.isValid()) {
                    typeServiceJournalier = getBOManager().getTypeServiceJournalierAccessor().get(oid);
                } else {
                    throw new RapportActiviteException("Type de service journalier invalide");
                }
            } catch (DataAccessException e) {
                throw new RapportActiviteException(e);
            }
            if (typeServiceJournalier != null) {
                m_typeServiceJournalier.put(idTypeServiceJournalier, typeServiceJournalier);
            }
        }
        return typeServiceJournalier;
    }

    public List getListTypePatrouille() throws RapportActiviteException, UnauthorizedOperationException {
        // Loads once and then serves the cached list until the field holds an empty list again.
        if (m_typePatrouille.size() == 0) {
            try {
                m_typePatrouille = getBOManager().getTypePatrouilleAccessor().get();
            } catch (DataAccessException e) {
                throw new RapportActiviteException(e);
            }
        }
        return m_typePatrouille;
    }

    public List getListTypeConsignes() throws RapportActiviteException, UnauthorizedOperationException {
        // Copies the values of the map from Tools into a fixed-size list, in that map's iteration
        // order. Callers cannot add to or remove from the result; doing so throws
        // UnsupportedOperationException.
        return Arrays.asList(Tools.getListTypeConsigne().values().toArray());
    }

    public List getListSecteurs() throws RapportActiviteException, UnauthorizedOperationException {
        if (m_secteurs.size() == 0) {
            try {
                m_secteurs = getBOManager().getSecteurAccessor().get();
            } catch (DataAccessException e) {
                throw new RapportActiviteException(e);
            }
        }
        return m_secteurs;
    }


    /*
    *=================================================================================
    *                                                                    Agents(Postes!)
    *=================================================================================
    */


    public List getListAgent(Poste poste, Date date) throws RapportActiviteException, UnauthorizedOperationException {
        // Keeps the requested day but replaces its time of day with the current time. For example,
        // a day at 00:00 asked for at 15:25:10 becomes that day at 3:25:10 PM. Milliseconds keep
        // the value they had in the requested date.
        List listAgent = new ArrayList();
        try {
            Calendar calendar = Calendar.getInstance();

            // Actuelle date, heure, minute, seconde et am/pm
            calendar.setTime(new Date());

            // HOUR is the 12-hour field (0 to 11), which is why AM_PM is copied too. Copying HOUR
            // alone would put an afternoon time in the morning.
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int amPm = calendar.get(Calendar.AM_PM);

            //date demandée avec l'heure actuelle
            calendar.setTime(date);
            calendar.set(Calendar.HOUR, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            calendar.set(Calendar.AM_PM, amPm);


            // The post's OID must be a PosteOID, or the cast throws ClassCastException. The
            // combined instant is passed to the accessor as a java.sql.Date.
            listAgent = getBOManager().getAgentAccessor().getByPoste((PosteOID) poste.getOID(), new java.sql.Date(calendar.getTimeInMillis()), true);

        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return listAgent;
    }


    /**
     * Calls patch() first, so on a call where the patch runs, every daily service is loaded and
     * possibly rewritten before the active posts are returned.
     */
    public List getListPoste() throws RapportActiviteException, UnauthorizedOperationException {

        //___________________________________________ Patch before processing
        patch();
        //________________________________________________________________________
        List listPoste = new ArrayList();
        try {
            // Only posts the accessor returns for the active flag true.
            listPoste = getBOManager().getPosteAccessor().getIfActif(true);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return listPoste;
    }


    public Agent getAgentChefPoste(Date date, Poste poste) throws RapportActiviteException, UnauthorizedOperationException {
        Agent agent = null;
        try {
            // Scans the post's chief history in list order and returns the agent of the first
            // entry whose period covers the date.
            List listHistoriqueChefDePoste = poste.getListHistoriqueChefDePoste();
            for (int i = 0; i < listHistoriqueChefDePoste.size(); i++) {
                HistoriqueChefDePoste historiqueChefDePoste = (HistoriqueChefDePoste) listHistoriqueChefDePoste.get(i);
                // A period covers the date when the date is strictly between start and end, or
                // equals the start but not the end. So the start is included and the end excluded:
                // with 08:00 to 16:00, 08:00 matches but 16:00 does not. An entry whose start
                // equals its end never matches.
                if ((date.after(historiqueChefDePoste.getDateDebut()) && date.before(historiqueChefDePoste.getDateFin())) || (date.equals(historiqueChefDePoste.getDateDebut()) && (!date.equals(historiqueChefDePoste.getDateFin())))) {
                    return historiqueChefDePoste.getAgent();
                }
            }
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        // Still null when no history entry covers the date, including when the history is empty.
        return agent;
    }


    /*
    *=================================================================================
    *                                                                 Service Journalier
    *=================================================================================
    */

    public ServiceJournalier getServiceJournalier(Date date, Poste poste) throws RapportActiviteException, UnauthorizedOperationException {
        ServiceJournalier serviceJournalier = null;
        try {
            // Whatever the accessor finds for this post and date, possibly null;
            // createServiceJournalier treats null as "no service yet".
            serviceJournalier = getBOManager().getServiceJournalierAccessor().getByPoste((PosteOID) poste.getOID(), date);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return serviceJournalier;
    }


    public ServiceJournalier createServiceJournalier(Date date, Poste poste) throws RapportActiviteException, UnauthorizedOperationException {
        // Reuses an existing service for the same post and date, so repeated calls do not create a
        // second one.
        ServiceJournalier serviceJournalier = getServiceJournalier(date, poste);
        if (serviceJournalier == null) {
            try {
                // The new service is only built in memory with its date and post;
                // saveServiceJournalier must be called to store it.
                serviceJournalier = getBOManager().createServiceJournalier();
                serviceJournalier.setDateService(date);
                serviceJournalier.setPoste(poste);
            } catch (DataAccessException e) {
                throw new RapportActiviteException(e);
            }
        }
        return serviceJournalier;
    }


    public void saveServiceJournalier(ServiceJournalier serviceJournalier) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            // The journal entry (code 101) is written only after save succeeds. If journaling then
            // fails, the save has already happened but the caller still receives a
            // RapportActiviteException.
            serviceJournalier.save();
            journalize(101L,
                       "Le service journalier du " + Tools.formatDate(serviceJournalier.getDateService(), "short") + " du poste '" + serviceJournalier.getPoste().getLibelle() + "' est enregistré.");
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        } catch (LoggerException e) {
            throw new RapportActiviteException(e);
        }
    }

    /*
   *=================================================================================
   *                                                               AgentServiceJournalier
   *=================================================================================
   */


    public List[] getListTypeAgentServiceJournalier(ServiceJournalier serviceJournalier) throws RapportActiviteException, UnauthorizedOperationException {
        // Returns three lists, indexed 0, 1 and 2, holding the service's agent assignments whose
        // type id matches, ignoring case, the first, second and third literal below. An assignment
        // whose type matches none of them appears in no list. All three lists are created even
        // when the service has no agents.
        List listes[] = new List[3];
        List listePlanton = new ArrayList();
        List listeRadio = new ArrayList();
        List listeAccueil = new ArrayList();
        try {
            listes[0] = listePlanton;
            listes[1] = listeRadio;
            listes[2] = listeAccueil;
            List listeAgentServiceJournalier = serviceJournalier.getListAgentServiceJournalier();
            for (int i = 0; i < listeAgentServiceJournalier.size(); i++) {
                AgentServiceJournalier agentServiceJournalier = (AgentServiceJournalier) listeAgentServiceJournalier.get(i);
                TypeServiceJournalier typeServiceJournalier = agentServiceJournalier.getTypeServiceJournalier();
                // The three tests are independent ifs, not else-ifs; each id is compared against
                // all three literals.
                if (typeServiceJournalier.getIdTypeServiceJournalier().equalsIgnoreCase("_PLANTON_")) {
                    listePlanton.add(agentServiceJournalier);
                }
                if (typeServiceJournalier.getIdTypeServiceJournalier().equalsIgnoreCase("_RADIO_")) {
                    listeRadio.add(agentServiceJournalier);
                }
                if (typeServiceJournalier.getIdTypeServiceJournalier().equalsIgnoreCase("_ACCEUIL_")) {
                    listeAccueil.add(agentServiceJournalier);
                }
            }
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return listes;
    }


    public AgentServiceJournalier createAgentServiceJournalier(Agent agent, Date heureDebut, Date heureFin, String typeService) throws RapportActiviteException, UnauthorizedOperationException {
        AgentServiceJournalier agentServiceJournalier = null;
        try {
            // The new assignment is not attached to any daily service here; the caller must add
            // it.
            agentServiceJournalier = getBOManager().createAgentServiceJournalier();
            agentServiceJournalier.setAgent(agent);
            agentServiceJournalier.setHeureDebut(heureDebut);
            agentServiceJournalier.setHeureFin(heureFin);
            // Goes through the cached lookup, so an invalid type id raises
            // RapportActiviteException and a valid id unknown to the accessor sets a null type.
            agentServiceJournalier.setTypeServiceJournalier(getTypeServiceJournalier(typeService));
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return agentServiceJournalier;
    }

    /*
    *=================================================================================
    *                                                                         Bulletin
    *=================================================================================
    */


    public List getListBulletins(ServiceJournalier serviceJournalier) throws RapportActiviteException, UnauthorizedOperationException {
        List list = new ArrayList();
        try {
            // Returns the bulletin list as the service supplies it.
            list = serviceJournalier.getListBulletin();
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return list;
    }

    public BulletinAccessor.BulletinTemplate createTemplate() {
        // Produces the template that the template-based getListBulletins overload accepts.
        return getBOManager().getBulletinAccessor().createBulletinTemplate();
    }

    /**
     * Unlike the other methods, this overload wraps UnauthorizedOperationException as well. Both
     * failures get the same message, so callers only handle RapportActiviteException.
     */
    public List getListBulletins(BulletinAccessor.BulletinTemplate template) throws RapportActiviteException {
        List list = null;
        try {
            list = getBOManager().getBulletinAccessor().getByTemplate(template);
        } catch (DataAccessException e) {
            throw new RapportActiviteException("Erreur lors de la récupération des bulletins", e);
        } catch (UnauthorizedOperationException e) {
            throw new RapportActiviteException("Erreur lors de la récupération des bulletins", e);
        }
        return list;
    }


    public List getListBrigades(Poste poste) throws RapportActiviteException, UnauthorizedOperationException {
        List list = null;
        try {
            // Brigades of the given post as returned by getByPoste with its flag set to true.
            list = getBOManager().getBrigadeAccessor().getByPoste((PosteOID) poste.getOID(), true);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return list;
    }


    public List getListEquipages(Brigade brigade) throws RapportActiviteException, UnauthorizedOperationException {
        List list = null;
        try {
            // Crews of the given brigade as returned by getByBrigade with its flag set to true.
            list = getBOManager().getEquipageAccessor().getByBrigade((BrigadeOID) brigade.getOID(), true);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return list;
    }

    public Bulletin createBulletin(ServiceJournalier serviceJournalier, Equipage equipage, List listeAgents, Date heureDebut, Date heureFin) throws RapportActiviteException, UnauthorizedOperationException {
        Bulletin bulletin = null;
        try {
            bulletin = getBOManager().createBulletin();
            // The new bulletin is attached to the service before its fields are filled; nothing is
            // saved here.
            serviceJournalier.addBulletin(bulletin);
            //Ajoute les agents
            Agent agents[] = new Agent[listeAgents.size()];
            // Every element of listeAgents must be an Agent, or toArray throws
            // ArrayStoreException.
            listeAgents.toArray(agents);
            // The bulletin's agents are set to exactly this array; an empty list leaves it with no
            // agents.
            bulletin.retainBulletinAgents(agents);
            // A null crew is simply not set, unlike updateBulletin, which passes null through.
            if (equipage != null) {
                bulletin.setEquipage(equipage);
            }
            bulletin.setHeureDebut(heureDebut);
            bulletin.setHeureFin(heureFin);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return bulletin;
    }


    public void updateBulletin(Bulletin bulletin, Equipage equipage, List listeAgents, Date heureDebut, Date heureFin) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            //Ajoute les agents
            Agent agents[] = new Agent[listeAgents.size()];
            listeAgents.toArray(agents);
            // Replaces the agent set just as createBulletin does, so agents left out of
            // listeAgents are dropped from the bulletin.
            bulletin.retainBulletinAgents(agents);
            // Called even when equipage is null, so null reaches setEquipage.
            bulletin.setEquipage(equipage);
            bulletin.setHeureDebut(heureDebut);
            bulletin.setHeureFin(heureFin);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
    }

    public void deleteBulletin(ServiceJournalier serviceJournalier, Bulletin bulletin) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            // Detaches the bulletin from its service. No delete or save is called here, so
            // persisting the change is left to the service's own save.
            serviceJournalier.removeBulletin(bulletin);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }

    }


    /*
    *=================================================================================
    *                                                                Bulletin Consigne / Compte Rendu
    *=================================================================================
    */

    public BsConsigne createConsigne(Bulletin bulletin, Date heureDebut, Date heureFin, TypePatrouille typePatrouille, Secteur secteur, IBsConsigneDelegate delegateConsigne, String consigne) throws RapportActiviteException, UnauthorizedOperationException {
        BsConsigne bsConsigne = null;
        try {
            // Attached to the bulletin first, then filled. The delegate, sector and patrol type
            // are stored as given, nulls included.
            bsConsigne = getBOManager().createBsConsigne();
            bulletin.addBsConsigne(bsConsigne);
            bsConsigne.setHeureDebut(heureDebut);
            bsConsigne.setHeureFin(heureFin);
            bsConsigne.setConsigne(consigne);
            bsConsigne.setSecteur(secteur);
            bsConsigne.setTypePatrouille(typePatrouille);
            bsConsigne.setDelegateConsigne(delegateConsigne);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return bsConsigne;
    }

    public void updateConsigne(BsConsigne bsConsigne, Date heureDebut, Date heureFin, TypePatrouille typePatrouille, Secteur secteur, IBsConsigneDelegate delegateConsigne, String consigne) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            // Overwrites all six fields at once; the caller must pass the current values for any
            // field it does not mean to change.
            bsConsigne.setHeureDebut(heureDebut);
            bsConsigne.setHeureFin(heureFin);
            bsConsigne.setConsigne(consigne);
            bsConsigne.setSecteur(secteur);
            bsConsigne.setTypePatrouille(typePatrouille);
            bsConsigne.setDelegateConsigne(delegateConsigne);

        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
    }


    /**
     * Fills the report side of an instruction: passage start and end, the rAS flag and the report
     * text. There is no exception handling and nothing is saved here.
     */
    public void updateCompteRendu(BsConsigne bsConsigne, String compteRendu, Date heureDebutPassage, Date heureFinPassage, boolean rAS) {
        bsConsigne.setHeureDebutPassage(heureDebutPassage);
        bsConsigne.setHeureFinPassage(heureFinPassage);
        bsConsigne.setRAS(rAS);
        bsConsigne.setCompteRendu(compteRendu);
    }

    public void deleteConsigne(Bulletin bulletin, BsConsigne bsConsigne) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            // Detaches the instruction from the bulletin without deleting it directly.
            bulletin.removeBsConsigne(bsConsigne);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }

    }

    public BsConsigneRepetitive createConsigneRepetitive(BsConsigneCatalogue bsConsigneCatalogue) throws RapportActiviteException, UnauthorizedOperationException {
        BsConsigneRepetitive bsConsigneRepetitive = null;
        try {
            // Built in memory and linked to a catalogue entry; it is not attached to any bulletin
            // here.
            bsConsigneRepetitive = getBOManager().createBsConsigneRepetitive();
            bsConsigneRepetitive.setConsigneCatalogue(bsConsigneCatalogue);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return bsConsigneRepetitive;
    }

    public void updateConsigneRepetitive(BsConsigneCatalogue bsConsigneCatalogue, BsConsigneRepetitive bsConsigneRepetitive) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            // Only relinks the catalogue entry, without saving.
            bsConsigneRepetitive.setConsigneCatalogue(bsConsigneCatalogue);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
    }

    public BsConsignePointEcole createConsignePointEcole(Etablissement etablissement) throws RapportActiviteException, UnauthorizedOperationException {
        BsConsignePointEcole bsConsignePointEcole = null;
        try {
            // Built in memory and linked to a school establishment; it is not attached to any
            // bulletin here.
            bsConsignePointEcole = getBOManager().createBsConsignePointEcole();
            bsConsignePointEcole.setEtablissement(etablissement);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return bsConsignePointEcole;
    }


    public void updateConsignePointEcole(Etablissement etablissement, BsConsignePointEcole bsConsignePointEcole) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            bsConsignePointEcole.setEtablissement(etablissement);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }

    }

    /*
   *=================================================================================
   *                                             CatalogueTexteConsignes / ConsigneCatalogue
   *=================================================================================
   */


    public List getListTextesCatalogues(String resume, String texte) throws RapportActiviteException, UnauthorizedOperationException {
        List list = null;
        try {
            // Passes both search strings as given to the accessor with its flag set to true.
            list = getBOManager().getCatalogueTexteConsignesAccessor().getSearchByCriteria(resume, texte, true);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return list;
    }

    public CatalogueTexteConsignes createCatalogueTexteConsigne(String nom, String texte) throws RapportActiviteException, UnauthorizedOperationException {
        // Not saved; the caller must pass the result to saveCatalogueTexteConsigne. No
        // DataAccessException is caught here.
        CatalogueTexteConsignes catalogueTexteConsigne = getBOManager().createCatalogueTexteConsignes();
        catalogueTexteConsigne.setTexte(texte);
        catalogueTexteConsigne.setNom(nom);
        return catalogueTexteConsigne;
    }

    public void saveCatalogueTexteConsigne(CatalogueTexteConsignes catalogueTexteConsigne) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            // Journal code 102 is written only after a successful save.
            catalogueTexteConsigne.save();
            journalize(102L,
                       "Le catalogue de texte " + catalogueTexteConsigne.getNom() + " est enregistré.");
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        } catch (LoggerException e) {
            throw new RapportActiviteException(e);
        }
    }

    public void updateCatalogueTexteConsigne(CatalogueTexteConsignes catalogueTexteConsigne, String nom, String texte) throws RapportActiviteException, UnauthorizedOperationException {
        // Changes fields in memory only; saveCatalogueTexteConsigne is needed to persist them.
        catalogueTexteConsigne.setTexte(texte);
        catalogueTexteConsigne.setNom(nom);
    }

    public void deleteCatalogueTexteConsigne(CatalogueTexteConsignes catalogueTexteConsigne) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            // The name in the journal message (code 103) is read from the in-memory object after
            // delete has run.
            catalogueTexteConsigne.delete();
            journalize(103L,
                       "Le catalogue de texte " + catalogueTexteConsigne.getNom() + " est effacé.");
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        } catch (LoggerException e) {
            throw new RapportActiviteException(e);
        }
    }

    public List getListConsigneCatalogues() throws RapportActiviteException, UnauthorizedOperationException {
        List list = null;
        try {
            // Only catalogue entries the accessor returns for the active flag true.
            list = getBOManager().getBsConsigneCatalogueAccessor().getIfActif(true);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return list;
    }

    public BsConsigneCatalogue createConsigneCatalogue(String nom, Date dateDebut, Date dateFin, String consigne) throws RapportActiviteException, UnauthorizedOperationException {
        BsConsigneCatalogue bsConsigneCatalogue = null;
        try {
            bsConsigneCatalogue = getBOManager().createBsConsigneCatalogue();
            bsConsigneCatalogue.setNom(nom);
            bsConsigneCatalogue.setDateDebut(dateDebut);
            bsConsigneCatalogue.setDateFin(dateFin);
            bsConsigneCatalogue.setConsigne(consigne);
            // Unlike the text catalogue, this entry is saved immediately and journalled with code
            // 104.
            bsConsigneCatalogue.save();
            journalize(104L,
                       "Le catalogue de consigne répétitive " + bsConsigneCatalogue.getNom() + " est enregistré.");
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        } catch (LoggerException e) {
            throw new RapportActiviteException(e);
        }
        return bsConsigneCatalogue;
    }


    public void updateConsigneCatalogue(BsConsigneCatalogue bsConsigneCatalogue, String nom, Date dateDebut, Date dateFin, String consigne) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            bsConsigneCatalogue.setNom(nom);
            bsConsigneCatalogue.setDateDebut(dateDebut);
            bsConsigneCatalogue.setDateFin(dateFin);
            bsConsigneCatalogue.setConsigne(consigne);
            // Saves and journals with the same code (104) and the same message as creation, so the
            // journal does not tell a creation from an update.
            bsConsigneCatalogue.save();
            journalize(104L,
                       "Le catalogue de consigne répétitive " + bsConsigneCatalogue.getNom() + " est enregistré.");
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        } catch (LoggerException e) {
            throw new RapportActiviteException(e);
        }
    }


    public void deleteConsigneCatalogue(BsConsigneCatalogue bsConsigneCatalogue) throws RapportActiviteException, UnauthorizedOperationException {
        try {
            // Journal code 105 follows only a successful delete.
            bsConsigneCatalogue.delete();
            journalize(105L,
                       "Le catalogue de consigne répétitive " + bsConsigneCatalogue.getNom() + " est effacé.");
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        } catch (LoggerException e) {
            throw new RapportActiviteException(e);
        }
    }

    public List getListEtablissementEcole() throws RapportActiviteException, UnauthorizedOperationException {
        List list = null;
        try {
            // School establishments returned for the active flag true.
            list = getBOManager().getEtablissementAccessor().getEtablissementEcoleIfActif(true);
        } catch (DataAccessException e) {
            throw new RapportActiviteException(e);
        }
        return list;
    }

    /*
   *=================================================================================
   *                                             PATCH
   *=================================================================================
   */
    protected void patch() {
        // Runs at most as often as doWeDoPatch allows for this code and version 1. patchDone is
        // reached only when every step succeeds; on an exception the stack trace is printed and
        // getListPoste carries on.
        String patchCode = "rapportActivite";
        if (doWeDoPatch(patchCode, 1)) {
            try {
                // Loads every daily service, of every post and date.
                List liste = getBOManager().getServiceJournalierAccessor().get();
                Hashtable serviceUnique = new Hashtable();
                Vector serviceDouble = new Vector();
                for (int i = 0; i < liste.size(); i++) {
                    ServiceJournalier serviceJournalier = (ServiceJournalier) liste.get(i);
                    // Passes each date back through setDateService before the key is built, so the
                    // key and the later save use whatever value that setter stores.
                    serviceJournalier.setDateService(serviceJournalier.getDateService());
                    // The key is the post OID's string followed by the date's string. Two services
                    // of one post whose dates print the same share a key and count as duplicates.
                    String cle = serviceJournalier.getPoste().getOID().toString() + serviceJournalier.getDateService();
                    ServiceJournalier sj = (ServiceJournalier) serviceUnique.get(cle);
                    // The first service met for a key survives. Each later one has its bulletins
                    // moved into the survivor and is queued for deletion.
                    if (sj == null) {
                        serviceUnique.put(cle, serviceJournalier);
                    } else {
                        System.out.println("   Service en double");
                        //On stock les service en doubles
                        serviceDouble.addElement(serviceJournalier);
                        List listBulletin = serviceJournalier.getListBulletin();
                        for (int j = 0; j < listBulletin.size(); j++) {
                            Bulletin bulletin = (Bulletin) listBulletin.get(j);
                            //On ajoute le bulletin au premier service
                            sj.addBulletin(bulletin);
                            serviceJournalier.removeBulletin(bulletin);
                        }
                    }
                }

                // Every survivor is saved, including those that received no bulletins, before any
                // duplicate is deleted. The moved bulletins are therefore stored under their new
                // service first.
                Enumeration en = serviceUnique.elements();
                while (en.hasMoreElements()) {
                    ((ServiceJournalier) en.nextElement()).save();
                }
                for (int i = 0; i < serviceDouble.size(); i++) {
                    ((ServiceJournalier) serviceDouble.elementAt(i)).delete();
                }

                patchDone(patchCode, 1);
            } catch (UnauthorizedOperationException e) {
                e.printStackTrace();
            } catch (DataAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
