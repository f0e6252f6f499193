/*
 * Builds Query business objects from IQueryBean records after checking QueryRoles.CONSULTATION.
 * Only a list read is offered: it fetches all beans through an accessor that is resolved from the
 * context on each call and converts each one with createQuery. createQuery still looks up and
 * stores objects by the bean's OID through the inherited cache methods.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Query;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.QueryRoles;
import com.telroren.logipol.model.bean.IQueryBean;
import com.telroren.logipol.model.bean.accessor.IQueryBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractQueryAccessor extends AbstractAccessor {
	
	public AbstractQueryAccessor(IContext context) {
		super(context);
	}

	/**
	 * Null until getBeanAccessor first loads the factory Class, then kept for all instances.
	 */
	static Class cls1;
    
    protected IQueryBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get((cls1 == null ? (cls1 = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : cls1))).createQueryBeanAccessor();
    };
   
    
    static Class cls2;
    
    /**
     * Returns null for a null bean. When getFromCache has nothing for the OID, the fresh object is
     * given its bean before putInCache stores it.
     */
    protected Query createQuery(IQueryBean bean) throws DataAccessException {
        if (bean == null) return null;
        
        Query item = (Query) getFromCache(bean.getOID());
        if (item == null) {
        	item = ((BusinessObjectManager) getContext().get((cls2 == null ? (cls2 = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : cls2))).createQuery();
        	item.setQueryBean(bean);

        	putInCache(bean.getOID(), item);
        }
        
        return item;
    }
    
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    	checkAuthorization(QueryRoles.CONSULTATION);
    }

    
    /**
     * Preserves order and length; a null bean becomes a null entry, and beans with a shared OID
     * may yield one shared object.
     */
    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    	List result = new ArrayList(list.size());
  
    	for (Iterator iter = list.iterator(); iter.hasNext();) {
			IQueryBean entry = (IQueryBean) iter.next();   		
    		result.add(this.createQuery(entry));
		}
    	
    	return result;
    }
    
    /**
     * The role check runs before any bean is fetched, so an unauthorized caller triggers no data
     * access.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        List items = getBeanAccessor().get();
        List result = new ArrayList(items.size());
        
        for (Iterator iter = items.iterator(); iter.hasNext();) {
			IQueryBean item = (IQueryBean) iter.next();
			result.add(createQuery(item));
		}
        return result;
    }
    
    public boolean isCacheSupported() {
        return false;
    }


	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError carrying the original cause.
	 */
	static Class loadClass(String s){
		Class result = null;
		try {
			result = Class.forName( s );
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError noClassDef = new NoClassDefFoundError();
			noClassDef.initCause(e);
			throw noClassDef;
		}
		return result;
	}

}
