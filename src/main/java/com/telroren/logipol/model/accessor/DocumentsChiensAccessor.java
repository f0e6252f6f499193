/*
 * Extends the DocumentsChiens accessor with a lookup of the documents filed for one dog,
 * identified by its ChienCategorie2 OID.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentsChiensAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type DocumentsChiens . <br />
 * 
 */
public class DocumentsChiensAccessor extends AbstractDocumentsChiensAccessor {

  public DocumentsChiensAccessor(IContext context) {
    super(context);
  }

  /**
   * The rights check runs before the bean accessor's getByChienDangereux is called. Its bean list
   * is turned into business objects before it is returned.
   */
  public List getByChienDangereux(ChienCategorie2OID oid) throws UnauthorizedOperationException, DataAccessException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByChienDangereux(oid));
  }

}
