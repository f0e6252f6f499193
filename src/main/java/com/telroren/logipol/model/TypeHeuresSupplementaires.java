/*
 * Adds nothing to its abstract base beyond a context constructor and an empty initObject hook.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeHeuresSupplementaires;

public class TypeHeuresSupplementaires extends
		AbstractTypeHeuresSupplementaires {

	protected TypeHeuresSupplementaires(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

}
