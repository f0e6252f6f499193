/*
 * Maps TypeHeuresSupplementaires beans to TypeHeuresSupplementaires business objects for callers
 * holding the matching consultation role. Beans are read through an accessor that the context's
 * factory creates anew on each request. createTypeHeuresSupplementaires does all conversion: it
 * first looks in the inherited cache under the bean's OID, and on a miss builds an object through
 * the context's BusinessObjectManager, attaches the bean and caches it. The list read, the single
 * read and getBeanListAsBusinessList all convert through it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeHeuresSupplementaires;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeHeuresSupplementairesRoles;
import com.telroren.logipol.model.bean.ITypeHeuresSupplementairesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeHeuresSupplementairesBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTypeHeuresSupplementairesAccessor extends AbstractAccessor {

	public AbstractTypeHeuresSupplementairesAccessor(IContext pContext) {
		super(pContext);
	}

	protected ITypeHeuresSupplementairesBeanAccessor getBeanAccessor() throws DataAccessException {
		// No accessor is held between calls; the context's IBeanAccessorFactory is asked for a new
		// one every time.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createTypeHeuresSupplementairesBeanAccessor();
	}

	protected TypeHeuresSupplementaires createTypeHeuresSupplementaires(ITypeHeuresSupplementairesBean pTypeHeuresSupplementairesBean) throws DataAccessException {
		// Returning null for a null bean keeps list conversion and single lookups free of null
		// checks of their own.
		if (pTypeHeuresSupplementairesBean == null) return null;
		
		TypeHeuresSupplementaires outOutput = (TypeHeuresSupplementaires) getFromCache(pTypeHeuresSupplementairesBean.getOID());
		// On a hit the cached object is returned without the incoming bean being set on it.
		if (outOutput != null) return outOutput;
		
		outOutput = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createTypeHeuresSupplementaires();
		// The bean is set before the object is put in the cache, so the cache holds no object
		// without its bean.
		outOutput.setTypeHeuresSupplementairesBean(pTypeHeuresSupplementairesBean);
		putInCache(pTypeHeuresSupplementairesBean.getOID(), outOutput);
		return outOutput;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeHeuresSupplementairesRoles.CONSULTATION);
	}
	
	protected List getBeanListAsBusinessList(List pBeanList) throws DataAccessException {
		// Preallocated to the input size. Beans [x, y] give [result for x, result for y], and an
		// empty input gives an empty list.
		List outTypeHeuresSupplementairesList = new ArrayList(pBeanList.size());
		Iterator beanIt = pBeanList.iterator();
		while(beanIt.hasNext()) {
			ITypeHeuresSupplementairesBean tmpBean = (ITypeHeuresSupplementairesBean) beanIt.next();
			outTypeHeuresSupplementairesList.add(createTypeHeuresSupplementaires(tmpBean));
		}
		return outTypeHeuresSupplementairesList;
	}
		
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Placed first so a caller lacking the role is refused before any bean is read.
		checkConsultationAuthorization();
		ITypeHeuresSupplementairesBeanAccessor beanAccessor = getBeanAccessor();
		List beanList = beanAccessor.get();
		// Results keep the accessor's order, one per bean, with null for any null bean.
		List outList = new ArrayList(beanList.size());
		Iterator it = beanList.iterator();
		while(it.hasNext()){
			ITypeHeuresSupplementairesBean bean = (ITypeHeuresSupplementairesBean) it.next();
			outList.add(createTypeHeuresSupplementaires(bean));
		}
		return outList;
	}
	
	/**
	 * Always true here; the class does not change it at runtime.
	 */
	public boolean isCacheSupported() {
		return true;
	}
	
	public TypeHeuresSupplementaires get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// Only a cache miss reaches the bean accessor. If the accessor returns null for this OID,
		// the method returns null.
		TypeHeuresSupplementaires outTypeHeuresSupplementaires = (TypeHeuresSupplementaires) getFromCache(pOID);
		if (outTypeHeuresSupplementaires == null) {
			ITypeHeuresSupplementairesBeanAccessor beanAccessor = getBeanAccessor();
			outTypeHeuresSupplementaires = createTypeHeuresSupplementaires(beanAccessor.get(pOID));
		} 
		return outTypeHeuresSupplementaires;
	}
		
}
