package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.McRoles;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Classe abstraite de la manière Accessor sur les objets métiers de type loGIPOL Mc.
*/
public abstract class AbstractMcAccessor extends AbstractAccessor {

    public AbstractMcAccessor(IContext iContext) {
        super(iContext);
    }

    /**
    * R?cup?ration de l'accesseur de la couche bean pour la classe Mc
    * @return l'accesseur aux données
    * @throws DataAccessException 
    */
    protected IMcBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory Class is loaded by name on first use and reused; the context returns the
        // matching factory.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createMcBeanAccessor();
    }

    /**
    * Transformation d'un bean en objet m?tier de type Mc
    *
    * @param bean à transformer
    * @return l'objet métier
    */
    protected Mc createMc(IMcBean bean) throws DataAccessException {
		// A null bean gives null, letting get(OID) report an unknown identifier.
		if (bean == null) {
			return null;
		}
		// One Mc per OID: an existing cached instance is returned and the incoming bean is
		// ignored.
		Mc business = (Mc) getFromCache(bean.getOID());
		if (business == null) {
			business = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createMc();
			
			// The bean is attached before caching so a cached Mc is never without data.
			business.setMcBean(bean);
			putInCache(bean.getOID(), business);
		} 
		return business;
	}

    /**
    * Lancement de la vérification du droit de consultation sur l'objet Métier Mc
    *
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(McRoles.CONSULTATION);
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
        // Each bean is converted in the for-update clause; nulls become null entries and size and
        // order are kept.
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createMc((IMcBean) iterator.next()))) ;
        return out;
    }

    /**
    * Permet de récupérer la liste des Mc du syst?me.
    *
    * @return la liste des Mc du syst?me.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The consultation check runs before the bean accessor is requested.
        checkConsultationAuthorization();
        List beans = getBeanAccessor().get();
        List out = new ArrayList(beans.size());
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createMc((IMcBean) iterator.next()))) ;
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
    * Permet de récupérer un Mc en fonction de son identifiant
    *
    * @param oid l'identifiant de l'objet
    * @return le Mc corresondant ? l'OID en param?tre ou null si non trouv?.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public Mc get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // The check applies to cached objects too.
        checkConsultationAuthorization();
        // The cache is tried first; only a miss calls the bean layer, whose null result passes
        // through as null.
        Mc out = (Mc) getFromCache(oid);
        if (out == null) {
            out = createMc(getBeanAccessor().get(oid));
        }
        return out;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error with its cause kept.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }

    /**
     * Set lazily without synchronisation; concurrent first use only repeats the same assignment.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
}
