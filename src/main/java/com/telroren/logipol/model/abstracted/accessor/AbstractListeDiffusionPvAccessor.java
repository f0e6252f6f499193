package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ListeDiffusionPv;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ListeDiffusionPvRoles;
import com.telroren.logipol.model.bean.IListeDiffusionPvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IListeDiffusionPvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Classe abstraite de la manière Accessor sur les objets métiers de type loGIPOL ListeDiffusionPv.
*/
public abstract class AbstractListeDiffusionPvAccessor extends AbstractAccessor {

    public AbstractListeDiffusionPvAccessor(IContext iContext) {
        super(iContext);
    }

    /**
    * R?cup?ration de l'accesseur de la couche bean pour la classe ListeDiffusionPv
    * @return l'accesseur aux données
    * @throws DataAccessException 
    */
    protected IListeDiffusionPvBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory Class is looked up by name once and cached statically; the context is asked
        // for the instance registered under that Class.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createListeDiffusionPvBeanAccessor();
    }

    /**
    * Transformation d'un bean en objet m?tier de type ListeDiffusionPv
    *
    * @param bean à transformer
    * @return l'objet métier
    */
    protected ListeDiffusionPv createListeDiffusionPv(IListeDiffusionPvBean bean) throws DataAccessException {
		// A null bean yields null; get(OID) relies on this to return null for an unknown
		// identifier.
		if (bean == null) {
			return null;
		}
		// Looking up by the bean's OID keeps a single ListeDiffusionPv per identifier; a duplicate
		// OID returns the first instance and ignores the new bean.
		ListeDiffusionPv business = (ListeDiffusionPv) getFromCache(bean.getOID());
		if (business == null) {
			business = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createListeDiffusionPv();
			
			// The bean is attached before caching so a cache hit never yields an empty object.
			business.setListeDiffusionPvBean(bean);
			putInCache(bean.getOID(), business);
		} 
		return business;
	}

    /**
    * Lancement de la vérification du droit de consultation sur l'objet Métier ListeDiffusionPv
    *
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(ListeDiffusionPvRoles.CONSULTATION);
    }

    /**
    * Lancement de la transformation des beans en objet metier
    *
    * @param beans liste des beans ? transformer
    * @return la liste des objets m?tiers.
    * @throws DataAccessException
    */
    protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
        List out = new ArrayList(beans.size());
        // Conversion runs in the for-update clause; the body is empty. Nulls pass through as null
        // entries, keeping size and order.
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createListeDiffusionPv((IListeDiffusionPvBean) iterator.next()))) ;
        return out;
    }

    /**
    * Permet de récupérer la liste des ListeDiffusionPv du syst?me.
    *
    * @return la liste des ListeDiffusionPv du syst?me.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Rights are checked before the bean layer is touched.
        checkConsultationAuthorization();
        List beans = getBeanAccessor().get();
        List out = new ArrayList(beans.size());
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createListeDiffusionPv((IListeDiffusionPvBean) iterator.next()))) ;
        return out;
    }

    /**
     * Indique si le m?canisme de cache est activ?
     * 
     * Redéfinir cette méthode si vous devez changer le défaut
     * @return true
     */
    public boolean isCacheSupported() {
        return true;
    }

    /**
    * Permet de récupérer un ListeDiffusionPv en fonction de son identifiant
    *
    * @param oid l'identifiant de l'objet
    * @return le ListeDiffusionPv corresondant ? l'OID en param?tre ou null si non trouv?.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public ListeDiffusionPv get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // The check also guards cache hits, so cached objects are not returned without the
        // consultation right.
        checkConsultationAuthorization();
        // The cache is tried first; only on a miss is the bean layer queried, and
        // createListeDiffusionPv checks the cache again with the bean's own OID.
        ListeDiffusionPv out = (ListeDiffusionPv) getFromCache(oid);
        if (out == null) {
            out = createListeDiffusionPv(getBeanAccessor().get(oid));
        }
        return out;
    }

    /**
     * The checked exception is turned into an Error with its cause kept.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }

    /**
     * Filled lazily without locking; a race only reloads the same class.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
}
