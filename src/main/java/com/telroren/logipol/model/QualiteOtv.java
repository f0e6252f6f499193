/*
 * Quality backed by a bean whose predicates each compare the id in the bean's OID with a fixed
 * marker through is, with _DEFAULT_ marking the default entry.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractQualiteOtv;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.QualiteOtvOID;

public class QualiteOtv extends AbstractQualiteOtv implements IQualite {
	
	protected QualiteOtv(IContext context) {
		super(context);
	}


    @Override
	protected void initObject() { }
    
    public boolean isPersonnePrevenir(){
    	return is("_PERSONNE_PREVENIR_");
    }
    
    public boolean isAbsenceProprietaire(){
    	return is("_ABSENCE_PROPRIETAIRE_");
    }
    
    public boolean isPersonneAutorise(){
    	return is("_PERSONNE_AUTORISE_");
    }
    
    public boolean isProprietaire(){
    	return is("_PROPRIETAIRE_");
    }

    /**
     * Case-sensitive equals on the OID's id; a null id throws NullPointerException.
     */
    protected boolean is(String oID){
    	boolean res = ((QualiteOtvOID)getBean().getOID()).getIdQualiteOtv().equals(oID); 
    	return res;
    }
    
    public String getLibelle(){
    	return getBean().getLibelle();
    }

    /**
     * Takes the id from the bean directly, while is reads it from the OID.
     */
    public String getIdQualiteOtv(){
    	return getBean().getIdQualiteOtv();
    }

    
	public boolean isDefault() {
		return is("_DEFAULT_");
	}

    public boolean equals(IQualite obj) {
    	return false;
    }

}
