/*
 * Adds two mail queries. One is a general search whose criteria go straight to the bean accessor;
 * the other reuses that search with fixed arguments to list incoming mail in a single status.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractCourrierAccessor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Accessor permettant de créer des objets de type Courrier . <br />
 * 
 */
public class CourrierAccessor extends AbstractCourrierAccessor {

  public CourrierAccessor(IContext context) {
    super(context);
  }

  public List getListCourrier(String reference, String expediteur, String objet, String destinataire, String action,
      boolean entrantSortant, Date dateReception, Date dateEnvoie, List statuts) throws UnauthorizedOperationException,
      DataAccessException {
    // No criterion is reached if the rights check throws. The nine criteria are then forwarded in
    // the bean accessor's order.
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getListCourrier(reference, expediteur, objet, destinataire,
        action, entrantSortant, dateReception, dateEnvoie, statuts));
  }

  public List getCourrierEntrant() throws UnauthorizedOperationException, DataAccessException {
    checkConsultationAuthorization();

    // The status filter is a one-element list holding the code COURRIER-001.
    List statut = new ArrayList();
    statut.add("COURRIER-001");

    // Every text and date criterion is passed as null. Only entrantSortant, set to true, and the
    // status list carry values.
    return getBeanListAsBusinessList(getBeanAccessor().getListCourrier(null, null, null, null, null, true, null, null,
        statut));
  }
}
