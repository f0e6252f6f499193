package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractJournal;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * Journal des activités du logiciel.
 */
public class Journal extends AbstractJournal {

  /**
   * Champ 'm_agent'.
   */
  private Agent m_agent;

  /**
   * Instancie un nouveau Journal.
   */
  protected Journal(IContext context) {
    super(context);
  }

  /**
   * @return Returns the code.
   */
  public long getCode() {
    return getBean().getCode();
  }

  /**
   * @return Returns the commentaire.
   */
  public String getCommentaire() {
    return getBean().getCommentaire();
  }

  /**
   * @return Returns the dateSaisie.
   */
  public Date getDateSaisie() {
    return getBean().getDateSaisie();
  }

  /**
   * @return Returns the agent.
   */
  public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
    // Loaded lazily on first access and cached; later changes to the bean's idAgent are not
    // reflected until setAgent is called.
    if (m_agent == null) {
      AgentOID oid = new AgentOID();
      oid.setIdAgent(getBean().getIdAgent());
      m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
    }
    return m_agent;
  }

  /**
   * @return Returns the severite.
   */
  public long getSeverite() {
    return getBean().getSeverite();
  }

  /**
   * @return Returns the source.
   */
  public String getSource() {
    return getBean().getSource();
  }

  /**
   * @param code code.
   */
  public void setCode(long code) {
    getBean().setCode(code);
  }

  /**
   * @param commentaire commentaire.
   */
  public void setCommentaire(String commentaire) {
    getBean().setCommentaire(commentaire);
  }

  /**
   * @param dateSaisie dateSaisie.
   */
  public void setDateSaisie(Date dateSaisie) {
    // The date is cloned so later changes to the caller's Date do not alter the stored value; a
    // null argument throws here.
    getBean().setDateSaisie((Date) dateSaisie.clone());
  }

  /**
   * @param agent agent.
   */
  public void setAgent(Agent agent) {
    this.m_agent = agent;
    // setAgent requires a non-null agent whose OID is an AgentOID; the cached agent and the bean
    // id are kept in step.
    AgentOID oid = (AgentOID) this.m_agent.getOID();
    getBean().setIdAgent(oid.getIdAgent());
  }

  /**
   * @param severite severite.
   */
  public void setSeverite(long severite) {
    getBean().setSeverite(severite);
  }

  /**
   * @param source source.
   */
  public void setSource(String source) {
    getBean().setSource(source);
  }

  /**
   * Processor failures are logged and swallowed, so the bean is still persisted even if
   * saveProcess throws a WrappedException.
   */
  public void save() throws DataAccessException {
    try {
      saveProcess();
    } catch (WrappedException e) {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
    }
    getBeanAccessor().save(getBean());
  }
}
