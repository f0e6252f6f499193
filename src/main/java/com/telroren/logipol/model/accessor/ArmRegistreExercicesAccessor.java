/*
 * Looks up firing-exercise register entries by exercise, by agent, or by both. Each method checks
 * consultation rights, builds a select query on the bean accessor, adds mode 1 criteria on ids
 * taken from the OIDs, and runs it. It then disposes of the query in a finally block, whether the
 * query succeeded or failed. Query errors are rewrapped as DataAccessException, and the beans are
 * converted into business objects only after the query is disposed.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmRegistreExercices;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractArmRegistreExercicesAccessor;
import com.telroren.logipol.model.bean.IArmRegistreExercicesBean;
import com.telroren.logipol.model.bean.accessor.IArmRegistreExercicesBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArmExerciceTirsOID;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

public class ArmRegistreExercicesAccessor extends
		AbstractArmRegistreExercicesAccessor {

    public ArmRegistreExercicesAccessor(IContext context_) {
        super(context_);
    }

	public List getByExercice(ArmExerciceTirsOID oid_) throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization();
		ISelectQuery query = null;
		List beans;
		try {
			IArmRegistreExercicesBeanAccessor beanAccessor = getBeanAccessor();
			query = beanAccessor.createSelectQuery();
			// The OID is unwrapped to its raw id. A null oid_ throws NullPointerException inside
			// the try; the catch does not handle it, but the finally block still runs.
			query.addCriteria(beanAccessor.createMatch(IArmRegistreExercicesBean.IdExerciceTirs, oid_.getIdExerciceTirs(), 1));
			beans = query.executeQuery();
		} catch (QueryException e) {
			throw new DataAccessException("Erreur dans la requête", e);
		} finally {
			if(query != null)
				UtilToolkit.dispose(query);
		}
		// This line is reached only when executeQuery has returned, since every exception leaves
		// the method earlier, so beans is always assigned here.
		return getBeanListAsBusinessList(beans);
	}

	public List getByAgent(AgentOID oid_) throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization();
		ISelectQuery query = null;
		List beans;
		try {
			IArmRegistreExercicesBeanAccessor beanAccessor = getBeanAccessor();
			query = beanAccessor.createSelectQuery();
			query.addCriteria(beanAccessor.createMatch(IArmRegistreExercicesBean.IdAgent, oid_.getIdAgent(), 1));
			beans = query.executeQuery();
		} catch (QueryException e) {
			throw new DataAccessException("Erreur dans la requête", e);
		} finally {
			if(query != null)
				UtilToolkit.dispose(query);
		}
		return getBeanListAsBusinessList(beans);
	}

	public ArmRegistreExercices getByAgentAndExo(AgentOID oid_, ArmExerciceTirsOID exerciceOID_) throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization();
		ISelectQuery query = null;
		List beans;
		try {
			IArmRegistreExercicesBeanAccessor beanAccessor = getBeanAccessor();
			query = beanAccessor.createSelectQuery();
			// The agent id and the exercise id are both added as mode 1 criteria on the same
			// query.
			query.addCriteria(beanAccessor.createMatch(IArmRegistreExercicesBean.IdAgent, oid_.getIdAgent(), 1));
			query.addCriteria(beanAccessor.createMatch(IArmRegistreExercicesBean.IdExerciceTirs, exerciceOID_.getIdExerciceTirs(), 1));
			beans = query.executeQuery();
		} catch (QueryException e) {
			throw new DataAccessException("Erreur dans la requête", e);
		} finally {
			if(query != null)
				UtilToolkit.dispose(query);
		}
        // Only the first match is returned. With no match, null is returned.
        List list = getBeanListAsBusinessList(beans);
        return list.isEmpty() ? null : (ArmRegistreExercices) list.get(0);
	}

}
