/*
 * Queries ammunition stock movements by movement type or by lot, returning business objects, and
 * counts the outgoing and incoming movements of a lot. Every call goes straight to the bean
 * accessor, with no consultation check in this class.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractArmStockMunitionAccessor;

import java.util.List;

public class ArmStockMunitionAccessor extends AbstractArmStockMunitionAccessor {

    public ArmStockMunitionAccessor(IContext context_) {
        super(context_);
    }

    public List getByTypeMouvement(long typeMouvement_) throws DataAccessException, UnauthorizedOperationException {
        return getBeanListAsBusinessList(getBeanAccessor().getByTypeMouvement(typeMouvement_));
    }

    public List getByLot(String lot_) throws DataAccessException, UnauthorizedOperationException {
        return getBeanListAsBusinessList(getBeanAccessor().getByLot(lot_));
    }

	/**
	 * The bean accessor returns the count as a long, and it is returned as is, with no bean
	 * conversion.
	 */
	public long getNbMouvementSortantByLot(String lot_) throws DataAccessException, UnauthorizedOperationException {
		return getBeanAccessor().getNbMouvementSortantByLot(lot_);
	}

	public long getNbMouvementEntrantByLot(String lot_) throws DataAccessException, UnauthorizedOperationException {
		return getBeanAccessor().getNbMouvementEntrantByLot(lot_);
	}

}
