/*
 * Extends the ChienAssurance accessor with a lookup of the insurance records tied to one
 * ChienCategorie2 declaration.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractChienAssuranceAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type ChienAssurance . <br />
 * 
 */
public class ChienAssuranceAccessor extends AbstractChienAssuranceAccessor {

  public ChienAssuranceAccessor(IContext context) {
    super(context);
  }

  /**
   * Consultation rights are checked before any data is touched. The declaration OID then goes to
   * the bean accessor, and its bean list is turned into business objects.
   */
  public List getByDeclaration(ChienCategorie2OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByDeclaration(oid));
  }
}
