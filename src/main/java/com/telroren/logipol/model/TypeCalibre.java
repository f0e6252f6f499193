/*
 * Wraps a bean and exposes its label and active flag; the flag can be read and set on the bean,
 * and nothing here saves it.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeCalibre;

public class TypeCalibre extends AbstractTypeCalibre {

	protected TypeCalibre(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}
	
	public boolean getActif(){
		return getBean().getActif();
	}
	
	public void setActif(boolean actif){
		getBean().setActif(actif);
	}

}
