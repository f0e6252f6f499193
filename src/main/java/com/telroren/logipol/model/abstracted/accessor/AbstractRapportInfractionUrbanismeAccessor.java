/*
 * Maps RapportInfractionUrbanisme beans to business objects, behind a role check and an OID-keyed
 * cache. Both public get methods first require the RapportInfractionUrbanismeRoles consultation
 * role. They then obtain beans from an accessor that the context's IBeanAccessorFactory creates.
 * Every bean goes through createRapportInfractionUrbanisme, which returns the object already
 * cached for the bean's OID or builds one through the context's BusinessObjectManager and caches
 * it. As a result, callers share one object per OID while the cache holds it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.RapportInfractionUrbanisme;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RapportInfractionUrbanismeRoles;
import com.telroren.logipol.model.bean.IRapportInfractionUrbanismeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRapportInfractionUrbanismeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRapportInfractionUrbanismeAccessor extends AbstractAccessor {

    public AbstractRapportInfractionUrbanismeAccessor(final IContext context) {
        super(context);
    }

    protected IRapportInfractionUrbanismeBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory is looked up in the context on every call rather than kept in a field, so
        // each public lookup asks it for its bean accessor afresh.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRapportInfractionUrbanismeBeanAccessor();
    }

    protected RapportInfractionUrbanisme createRapportInfractionUrbanisme(final IRapportInfractionUrbanismeBean rapportInfractionUrbanismeBean) throws DataAccessException {
        // A null bean, such as the result of a lookup by an unknown OID, maps to null instead of
        // raising an error.
        if (rapportInfractionUrbanismeBean == null) {
            return null;
        }

        // The cache is checked by the bean's OID before wrapping, so a second bean with an already
        // cached OID is not attached; the earlier object is returned unchanged.
        RapportInfractionUrbanisme rapportInfractionUrbanisme = (RapportInfractionUrbanisme) getFromCache(rapportInfractionUrbanismeBean.getOID());

        if (rapportInfractionUrbanisme == null) {
            rapportInfractionUrbanisme = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createRapportInfractionUrbanisme();
            // The bean is attached before the object is cached, so this method never caches an
            // object without its bean.
            rapportInfractionUrbanisme.setRapportInfractionUrbanismeBean(rapportInfractionUrbanismeBean);

            putInCache(rapportInfractionUrbanismeBean.getOID(), rapportInfractionUrbanisme);
        }

        return rapportInfractionUrbanisme;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(RapportInfractionUrbanismeRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(final List rapportInfractionUrbanismeBeans) throws DataAccessException {
        final List result = new ArrayList(rapportInfractionUrbanismeBeans.size());

        for (final Iterator iter = rapportInfractionUrbanismeBeans.iterator(); iter.hasNext();) {
            final IRapportInfractionUrbanismeBean rapportInfractionUrbanismeBean = (IRapportInfractionUrbanismeBean) iter.next();
            result.add(createRapportInfractionUrbanisme(rapportInfractionUrbanismeBean));
        }

        return result;
    }

    /**
     * Checks the role before creating the bean accessor, then wraps the beans in their loaded
     * order; an empty bean list gives an empty list.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        final List rapportInfractionUrbanismeBeans = getBeanAccessor().get();
        final List result = new ArrayList(rapportInfractionUrbanismeBeans.size());

        for (final Iterator iter = rapportInfractionUrbanismeBeans.iterator(); iter.hasNext();) {
            final IRapportInfractionUrbanismeBean rapportInfractionUrbanismeBean = (IRapportInfractionUrbanismeBean) iter.next();
            result.add(createRapportInfractionUrbanisme(rapportInfractionUrbanismeBean));
        }

        return result;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public RapportInfractionUrbanisme get(final OID rapportInfractionUrbanismeOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        RapportInfractionUrbanisme rapportInfractionUrbanisme = (RapportInfractionUrbanisme) getFromCache(rapportInfractionUrbanismeOID);

        if (rapportInfractionUrbanisme == null) {
            // On a cache miss the bean is loaded by OID; createRapportInfractionUrbanisme then
            // caches the result, so the next call for this OID is answered at the cache check
            // above.
            IRapportInfractionUrbanismeBean rapportInfractionUrbanismeBean = getBeanAccessor().get(rapportInfractionUrbanismeOID);
            rapportInfractionUrbanisme = createRapportInfractionUrbanisme(rapportInfractionUrbanismeBean);
        }

        return rapportInfractionUrbanisme;
    }

}
