/*
 * Read-only wrapper over a state-code bean, giving its label, its code and its active flag.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTaCodeEtat;

public class TaCodeEtat extends AbstractTaCodeEtat {

	protected TaCodeEtat(IContext context) {
		super(context);
	}
	
	protected void initObject() {
		
	}

	public String getLibelle() {		
		return getBean().getLibelle();
	}

	public String getCodeEtat() {
		return getBean().getCodeEtat();
	}

	public boolean getActif() {
		return getBean().getActif();
	}
	

}
