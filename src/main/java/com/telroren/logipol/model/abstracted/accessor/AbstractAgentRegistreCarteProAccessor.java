/*
 * Abstract base that maps registre carte pro beans to AgentRegistreCartePro business objects. An
 * inherited OID-keyed cache lets one bean identity map to one shared object. Reads check the
 * consultation role from AgentRegistreCarteProRoles before touching data. They then obtain a bean
 * accessor from the context's factory and wrap each bean via createAgentRegistreCartePro. That
 * method is the only place here that creates and caches these objects.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.AgentRegistreCartePro;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.AgentRegistreCarteProRoles;
import com.telroren.logipol.model.bean.IAgentRegistreCarteProBean;
import com.telroren.logipol.model.bean.accessor.IAgentRegistreCarteProBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAgentRegistreCarteProAccessor extends AbstractAccessor {

  public AbstractAgentRegistreCarteProAccessor(IContext context) {
    super(context);
  }

  protected IAgentRegistreCarteProBeanAccessor getBeanAccessor() throws DataAccessException {
    // The cast assumes the context maps IBeanAccessorFactory.class to a factory instance; any
    // other value fails with ClassCastException here.
    return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAgentRegistreCarteProBeanAccessor();
  }

  protected AgentRegistreCartePro createAgentRegistreCartePro(IAgentRegistreCarteProBean iBean) throws DataAccessException {
    // Null in, null out: this lets get(OID) return null when the bean accessor finds nothing for
    // that OID.
    if (iBean == null)
      return null;
    AgentRegistreCartePro newAgentRegistreCartePro = (AgentRegistreCartePro) getFromCache(iBean.getOID());
    if (newAgentRegistreCartePro == null) {
      newAgentRegistreCartePro = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createAgentRegistreCartePro();
      newAgentRegistreCartePro.setAgentRegistreCarteProBean(iBean);
      // Cached under the bean's own OID, so a later get(OID) with an equal OID can be served
      // without calling the bean accessor.
      putInCache(iBean.getOID(), newAgentRegistreCartePro);
    }
    return newAgentRegistreCartePro;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(AgentRegistreCarteProRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    // Capacity equals the input size: three beans give an ArrayList of capacity three with no
    // regrowth. Order is kept, and a null element becomes a null entry. This method does no
    // authorization check itself. A null list throws NullPointerException at size().
    List newList = new ArrayList(list.size());
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      IAgentRegistreCarteProBean agentRegistreCarteProBean = (IAgentRegistreCarteProBean) iterator.next();
      newList.add(this.createAgentRegistreCartePro(agentRegistreCarteProBean));
    }
    return newList;
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Authorization comes before any bean access, so a caller without the consultation role gets
    // UnauthorizedOperationException and no bean accessor is ever requested.
    this.checkConsultationAuthorization();
    List beans = getBeanAccessor().get();
    List newList = new ArrayList(beans.size());
    for (Iterator iterator = beans.iterator(); iterator.hasNext(); ) {
      IAgentRegistreCarteProBean agentRegistreCarteProBean = (IAgentRegistreCarteProBean) iterator.next();
      newList.add(this.createAgentRegistreCartePro(agentRegistreCarteProBean));
    }
    return newList;
  }

  public boolean isCacheSupported() {
    return true;
  }

  public AgentRegistreCartePro get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    AgentRegistreCartePro agentRegistreCartePro = (AgentRegistreCartePro) this.getFromCache(oid);
    if (agentRegistreCartePro == null) {
      agentRegistreCartePro = this.createAgentRegistreCartePro(this.getBeanAccessor().get(oid));
    }
    return agentRegistreCartePro;
  }

}
