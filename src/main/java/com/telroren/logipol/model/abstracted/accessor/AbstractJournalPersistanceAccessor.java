package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.JournalPersistance;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.JournalPersistanceRoles;
import com.telroren.logipol.model.bean.IJournalPersistanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IJournalPersistanceBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Classe abstraite de la manière Accessor sur les objets métiers de type loGIPOL JournalPersistance.
*/
public abstract class AbstractJournalPersistanceAccessor extends AbstractAccessor {

    public AbstractJournalPersistanceAccessor(IContext iContext) {
        super(iContext);
    }

    /**
    * R?cup?ration de l'accesseur de la couche bean pour la classe JournalPersistance
    * @return l'accesseur aux données
    * @throws DataAccessException 
    */
    protected IJournalPersistanceBeanAccessor getBeanAccessor() throws DataAccessException {
        // The Class literal is resolved lazily by name and kept in a static field shared by all
        // instances of this accessor.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createJournalPersistanceBeanAccessor();
    }

    /**
    * Transformation d'un bean en objet m?tier de type JournalPersistance
    *
    * @param bean à transformer
    * @return l'objet métier
    */
    protected JournalPersistance createJournalPersistance(IJournalPersistanceBean bean) throws DataAccessException {
		// Null in, null out, so callers must handle a null result.
		if (bean == null) {
			return null;
		}
		// One business object per OID: an existing cached instance is returned and the new bean is
		// not attached to it.
		JournalPersistance business = (JournalPersistance) getFromCache(bean.getOID());
		if (business == null) {
			business = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createJournalPersistance();
			
			// Attaching the bean before caching means every cached object already holds its data.
			business.setJournalPersistanceBean(bean);
			putInCache(bean.getOID(), business);
		} 
		return business;
	}

    /**
    * Lancement de la vérification du droit de consultation sur l'objet Métier JournalPersistance
    *
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(JournalPersistanceRoles.CONSULTATION);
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
        // Empty loop body; each bean is converted in the update clause, preserving order and size,
        // null entries included.
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createJournalPersistance((IJournalPersistanceBean) iterator.next()))) ;
        return out;
    }

    /**
    * Permet de récupérer la liste des JournalPersistance du syst?me.
    *
    * @return la liste des JournalPersistance du syst?me.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The consultation check runs before any read, so denial costs no data access.
        checkConsultationAuthorization();
        List beans = getBeanAccessor().get();
        List out = new ArrayList(beans.size());
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createJournalPersistance((IJournalPersistanceBean) iterator.next()))) ;
        return out;
    }

    /**
     * Indique si le m?canisme de cache est activ?
     * 
     * Redéfinir cette méthode si vous devez changer le défaut
     * @return false par défaut
     */
    public boolean isCacheSupported() {
        // Defaults to false; subclasses override to change it.
        return false;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the cause kept.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }

    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
}
