/*
 * Quality backed by a bean that exposes its label through IQualite.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractQualiteTa;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.QualiteTaOID;

public class QualiteTa extends AbstractQualiteTa implements IQualite {

	protected QualiteTa(IContext context) {
		super(context);
	}

    @Override
	protected void initObject() { }
    
    public boolean isDefault() {
        // The entry counted as default is the one whose OID id is _TIER_; a null id throws
        // NullPointerException.
        return ((QualiteTaOID)getBean().getOID()).getIdQualiteTa().equals("_TIER_");
    }
    
    public String getLibelle(){
    	return getBean().getLibelle();
    }

    public boolean equals(IQualite obj) {
    	return false;
    }

	
	
}
