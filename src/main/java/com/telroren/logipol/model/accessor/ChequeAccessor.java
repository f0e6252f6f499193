/*
 * Extends the Cheque accessor with a lookup of the cheques that belong to one settlement, guarded
 * by the consultation-rights check.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractChequeAccessor;
import com.telroren.logipol.model.oid.ReglementOID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type Cheque . <br />
 * 
 */
public class ChequeAccessor extends AbstractChequeAccessor {

  public ChequeAccessor(IContext context) {
    super(context);
  }

  /**
   * The rights check runs before the bean query, so an unauthorized caller causes no data access.
   * The bean list is converted to business objects before it is returned.
   */
  public List getListChequeByReglement(ReglementOID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getListChequeByReglement(oid));
  }

}
