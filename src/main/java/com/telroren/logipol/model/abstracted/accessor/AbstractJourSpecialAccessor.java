package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.JourSpecial;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.JourSpecialRoles;
import com.telroren.logipol.model.bean.IJourSpecialBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IJourSpecialBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Classe abstraite de la manière Accessor sur les objets métiers de type loGIPOL JourSpecial.
*/
public abstract class AbstractJourSpecialAccessor extends AbstractAccessor {

    public AbstractJourSpecialAccessor(IContext iContext) {
        super(iContext);
    }

    /**
    * R?cup?ration de l'accesseur de la couche bean pour la classe JourSpecial
    * @return l'accesseur aux données
    * @throws DataAccessException 
    */
    protected IJourSpecialBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory Class is resolved by name once and kept in a static field, and the context
        // is keyed by that Class; a missing class surfaces as NoClassDefFoundError, not
        // DataAccessException.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createJourSpecialBeanAccessor();
    }

    /**
    * Transformation d'un bean en objet m?tier de type JourSpecial
    *
    * @param bean à transformer
    * @return l'objet métier
    */
    protected JourSpecial createJourSpecial(IJourSpecialBean bean) throws DataAccessException {
		// A null bean gives null, which is how get(OID) reports an unknown identifier.
		if (bean == null) {
			return null;
		}
		// The cache is consulted first so that one OID maps to one business object; a second bean
		// with the same OID is dropped and the cached instance keeps its earlier bean.
		JourSpecial business = (JourSpecial) getFromCache(bean.getOID());
		if (business == null) {
			business = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createJourSpecial();
			
			// The bean is attached before caching, so a cached object always carries its bean.
			business.setJourSpecialBean(bean);
			putInCache(bean.getOID(), business);
		} 
		return business;
	}

    /**
    * Lancement de la vérification du droit de consultation sur l'objet Métier JourSpecial
    *
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(JourSpecialRoles.CONSULTATION);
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
        // The loop body is empty; each element is converted in the update clause. Null beans
        // become null entries, so the output keeps the input's size and order.
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createJourSpecial((IJourSpecialBean) iterator.next()))) ;
        return out;
    }

    /**
    * Permet de récupérer la liste des JourSpecial du syst?me.
    *
    * @return la liste des JourSpecial du syst?me.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The right is checked before any data access, so an unauthorised caller triggers no load.
        checkConsultationAuthorization();
        List beans = getBeanAccessor().get();
        List out = new ArrayList(beans.size());
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createJourSpecial((IJourSpecialBean) iterator.next()))) ;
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
    * Permet de récupérer un JourSpecial en fonction de son identifiant
    *
    * @param oid l'identifiant de l'objet
    * @return le JourSpecial corresondant ? l'OID en param?tre ou null si non trouv?.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public JourSpecial get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A cache hit skips the bean layer entirely; only a miss reaches the data source, and
        // createJourSpecial then checks the cache again by the bean's OID.
        JourSpecial out = (JourSpecial) getFromCache(oid);
        if (out == null) {
            out = createJourSpecial(getBeanAccessor().get(oid));
        }
        return out;
    }

    /**
     * Class.forName failure is wrapped as an Error with the original exception as cause, so
     * callers never need to catch a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }

    /**
     * Lazily set without synchronisation; concurrent first calls may each load the class, which
     * only repeats the same assignment.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
}
