/*
 * Wraps a persisted driving-licence bean. Plain getters and setters forward to getBean(). The
 * department and licence category are stored in the bean as ids and turned into objects on demand
 * through the BusinessObjectManager in the context, then cached. Their setters update both the
 * cache and the bean id so the two agree, and save writes the bean after the authorization check
 * and processors.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.oid.CategoriePermisOID;
import com.telroren.logipol.model.oid.DepartementOID;

import java.util.logging.Level;

public class PermisConduire extends com.telroren.logipol.model.abstracted.AbstractPermisConduire {

	protected PermisConduire(IContext ctx) {
		super(ctx);
	}

	
	protected void initObject() {
	
}

	
	/**
	 * Null means not yet loaded or no valid id; a null lookup result is not cached, so later calls
	 * retry.
	 */
	private Departement m_departement;
	private CategoriePermis m_catPermis;

	
	/**
	 * Builds an OID from the bean id and skips the lookup when it is not valid, returning null;
	 * once loaded, the object is reused until setDepartement replaces it.
	 */
	public Departement getDepartement() throws DataAccessException, UnauthorizedOperationException {
		if( m_departement==null ) {
			String id = getBean().getIdDepartement();
			DepartementOID oid = new DepartementOID();
			oid.setIdDepartement(id);
			if( oid.isValid() ) m_departement = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getDepartementAccessor().get(oid);
		}
		return m_departement;
	}
	
	
	/**
	 * Null clears both cache and id; a non-null object whose OID is not a DepartementOID fails on
	 * the cast.
	 */
	public void setDepartement(Departement obj) {
		m_departement = obj;
		if( obj!=null ) {
			DepartementOID oid = (DepartementOID) obj.getOID();
			getBean().setIdDepartement(oid.getIdDepartement());
		}
		else getBean().setIdDepartement(null);
	}
	
	
	/**
	 * Same lazy lookup and caching as getDepartement, keyed by the category id.
	 */
	public CategoriePermis getCategoriePermis() throws DataAccessException, UnauthorizedOperationException {
		if( m_catPermis==null ) {
			String id = getBean().getIdCatPermis();
			CategoriePermisOID oid = new CategoriePermisOID();
			oid.setIdCatPermis(id);
			if( oid.isValid() ) m_catPermis = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCategoriePermisAccessor().get(oid);
		}
		return m_catPermis;
	}
	
	
	public void setCategoriePermis(CategoriePermis obj) {
		m_catPermis = obj;
		if( obj!=null ) {
			CategoriePermisOID oid = (CategoriePermisOID) obj.getOID();
			getBean().setIdCatPermis(oid.getIdCatPermis());
		}
		else getBean().setIdCatPermis(null);
	}
	
	
	public void setPermisNumero(java.lang.String arg) {
		getBean().setPermisNumero(arg);
	}
	
	
	public java.lang.String getPermisNumero() {
		return getBean().getPermisNumero();
	}
	
	
	public void setPermisDateObtention(java.util.Date arg) {
		getBean().setPermisDateObtention(arg);
	}
	
	
	public java.util.Date getPermisDateObtention() {
		return getBean().getPermisDateObtention();
	}
	
	
	public void setPermisValideDebut(java.util.Date arg) {
		getBean().setPermisValideDebut(arg);
	}
	
	
	public java.util.Date getPermisValideDebut() {
		return getBean().getPermisValideDebut();
	}
	
	
	public void setPermisValideFin(java.util.Date arg) {
		getBean().setPermisValideFin(arg);
	}
	
	
	public java.util.Date getPermisValideFin() {
		return getBean().getPermisValideFin();
	}
	
	
	public void setPermisRestriction(java.lang.String arg) {
		getBean().setPermisRestriction(arg);
	}
	
	
	public java.lang.String getPermisRestriction() {
		return getBean().getPermisRestriction();
	}
	
	
	public void save() throws DataAccessException, UnauthorizedOperationException {
		// If this check throws, neither the processors nor the write run.
		checkSaveAuthorization();
		// A WrappedException from the processors is only logged, so the bean is still saved; other
		// exceptions skip the save.
		try{saveProcess();}catch(WrappedException we){ defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", we); }
		getBeanAccessor().save(getBean());
	}
	
	
	public void setPermisEtranger(boolean arg) {
		getBean().setPermisEtranger(arg);
	}
	
	
	public boolean isPermisEtranger() {
		return getBean().getPermisEtranger();
	}
	
	
}
