/*
 * Adds two convocation-notice queries. One takes a date range and delegates it to the bean
 * accessor; the other builds its own select query from a single equality criterion on the identity
 * id. Both check consultation rights first and return business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractConvocationAvisAccessor;
import com.telroren.logipol.model.bean.IConvocationAvisBean;
import com.telroren.logipol.model.oid.ConvocationIdentiteOID;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.Date;
import java.util.List;

/**
 * Accessor permettant de créer des objets de type ConvocationAvis . <br />
 * 
 */
public class ConvocationAvisAccessor extends AbstractConvocationAvisAccessor {

  public ConvocationAvisAccessor(IContext context) {
    super(context);
  }

  /**
   * Both bounds go to the bean accessor unchanged, and it alone decides how a null bound is
   * treated.
   */
  public List getByDate(Date dateDebut, Date dateFin) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByDate(dateDebut, dateFin));
  }

  /**
   * Lists the convocation notices whose ID_IDENTITE is the given identity. Consultation rights are
   * checked first.
   */
  public List getByIdentite(ConvocationIdentiteOID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();

    // Declared outside the try so the finally block can reach it. It stays null if
    // createSelectQuery itself throws.
    ISelectQuery query = null;
    try {
      query = getBeanAccessor().createSelectQuery();
      // Only the identity id taken from the OID is matched. A null oid throws NullPointerException
      // here.
      query.addCriteria(getBeanAccessor().createMatch(IConvocationAvisBean.IdIdentite, oid.getIdIdentite(), ICriteriaFactory.EQUALS));
      return getBeanListAsBusinessList(query.executeQuery());
    } catch (QueryException e) {
      // Wrapping the QueryException keeps the method's declared exceptions to DataAccessException
      // and UnauthorizedOperationException.
      throw new DataAccessException("Erreur dans la requête", e);
    } finally {
      // Disposes of the query on success and on failure, after executeQuery has produced its list.
      if (query != null)
        UtilToolkit.dispose(query);
    }
  }

}
