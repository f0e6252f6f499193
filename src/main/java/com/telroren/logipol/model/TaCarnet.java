/*
 * Represents a carnet of Ta as a business object over a persistence bean, with lazy links to its
 * colour, its state, its assignment history and its Ta entries. Colour and state are fetched on
 * first read through accessors from the context's BusinessObjectManager, and their setters keep
 * the bean's foreign keys in step. Both child collections are loaded into SmartLists on first
 * access, and add/remove only change those in-memory lists. save() then writes the carnet bean,
 * deletes the children the lists report as removed and saves the rest.
 * compactHistoriqueAffectation merges assignment records in memory only, so a later save() is
 * needed to persist the result.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractTaCarnet;
import com.telroren.logipol.model.accessor.TaAccessor;
import com.telroren.logipol.model.accessor.TaHistoriqueAffectionsAccessor;
import com.telroren.logipol.model.oid.EtatCarnetOID;
import com.telroren.logipol.model.oid.TaCarnetOID;
import com.telroren.logipol.model.oid.TaCouleurOID;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Carnet de Ta
 */
public class TaCarnet extends AbstractTaCarnet {

    /**
     * Codes returned by getEtatUtilisation, which picks only among PLEIN, EN_COURS and VIDE and
     * never returns ETAT_NON_DEFINI.
     */
    public final static int ETAT_NON_DEFINI = -1;
    public final static int ETAT_PLEIN = 0;
    public final static int ETAT_EN_COURS = 1;
    public final static int ETAT_VIDE = 2;

    /**
     * Cached linked objects; null means not loaded yet, or the bean key did not form a valid OID
     * at the last attempt.
     */
    protected TaCouleur m_couleur;
    protected EtatCarnet m_etat;
    /**
     * Null until listHistoriqueAffectations first runs; save() reads its removed and current
     * entries, and delete() sets it back to null so the next access reloads it.
     */
    protected SmartList m_histoAffectations;
    /** Liens TaCarnet V TA */
    protected SmartList m_ta;

    /**
     * Constructeur conforme au pattern Accessor <br>
     * Doit etre declare <i>protected</i> ou <i>package</i>
     */
    protected TaCarnet(IContext aContext) {
        super(aContext);
    }

    /**
     * Point d'entree templates supplementaires qui ne peuvent trouver place dans "initObject". Ne
     * doit en aucun cas acceder la base; Doit etre declare <i>protected</i> ou <i>package</i>
     */
    protected void initObject() {
    }

    /**
     * Fetches the manager registered in the context under its own class as key.
     */
    protected BusinessObjectManager getBusinessObjectManager() {
        return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
    }

    public TaCouleur getCouleur() throws DataAccessException, UnauthorizedOperationException {
        // The colour is looked up only once and then cached; if the bean's key gives an invalid
        // OID, null is returned and the lookup is tried again on the next call.
        if (m_couleur == null) {
            TaCouleurOID oid = new TaCouleurOID();
            oid.setIdCouleurCarnet(getBean().getIdCouleurCarnet());

            if (oid.isValid()) {
                m_couleur = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTaCouleurAccessor().get(oid);
            }
        }
        return m_couleur;
    }

    public void setCouleur(TaCouleur couleur) throws DataAccessException, UnauthorizedOperationException {
        // The cached object and the bean's foreign key are updated together, and passing null
        // clears both.
        m_couleur = couleur;

        if (m_couleur != null) {
            TaCouleurOID oid = (TaCouleurOID) m_couleur.getOID();
            getBean().setIdCouleurCarnet(oid.getIdCouleurCarnet());
        } else {
            getBean().setIdCouleurCarnet(null);
        }
    }

    public EtatCarnet getEtat() throws DataAccessException, UnauthorizedOperationException {
        // Same lazy, cached lookup as getCouleur, keyed by the bean's IdEtatCarnet.
        if (m_etat == null) {
            EtatCarnetOID oid = new EtatCarnetOID();
            oid.setIdEtatCarnet(getBean().getIdEtatCarnet());

            if (oid.isValid()) {
                m_etat = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getEtatCarnetAccessor().get(oid);
            }
        }
        return m_etat;
    }

    public void setEtat(EtatCarnet etat) throws DataAccessException, UnauthorizedOperationException {
        m_etat = etat;

        if (m_etat != null) {
            EtatCarnetOID oid = (EtatCarnetOID) m_etat.getOID();
            getBean().setIdEtatCarnet(oid.getIdEtatCarnet());
        } else {
            getBean().setIdEtatCarnet(null);
        }
    }

    /**
     * Liens TaCarnet V TaHistoriqueAffections
     */

    public List getListHistoriqueAffectations() throws DataAccessException, UnauthorizedOperationException {
        // Read-only view over the cached list, so callers must go through add/remove for the
        // SmartList to track the changes that save() applies.
        return Collections.unmodifiableList(listHistoriqueAffectations());
    }

    protected List listHistoriqueAffectations() throws DataAccessException, UnauthorizedOperationException {
        // A carnet without a valid OID gets an empty list, and that empty list stays cached until
        // delete() resets the field.
        if (m_histoAffectations == null) {
            TaCarnetOID oid = (TaCarnetOID) getBean().getOID();
            if ((oid != null) && (oid.isValid())) {
                TaHistoriqueAffectionsAccessor accessor = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTaHistoriqueAffectionsAccessor();
                m_histoAffectations = new SmartList(accessor.getByCarnet(oid));
            } else {
                m_histoAffectations = new SmartList();
            }
        }
        return m_histoAffectations;
    }

    public void addHistoriqueAffectations(TaHistoriqueAffections histo) throws DataAccessException, UnauthorizedOperationException {
        listHistoriqueAffectations().add(histo);
        // The back link lets the history entry's save() copy this carnet's id into its own bean.
        histo.setCarnet(this);
    }

    public void removeHistoriqueAffectations(TaHistoriqueAffections histo) throws DataAccessException, UnauthorizedOperationException {
        // The entry's back link is left in place; save() deletes whatever the list reports through
        // getRemoved().
        listHistoriqueAffectations().remove(histo);
    }

    /**
     * Compactage affectatations carnets 
     */
    public void compactHistoriqueAffectation() throws DataAccessException, UnauthorizedOperationException {
        boolean debug = false;
        // Diagnostic printing to standard output is switched on only when this carnet's id equals
        // one of two fixed identifiers.
        if (((TaCarnetOID)this.getOID()).getIdCarnet().equals("7e4739a0-91b5-11e0-b3a2-e7a5ab3b0c63")||((TaCarnetOID)this.getOID()).getIdCarnet().equals("a8d42e30-2ae5-11e0-90cd-ee41cac51514")) {
            debug=true;
        }
        
        List list = listHistoriqueAffectations();
        if (debug){
            System.out.println("TaCarnet.compactHistoriqueAffectation() "+this.getNumPremierTa()+"/"+this.getNumDernierTa());
        }
        if (debug){
            System.out.println("  on a la carnet");
        }
        // With zero or one entries there is nothing to merge, so the list is left as it is.
        if (list.size() > 1) {
            // On commence par ranger par ordre chrono 
            Collections.sort(list, new Comparator() {
                public int compare(Object o1, Object o2) {
                    TaHistoriqueAffections aff1 = (TaHistoriqueAffections) o1;
                    TaHistoriqueAffections aff2 = (TaHistoriqueAffections) o2;
                    return aff1.getDateAffectation().compareTo(aff2.getDateAffectation());
                    
                }
            });
            if (debug) {
                System.out.println(" il y a histo de "+list.size()   );
                for (int i=0 ;i<list.size();i++){
                    TaHistoriqueAffections histo = (TaHistoriqueAffections)list.get(i);
                    System.out.println("de "+histo.getDateAffectation()+" ->> "+histo.getDateRendu()+" ("+histo.getDateAffectation().getTime()+")"+" -- "+histo.getAgent().getNom());

                }
            }
            // histoCurrent is the last kept entry; every entry before it is already final, and
            // each pass either absorbs histoNext into it or moves on to histoNext.
            TaHistoriqueAffections histoCurrent = (TaHistoriqueAffections) list.get(0);

            for (int i = 1; i < list.size(); i++) {
                TaHistoriqueAffections histoNext = (TaHistoriqueAffections) list.get(i);
                // S'il s'agit du même agent, il faut _fusionner_ les histo
                if (histoNext.getAgent().equals(histoCurrent.getAgent())) {
                    // Si pas de dateRendu, on prend le dateRendu de histoNext.
                    if (histoCurrent.getDateRendu() == null) {
                        // An open-ended entry followed by the same agent takes over the next
                        // return date, which may be null. Example: A from 09:00 open, then A
                        // 10:00–12:00, gives one entry A 09:00–12:00.
                        histoCurrent.setDateRendu(histoNext.getDateRendu());
                        list.remove(histoNext);
                        // Going back one index makes list.get(i) at the end of the loop select
                        // histoCurrent again, and the next pass reads the element that moved into
                        // the removed slot.
                        --i;
                    //
                    // Si l'affectation suivante à l'agent commence trop tôt (i.e. elle commence avant 
                    // la date de rendu de l'affectation en cours), il faut fusionner les dates de rendu.
                    } else
                    if ((histoCurrent.getDateRendu().getTime() - histoNext.getDateAffectation().getTime()) > 0) {
                        // The merged return date is the later of the two; a null return date on
                        // histoNext leaves the merged entry open.
                        if (histoNext.getDateRendu() == null || histoNext.getDateRendu().after(histoCurrent.getDateRendu())) {
                            // Example: current A 08:00–12:00 and next A 10:00–11:00 give 12:00
                            // minus 10:00, which is positive, so they merge, and since 11:00 is
                            // not after 12:00 the current entry keeps 12:00. A difference of
                            // exactly zero (return 10:15, next start 10:15) does not merge.
                            histoCurrent.setDateRendu(histoNext.getDateRendu());
                        }
                        list.remove(histoNext);    // supprime l'histoNext et on contnue à travailler sur l'histoCurrent
                        --i;    // Compensation de le progression normale en fin de boucle.
                    }
                // S'il ne s'agit pas du même agent, si l'histoCurrent n'a pas de dateRendu, on prend la dateAffectation d'histoNext
                // ce sera le rendu du carnet à cet agent
                } else
                if (histoCurrent.getDateRendu() == null) {
                    // Closes an open entry at the moment the carnet passes to another agent.
                    // Example: A from 09:00 open, then B from 11:00, sets A's return date to
                    // 11:00. The dates are not changed when the current entry already has a return
                    // date.
                    histoCurrent.setDateRendu(histoNext.getDateAffectation());
                }
                // With no removal this advances to histoNext; after a removal the decremented
                // index selects the same current entry again.
                histoCurrent = (TaHistoriqueAffections) list.get(i);
            }
        }
    }

    /**
     * Liens TaCarnet V Ta
     */

    public List getListTa() throws DataAccessException, UnauthorizedOperationException {
        return Collections.unmodifiableList(listTa());
    }

    protected List listTa() throws DataAccessException, UnauthorizedOperationException {
        // Same lazy loading rule as listHistoriqueAffectations: an empty list is cached when the
        // OID is missing or invalid.
        if (m_ta == null) {
            TaCarnetOID oid = (TaCarnetOID) getBean().getOID();
            if ((oid != null) && (oid.isValid())) {
                TaAccessor accessor = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTaAccessor();
                m_ta = new SmartList(accessor.getByCarnet(oid));
            } else {
                m_ta = new SmartList();
            }
        }
        return m_ta;
    }

    public void addTa(Ta ta) throws DataAccessException, UnauthorizedOperationException {
        listTa().add(ta);
        // The back link ties the Ta to this carnet before it is saved through save().
        ta.setCarnet(this);
    }

    public void removeTa(Ta ta) throws DataAccessException, UnauthorizedOperationException {
        // Only the in-memory list changes; the removed Ta is deleted at the next save().
        listTa().remove(ta);
    }

    public void setNbSouches(long aValue) {
        this.getBean().setNbSouches(aValue);
    }

    public long getNbSouches() {
        return this.getBean().getNbSouches();
    }

    public void setNbTaUtilises(long aValue) {
        this.getBean().setNbTaUtilises(aValue);
    }

    public long getNbTaUtilises() {
        return this.getBean().getNbTaUtilises();
    }

    public void setDateReception(Date aValue) {
        this.getBean().setDateReception(aValue);
    }

    public Date getDateReception() {
        return this.getBean().getDateReception();
    }

    public void setDateDestruction(Date aValue) {
        this.getBean().setDateDestruction(aValue);
    }

    public Date getDateDestruction() {
        return this.getBean().getDateDestruction();
    }

    public void setNumPremierTa(String aValue) {
        this.getBean().setNumPremierTa(aValue);
    }

    public String getNumPremierTa() {
        return this.getBean().getNumPremierTa();
    }

    public void setNumDernierTa(String aValue) {
        this.getBean().setNumDernierTa(aValue);
    }

    public String getNumDernierTa() {
        return this.getBean().getNumDernierTa();
    }
    
    public int getEtatUtilisation(){
    	// Checks the used count first. Example with 25 souches: 0 used gives PLEIN, 25 gives VIDE,
    	// 10 gives EN_COURS; with 0 souches and 0 used the result is PLEIN.
    	if (getNbTaUtilises()==0)return ETAT_PLEIN;
    	if (getNbTaUtilises()==getNbSouches()) return ETAT_VIDE;
    	return ETAT_EN_COURS;
    }

    public void save() throws DataAccessException, UnauthorizedOperationException {
        /*
         * Vérification que l'ouverture en saisie est conforme au droit d'accès de l'utilisateur
         */
        checkSaveAuthorization();

        try {
            // Processor failures wrapped in WrappedException are logged and not rethrown, so the
            // bean is still saved.
            saveProcess();
        } catch (WrappedException ex) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", ex);
        }
        // The carnet's own row is written before any of its children.
        getBeanAccessor().save(getBean());

        // Only collections already loaded are touched; an unloaded one is left alone. Removed
        // entries are deleted first, then every remaining entry is saved.
        if (m_histoAffectations != null) {
            List old = m_histoAffectations.getRemoved();
            for (int i = 0; i < old.size(); ++i) {
                ((TaHistoriqueAffections) old.get(i)).delete();
            }
            List toSave = m_histoAffectations.getContents();
            for (int i = 0; i < toSave.size(); ++i) {
                ((TaHistoriqueAffections) toSave.get(i)).save();
            }
            // Clears the list's change tracking once its deletes and saves have run.
            m_histoAffectations.resetChange();
        }

        if (m_ta != null) {
            List old = m_ta.getRemoved();
            for (int i = 0; i < old.size(); ++i) {
                ((Ta) old.get(i)).delete();
            }
            // Ta entries are saved through save(false), unlike history entries, which use the
            // no-argument save().
            List toSave = m_ta.getContents();
            for (int i = 0; i < toSave.size(); ++i) {
                ((Ta) toSave.get(i)).save(false);
            }
            m_ta.resetChange();
        }

    }

    public void delete() throws DataAccessException, UnauthorizedOperationException {
        /*
         * Vérification que l'ouverture en saisie est conforme au droit d'accès de l'utilisateur
         */
        checkSaveAuthorization();

        try {
            // As in save(), processor failures are logged and deletion goes on.
            deleteProcess();
        } catch (WrappedException ex) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supprssion", ex);
        }

        // Children are deleted before the carnet's own bean, and each list is set to null so any
        // later access reloads from the accessors.
        if (m_histoAffectations != null) {
            List toDelete = m_histoAffectations.getContents();
            for (int i = 0; i < toDelete.size(); ++i) {
                ((TaHistoriqueAffections) toDelete.get(i)).delete();
            }
            m_histoAffectations = null;
        }

        if (m_ta != null) {
            List toDelete = m_ta.getContents();
            for (int i = 0; i < toDelete.size(); ++i) {
                ((Ta) toDelete.get(i)).delete();
            }
            m_ta = null;
        }
        getBeanAccessor().delete(getBean());
    }

    public boolean is(String profileOID) {
        return false;
    }
}
/* end of class TaCarnet */
