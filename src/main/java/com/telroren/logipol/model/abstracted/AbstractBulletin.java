package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.BulletinRoles;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBulletinBeanAccessor;

import java.util.logging.Level;

/**
 * Classe Bulletin.<br/>
 */
public abstract class AbstractBulletin extends BusinessObject {

    private IBulletinBean m_bean;

    /**
     * Construction ? partir du contexte fourni
     * @param context Contexte a utiliser
     */
    protected AbstractBulletin(IContext context) {
        super(context);
        // At this point no bean is attached, so getBean() returns null in initObject. Subclass
        // fields are not yet initialized.
        initObject();
    }

    /**
     * Renvoi acc?s ? l'acesseur BulletinBeanAccessor
     * @return BulletinBeanAccessor permettant l'acces au donn?es du bean
     */
    protected final IBulletinBeanAccessor getBeanAccessor() {
        // The factory class is looked up by name on the first call and then kept in the static
        // field. Each call asks the context for the factory and creates a new accessor.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass==null?(beanAccessorFactoryClass=classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createBulletinBeanAccessor();
    }

    /**
     * Classe IBeanAccessorFactory, chargee a la premiere utilisation
     */
    static Class beanAccessorFactoryClass;

    /**
     * Acces au Bean
     * @return le bean associe a l'objet
     */
    protected final IBulletinBean getBean() {
        return this.m_bean;
    }

    /**
     * Verifie les droit d'ecriture
     * @throws UnauthorizedOperationException
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // An existing OID requires the MODIFICATION role. A bean without one requires CREATION.
        if (getBean().getOID() != null) {
            checkAuthorization(BulletinRoles.MODIFICATION);
        } else {
            checkAuthorization(BulletinRoles.CREATION);
        }
    }

    /**
     * Initialisation du bean
     * @param bean
     */
    public final void setBulletinBean(final IBulletinBean bean) {
        // Storing the bean first lets initBean and initProcess work on it.
        this.m_bean = bean;
        initBean();
        try {
            // WrappedException from processors is logged only. The caller is not notified, and the
            // bean stays set.
            initProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs ? l'intialisation", e);
        }
    }

    public int hashCode() {
        // Bean-based hash, consistent with equals.
        return getBean().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof AbstractBulletin) {
            final AbstractBulletin other = (AbstractBulletin)obj;
            // Two bulletins are equal when their beans are equal.
            return getBean().equals(other.getBean());
        }
        // Other types use BusinessObject's equals.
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
        // Returns copy() of the OID instead of the bean's instance, or null if absent.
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
            // Wraps the checked exception in an unchecked NoClassDefFoundError, keeping it as the
            // cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
