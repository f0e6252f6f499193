/*
 * Adds two reads over the links between mail items and their recipients: the recipients of one
 * mail item, and how many links point to a given recipient. Both check consultation rights first.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDestinataireDuCourrierAccessor;
import com.telroren.logipol.model.oid.CourrierOID;
import com.telroren.logipol.model.oid.DestinataireCourrierOID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type DestinataireDuCourrier . <br />
 * 
 */
public class DestinataireDuCourrierAccessor extends AbstractDestinataireDuCourrierAccessor {

  public DestinataireDuCourrierAccessor(IContext context) {
    super(context);
  }

  /**
   * The links for the mail item come from the bean accessor and are converted to business objects.
   */
  public List getByCourrier(CourrierOID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByCourrier(oid));
  }

  /**
   * Returns the count straight from the bean accessor, with no object conversion. No data is read
   * if the rights check throws.
   */
  public int getReferenceCount(DestinataireCourrierOID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanAccessor().getReferenceCount(oid);
  }
}
