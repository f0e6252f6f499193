/*
 * Impound quality backed by a bean, with one predicate per role marker. Each predicate tests the
 * id in the bean's OID against its marker through is.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractQualiteFourriere;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.QualiteFourriereOID;

public class QualiteFourriere extends AbstractQualiteFourriere implements IQualite {
	
	protected QualiteFourriere(IContext context) {
		super(context);
	}


    @Override
	protected void initObject() { }
    
    public boolean isConducteur(){
    	return is("_CONDUCTEUR_");
    }
    
    public boolean isProprietaire(){
    	return is("_PROPRIETAIRE_");
    }
    
    public boolean isMandataire(){
    	return is("_MANDATAIRE_");
    }
    
    public boolean isExpert(){
    	return is("_EXPERT_");
    }

    public boolean isTiers(){
    	// This role's marker is _TIER_, with no final S.
    	return is("_TIER_");
    }

    public boolean isCreancier(){
    	return is("_CREANCIER_");
    }
    
    protected boolean is(String oID){
    	// Exact string comparison; a null id in the OID throws NullPointerException.
    	boolean res = ((QualiteFourriereOID)getBean().getOID()).getIdQualiteFourriere().equals(oID); 
    	return res;
    }

    public String getLibelle(){
    	return getBean().getLibelle();
    }

    public boolean equals(IQualite obj) {
    	return false;
    }

	/**
	 * Never default, whatever the id.
	 */
	public boolean isDefault() {
		return false;
	}
}
