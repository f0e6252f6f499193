package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.BsConsigneRoles;
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBsConsigneBeanAccessor;

import java.util.logging.Level;

/**
 * Classe BsConsigne.<br/>
 */
public abstract class AbstractBsConsigne extends BusinessObject {

    private IBsConsigneBean m_bean;

    /**
     * Construction ? partir du contexte fourni
     * @param context Contexte a utiliser
     */
    protected AbstractBsConsigne(IContext context) {
        super(context);
        // Invoked before setBsConsigneBean, so getBean() returns null here. It also runs before
        // subclass field initializers.
        initObject();
    }

    /**
     * Renvoi acc?s ? l'acesseur BsConsigneBeanAccessor
     * @return BsConsigneBeanAccessor permettant l'acces au donn?es du bean
     */
    protected final IBsConsigneBeanAccessor getBeanAccessor() {
        // The IBeanAccessorFactory class is resolved on the first call and then taken from the
        // static field. The context is queried by that class, and a new accessor is built each
        // time.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass==null?(beanAccessorFactoryClass=classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createBsConsigneBeanAccessor();
    }

    /**
     * Classe IBeanAccessorFactory, chargee a la premiere utilisation
     */
    static Class beanAccessorFactoryClass;

    /**
     * Acces au Bean
     * @return le bean associe a l'objet
     */
    protected final IBsConsigneBean getBean() {
        return this.m_bean;
    }

    /**
     * Verifie les droit d'ecriture
     * @throws UnauthorizedOperationException
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // An OID on the bean selects the MODIFICATION role, and its absence selects CREATION.
        if (getBean().getOID() != null) {
            checkAuthorization(BsConsigneRoles.MODIFICATION);
        } else {
            checkAuthorization(BsConsigneRoles.CREATION);
        }
    }

    /**
     * Initialisation du bean
     * @param bean
     */
    public final void setBsConsigneBean(final IBsConsigneBean bean) {
        // Assigned before initBean and initProcess so both hooks can use getBean().
        this.m_bean = bean;
        initBean();
        try {
            // A WrappedException here is logged, not propagated. The object keeps the new bean
            // even if processors fail.
            initProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs ? l'intialisation", e);
        }
    }

    public int hashCode() {
        // Delegated to the bean so that it agrees with equals.
        return getBean().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof AbstractBsConsigne) {
            final AbstractBsConsigne other = (AbstractBsConsigne)obj;
            // Equality follows the wrapped beans, not wrapper identity.
            return getBean().equals(other.getBean());
        }
        // Other argument types go to BusinessObject's equals.
        return super.equals(obj);
    }

    /**
     * Initialisation de l'objet
     */
    protected void initObject() {
    }

    /**
     * Initialisation du bean
     */
    protected void initBean() {
    }

    /**
     * Renvoie une copie de l'OID du bean, ou null s'il n'en a pas
     */
    public OID getOID() {
        final OID oid = getBean().getOID();
        // Hands out copy() of the bean's OID, or null for a bean without one.
        return oid != null?oid.copy():null;
    }

    public boolean hasOID() {
        return getBean().hasOID();
    }

    /**
     * Charge une classe par son nom
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, with the cause attached, so callers need no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
