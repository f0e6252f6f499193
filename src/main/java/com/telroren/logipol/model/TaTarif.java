/*
 * TaTarif holds a label, a case label, a date and two amounts (AfE and AfmE), all stored in its
 * bean. save and delete both check authorisation first, run the processors, and then write or
 * remove the bean. A static helper turns a class code into one of the case labels listed here.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractTaTarif;

import java.util.Date;
import java.util.logging.Level;

public class TaTarif extends AbstractTaTarif {

    public static final String ID_NO_TARIF = "_TARIF_INCONNU_";
    public static final String CAS_PIETON = "Piéton";
    public static final String CAS_1 = "Cas 1";
    public static final String CAS_1_STATIONNEMENT = "Cas 1S";
    public static final String CAS_2 = "Cas 2";
    public static final String CAS_2_BIS = "Cas 2 bis";
    public static final String CAS_3 = "Cas 3";
    public static final String CAS_3_BIS = "Cas 3 bis";
    public static final String CAS_4 = "Cas 4";
    public static final String CAS_4_BIS = "Cas 4 bis";
    public static final String CAS_A = "Cas A";

    /**
     * Lists every case label in a fixed order. getCasFromClasse can produce only some of them:
     * never the pedestrian case, Cas 2 bis, Cas 3 bis or Cas 4 bis.
     */
    public static final String[] LISTE_CAS = { CAS_PIETON, CAS_1, CAS_1_STATIONNEMENT, CAS_2, CAS_2_BIS, CAS_3, CAS_3_BIS, CAS_4, CAS_4_BIS,
            CAS_A };

    protected TaTarif(IContext oContext) {
        super(oContext);
    }

    protected void initObject() {
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

    public void setLibelle(String libelle) {
        getBean().setLibelle(libelle);
    }

    public String getCas() {
        return getBean().getCas();
    }

    public void setCas(String cas) {
        getBean().setCas(cas);
    }

    public Date getDateTarif() {
        return getBean().getDateTarif();
    }

    public void setDateTarif(Date dateTarif) {
        getBean().setDateTarif(dateTarif);
    }

    public double getMontantAfE() {
        return getBean().getMontantAfE();
    }

    public void setMontantAfE(double montantAfE) {
        getBean().setMontantAfE(montantAfE);
    }

    public double getMontantAfmE() {
        return getBean().getMontantAfmE();
    }

    public void setMontantAfmE(double montantAfmE) {
        getBean().setMontantAfmE(montantAfmE);
    }

    /**
     * A processor failure is only logged and does not stop the bean from being written.
     */
    public void save() throws DataAccessException, UnauthorizedOperationException {
        this.checkSaveAuthorization();

        try {
            this.saveProcess();
        } catch (WrappedException e) {
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    /**
     * Follows the same pattern as save: a processor failure during delete is logged, and the bean
     * is deleted regardless.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
        this.checkSaveAuthorization();

        try {
            this.deleteProcess();
        } catch (WrappedException e) {
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la suppression", e);
        }

        getBeanAccessor().delete(getBean());
    }

    /**
     * Maps a class code to a case label by exact, case-sensitive match; for example, "C/1S" gives
     * "Cas 1S" and "C/5" gives "Cas A". Null returns null, as does any other string, including
     * "c/1" or "C/1 ".
     */
    public static String getCasFromClasse(String classe) {
        String out = null;

        if (classe == null) {
            out = null;
        } else if (classe.equals("C/1")) {
            out = CAS_1;
        } else if (classe.equals("C/1S")) {
            out = CAS_1_STATIONNEMENT;
        } else if (classe.equals("C/2")) {
            out = CAS_2;
        } else if (classe.equals("C/3")) {
            out = CAS_3;
        } else if (classe.equals("C/4")) {
            out = CAS_4;
        } else if (classe.equals("C/5")) {
            out = CAS_A;
        }
        return out;
    }
}
