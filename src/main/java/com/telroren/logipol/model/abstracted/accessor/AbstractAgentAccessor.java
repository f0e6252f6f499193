/*
 * Abstract base that turns agent beans read through an agent bean accessor into Agent business
 * objects. It reuses instances from the inherited cache, keyed by each bean's OID. Both public get
 * methods first check the agent consultation role, then fetch beans and pass each one through
 * createAgent. createAgent returns the cached Agent or builds a new one from the context's
 * BusinessObjectManager and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.AgentRoles;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAgentAccessor extends AbstractAccessor {

  public AbstractAgentAccessor(IContext context) {
    super(context);
  }

  protected IAgentBeanAccessor getBeanAccessor() throws DataAccessException {
    // The factory is looked up in the context on every call and no accessor is kept in a field, so
    // each read uses whatever IBeanAccessorFactory the context holds at that moment.
    return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAgentBeanAccessor();
  }

  protected Agent createAgent(IAgentBean iBean) throws DataAccessException {
    // A null bean yields null rather than an exception, so callers passing a possibly missing bean
    // must handle a null Agent.
    if (iBean == null)
      return null;
    // The cache is keyed by the bean's OID, so a second bean with an OID already seen returns the
    // existing Agent instead of a fresh one.
    Agent newAgent = (Agent) getFromCache(iBean.getOID());
    if (newAgent == null) {
      newAgent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createAgent();
      // The bean is attached before the object is cached, so a later cache hit never returns an
      // Agent that lacks its bean.
      newAgent.setAgentBean(iBean);
      putInCache(iBean.getOID(), newAgent);
    }
    return newAgent;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(AgentRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    List newList = new ArrayList(list.size());
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      IAgentBean agentBean = (IAgentBean) iterator.next();
      newList.add(this.createAgent(agentBean));
    }
    return newList;
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    this.checkConsultationAuthorization();
    List beans = getBeanAccessor().get();
    List newList = new ArrayList(beans.size());
    for (Iterator iterator = beans.iterator(); iterator.hasNext(); ) {
      IAgentBean agentBean = (IAgentBean) iterator.next();
      newList.add(this.createAgent(agentBean));
    }
    return newList;
  }

  public boolean isCacheSupported() {
    return true;
  }

  public Agent get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    Agent agent = (Agent) this.getFromCache(oid);
    if (agent == null) {
      agent = this.createAgent(this.getBeanAccessor().get(oid));
    }
    return agent;
  }

}
