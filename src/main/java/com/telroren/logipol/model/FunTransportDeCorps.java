/*
 * A body transport record links to a funeral-vacation PV by id. The PV is loaded lazily through
 * the context's BusinessObjectManager and cached, and both setPvVacationFuneraire and save bring
 * the bean's idPv in line with it, throwing DataAccessException when a different PV id is already
 * recorded. save checks authorization, runs the save processors (logging a WrappedException and
 * carrying on), saves the PV, copies its id, then saves the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunTransportDeCorps;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.logging.Level;

public class FunTransportDeCorps extends AbstractFunTransportDeCorps implements IVacationFuneraire {

    protected FunTransportDeCorps(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    /**
     * Requires a linked or resolvable PV, because the result of getPvVacationFuneraire is
     * dereferenced directly.
     */
    public DefuntIdentite getDefuntIdentite() throws DataAccessException, UnauthorizedOperationException {
        return getPvVacationFuneraire().getDefuntIdentite();
    }

    /**
     * Fetches only when the OID built from the bean's idPv is valid; otherwise it returns null and
     * retries on a later call.
     */
    public PvVacationFuneraire getPvVacationFuneraire() throws DataAccessException, UnauthorizedOperationException {
        if (m_pvVacationFuneraire == null) {
            PvVacationFuneraireOID oid = new PvVacationFuneraireOID();
            oid.setIdPv(getBean().getIdPv());
            if (oid.isValid()) {
                m_pvVacationFuneraire = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPvVacationFuneraireAccessor().get(oid);
            }
        }
        return m_pvVacationFuneraire;
    }

    public RegistrePv getRegistrePv() throws DataAccessException, UnauthorizedOperationException {
        return getPvVacationFuneraire().getRegistrePv();
    }

    public void setPvVacationFuneraire(PvVacationFuneraire value) throws DataAccessException, UnauthorizedOperationException {
        m_pvVacationFuneraire = value;
        handleVacationFuneraire();
    }

    // Reporte l'identifiant du PV sur le bean, ou vérifie qu'il correspond à celui déjà rattaché.
    protected void handleVacationFuneraire() throws UnauthorizedOperationException, DataAccessException {
        if (m_pvVacationFuneraire == null) return;
        PvVacationFuneraireOID oid = (PvVacationFuneraireOID)m_pvVacationFuneraire.getOID();
        if (oid != null) {
            String idParam = oid.getIdPv();
            String idBean = getBean().getIdPv();
            // An existing bean id must match the PV's id; a null bean id takes the PV's id when
            // that id is non-null.
            if (idBean != null) {
                if (!UtilToolkit.equals(idParam, idBean))
                    throw new DataAccessException("Une vacation funéraire a déjà été rataché à la procédure");
            } else if (idParam != null) getBean().setIdPv(idParam);
        }
    }

    protected PvVacationFuneraire m_pvVacationFuneraire;
    protected Departement m_departement;
    
    public void save() throws UnauthorizedOperationException, DataAccessException, RegistrePvInvalidStateException {
        checkSaveAuthorization();
        try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        // The PV is saved first so that the reconciliation that follows can copy its id before the
        // bean is written.
        if (m_pvVacationFuneraire != null) {
            m_pvVacationFuneraire.save();
            handleVacationFuneraire();
        }
        getBeanAccessor().save(getBean());
    }
}
