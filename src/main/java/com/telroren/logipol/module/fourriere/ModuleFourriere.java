/*
 * Serves the impound register: it reads reference lists and register entries through accessors
 * taken from a BusinessObjectManager held in the module context, and records each workflow step on
 * a RegistreFourriere. A step is recorded by setting fields, switching a numbered step flag with
 * setEtape, and calling save on the entry. Most methods turn DataAccessException and
 * UnauthorizedOperationException into FourriereException, with either a database-error or an
 * access-denied message. The default country is fetched once and cached in a field, and
 * createFourriereIdentite uses it to prefill new identities, which the createIndentite methods
 * then tag with the first matching quality. patch() runs a one-time schema change on Oracle and
 * records the patch level.
 */
package com.telroren.logipol.module.fourriere;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.Couleur;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsFourriere;
import com.telroren.logipol.model.DocumentsHandler;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.Experts;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.FourriereValve;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.PseudoQuery;
import com.telroren.logipol.model.QualiteFourriere;
import com.telroren.logipol.model.Query;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.accessor.RegistreFourriereAccessor;
import com.telroren.logipol.util.swing.SwingListProvider;
import com.telroren.util.DbToolkit;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Apart from its constants, the only state this class keeps is the cached default country; every
 * other object is looked up in the context on each call.
 */
public class ModuleFourriere extends DefaultModule implements IModule, IContextualizable, IInitializable {

    /**
     * getModuleID returns this identifier.
     */
    protected static final String MODULE_ID = "Fourriere";

    /**
     * The integer codes 1 to 11 in these criteria are the values getListFourriere switches on. If
     * a number changes here but the matching case does not, searches go to a different accessor
     * method or reach the default branch, which throws.
     */
    public final static SearchCriteria CRITERIA_IMMATRICULATION = new SearchCriteria(1, "Immatriculation");
    public final static SearchCriteria CRITERIA_NOMPROPRIETATIRE = new SearchCriteria(2, "Nom du propriétaire");
    public final static SearchCriteria CRITERIA_LIEU = new SearchCriteria(3, "Lieu");
    public final static SearchCriteria CRITERIA_NUMTA = new SearchCriteria(4, "Numéro TA");
    public final static SearchCriteria CRITERIA_COULEUR = new SearchCriteria(5, "Couleur du véhicule");
    public final static SearchCriteria CRITERIA_TYPE = new SearchCriteria(6, "Type de véhicule");
    public final static SearchCriteria CRITERIA_FOURRIERE = new SearchCriteria(7, "Fourrière");
    public final static SearchCriteria CRITERIA_NUM_DOSSIER = new SearchCriteria(8, "Numéro dossier");
    public final static SearchCriteria CRITERIA_SUIVI_DOSSIER = new SearchCriteria(9, "Suivi par");
    public final static SearchCriteria CRITERIA_COMMENTAIRE = new SearchCriteria(10, "Observations");
    public final static SearchCriteria CRITERIA_ABUSIF = new SearchCriteria(11, "Abusif");

    /**
     * Null until the first successful getDefaultPays call finds a default, and never reset after
     * that. A change to the country list is therefore not seen by this instance once a default is
     * cached.
     */
    protected Pays m_defaultPays;

    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * Looks up the manager again on each call; no accessor is cached in this module.
     */
    public RegistreFourriereAccessor getAccessor() {
        return getBOManager().getRegistreFourriereAccessor();
    }

    public NatureInfractionsAccessor getNatureInfractionsAccessor() {
        return getBOManager().getNatureInfractionsAccessor();
    }

    /**
     * Fetches the manager from the context under its class key. If nothing is stored under that
     * key this returns null, and every caller then fails with a NullPointerException when it asks
     * for an accessor.
     */
    protected BusinessObjectManager getBOManager() {
        BusinessObjectManager manager = null;
        manager = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
        return manager;
    }

    /**
     * Does nothing; the arguments are ignored and the module needs no setup before use.
     */
    public void initialize(Map arguments) {
    }

    /**
     * Only active towns are returned, because getIfActif is called with true.
     */
    public List getListVilles() throws FourriereException {
        try {
            return getBOManager().getVilleAccessor().getIfActif(true);
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Returns the pound list sorted by name, ignoring case. When showDeleted is false, entries
     * flagged deleted are removed first. The list returned by the accessor is filtered and sorted
     * in place, and that same object is returned.
     */
    public List getListFourrieres(final boolean showDeleted) throws FourriereException {
        try {
            List list = getBOManager().getFourrieresAccessor().get();

            if (!showDeleted) {
                // The index is decremented after each removal because remove shifts later elements
                // left. Without the decrement, the element after a removed one would be skipped.
                // Trace: for [A deleted, B deleted, C], i=0 removes A, i becomes -1 and then 0, so
                // B is checked and removed next, and C stays.
                for (int i = 0; i < list.size(); i++) {
                    Fourrieres fourrieres = (Fourrieres) list.get(i);
                    if (fourrieres.isDeleted()) {
                        list.remove(i);
                        i--;
                    }
                }
            }
            // The comparison lowercases both names, so "abel" sorts before "Zoé". Collections.sort
            // is stable, so names that differ only in case keep the order the accessor gave. A
            // null name throws a NullPointerException here.
            Collections.sort(list, new Comparator() {

                public int compare(Object o1, Object o2) {
                    Fourrieres fourrieres1 = (Fourrieres) o1;
                    Fourrieres fourrieres2 = (Fourrieres) o2;
                    String s1 = fourrieres1.getNom().toLowerCase();
                    String s2 = fourrieres2.getNom().toLowerCase();
                    return s1.compareTo(s2);
                }
            });
            return list;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Same filter-then-sort steps as getListFourrieres, applied to experts and their names.
     */
    public List getListExperts(boolean showDeleted) throws FourriereException {
        try {
            List list = getBOManager().getExpertsAccessor().get();

            if (!showDeleted) {
                // The decrement after remove serves the same purpose as in getListFourrieres: it
                // keeps the next element from being skipped.
                for (int i = 0; i < list.size(); i++) {
                    Experts experts = (Experts) list.get(i);
                    if (experts.isDeleted()) {
                        list.remove(i);
                        i--;
                    }
                }
            }
            Collections.sort(list, new Comparator() {

                public int compare(Object o1, Object o2) {
                    Experts experts1 = (Experts) o1;
                    Experts experts2 = (Experts) o2;
                    String s1 = experts1.getNom().toLowerCase();
                    String s2 = experts2.getNom().toLowerCase();
                    return s1.compareTo(s2);
                }
            });
            return list;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Reads the town stored under "currentVille" in the context. It returns null when nothing is
     * stored there, and throws ClassCastException when the value is not a Ville.
     */
    public Ville getVille() {
        return (Ville) m_context.get("currentVille");
    }

    /**
     * This and the four list methods that follow return the accessor's list unchanged, with no
     * filtering or sorting.
     */
    public List getListTypevehicule() throws FourriereException {
        try {
            return getBOManager().getTypeVehiculeAccessor().get();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    public List getListMarqueVehicule() throws FourriereException {
        try {
            return getBOManager().getMarqueVehiculeAccessor().get();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    public List getListCouleur() throws FourriereException {
        try {
            return getBOManager().getCouleurAccessor().get();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Returns the insurance companies through the companies accessor.
     */
    public List getListAssurance() throws FourriereException {
        try {
            return getBOManager().getCompagniesAssurancesAccessor().get();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    public List getListGenreVehicule() throws FourriereException {
        try {
            return getBOManager().getGenreVehiculeAccessor().get();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Creates an unsaved register entry and passes it through adjustMiseEnFourriere, so the
     * certificate and the insurance contract are attached before the caller sees it.
     */
    public RegistreFourriere createMiseEnFourriere() throws FourriereException {
        RegistreFourriere fourriere = getBOManager().createRegistreFourriere();

        adjustMiseEnFourriere(fourriere);

        return fourriere;
    }

    /**
     * Fills in only the parts that are missing; a certificate or contract already present is kept.
     * Nothing is saved, so this can also be applied to an entry loaded from storage.
     */
    public void adjustMiseEnFourriere(RegistreFourriere fourriere) throws FourriereException {
        try {
            if (fourriere.getCertificatImmatriculation() == null) {
                fourriere.setCertificatImmatriculation(getBOManager().createCertificatImmatriculation());
            }
            if (fourriere.getContratAssurance() == null) {
                fourriere.setContratAssurance(getBOManager().createContratsAssurance());
            }
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    public void saveRegistreFourriere(RegistreFourriere fourriere) throws FourriereException {
        try {
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Copies every form value onto the entry, then saves it and returns the same instance. rue
     * must be non-null and have a town, because the address complement is read through
     * rue.getVille().
     */
    public RegistreFourriere editFourriere(RegistreFourriere fourriere, Date dateVerbalisation,
            Rue rue, String numbr, String immatriculation, TypeVehicule type, boolean immatriculationEtrangere,
            MarqueVehicule marqueVehicule, boolean vol, boolean shingen, NatureInfractions nature, String numeroTa, String observations,
            Couleur couleur, Pays pays, boolean isFvv) throws FourriereException {
        try {
            fourriere.setDateConstatation(dateVerbalisation);
            fourriere.setRue(rue);
            // The complement comes from the street's town, not from a parameter, so any earlier
            // value on the entry is overwritten.
            fourriere.setComplementAdresse(rue.getVille().getComplementAdresse());
            fourriere.setNumVoie(numbr);
            fourriere.setImmatriculation(immatriculation);
            fourriere.setTypeVehicule(type);
            fourriere.setImmatriculationEtrangere(immatriculationEtrangere);
            fourriere.setIdMarqueVehicule(marqueVehicule);
            fourriere.setSignaleVole(vol);
            fourriere.setControleSchengen(shingen);
            fourriere.setCodeNatinf(nature);
            fourriere.setNumeroTa(numeroTa);
            fourriere.setObservations(observations);
            fourriere.setCouleurVehicule(couleur);
            fourriere.setPays(pays);
            fourriere.setControleFvv(isFvv);
            fourriere.save();
            return fourriere;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Records the pledge flag, switches on step 2, and saves.
     */
    public RegistreFourriere createRenseigCompl(RegistreFourriere fourriere, boolean isAsomptionDette) throws FourriereException {
        try {
            fourriere.setVehiculeGage(isAsomptionDette);
            fourriere.setEtape(2, true);
            fourriere.save();
            return fourriere;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Chooses the accessor search from the criterion code, with the date range and the abusive
     * flag passed every time. A null criterion means a search by constatation date only. Example:
     * CRITERIA_COULEUR has code 5, so the call goes to getByCouleur(propertie, debut, fin,
     * isAbusif).
     */
    public List getListFourriere(SearchCriteria criteria, String propertie, Date debut, Date fin, boolean isAbusif) throws FourriereException {
        try {
            if (criteria == null) {
                return getBOManager().getRegistreFourriereAccessor().getByDateDeConstatation(debut, fin, isAbusif);
            }
            switch (criteria.getCriteria()) {
                case 1:
                    return getBOManager().getRegistreFourriereAccessor().getByImmatriculation(propertie, debut, fin, isAbusif);
                case 2:
                    return getBOManager().getRegistreFourriereAccessor().getByNomProprietaire(propertie, debut, fin, isAbusif);
                case 3:
                    return getBOManager().getRegistreFourriereAccessor().getByRue(propertie, debut, fin, isAbusif);
                case 4:
                    return getBOManager().getRegistreFourriereAccessor().getByNumeroTA(propertie, debut, fin, isAbusif);
                case 5:
                    return getBOManager().getRegistreFourriereAccessor().getByCouleur(propertie, debut, fin, isAbusif);
                case 6:
                    return getBOManager().getRegistreFourriereAccessor().getByTypeVehicule(propertie, debut, fin, isAbusif);
                case 7:
                    return getBOManager().getRegistreFourriereAccessor().getByFourriere(propertie, debut, fin, isAbusif);
                case 8:
                    return getBOManager().getRegistreFourriereAccessor().getByNumDossier(propertie, debut, fin, isAbusif);
                case 9:
                    return getBOManager().getRegistreFourriereAccessor().getByAgent(propertie, debut, fin, isAbusif);
                case 10:
                    return getBOManager().getRegistreFourriereAccessor().getByCommentaire(propertie, debut, fin, isAbusif);
                // For code 11 the text value is ignored and only the dates and the flag are used.
                case 11:
                    return getBOManager().getRegistreFourriereAccessor().getAbusif(debut, fin, isAbusif);
                default:
                    // An unknown code throws an unchecked RuntimeException, which the catch blocks
                    // below do not wrap.
                    throw new RuntimeException("Critère de recherche invalide");
            }

        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Leaves the country empty when no default exists. An error while loading the countries
     * escapes as FourriereException.
     */
    private FourriereIdentite createFourriereIdentite() throws FourriereException {
        FourriereIdentite fourriereIdentite = getBOManager().createFourriereIdentite();
        Pays pays = getDefaultPays();

        if (pays != null) {
            fourriereIdentite.setPays(pays);
        }

        return fourriereIdentite;
    }

    public List getListPays() throws FourriereException {
        try {
            return getBOManager().getPaysAccessor().get();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur lors de la récupération des pays", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Erreur lors de la récupération des pays", e);
        }
    }

    /**
     * Loads the country list and picks its default only while the cache is empty. If
     * extractDefault returns null, the cache stays null and the list is reloaded on the next call.
     */
    public Pays getDefaultPays() throws FourriereException {
        if (m_defaultPays == null) {
            try {
                m_defaultPays = Pays.extractDefault(getListPays());
            } catch (FourriereException e) {
                throw new FourriereException("Erreur lors de la récupération du pays par défaut", e);
            }
        }

        return m_defaultPays;
    }

    //Méthode créant une identité de propriétaire
    public FourriereIdentite createIndentiteProprietaire() throws FourriereException {
        // Qualities come from SwingListProvider, not from getListQualites. The first quality that
        // reports isProprietaire is set and the method returns at once. If none matches, the
        // identity comes back with no quality set.
        FourriereIdentite fourriereIdentite = createFourriereIdentite();
        try {
            List list = SwingListProvider.getQualitesFourriere();
            for (int i = 0; i < list.size(); i++) {
                QualiteFourriere qualiteFourriere = (QualiteFourriere) list.get(i);
                if (qualiteFourriere.isProprietaire()) {
                    fourriereIdentite.setQualiteFourriere(qualiteFourriere);
                    return fourriereIdentite;
                }
            }
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
        return fourriereIdentite;
    }

    //Méthode créant une identité de Créancier
    public FourriereIdentite createIndentiteCreancier() throws FourriereException {
        // Same search as createIndentiteProprietaire, matching on isCreancier.
        FourriereIdentite fourriereIdentite = createFourriereIdentite();
        try {
            List list = SwingListProvider.getQualitesFourriere();
            for (int i = 0; i < list.size(); i++) {
                QualiteFourriere qualiteFourriere = (QualiteFourriere) list.get(i);
                if (qualiteFourriere.isCreancier()) {
                    fourriereIdentite.setQualiteFourriere(qualiteFourriere);
                    return fourriereIdentite;
                }
            }
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
        return fourriereIdentite;
    }

    //Méthode créant une identité de Tiers
    public FourriereIdentite createIndentiteTiers() throws FourriereException {
        // Same search as createIndentiteProprietaire, matching on isTiers.
        FourriereIdentite fourriereIdentite = createFourriereIdentite();
        try {
            List list = SwingListProvider.getQualitesFourriere();
            for (int i = 0; i < list.size(); i++) {
                QualiteFourriere qualiteFourriere = (QualiteFourriere) list.get(i);
                if (qualiteFourriere.isTiers()) {
                    fourriereIdentite.setQualiteFourriere(qualiteFourriere);
                    return fourriereIdentite;
                }
            }
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
        return fourriereIdentite;
    }

    //Méthode créant une identité de Mandataire
    public FourriereIdentite createIndentiteMandataire() throws FourriereException {
        // Same search as createIndentiteProprietaire, matching on isMandataire.
        FourriereIdentite fourriereIdentite = createFourriereIdentite();
        try {
            List list = SwingListProvider.getQualitesFourriere();
            for (int i = 0; i < list.size(); i++) {
                QualiteFourriere qualiteFourriere = (QualiteFourriere) list.get(i);
                if (qualiteFourriere.isMandataire()) {
                    fourriereIdentite.setQualiteFourriere(qualiteFourriere);
                    return fourriereIdentite;
                }
            }
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
        return fourriereIdentite;
    }

    /**
     * Reads the qualities straight from the accessor.
     */
    public List getListQualites() throws FourriereException {
        try {
            return getBOManager().getQualiteFourriereAccessor().get();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Returns the first identity of the entry whose quality is owner, or null when the list is
     * empty or none matches. Every identity checked must have a quality, otherwise a
     * NullPointerException is thrown.
     */
    public static FourriereIdentite getProprietaire(RegistreFourriere reg) throws FourriereException {
        try {
            List liste = reg.getListIdentites();
            FourriereIdentite ident = null;
            for (int i = 0; i < liste.size(); i++) {
                ident = (FourriereIdentite) liste.get(i);
                if (ident.getQualiteFourriere().isProprietaire()) {
                    return ident;
                }
            }
            return null;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Same scan as getProprietaire, matching on the creditor quality.
     */
    public static FourriereIdentite getCreancier(RegistreFourriere reg) throws FourriereException {
        try {
            List liste = reg.getListIdentites();
            FourriereIdentite ident = null;
            for (int i = 0; i < liste.size(); i++) {
                ident = (FourriereIdentite) liste.get(i);
                if (ident.getQualiteFourriere().isCreancier()) {
                    return ident;
                }
            }
            return null;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Unlike getProprietaire and getCreancier, this lets DataAccessException and
     * UnauthorizedOperationException pass through unwrapped, so callers must handle both.
     */
    public static FourriereIdentite getMandataire(RegistreFourriere reg) throws DataAccessException, UnauthorizedOperationException {
        List liste = reg.getListIdentites();
        FourriereIdentite ident = null;
        for (int i = 0; i < liste.size(); i++) {
            ident = (FourriereIdentite) liste.get(i);
            if (ident.getQualiteFourriere().isMandataire()) {
                return ident;
            }
        }
        return null;
    }

    /**
     * Same scan and same unwrapped exceptions as getMandataire, matching on the third-party
     * quality.
     */
    public static FourriereIdentite getTiers(RegistreFourriere reg) throws DataAccessException, UnauthorizedOperationException {
        List liste = reg.getListIdentites();
        FourriereIdentite ident = null;
        for (int i = 0; i < liste.size(); i++) {
            ident = (FourriereIdentite) liste.get(i);
            if (ident.getQualiteFourriere().isTiers()) {
                return ident;
            }
        }
        return null;
    }

    //Création de l'étape Mise en demeure
    public RegistreFourriere createMiseDemeure(RegistreFourriere fourriere, Fourrieres fourrieres, Date mendemendeure) throws FourriereException {
        // Pound, notice date and step 3 are set together before the single save, so all three are
        // stored at once or, if save throws, not at all.
        try {
            fourriere.setFourriere(fourrieres);
            fourriere.setDateMiseEnDemeure(mendemendeure);
            fourriere.setEtape(3, true);
            fourriere.save();

            return fourriere;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Only records the chosen pound; no step flag changes.
     */
    public RegistreFourriere createChoixFourriere(RegistreFourriere fourriere, Fourrieres fourrieres) throws FourriereException {
        try {
            fourriere.setFourriere(fourrieres);
            fourriere.save();

            return fourriere;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Création de l'étape demande d'expertise
    public RegistreFourriere createReqExpert(RegistreFourriere fourriere, Experts experts) throws FourriereException {
        // Stores the expert and switches on step 12 before saving.
        try {
            fourriere.setExpert(experts);
            fourriere.setEtape(12, true);
            fourriere.save();

            return fourriere;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Création de l'étape PV Fourrière 
    public RegistreFourriere createPvFourriere(RegistreFourriere fourriere, Date dateEnlevement,
            Agent agent) throws FourriereException {
        // Stores the removal date and the writing agent, and switches on step 8.
        try {
            fourriere.setDateEnlevement(dateEnlevement);
            fourriere.setAgentRedacteur(agent);
            fourriere.setEtape(8, true);
            fourriere.save();

            return fourriere;
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //SORTIE PAR DEPLACEMENT
    public void sortieFourriereDeplace(RegistreFourriere fourriere, Date date) throws FourriereException {
        // Sets the final exit date and step 4. No method here undoes this step.
        try {
            fourriere.setDateSortieDefinitive(date);
            fourriere.setEtape(4, true);
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //SORTIE PAR ALIENATION
    public void sortieFourriereAlienation(RegistreFourriere fourriere, Date date) throws FourriereException {
        // Sets the final exit date and step 13. annuleFourriereAlienation reverses both.
        try {
            fourriere.setDateSortieDefinitive(date);
            fourriere.setEtape(13, true);
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //annulation de la sortie par alienation
    public void annuleFourriereAlienation(RegistreFourriere fourriere) throws FourriereException {
        // Clears the final exit date whatever step set it, and switches step 13 off.
        try {
            fourriere.setDateSortieDefinitive(null);
            fourriere.setEtape(13, false);
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Creation certificat immatriculation
    public CertificatImmatriculation createCertificatImmat() throws FourriereException {
        // Returns a new unsaved certificate; saveCertificatImmatriculation persists it.
        return getBOManager().createCertificatImmatriculation();
    }

    //sauvegarde certificat immatriculation
    public void saveCertificatImmatriculation(CertificatImmatriculation immatriculation) throws FourriereException {
        // Calls save on the certificate and wraps its exceptions like the register methods do.
        try {
            immatriculation.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //creation contrat assurance
    public ContratsAssurance createContratAssurance() throws FourriereException {
        // Returns a new unsaved contract; saveContratsAssurance persists it.
        return getBOManager().createContratsAssurance();
    }

    //Sauvegarde contrat assurance
    public void saveContratsAssurance(ContratsAssurance contratsAssurance) throws FourriereException {
        // Calls save on the contract and wraps its exceptions like the register methods do.
        try {
            contratsAssurance.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Sortie définitive
    public void createSortieDefinitive(RegistreFourriere fourriere, Date date) throws FourriereException {
        // Sets step 11 and clears step 16 in the same save. annuleSortieDefinitive turns 16 back
        // on.
        try {
            fourriere.setDateSortieDefinitive(date);
            fourriere.setEtape(11, true);
            fourriere.setEtape(16, false);
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Annulation de la sortie définitive
    public void annuleSortieDefinitive(RegistreFourriere fourriere) throws FourriereException {
        // Clears the exit date and sets step 16; step 11 is left as it is.
        try {
            fourriere.setDateSortieDefinitive(null);
            fourriere.setEtape(16, true);
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Sortie par destruction
    public void createSortieDestruction(RegistreFourriere fourriere, Date date) throws FourriereException {
        // Sets the exit date and step 14; annuleSortieDestruction reverses both.
        try {
            fourriere.setDateSortieDefinitive(date);
            fourriere.setEtape(14, true);
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Annulation de la sortie par destruction
    public void annuleSortieDestruction(RegistreFourriere fourriere) throws FourriereException {
        // Clears the exit date whatever step set it, and switches step 14 off.
        try {
            fourriere.setDateSortieDefinitive(null);
            fourriere.setEtape(14, false);
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Creation de fourriere valve
    public void createFourriereValve(long valveAvantDroit, long valveAvantGauche, long valveArriéreDroit,
            long valveArriéreGauche, long km, Date dateReleve, RegistreFourriere regFou) throws FourriereException {
        // Builds a new reading with the four valve values, the mileage and the date, and adds it
        // to the entry through addFourriereValve. save is called on neither object here.
        try {
            FourriereValve valve = getBOManager().createFourriereValve();

            valve.setKilometrage(km);
            // Argument order is front right, front left, rear right, rear left; swapping them
            // stores the values under the wrong wheels.
            valve.setValve(valveAvantDroit, valveAvantGauche, valveArriéreDroit,
                    valveArriéreGauche);
            valve.setDateReleve(dateReleve);

            regFou.addFourriereValve(valve);
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    //Modification d'une fourriere valve
    public void editFourriereValve(FourriereValve valve, long valveAvantDroit, long valveAvantGauche,
            long valveArriéreDroit, long valveArriéreGauche, long km, Date dateReleve, RegistreFourriere regFou) {
        // Changes the reading in memory only: nothing is saved and no exception is thrown.
        valve.setKilometrage(km);
        valve.setValve(valveAvantDroit, valveAvantGauche, valveArriéreDroit,
                valveArriéreGauche);
        valve.setDateReleve(dateReleve);
    }

    //Création d'sortie provisoire
    public void createSortieProv(RegistreFourriere fourriere, Date dateSortie, Date dateRetour) throws FourriereException {
        // Stores both the leave and the return dates, switches on step 15, and saves.
        try {
            fourriere.setDateSortieProvisoire(dateSortie);
            fourriere.setDateRetourProvisoire(dateRetour);
            fourriere.setEtape(15, true);
            fourriere.save();
        } catch (DataAccessException e) {
            throw new FourriereException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException("Accès refusé", e);
        }
    }

    /**
     * Pairs a new document record with a new underlying document. Neither is saved here.
     */
    public DocumentsFourriere createDocumentFourriere() throws FourriereException {
        BusinessObjectManager boManager = getBOManager();
        DocumentsFourriere documentsFourriere = boManager.createDocumentsFourriere();
        documentsFourriere.setDocument(boManager.createDocuments());
        return documentsFourriere;
    }

    /**
     * Builds a new handler on this module's context on each call. An initialisation failure is
     * wrapped as FourriereException.
     */
    public DocumentsHandler createDocumentsHandler() throws FourriereException {
        try {
            return new DocumentsHandler(m_context);
        } catch (DocumentsHandlerException exception) {
            throw new FourriereException("Erreur d'initialisation", exception);
        }
    }

    /**
     * Only active agents are returned, because getIfActif is called with true.
     */
    public List getListAgent() throws FourriereException {
        try {
            return getBOManager().getAgentAccessor().getIfActif(true);
        } catch (DataAccessException e) {
            throw new FourriereException(
                    "Erreur lors de la récupération de la liste des courriers", e);
        } catch (UnauthorizedOperationException e) {
            throw new FourriereException(
                    "Accès refusé lors de la récupération de la liste des courriers", e);
        }
    }

    /**
     * Takes the comparator from the identifier generator stored under
     * "identifiant.registreFourriere". If that key is missing, this throws a NullPointerException;
     * if it holds another type, a ClassCastException.
     */
    public Comparator getFourriereIdentifiantComparator() {
        IIdentifiantGenerator fourriereGenerator = (IIdentifiantGenerator) getContext().get("identifiant.registreFourriere");

        return fourriereGenerator.getComparator();
    }

    /**
     * The patch name and level are what doWeDoPatch and patchDone receive, so both calls in
     * doPatch1 must get the same pair.
     */
    protected void patch() {
        doPatch1("fouriere");
    }

    private void doPatch1(String patchName) {
        int patchLevel = 1;

        // The whole body is skipped when doWeDoPatch says this name and level should not run.
        if (!doWeDoPatch(patchName, patchLevel)) {
            return;
        }

        try {
            // The same query object gives the database type and runs the statement.
            Query query = getBOManager().createQuery();

            // 2 : base Oracle
            if (query.getDbType() == DbToolkit.DATABASE_ORACLE) {
                PseudoQuery pseudoQuery = new PseudoQuery();

                // Drops a named foreign-key constraint on the certificate table. This only happens
                // on Oracle; on other databases nothing runs, but the patch is still marked done
                // below.
                String sql = "alter table CERTIFICAT_IMMATRICULATION drop constraint FK_CERTIFIC_RELATION__TYPE_VEH";

                pseudoQuery.setSql(sql);
                query.execute(pseudoQuery);

                String message = "Patch 1 - Passé sur ORACLE";
                long eventId = 10001;
                // journalize can throw LoggerException. In that case the constraint is already
                // dropped, but patchDone is skipped.
                journalize(eventId, message);
            }

            // Reached only when every earlier step succeeded, on Oracle or not.
            patchDone(patchName, patchLevel);
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (LoggerException e) {
            e.printStackTrace();
        }
    }
}
