/*
 * Business accessor that adds no behaviour of its own; its constructor only passes the context to
 * AbstractOrigineProcedureFourriereAccessor, which supplies every operation.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractOrigineProcedureFourriereAccessor;

public class OrigineProcedureFourriereAccessor extends AbstractOrigineProcedureFourriereAccessor {

    /**
     * Constructeur
     * @param uContext le contexte
     */
    public OrigineProcedureFourriereAccessor(IContext uContext) {
        super(uContext);
    }

}
