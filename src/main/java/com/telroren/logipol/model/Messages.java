/*
 * Concrete messages object created from a context, relying on its base class; initObject does
 * nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractMessages;

public class Messages extends AbstractMessages {

	protected Messages( IContext context ) {
		super( context );
	}

	protected void initObject() {
	}

}
