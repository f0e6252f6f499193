/*
 * Read-only view of a civility bean giving its abbreviation, active flag and label; ChienIdentite
 * loads it by id.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractCivilite;

public class Civilite extends AbstractCivilite {

	protected Civilite(IContext context) {
		super(context);
	}
	
	protected void initObject() {
	}
	
	public String getAbreviation() {
		return getBean().getAbreviation();
	}
	
	public boolean getActif() {
		return getBean().getActif();
	}
	
	public String getLibelle() {
		return getBean().getLibelle();
	}


	
}
