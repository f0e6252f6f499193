/*
 * Read-only view over a bean exposing an active flag, a code and a label; it declares no setters
 * and no save of its own.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDepartement;

public class Departement extends AbstractDepartement {

	protected Departement(IContext _context) {
		super(_context);
	}

	@Override
	protected void initObject() {
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDepartement#getActif()
	 */
	@Override
	public boolean getActif() {
		// Returns the bean's flag as stored; nothing here filters out inactive entries.
		return getBean().getActif();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDepartement#getCodeDepartement()
	 */
	@Override
	public String getCodeDepartement() {
		return getBean().getCodeDepartement();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDepartement#getLibelle()
	 */
	@Override
	public String getLibelle() {
		return getBean().getLibelle();
	}

}
