package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDestinataireCourrierAccessor;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type DestinataireCourrier . <br />
 * 
 */
public class DestinataireCourrierAccessor extends AbstractDestinataireCourrierAccessor {

  public DestinataireCourrierAccessor(IContext context) {
    super(context);
  }

  /**
   * Lists the mail recipients, only the shared ones when partageOnly is true. Rights are checked
   * before the bean accessor is called.
   */
  public List getListDestinataireCourrier(boolean partageOnly) throws UnauthorizedOperationException, DataAccessException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getListDestinataireCourrier(partageOnly));
  }

}
