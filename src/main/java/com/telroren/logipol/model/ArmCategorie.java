/*
 * Exposes the bean's label as read-only and its active flag as read-write; initObject adds no
 * setup.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractArmCategorie;

public class ArmCategorie extends AbstractArmCategorie {

	protected ArmCategorie(IContext context) {
		super(context);
	}

	@Override
	protected void initObject() {	
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}
	
	public boolean getActif(){
		return getBean().getActif();
	}
	
	public void setActif(boolean actif) {
		getBean().setActif(actif);
	}
	
	
}
