/*
 * Extends the ChienComportement accessor with a lookup of the behaviour records kept for one dog,
 * identified by its ChienCategorie2 OID.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractChienComportementAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type ChienComportement . <br />
 * 
 */
public class ChienComportementAccessor extends AbstractChienComportementAccessor {

  public ChienComportementAccessor(IContext context) {
    super(context);
  }

  /**
   * Consultation rights are checked before delegating to the bean accessor's getByChien. The
   * resulting beans are wrapped as business objects, so callers never see the bean types.
   */
  public List getByChien(ChienCategorie2OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByChien(oid));
  }

}
