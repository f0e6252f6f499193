package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IJourSpecialBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractJourSpecialBeanAccessor;

/**
 * Implémentation sql des lectures/modifications de JourSpecial.<br>
 * 
 */
public class JourSpecialBeanAccessor extends AbstractJourSpecialBeanAccessor implements IJourSpecialBeanAccessor
{

    /**
     * Constucteur, on masque le constructeur par défaut.<br>
     * 
     * @param ctx
     *            le contexte.
     */
    protected JourSpecialBeanAccessor(IContext ctx)
    {
        // Only the inherited generic reads and writes are available; this class adds no query of
        // its own.
        super(ctx);
    }

}
