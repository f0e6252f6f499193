/*
 * Animal quality backed by a bean and exposed through IQualite; the default entry is the one whose
 * id is _DEFAULT_.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractQualiteAnimaux;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.QualiteAnimauxOID;

public class QualiteAnimaux extends AbstractQualiteAnimaux implements IQualite {
	
	protected QualiteAnimaux(IContext context) {
		super(context);
	}
	
    public boolean isDefault(){
    	// Calls equals on the id from the bean's OID, so a null id throws NullPointerException
    	// instead of returning false.
    	return ((QualiteAnimauxOID)getBean().getOID()).getIdQualiteAnimaux().equals("_DEFAULT_");
    }    
    
    public String getLibelle(){
    	return getBean().getLibelle();
    }

    public boolean equals(IQualite obj) {
    	return false;
    }
}
