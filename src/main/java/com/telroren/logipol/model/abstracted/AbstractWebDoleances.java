/*
 * Puts a web-doleances bean behind the business-object API of a given context. Construction calls
 * the initObject hook; setWebDoleancesBean then stores the bean, calls initBean, and finally the
 * inherited initProcess. The remaining methods read the stored bean to supply the hash, equality,
 * OID and save role, and the accessor factory is fetched from the context whenever a bean accessor
 * is requested.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.WebDoleancesRoles;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IWebDoleancesBeanAccessor;

import java.util.logging.Level;

/**
 * Base class for business objects. All business object should wrap their
 * associated bean.
 * 
 * 
 */
@SuppressWarnings("all")
public abstract class AbstractWebDoleances extends BusinessObject {

    private IWebDoleancesBean m_bean;

    protected AbstractWebDoleances(IContext poContext) {
        super(poContext);
        initObject();
    }

    protected final IWebDoleancesBeanAccessor getBeanAccessor() {
        // Each call asks the context's factory for an accessor; a context lacking an
        // IBeanAccessorFactory makes the lookup fail here.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createWebDoleancesBeanAccessor();
    }

    protected final IWebDoleancesBean getBean() {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // The role depends only on the OID being null: no OID means CREATION, otherwise
        // MODIFICATION.
        if (getBean().getOID() != null) {
            checkAuthorization(WebDoleancesRoles.MODIFICATION);
        } else {
            checkAuthorization(WebDoleancesRoles.CREATION);
        }
    }

    public final void setWebDoleancesBean(IWebDoleancesBean poBean) {
        m_bean = poBean;
        initBean();
        try {
            initProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both rest on the bean; with no bean attached yet it throws
        // NullPointerException.
        return getBean().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof AbstractWebDoleances) {
            AbstractWebDoleances loWebDoleances = (AbstractWebDoleances) object;
            return getBean().equals(loWebDoleances.getBean());
        }
        return super.equals(object);
    }

    protected void initObject() {

    }

    protected void initBean() {

    }

    @Override
    public OID getOID() {
        OID loOID = getBean().getOID();
        if (loOID != null) {
            return loOID.copy();
        }
        return null;
    }

    @Override
    public boolean hasOID() {
        // Asks the bean itself, whereas checkSaveAuthorization tests getOID() for null instead.
        return getBean().hasOID();
    }

}
