/*
 * Data access object for the parameter table; it only passes the context to the inherited
 * accessor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractParametreTableAccessor;

/**
 * DAO pour la table des parametres
 * 
 */
public class ParametreTableAccessor extends AbstractParametreTableAccessor {

	public ParametreTableAccessor(IContext context) {
		super(context);
	}
}
