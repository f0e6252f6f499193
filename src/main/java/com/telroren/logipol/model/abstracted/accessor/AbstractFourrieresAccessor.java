/*
 * Builds Fourrieres business objects from beans loaded through the context's IBeanAccessorFactory,
 * for callers holding the consultation role. get(OID) tries the cache first and loads a bean only
 * on a miss, while get() loads all beans. Both route each bean through createFourrieres.
 * createFourrieres reuses a cached object for the bean's OID, or creates one through
 * BusinessObjectManager, attaches the bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FourrieresRoles;
import com.telroren.logipol.model.bean.IFourrieresBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFourrieresBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFourrieresAccessor extends AbstractAccessor {


	public AbstractFourrieresAccessor(IContext xContext) {
		super(xContext);
	}

	protected IFourrieresBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory;

		beanAccessorFactory = (IBeanAccessorFactory) this.getContext().get(
				IBeanAccessorFactory.class);
		return beanAccessorFactory.createFourrieresBeanAccessor();
	}

	/**
	 * On a hit the stored object is returned and the bean argument is not attached to it.
	 */
	protected Fourrieres createFourrieres(IFourrieresBean xBean) throws DataAccessException {
		BusinessObjectManager businessObjectManager;
		Fourrieres xFourrieres = null;
		if (xBean == null) {
			return null;
		}
		xFourrieres = (Fourrieres) getFromCache(xBean.getOID());

		if (xFourrieres == null) {
			businessObjectManager = (BusinessObjectManager) this.getContext().get(BusinessObjectManager.class);
			xFourrieres = businessObjectManager.createFourrieres();
			xFourrieres.setFourrieresBean(xBean);
			putInCache(xBean.getOID(), xFourrieres);
		}
		return xFourrieres;
	}


	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		this.checkAuthorization(FourrieresRoles.CONSULTATION);
	}


	/**
	 * Converts in input order into a list presized to the input. Each element is cast to
	 * IFourrieresBean, so any other type throws ClassCastException.
	 */
	protected List getBeanListAsBusinessList(List xList)
			throws DataAccessException {
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IFourrieresBean xBean = (IFourrieresBean) it.next();
			xResult.add(this.createFourrieres(xBean));
		}

		return xResult;
	}


	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Refuses unauthorized callers before looking anything up, and returns null when the OID has
	 * no bean.
	 */
	public Fourrieres get(OID xOID) throws DataAccessException, UnauthorizedOperationException {

		Fourrieres xFourrieres;
		this.checkConsultationAuthorization();
		xFourrieres = (Fourrieres) this.getFromCache(xOID);
		if (xFourrieres == null)
			xFourrieres = this.createFourrieres(getBeanAccessor().get(xOID));

		return xFourrieres;
	}


	/**
	 * With two beans of the same OID, the result holds the same Fourrieres object twice, because
	 * the second conversion hits the cache.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		this.checkConsultationAuthorization();
		List xList = getBeanAccessor().get();
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IFourrieresBean xBean = (IFourrieresBean) it.next();
			xResult.add(this.createFourrieres(xBean));
		}

		return xResult;
	}


}
