package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractMarqueVehicule;

/**
 * Marque d'un véhicule.
 */
public class MarqueVehicule extends AbstractMarqueVehicule {
  /**
   * Instantie un MarqueVehicule.
   */
  protected MarqueVehicule(IContext context) {
    super(context);
  }

  protected void initObject() {
  }
  /**
   * @return Returns the libelle.
   */
  public String getLibelle() {
    return getBean().getLibelle();
  }
  /**
   * @return Returns the idMarqueVehicule.
   */
  public String getIdMarqueVehicule() {
    return getBean().getIdMarqueVehicule();
  }
  /**
   * @param libelle libelle.
   */
  public void setLibelle(String libelle) {
    getBean().setLibelle(libelle);
  }
  /**
   * @return Returns the actif.
   */
  public boolean isActif() {
    return getBean().getActif();
  }
  /**
   * @param actif actif.
   */
  public void setActif(boolean actif) {
    getBean().setActif(actif);
  }

  /**
   * Saving requires authorization; there are no processors or extra checks before persisting.
   */
  public void save() throws DataAccessException, UnauthorizedOperationException {
    checkSaveAuthorization();
    getBeanAccessor().save(getBean());
  }
}
