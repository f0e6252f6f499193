/*
 * Wraps an IRegistreMcAccesBean as a BusinessObject. The bean is attached after construction by
 * setRegistreMcAccesBean, which runs the initBean hook and then the inherited initProcess. getOID,
 * hasOID, equals and hashCode all delegate to that bean, so it must be set first. The save check
 * chooses the role from the bean's OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.RegistreMcAccesRoles;
import com.telroren.logipol.model.bean.IRegistreMcAccesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRegistreMcAccesBeanAccessor;

public abstract class AbstractRegistreMcAcces extends BusinessObject {

    private IRegistreMcAccesBean m_bean;
    /**
     * initObject runs inside this constructor, before subclass field initializers and while m_bean
     * is still null.
     */
    protected AbstractRegistreMcAcces(IContext context) {
        super(context);
        initObject();
    }
    protected final IRegistreMcAccesBeanAccessor getBeanAccessor() {
        // The factory lives in the context under its Class object, which is resolved once and
        // cached in the static field; a fresh accessor is requested on each call.
        return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createRegistreMcAccesBeanAccessor();
    }
    protected final IRegistreMcAccesBean getBean() {
        return m_bean;
    }
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // An existing OID selects MODIFICATION, while a null one selects CREATION.
        if (getBean().getOID() != null) {
            checkAuthorization(RegistreMcAccesRoles.MODIFICATION);
        } else {
            checkAuthorization(RegistreMcAccesRoles.CREATION);
        }
    }
    public final void setRegistreMcAccesBean(IRegistreMcAccesBean bean) {
        m_bean = bean;
        initBean();
        // A WrappedException from initProcess is logged but not rethrown, so the setter still
        // completes with the bean assigned.
        try {
            initProcess();
        }
        catch (WrappedException e) {
            defaultLogger().log(java.util.logging.Level.SEVERE,
                    "Erreur de processeurs ? l'intialisation",
                    e);
        }
    }
    public int hashCode() {
        return getBean().hashCode();
    }
    public boolean equals(Object obj) {
        // Instances are equal when their beans are equal; objects outside this hierarchy fall back
        // to the inherited equals.
        if (obj instanceof AbstractRegistreMcAcces) {
            final AbstractRegistreMcAcces registreMcAcces = (AbstractRegistreMcAcces)obj;
            return getBean().equals(registreMcAcces.getBean());
        }
        return super.equals(obj);
    }
    protected void initObject() {
    }
    protected void initBean() {
    }
    public OID getOID() {
        final OID result = getBean().getOID();
        // A missing OID yields null; otherwise the OID is passed through copy().
        return result == null ? null : result.copy();
    }
    public boolean hasOID() {
        return getBean().hasOID();
    }
    // Context key of the accessor factory, resolved on first use
    static Class beanAccessorFactoryClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked lookup failure becomes an error carrying the original as its cause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
}
