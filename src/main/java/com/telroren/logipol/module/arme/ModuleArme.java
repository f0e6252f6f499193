package com.telroren.logipol.module.arme;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.ArmArme;
import com.telroren.logipol.model.ArmCategorie;
import com.telroren.logipol.model.ArmExerciceTirs;
import com.telroren.logipol.model.ArmRegistreArmes;
import com.telroren.logipol.model.ArmRegistreExercices;
import com.telroren.logipol.model.ArmStockMunition;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeArme;
import com.telroren.logipol.model.TypeCalibre;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArmArmeOID;
import com.telroren.logipol.model.oid.ArmExerciceTirsOID;
import com.telroren.logipol.model.oid.TypeEtatArmeOID;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 
 * Module de gestion des armes.
 */
public class ModuleArme extends DefaultModule implements IContextualizable,
        IInitializable {
    /** ID du module */
    protected final static String MODULE_ID = "Arme";

    /** Constante correspondant à l'action de saisir des armes. */
    public final static int CREATE_ARME = 0;

    /** Constante correspondant à l'action de suppression des armes */
    public final static int ABANDON_ARME = 1;

    /** Constante correspondant à l'action d'affecter une arme à un agent. */
    public final static int AFFECTER_ARME = 2;

    /** Constante correspondant à l'action de rendre une arme. */
    public final static int RENDRE_ARME = 3;

    /**
     * {@inheritDoc}
     */
    public void initialize(final Map parameters) {
    }

    /**
     * {@inheritDoc}
     */
    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * Retourne le gestionnaire de base de données.
     * 
     * @return le gestionnaire de base de données.
     */
    public BusinessObjectManager getBOManager() {
        // Looked up from the module context on every call, so the result reflects whatever manager
        // the context holds at that moment rather than a cached instance.
        return (BusinessObjectManager) m_context
                .get(BusinessObjectManager.class);
    }


    /*************************************** GET ************************************************************************/

    /**
     * Renvoie la liste de tous les agents de la base de données. Cette liste
     * est utilisée pour l'affichage sur la console permettant la sélection d'un
     * agent (module concerné : ARME)
     * 
     * @throws ArmeException
     *             le cas échéant
     * @return la liste de tous les agents.
     */
    public List getListAgent() throws ArmeException {
        try {
            // Both checked failures from the accessor are rethrown as ArmeException with the cause
            // kept, so the UI layer only has to catch one type.
            return this.getBOManager().getAgentAccessor().get();
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * Renvoie la liste de tous les calibres possible de la base de données.
     * Cette liste est utilisée pour l'affichage sur la console permettant la
     * sélection d'un calibre (module concerné : ARME)
     * 
     * @throws ArmeException
     *             le cas échéant
     * @return la liste de tous les calibres de la base de données.
     * 
     * @todo ça vaut sans doute le coup de faire un cache en mémoire ou une
     *       souscouche
     */
    public List getListTypeCalibre() throws ArmeException {
        try {
            return this.getBOManager().getTypeCalibreAccessor().get();
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * Renvoie la liste de tous les types d'armes possibles.
     * 
     * @return la liste de tous les types d'armes possibles.
     * @throws ArmeException
     *             le cas échéant.
     */
    public List getListTypeArme() throws ArmeException {
        try {
            return this.getBOManager().getTypeArmeAccessor().get();
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * @return la liste des catégories d'armes possible.
     * @throws ArmeException
     *             le cas échéant.
     */
    public List getListCategorieArme() throws ArmeException {
        try {
            return this.getBOManager().getArmCategorieAccessor().get();
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * Retourne la liste de toutes les affectations d'une arme donnée.
     * 
     * @param arme
     *            l'arme en question.
     * @return la liste de toutes les affectations d'une arme donnée.
     * @throws ArmeException
     *             le cas échéant.
     */
    public List getListRegistreByArme(ArmArme arme) throws ArmeException {
        try {
            // A null arme fails here with a NullPointerException, which is not caught and so is
            // not converted to ArmeException.
            ArmArmeOID oid = (ArmArmeOID) arme.getOID();
            return this.getBOManager().getArmRegistreArmesAccessor()
                    .getByArme(oid);
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * Récupère la liste de tous les agents qui ne sont pas affectés à un
     * exercice en attente de tir.
     * 
     * @return la liste des agents qui ne sont pas affectés à un exercice en
     *         attente de tir.
     * @throws ArmeException
     *             le cas échéant.
     */
    public List getListAgentSansExo() throws ArmeException {
        try {
            // Passing null as the exercise selects agents that have no shooting exercise pending,
            // which is what distinguishes this from getListAgent.
            return this.getBOManager().getAgentAccessor().getByExerciceTir(null);
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * Renvoie la liste des agents ayant suivi un exercice.
     * 
     * @param exercice
     *            l'exercice.
     * @return la liste des agents ayant suivi un exercice donné.
     * @throws ArmeException
     *             le cas échéant.
     */
    public List getListAgentExo(ArmExerciceTirs exercice) throws ArmeException {
        try {
            List results = null;
            // A null exercise returns null rather than an empty list, so callers must null-check
            // the result.
            if (exercice == null) {
                return null;
            }
            ArmExerciceTirsOID armExerciceTirsOID = (ArmExerciceTirsOID) exercice
                    .getOID();

            results = this.getBOManager().getArmRegistreExercicesAccessor()
                    .getByExercice(armExerciceTirsOID);

            return results;
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * Renvoie la liste des exercices auxquels un agent a été inscrit.
     * 
     * @param agent
     *            l'agent en question.
     * @return la liste des exercices auxquels un agent a été inscrit.
     * @throws ArmeException
     *             le cas échéant.
     */
    public List getListRegistreExoByAgent(Agent agent) throws ArmeException {
        try {
            List results = null;
            // A null agent returns null rather than an empty list; callers must handle both null
            // and an empty result.
            if (agent == null) {
                return null;
            }
            AgentOID agentOID = (AgentOID) agent.getOID();

            results = this.getBOManager().getArmRegistreExercicesAccessor()
                    .getByAgent(agentOID);

            return results;
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * Retourne le registre d'exercice d'un agent pour un exercice spécifique.
     * 
     * @param agent
     *            l'agent concerné.
     * @param exo
     *            l'exercice concerné.
     * @return le registre d'exercice d'un agent pour un exercice spécifique.
     * @throws ArmeException
     *             le cas échéant.
     */
    public ArmRegistreExercices getRegistreExoByAgentExo(Agent agent,
            ArmExerciceTirs exo) throws ArmeException {
        try {
            ArmRegistreExercices registre = null;
            AgentOID agentOID = null;
            ArmExerciceTirsOID exoOID = null;

            // Returns null when either argument is null, the same as when no register entry
            // matches, so the caller cannot tell the two apart.
            if ((exo == null) || (agent == null)) {
                return null;
            }

            exoOID = (ArmExerciceTirsOID) exo.getOID();
            agentOID = (AgentOID) agent.getOID();

            registre = this.getBOManager().getArmRegistreExercicesAccessor()
                    .getByAgentAndExo(agentOID, exoOID);

            return registre;
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /**
     * Renvoie le registre d'arme à rendre pour une arme spécifique. Le registre
     * d'arme à rendre d'une arme est le registre d'arme série où la date de
     * fin (de rendu) est nulle.
     * 
     * @param arme
     *            l'arme en question.
     * @return le registre d'arme à rendre pour une arme.
     * @throws ArmeException
     *             le cas échéant.
     */
    public ArmRegistreArmes getRegistreARendreByArme(ArmArme arme)
            throws ArmeException {
        try {
            ArmRegistreArmes registre = null;
            // Unlike the other lookups there is no null guard here, so a null arme throws
            // NullPointerException instead of returning null.
            ArmArmeOID armeOID = (ArmArmeOID) arme.getOID();
            registre = this.getBOManager().getArmRegistreArmesAccessor()
                    .getRegistreARendreByArme(armeOID);
            return registre;
        } catch (DataAccessException e) {
            throw new ArmeException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException("Erreur de la base de données", e);
        }
    }

    /*************************************** CREATION ************************************************************************/

    public ArmArme createArmArme() {
        // These factories only build objects through the manager; nothing is persisted until
        // save() is called on the result.
        return this.getBOManager().createArmArme();
    }

    public ArmRegistreArmes createArmRegistre() {
        return this.getBOManager().createArmRegistreArmes();
    }

    public ArmStockMunition createMunition() {
        return this.getBOManager().createArmStockMunition();
    }

    public ArmExerciceTirs createArmExerciceTirs() {
        return this.getBOManager().createArmExerciceTirs();
    }

    public ArmRegistreExercices createArmRegistreExercices() {
        return this.getBOManager().createArmRegistreExercices();
    }

    /*************************************** STOCKAGE ************************************************************************/

    /**
     * Créer une nouvelle arme dans la base de données après validation des
     * informations saisies par l'utilisateur.
     * 
     * @param arme
     *            l'arme à créer.
     * @param type
     *            le type de l'arme.
     * @param categorie
     *            la catégorie de l'arme.
     * @param calibre
     *            le calibre de l'arme.
     * @param matricule
     *            le matricule de l'arme.
     * @param marque
     *            la marque de l'arme.
     * @param datePropriete
     *            la date à laquelle la police est devenue propriétaire de
     *            l'arme.
     * @throws ArmeException
     *             le cas échéant.
     */
    public void creerArme(ArmArme arme, TypeArme type,
            ArmCategorie categorie, TypeCalibre calibre, String matricule,
            String marque, Date datePropriete) throws ArmeException {
        try {
            arme.setTypeArme(type);
            arme.setCategorie(categorie);
            arme.setTypeCalibre(calibre);
            arme.setMarque(marque);
            arme.setMatricule(matricule);
            arme.setDateAchat(datePropriete);
            // The state is set by building an OID from a fixed identifier rather than loading the
            // state object, so the identifier must match an existing row in the weapon-state
            // table.
            TypeEtatArmeOID oid = new TypeEtatArmeOID();
            // Every new weapon starts in this state; abandonArme, affecterArme and rendreArme move
            // it to their own states.
            oid.setIdEtatArme("_CREER_");
            arme.setTypeEtatArmeOID(oid);
            // Failures here are wrapped without a message, unlike the lookup methods, so only the
            // cause describes the error.
            arme.save();
        } catch (DataAccessException e) {
            throw new ArmeException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException(e);
        }
    }

    /**
     * Marquer une arme comme hors-service.
     * 
     * @param arme
     *            l'arme à marquer comme hors-service.
     * @param dateAbandon
     *            la date à laquelle la police n'est plus proriétaire de l'arme.
     * @throws ArmeException
     *             le cas échéant.
     */
    public void abandonArme(ArmArme arme, Date dateAbandon)
            throws ArmeException {
        try {
            // Only the abandonment date and state change; existing assignment registers are left
            // untouched.
            arme.setDateAbandon(dateAbandon);
            TypeEtatArmeOID oid = new TypeEtatArmeOID();
            oid.setIdEtatArme("_ABANDONNER_");
            arme.setTypeEtatArmeOID(oid);
            arme.save();
        } catch (DataAccessException e) {
            throw new ArmeException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException(e);
        }
    }

    /**
     * Affecter une arme à un agent.
     * 
     * @param armes
     *            le registre d'arme à créer.
     * @param arme
     *            l'arme à affecter.
     * @param agent
     *            l'agent auquel affecter l'arme.
     * @param datePerception
     *            la date à laquelle l'arme a été affectée à l'agent.
     * @throws ArmeException
     *             le cas échéant.
     */
    public void affecterArme(ArmRegistreArmes armes, ArmArme arme,
            Agent agent, Date datePerception) throws ArmeException {
        try {
            armes.setAgent(agent);
            armes.setArme(arme);
            armes.setDatePerception(datePerception);
            TypeEtatArmeOID oid = new TypeEtatArmeOID();
            oid.setIdEtatArme("_AFFECTER_");
            // The weapon state is saved before the register, so if the register save fails the
            // weapon stays marked as assigned with no register row.
            arme.setTypeEtatArmeOID(oid);
            arme.save();
            // The register is linked to the agent and weapon in memory before any save, so both
            // saves see the same objects.
            armes.save();
        } catch (DataAccessException e) {
            throw new ArmeException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException(e);
        }
    }

    /**
     * Rend une arme précédemment affectée à un agent.
     * 
     * @param armes
     *            le registre d'arme faisant la liaison entre l'agent et l'arme
     *            à rendre.
     * @param arme
     *            l'arme à rendre.
     * @param dateRetour
     *            la date à laquelle l'arme a été rendue à la police.
     * @throws ArmeException
     *             le cas échéant.
     */
    public void rendreArme(ArmRegistreArmes armes, ArmArme arme,
            Date dateRetour) throws ArmeException {
        try {
            // Setting the return date is what closes the register: getRegistreARendreByArme looks
            // for the register whose return date is null.
            armes.setDateRetour(dateRetour);
            TypeEtatArmeOID oid = new TypeEtatArmeOID();
            oid.setIdEtatArme("_RENDRE_");
            arme.setTypeEtatArmeOID(oid);
            // As in affecterArme, the weapon is saved first; a failure on the register save leaves
            // the weapon marked returned while the register still has no return date.
            arme.save();
            armes.save();
        } catch (DataAccessException e) {
            throw new ArmeException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException(e);
        }
    }

    /**
     * Enregistrer en base de données une mouvement de munition.
     * 
     * @param munition
     *            la munition à ajouter au stock.
     * @param dateMouvement
     *            à date à laquelle le mouvement de munition a lieu.
     * @param lot
     *            le lot de munition.
     * @param nombre
     *            le nombre de munition ajoutée au stock.
     * @param calibre
     *            le calibre de la munition.
     * @param typeMouvement
     *            le type de mouvement (<b>1</b> = Ajout /<b>-1</b> =
     *            Distribution)
     * @param comm
     *            le commentaire associé au mouvement de munition.
     * @throws ArmeException
     *             le cas échéant.
     */
    public void addMunition(ArmStockMunition munition, Date dateMouvement,
            String lot, long nombre, TypeCalibre calibre, long typeMouvement, String comm)
            throws ArmeException {
        try {
            munition.setCommentaire(comm);
            munition.setDateDeMouvement(dateMouvement);
            munition.setLot(lot);
            // The count is stored as given and the direction is carried separately by
            // typeMouvement (1 for an addition, -1 for a distribution), so 50 cartridges
            // distributed are stored as nombre 50 with type -1.
            munition.setNombre(nombre);
            munition.setTypeCalibre(calibre);
            // The value is not checked against 1 or -1 here.
            munition.setTypeDeMouvement(typeMouvement);
            munition.save();
        } catch (DataAccessException e) {
            throw new ArmeException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException(e);
        }
    }

    /**
     * Stores the planning data of a shooting exercise; the report and cartridge count are filled
     * in later by saveCompteRendu.
     */
    public void saveExerciceTir(ArmExerciceTirs tirs, String description,
            Date dateExercice, Date debut, Date fin) throws ArmeException {
        try {
            tirs.setDescription(description);
            tirs.setDateExercice(dateExercice);
            tirs.setHeureDebut(debut);
            tirs.setHeureFin(fin);
            tirs.save();
        } catch (DataAccessException e) {
            throw new ArmeException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException(e);
        }
    }

    /**
     * Complete la fiche d'un exercice terminé avec le compte-rendu et du nombre
     * de balles tirées.
     * 
     * @param exo
     *            l'exercice en question.
     * @param rapport
     *            le compte-rendu de l'exercice.
     * @param nbtir
     *            le nombre de balles tirées durant l'exercice.
     */
    public void saveCompteRendu(ArmExerciceTirs exo, String rapport, long nbtir)
            throws ArmeException {
        try {
            // Only the report and fired count are changed; the exercise dates and times set
            // earlier are kept as they are.
            exo.setCompteRendu(rapport);
            exo.setNbCartouchesTirees(nbtir);
            exo.save();
        } catch (DataAccessException e) {
            throw new ArmeException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ArmeException(e);
        }
    }
}
