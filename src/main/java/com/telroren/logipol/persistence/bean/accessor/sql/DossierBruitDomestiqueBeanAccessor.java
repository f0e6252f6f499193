/*
 * Binds the dossier accessor interface to its inherited SQL implementation with no queries of its
 * own; the protected constructor only forwards the context to the parent.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDossierBruitDomestiqueBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDossierBruitDomestiqueBeanAccessor;

public class DossierBruitDomestiqueBeanAccessor extends AbstractDossierBruitDomestiqueBeanAccessor implements IDossierBruitDomestiqueBeanAccessor {

    protected DossierBruitDomestiqueBeanAccessor(IContext context) {
        super(context);
    }
}
