/*
 * Adds a multi-criteria search over ChienCategorie2 records. The criteria pass unchanged to the
 * bean accessor, which builds the query, and the result comes back as business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractChienCategorie2Accessor;

import java.util.Date;
import java.util.List;

/**
 * Accessor permettant de créer des objets de type ChienCategorie2 . <br />
 * 
 */
public class ChienCategorie2Accessor extends AbstractChienCategorie2Accessor {

  public ChienCategorie2Accessor(IContext context) {
    super(context);
  }

  public List getListChienCategorie2(String nom, String prenom, String numPuce, String race, String categorie,
      String sexe, Date dateImportation, Date dateExportation, List listStatut) throws DataAccessException,
      UnauthorizedOperationException {
    checkConsultationAuthorization();
    // The nine criteria are forwarded in the bean accessor's parameter order. Most of them are
    // Strings, so swapping two would still compile but would send values to the wrong parameters.
    return getBeanListAsBusinessList(getBeanAccessor().getListChienCategorie2(nom, prenom, numPuce, race, categorie,
        sexe, dateImportation, dateExportation, listStatut));
  }

}
