/*
 * Supplies TypeEtatArme business objects built from beans. Every public read first checks the
 * TypeEtatArme consultation role. The bean accessor comes from the context's factory on each call.
 * createTypeEtatArme does the conversion: it reuses a cached object found under the bean's OID,
 * and otherwise obtains one from the context's BusinessObjectManager, attaches the bean and caches
 * it under that OID.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeEtatArme;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeEtatArmeRoles;
import com.telroren.logipol.model.bean.ITypeEtatArmeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeEtatArmeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTypeEtatArmeAccessor extends AbstractAccessor {

	public AbstractTypeEtatArmeAccessor(IContext pContext) {
		super(pContext);
	}

	protected ITypeEtatArmeBeanAccessor getBeanAccessor() throws DataAccessException {
		// Each call asks the context's factory for a new accessor, so subclasses get no shared
		// accessor instance.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createTypeEtatArmeBeanAccessor();
	}

	protected TypeEtatArme createTypeEtatArme(ITypeEtatArmeBean pTypeEtatArmeBean) throws DataAccessException {
		// A null bean ends the method before getOID is called on it.
		if (pTypeEtatArmeBean == null) return null;
		
		TypeEtatArme outOutput = (TypeEtatArme) getFromCache(pTypeEtatArmeBean.getOID());
		// A cache hit is returned as is; the bean passed in is not attached to it.
		if (outOutput != null) return outOutput;
		
		outOutput = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createTypeEtatArme();
		outOutput.setTypeEtatArmeBean(pTypeEtatArmeBean);
		// The key is the bean's OID, the same one used for the lookup above.
		putInCache(pTypeEtatArmeBean.getOID(), outOutput);
		return outOutput;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeEtatArmeRoles.CONSULTATION);
	}
	
	protected List getBeanListAsBusinessList(List pBeanList) throws DataAccessException {
		// Maps in input order with one result per bean, so an empty list maps to an empty list and
		// a null bean maps to a null entry.
		List outTypeEtatArmeList = new ArrayList(pBeanList.size());
		Iterator beanIt = pBeanList.iterator();
		while(beanIt.hasNext()) {
			ITypeEtatArmeBean tmpBean = (ITypeEtatArmeBean) beanIt.next();
			outTypeEtatArmeList.add(createTypeEtatArme(tmpBean));
		}
		return outTypeEtatArmeList;
	}
		
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The role check comes first, so no data is read for a caller without the consultation
		// role.
		checkConsultationAuthorization();
		ITypeEtatArmeBeanAccessor beanAccessor = getBeanAccessor();
		List beanList = beanAccessor.get();
		List outList = new ArrayList(beanList.size());
		Iterator it = beanList.iterator();
		while(it.hasNext()){
			ITypeEtatArmeBean bean = (ITypeEtatArmeBean) it.next();
			outList.add(createTypeEtatArme(bean));
		}
		return outList;
	}
	
	public boolean isCacheSupported() {
		return true;
	}
	
	public TypeEtatArme get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		TypeEtatArme outTypeEtatArme = (TypeEtatArme) getFromCache(pOID);
		if (outTypeEtatArme == null) {
			ITypeEtatArmeBeanAccessor beanAccessor = getBeanAccessor();
			// Reached only on a cache miss. A null bean from the accessor passes through
			// createTypeEtatArme as null.
			outTypeEtatArme = createTypeEtatArme(beanAccessor.get(pOID));
		} 
		return outTypeEtatArme;
	}
		
}
