package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Journal;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.JournalRoles;
import com.telroren.logipol.model.bean.IJournalBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IJournalBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Classe abstraite de la manière Accessor sur les objets métiers de type loGIPOL Journal.
*/
public abstract class AbstractJournalAccessor extends AbstractAccessor {

    public AbstractJournalAccessor(IContext iContext) {
        super(iContext);
    }

    /**
    * R?cup?ration de l'accesseur de la couche bean pour la classe Journal
    * @return l'accesseur aux données
    * @throws DataAccessException 
    */
    protected IJournalBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory Class is looked up by name once and cached statically; the context returns
        // the factory registered under that Class.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createJournalBeanAccessor();
    }

    /**
    * Transformation d'un bean en objet m?tier de type Journal
    *
    * @param bean à transformer
    * @return l'objet métier
    */
    protected Journal createJournal(IJournalBean bean) throws DataAccessException {
		if (bean == null) {
			return null;
		}
		// Even with isCacheSupported false, this still goes through getFromCache and putInCache,
		// and their behaviour then belongs to AbstractAccessor.
		Journal business = (Journal) getFromCache(bean.getOID());
		if (business == null) {
			business = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createJournal();
			
			// The bean is set before putInCache so no cached Journal is left without its data.
			business.setJournalBean(bean);
			putInCache(bean.getOID(), business);
		} 
		return business;
	}

    /**
    * Lancement de la vérification du droit de consultation sur l'objet Métier Journal
    *
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(JournalRoles.CONSULTATION);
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
        // Conversion happens in the for-update clause; null beans give null entries and the result
        // matches the input size.
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createJournal((IJournalBean) iterator.next()))) ;
        return out;
    }

    /**
    * Permet de récupérer la liste des Journal du syst?me.
    *
    * @return la liste des Journal du syst?me.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization comes first, so refusal happens before the bean accessor is created.
        checkConsultationAuthorization();
        List beans = getBeanAccessor().get();
        List out = new ArrayList(beans.size());
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createJournal((IJournalBean) iterator.next()))) ;
        return out;
    }

    /**
     * Indique si le m?canisme de cache est activ?
     * 
     * Redéfinir cette méthode si vous devez changer le défaut
     * @return false par défaut
     */
    public boolean isCacheSupported() {
        // Unlike the other accessors here, this one has no get(OID) lookup by identifier.
        return false;
    }

    /**
     * A missing class becomes NoClassDefFoundError carrying the ClassNotFoundException as cause.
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
