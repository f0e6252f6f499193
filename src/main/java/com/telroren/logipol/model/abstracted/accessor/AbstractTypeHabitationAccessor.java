/*
 * Reads TypeHabitation beans through a bean accessor taken from the context and hands back
 * TypeHabitation business objects. All public reads require the TypeHabitation consultation role.
 * createTypeHabitation is the sole conversion point. It checks the inherited cache by the bean's
 * OID, and only on a miss creates an object through the context's BusinessObjectManager, attaches
 * the bean and stores the object under that OID.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeHabitationRoles;
import com.telroren.logipol.model.bean.ITypeHabitationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeHabitationBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTypeHabitationAccessor extends AbstractAccessor {

	public AbstractTypeHabitationAccessor(IContext pContext) {
		super(pContext);
	}

	protected ITypeHabitationBeanAccessor getBeanAccessor() throws DataAccessException {
		// A fresh bean accessor is created on each call from the factory registered in the
		// context.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createTypeHabitationBeanAccessor();
	}

	protected TypeHabitation createTypeHabitation(ITypeHabitationBean pTypeHabitationBean) throws DataAccessException {
		// Null maps to null, which lets callers pass a possibly absent bean straight from the
		// accessor.
		if (pTypeHabitationBean == null) return null;
		
		TypeHabitation outOutput = (TypeHabitation) getFromCache(pTypeHabitationBean.getOID());
		// Reusing the cached object means the bean given here is dropped whenever that OID is
		// already cached.
		if (outOutput != null) return outOutput;
		
		outOutput = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createTypeHabitation();
		outOutput.setTypeHabitationBean(pTypeHabitationBean);
		// The object is stored under the bean's OID after its bean is set, so it is never cached
		// empty.
		putInCache(pTypeHabitationBean.getOID(), outOutput);
		return outOutput;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeHabitationRoles.CONSULTATION);
	}
	
	protected List getBeanListAsBusinessList(List pBeanList) throws DataAccessException {
		// One entry per bean in input order; a null bean gives a null entry, and zero beans give
		// an empty list.
		List outTypeHabitationList = new ArrayList(pBeanList.size());
		Iterator beanIt = pBeanList.iterator();
		while(beanIt.hasNext()) {
			ITypeHabitationBean tmpBean = (ITypeHabitationBean) beanIt.next();
			outTypeHabitationList.add(createTypeHabitation(tmpBean));
		}
		return outTypeHabitationList;
	}
		
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Runs before the accessor is obtained, so an unauthorized call fails without touching
		// data.
		checkConsultationAuthorization();
		ITypeHabitationBeanAccessor beanAccessor = getBeanAccessor();
		List beanList = beanAccessor.get();
		List outList = new ArrayList(beanList.size());
		Iterator it = beanList.iterator();
		while(it.hasNext()){
			ITypeHabitationBean bean = (ITypeHabitationBean) it.next();
			outList.add(createTypeHabitation(bean));
		}
		return outList;
	}
	
	public boolean isCacheSupported() {
		return true;
	}
	
	public TypeHabitation get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// The cache is tried first, and the data source is read only on a miss. A null bean from
		// it makes the result null.
		TypeHabitation outTypeHabitation = (TypeHabitation) getFromCache(pOID);
		if (outTypeHabitation == null) {
			ITypeHabitationBeanAccessor beanAccessor = getBeanAccessor();
			outTypeHabitation = createTypeHabitation(beanAccessor.get(pOID));
		} 
		return outTypeHabitation;
	}
		
}
