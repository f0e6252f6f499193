/*
 * Business object whose accessors map onto a bean and whose Regie and list of Reglement items load
 * lazily through the BusinessObjectManager in its context. It keeps per-type totals: "REGL-CHEQ"
 * items add to the cheque count and amount, "REGL-TIMBRE" items add to the stamp count and amount,
 * and every other type adds only to the cash amount. addReglement updates these totals as items
 * are added, while save rebuilds them from the loaded list, deletes removed items, saves each
 * remaining item and then saves the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractBordereauVersememt;
import com.telroren.logipol.model.oid.BordereauVersememtOID;
import com.telroren.logipol.model.oid.RegieOID;
import com.telroren.logipol.model.oid.TypeReglementOID;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class BordereauVersememt extends AbstractBordereauVersememt {

    /**
     * Null until getReglements loads it; save only touches items when it is non-null.
     */
    protected SmartList m_lstReglement;
    /**
     * Cached Regie that getRegie loads on first use.
     */
    protected Regie m_regie;

    protected BordereauVersememt(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    public long getNbCheques() {
        return getBean().getNbCheques();
    }

    public void setNbCheques(long value) {
        getBean().setNbCheques(value);
    }

    public Date getDateVersement() {
        return getBean().getDateVersement();
    }

    public void setDateVersement(Date value) {
        getBean().setDateVersement(value);
    }

    public double getMontantCheque() {
        return getBean().getMontantCheque();
    }

    public void setMontantCheque(double value) {
        getBean().setMontantCheque(value);
    }

    public double getMontantNumeraire() {
        return getBean().getMontantNumeraire();
    }

    public void setMontantNumeraire(double value) {
        getBean().setMontantNumeraire(value);
    }

    public double getMontantTimbre() {
        return getBean().getMontantTimbre();
    }

    public void setMontantTimbre(double value) {
        getBean().setMontantTimbre(value);
    }

    public long getNbTimbres() {
        return getBean().getNbTimbres();
    }

    public void setNbTimbres(long value) {
        getBean().setNbTimbres(value);
    }

    public String getIdentifiant() {
        return getBean().getIdentifiant();
    }

    public void setIdentifiant(String value) {
        getBean().setIdentifiant(value);
    }

    /**
     * Loads only when the bean's regie id forms a valid OID; otherwise it returns null and tries
     * again on the next call.
     */
    public Regie getRegie() throws DataAccessException, UnauthorizedOperationException {
        if(m_regie == null) {

            RegieOID regieOID = new RegieOID();
            regieOID.setIdRegie(getBean().getIdRegie());

            if(regieOID.isValid()) {
                BusinessObjectManager bor = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_regie = bor.getRegieAccessor().get(regieOID);
            }
        }
        return m_regie;
    }

    public void setRegie(Regie val) {
        m_regie = val;
        // The argument must be non-null and must carry a RegieOID, whose id is copied into the
        // bean.
        RegieOID regieOID = (RegieOID) val.getOID();
        getBean().setIdRegie( regieOID.getIdRegie() );
    }

    protected BusinessObjectManager getBusinessObjectManager() {
        return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
    }

    /**
     * Ajoute un règlement au bordereau et met à jour les totaux par type de règlement.
     */
    public void addReglement(Reglement reg) throws DataAccessException, UnauthorizedOperationException {
        // Loads the list first so the new item joins the items already stored, rather than a fresh
        // list.
        getReglements();
        m_lstReglement.add(reg);
        reg.setBordereauVersememt(this);

        TypeReglementOID typeOID = (TypeReglementOID) reg.getTypeReglement().getOID();
        // Adding a 50 cheque to a slip with 2 cheques totalling 100 gives 3 cheques totalling 150.
        if(typeOID.getIdTypeReglement().equals("REGL-CHEQ")) {
            setNbCheques( getNbCheques()+1);
            setMontantCheque(getMontantCheque()+reg.getMontant());
        } else if(typeOID.getIdTypeReglement().equals("REGL-TIMBRE")) {
            setNbTimbres( getNbTimbres()+1);
            setMontantTimbre(getMontantTimbre()+reg.getMontant());
        } else {
            setMontantNumeraire(getMontantNumeraire()+reg.getMontant());
        }
    }

    public SmartList getReglements() throws DataAccessException, UnauthorizedOperationException {
        if(m_lstReglement == null) {
            BusinessObjectManager bor = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
            BordereauVersememtOID bordOID = (BordereauVersememtOID) getOID();
            
            // An object without an OID has nothing stored yet, so it starts with an empty list.
            if(bordOID == null) {
                m_lstReglement = new SmartList();
            } else {
                m_lstReglement = new SmartList(bor.getReglementAccessor().getListReglementByBordereau(bordOID));
            }
        }
        return m_lstReglement;
    }

    public void save() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();

        try {
            // Processor errors are logged, and the save still goes on.
            saveProcess();

        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }

        // The regie check comes after the processors, so they can still set the id.
        if(getBean().getIdRegie() == null) {
            throw new DataAccessException("Erreur, régie manquante.");
        }

        // Totals are rebuilt only when the list was loaded; otherwise the bean keeps its stored
        // totals.
        if(m_lstReglement != null) {
            List removed = m_lstReglement.getRemoved();
            int index;

            // Items removed from the list are deleted before the remaining ones are saved.
            for(index=0;index < removed.size(); index++) {
                ((Reglement)removed.get(index)).delete();
            }

            // Totals are rebuilt from scratch, so they match the list whatever addReglement had
            // accumulated.
            int cntCheque = 0;
            int cntTimbre = 0;

            double montantCheques = 0.0d;
            double montantTimbres = 0.0d;
            double montantNumeraire = 0.0d;

            List reglements = m_lstReglement.getContents();
            for(index=0;index<reglements.size();index++) {
                Reglement reg = (Reglement) reglements.get(index);

                TypeReglementOID typeOID = (TypeReglementOID) reg.getTypeReglement().getOID();
                if(typeOID.getIdTypeReglement().equals("REGL-CHEQ")) {
                    cntCheque++;
                    montantCheques += reg.getMontant();
                } else if(typeOID.getIdTypeReglement().equals("REGL-TIMBRE")) {
                    cntTimbre++;
                    montantTimbres += reg.getMontant();
                } else {
                    montantNumeraire += reg.getMontant();
                }
                reg.save();
            }

            // Clears the change tracking so a later save does not delete the same removed items
            // again.
            m_lstReglement.resetChange();

            setNbCheques(cntCheque);
            setNbTimbres(cntTimbre);
            setMontantCheque(montantCheques);
            setMontantTimbre(montantTimbres);
            setMontantNumeraire(montantNumeraire);
        }
        
        // The bean is saved last so it carries the recomputed totals.
        getBeanAccessor().save(getBean());
    }

    public void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        
        try {
            deleteProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la suppression", e);
        }
        
        getBeanAccessor().delete(getBean());
    }

    /**
     * Plain string order on the identifiers, so "10/A" sorts before "9/A"; getComparator of
     * BasicIdentifiantGenerator orders such identifiers numerically.
     */
    public static class IdentifiantComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            BordereauVersememt a = (BordereauVersememt) o1;
            BordereauVersememt b = (BordereauVersememt) o2;

            return a.getIdentifiant().compareTo(b.getIdentifiant());
        }
    }
}
