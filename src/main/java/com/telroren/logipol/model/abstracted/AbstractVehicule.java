/*
 * Holds a vehicule bean behind the business-object API, tied to the context passed at
 * construction. Setup runs in two steps: the constructor calls initObject, and setVehiculeBean
 * later stores the bean and runs initBean and then initProcess. All the other members delegate to
 * that stored bean for hashing, equality, the OID and the choice of role for save authorization.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.VehiculeRoles;
import com.telroren.logipol.model.bean.IVehiculeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IVehiculeBeanAccessor;

import java.util.logging.Level;

/**
 * Base class for business objects. All business object should wrap their
 * associated bean.
 * 
 * 
 */
@SuppressWarnings("all")
public abstract class AbstractVehicule extends BusinessObject {

    private IVehiculeBean m_bean;

    protected AbstractVehicule(IContext poContext) {
        super(poContext);
        initObject();
    }

    protected final IVehiculeBeanAccessor getBeanAccessor() {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createVehiculeBeanAccessor();
    }

    protected final IVehiculeBean getBean() {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        if (getBean().getOID() != null) {
            checkAuthorization(VehiculeRoles.MODIFICATION);
        } else {
            checkAuthorization(VehiculeRoles.CREATION);
        }
    }

    public final void setVehiculeBean(IVehiculeBean poBean) {
        // Assigned before the hooks so that initBean and initProcess can read it through
        // getBean().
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
        // The hash follows the bean, matching equals below; before a bean is attached this call
        // throws NullPointerException.
        return getBean().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof AbstractVehicule) {
            AbstractVehicule loVehicule = (AbstractVehicule) object;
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
