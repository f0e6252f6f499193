/*
 * Extends the ChienIdentite accessor with a lookup of the identity records belonging to one
 * ChienCategorie2 declaration.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractChienIdentiteAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type ChienIdentite . <br />
 * 
 */
public class ChienIdentiteAccessor extends AbstractChienIdentiteAccessor {

  public ChienIdentiteAccessor(IContext context) {
    super(context);
  }

  /**
   * The rights check runs first. The declaration OID is then handed to the bean accessor, and the
   * returned beans are converted into ChienIdentite business objects.
   */
  public List getByDeclaration(ChienCategorie2OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByDeclaration(oid));
  }
}
