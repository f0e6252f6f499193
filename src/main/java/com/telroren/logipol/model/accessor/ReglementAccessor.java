/*
 * Exposes Reglement lookups and totals behind a consultation-rights check: each method calls
 * checkConsultationAuthorization, then forwards its arguments to the bean accessor method of the
 * same name. Lists of Reglement records are converted to business objects. The per-date total
 * lists, the sums and the year-to-date array are returned exactly as the bean accessor produces
 * them.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractReglementAccessor;
import com.telroren.logipol.model.oid.BordereauVersememtOID;
import com.telroren.logipol.model.oid.RegieOID;

import java.util.Date;
import java.util.List;

public class ReglementAccessor extends AbstractReglementAccessor
{
	public ReglementAccessor(IContext ctx)
	{
		super(ctx);
	}
	public List getListReglementSansBordereau(RegieOID oid, boolean includeNumeraire,boolean includeCheque,Date beginDate)
	throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		// Inserts a fixed true as the second argument, ahead of the caller's two flags, so callers
		// cannot change it.
		return getBeanListAsBusinessList(getBeanAccessor().getListReglementSansBordereau(oid,true,includeNumeraire,includeCheque,beginDate));
	}
	/**
	 * The parameter order differs from the other methods: regie is a String here, and the searched
	 * value comes second.
	 */
	public List getSearchByCriteria(String regie, String val, Date dateDebut, Date dateFin) throws UnauthorizedOperationException, DataAccessException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getSearchByCriteria(regie, val, dateDebut, dateFin));
	}

	public List getListReglementByBordereau(BordereauVersememtOID oid) throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getListReglementByBordereau(oid));
	}
	
	/**
	 * Returns the bean accessor's list directly, with no business-object conversion; its element
	 * type is whatever that accessor yields.
	 */
	public List getListTotalReglementChequesByDate(RegieOID regie,Date startDate,Date endDate) throws DataAccessException, UnauthorizedOperationException
	{		
		checkConsultationAuthorization();
		return getBeanAccessor().getListTotalReglementChequesByDate(regie,startDate,endDate);
	}
	public List getListTotalReglementTimbresByDate(RegieOID regie,Date startDate,Date endDate) throws DataAccessException, UnauthorizedOperationException
	{		
		checkConsultationAuthorization();
		return getBeanAccessor().getListTotalReglementTimbresByDate(regie,startDate,endDate);
	}
	public List getListTotalReglementNumerairesByDate(RegieOID regie,Date startDate,Date endDate) throws DataAccessException, UnauthorizedOperationException
	{		
		checkConsultationAuthorization();
		return getBeanAccessor().getListTotalReglementNumerairesByDate(regie,startDate,endDate);
	}

	/**
	 * The sum comes back as a plain double from the bean accessor; no rounding or conversion
	 * happens here.
	 */
	public double getSommeReglementAutreByDate(RegieOID regie,Date startDate,Date endDate) throws DataAccessException, UnauthorizedOperationException
	{	
		checkConsultationAuthorization();
		return getBeanAccessor().getSommeReglementAutreByDate(regie,startDate, endDate);
	}
	public double getSommeReglementByDate(RegieOID regie,Date startDate,Date endDate) throws DataAccessException, UnauthorizedOperationException
	{	
		checkConsultationAuthorization();
		return getBeanAccessor().getSommeReglementByDate(regie,startDate, endDate);
	}

	public double getSommeReglementChequeByDate(RegieOID regie,Date startDate,Date endDate) throws DataAccessException, UnauthorizedOperationException
	{	
		checkConsultationAuthorization();
		return getBeanAccessor().getSommeReglementChequeByDate(regie,startDate, endDate);
	}
	/**
	 * The three flags and the date pass through unchanged; the layout of the returned array is set
	 * by the bean accessor.
	 */
	public double[] getTotalReglementDepuisDebutAnnee(RegieOID regie,boolean cheque,boolean timbre,boolean autre,Date date) throws DataAccessException, UnauthorizedOperationException
	{	
		checkConsultationAuthorization();
		return getBeanAccessor().getTotalReglementDepuisDebutAnnee(regie,cheque,timbre,autre,date);
	}
}
