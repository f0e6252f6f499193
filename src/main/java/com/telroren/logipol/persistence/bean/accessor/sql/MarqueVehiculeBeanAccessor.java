package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IMarqueVehiculeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractMarqueVehiculeBeanAccessor;

/**
 * Implémentation sql des lectures/modifications de MarqueVehicule.<br>
 * 
 */
public class MarqueVehiculeBeanAccessor extends AbstractMarqueVehiculeBeanAccessor implements
        IMarqueVehiculeBeanAccessor
{

    /**
     * Constucteur, on masque le constructeur par défaut.<br>
     * 
     * @param ctx
     *            le contexte.
     */
    protected MarqueVehiculeBeanAccessor(IContext ctx)
    {
        // Only reachable from this package or subclasses; reads and writes come entirely from the
        // abstract parent.
        super(ctx);
    }

}
