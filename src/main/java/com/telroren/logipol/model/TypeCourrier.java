/*
 * Exposes a bean's label and tests its identifier against fixed code strings, so callers can ask
 * whether a record is the default, entrant, reponse or emis-initiative kind without comparing
 * strings themselves.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeCourrier;
import com.telroren.logipol.model.oid.TypeCourrierOID;

public class TypeCourrier extends AbstractTypeCourrier {
    
    public static final String COURRIER_ENTRANT = "COURRIER-001";
    public static final String COURRIER_REPONSE = "COURRIER-002";
    public static final String COURRIER_EMIS_INITIATIVE = "COURRIER-003";

    protected TypeCourrier(IContext context) {
        super(context);
    }

    /**
     * Reads the id from the OID cast to TypeCourrierOID, while the other tests read it from the
     * bean.
     */
    public boolean isDefault() {
        return ((TypeCourrierOID) getBean().getOID()).getIdTypeCourrier().equals("_DEFAULT_");
    }
    
	public String getLibelle() {
		return getBean().getLibelle();
	}
	public boolean isEntrant(){
		return getBean().getIdTypeCourrier().equals(TypeCourrier.COURRIER_ENTRANT);
	}
	
	public boolean isReponse(){
		return getBean().getIdTypeCourrier().equals(TypeCourrier.COURRIER_REPONSE);
	}
	public boolean isEmisInitiative(){
		return getBean().getIdTypeCourrier().equals(TypeCourrier.COURRIER_EMIS_INITIATIVE);
	}
}
