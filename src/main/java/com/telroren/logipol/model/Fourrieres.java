package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFourrieres;

import java.util.Date;
import java.util.logging.Level;

/**
 * <p>
 * Title : Fourrieres</p>
 * <p>
 * Description : Gestion de boucles Fourrieres</p>
 */
public class Fourrieres extends AbstractFourrieres {

    /**
     * Instances are built only through subclasses or this package, and every accessor delegates to
     * the bean held by the abstract parent.
     */
    protected Fourrieres(IContext context) {
        super(context);
    }

    /** Permet d'initialiser l'objet juste aprés sa construction. */
    protected void initObject() {
    }

    /**
     * Renvoie la valeur de la propriété codePostal.
     */
    public String getCodePostal() {
        return getBean().getCodePostal();
    }

    /**
     * Renvoie la valeur de la propriété complementAdresse.
     */
    public String getComplementAdresse() {
        return getBean().getComplementAdresse();
    }

    /**
     * Renvoie la valeur de la propriété dateAgrement.
     */
    public Date getDateAgrement() {
        return getBean().getDateAgrement();
    }

    /**
     * Renvoie la valeur de la propriété dateAgrementGardien.
     */
    public Date getDateAgrementGardien() {
        return getBean().getDateAgrementGardien();
    }

    /**
     * Renvoie la valeur de la propriété fax.
     */
    public String getFax() {
        return getBean().getFax();
    }

    /**
     * Renvoie la valeur de la propriété libelleVoie.
     */
    public String getLibelleVoie() {
        return getBean().getLibelleVoie();
    }

    /**
     * Renvoie la valeur de la propriété nom.
     */
    public String getNom() {
        return getBean().getNom();
    }

    /**
     * Renvoie la valeur de la propriété numeroAgrement.
     */
    public String getNumeroAgrement() {
        return getBean().getNumeroAgrement();
    }

    /**
     * Renvoie la valeur de la propriété numeroAgrementGardien.
     */
    public String getNumeroAgrementGardien() {
        return getBean().getNumeroAgrementGardien();
    }

    /**
     * Renvoie la valeur de la propriété numVoie.
     */
    public String getNumVoie() {
        return getBean().getNumVoie();
    }

    /**
     * Renvoie la valeur de la propriété telephone.
     */
    public String getTelephone() {
        return getBean().getTelephone();
    }

    /**
     * Renvoie la valeur de la propriété ville.
     */
    public String getLibelleVille() {
        // The public name differs from the bean property: libelleVille reads and writes the bean's
        // ville field, so renaming either side breaks the pairing.
        return getBean().getVille();
    }

    /**
     * Positionne la valeur de la propriété codePostal.
     *
     * @param codePostal
     *            valeur à positionner
     */
    public void setCodePostal(String codePostal) {
        getBean().setCodePostal(codePostal);
    }

    /**
     * Positionne la valeur de la propriété complementAdresse.
     *
     * @param complementAdresse
     *            valeur à positionner
     */
    public void setComplementAdresse(String complementAdresse) {
        getBean().setComplementAdresse(complementAdresse);
    }

    /**
     * Positionne la valeur de la propriété dateAgrement.
     *
     * @param dateAgrement
     *            valeur à positionner
     */
    public void setDateAgrement(Date dateAgrement) {
        getBean().setDateAgrement(dateAgrement);
    }

    /**
     * Positionne la valeur de la propriété dateAgrementGardien.
     *
     * @param dateAgrementGardien
     *            valeur à positionner
     */
    public void setDateAgrementGardien(Date dateAgrementGardien) {
        getBean().setDateAgrementGardien(dateAgrementGardien);
    }

    /**
     * Positionne la valeur de la propriété fax.
     *
     * @param fax
     *            valeur à positionner
     */
    public void setFax(String fax) {
        getBean().setFax(fax);
    }

    /**
     * Positionne la valeur de la propriété libelleVoie.
     *
     * @param libelleVoie
     *            valeur à positionner
     */
    public void setLibelleVoie(String libelleVoie) {
        getBean().setLibelleVoie(libelleVoie);
    }

    /**
     * Positionne la valeur de la propriété nom.
     *
     * @param nom
     *            valeur à positionner
     */
    public void setNom(String nom) {
        getBean().setNom(nom);
    }

    /**
     * Positionne la valeur de la propriété numeroAgrement.
     *
     * @param numeroAgrement
     *            valeur à positionner
     */
    public void setNumeroAgrement(String numeroAgrement) {
        getBean().setNumeroAgrement(numeroAgrement);
    }

    /**
     * Positionne la valeur de la propriété numeroAgrementGardien.
     *
     * @param numeroAgrementGardien
     *            valeur à positionner
     */
    public void setNumeroAgrementGardien(String numeroAgrementGardien) {
        getBean().setNumeroAgrementGardien(numeroAgrementGardien);
    }

    /**
     * Positionne la valeur de la propriété numVoie.
     *
     * @param numVoie
     *            valeur à positionner
     */
    public void setNumVoie(String numVoie) {
        getBean().setNumVoie(numVoie);
    }

    /**
     * Positionne la valeur de la propriété telephone.
     *
     * @param telephone
     *            valeur à positionner
     */
    public void setTelephone(String telephone) {
        getBean().setTelephone(telephone);
    }

    /**
     * Positionne la valeur de la propriété ville.
     *
     * @param libelleVille
     *            valeur à positionner
     */
    public void setLibelleVille(String libelleVille) {
        // Writes to the bean's ville property, matching getLibelleVille.
        getBean().setVille(libelleVille);
    }

    // / --- PROCESSUS METIERS ------------------------------------------------

    /**
     * Sauvegarde l'objet métier associé à l'accessor.
     *
     * @throws UnauthorizedOperationException
     *             si fonctionnalité non autorisée
     */
    public void save() throws DataAccessException,
            UnauthorizedOperationException {
        // Authorization is checked before any mutation, so a refused save leaves the bean's actif
        // flag and fields untouched.
        checkSaveAuthorization();

        // Every save reactivates the record, so saving an object previously deleted makes it
        // active again.
        getBean().setActif(true);

        // Processeur de sauvegarde (si besoin)
        try {
            // A WrappedException from the save processors is logged and swallowed, so the bean is
            // still persisted even when a processor fails; other exceptions propagate and abort
            // the save.
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,
                    "Erreur de processeurs à la sauvegarde", e);
        }

        // Persistence happens last so that the actif flag and any processor changes are included
        // in the written bean.
        getBeanAccessor().save(getBean());
    }

    /**
     * Supprime l'objet métier associé à l'accessor.
     *
     * @throws UnauthorizedOperationException
     *             si fonctionnalité non autorisée
     */
    public void delete() throws DataAccessException,
            UnauthorizedOperationException {

        // Deletion uses the same authorization check as saving, since deletion is itself a save of
        // the bean.
        checkSaveAuthorization();

        // Deletion is logical: the record is kept and only marked inactive, which isDeleted then
        // reports.
        getBean().setActif(false);

        // Processeur de suppression (si besoin)
        try {
            // As with save, a WrappedException from the delete processors is logged and does not
            // prevent the inactive bean from being written.
            deleteProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,
                    "Erreur de processeurs à la supression", e);
        }

        // The bean is saved, not removed, so the row remains available with actif set to false.
        getBeanAccessor().save(getBean());
    }

    /**
     * Teste si l'objet a été supprimé, en vérifiant si la propriété actif
     * de son bean est à false.
     *
     * @return boolan true si l'objet a été marqué comme supprimé
     */
    public boolean isDeleted() {
        // Teste si le bean n'est pas défini comme actif
        return !getBean().getActif();

    }
}
