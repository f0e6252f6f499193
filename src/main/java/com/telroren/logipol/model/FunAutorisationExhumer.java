package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunAutorisationExhumer;
import com.telroren.logipol.model.oid.FunIdentiteSimpleOID;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * <p>
 * Title : FunAutorisationExhumer</p>
 * <p>
 * Description : Gestion de FunAutorisationExhumer</p>
 */
public class FunAutorisationExhumer extends AbstractFunAutorisationExhumer
    implements IVacationFuneraire {
    // / Vacation attaché à cette autorisation
    protected PvVacationFuneraire m_pvVacationFuneraire;
    // / Remplaçant attaché à cette autorisation
    protected FunIdentiteSimple m_remplacant;

    /**
     * Besides the vacation, this authorization links a replacement identity through the bean's
     * idRemplacant field.
     */
    protected FunAutorisationExhumer(IContext context) {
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
        // The vacation is loaded lazily and cached; with no valid idPv it stays null and is looked
        // up again on the next call.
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
        // May throw if another vacation is already linked; the field has been replaced before the
        // check runs.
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

        // Without an OID or id, typically for an unsaved vacation, the bean is not updated until
        // save relinks it.
        PvVacationFuneraireOID oid = (PvVacationFuneraireOID) m_pvVacationFuneraire
            .getOID();
        if (oid != null) {
            String idPv = oid.getIdPv();
            String currentIdPv = getBean().getIdPv();
            // Il on pas le droit de réaffecter la vacation
            if (currentIdPv != null) {
                // The linked vacation is fixed once set: a differing id raises DataAccessException
                // and an equal id changes nothing.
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
     * Renvoie la valeur de la propriété remplacant.
     */
    public FunIdentiteSimple getRemplacant()
        throws UnauthorizedOperationException, DataAccessException {
        // The replacement is loaded lazily from idRemplacant and cached; an invalid id leaves it
        // null for a later retry.
        if (m_remplacant == null) {
            FunIdentiteSimpleOID oid = new FunIdentiteSimpleOID();
            oid.setIdIdentite(getBean().getIdRemplacant());
            if (oid.isValid())
                m_remplacant = ((BusinessObjectManager) getContext()
                        .get(BusinessObjectManager.class))
                        .getFunIdentiteSimpleAccessor().get(oid);
        }
        return m_remplacant;
    }

    /**
     * Positionne la valeur de la propriété remplacant.
     *
     * @param remplacant
     *            valeur à positionner
     */
    public void setRemplacant(FunIdentiteSimple remplacant)
        throws UnauthorizedOperationException, DataAccessException {
        m_remplacant = remplacant;
        // Linking tags the replacement with identity type 4 and may throw if a different
        // replacement is already attached.
        handleRemplacant();
    }

    /**
     * Synchrinisation du remplacant contenu dans l'objet
     * métier et le bean.
     *
     * @throws DataAccessException
     *             si un autre remplaçant est déjà rattaché
     */
    protected void handleRemplacant() throws DataAccessException {
        if (m_remplacant == null)
            return;
        // Ajout du type d'identité 4 au remplaçant
        m_remplacant.addTypeIdentite(4L);

        // The type is added before the id check, so the identity keeps the tag even when the link
        // is then refused.
        FunIdentiteSimpleOID oid = (FunIdentiteSimpleOID) m_remplacant.getOID();
        if (oid != null) {
            String idIdentite = oid.getIdIdentite();
            String idRemplacant = getBean().getIdRemplacant();
            // Il on pas le droit de réaffecter le remplacant
            if (idRemplacant != null) {
                // Only one replacement may ever be linked: a different id raises
                // DataAccessException, while the same id is accepted.
                if (!UtilToolkit.equals(idIdentite, idRemplacant))
                    throw new DataAccessException(
                        "Un remplaçant a déjà été rataché à la vacation funéraire");
            } else {
                // A replacement without an id yet, such as an unsaved one, leaves idRemplacant
                // null until save relinks it.
                if (idIdentite != null)
                    getBean().setIdRemplacant(idIdentite);
            }
        }
    }

    /**
     * Renvoie la valeur de la propriété dateExhumation.
     */
    public Date getDateExhumation() {
        return getBean().getDateExhumation();
    }

    /**
     * Renvoie la valeur de la propriété dateInhunation.
     */
    public Date getDateInhumation() {
        return getBean().getDateInhumation();
    }

    /**
     * Renvoie la valeur de la propriété dateReinhumation.
     */
    public Date getDateReinhumation() {
        return getBean().getDateReinhumation();
    }

    /**
     * Renvoie la valeur de la propriété lieuInhunation.
     */
    public String getLieuInhumation() {
        return getBean().getLieuInhumation();
    }

    /**
     * Renvoie la valeur de la propriété lieuReinhumation.
     */
    public String getLieuReinhumation() {
        return getBean().getLieuReinhumation();
    }

    /**
     * Renvoie la valeur de la propriété motif.
     */
    public String getMotif() {
        return getBean().getMotif();
    }

    /**
     * Renvoie la valeur de la propriété nomCommissaire.
     */
    public String getNomCommissaire() {
        return getBean().getNomCommissaire();
    }

    /**
     * Renvoie la valeur de la propriété prenomCommissaire.
     */
    public String getPrenomCommissaire() {
        return getBean().getPrenomCommissaire();
    }

    /**
     * Positionne la valeur de la propriété prenomCommissaire.
     *
     * @param prenomCommissaire
     *            valeur à positionner
     */
    public void setPrenomCommissaire(String prenomCommissaire) {
        getBean().setPrenomCommissaire(prenomCommissaire);
    }

    /**
     * Positionne la valeur de la propriété dateExhumation.
     *
     * @param dateExhumation
     *            valeur à positionner
     */
    public void setDateExhumation(Date dateExhumation) {
        getBean().setDateExhumation(dateExhumation);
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
     * Positionne la valeur de la propriété dateReinhumation.
     *
     * @param dateReinhumation
     *            valeur à positionner
     */
    public void setDateReinhumation(Date dateReinhumation) {
        getBean().setDateReinhumation(dateReinhumation);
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

    /**
     * Positionne la valeur de la propriété lieuReinhumation.
     *
     * @param lieuReinhumation
     *            valeur à positionner
     */
    public void setLieuReinhumation(String lieuReinhumation) {
        getBean().setLieuReinhumation(lieuReinhumation);
    }

    /**
     * Positionne la valeur de la propriété motif.
     *
     * @param motif
     *            valeur à positionner
     */
    public void setMotif(String motif) {
        getBean().setMotif(motif);
    }

    /**
     * Positionne la valeur de la propriété nomCommissaire.
     *
     * @param nomCommissaire
     *            valeur à positionner
     */
    public void setNomCommissaire(String nomCommissaire) {
        getBean().setNomCommissaire(nomCommissaire);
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
            // A WrappedException from the processors is logged and swallowed; the save continues.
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

        // Vérification si le remplaçant fait parti de l'autorisation
        if (m_remplacant != null) {
            // Sauvegarde dans le cas où c'est un nouvel objet
            m_remplacant.save();
            // Renouvellement du lien
            handleRemplacant();
        }

        // Written last so that the ids of the vacation and replacement, saved just above, are
        // stored on this record.
        getBeanAccessor().save(getBean());
    }
}
