/*
 * Builds DestinataireCourrier business objects from beans supplied by the bean accessor that the
 * context's IBeanAccessorFactory creates, and checks the consultation role before either get
 * method reads anything. createDestinataireCourrier is the single point where a bean becomes an
 * object. It reuses a cached object for the bean's OID, or else has the BusinessObjectManager
 * create one, attaches the bean and caches it. get(), get(OID) and getBeanListAsBusinessList all
 * rely on it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DestinataireCourrierRoles;
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDestinataireCourrierBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDestinataireCourrierAccessor extends
		AbstractAccessor {
	public AbstractDestinataireCourrierAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Obtenir une accessor de bean
	 */
	protected IDestinataireCourrierBeanAccessor getBeanAccessor()
			throws DataAccessException {
		// Resolved from the context at each call, so whichever factory the context holds at that
		// moment decides where beans come from.
		return ((IBeanAccessorFactory) getContext().get(
				IBeanAccessorFactory.class))
				.createDestinataireCourrierBeanAccessor();
	}

	/**
	 * Créer une instance de l'objet métier à partir d'un bean. Toutes les
	 * références d'objets métiers sont mises à jour par le Manager.
	 */
	protected DestinataireCourrier createDestinataireCourrier(
			final IDestinataireCourrierBean bean) throws DataAccessException {
		if (null == bean) {
			return null;
		}
		// When an object is already cached for this OID it is returned as is, and the bean passed
		// in is not attached to it.
		DestinataireCourrier destinataireCourrier = (DestinataireCourrier) getFromCache(bean
				.getOID());
		if (null == destinataireCourrier) {
			BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext()
					.get(BusinessObjectManager.class);
			destinataireCourrier = businessObjectManager
					.createDestinataireCourrier();
			// Attaching before putInCache means an object is never cached without its bean.
			destinataireCourrier.setDestinataireCourrierBean(bean);
			putInCache(bean.getOID(), destinataireCourrier);
		}
		return destinataireCourrier;
	}

	/**
	 * Vérifier que l'utilisateur a accès à la fonction de consultation des
	 * instances de cette classe
	 */
	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		checkAuthorization(DestinataireCourrierRoles.CONSULTATION);
	}

	/**
	 * Convertir une liste de beans en une liste d'objet métiers
	 */
	protected List getBeanListAsBusinessList(final List l)
			throws DataAccessException {
		List rc = new ArrayList(l.size());
		for (final Iterator i = l.iterator(); i.hasNext();) {
			// Each element must be an IDestinataireCourrierBean, otherwise the cast throws
			// ClassCastException and no list is returned.
			rc.add(createDestinataireCourrier((IDestinataireCourrierBean) i
					.next()));
		}
		return rc;
	}

	/**
	 * Accesseur pour "get"
	 */
	public List get() throws DataAccessException,
			UnauthorizedOperationException {
		// Vérifier les autorisations requises
		checkConsultationAuthorization();
		final List l = getBeanAccessor().get();
		// An empty bean list yields an empty result, not null.
		final List rc = new ArrayList(l.size());
		for (final Iterator i = l.iterator(); i.hasNext();) {
			final IDestinataireCourrierBean destinataireCourrierBean = (IDestinataireCourrierBean) i
					.next();
			final DestinataireCourrier objectBO = createDestinataireCourrier(destinataireCourrierBean);
			rc.add(objectBO);
		}

		return rc;
	}

	/**
	 * Gestion du cache
	 */
	public boolean isCacheSupported() {
		// Returns true for every instance unless a subclass overrides it.
		return true;
	}

	/**
	 * Accesseur pour "get(OID)"
	 */
	public DestinataireCourrier get(final OID oid) throws DataAccessException,
			UnauthorizedOperationException {
		// Vérifier les autorisations requises
		checkConsultationAuthorization();
		// The cache is read before the bean accessor, so a hit needs no data access; on a miss, an
		// OID with no bean gives a null bean and so a null result.
		DestinataireCourrier bo = (DestinataireCourrier) getFromCache(oid);
		if (null == bo) {
			final IDestinataireCourrierBean bean = getBeanAccessor().get(oid);
			bo = createDestinataireCourrier(bean);
		}
		return bo;
	}
}
