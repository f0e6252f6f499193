package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.BsConsigneCatalogueRoles;
import com.telroren.logipol.model.bean.IBsConsigneCatalogueBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBsConsigneCatalogueBeanAccessor;

import java.util.logging.Level;

/**
 * Classe BsConsigneCatalogue.<br/>
 */
public abstract class AbstractBsConsigneCatalogue extends BusinessObject {

    private IBsConsigneCatalogueBean m_bean;

    /**
     * Construction ? partir du contexte fourni
     * @param context Contexte a utiliser
     */
    protected AbstractBsConsigneCatalogue(IContext context) {
        super(context);
        // Runs with no bean attached yet, so an override must not rely on getBean(). Subclass
        // fields are still uninitialized at this point.
        initObject();
    }

    /**
     * Renvoi acc?s ? l'acesseur BsConsigneCatalogueBeanAccessor
     * @return BsConsigneCatalogueBeanAccessor permettant l'acces au donn?es du bean
     */
    protected final IBsConsigneCatalogueBeanAccessor getBeanAccessor() {
        // The factory class is loaded by name on first use and cached in beanAccessorFactoryClass.
        // The context supplies the factory, which creates a new accessor per call.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass==null?(beanAccessorFactoryClass=classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createBsConsigneCatalogueBeanAccessor();
    }

    /**
     * Classe IBeanAccessorFactory, chargee a la premiere utilisation
     */
    static Class beanAccessorFactoryClass;

    /**
     * Acces au Bean
     * @return le bean associe a l'objet
     */
    protected final IBsConsigneCatalogueBean getBean() {
        return this.m_bean;
    }

    /**
     * Verifie les droit d'ecriture
     * @throws UnauthorizedOperationException
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // An OID on the bean means an update, checked against MODIFICATION. No OID means a new
        // record, checked against CREATION.
        if (getBean().getOID() != null) {
            checkAuthorization(BsConsigneCatalogueRoles.MODIFICATION);
        } else {
            checkAuthorization(BsConsigneCatalogueRoles.CREATION);
        }
    }

    /**
     * Initialisation du bean
     * @param bean
     */
    public final void setBsConsigneCatalogueBean(final IBsConsigneCatalogueBean bean) {
        // The order matters: the bean is stored before the hooks run, so initBean and initProcess
        // can read it.
        this.m_bean = bean;
        initBean();
        try {
            // Processor failures arrive as WrappedException and are only logged at SEVERE. The
            // bean remains attached and no error reaches the caller.
            initProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs ? l'intialisation", e);
        }
    }

    public int hashCode() {
        // Uses the bean's hash so that equal wrappers hash alike.
        return getBean().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof AbstractBsConsigneCatalogue) {
            final AbstractBsConsigneCatalogue other = (AbstractBsConsigneCatalogue)obj;
            // Two catalogue objects are equal exactly when their beans are equal.
            return getBean().equals(other.getBean());
        }
        // Any other type is compared by the inherited equals.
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
        // Returns the result of copy() instead of the bean's OID object. An unsaved bean gives
        // null.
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
            // ClassNotFoundException becomes an unchecked NoClassDefFoundError with the original
            // cause. This keeps getBeanAccessor free of checked exceptions.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
