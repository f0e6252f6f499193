/*
 * Wraps a type-vehicule bean so it can act as a business object tied to a context. The constructor
 * runs the initObject hook first; a caller then attaches the bean through setTypeVehiculeBean,
 * which runs initBean and the inherited initProcess in that order. Hashing, equality, OID access
 * and the save authorization check all read that single bean, so they need it attached first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.TypeVehiculeRoles;
import com.telroren.logipol.model.bean.ITypeVehiculeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeVehiculeBeanAccessor;

import java.util.logging.Level;

/**
 * Base class for business objects. All business object should wrap their
 * associated bean.
 * 
 * 
 */
@SuppressWarnings("all")
public abstract class AbstractTypeVehicule extends BusinessObject {

    /**
     * Stays null from construction until setTypeVehiculeBean runs; every bean-reading method below
     * depends on it.
     */
    private ITypeVehiculeBean m_bean;

    protected AbstractTypeVehicule(IContext poContext) {
        super(poContext);
        // Runs before any bean is attached, so an override here sees getBean() return null.
        initObject();
    }

    protected final ITypeVehiculeBeanAccessor getBeanAccessor() {
        // Looks up the factory in the context by its class on each call; the context must hold one
        // for the cast to succeed.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createTypeVehiculeBeanAccessor();
    }

    protected final ITypeVehiculeBean getBean() {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // A bean without an OID is checked against the CREATION role, one with an OID against
        // MODIFICATION.
        if (getBean().getOID() != null) {
            checkAuthorization(TypeVehiculeRoles.MODIFICATION);
        } else {
            checkAuthorization(TypeVehiculeRoles.CREATION);
        }
    }

    public final void setTypeVehiculeBean(ITypeVehiculeBean poBean) {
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
        return getBean().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof AbstractTypeVehicule) {
            AbstractTypeVehicule loVehicule = (AbstractTypeVehicule) object;
            return getBean().equals(loVehicule.getBean());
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
        return getBean().hasOID();
    }

}
