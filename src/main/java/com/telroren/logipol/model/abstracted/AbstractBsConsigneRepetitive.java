package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.BsConsigneRepetitiveRoles;
import com.telroren.logipol.model.bean.IBsConsigneRepetitiveBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBsConsigneRepetitiveBeanAccessor;

import java.util.logging.Level;

/**
 * Classe BsConsigneRepetitive.<br/>
 */
public abstract class AbstractBsConsigneRepetitive extends BusinessObject {

    private IBsConsigneRepetitiveBean m_bean;

    /**
     * Construction ? partir du contexte fourni
     * @param context Contexte a utiliser
     */
    protected AbstractBsConsigneRepetitive(IContext context) {
        super(context);
        // Runs before setBsConsigneRepetitiveBean can be called, so getBean() is null here.
        // Subclass field initializers also run only after this.
        initObject();
    }

    /**
     * Renvoi acc?s ? l'acesseur BsConsigneRepetitiveBeanAccessor
     * @return BsConsigneRepetitiveBeanAccessor permettant l'acces au donn?es du bean
     */
    protected final IBsConsigneRepetitiveBeanAccessor getBeanAccessor() {
        // The factory class is resolved by name once and cached in the static field. The context
        // returns the factory registered under that class, and a fresh accessor is created per
        // call.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass==null?(beanAccessorFactoryClass=classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createBsConsigneRepetitiveBeanAccessor();
    }

    /**
     * Classe IBeanAccessorFactory, chargee a la premiere utilisation
     */
    static Class beanAccessorFactoryClass;

    /**
     * Acces au Bean
     * @return le bean associe a l'objet
     */
    protected final IBsConsigneRepetitiveBean getBean() {
        return this.m_bean;
    }

    /**
     * Verifie les droit d'ecriture
     * @throws UnauthorizedOperationException
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // A bean carrying an OID is checked against MODIFICATION, and one without an OID against
        // CREATION.
        if (getBean().getOID() != null) {
            checkAuthorization(BsConsigneRepetitiveRoles.MODIFICATION);
        } else {
            checkAuthorization(BsConsigneRepetitiveRoles.CREATION);
        }
    }

    /**
     * Initialisation du bean
     * @param bean
     */
    public final void setBsConsigneRepetitiveBean(final IBsConsigneRepetitiveBean bean) {
        // The bean is set before initBean and initProcess, which both depend on getBean()
        // returning it.
        this.m_bean = bean;
        initBean();
        try {
            // Failures wrapped in WrappedException are logged at SEVERE and not rethrown. The bean
            // assignment above stays in effect.
            initProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs ? l'intialisation", e);
        }
    }

    public int hashCode() {
        // Delegates to the bean so that hashing agrees with equals.
        return getBean().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof AbstractBsConsigneRepetitive) {
            final AbstractBsConsigneRepetitive other = (AbstractBsConsigneRepetitive)obj;
            // Identity of the wrapper is ignored: only the beans are compared.
            return getBean().equals(other.getBean());
        }
        // For non-matching types the inherited equals decides.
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
        // Returns copy() of the bean's OID rather than the instance itself, or null when no OID is
        // set.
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
            // Rethrows the lookup failure as an unchecked error, keeping the cause, so no checked
            // exception leaks to callers.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
