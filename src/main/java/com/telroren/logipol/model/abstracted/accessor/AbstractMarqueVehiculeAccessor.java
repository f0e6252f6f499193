package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.MarqueVehiculeRoles;
import com.telroren.logipol.model.bean.IMarqueVehiculeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMarqueVehiculeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Classe abstraite de la manière Accessor sur les objets métiers de type loGIPOL MarqueVehicule.
*/
public abstract class AbstractMarqueVehiculeAccessor extends AbstractAccessor {

    public AbstractMarqueVehiculeAccessor(IContext iContext) {
        super(iContext);
    }

    /**
    * R?cup?ration de l'accesseur de la couche bean pour la classe MarqueVehicule
    * @return l'accesseur aux données
    * @throws DataAccessException 
    */
    protected IMarqueVehiculeBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory Class is resolved once and kept in a static field; a missing class ends in
        // NoClassDefFoundError.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createMarqueVehiculeBeanAccessor();
    }

    /**
    * Transformation d'un bean en objet m?tier de type MarqueVehicule
    *
    * @param bean à transformer
    * @return l'objet métier
    */
    protected MarqueVehicule createMarqueVehicule(IMarqueVehiculeBean bean) throws DataAccessException {
		// Null bean gives null, which get(OID) returns for an unknown identifier.
		if (bean == null) {
			return null;
		}
		// The cache keeps OIDs unique: a second bean with a known OID gets the existing object,
		// which keeps its original bean.
		MarqueVehicule business = (MarqueVehicule) getFromCache(bean.getOID());
		if (business == null) {
			business = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).createMarqueVehicule();
			
			// The bean is set before putInCache so cached objects are always complete.
			business.setMarqueVehiculeBean(bean);
			putInCache(bean.getOID(), business);
		} 
		return business;
	}

    /**
    * Lancement de la vérification du droit de consultation sur l'objet Métier MarqueVehicule
    *
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(MarqueVehiculeRoles.CONSULTATION);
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
        // The empty-bodied loop converts in its update clause; null beans stay null entries and
        // the output matches input order.
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createMarqueVehicule((IMarqueVehiculeBean) iterator.next()))) ;
        return out;
    }

    /**
    * Permet de récupérer la liste des MarqueVehicule du syst?me.
    *
    * @return la liste des MarqueVehicule du syst?me.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization comes before data access, so denial loads nothing.
        checkConsultationAuthorization();
        List beans = getBeanAccessor().get();
        List out = new ArrayList(beans.size());
        for (Iterator iterator = beans.iterator(); iterator.hasNext(); out.add(createMarqueVehicule((IMarqueVehiculeBean) iterator.next()))) ;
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
    * Permet de récupérer un MarqueVehicule en fonction de son identifiant
    *
    * @param oid l'identifiant de l'objet
    * @return le MarqueVehicule corresondant ? l'OID en param?tre ou null si non trouv?.
    * @throws DataAccessException
    *                  en cas d'acc?s aux donn?es impossible ou impossible de restorer les objets m?tier.
    * @throws UnauthorizedOperationException
    *     si le droit de consultation n'est pas octroyé
    */
    public MarqueVehicule get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        // The right is enforced even when the object is already cached.
        checkConsultationAuthorization();
        // A cache hit avoids the bean layer; on a miss the bean is fetched and converted, and a
        // null bean yields null.
        MarqueVehicule out = (MarqueVehicule) getFromCache(oid);
        if (out == null) {
            out = createMarqueVehicule(getBeanAccessor().get(oid));
        }
        return out;
    }

    /**
     * Wraps ClassNotFoundException as NoClassDefFoundError with the cause attached.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }

    /**
     * Lazily assigned static, shared by every instance of this accessor, with no locking.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
}
