package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeRestituantObjet;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TypeRestituantObjetRoles;
import com.telroren.logipol.model.bean.ITypeRestituantObjetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeRestituantObjetBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accessor de l'objet m?tier {@link TypeRestituantObjet}
 */
public abstract class AbstractTypeRestituantObjetAccessor extends AbstractAccessor {
	/**
	 * Constructeur
	 * @param context Le contexte d'ex?cution de l'accesseur
	 */
	public AbstractTypeRestituantObjetAccessor(IContext context) {
		super(context) ;
	}
	
	/**
	 * Permet de r?cup?rer l'accessor du bean associ?
	 * @return L'accessor du bean li? ? l'accesseur
	 * @throws DataAccessException En cas d'erreur
	 */
	protected ITypeRestituantObjetBeanAccessor getBeanAccessor() throws DataAccessException {
		// The factory is read from the context on every call instead of being kept in a field.
		IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class) ;
		return beanAccessorFactory.createTypeRestituantObjetBeanAccessor() ;
	}

	/**
	 * Permet de r?cup?rer l'objet m?tier associ? au bean
	 * @param bean Le bean dont la connaissance m?tier permet de cr?er l'objet m?tier
	 * @return L'instance de {@link TypeRestituantObjet} en m?moire param?tr? par le bean
	 * dans son ?tat courant. Retourne <code>null</code> si le param?tre bean vaut <code>null</code>
	 *  
	 * @throws DataAccessException En cas d'erreur
	 */
	protected TypeRestituantObjet createTypeRestituantObjet(ITypeRestituantObjetBean bean) throws DataAccessException {
		// A null bean gives null, so the list conversions below can hold null entries.
		if (bean == null) {
			return null ;
		}
		// Lookup is keyed by the bean's OID, so every bean with the same OID maps to one shared
		// instance. On a hit, the cached object is returned as is and the bean passed in is not
		// applied to it.
		TypeRestituantObjet typeRestituantObjet = (TypeRestituantObjet) getFromCache(bean.getOID()) ;
		if (typeRestituantObjet == null) {
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class) ;
			typeRestituantObjet = businessObjectManager.createTypeRestituantObjet() ;
			typeRestituantObjet.setTypeRestituantObjetBean(bean);
			// The object is cached only after its bean is set, so a cached TypeRestituantObjet
			// always carries a bean.
			putInCache(bean.getOID(), typeRestituantObjet) ;
		}
		return typeRestituantObjet ;
	}

	/**
	 * V?rifie que l'op?ration n'est pas interdite par les r?gles d'authentification
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TypeRestituantObjetRoles.CONSULTATION);
	}
	
	/**
	 * Appel?e par les classes d?riv?es pour transformer une liste de beans
	 * en liste d'objets m?tiers
	 * @param beans La liste des beans ? transformer
	 * @return La liste d'objets m?tiers issue de la transformation
	 * @throws DataAccessException En cas d'erreur
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		// Sized to the input, so the result has one entry per bean, in the same order.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			ITypeRestituantObjetBean typeRestituantObjetBean = (ITypeRestituantObjetBean) iterator.next();
			TypeRestituantObjet typeRestituantObjet = createTypeRestituantObjet(typeRestituantObjetBean) ;
			businessList.add(typeRestituantObjet) ;
		}
		return businessList ;
	}
	
	/** 
	 * Retourne la liste de tous les objets métier
	 * @throws DataAccessException En cas d'erreur
	 * @throws UnauthorizedOperationException En cas d'erreur
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked before any bean is loaded, so a refused caller triggers no data
		// access.
		checkConsultationAuthorization() ;
		ITypeRestituantObjetBeanAccessor beanAccessor = getBeanAccessor() ;
		List beans = beanAccessor.get() ;
		// This is the same conversion as getBeanListAsBusinessList. Order and size follow the bean
		// list, and beans that share an OID yield the same instance.
		List businessList = new ArrayList(beans.size()) ;
		for (Iterator iterator = beans.iterator();
			 iterator.hasNext();) {
			ITypeRestituantObjetBean typeRestituantObjetBean = (ITypeRestituantObjetBean) iterator.next();
			TypeRestituantObjet typeRestituantObjet = createTypeRestituantObjet(typeRestituantObjetBean) ;
			businessList.add(typeRestituantObjet) ;
		}
		return businessList ;
	}
	
	/** 
	 * @see com.telroren.logipol.model.accessor.AbstractAccessor#isCacheSupported()
	 */
	public boolean isCacheSupported() {
		// Declares that objects of this accessor may be kept in the cache by OID, which the
		// lookups above rely on.
		return true ;
	}
		
	/**
	 * Permet de r?cup?rer un objet m?tier depuis son OID
	 * @param oid L'OID de l'objet ? charger
	 * @return L'instance de {@link TypeRestituantObjet}  en m?moire
	 * correspondant ? l'OID
	 * @throws UnauthorizedOperationException En cas d'erreur
	 * @throws DataAccessException En cas d'erreur
	 */
	public TypeRestituantObjet get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization() ;
		// A cache hit skips the bean accessor entirely.
		TypeRestituantObjet typeRestituantObjet = (TypeRestituantObjet) getFromCache(oid) ;
		if (typeRestituantObjet == null) {
			ITypeRestituantObjetBeanAccessor typeRestituantObjetBeanAccessor = getBeanAccessor() ;
			ITypeRestituantObjetBean typeRestituantObjetBean = typeRestituantObjetBeanAccessor.get(oid) ;
			// If the bean accessor finds nothing for this OID, the null bean makes this method
			// return null.
			typeRestituantObjet = createTypeRestituantObjet(typeRestituantObjetBean) ;
		}
		return typeRestituantObjet ;
	}
}
