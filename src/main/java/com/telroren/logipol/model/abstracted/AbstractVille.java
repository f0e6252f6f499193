/*
 * Presents a ville bean as a business object bound to a context. The constructor runs initObject
 * while no bean exists yet; setVilleBean then stores the bean and runs initBean followed by
 * initProcess. From that point hashing, equality, the OID and the save authorization check are all
 * answered by the bean, so the setter must run before any of them.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.VilleRoles;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IVilleBeanAccessor;

import java.util.logging.Level;

/**
 * Base class for business objects. All business object should wrap their
 * associated bean.
 * 
 * 
 */
@SuppressWarnings("all")
public abstract class AbstractVille extends BusinessObject {

    private IVilleBean m_bean;

    protected AbstractVille(IContext poContext) {
        super(poContext);
        initObject();
    }

    protected final IVilleBeanAccessor getBeanAccessor() {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createVilleBeanAccessor();
    }

    protected final IVilleBean getBean() {
        return m_bean;
    }

    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        if (getBean().getOID() != null) {
            checkAuthorization(VilleRoles.MODIFICATION);
        } else {
            checkAuthorization(VilleRoles.CREATION);
        }
    }

    public final void setVilleBean(IVilleBean poBean) {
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
        if (object instanceof AbstractVille) {
            AbstractVille loVille = (AbstractVille) object;
            // Two wrappers compare equal when their beans are equal, even if they are different
            // subclasses of AbstractVille.
            return getBean().equals(loVille.getBean());
        }
        // Objects of any other type fall back to the inherited comparison.
        return super.equals(object);
    }

    protected void initObject() {

    }

    protected void initBean() {

    }

    @Override
    public OID getOID() {
        // Returns the result of copy() rather than the bean's own OID object, and null when the
        // bean has no OID.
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
