/*
 * Turns log calls into saved Journal records. contextualize must run first, since every log call
 * reads the BusinessObjectManager and the "currentAgent" entry from the stored context. Each call
 * fills a new Journal with the agent, the current date, the comment, the severity, the code and
 * the source, then saves it. A save failure surfaces as LoggerException.
 */
package com.telroren.logipol.core.util;

import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Journal;

import java.util.Date;

/**
 * Implémentation du Journal par défaut. Enregistre chaque entrée comme un
 * Journal associé à l'agent courant.
 * 
 */
public class DefaultJournalImpl implements ILogger, IContextualizable {
  private IContext m_context;

  public DefaultJournalImpl() {
  }

  public void contextualize(IContext context) throws ContextException {
    m_context = context;
  }

  public void log(String source, long code, String comment)
      throws LoggerException {
    // Entries logged without a level are recorded at ILogger.INFO.
    log(ILogger.INFO, source, code, comment);
  }

  public void log(ILevel severite, String source, long code, String comment)
      throws LoggerException {
    BusinessObjectManager bom =
      (BusinessObjectManager) m_context
        .get(BusinessObjectManager.class);

    Agent pAgent = (Agent) m_context.get("currentAgent");
    // A missing current agent stops the call before any Journal is created, so nothing is saved.
    if (pAgent == null) { throw new LoggerException(
      "Agent courant non défini"); }

    Journal jnl = bom.createJournal();
    jnl.setAgent(pAgent);
    jnl.setDateSaisie(new Date());
    jnl.setCommentaire(comment);
    jnl.setSeverite(severite.getSeverity());
    jnl.setCode(code);
    jnl.setSource(source);
    try {
      jnl.save();
    } catch (DataAccessException e) {
      e.printStackTrace();
      // Only the DataAccessException's message is carried over; the exception itself is not passed
      // on as the cause.
      throw new LoggerException(
        "Enregistrement du journal impossible : " + e.getMessage());
    }
  }
}
