/*
 * Lists the agents of one bulletin by building the select query in place instead of calling a
 * bean-accessor finder. After the consultation check, the bean accessor supplies an empty select
 * query and an anonymous helper adds one equality criterion on the bulletin id. The query then
 * runs and its beans become business objects; a QueryException is rethrown as DataAccessException.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractBulletinAgentAccessor;
import com.telroren.logipol.model.bean.IBulletinAgentBean;
import com.telroren.logipol.model.bean.accessor.IBulletinAgentBeanAccessor;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

public class BulletinAgentAccessor extends AbstractBulletinAgentAccessor {

    public BulletinAgentAccessor(IContext context) {
        super(context);
    }

    /**
     * The oid is final because the anonymous helper reads it. A null oid makes oid.getIdBulletin()
     * throw NullPointerException inside setupQuery, which the QueryException handler does not
     * catch.
     */
    public List getByBulletin(final BulletinOID oid) throws DataAccessException, UnauthorizedOperationException {
     
        checkConsultationAuthorization();
        
        ISelectQuery query = null;
        try {
            IQueryFactory factory = getBeanAccessor();
            IBulletinAgentBeanAccessor accessor = getBeanAccessor();
            query = factory.createSelectQuery();
            
            AbstractQueryHelper helper = new AbstractQueryHelper(query, accessor) {
                public void setupQuery() throws QueryException {
                    addCriteria(equals(IBulletinAgentBean.IdBulletin, oid.getIdBulletin()));
                }
            };
            
            helper.setupQuery();
            
            List beans = query.executeQuery();
            List bos = getBeanListAsBusinessList(beans);
            
            return bos;
        }
        catch(QueryException e) {
            throw new DataAccessException("Erreur lors de la construction de la requête", e);
        }
    }
}
