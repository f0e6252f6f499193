/*
 * Business accessor with no members beyond its constructor, which hands the context to
 * AbstractParametreLicenceAccessor where every operation is inherited.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractParametreLicenceAccessor;

public class ParametreLicenceAccessor extends AbstractParametreLicenceAccessor {

    /**
     *  Constructeur
     * @param uContext le contexte
     */
    public ParametreLicenceAccessor(IContext uContext) {
        super(uContext);
    }

}
