/*
 * Records a mediation for a doleance. Its bean holds the date, the report text and the ids of the
 * doleance, the mediator and the mediation location. Each linked object is loaded lazily from the
 * BusinessObjectManager in the context and cached, and its setter copies the id into the bean.
 * save requires all three links to resolve and rewrites their ids before writing the bean. delete
 * removes the bean only when it has an OID.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDoleanceMediation;
import com.telroren.logipol.model.bean.IDoleanceMediationBean;
import com.telroren.logipol.model.oid.DoleanceLieuMediationOID;
import com.telroren.logipol.model.oid.DoleanceOID;
import com.telroren.logipol.model.oid.MediateurOID;

import java.util.Date;

public class DoleanceMediation extends AbstractDoleanceMediation{

	protected DoleanceMediation(IContext context){
		super(context);
	}

	/**
	 * Cached links; a null field means the next getter call queries again.
	 */
	protected Doleance m_doleance = null;
	protected Mediateur m_mediateur = null;
	protected DoleanceLieuMediation m_lieuMediation = null;
	
	@Override
	protected void initObject() {
	}
	
	
	public Doleance getDoleance () throws DataAccessException, UnauthorizedOperationException{
		if (m_doleance == null){
			DoleanceOID doleanceOID = new DoleanceOID();
			doleanceOID.setIdDoleance(getBean().getIdDoleance());
			if (doleanceOID.isValid()){
				m_doleance = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getDoleanceAccessor().get(doleanceOID);
			}
		}
		return m_doleance;
	}

	/**
	 * One-shot, as for the identity: a second call throws IllegalStateException. A doleance
	 * without OID is still stored, leaving the bean id to be written at save.
	 */
	void setDoleance (Doleance doleance){
		if (m_doleance != null){
			throw new IllegalStateException("Doleance déjà défini...");
		}
		m_doleance = doleance;
		DoleanceOID oid = (DoleanceOID) m_doleance.getOID();
		if (oid != null){
			this.getBean().setIdDoleance(oid.getIdDoleance());
		}	
	}
	
	
	/**
	 * Passing null clears only the cached mediator. The bean keeps its mediator id, so
	 * getMediateur reloads the previous one.
	 */
	public void setMediateur (Mediateur mediateur){
		m_mediateur=mediateur;
		if (m_mediateur != null){
			MediateurOID oid = (MediateurOID) m_mediateur.getOID();
			this.getBean().setIdMediateur(oid.getIdMediateur());
		}
	}
	
	/**
	 * The accessor is called without checking the OID's validity, unlike getDoleance.
	 */
	public Mediateur getMediateur () throws DataAccessException, UnauthorizedOperationException{
		if (m_mediateur == null){
			MediateurOID mediateurOID = new MediateurOID();
			mediateurOID.setIdMediateur(getBean().getIdMediateur());
			m_mediateur = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getMediateurAccessor().get(mediateurOID);
			
		}
		return m_mediateur;
	}
	
	/**
	 * Same rule as setMediateur: null leaves the location id in the bean.
	 */
	public void setLieuMediation(DoleanceLieuMediation lieuMediation){
		m_lieuMediation=lieuMediation;
		if (m_lieuMediation != null){
			DoleanceLieuMediationOID oid = (DoleanceLieuMediationOID) m_lieuMediation.getOID();
			this.getBean().setIdLieuMediation(oid.getIdLieuMediation());
		}	
	}
	
	public DoleanceLieuMediation getLieuMediation () throws DataAccessException, UnauthorizedOperationException{
		if (m_lieuMediation == null){
			DoleanceLieuMediationOID doleanceLieuMediationOID = new DoleanceLieuMediationOID();
			doleanceLieuMediationOID.setIdLieuMediation(getBean().getIdLieuMediation());
			m_lieuMediation = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getDoleanceLieuMediationAccessor().get(doleanceLieuMediationOID);
		}
		return m_lieuMediation;
	}
	
	public Date getDateMediation() {
		return this.getBean().getDateMediation();
	}


	public void setDateMediation(Date date) {
		this.getBean().setDateMediation(date);
	}

	public String getCompteRendu() {
		return this.getBean().getCompteRendu();
	}

	public void setCompteRendu(String sCompteRendu) {
		this.getBean().setCompteRendu(sCompteRendu);
	}
	
	/**
	 * Each link is resolved through its getter, loading it if needed, in the order doleance,
	 * mediator, location. A missing link aborts with DataAccessException before the bean is
	 * written. Each id is then taken again from the object's OID, so whatever id the bean held is
	 * replaced.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException{
		checkSaveAuthorization();
		
		//Vérifié que le doleance est définie
		if(this.getDoleance() == null) throw new DataAccessException("ID Doleance manquant ......");
		getBean().setIdDoleance(((DoleanceOID)this.getDoleance().getOID()).getIdDoleance());

		//Mediateur
		if (this.getMediateur() == null) throw new DataAccessException("ID Mediateur manquant ......");
		getBean().setIdMediateur(((MediateurOID)this.getMediateur().getOID()).getIdMediateur());		
		
		//Lieu Mediation
		if (this.getLieuMediation() == null) throw new DataAccessException("ID Lieu Mediation manquant ......");
		getBean().setIdLieuMediation(((DoleanceLieuMediationOID)this.getLieuMediation().getOID()).getIdLieuMediation());		
		
		getBeanAccessor().save(getBean());
	}
	
	/**
	 * Hard delete through the accessor, unlike the mediation location's soft delete. A bean with
	 * no OID is ignored.
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException{
		checkSaveAuthorization();
		
		IDoleanceMediationBean bean = getBean();
		if (bean.getOID()!=null){
			getBeanAccessor().delete(bean);
		}
	}
}
