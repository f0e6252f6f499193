/*
 * Adds two read queries for CatalogueTexteConsignes records to the inherited accessor. Each one
 * checks consultation rights, lets the bean accessor do the filtering, and converts the returned
 * bean list into business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractCatalogueTexteConsignesAccessor;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type CatalogueTexteConsignes . <br />
 * 
 */
public class CatalogueTexteConsignesAccessor extends AbstractCatalogueTexteConsignesAccessor {

  public CatalogueTexteConsignesAccessor(IContext context) {
    super(context);
  }

  /**
   * All filtering on actif happens in the bean accessor. No data is read if the rights check
   * throws.
   */
  public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
  }

  /**
   * The three criteria reach the bean accessor unchanged and in the same order. It alone decides
   * how a null txtDebut or fi is treated.
   */
  public List getSearchByCriteria(String txtDebut, String fi, boolean actif) throws DataAccessException,
      UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getSearchByCriteria(txtDebut, fi, actif));
  }

}
