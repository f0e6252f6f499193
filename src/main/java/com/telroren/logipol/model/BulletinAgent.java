package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractBulletinAgent;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BulletinAgentOID;
import com.telroren.logipol.model.oid.BulletinOID;

/**
 * Links a bulletin to an agent. m_code records the kind of link, but save() only accepts
 * CODE_AGENT.
 */
public class BulletinAgent extends AbstractBulletinAgent {

    /**
     * BulletinAgent classifier for agents.
     *
     * @see BulletinAgent#m_code
     */
    public static final int CODE_AGENT = 1;

    /**
     * BulletinAgent classifier for brigades.
     *
     * @see BulletinAgent#m_code
     */
    public static final int CODE_BRIGADE = 2;

    /**
     * BulletinAgent classifier for equipages.
     *
     * @see BulletinAgent#m_code
     */
    public static final int CODE_EQUIPAGE = 3;

    /**
     * BulletinAgent object classifier.
     */
    private int m_code;

    /**
     * Associated agent.
     */
    private Agent m_agent;

    /**
     * Associated bulletin.
     */
    private Bulletin m_bulletin;

    /**
     * Protected constructor.
     *
     * @param context Current processing context
     */
    protected BulletinAgent(final IContext context) {
        super(context);
    }

    /**
     * By-passing framework implementation.
     */
    protected void initObject() {
    }

    /**
     * Getter for bulletin's agent. Loaded through the business object manager if necessary.
     *
     * @return associated agent
     *
     * @throws DataAccessException if access fails
     * @throws UnauthorizedOperationException if restricted read access
     */
    public Agent getAgent() throws DataAccessException,
        UnauthorizedOperationException {
        // The agent is loaded once and cached. If the OID is not valid, m_agent stays null and the
        // lookup runs again on the next call.
        if (m_agent == null) {
            final AgentOID oid = new AgentOID();

            // The agent id is read from the bean's generic id column, the same column save() fills
            // from the agent OID.
            oid.setIdAgent(getBean().getId());
            if (getBean().getTypeRelation() == CODE_AGENT && oid.isValid()) {
                m_agent = ((BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class)).getAgentAccessor().get(oid);
            }
        }

        return m_agent;
    }

    /**
     * Getter for bulletin object. Loaded through the business object manager if necessary.
     *
     * @return associated bulletin
     *
     * @throws DataAccessException if access fails
     * @throws UnauthorizedOperationException if restricted read access
     */
    public Bulletin getBulletin() throws DataAccessException,
        UnauthorizedOperationException {
        if (m_bulletin == null) {
            final BulletinOID oid = new BulletinOID();

            oid.setIdBulletin(getBean().getIdBulletin());
            if (oid.isValid()) {
                m_bulletin = ((BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class)).getBulletinAccessor().get(oid);
            }
        }

        return m_bulletin;
    }

    /**
     * Getter for associated agent OID.
     *
     * @return associated agent OID
     */
    public AgentOID getAgentOID() {
        AgentOID oid = null;


        // An agent already set or loaded wins over the bean. The bean id is used only when the
        // stored relation type is CODE_AGENT; otherwise the result is null.
        if (m_agent != null) {
            oid = (AgentOID) m_agent.getOID();
        } else if (getBean().getTypeRelation() == CODE_AGENT) {
            oid = new AgentOID();
            oid.setIdAgent(getBean().getId());
        }

        return oid;
    }

    /**
     * Package private setter.
     *
     * @param agent new associated agent
     */
    void setAgent(final Agent agent) {
        m_agent = agent;
        // Setting an agent also fixes the classifier to CODE_AGENT, which is the only value save()
        // accepts for a new link.
        m_code = CODE_AGENT;
    }

    /**
     * Package private setter.
     *
     * @param bulletin new associated bulletin
     */
    void setBulletin(final Bulletin bulletin) {
        m_bulletin = bulletin;
    }

    /**
     * Forces OID and persists object.
     *
     * @throws DataAccessException     if relation is invalid or unable to persist
     * @throws UnauthorizedOperationException if save unauthorized
     */
    public void save() throws DataAccessException,
        UnauthorizedOperationException {
        BulletinAgentOID wOid;

        this.checkSaveAuthorization();

        // The OID is built only for an unsaved link; an existing link keeps its OID unchanged.
        if (this.getOID() == null) {
            wOid = new BulletinAgentOID();
            wOid.setNew(true);

            // This needs m_bulletin to have been set through setBulletin(); it is read directly
            // here, not loaded through getBulletin().
            wOid.setIdBulletin( ((BulletinOID) m_bulletin.getOID()).getIdBulletin());

            // Any classifier other than CODE_AGENT throws, including the initial value 0, so
            // setAgent() must be called before saving a new link.
            switch (m_code) {
                case CODE_AGENT:
                    wOid.setId( ((AgentOID) m_agent.getOID()).getIdAgent());
                    break;
                default:
                    throw new DataAccessException("Objet non valide, aucun agent associé");
            }

            // The relation type is stored with the OID, which is what lets getAgentOID() rebuild
            // the agent OID from the bean later.
            wOid.setTypeRelation(m_code);
            this.getBean().setOID(wOid);
        }

        this.getBeanAccessor().save(this.getBean());
    }

    /**
     * {@inheritDoc}
     */
    public void delete() throws DataAccessException,
        UnauthorizedOperationException {
        // Authorization is checked before the unsaved shortcut, so an unauthorized delete throws
        // even when nothing is persisted.
        checkSaveAuthorization();

        if (getOID() == null) {
            return;
        }

        getBeanAccessor().delete(getBean());
    }
}
