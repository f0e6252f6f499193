package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IMcRequalificationBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractMcRequalificationBeanAccessor;

/**
 * Accès au bean de requalification de MC
 *
 */
public class McRequalificationBeanAccessor extends AbstractMcRequalificationBeanAccessor implements IMcRequalificationBeanAccessor {

    /**
     * CTOR !
     *
     * @param ctx Un contexte stockant les informations de connexion
     */
    protected McRequalificationBeanAccessor(IContext ctx) {
        // Everything this accessor does comes from the abstract parent. It only passes the context
        // up.
        super(ctx);
    }
}
