/*
 * Searches doleance records three ways: by case criteria, by a named identity and by mediator,
 * each limited by a date range. Every search runs the inherited consultation check first. It then
 * forwards its arguments unchanged to the bean accessor's matching method and converts the
 * returned beans with getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OrigineDoleance;
import com.telroren.logipol.model.QualiteDoleance;
import com.telroren.logipol.model.abstracted.accessor.AbstractDoleanceAccessor;

import java.util.Date;
import java.util.List;

public class DoleanceAccessor extends AbstractDoleanceAccessor 
{

	public DoleanceAccessor(final IContext aContext) 
	{
		super(aContext);
	}
	
	/**
	 * The six arguments reach the bean accessor in the same order, and that accessor decides how
	 * null criteria are treated.
	 */
	public List getSearchByCriteria(String numeroDoleance, OrigineDoleance origineDPur, 
			String nomPlaignant, String prenomPlaignant, Date dateDebut, Date dateFin)
			throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		final List beanList = 
			getBeanAccessor().getSearchByCriteria(numeroDoleance, origineDPur, nomPlaignant, prenomPlaignant, dateDebut, dateFin);
		return getBeanListAsBusinessList(beanList);
	}
	
	/**
	 * The identity name is paired with its QualiteDoleance role; both go through as given,
	 * together with the two dates.
	 */
	public List getSearchByNomIdentite(String nomIdentite, QualiteDoleance qualiteIdentite, Date dateDebut, Date dateFin)
	throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		final List beanList = 
			getBeanAccessor().getSearchByNomIdentite(nomIdentite, qualiteIdentite, dateDebut, dateFin);
		return getBeanListAsBusinessList(beanList);
	}

	/**
	 * Same check-query-convert sequence, filtering on the mediator name and the two dates.
	 */
	public List getSearchByNomMediateur(String nomMediateur, Date dateDebut, Date dateFin)
	throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		final List beanList = 
			getBeanAccessor().getSearchByNomMediateur(nomMediateur, dateDebut, dateFin);
		return getBeanListAsBusinessList(beanList);
	}
}
