package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunAutorisationInhumer;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * <p>
 * Title : FunAutorisationInhumer</p>
 * <p>
 * Description : Gestion de FunAutorisationInhumer</p>
 */
public class FunAutorisationInhumer extends AbstractFunAutorisationInhumer
    implements IVacationFuneraire {
    // / Vacation attaché à cette autorisation
    protected PvVacationFuneraire m_pvVacationFuneraire;

    /**
     * Holds a cached link to a funeral vacation, identified in the bean by idPv.
     */
    protected FunAutorisationInhumer(IContext context) {
        super(context);
    }

    /** Permet d'initialiser l'objet juste aprés sa construction. */
    protected void initObject() {
    }

    /* (non-Javadoc) @see
     * com.telroren.logipol.model.IVacationFuneraire#getDefuntIdentite() */
    @Override public DefuntIdentite getDefuntIdentite()
        throws DataAccessException, UnauthorizedOperationException {
        // Throws a NullPointerException when no vacation is linked, since the getter may return
        // null.
        return getPvVacationFuneraire().getDefuntIdentite();
    }

    /**
     * Renvoie la valeur de la propriété pvVacationFuneraire.
     */
    public PvVacationFuneraire getPvVacationFuneraire()
        throws DataAccessException, UnauthorizedOperationException {
        // Lazily loaded and cached; if idPv does not form a valid OID, null is returned and the
        // lookup is retried later.
        if (m_pvVacationFuneraire == null) {
            PvVacationFuneraireOID oid = new PvVacationFuneraireOID();
            oid.setIdPv(getBean().getIdPv());
            if (oid.isValid())
                m_pvVacationFuneraire = ((BusinessObjectManager) getContext()
                        .get(BusinessObjectManager.class))
                        .getPvVacationFuneraireAccessor().get(oid);
        }
        return m_pvVacationFuneraire;
    }

    /**
     * Renvoie la valeur de la propriété registrePv.
     */
    public RegistrePv getRegistrePv() throws DataAccessException,
        UnauthorizedOperationException {
        return getPvVacationFuneraire().getRegistrePv();
    }

    /**
     * Positionne la valeur de la propriété pvVacationFuneraire.
     *
     * @param pvVacationFuneraire
     *            valeur à positionner
     */
    public void setPvVacationFuneraire(PvVacationFuneraire pvVacationFuneraire)
        throws DataAccessException, UnauthorizedOperationException {
        m_pvVacationFuneraire = pvVacationFuneraire;
        // Throws if the bean is already linked to another vacation, after the field has already
        // been replaced.
        handleVacationFuneraire();
    }

    /**
     * Synchrinisation de la vacation funéraire contenu dans l'objet
     * métier et le bean.
     *
     * @throws UnauthorizedOperationException
     *             si fonctionnalité non autorisée
     */
    protected void handleVacationFuneraire()
        throws UnauthorizedOperationException, DataAccessException {
        if (m_pvVacationFuneraire == null)
            return;

        // An unsaved vacation may lack an OID or id; the bean then stays unlinked until save runs
        // this again.
        PvVacationFuneraireOID oid = (PvVacationFuneraireOID) m_pvVacationFuneraire
            .getOID();
        if (oid != null) {
            String idPv = oid.getIdPv();
            String currentIdPv = getBean().getIdPv();
            // Il on pas le droit de réaffecter la vacation
            if (currentIdPv != null) {
                // idPv is write-once: a different id raises DataAccessException and the same id is
                // a no-op.
                if (!UtilToolkit.equals(idPv, currentIdPv))
                    throw new DataAccessException(
                        "Une vacation funéraire a déjà été rataché à la procédure");
            } else {
                if (idPv != null) {
                    getBean().setIdPv(idPv);
                }
            }
        }
    }

    /**
     * Renvoie la valeur de la propriété dateInhunation.
     */
    public Date getDateInhumation() {
        return getBean().getDateInhumation();
    }

    /**
     * Renvoie la valeur de la propriété lieuInhunation.
     */
    public String getLieuInhumation() {
        return getBean().getLieuInhumation();
    }

    /**
     * Positionne la valeur de la propriété dateInhunation.
     *
     * @param dateInhunation
     *            valeur à positionner
     */
    public void setDateInhumation(Date dateInhunation) {
        getBean().setDateInhumation(dateInhunation);
    }

    /**
     * Positionne la valeur de la propriété lieuInhunation.
     *
     * @param lieuInhunation
     *            valeur à positionner
     */
    public void setLieuInhumation(String lieuInhunation) {
        getBean().setLieuInhumation(lieuInhunation);
    }

    // / --- PROCESSUS METIERS ------------------------------------------------

    /**
     * Sauvegarde l'objet métier associé à l'accessor.
     *
     * @throws UnauthorizedOperationException
     *             si fonctionnalité non autorisée
     */
    public void save() throws UnauthorizedOperationException,
        DataAccessException, RegistrePvInvalidStateException {
        checkSaveAuthorization();

        // Processeur de sauvegarde (si besoin)
        try {
            // Processor failures wrapped in WrappedException are logged and do not abort the save.
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,
                "Erreur de processeurs à la sauvegarde", e);
        }

        // Vérification si la vacation fait parti de l'autorisation
        if (m_pvVacationFuneraire != null) {
            // Sauvegarde dans le cas où c'est un nouvel objet
            m_pvVacationFuneraire.save();
            // Renouvellement du lien
            handleVacationFuneraire();
        }

        // The bean is saved after the vacation, so the id of a newly created vacation is included.
        getBeanAccessor().save(getBean());
    }
}
