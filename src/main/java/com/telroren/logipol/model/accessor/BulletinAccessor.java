/*
 * Finds bulletins either by their daily service or through a BulletinTemplate whose optional
 * fields become query criteria. Callers obtain a template from createBulletinTemplate, set the
 * service OID and/or a service date range, and pass it to getByTemplate. getByTemplate checks
 * consultation rights, gets an empty select query from the bean accessor, lets the template add
 * criteria, runs the query and converts the beans into business objects. A QueryException during
 * that work becomes a DataAccessException.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractBulletinAccessor;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.bean.accessor.IBulletinBeanAccessor;
import com.telroren.logipol.model.oid.ServiceJournalierOID;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.Date;
import java.util.List;

public class BulletinAccessor extends AbstractBulletinAccessor {
    
    /**
     * Search filter for bulletins. Each field is null until set and a null field adds no
     * criterion, so an empty template adds nothing to the query.
     */
    public class BulletinTemplate {

        private ServiceJournalierOID serviceJournalierOID;
        private Date debutService;
        private Date finService;
        
        /**
         * Private, so only code inside BulletinAccessor can construct a template;
         * createBulletinTemplate exposes that to callers.
         */
        private BulletinTemplate() {
            super();
        }
        
        void setupQuery(final IQuery query, final ICriteriaFactory factory) throws QueryException {
            AbstractQueryHelper helper = new AbstractQueryHelper(query, factory) {
                public void setupQuery() throws QueryException {
                    // Restricts bulletins to one daily service by comparing IdServiceJournalier
                    // with the id held in the OID.
                    if(serviceJournalierOID != null) {
                        addCriteria(equals(IBulletinBean.IdServiceJournalier, serviceJournalierOID.getIdServiceJournalier()));
                    }
                    // The date bounds sit on the daily service, not on the bulletin, so the
                    // service table is linked by IdServiceJournalier whenever at least one bound
                    // is set; without that link the DateService criteria would not be tied to each
                    // bulletin's own service. With neither bound set, no join is added.
                    boolean joinRequired = debutService != null || finService != null;
                    if(joinRequired) {
                        addCriteria(equals(IBulletinBean.IdServiceJournalier, IServiceJournalierBean.IdServiceJournalier));
                    }
                    // Both bounds are inclusive. Example: with debutService on day 1 and
                    // finService on day 7, a bulletin whose service falls on day 7 is kept and one
                    // on day 8 is dropped; with only debutService set, no upper bound applies.
                    if(finService != null) {
                        addCriteria(lesserOrEquals(IServiceJournalierBean.DateService, finService));
                    }
                    if(debutService != null) {
                        addCriteria(greaterOrEquals(IServiceJournalierBean.DateService, debutService));
                    }
                }
            };
            // The template fields are read during this call, so setter calls made afterwards do
            // not change this query.
            helper.setupQuery();
        }

        
        /**
         * @return the debutService
         */
        public Date getDebutService() {
            return debutService;
        }

        
        /**
         * @param debutService the debutService to set
         */
        public void setDebutService(Date debutService) {
            this.debutService = debutService;
        }

        
        /**
         * @return the finService
         */
        public Date getFinService() {
            return finService;
        }

        
        /**
         * @param finService the finService to set
         */
        public void setFinService(Date finService) {
            this.finService = finService;
        }

        /**
         * @return the serviceJournalierOID
         */
        public ServiceJournalierOID getServiceJournalierOID() {
            return serviceJournalierOID;
        }

        /**
         * @param serviceJournalierOID the serviceJournalierOID to set
         */
        public void setServiceJournalierOID(ServiceJournalierOID serviceJournalierOID) {
            this.serviceJournalierOID = serviceJournalierOID;
        }
    }

    public BulletinAccessor(IContext context) {
        super(context);
    }

    /**
     * Loads bulletins of one daily service after a consultation check.
     */
    public List getByServiceJournalier(ServiceJournalierOID oid) throws UnauthorizedOperationException, DataAccessException {
        
        checkConsultationAuthorization();
        
        List beans = getBeanAccessor().getByServiceJournalier(oid);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }

    /**
     * Same flow as ArrArreteAccessor.getByTemplate: the consultation check runs before any query
     * exists, the bean accessor serves as both query factory and criteria factory, and the
     * template must fill the query before executeQuery runs.
     */
    public List getByTemplate(BulletinTemplate template) throws DataAccessException, UnauthorizedOperationException {
        
        checkConsultationAuthorization();
        
        ISelectQuery query = null;
        try {
            IQueryFactory factory = getBeanAccessor();
            IBulletinBeanAccessor accessor = getBeanAccessor();
            query = factory.createSelectQuery();
            template.setupQuery(query, accessor);
            List beans = query.executeQuery();
            List businessObjects = getBeanListAsBusinessList(beans);
            
            
            return businessObjects;
        }
        catch(QueryException e) {
            throw new DataAccessException("Erreur lors de la construction de la requête", e);
        }
    }

    public BulletinTemplate createBulletinTemplate() {
        return new BulletinTemplate();
    }
}
