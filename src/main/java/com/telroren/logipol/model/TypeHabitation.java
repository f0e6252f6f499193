/*
 * Exposes the id and label of its bean as read-only properties; there are no setters or save, and
 * initObject does nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeHabitation;

public class TypeHabitation extends AbstractTypeHabitation {

	protected TypeHabitation(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getIdTypeHabitation() {
		return getBean().getIdTypeHabitation();
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

}
