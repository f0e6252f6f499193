/*
 * Extends the ChienCertificat accessor with a lookup of the certificates attached to one
 * ChienCategorie2 declaration.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractChienCertificatAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type ChienCertificat .<br />
 * 
 */
public class ChienCertificatAccessor extends AbstractChienCertificatAccessor {

  public ChienCertificatAccessor(IContext context) {
    super(context);
  }

  /**
   * The rights check comes first, so nothing is queried for an unauthorized caller. The
   * declaration OID is then passed to the bean accessor, and the beans are converted to business
   * objects.
   */
  public List getByDeclaration(ChienCategorie2OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByDeclaration(oid));
  }

}
