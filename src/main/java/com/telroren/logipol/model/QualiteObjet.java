/*
 * Object quality backed by a bean that exposes its label. It counts as default only when the id in
 * its OID is _DEFAULT_, and a null id there throws NullPointerException.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractQualiteObjet;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.QualiteObjetOID;

public class QualiteObjet extends AbstractQualiteObjet implements IQualite {
	
	protected QualiteObjet(IContext context) {
		super(context);
	}

	public String getLibelle(){
		return getBean().getLibelle();
	}
	
	
	public boolean isDefault() {
		return ((QualiteObjetOID)getBean().getOID()).getIdQualiteObjet().equals("_DEFAULT_");
	}
	
	public boolean equals(IQualite obj) {
		return false;
	}
}
