package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireDuCourrier;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DestinataireDuCourrierRoles;
import com.telroren.logipol.model.bean.IDestinataireDuCourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDestinataireDuCourrierBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Destinataire du courrier avec ses données propres
 */
public abstract class AbstractDestinataireDuCourrierAccessor extends
		AbstractAccessor {
	public AbstractDestinataireDuCourrierAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Obtenir une accessor de bean
	 */
	protected IDestinataireDuCourrierBeanAccessor getBeanAccessor()
			throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(
				IBeanAccessorFactory.class))
				.createDestinataireDuCourrierBeanAccessor();
	}

	/**
	 * Créer une instance de l'objet métier à partir d'un bean. Toutes les
	 * références d'objets métiers sont mises à jour par le Manager.
	 */
	protected DestinataireDuCourrier createDestinataireDuCourrier(
			final IDestinataireDuCourrierBean bean) throws DataAccessException {
		// A null bean gives null, which get(OID) passes on for a missing record and list
		// conversion keeps as an entry.
		if (null == bean) {
			return null;
		}
		// The OID cache is consulted first so each OID maps to one DestinataireDuCourrier
		// instance.
		DestinataireDuCourrier destinataireDuCourrier = (DestinataireDuCourrier) getFromCache(bean
				.getOID());
		if (null == destinataireDuCourrier) {
			BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext()
					.get(BusinessObjectManager.class);
			// Instances come from the BusinessObjectManager in the context, not from a
			// constructor.
			destinataireDuCourrier = businessObjectManager
					.createDestinataireDuCourrier();
			destinataireDuCourrier.setDestinataireDuCourrierBean(bean);
			// Cached only once the bean is set, so a hit never returns an object without data.
			putInCache(bean.getOID(), destinataireDuCourrier);
		}
		return destinataireDuCourrier;
	}

	/**
	 * Vérifier que l'utilisateur a accès à la fonction de consultation des
	 * instances de cette classe
	 */
	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		checkAuthorization(DestinataireDuCourrierRoles.CONSULTATION);
	}

	/**
	 * Convertir une liste de beans en une liste d'objet métiers
	 */
	protected List getBeanListAsBusinessList(final List l)
			throws DataAccessException {
		// Output matches the input order and size; a null list throws.
		List rc = new ArrayList(l.size());
		for (final Iterator i = l.iterator(); i.hasNext();) {
			rc.add(createDestinataireDuCourrier((IDestinataireDuCourrierBean) i
					.next()));
		}
		return rc;
	}

	/**
	 * Accesseur  pour "get"
	 */
	public List get() throws DataAccessException,
			UnauthorizedOperationException {
		// Vérifier les autorisations requises
		checkConsultationAuthorization();
		// Data is read only after the consultation check succeeds.
		final List l = getBeanAccessor().get();
		final List rc = new ArrayList(l.size());
		for (final Iterator i = l.iterator(); i.hasNext();) {
			final IDestinataireDuCourrierBean destinataireDuCourrierBean = (IDestinataireDuCourrierBean) i
					.next();
			final DestinataireDuCourrier objectBO = createDestinataireDuCourrier(destinataireDuCourrierBean);
			rc.add(objectBO);
		}

		return rc;
	}

	/**
	 * Gestion du cache
	 */
	public boolean isCacheSupported() {
		// Always true, so the cache in createDestinataireDuCourrier and get(OID) is used.
		return true;
	}

	/**
	 * Accesseur  pour "get(OID)"
	 */
	public DestinataireDuCourrier get(final OID oid)
			throws DataAccessException, UnauthorizedOperationException {
		// Vérifier les autorisations requises
		checkConsultationAuthorization();
		// A cache hit avoids the bean accessor; the authorization check above still runs each
		// time.
		DestinataireDuCourrier bo = (DestinataireDuCourrier) getFromCache(oid);
		if (null == bo) {
			final IDestinataireDuCourrierBean bean = getBeanAccessor()
					.get(oid);
			bo = createDestinataireDuCourrier(bean);
		}
		return bo;
	}
}
