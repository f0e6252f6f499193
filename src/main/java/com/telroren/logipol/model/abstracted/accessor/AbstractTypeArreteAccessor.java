/*
 * Builds TypeArrete business objects from beans read through a bean accessor, after checking the
 * consultation role. Both get methods check that role first, then obtain a bean accessor from the
 * context's IBeanAccessorFactory and pass the beans through createTypeArrete. createTypeArrete and
 * get(OID) share the inherited cache keyed by OID. The context's BusinessObjectManager builds an
 * object only when the cache lookup returns null, and the new object is then cached under its
 * bean's OID.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeArrete;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeArreteRoles;
import com.telroren.logipol.model.bean.ITypeArreteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeArreteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  Accessor class for business object 'TypeArrete'
 */
public abstract class AbstractTypeArreteAccessor extends AbstractAccessor {

	/**
	 * Construction de l'accesseur
	 * 
	 */
	public AbstractTypeArreteAccessor(IContext context) {
		super(context);
	}


	/**
	 * Accès à l'accesseur sur bean
	 */
	protected ITypeArreteBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
			// A bean accessor is requested from the factory on every call, and none is kept in a
			// field.
			return factory.createTypeArreteBeanAccessor();
	}

	/*
	 * Création des objets métiers à partir des beans
	 */
	protected TypeArrete createTypeArrete(ITypeArreteBean bean) throws DataAccessException {


		// A null bean yields null, so list conversions keep a null entry in its place and get(OID)
		// returns null when the bean accessor returns null.
		if (bean == null) {
			return null;
		}

		TypeArrete object = (TypeArrete) getFromCache(bean.getOID());

		// On a cache hit the bean passed in is not attached, and the cached object keeps the bean
		// it was built with.
		if (object == null) {
			BusinessObjectManager manager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			object = manager.createTypeArrete();

			object.setTypeArreteBean(bean);

			putInCache(bean.getOID(), object);
		}
		return object;
	}

	/**
	 *  Vérification de l'autorisation de consultation
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeArreteRoles.CONSULTATION);
	}



/**
 * Conversion d'une liste de bean en liste d'objets métier
 */
	protected java.util.List getBeanListAsBusinessList(java.util.List beanList) throws DataAccessException {
		// beanList must not be null, since size() is read first, and no role check is made here.
		// The result keeps the input order and length, for example beans [b1, null, b2] give
		// [object for b1, null, object for b2].
		java.util.List businessList = new java.util.ArrayList(beanList.size());
		java.util.Iterator it = beanList.iterator();

		while(it.hasNext()) {
			ITypeArreteBean bean = (ITypeArreteBean) it.next();
			TypeArrete business = createTypeArrete(bean);
			businessList.add(business);
		}
		return businessList;
	}

	public List get()     throws DataAccessException, UnauthorizedOperationException {
			// The role is checked before any bean accessor is created, so a caller lacking the
			// role causes no data access.
			checkConsultationAuthorization();
			ITypeArreteBeanAccessor beanAccessor = getBeanAccessor();

			List beanList = beanAccessor.get();

			List businessList = new ArrayList(beanList.size());
			Iterator it = beanList.iterator();

			while(it.hasNext()) {
				ITypeArreteBean bean = (ITypeArreteBean) it.next();
				TypeArrete businessObject = createTypeArrete(bean);
				businessList.add(businessObject);
		}

		return businessList;

	}
	

	public boolean isCacheSupported() {
		return true;
	}


	public TypeArrete get(OID oid)     throws DataAccessException, UnauthorizedOperationException {
			checkConsultationAuthorization();

			// On a cache hit this returns without creating a bean accessor, and only a miss reads
			// and wraps the bean.
			TypeArrete object = (TypeArrete) getFromCache(oid);
			if (object == null) {
				ITypeArreteBean bean = getBeanAccessor().get(oid);
				object = createTypeArrete(bean);
			}
			return object;

	}


}
