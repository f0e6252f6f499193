/*
 * Links a Documents record to a dog held as ChienCategorie2. Both are loaded lazily from the
 * bean's ids through the context's BusinessObjectManager, and the document is loaded as its latest
 * version. Callers see the dog only through its getInfos() view. save() writes the document first,
 * so its OID exists when a new link's key is built from the document and dog ids. delete() removes
 * the document, then the link.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDocumentsChiens;
import com.telroren.logipol.model.bean.IDocumentsChiensBean;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.model.oid.DocumentsChiensOID;
import com.telroren.logipol.model.oid.DocumentsOID;

public class DocumentsChiens extends AbstractDocumentsChiens implements IDocumentProvider {

    protected Documents m_documents;
    protected ChienCategorie2 m_chien;

    protected DocumentsChiens(IContext ctx) {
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
     * Caches the ChienCategorie2 itself but returns its getInfos() view. The result is null when
     * the id is invalid or nothing is found.
     */
    public IChienDangereux getChienDangereux() throws DataAccessException, UnauthorizedOperationException {
        if (m_chien == null) {
            ChienCategorie2OID oid = new ChienCategorie2OID();
            oid.setIdChien(getBean().getIdChien());
            if (oid.isValid()) {
                BusinessObjectManager mgr = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
                m_chien = mgr.getChienCategorie2Accessor().get(oid);
            }
        }
        return m_chien != null ? m_chien.getInfos() : null;
    }

    public void setChienCategorie2(ChienCategorie2 chien) {
        this.m_chien = chien;
    }


    /**
     * For a new link, m_documents and m_chien must both be set or loaded, because their OIDs form
     * the key.
     */
    void save() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        IDocumentsChiensBean bean = getBean();
        if (m_documents != null) m_documents.save();
        if ((DocumentsChiensOID)getOID() == null) {
            DocumentsChiensOID oid = new DocumentsChiensOID();
            oid.setNew(true);
            oid.setIdDocument(((DocumentsOID)m_documents.getOID()).getIdDocument());
            oid.setIdChien(((ChienCategorie2OID)m_chien.getOID()).getIdChien());
            getBean().setOID(oid);
        }
        getBeanAccessor().save(bean);
    }

    /**
     * Unsaved links are skipped. The document may be loaded here, and it is deleted before the
     * link row.
     */
    void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        if (getOID() == null) return;
        getDocument().delete();
        getBeanAccessor().delete(getBean());
    }
}
