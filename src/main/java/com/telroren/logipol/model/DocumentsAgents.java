/*
 * Links a Documents record to an Agent. Both ends are loaded lazily from the ids in the bean
 * through the context's BusinessObjectManager, and the document is loaded as its latest version.
 * They are cached in fields that the setters replace without touching the bean. save() writes the
 * document before the link, so that a new document already has its OID when the link's key is
 * built from it and the agent.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDocumentsAgents;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DocumentsAgentsOID;
import com.telroren.logipol.model.oid.DocumentsOID;

public class DocumentsAgents extends AbstractDocumentsAgents implements IDocumentProvider {

    protected Documents documents;
    protected Agent agent;

    protected DocumentsAgents(IContext ctx) {
        super(ctx);
    }

    protected void initObject() {

    }

    /**
     * Loads once and caches the result. A null id leaves it null, and once a value is cached,
     * later changes to the bean's id are ignored.
     */
    public Documents getDocument() throws DataAccessException, UnauthorizedOperationException {
        if (documents == null) {
            String id = getBean().getIdDocument();
            if (id != null) {
                BusinessObjectManager mgr = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
                documents = mgr.getDocumentsAccessor().getLastVersion(id);
            }
        }
        return documents;
    }

    public void setDocument(Documents doc) {
        this.documents = doc;
    }

    public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
        if (agent == null) {
            AgentOID oid = new AgentOID();
            oid.setIdAgent(getBean().getIdAgent());
            if (oid.isValid()) {
                BusinessObjectManager mgr = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
                agent = mgr.getAgentAccessor().get(oid);
            }
        }
        return agent;
    }

    public void setAgent(Agent a) {
        this.agent = a;
    }


    /**
     * Building a new key reads the OIDs of documents and agent, so both must be set or loaded
     * before the first save.
     */
    void save() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        if (documents != null) documents.save();
        if ((DocumentsAgentsOID)getOID() == null) {
            DocumentsAgentsOID oid = new DocumentsAgentsOID();
            oid.setNew(true);
            oid.setIdDocument(((DocumentsOID)documents.getOID()).getIdDocument());
            oid.setIdAgent(((AgentOID)agent.getOID()).getIdAgent());
            getBean().setOID(oid);
        }
        getBeanAccessor().save(getBean());
    }

    /**
     * An unsaved link is left alone. Otherwise getDocument may load the document, which is deleted
     * before the link row.
     */
    void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        if (getOID() == null) return;
        getDocument().delete();
        getBeanAccessor().delete(getBean());
    }
}
