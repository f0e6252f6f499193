/*
 * Wraps a bean for an arm record holding brand, registration number, purchase and abandon dates,
 * and the ids of its type, calibre, category and state. Each linked object is loaded on first read
 * through the BusinessObjectManager accessors, then kept in a field. Setters store the object and
 * copy its id into the bean, and a null argument clears that id. The list of register entries is
 * fetched once by this arm's OID and handed out read-only. save checks authorization, runs the
 * processors and persists the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArmArme;
import com.telroren.logipol.model.accessor.ArmRegistreArmesAccessor;
import com.telroren.logipol.model.oid.ArmArmeOID;
import com.telroren.logipol.model.oid.ArmCategorieOID;
import com.telroren.logipol.model.oid.TypeArmeOID;
import com.telroren.logipol.model.oid.TypeCalibreOID;
import com.telroren.logipol.model.oid.TypeEtatArmeOID;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class ArmArme extends AbstractArmArme {
	
	TypeArme m_typeArme;
	TypeCalibre m_typeCalibre;
	ArmCategorie m_categorie;
	TypeEtatArme m_typeEtatArme;
	
	/**
	 * Cache of register entries for this arm, built by the first listRegistreArme call and never
	 * rebuilt afterwards.
	 */
	protected SmartList m_lstRegistreArme;
	
	protected ArmArme(IContext context) {
		super(context);
	}

	@Override
	protected void initObject() {	
	}
	
	protected BusinessObjectManager getBusinessObjectManager() {
		return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
	}
	
	/**
	 * Goes through setTypeEtatArmeOID so that setting by object and setting by OID write the
	 * bean's state id the same way.
	 */
	public void setTypeEtatArme(TypeEtatArme m_typeEtatArme){
		this.m_typeEtatArme = m_typeEtatArme;
		TypeEtatArmeOID oid = null;
		if(this.m_typeEtatArme != null){
			oid = (TypeEtatArmeOID) this.m_typeEtatArme.getOID();
		}
		this.setTypeEtatArmeOID(oid);
	}
	
	/**
	 * Only the bean id is written; an already cached m_typeEtatArme is left as it is, and
	 * getTypeEtatArme keeps returning it.
	 */
	public void setTypeEtatArmeOID(TypeEtatArmeOID oid) {
		if(oid != null) {
			getBean().setIdEtatArme(oid.getIdEtatArme());
		}
		else {
			getBean().setIdEtatArme(null);
		}
	}
	
	/**
	 * The view is unmodifiable, so callers get UnsupportedOperationException if they add or
	 * remove; subclasses reach the editable list through listRegistreArme.
	 */
	public List getListRegistreArme() throws DataAccessException, UnauthorizedOperationException {
		return Collections.unmodifiableList(listRegistreArme());		
	}

	protected List listRegistreArme() throws DataAccessException, UnauthorizedOperationException {
		if(m_lstRegistreArme == null) {
			ArmArmeOID oid = (ArmArmeOID) getBean().getOID();
			// An arm without a valid OID gets an empty list, and that empty list stays cached for
			// the life of this object.
			if(oid != null && oid.isValid()) {
				ArmRegistreArmesAccessor armRegistreArmesAccessor = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getArmRegistreArmesAccessor();
				m_lstRegistreArme = new SmartList(armRegistreArmesAccessor.getByArme(oid));
			}
			else {
				m_lstRegistreArme= new SmartList();
			}
		}
		return m_lstRegistreArme;
	}	
	
	public TypeEtatArme getTypeEtatArme() throws DataAccessException, UnauthorizedOperationException {
		if(m_typeEtatArme == null) {
			TypeEtatArmeOID oid = new TypeEtatArmeOID();
			
			oid.setIdEtatArme(getBean().getIdEtatArme());
			
			// When the bean id is not valid the field stays null, and the lookup is tried again on
			// the next call.
			if(oid.isValid()) {
				m_typeEtatArme = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeEtatArmeAccessor().get(oid);
			}
			
		}
		
		return m_typeEtatArme;
	}
	
	
	public void setTypeArme(TypeArme type){
		this.m_typeArme = type;
		
		if(this.m_typeArme != null) {
			TypeArmeOID oid = (TypeArmeOID) this.m_typeArme.getOID();
			getBean().setIdTypeArme(oid.getIdTypeArme());
		}
		else {
			getBean().setIdTypeArme(null);
		}
	}
	
	/**
	 * This follows the same lazy pattern as getTypeEtatArme: an invalid id returns null without
	 * caching anything.
	 */
	public TypeArme getTypeArme() throws DataAccessException, UnauthorizedOperationException  {
		if(m_typeArme == null) {
			TypeArmeOID oid = new TypeArmeOID();
			
			oid.setIdTypeArme(getBean().getIdTypeArme());
			
			if(oid.isValid())
				m_typeArme = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeArmeAccessor().get(oid);
		}
		
		return m_typeArme;
	}
	
	
	/**
	 * Returns the raw state id without loading the TypeEtatArme object.
	 */
	public String getIdEtatArme(){
		return getBean().getIdEtatArme();
	}


	public void setMarque(String value) {
		getBean().setMarque(value);
	}
	
	public String getMarque() {
		return getBean().getMarque();
	}
	
	public void setMatricule(String matricule) {
		getBean().setMatricule(matricule);
	}
	
	public String getMatricule(){
		return getBean().getMatricule();
	}
	
	
	public void setCategorie(ArmCategorie categorie){
		this.m_categorie = categorie;
		if(this.m_categorie != null) {
			ArmCategorieOID oid = (ArmCategorieOID) m_categorie.getOID();
			getBean().setIdArmCategorie(oid.getIdArmCategorie());
		}
		else {
			getBean().setIdArmCategorie(null);
		}
	}
	
	public ArmCategorie getCategorie() throws DataAccessException, UnauthorizedOperationException {
		if(m_categorie == null) {
			ArmCategorieOID oid = new ArmCategorieOID();
			
			oid.setIdArmCategorie(getBean().getIdArmCategorie());
			
			if(oid.isValid())
				m_categorie = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getArmCategorieAccessor().get(oid);
		}
		return m_categorie;
	}

	public void setTypeCalibre(TypeCalibre calibre) {
		m_typeCalibre = calibre;		
		if(m_typeCalibre != null) {
			TypeCalibreOID oid = (TypeCalibreOID) m_typeCalibre.getOID();
			getBean().setIdCalibre(oid.getIdCalibre());
		}
		else {
			getBean().setIdCalibre(null);
		}
	}
	
	public TypeCalibre getTypeCalibre() throws DataAccessException, UnauthorizedOperationException {
		if(m_typeCalibre == null) {
			TypeCalibreOID oid = new TypeCalibreOID();
			
			oid.setIdCalibre(getBean().getIdCalibre());
			
			if(oid.isValid())
				m_typeCalibre = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeCalibreAccessor().get(oid);
		}
		return m_typeCalibre;
	}

	public Date getDateAchat() {
		return getBean().getDateAchat();
	}

	public void setDateAchat(Date dateAchat) {
		getBean().setDateAchat(dateAchat);
	}

	public Date getDateABandon() {
		return getBean().getDateAbandon();
	}

	public void setDateAbandon(Date dateAbandon) {
		getBean().setDateAbandon(dateAbandon);
	}
	
	/**
	 * A processor error is logged and the save still goes ahead.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}
}
