/*
 * Wraps a persisted bean describing one movement of the munition stock: its calibre, date,
 * movement type, count, batch and comment. The calibre is resolved lazily from the calibre id in
 * the bean via the BusinessObjectManager in the context and then cached, and setTypeCalibre
 * updates both the cache and the id. Saving checks authorization, runs the inherited save
 * processors, logs any WrappedException they raise, and then writes the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArmStockMunition;
import com.telroren.logipol.model.oid.TypeCalibreOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * An instance of this class represents a movement of the munition stock.
 */
public class ArmStockMunition extends AbstractArmStockMunition {

    /**
     * Cached calibre, loaded on the first getTypeCalibre call when the bean holds a valid calibre
     * id.
     */
    private TypeCalibre m_typeCalibre;

    /* values of typeDeMouvement */
    public static final long NOUVEAU = 0;
    /**
     * These are the named values for typeDeMouvement; setTypeDeMouvement stores any long it is
     * given without checking it against them.
     */
    public static final long ENTRANT = 1;
    public static final long SORTANT = 2;

    /**
     * Creates a new instance based on <code>context</code>
     */
    protected ArmStockMunition(IContext context) {
        super(context);
    }

    /**
     * Initializes the instance
     */
    protected void initObject() {}

    public void setTypeCalibre(TypeCalibre typeCalibre) {
        m_typeCalibre = typeCalibre;
        // A null calibre clears the id in the bean, so getTypeCalibre will then return null rather
        // than reload the previous calibre.
        if (m_typeCalibre != null) {
            TypeCalibreOID oid = (TypeCalibreOID) m_typeCalibre.getOID();
            getBean().setIdCalibre(oid.getIdCalibre());
        } else {
            getBean().setIdCalibre(null);
        }
    }

    public TypeCalibre getTypeCalibre() throws DataAccessException, UnauthorizedOperationException {
        // If the bean id yields an invalid OID, nothing is cached and null is returned, and the
        // lookup is repeated on the next call.
        if (m_typeCalibre == null) {
            TypeCalibreOID oid = new TypeCalibreOID();
            oid.setIdCalibre(getBean().getIdCalibre());
            if (oid.isValid()) {
                m_typeCalibre = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeCalibreAccessor()
                    .get(oid);
            }
        }
        return m_typeCalibre;
    }

    /**
     * Returns field <code>dateDeMouvement</code>
     */
    public Date getDateDeMouvement() {
        return getBean().getDateDeMouvement();
    }

    /**
     * Sets field <code>dateDeMouvement</code>
     */
    public void setDateDeMouvement(Date dateDeMouvement) {
        getBean().setDateDeMouvement(dateDeMouvement);
    }

    /**
     * Returns field <code>typeDeMouvement</code>
     */
    public long getTypeDeMouvement() {
        return getBean().getTypeDeMouvement();
    }

    /**
     * Sets field <code>typeDeMouvement</code>
     */
    public void setTypeDeMouvement(long typeDeMouvement) {
        getBean().setTypeDeMouvement(typeDeMouvement);
    }

    /**
     * Returns field <code>nombre</code>
     */
    public long getNombre() {
        return getBean().getNombre();
    }

    /**
     * Sets field <code>nombre</code>
     */
    public void setNombre(long nombre) {
        getBean().setNombre(nombre);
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
     * Returns field <code>lot</code>
     */
    public String getLot() {
        return getBean().getLot();
    }

    /**
     * Sets field <code>lot</code>
     */
    public void setLot(String lot) {
        getBean().setLot(lot);
    }

    /**
     * Saves this instance
     */
    public void save() throws DataAccessException, UnauthorizedOperationException {
        // The authorization check comes first, before processors or persistence.
        checkSaveAuthorization();
        try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

}
