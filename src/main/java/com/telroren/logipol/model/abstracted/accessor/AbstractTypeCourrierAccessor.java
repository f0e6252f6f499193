/*
 * Turns TypeCourrier beans, read through a bean accessor obtained from the context, into
 * TypeCourrier business objects once the caller passes a consultation-role check.
 * createTypeCourrier is where every bean becomes a business object. It looks in the inherited
 * cache by the bean's OID first, and builds and caches a new object only on a miss. Both get
 * methods and getBeanListAsBusinessList pass every bean through it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeCourrier;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeCourrierRoles;
import com.telroren.logipol.model.bean.ITypeCourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeCourrierBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTypeCourrierAccessor extends AbstractAccessor {

	public AbstractTypeCourrierAccessor(IContext pContext) {
		super(pContext);
	}

	/**
	 * A new bean accessor is requested from the context's IBeanAccessorFactory on every call, and
	 * none is kept in a field.
	 */
	protected ITypeCourrierBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createTypeCourrierBeanAccessor();
	}

	protected TypeCourrier createTypeCourrier(ITypeCourrierBean pTypeCourrierBean) throws DataAccessException {
		// Null input gives null, so a null bean in a list becomes a null entry rather than an
		// exception.
		if (pTypeCourrierBean == null) return null;
		
		TypeCourrier outOutput = (TypeCourrier) getFromCache(pTypeCourrierBean.getOID());
		if (outOutput != null) return outOutput;
		
		outOutput = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createTypeCourrier();
		// The bean is attached before the object is cached, so no object enters the cache without
		// its bean.
		outOutput.setTypeCourrierBean(pTypeCourrierBean);
		putInCache(pTypeCourrierBean.getOID(), outOutput);
		return outOutput;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeCourrierRoles.CONSULTATION);
	}
	
	protected List getBeanListAsBusinessList(List pBeanList) throws DataAccessException {
		// Order and size are kept: beans [a, null, b] give three entries with null in the middle,
		// and an empty list gives an empty list.
		List outTypeCourrierList = new ArrayList(pBeanList.size());
		Iterator beanIt = pBeanList.iterator();
		while(beanIt.hasNext()) {
			ITypeCourrierBean tmpBean = (ITypeCourrierBean) beanIt.next();
			outTypeCourrierList.add(createTypeCourrier(tmpBean));
		}
		return outTypeCourrierList;
	}
		
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The check runs before any data access, so a refused caller never reaches the bean
		// accessor.
		checkConsultationAuthorization();
		ITypeCourrierBeanAccessor beanAccessor = getBeanAccessor();
		List beanList = beanAccessor.get();
		List outList = new ArrayList(beanList.size());
		Iterator it = beanList.iterator();
		while(it.hasNext()){
			ITypeCourrierBean bean = (ITypeCourrierBean) it.next();
			outList.add(createTypeCourrier(bean));
		}
		return outList;
	}
	
	public boolean isCacheSupported() {
		return true;
	}
	
	public TypeCourrier get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// A cache hit skips the data source. On a miss, a null bean from the accessor yields null.
		TypeCourrier outTypeCourrier = (TypeCourrier) getFromCache(pOID);
		if (outTypeCourrier == null) {
			ITypeCourrierBeanAccessor beanAccessor = getBeanAccessor();
			outTypeCourrier = createTypeCourrier(beanAccessor.get(pOID));
		} 
		return outTypeCourrier;
	}
		
}
