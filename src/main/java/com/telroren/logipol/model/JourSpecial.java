/*
 * Wraps a special day record whose abbreviation, reference date and label are read from and
 * written to the underlying bean without any checks. save and delete both call
 * checkSaveAuthorization first, so a single permission governs writing and removal. Each then
 * hands the bean to the bean accessor, and neither runs the save or delete processors.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractJourSpecial;

import java.util.Date;

public class JourSpecial extends AbstractJourSpecial {
  /**
   * Instatie une nouvelle classe JourSpecial.
   */
  protected JourSpecial(IContext context) {
    super(context);
  }

  /**
   * Nothing needs setting up after construction, because the bean holds all the state.
   */
  protected void initObject() {
  }
  /**
   * @return Returns the abreviation.
   */
  public String getAbreviation() {
    return getBean().getAbreviation();
  }
  /**
   * @return Returns the jourDeReference.
   */
  public Date getJourDeReference() {
    return getBean().getJourDeReference();
  }
  /**
   * @return Returns the libelle.
   */
  public String getLibelle() {
    return getBean().getLibelle();
  }
  /**
   * @param abreviation abreviation.
   */
  public void setAbreviation(String abreviation) {
    getBean().setAbreviation(abreviation);
  }
  /**
   * @param jourDeReference jourDeReference.
   */
  public void setJourDeReference(Date jourDeReference) {
    getBean().setJourDeReference(jourDeReference);
  }
  /**
   * @param libelle libelle.
   */
  public void setLibelle(String libelle) {
    getBean().setLibelle(libelle);
  }

  public void save() throws UnauthorizedOperationException, DataAccessException {
    checkSaveAuthorization();
    this.getBeanAccessor().save(getBean());
  }

  public void delete() throws UnauthorizedOperationException, DataAccessException {
    checkSaveAuthorization();
    this.getBeanAccessor().delete(getBean());
  }
}
