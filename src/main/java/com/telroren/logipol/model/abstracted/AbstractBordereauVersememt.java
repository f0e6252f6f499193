package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.BordereauVersememtRoles;
import com.telroren.logipol.model.bean.IBordereauVersememtBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBordereauVersememtBeanAccessor;

import java.util.logging.Level;

/**
 * Classe BordereauVersememt.<br/>
 */
public abstract class AbstractBordereauVersememt extends BusinessObject {

    private IBordereauVersememtBean m_bean;

    /**
     * Construction ? partir du contexte fourni
     * @param context Contexte a utiliser
     */
    protected AbstractBordereauVersememt(IContext context) {
        super(context);
        // Called before any bean is attached, so an override of initObject sees getBean() return
        // null. It also runs before the subclass's own field initializers.
        initObject();
    }

    /**
     * Renvoi acc?s ? l'acesseur BordereauVersememtBeanAccessor
     * @return BordereauVersememtBeanAccessor permettant l'acces au donn?es du bean
     */
    protected final IBordereauVersememtBeanAccessor getBeanAccessor() {
        // The factory class is resolved by name on the first call and cached in the static field.
        // A new accessor is created on every call.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass==null?(beanAccessorFactoryClass=classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createBordereauVersememtBeanAccessor();
    }

    /**
     * Classe IBeanAccessorFactory, chargee a la premiere utilisation
     */
    static Class beanAccessorFactoryClass;

    /**
     * Acces au Bean
     * @return le bean associe a l'objet
     */
    protected final IBordereauVersememtBean getBean() {
        return this.m_bean;
    }

    /**
     * Verifie les droit d'ecriture
     * @throws UnauthorizedOperationException
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // A bean that already has an OID is treated as existing, and needs MODIFICATION. Without
        // an OID it needs CREATION.
        if (getBean().getOID() != null) {
            checkAuthorization(BordereauVersememtRoles.MODIFICATION);
        } else {
            checkAuthorization(BordereauVersememtRoles.CREATION);
        }
    }

    /**
     * Initialisation du bean
     * @param bean
     */
    public final void setBordereauVersememtBean(final IBordereauVersememtBean bean) {
        // The bean is stored first so that initBean and initProcess both see it through getBean().
        this.m_bean = bean;
        initBean();
        try {
            // A WrappedException from the processors is logged, not rethrown. The bean stays
            // attached even when initialization partly fails.
            initProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs ? l'intialisation", e);
        }
    }

    public int hashCode() {
        // Delegates to the bean, matching equals: two wrappers around equal beans share a hash.
        return getBean().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof AbstractBordereauVersememt) {
            final AbstractBordereauVersememt other = (AbstractBordereauVersememt)obj;
            // Equality is decided by the beans alone, not by wrapper identity.
            return getBean().equals(other.getBean());
        }
        // Objects of any other type fall back to BusinessObject's equality.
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
        // Callers get the result of copy(), not the bean's own OID instance. null is passed
        // through for an unsaved bean.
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
            // ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError with the
            // cause kept. Callers like getBeanAccessor therefore declare no checked exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
