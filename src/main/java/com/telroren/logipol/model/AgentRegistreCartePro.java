/*
 * Professional card register entry for an agent, backed by a bean with card number, delivery, loss
 * or theft and return dates, and a copy of the holder's identity. setAgent copies the agent's id,
 * matricule and names into the bean, so later changes to the agent are not reflected until it is
 * called again. isValid compares the delivery date with a cutoff ten years before the moment
 * initObject ran. save checks authorization, runs processors, logs any WrappedException, and
 * writes the bean only when it is modified.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractAgentRegistreCartePro;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

/**
  * Rapresente el registre de la carte professionnel
  */
public class AgentRegistreCartePro extends AbstractAgentRegistreCartePro {

  /**
   * Cutoff for isValid, fixed when initObject runs rather than at each check.
   */
  private Date dateLimite;

  protected AgentRegistreCartePro(IContext context) {
    super(context);
  }

  /**
   * Example: if initObject runs on 15 March 2024, dateLimite becomes 15 March 2014 at the same
   * time of day.
   */
  protected void initObject() {
    // 10 ans
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.YEAR, -10);
    dateLimite = calendar.getTime();
  }

  public boolean isValid() {
    // True only when the card was delivered strictly after the cutoff; a card issued exactly at
    // dateLimite is not valid.
    return getDateDelivrance().after(dateLimite);
  }

  // Creation des proprietes

  public String getNumeroCarte() {
    return getBean().getNumeroCarte();
  }

  public Date getDateDelivrance() {
    return getBean().getDateDelivrance();
  }

  public Date getDatePerteVol() {
    return getBean().getDatePerteVol();
  }

  public Date getDateRestitution() {
    return getBean().getDateRestitution();
  }

  public String getMatricule() {
    return getBean().getMatricule();
  }

  public String getNomTitulaire() {
    return getBean().getNomTitulaire();
  }

  public String getPrenomTitulaire() {
    return getBean().getPrenomTitulaire();
  }

  public void setDateDelivrance(Date dateDelivrance) {
    getBean().setDateDelivrance(dateDelivrance);
  }

  public void setDatePerteVol(Date datePerteVol) {
    getBean().setDatePerteVol(datePerteVol);
  }

  public void setDateRestitution(Date dateRestitution) {
    getBean().setDateRestitution(dateRestitution);
  }

  public void setNumeroCarte(String numeroCarte) {
    getBean().setNumeroCarte(numeroCarte);
  }

  public void save() throws DataAccessException, AgentInvalidStateException, UnauthorizedOperationException {
    checkSaveAuthorization();
    try {
      saveProcess();
    } catch (WrappedException e) {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
    }
    if (getBean().isModified()) {
      getBeanAccessor().save(getBean());
    }
  }

  public void setAgent(Agent agent) {
    // The agent's OID must be an AgentOID. Name, first name and matricule are copied as they stand
    // at this call.
    AgentOID agentOID = (AgentOID) agent.getOID();
    getBean().setIdAgent(agentOID.getIdAgent());
    getBean().setMatricule(agent.getMatricule());
    getBean().setPrenomTitulaire(agent.getPrenom());
    getBean().setNomTitulaire(agent.getNom());
  }
}
