package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.BrigadeRoles;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBrigadeBeanAccessor;

import java.util.logging.Level;

/**
 * Classe Brigade.<br/>
 */
public abstract class AbstractBrigade extends BusinessObject {

    private IBrigadeBean m_bean;

    /**
     * Construction ? partir du contexte fourni
     * @param context Contexte a utiliser
     */
    protected AbstractBrigade(IContext context) {
        super(context);
        // Runs before any bean is attached, so getBean() is null inside initObject. Subclass field
        // initializers have not yet run either.
        initObject();
    }

    /**
     * Renvoi acc?s ? l'acesseur BrigadeBeanAccessor
     * @return BrigadeBeanAccessor permettant l'acces au donn?es du bean
     */
    protected final IBrigadeBeanAccessor getBeanAccessor() {
        // The factory class is looked up by name once, then reused from the static field. Each
        // call creates a fresh accessor from the context's factory.
        return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass==null?(beanAccessorFactoryClass=classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createBrigadeBeanAccessor();
    }

    /**
     * Classe IBeanAccessorFactory, chargee a la premiere utilisation
     */
    static Class beanAccessorFactoryClass;

    /**
     * Acces au Bean
     * @return le bean associe a l'objet
     */
    protected final IBrigadeBean getBean() {
        return this.m_bean;
    }

    /**
     * Verifie les droit d'ecriture
     * @throws UnauthorizedOperationException
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // Having an OID means the brigade already exists, so MODIFICATION is checked. Otherwise
        // CREATION is checked.
        if (getBean().getOID() != null) {
            checkAuthorization(BrigadeRoles.MODIFICATION);
        } else {
            checkAuthorization(BrigadeRoles.CREATION);
        }
    }

    /**
     * Initialisation du bean
     * @param bean
     */
    public final void setBrigadeBean(final IBrigadeBean bean) {
        // The bean must be set before the hooks below, since both read it through getBean().
        this.m_bean = bean;
        initBean();
        try {
            // Processor errors wrapped in WrappedException are only logged at SEVERE. The caller
            // is not told, and the bean stays attached.
            initProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs ? l'intialisation", e);
        }
    }

    public int hashCode() {
        // Hash comes from the bean, consistent with equals below.
        return getBean().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof AbstractBrigade) {
            final AbstractBrigade other = (AbstractBrigade)obj;
            // Two wrappers holding equal beans compare equal.
            return getBean().equals(other.getBean());
        }
        // Non-AbstractBrigade arguments use the inherited equality.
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
        // Returns copy() of the OID rather than the bean's instance, or null when none is set.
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
            // Turns the checked ClassNotFoundException into an unchecked error, keeping the
            // original as cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
