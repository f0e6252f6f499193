/*
 * Extends the ConvocationIdentite accessor with a lookup of the identities linked to one
 * convocation notice.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractConvocationIdentiteAccessor;
import com.telroren.logipol.model.oid.ConvocationAvisOID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type ConvocationIdentite . <br />
 * 
 */
public class ConvocationIdentiteAccessor extends AbstractConvocationIdentiteAccessor {

  public ConvocationIdentiteAccessor(IContext context) {
    super(context);
  }

  /**
   * Consultation rights are checked before the bean accessor is asked for the identities of this
   * convocation. The bean list is then converted to business objects.
   */
  public List getByConvocation(ConvocationAvisOID oid) throws DataAccessException, UnauthorizedOperationException {

    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByConvocation(oid));
  }

}
