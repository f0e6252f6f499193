/*
 * Gives consultation-checked lookups of ReglementTa records, by TaOID or by ReglementOID; each
 * converts the bean accessor's list into business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractReglementTaAccessor;
import com.telroren.logipol.model.oid.ReglementOID;
import com.telroren.logipol.model.oid.TaOID;

import java.util.List;

public class ReglementTaAccessor extends AbstractReglementTaAccessor
{
	public ReglementTaAccessor(IContext ctx)
	{
		super(ctx);
	}
	/**
	 * Both lookups keep the same order: the rights check runs before the bean accessor is called.
	 */
	public List getListPaiement(TaOID oid) throws DataAccessException,UnauthorizedOperationException
	{
		checkConsultationAuthorization();		
		return getBeanListAsBusinessList(getBeanAccessor().getListPaiement(oid));
	}

	public List getListReglementTaByReglement(ReglementOID oid) throws DataAccessException,UnauthorizedOperationException
	{
		checkConsultationAuthorization();		
		return getBeanListAsBusinessList(getBeanAccessor().getListReglementTaByReglement(oid));
	}
}
