/*
 * Maps IQualiteOtvBean records to QualiteOtv business objects and requires
 * QualiteOtvRoles.CONSULTATION before either public read. The list read and the single read by OID
 * both obtain beans through a bean accessor that is resolved from the context on each call. Every
 * bean goes through createQualiteOtv, which reuses any object the inherited cache holds for that
 * bean's OID.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.QualiteOtv;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.QualiteOtvRoles;
import com.telroren.logipol.model.bean.IQualiteOtvBean;
import com.telroren.logipol.model.bean.accessor.IQualiteOtvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractQualiteOtvAccessor extends AbstractAccessor {
	
	public AbstractQualiteOtvAccessor(IContext context) {
		super(context);
	}

	/**
	 * Filled by loadClass on the first getBeanAccessor call and reused afterwards by all
	 * instances.
	 */
	static Class cls1;
    
    /**
     * Looks the factory up in the context on every call and keeps no accessor in a field.
     */
    protected IQualiteOtvBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get((cls1 == null ? (cls1 = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : cls1))).createQualiteOtvBeanAccessor();
    };
   
    
    static Class cls2;
    
    /**
     * A null bean yields null. Otherwise BusinessObjectManager builds the object only when
     * getFromCache misses, and the bean is set before putInCache so the stored object is complete.
     */
    protected QualiteOtv createQualiteOtv(IQualiteOtvBean bean) throws DataAccessException {
        if (bean == null) return null;
        
        QualiteOtv item = (QualiteOtv) getFromCache(bean.getOID());
        if (item == null) {
        	item = ((BusinessObjectManager) getContext().get((cls2 == null ? (cls2 = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : cls2))).createQualiteOtv();
        	item.setQualiteOtvBean(bean);

        	putInCache(bean.getOID(), item);
        }
        
        return item;
    }
    
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    	checkAuthorization(QualiteOtvRoles.CONSULTATION);
    }

    
    /**
     * Output matches input position by position, with null entries kept as null. Beans with a
     * repeated OID map to one shared object if the cache holds it.
     */
    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    	List result = new ArrayList(list.size());
  
    	for (Iterator iter = list.iterator(); iter.hasNext();) {
			IQualiteOtvBean entry = (IQualiteOtvBean) iter.next();   		
    		result.add(this.createQualiteOtv(entry));
		}
    	
    	return result;
    }
    
    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        List items = getBeanAccessor().get();
        List result = new ArrayList(items.size());
        
        for (Iterator iter = items.iterator(); iter.hasNext();) {
			IQualiteOtvBean item = (IQualiteOtvBean) iter.next();
			result.add(createQualiteOtv(item));
		}
        return result;
    }
    
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Authorization runs first, even when the object is already cached. If the bean accessor
     * returns null for the OID, createQualiteOtv passes that null through.
     */
    public QualiteOtv get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        QualiteOtv result = (QualiteOtv) getFromCache(oid);
        if (result != null) return result;

        result = createQualiteOtv(getBeanAccessor().get(oid));
    	
        return result;
    }

	/**
	 * Converts the checked ClassNotFoundException into a NoClassDefFoundError that keeps the
	 * original as its cause.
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
