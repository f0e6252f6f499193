/*
 * Mediation location holding a label and an active flag in its bean; saving always reactivates it
 * and deleting only deactivates it.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDoleanceLieuMediation;
import com.telroren.logipol.model.bean.IDoleanceLieuMediationBean;

public class DoleanceLieuMediation extends AbstractDoleanceLieuMediation{

	protected DoleanceLieuMediation(IContext context){
		super(context);
	}

	@Override
	protected void initObject() {
	}

    public String getLibelle() {
        return getBean().getLibelleLieuMediation();
    }

    public void setLibelle(String libelle) {
        getBean().setLibelleLieuMediation(libelle);
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    public void setActif(boolean actif) {
        getBean().setActif(actif);
    }
	
	/**
	 * Forces the record back to active, so a location deactivated by delete becomes active again
	 * when saved.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException{
		checkSaveAuthorization();
		this.setActif(true);
		getBeanAccessor().save(getBean());
	}
	
	/**
	 * Soft delete: the bean is saved with actif false rather than removed, and only when it
	 * already has an OID.
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException{
		checkSaveAuthorization();
		IDoleanceLieuMediationBean bean = getBean();
		if (bean.getOID()!=null){
			this.setActif(false);
			getBeanAccessor().save(bean);
		}
	}

}
