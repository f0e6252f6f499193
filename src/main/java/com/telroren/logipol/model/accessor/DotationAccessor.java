/*
 * Searches dotation records behind the inherited consultation check, either by two date ranges or
 * by a set of criteria that includes an agent key. Results are converted with
 * getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDotationAccessor;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.Date;
import java.util.List;

public class DotationAccessor extends AbstractDotationAccessor
{
	public DotationAccessor(final IContext aContext)
	{
		super(aContext);
	}
	
	/**
	 * Two separate ranges reach the bean accessor, dateDebut/dateFin and then the affectation
	 * dates, in that order.
	 */
	public List getListDotationByDate(Date dateDebut, Date dateFin, 
			Date dateAffectationDebut, Date dateAffectationFin)
			throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		final List beanList = 
			getBeanAccessor().getListDotationByDate(dateDebut, dateFin, dateAffectationDebut, dateAffectationFin);
		return getBeanListAsBusinessList(beanList);
	}
	
	/**
	 * Forwards the label, agent, fabrication and guarantee dates and a date range unchanged.
	 * Several of these arguments are Dates, so the order must match the bean accessor's signature;
	 * swapping two of them would still compile.
	 */
	public List getSearchByCriteria(String lib, AgentOID agentPur, 
			Date dateFabrique, Date dateGarantie, Date dateDebut, Date dateFin)
			throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		final List beanList = 
			getBeanAccessor().getSearchByCriteria(lib, agentPur, dateFabrique, dateGarantie, dateDebut, dateFin);
		return getBeanListAsBusinessList(beanList);
	}
		
}
