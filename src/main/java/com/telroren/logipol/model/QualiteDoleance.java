/*
 * Grievance quality backed by a bean; isPlaignant and isDefault both test the id carried in the
 * bean's OID against a fixed marker through is.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractQualiteDoleance;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.QualiteDoleanceOID;

public class QualiteDoleance extends AbstractQualiteDoleance implements IQualite {
	
	protected QualiteDoleance(IContext context) {
		super(context);
	}


    @Override
	protected void initObject() { }
    
    public boolean isPlaignant(){
    	return is("_PLAIGNANT_");
    }
    
    public boolean isDefault(){
    	return is("_DEFAULT_");
    }

    /**
     * Exact, case-sensitive comparison of the OID's id; a null id there throws
     * NullPointerException rather than returning false.
     */
    protected boolean is(String oID){
    	boolean res = ((QualiteDoleanceOID)getBean().getOID()).getIdQualiteDoleance().equals(oID); 
    	return res;
    }
    
    public String getLibelle(){
    	return getBean().getLibelle();
    }

    /**
     * Reads the id from the bean itself, not from its OID.
     */
    public String getIdQualiteDoleance(){
    	return getBean().getIdQualiteDoleance();
    }
    
    public boolean equals(IQualite obj) {
    	return false;
    }
}
