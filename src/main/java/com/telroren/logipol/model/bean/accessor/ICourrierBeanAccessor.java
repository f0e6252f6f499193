package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCourrierBeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_COURRIER.
 * </p>
 */
public interface ICourrierBeanAccessor extends IAbstractCourrierBeanAccessor {
    /**
     * Multi-criteria search over VL_COURRIER. alerte is a plain boolean, so it is always part of
     * the query. The dates bound a period, and agents restricts the authors.
     */
    public List getListCourrier(String numero, String titre, String source, String contenu, String interlocuteur, boolean alerte, Date dateDebut, Date dateFin, List agents)
            throws DataAccessException;
}
