/*
 * Makes the abstract QualiteTa accessor instantiable under its interface without adding behaviour,
 * so all data access comes from the superclass.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IQualiteTaBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractQualiteTaBeanAccessor;

/**
 * Implementation concrete de IQualiteTaBeanAccessor permettant l'acces d'une QualiteTa en base.
 */
public class QualiteTaBeanAccessor extends AbstractQualiteTaBeanAccessor implements
	IQualiteTaBeanAccessor {

    /**
     * Protected, so only code in this package or a subclass may construct it.
     */
    protected QualiteTaBeanAccessor(IContext context) {
	super(context);
    }

}
