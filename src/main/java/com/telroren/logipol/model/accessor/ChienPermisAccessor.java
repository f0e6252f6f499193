/*
 * Adds a lookup of the single ChienPermis tied to a dog. Here the dog is identified by a plain
 * String OID rather than a typed OID class.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.ChienPermis;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractChienPermisAccessor;
import com.telroren.logipol.model.bean.IChienPermisBean;

/**
 * Accessor permettant de créer des objets de type ChienPermis . <br />
 * 
 */
public class ChienPermisAccessor extends AbstractChienPermisAccessor {

  public ChienPermisAccessor(IContext context) {
    super(context);
  }

  public ChienPermis getByChien(String oid) throws UnauthorizedOperationException, DataAccessException {
    checkConsultationAuthorization();

    // The bean lookup can come back null, and that case is handled just below.
    IChienPermisBean chienPermis = getBeanAccessor().getByChien(oid);

    ChienPermis permis = null;

    // A business object is created only when a bean was found.
    if (chienPermis != null) {
      if (permis == null) {
        permis = createChienPermis(chienPermis);
      }
    }
    // Null means no permit bean was found, so callers must test the result before using it.
    return permis;
  }
}
