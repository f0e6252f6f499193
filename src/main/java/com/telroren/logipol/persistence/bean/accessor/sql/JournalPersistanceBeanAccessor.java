package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IJournalPersistanceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractJournalPersistanceBeanAccessor;

/**
 * Implémentation sql des lectures/modifications de JournalPersistance.<br>
 * 
 */
public class JournalPersistanceBeanAccessor extends AbstractJournalPersistanceBeanAccessor implements
        IJournalPersistanceBeanAccessor
{

    /**
     * Constucteur, on masque le constructeur par défaut.<br>
     * 
     * @param ctx
     *            le contexte.
     */
    protected JournalPersistanceBeanAccessor(IContext ctx)
    {
        // Only reachable from this package or subclasses; no method is added here, so only the
        // inherited generic accessors are used.
        super(ctx);
    }

}
