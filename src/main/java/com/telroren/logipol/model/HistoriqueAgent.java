/*
 * Wraps one stored history event of an agent, whose numeric event code decides what the text data
 * field refers to: codes 0 and 1 carry a brigade id, codes 2 and 3 an equipage id. Getters read
 * the bean. The brigade and equipage getters turn the data into an OID, resolve it through the
 * BusinessObjectManager held by the context, and cache the result. The setters write the linked
 * object's id and the code together. save and delete first check authorization, run the inherited
 * processors, then hand the bean to the bean accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractHistoriqueAgent;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.Date;
import java.util.logging.Level;

public class HistoriqueAgent extends AbstractHistoriqueAgent {

    /**
     * L'agent associé à cet historique
     */
    private Agent m_agent;

    /**
     * La brigade associée à cet historique
     */
    private Brigade m_brigade;

    /**
     * L'equipage associé à cet historique
     */
    private Equipage m_equipage;

    protected HistoriqueAgent(IContext context) {
        super(context);
    }

    /**
     * Builds a fresh instance on the same context around a copy of the bean; the cached agent,
     * brigade and equipage are not carried over, so the copy resolves them again on first use.
     */
    HistoriqueAgent copy() {
        HistoriqueAgent historique = new HistoriqueAgent(getContext());
        historique.setHistoriqueAgentBean(getBean().copy());
        return historique;
    }

    public long getCodeEvenement() {
        return getBean().getCodeEvenement();
    }

    public String getData() {
        return getBean().getData();
    }

    /**
     * Returns null for a non-brigade code. The brigade is looked up again whenever the bean is
     * flagged modified or nothing is cached yet; if the data does not form a valid OID no lookup
     * is made and the cached value, possibly null, is returned unchanged.
     */
    public Brigade getBrigade() throws DataAccessException, UnauthorizedOperationException {
        long codeEvenement = getCodeEvenement();
        if (codeEvenement != 0 && codeEvenement != 1) {
            return null;
        }
        if (getBean().isModified() || m_brigade == null) {
            BrigadeOID oid = new BrigadeOID();
            oid.setIdBrigade(getBean().getData());

            if (oid.isValid()) {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_brigade = bom.getBrigadeAccessor().get(oid);
            }
        }
        return m_brigade;
    }

    /**
     * Builds the OID from the data without any lookup, returning null for a non-brigade code or an
     * id that does not make a valid OID.
     */
    public BrigadeOID getBrigadeOID() {
        long codeEvenement = getCodeEvenement();
        if (codeEvenement == 0 || codeEvenement == 1) {
            BrigadeOID oid = new BrigadeOID();
            oid.setIdBrigade(getBean().getData());

            if (oid.isValid()) {
                return oid;
            }
        }
        return null;
    }

    /**
     * Accepts only codes 0 and 1. The brigade must have an OID, since its id is written straight
     * into the data field, and the given object becomes the cached brigade.
     */
    public void setBrigade(long codeEvenement, Brigade b) {
        if (codeEvenement != 0 && codeEvenement != 1) {
            throw new IllegalArgumentException("Code non valide pour un evenement de type brigade");
        }
        m_brigade = b;
        BrigadeOID oid = (BrigadeOID) b.getOID();
        getBean().setData(oid.getIdBrigade());
        getBean().setCodeEvenement(codeEvenement);
    }

    /**
     * Same lazy lookup as getBrigade, for codes 2 and 3 through the equipage accessor.
     */
    public Equipage getEquipage() throws DataAccessException, UnauthorizedOperationException {
        long codeEvenement = getCodeEvenement();
        if (codeEvenement != 2 && codeEvenement != 3) {
            return null;
        }
        if (getBean().isModified() || m_equipage == null) {
            EquipageOID oid = new EquipageOID();
            oid.setIdEquipage(getBean().getData());

            if (oid.isValid()) {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_equipage = bom.getEquipageAccessor().get(oid);
            }
        }
        return m_equipage;
    }

    public EquipageOID getEquipageOID() {
        long codeEvenement = getCodeEvenement();
        if (codeEvenement == 2 || codeEvenement == 3) {
            EquipageOID oid = new EquipageOID();
            oid.setIdEquipage(getBean().getData());

            if (oid.isValid()) {
                return oid;
            }
        }
        return null;
    }

    /**
     * Mirror of setBrigade for codes 2 and 3; the equipage's OID id becomes the data.
     */
    public void setEquipage(long codeEvenement, Equipage e) {
        if (codeEvenement != 2 && codeEvenement != 3)
            throw new IllegalArgumentException("Code non valide pour un evenement de type equipage");

        m_equipage = e;
        EquipageOID oid = (EquipageOID) m_equipage.getOID();
        getBean().setData(oid.getIdEquipage());
        getBean().setCodeEvenement(codeEvenement);
    }

    /**
     * @return Returns the dateEvenement.
     */
    public Date getDateEvenement() {
        return getBean().getDateEvenement();
    }

    /**
     * Looks the agent up from the bean's agent id on the first call only; while an agent is
     * cached, later changes to that id are not seen.
     */
    public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
        if (m_agent == null) {
            AgentOID oid = new AgentOID();
            oid.setIdAgent(getBean().getIdAgent());
            BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
            m_agent = bom.getAgentAccessor().get(oid);
        }
        return m_agent;
    }

    public void setCodeEvenement(long i) {
        getBean().setCodeEvenement(i);
    }

    /**
     * Clearing the cached brigade makes the next getBrigade resolve the new id.
     */
    public void setData(String data) {
        getBean().setData(data);
        if (m_brigade != null)
            m_brigade = null;
    }

    /**
     * @param dateEvenement The dateEvenement to set.
     */
    public void setDateEvenement(Date dateEvenement) {
        // Stores a clone, so later changes to the caller's Date do not alter the event; a null
        // date throws NullPointerException.
        getBean().setDateEvenement((Date) dateEvenement.clone());
    }

    public void setAgent(Agent agent) {
        m_agent = agent;
    }

    /**
     * A set agent takes precedence: its id is written into the bean only when the bean has none or
     * a different one. Without a set agent, the bean must already carry an agent id, or a
     * DataAccessException is raised before anything is stored. Processor failures wrapped in
     * WrappedException are logged and do not stop the save, and the bean is written only if it is
     * flagged modified.
     */
    void save() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();

        if (m_agent != null) {
            AgentOID oid = (AgentOID) m_agent.getOID();
            String idAgent = oid.getIdAgent();
            String currentId = getBean().getIdAgent();
            if (currentId == null || !currentId.equals(idAgent))
                getBean().setIdAgent(idAgent);
        } else {
            if (getBean().getIdAgent() == null) {
                throw new DataAccessException("Historique corrompu, agent non défini");
            }
        }

        try {
            saveProcess();
        } catch (WrappedException wrapException) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", wrapException);
        }

        if (getBean().isModified())
            getBeanAccessor().save(getBean());
    }

    /**
     * Processor failures are logged, not rethrown; the bean is deleted from storage only when it
     * has an OID, so an event that was never stored is just dropped.
     */
    void delete() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();

        try {
            deleteProcess();
        } catch (WrappedException wrapException) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", wrapException);
        }

        if (getBean().getOID() != null)
            getBeanAccessor().delete(getBean());
    }

}
