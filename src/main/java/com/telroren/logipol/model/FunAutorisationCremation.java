package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunAutorisationCremation;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * <p>
 * Title : FunAutorisationCremation</p>
 * <p>
 * Description : Gestion de boucles FunAutorisationsCremation</p>
 */
public class FunAutorisationCremation extends AbstractFunAutorisationCremation
    implements IVacationFuneraire {
    // / Vacation attaché à cette autorisation
    protected PvVacationFuneraire m_pvVacationFuneraire;

    /**
     * Holds a cached link to a funeral vacation whose id is stored in the bean as idPv.
     */
    protected FunAutorisationCremation(IContext context) {
        super(context);
    }

    /** Permet d'initialiser l'objet juste aprés sa construction. */
    protected void initObject() {
    }

    /* (non-Javadoc) @see
     * com.telroren.logipol.model.IVacationFuneraire#getDefuntIdentite() */
    @Override public DefuntIdentite getDefuntIdentite()
        throws DataAccessException, UnauthorizedOperationException {
        // Throws a NullPointerException when no vacation is linked, because getPvVacationFuneraire
        // can return null.
        return getPvVacationFuneraire().getDefuntIdentite();
    }

    /**
     * Renvoie la valeur de la propriété pv.
     */
    public PvVacationFuneraire getPvVacationFuneraire()
        throws DataAccessException, UnauthorizedOperationException {
        // The vacation is loaded lazily once and then cached; if idPv yields an invalid OID the
        // result stays null and a later call retries the lookup.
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
     * Renvoie la valeur de la propriété registre.
     */
    public RegistrePv getRegistrePv() throws DataAccessException,
        UnauthorizedOperationException {
        // Same null case as getDefuntIdentite when no vacation is attached.
        return getPvVacationFuneraire().getRegistrePv();
    }

    /**
     * Positionne la valeur de la propriété pv.
     *
     * @param pvVacationFuneraire
     *            valeur à positionner
     */
    public void setPvVacationFuneraire(PvVacationFuneraire pvVacationFuneraire)
        throws DataAccessException, UnauthorizedOperationException {
        m_pvVacationFuneraire = pvVacationFuneraire;
        // Linking immediately may throw if the bean already points to a different vacation; the
        // field is assigned before the check, so it holds the rejected object after the exception.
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

        // A vacation not yet saved may have no OID or no id, in which case the bean is left
        // unchanged until save calls this again.
        PvVacationFuneraireOID oid = (PvVacationFuneraireOID) m_pvVacationFuneraire
            .getOID();
        if (oid != null) {
            String idPv = oid.getIdPv();
            String currentIdPv = getBean().getIdPv();
            // Il on pas le droit de réaffecter la vacation
            if (currentIdPv != null) {
                // Once idPv is set it cannot change: a different id raises DataAccessException,
                // while the same id is accepted as a no-op.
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
     * Renvoie la valeur de la propriété dateCremation.
     */
    public Date getDateCremation() {
        return getBean().getDateCremation();
    }

    /**
     * Renvoie la valeur de la propriété lieuCremation.
     */
    public String getLieuCremation() {
        return getBean().getLieuCremation();
    }

    /**
     * Positionne la valeur de la propriété dateCremation.
     *
     * @param dateCremation
     *            valeur à positionner
     */
    public void setDateCremation(Date dateCremation) {
        getBean().setDateCremation(dateCremation);
    }

    /**
     * Positionne la valeur de la propriété lieuCremation.
     *
     * @param lieuCremation
     *            valeur à positionner
     */
    public void setLieuCremation(String lieuCremation) {
        getBean().setLieuCremation(lieuCremation);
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
            // Processor failures wrapped in WrappedException are logged only and do not stop the
            // save.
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

        // The bean is written after the vacation is saved and relinked, so a newly created
        // vacation's id is stored on this record.
        getBeanAccessor().save(getBean());
    }
}
