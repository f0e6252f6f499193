/*
 * Abstract base that exposes daily-service agent records as AgentServiceJournalier objects built
 * from IAgentServiceJournalierBean data. Each read runs in order: consultation role check, cache
 * lookup or bean fetch through a bean accessor from the context, then wrapping by
 * createAgentServiceJournalier. That method attaches the bean and stores the result in the
 * inherited cache under the bean's OID. Subclasses inherit get() for all records and get(OID) for
 * one, plus the protected helpers for turning other bean lists into business lists.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.AgentServiceJournalier;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.AgentServiceJournalierRoles;
import com.telroren.logipol.model.bean.IAgentServiceJournalierBean;
import com.telroren.logipol.model.bean.accessor.IAgentServiceJournalierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAgentServiceJournalierAccessor extends AbstractAccessor {

  public AbstractAgentServiceJournalierAccessor(IContext context) {
    super(context);
  }

  protected IAgentServiceJournalierBeanAccessor getBeanAccessor() throws DataAccessException {
    // A bean accessor is requested from the context's factory on every call rather than held, so
    // no accessor state carries over between reads.
    return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAgentServiceJournalierBeanAccessor();
  }

  protected AgentServiceJournalier createAgentServiceJournalier(IAgentServiceJournalierBean iBean) throws DataAccessException {
    if (iBean == null)
      return null;
    // A cache hit by OID returns the existing object unchanged; its bean is not replaced by the
    // one just passed in.
    AgentServiceJournalier newAgentServiceJournalier = (AgentServiceJournalier) getFromCache(iBean.getOID());
    if (newAgentServiceJournalier == null) {
      // Only on a cache miss is a new object requested from the BusinessObjectManager found in the
      // context.
      newAgentServiceJournalier = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createAgentServiceJournalier();
      newAgentServiceJournalier.setAgentServiceJournalierBean(iBean);
      putInCache(iBean.getOID(), newAgentServiceJournalier);
    }
    return newAgentServiceJournalier;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(AgentServiceJournalierRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    List newList = new ArrayList(list.size());
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      IAgentServiceJournalierBean agentServiceJournalierBean = (IAgentServiceJournalierBean) iterator.next();
      newList.add(this.createAgentServiceJournalier(agentServiceJournalierBean));
    }
    return newList;
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    this.checkConsultationAuthorization();
    // Every bean returned by the bean accessor is wrapped, one result entry per bean, in the same
    // order.
    List beans = getBeanAccessor().get();
    List newList = new ArrayList(beans.size());
    for (Iterator iterator = beans.iterator(); iterator.hasNext(); ) {
      IAgentServiceJournalierBean agentServiceJournalierBean = (IAgentServiceJournalierBean) iterator.next();
      newList.add(this.createAgentServiceJournalier(agentServiceJournalierBean));
    }
    return newList;
  }

  public boolean isCacheSupported() {
    // Fixed to true for this accessor type; being public and non-final, a subclass can override
    // it.
    return true;
  }

  public AgentServiceJournalier get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // The cache is checked before the bean accessor, so a hit skips data access entirely. On a
    // miss the fetched bean goes through createAgentServiceJournalier, which caches it. A null
    // bean gives null back to the caller.
    AgentServiceJournalier agentServiceJournalier = (AgentServiceJournalier) this.getFromCache(oid);
    if (agentServiceJournalier == null) {
      agentServiceJournalier = this.createAgentServiceJournalier(this.getBeanAccessor().get(oid));
    }
    return agentServiceJournalier;
  }

}
