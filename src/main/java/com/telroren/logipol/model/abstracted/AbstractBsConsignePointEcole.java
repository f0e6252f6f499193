package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.BsConsignePointEcoleRoles;
import com.telroren.logipol.model.bean.IBsConsignePointEcoleBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBsConsignePointEcoleBeanAccessor;

import java.util.logging.Level;

/**
 * Classe BsConsignePointEcole.<br/>
 */
public abstract class AbstractBsConsignePointEcole extends BusinessObject {

    private IBsConsignePointEcoleBean m_bean;

    /**
     * Construction ? partir du contexte fourni
     * @param context Contexte a utiliser
     */
    protected AbstractBsConsignePointEcole(IContext context) {
        super(context);
        // Called while no bean is attached, so getBean() is null inside initObject. Subclass field
        // initializers have not run yet.
        initObject();
    }

    /**
     * Renvoi acc?s ? l'acesseur BsConsignePointEcoleBeanAccessor
     * @return BsConsignePointEcoleBeanAccessor permettant l'acces au donn?es du bean
     */
    protected final IBsConsignePointEcoleBeanAccessor getBeanAccessor() {
        // The first call resolves IBeanAccessorFactory by name and stores it in the static field.
        // Later calls reuse it, and every call builds a new accessor from the context's factory.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass==null?(beanAccessorFactoryClass=classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createBsConsignePointEcoleBeanAccessor();
    }

    /**
     * Classe IBeanAccessorFactory, chargee a la premiere utilisation
     */
    static Class beanAccessorFactoryClass;

    /**
     * Acces au Bean
     * @return le bean associe a l'objet
     */
    protected final IBsConsignePointEcoleBean getBean() {
        return this.m_bean;
    }

    /**
     * Verifie les droit d'ecriture
     * @throws UnauthorizedOperationException
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // The presence of an OID decides the role checked: MODIFICATION for an existing bean,
        // CREATION for a new one.
        if (getBean().getOID() != null) {
            checkAuthorization(BsConsignePointEcoleRoles.MODIFICATION);
        } else {
            checkAuthorization(BsConsignePointEcoleRoles.CREATION);
        }
    }

    /**
     * Initialisation du bean
     * @param bean
     */
    public final void setBsConsignePointEcoleBean(final IBsConsignePointEcoleBean bean) {
        // The bean is stored before the hooks, so initBean and initProcess see the new bean rather
        // than the previous one.
        this.m_bean = bean;
        initBean();
        try {
            // A WrappedException thrown by processors is logged and swallowed. The object keeps
            // the bean even when processor setup fails.
            initProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs ? l'intialisation", e);
        }
    }

    public int hashCode() {
        // Hash is the bean's hash, consistent with the bean-based equals.
        return getBean().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof AbstractBsConsignePointEcole) {
            final AbstractBsConsignePointEcole other = (AbstractBsConsignePointEcole)obj;
            // Wrappers are equal whenever their beans are equal, even if they are distinct
            // objects.
            return getBean().equals(other.getBean());
        }
        // Arguments of another type fall back to BusinessObject's equality.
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
        // Gives the caller copy() of the OID rather than the bean's own instance, and null when
        // the bean has none.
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
            // The checked exception is converted to an unchecked NoClassDefFoundError, with the
            // cause preserved.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
