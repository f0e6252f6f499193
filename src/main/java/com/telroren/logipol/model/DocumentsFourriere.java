/*
 * Links a Documents record to a RegistreFourriere entry. Both are loaded lazily from the bean's
 * ids through the context's BusinessObjectManager, and the document is loaded as its latest
 * version. The setters replace only the cached references. save() writes the document before the
 * link, so that a new link's key can take the document's OID together with the registry id.
 * delete() removes the document and then the link.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDocumentsFourriere;
import com.telroren.logipol.model.bean.IDocumentsFourriereBean;
import com.telroren.logipol.model.oid.DocumentsFourriereOID;
import com.telroren.logipol.model.oid.DocumentsOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;

public class DocumentsFourriere extends AbstractDocumentsFourriere implements IDocumentProvider {

    protected Documents m_documents;
    protected RegistreFourriere m_registreFourriere;

    protected DocumentsFourriere(IContext ctx) {
        super(ctx);
    }

    protected void initObject() {

    }

    /**
     * Loads once and caches the result; a null id leaves it null.
     */
    public Documents getDocument() throws DataAccessException, UnauthorizedOperationException {
        if (m_documents == null) {
            String id = getBean().getIdDocument();
            if (id != null) {
                BusinessObjectManager mgr = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
                m_documents = mgr.getDocumentsAccessor().getLastVersion(id);
            }
        }
        return m_documents;
    }

    public void setDocument(Documents doc) {
        this.m_documents = doc;
    }

    /**
     * Resolves the registry entry only when the bean's id forms a valid OID; otherwise it returns
     * null. Whatever is found is cached.
     */
    public RegistreFourriere getRegistreFourriere() throws DataAccessException, UnauthorizedOperationException {
        if (m_registreFourriere == null) {
            RegistreFourriereOID oid = new RegistreFourriereOID();
            oid.setIdRegistreFourriere(getBean().getIdRegistreFourriere());
            if (oid.isValid()) {
                BusinessObjectManager mgr = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
                m_registreFourriere = mgr.getRegistreFourriereAccessor().get(oid);
            }
        }
        return m_registreFourriere;
    }

    public void setRegistreFourriere(RegistreFourriere refo) {
        this.m_registreFourriere = refo;
    }


    /**
     * A new link reads the OIDs of m_documents and m_registreFourriere, so both must be set or
     * loaded first. The document is saved first, so that a new one already has its OID.
     */
    void save() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        IDocumentsFourriereBean bean = getBean();
        if (m_documents != null) m_documents.save();
        if ((DocumentsFourriereOID)getOID() == null) {
            DocumentsFourriereOID oid = new DocumentsFourriereOID();
            oid.setNew(true);
            oid.setIdDocument(((DocumentsOID)m_documents.getOID()).getIdDocument());
            oid.setIdRegistreFourriere(((RegistreFourriereOID)m_registreFourriere.getOID()).getIdRegistreFourriere());
            getBean().setOID(oid);
        }
        getBeanAccessor().save(bean);
    }

    /**
     * Does nothing for an unsaved link; otherwise it deletes the document, loading it if needed,
     * and then the link.
     */
    void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        if (getOID() == null) return;
        getDocument().delete();
        getBeanAccessor().delete(getBean());
    }
}
