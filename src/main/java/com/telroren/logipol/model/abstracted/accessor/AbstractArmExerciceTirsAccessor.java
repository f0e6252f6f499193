/*
 * Turns ArmExerciceTirs beans into ArmExerciceTirs business objects for read-only callers with the
 * ArmExerciceTirsRoles consultation role. The bean layer is reached through an
 * IBeanAccessorFactory taken from the context, and createArmExerciceTirs reuses any object cached
 * under a bean's OID or builds one through BusinessObjectManager. The list and single-object reads
 * run the role check first, then convert beans one by one through that method.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.ArmExerciceTirs;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArmExerciceTirsRoles;
import com.telroren.logipol.model.bean.IArmExerciceTirsBean;
import com.telroren.logipol.model.bean.accessor.IArmExerciceTirsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArmExerciceTirsAccessor
    extends AbstractAccessor
{

    public AbstractArmExerciceTirsAccessor(IContext context)
    {
        super(context);
    }

    /**
     * The factory is looked up by its Class key in the context each time; its Class object is
     * loaded lazily and stored in a static field for later calls.
     */
    protected IArmExerciceTirsBeanAccessor getBeanAccessor()
        throws DataAccessException
    {
        return ((IBeanAccessorFactory)getContext().get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass)).createArmExerciceTirsBeanAccessor();
    }

    protected ArmExerciceTirs createArmExerciceTirs(IArmExerciceTirsBean bean)
        throws DataAccessException
    {
        // Null beans become null results, so a get(OID) that finds no bean simply returns null.
        if(bean == null)
            return null;
        ArmExerciceTirs businessObject = (ArmExerciceTirs)getFromCache(bean.getOID());
        if(businessObject == null)
        {
            // Built only when the OID is not cached; setting the bean before putInCache means a
            // cached entry is never without its bean.
            businessObject = ((BusinessObjectManager)getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).createArmExerciceTirs();
            businessObject.setArmExerciceTirsBean(bean);
            putInCache(bean.getOID(), businessObject);
        }
        return businessObject;
    }

    protected void checkConsultationAuthorization()
        throws UnauthorizedOperationException
    {
        checkAuthorization(ArmExerciceTirsRoles.CONSULTATION);
    }

    protected List getBeanListAsBusinessList(List beanList)
        throws DataAccessException
    {
        List businessList = new ArrayList(beanList.size());
        // The empty body is intended: the update clause converts one bean and appends it per
        // iteration, preserving order.
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createArmExerciceTirs((IArmExerciceTirsBean)itBean.next()))) { }
        return businessList;
    }

    public List get()
        throws DataAccessException, UnauthorizedOperationException
    {
        // Runs before the bean accessor is fetched, so an unauthorized call causes no bean access.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        List businessList = new ArrayList(beanList.size());
        for(Iterator itBean = beanList.iterator(); itBean.hasNext(); businessList.add(createArmExerciceTirs((IArmExerciceTirsBean)itBean.next()))) { }
        return businessList;
    }

    public boolean isCacheSupported()
    {
        return true;
    }

    public ArmExerciceTirs get(OID oid)
        throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization();
        ArmExerciceTirs businessObject = (ArmExerciceTirs)getFromCache(oid);
        // Only a cache miss goes to the bean layer; a null bean from it leads to a null result.
        if(businessObject == null)
            businessObject = createArmExerciceTirs(getBeanAccessor().get(oid));
        return businessObject;
    }

    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            // Rethrown as NoClassDefFoundError with the ClassNotFoundException as cause, an
            // unchecked Error the lazy lookups need not declare.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    // Lazily resolved class keys for context lookups
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
}
