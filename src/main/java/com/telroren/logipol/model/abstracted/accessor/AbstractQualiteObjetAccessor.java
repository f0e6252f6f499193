/*
 * Wraps IQualiteObjetBean records from a bean accessor as QualiteObjet business objects, and gates
 * every public read on the QualiteObjetRoles.CONSULTATION role. Both public get methods run that
 * role check first, then fetch beans and pass each one through createQualiteObjet. That method
 * consults the inherited cache by the bean's OID, so an OID already stored yields the stored
 * object rather than a new one.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.QualiteObjet;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.QualiteObjetRoles;
import com.telroren.logipol.model.bean.IQualiteObjetBean;
import com.telroren.logipol.model.bean.accessor.IQualiteObjetBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractQualiteObjetAccessor extends AbstractAccessor {
	
	public AbstractQualiteObjetAccessor(IContext context) {
		super(context);
	}

	/**
	 * Set lazily on the first getBeanAccessor call; being static, it is shared by every instance.
	 */
	static Class cls1;
    
    protected IQualiteObjetBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get((cls1 == null ? (cls1 = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : cls1))).createQualiteObjetBeanAccessor();
    };
   
    
    static Class cls2;
    
    /**
     * Returns null for a null bean. On a cache miss, the new object receives its bean before
     * putInCache stores it under the bean's OID, so no stored entry is left without a bean.
     */
    protected QualiteObjet createQualiteObjet(IQualiteObjetBean bean) throws DataAccessException {
        if (bean == null) return null;
        
        QualiteObjet item = (QualiteObjet) getFromCache(bean.getOID());
        if (item == null) {
        	item = ((BusinessObjectManager) getContext().get((cls2 == null ? (cls2 = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : cls2))).createQualiteObjet();
        	item.setQualiteObjetBean(bean);

        	putInCache(bean.getOID(), item);
        }
        
        return item;
    }
    
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    	checkAuthorization(QualiteObjetRoles.CONSULTATION);
    }

    
    /**
     * Keeps the input's order and size, and a null entry stays null. Example: two beans sharing
     * one OID give the same object twice when the cache returns the first, and the second bean is
     * then not attached.
     */
    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    	List result = new ArrayList(list.size());
  
    	for (Iterator iter = list.iterator(); iter.hasNext();) {
			IQualiteObjetBean entry = (IQualiteObjetBean) iter.next();   		
    		result.add(this.createQualiteObjet(entry));
		}
    	
    	return result;
    }
    
    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        List items = getBeanAccessor().get();
        List result = new ArrayList(items.size());
        
        for (Iterator iter = items.iterator(); iter.hasNext();) {
			IQualiteObjetBean item = (IQualiteObjetBean) iter.next();
			result.add(createQualiteObjet(item));
		}
        return result;
    }
    
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * The role check comes before the cache lookup, so a cached object is also refused to a caller
     * without the role. A null bean from the accessor gives a null result.
     */
    public QualiteObjet get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        QualiteObjet result = (QualiteObjet) getFromCache(oid);
        if (result != null) return result;

        result = createQualiteObjet(getBeanAccessor().get(oid));
    	
        return result;
    }

	/**
	 * Rethrows as NoClassDefFoundError with the original exception as its cause, so callers need
	 * no checked-exception handling.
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
