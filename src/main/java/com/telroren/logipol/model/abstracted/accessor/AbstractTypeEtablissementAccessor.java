/*
 * Exposes TypeEtablissement business objects to callers who hold the consultation role. Beans come
 * from a per-call bean accessor supplied by the context's factory. createTypeEtablissement maps
 * each bean to a business object, reusing whatever the inherited cache holds for the bean's OID
 * and otherwise creating one through the context's BusinessObjectManager. The list and
 * single-object reads share that mapping, so both consult the same cache.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeEtablissementRoles;
import com.telroren.logipol.model.bean.ITypeEtablissementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeEtablissementBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTypeEtablissementAccessor extends AbstractAccessor {

	public AbstractTypeEtablissementAccessor(IContext pContext) {
		super(pContext);
	}

	protected ITypeEtablissementBeanAccessor getBeanAccessor() throws DataAccessException {
		// Nothing is cached here: each call asks the context's IBeanAccessorFactory for a fresh
		// accessor.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createTypeEtablissementBeanAccessor();
	}

	protected TypeEtablissement createTypeEtablissement(ITypeEtablissementBean pTypeEtablissementBean) throws DataAccessException {
		if (pTypeEtablissementBean == null) return null;
		
		// The lookup uses the bean's OID, so a hit returns the existing object and leaves the
		// passed bean unattached to it.
		TypeEtablissement outOutput = (TypeEtablissement) getFromCache(pTypeEtablissementBean.getOID());
		if (outOutput != null) return outOutput;
		
		// Creation goes through the context's BusinessObjectManager instead of a constructor, and
		// the object is cached only after its bean is set.
		outOutput = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createTypeEtablissement();
		outOutput.setTypeEtablissementBean(pTypeEtablissementBean);
		putInCache(pTypeEtablissementBean.getOID(), outOutput);
		return outOutput;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeEtablissementRoles.CONSULTATION);
	}
	
	protected List getBeanListAsBusinessList(List pBeanList) throws DataAccessException {
		// Sized to the input. A bean list of two yields two results in the same order, including
		// null for any null bean.
		List outTypeEtablissementList = new ArrayList(pBeanList.size());
		Iterator beanIt = pBeanList.iterator();
		while(beanIt.hasNext()) {
			ITypeEtablissementBean tmpBean = (ITypeEtablissementBean) beanIt.next();
			outTypeEtablissementList.add(createTypeEtablissement(tmpBean));
		}
		return outTypeEtablissementList;
	}
		
	public List get() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		ITypeEtablissementBeanAccessor beanAccessor = getBeanAccessor();
		List beanList = beanAccessor.get();
		List outList = new ArrayList(beanList.size());
		Iterator it = beanList.iterator();
		while(it.hasNext()){
			ITypeEtablissementBean bean = (ITypeEtablissementBean) it.next();
			outList.add(createTypeEtablissement(bean));
		}
		return outList;
	}
	
	/**
	 * Returns true unconditionally. The method is not final, so a subclass can override it.
	 */
	public boolean isCacheSupported() {
		return true;
	}
	
	public TypeEtablissement get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// Authorization has already passed at this point, so even a cached object is returned only
		// to a permitted caller.
		TypeEtablissement outTypeEtablissement = (TypeEtablissement) getFromCache(pOID);
		if (outTypeEtablissement == null) {
			ITypeEtablissementBeanAccessor beanAccessor = getBeanAccessor();
			outTypeEtablissement = createTypeEtablissement(beanAccessor.get(pOID));
		} 
		return outTypeEtablissement;
	}
		
}
