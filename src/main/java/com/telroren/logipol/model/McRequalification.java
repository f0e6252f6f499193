/*
 * Concrete Mc requalification object built from a context; its initObject runs no extra setup.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractMcRequalification;

public class McRequalification extends AbstractMcRequalification {

    protected McRequalification( IContext context ) {
		super( context );
	}

    protected void initObject() {
    }
}
