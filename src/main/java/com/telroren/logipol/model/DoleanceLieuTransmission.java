/*
 * Transmission location with a label and an active flag, always saved as active and retired by
 * deactivation. Before deactivating, it deletes each DoleanceServiceTransmission linked to it,
 * found through the BusinessObjectManager taken from the context.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDoleanceLieuTransmission;
import com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean;

import java.util.List;

public class DoleanceLieuTransmission extends AbstractDoleanceLieuTransmission{

	protected DoleanceLieuTransmission(IContext context){
		super(context);
	}

	@Override
	protected void initObject() {
	}
    
    public String getIdLieuTransmission() {
        return getBean().getIdLieuTransmission();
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

    public void setActif(boolean actif) {
        getBean().setActif(actif);
    }
	
	/**
	 * As with the mediation location, saving always sets actif to true.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException{
		checkSaveAuthorization();
		this.setActif(true);
		getBeanAccessor().save(getBean());
	}
	

	
	
    protected BusinessObjectManager getBusinessObjectManager(){
        return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
    }

    /**
     * Linked service transmissions are deleted one by one before the location is marked inactive
     * and saved. If one of those deletes throws, the loop stops and the location stays active. The
     * location itself is deactivated only when its bean has an OID.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        List l = getBusinessObjectManager().getDoleanceServiceTransmissionAccessor().getByLieuTransmission(true, this);
        for (int i=0; i<l.size(); i++){
            DoleanceServiceTransmission st = (DoleanceServiceTransmission)l.get(i);
            st.delete();
        }
        IDoleanceLieuTransmissionBean bean = getBean();
        if (bean.getOID()!=null){
            this.setActif(false);
            getBeanAccessor().save(bean);
        }
    }
	
}
