/*
 * Exposes Regie records as Regie business objects for callers holding the RegieRoles consultation
 * role. Beans come from an accessor created by the context's IBeanAccessorFactory. createRegie
 * wraps each one, reusing the object cached under the bean's OID or building one through
 * BusinessObjectManager and caching it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RegieRoles;
import com.telroren.logipol.model.bean.IRegieBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRegieBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRegieAccessor extends AbstractAccessor {

    public AbstractRegieAccessor(final IContext context) {
        super(context);
    }

    protected IRegieBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRegieBeanAccessor();
    }

    /**
     * Null input gives null output; otherwise the result is keyed by the bean's OID, whichever
     * bean instance carries it.
     */
    protected Regie createRegie(final IRegieBean regieBean) throws DataAccessException {
        if (regieBean == null) {
            return null;
        }

        Regie regie = (Regie) getFromCache(regieBean.getOID());

        if (regie == null) {
            regie = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createRegie();
            regie.setRegieBean(regieBean);

            putInCache(regieBean.getOID(), regie);
        }

        return regie;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization(RegieRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(final List regieBeans) throws DataAccessException {
        final List result = new ArrayList(regieBeans.size());

        for (final Iterator iter = regieBeans.iterator(); iter.hasNext();) {
            final IRegieBean regieBean = (IRegieBean) iter.next();
            result.add(createRegie(regieBean));
        }

        return result;
    }

    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The role check runs first, so a denied caller fails before any bean accessor is created
        // or queried.
        checkConsultationAuthorization();
        final List regieBeans = getBeanAccessor().get();
        // Sized to the bean count. Because createRegie may return a cached object, two beans
        // sharing an OID put the same Regie in the result twice.
        final List result = new ArrayList(regieBeans.size());

        for (final Iterator iter = regieBeans.iterator(); iter.hasNext();) {
            final IRegieBean regieBean = (IRegieBean) iter.next();
            result.add(createRegie(regieBean));
        }

        return result;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public Regie get(final OID regieOID) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A cache hit returns without loading the bean; a miss loads it by OID and yields null
        // when the bean accessor returns null.
        Regie regie = (Regie) getFromCache(regieOID);

        if (regie == null) {
            IRegieBean regieBean = getBeanAccessor().get(regieOID);
            regie = createRegie(regieBean);
        }

        return regie;
    }

}
