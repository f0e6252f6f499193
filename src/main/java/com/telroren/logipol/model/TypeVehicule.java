/*
 * Gives read access to a bean's id, label and active flag, lets callers change the label and flag,
 * and saves the bean once the save authorization check has passed.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeVehicule;

public class TypeVehicule extends AbstractTypeVehicule {

	protected TypeVehicule(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

	public String getIdTypeVehicule() {
		return getBean().getIdTypeVehicule();
	}
	
	public boolean getActif() {
		return getBean().getActif();
	}

	public void setActif(boolean actif) {
		getBean().setActif(actif);
	}

	public void setLibelle(String libelle) {
		getBean().setLibelle(libelle);
	}
	
    /**
     * If checkSaveAuthorization throws, the accessor save is skipped.
     */
    public void save() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();
        getBeanAccessor().save(getBean());
    }

}
