package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractServiceAgentAccessor;
import com.telroren.logipol.model.bean.IServiceAgentBean;
import com.telroren.logipol.model.bean.accessor.IServiceAgentBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets ServiceAgent.
 * 
 */
public class ServiceAgentAccessor extends AbstractServiceAgentAccessor {

	/**
	 * Constructeur auto-genere.
	 */
	public ServiceAgentAccessor(final IContext context) {
		// All behaviour, including the consultation check, comes from the generated base class;
		// this constructor only hands the context on.
		super(context);
	}

	/**
	 * Renvoie la liste des agents participant au service spécifié.
	 * 
	 * @param oidService
	 *            OID du service recherché.
	 * @return La liste des agents demandés.
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public List getByService(final ServiceOID oidService)
			throws UnauthorizedOperationException, DataAccessException {
		// The rights check runs before any query is built, so an unauthorised caller gets
		// UnauthorizedOperationException and never touches the data layer.
		checkConsultationAuthorization(); // Contrôle des droits.
		List lst = null, beans = null;
		ISelectQuery query = null;
		try {
			// Declared null outside the try so the finally block can tell whether a query was ever
			// created and needs disposing.
			final IServiceAgentBeanAccessor bda = getBeanAccessor();
			query = bda.createSelectQuery();
			// 1 : opérateur d'égalité
			query.addCriteria(bda.createMatch(IServiceAgentBean.IdService,
					oidService.getIdService(), 1));
			// A QueryException from building or running the query is wrapped in
			// DataAccessException, so callers only see the model's own exception type.
			beans = query.executeQuery();
		} catch (QueryException e) {
			throw new DataAccessException("Erreur dans la requête", e);
		} finally {
			if (query != null) {
				// The query is disposed whether or not execution succeeded; the null test covers a
				// failure in createSelectQuery before query is assigned.
				UtilToolkit.dispose(query);
			}
		}
		// Conversion to business objects happens after the query is disposed, so it works only on
		// the bean list already returned.
		lst = getBeanListAsBusinessList(beans);
		return lst;
	}

	/**
	 * Retourne la liste des services auxquels participe l'agent spécifié.
	 * 
	 * @param oidAgent
	 *            OID de l'agent recherché.
	 * @return La liste des services demandés.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getByAgent(final AgentOID oidAgent)
			throws UnauthorizedOperationException, DataAccessException {
		// Same pattern as getByService, with the equality match on IdAgent instead of IdService.
		checkConsultationAuthorization(); // Contrôle des droits.
		List lst = null, beans = null;
		ISelectQuery query = null;
		try {
			final IServiceAgentBeanAccessor bda = getBeanAccessor();
			query = bda.createSelectQuery();
			// 1 : opérateur d'égalité
			query.addCriteria(bda.createMatch(IServiceAgentBean.IdAgent,
					oidAgent.getIdAgent(), 1));
			beans = query.executeQuery();
		} catch (QueryException e) {
			throw new DataAccessException("Erreur dans la requête", e);
		} finally {
			if (query != null) {
				// Disposal in finally keeps the query from leaking when executeQuery throws.
				UtilToolkit.dispose(query);
			}
		}
		lst = getBeanListAsBusinessList(beans);
		return lst;
	}

}
