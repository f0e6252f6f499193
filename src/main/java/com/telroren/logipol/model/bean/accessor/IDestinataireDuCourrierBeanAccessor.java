/*
 * Declares lookups on the links between a mail and its recipients, added to the inherited
 * accessor: the links of one mail, or how many links point to one recipient.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDestinataireDuCourrierBeanAccessor;
import com.telroren.logipol.model.oid.CourrierOID;
import com.telroren.logipol.model.oid.DestinataireCourrierOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DESTINATAIRE_DU_COURRIER.
 * </p>
 */
public interface IDestinataireDuCourrierBeanAccessor extends IAbstractDestinataireDuCourrierBeanAccessor {

    public List getByCourrier(CourrierOID leCourrier) throws DataAccessException;

    /**
     * Returns a count rather than records, so 0 means no link refers to that recipient.
     */
    public int getReferenceCount(DestinataireCourrierOID leDestinataireCourrier) throws DataAccessException;
}
