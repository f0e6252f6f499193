/*
 * Extends the DocumentsAgents accessor with a lookup of the documents attached to one agent.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentsAgentsAccessor;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.List;

/**
 * Accessor permettant de créer des objets de type DocumentsAgents . <br />
 * 
 */
public class DocumentsAgentsAccessor extends AbstractDocumentsAgentsAccessor {

  public DocumentsAgentsAccessor(IContext context) {
    super(context);
  }

  /**
   * Consultation rights are checked before the agent OID reaches the bean accessor. The returned
   * beans are converted to business objects.
   */
  public List getByAgent(AgentOID oid) throws UnauthorizedOperationException, DataAccessException {
    checkConsultationAuthorization();

    return getBeanListAsBusinessList(getBeanAccessor().getByAgent(oid));
  }

}
