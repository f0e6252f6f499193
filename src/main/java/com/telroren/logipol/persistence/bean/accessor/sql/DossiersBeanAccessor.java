/*
 * Ties the dossiers accessor interface to the abstract SQL base without adding methods; the
 * protected constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDossiersBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDossiersBeanAccessor;

public class DossiersBeanAccessor extends AbstractDossiersBeanAccessor implements IDossiersBeanAccessor {

    protected DossiersBeanAccessor(IContext context) {
        super(context);
    }
}
