/*
 * Wraps a persisted bean holding one shooting-exercise register entry and exposes its fields. The
 * linked agent and shooting exercise are resolved lazily from the ids stored in the bean. Each
 * related object is fetched once through the BusinessObjectManager found in the context and then
 * cached in a field. Its setter writes both the cache and the bean id so the two stay in step.
 * Saving and deleting both check authorization, run the inherited processors, and then hand the
 * bean to the bean accessor; a processor failure is only logged and does not stop the write.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArmRegistreExercices;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArmExerciceTirsOID;

import java.util.logging.Level;

/**
 * An instance of this class represents an entry of the shooting exercise register of an agent
 */
public class ArmRegistreExercices extends AbstractArmRegistreExercices {

    /**
     * Cached agent; null until loaded by getAgent or set by setAgent.
     */
    private Agent m_agent;
    private ArmExerciceTirs m_exoTir;

    /**
     * Creates a new instance based on <code>context</code>
     */
    protected ArmRegistreExercices(IContext context) {
        super(context);
    }

    /**
     * Initializes the instance
     */
    protected void initObject() {}

    public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
        // The lookup runs only while the cache is null. If the bean id gives an invalid OID,
        // nothing is cached: null is returned and the next call tries the lookup again.
        if (m_agent == null) {
            AgentOID oid = new AgentOID();
            oid.setIdAgent(getBean().getIdAgent());
            if (oid.isValid()) {
                m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(
                    oid);
            }
        }
        return m_agent;
    }

    public void setAgent(Agent m_agent) throws DataAccessException, UnauthorizedOperationException {
        this.m_agent = m_agent;
        // A null agent clears the id in the bean, so a later getAgent returns null instead of
        // reloading the previous agent.
        if (this.m_agent != null) {
            AgentOID oid = (AgentOID) this.m_agent.getOID();
            getBean().setIdAgent(oid.getIdAgent());
        } else {
            getBean().setIdAgent(null);
        }
    }

    /**
     * Returns field <code>exoTir</code>
     */
    public ArmExerciceTirs getExerciceTirs() throws DataAccessException, UnauthorizedOperationException {
        // Same lazy pattern as getAgent: an OID is built from the bean's exercise id, fetched only
        // when valid, and cached afterwards.
        if (m_exoTir == null) {
            ArmExerciceTirsOID oid = new ArmExerciceTirsOID();
            oid.setIdExerciceTirs(getBean().getIdExerciceTirs());
            if (oid.isValid()) {
                m_exoTir = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getArmExerciceTirsAccessor()
                    .get(oid);
            }
        }
        return m_exoTir;
    }

    /**
     * Sets field <code>exoTir</code>
     */
    public void setExerciceTirs(ArmExerciceTirs m_exoTir) throws DataAccessException, UnauthorizedOperationException {
        this.m_exoTir = m_exoTir;
        // The bean's id is taken from the given object's OID, so the cache and the stored id point
        // at the same exercise.
        ArmExerciceTirsOID oid = (ArmExerciceTirsOID) m_exoTir.getOID();
        getBean().setIdExerciceTirs(oid.getIdExerciceTirs());
    }

    /**
     * Returns field <code>commentaire</code>
     */
    public String getCommentaire() {
        return getBean().getCommentaire();
    }

    /**
     * Sets field <code>commentaire</code>
     */
    public void setCommentaire(String commentaire) {
        getBean().setCommentaire(commentaire);
    }

    /**
     * Returns field <code>nbCartouches</code>
     */
    public long getNbCartouches() {
        return getBean().getNbCartouches();
    }

    /**
     * Sets field <code>nbCartouches</code>
     */
    public void setNbCartouches(long nbCartouches) {
        getBean().setNbCartouches(nbCartouches);
    }

    /**
     * Returns field <code>resultat</code>
     */
    public double getResultat() {
        return getBean().getResultat();
    }

    /**
     * Sets field <code>resultat</code>
     */
    public void setResultat(double resultat) {
        getBean().setResultat(resultat);
    }

    /**
     * Saves this instance
     */
    public void save() throws DataAccessException, UnauthorizedOperationException {
        // Authorization is checked before any processor runs or any data is written.
        checkSaveAuthorization();
        try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    /**
     * Deletes this instance
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        // An instance without an OID has never been stored, so there is nothing to delete and the
        // delete processors are skipped.
        if (getOID() == null) {
            return;
        }
        try {
            deleteProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la suppression", e);
        }
        // The bean is deleted even when the delete processors failed and were logged above.
        getBeanAccessor().delete(getBean());
    }

}
