/*
 * Exposes its bean's label, which can be set, and its read-only active flag, and defines three
 * string codes, CHEQUE, ESPECE and TIMBRE, all starting with REGL-.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeReglement;

public class TypeReglement extends AbstractTypeReglement {

	public static final String CHEQUE = "REGL-CHEQ";
	public static final String ESPECE = "REGL-ESPE";
	public static final String TIMBRE = "REGL-TIMBRE";

	protected TypeReglement(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

	public void setLibelle(String libelle) {
		getBean().setLibelle(libelle);
	}

	public boolean getActif() {
		return getBean().getActif();
	}
}
