/*
 * Entity with a description, a name and a model name, each read and written straight through to
 * its bean; it holds no related objects. Saving and deleting pass the bean to the bean accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractCourrierType;

public class CourrierType extends AbstractCourrierType {
	protected CourrierType(IContext _context) {
		super(_context);
	}

	@Override
	protected void initObject() {
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrierType#getDescription()
	 */
	@Override
	public String getDescription() {
		return getBean().getDescription();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrierType#getNom()
	 */
	@Override
	public String getNom() {
		return getBean().getNom();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrierType#getNomModele()
	 */
	@Override
	public String getNomModele() {
		return getBean().getNomModele();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrierType#setDescription(java.lang.String)
	 */
	@Override
	public void setDescription(String string) {
		getBean().setDescription(string);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrierType#setNom(java.lang.String)
	 */
	@Override
	public void setNom(String string) {
		getBean().setNom(string);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrierType#setNomModele(java.lang.String)
	 */
	@Override
	public void setNomModele(String string) {
		getBean().setNomModele(string);
	}

	@Override
	public void save() throws DataAccessException, UnauthorizedOperationException {
		// The accessor is reached only after checkSaveAuthorization returns, so a failing check
		// stops the write before storage is touched.
		checkSaveAuthorization();
		getBeanAccessor().save(getBean());
	}

	@Override
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		// Deletion relies on the same save authorization check rather than a separate one, and
		// removes the bean through the same accessor that save uses.
		checkSaveAuthorization();
		getBeanAccessor().delete(getBean());
	}
}
