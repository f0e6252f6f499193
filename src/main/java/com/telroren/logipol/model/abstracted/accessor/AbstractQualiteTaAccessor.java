/*
 * Serves QualiteTa business objects built from IQualiteTaBean records, and every public read
 * requires QualiteTaRoles.CONSULTATION. Beans come from an IQualiteTaBeanAccessor that the
 * context's IBeanAccessorFactory supplies on each request. They are converted by createQualiteTa,
 * which reuses any object the inherited cache holds for the bean's OID. The single read also
 * checks the cache itself before it asks the bean accessor.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.QualiteTa;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.QualiteTaRoles;
import com.telroren.logipol.model.bean.IQualiteTaBean;
import com.telroren.logipol.model.bean.accessor.IQualiteTaBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractQualiteTaAccessor extends AbstractAccessor {
	
	public AbstractQualiteTaAccessor(IContext context) {
		super(context);
	}

	/**
	 * Starts null and holds the factory Class after its first load; static, so shared across
	 * instances.
	 */
	static Class cls1;
    
    protected IQualiteTaBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get((cls1 == null ? (cls1 = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : cls1))).createQualiteTaBeanAccessor();
    };
   
    
    static Class cls2;
    
    /**
     * Null in, null out. The bean's OID is the cache key, and the bean is attached before the
     * object is cached, so a later hit returns a populated object.
     */
    protected QualiteTa createQualiteTa(IQualiteTaBean bean) throws DataAccessException {
        if (bean == null) return null;
        
        QualiteTa item = (QualiteTa) getFromCache(bean.getOID());
        if (item == null) {
        	item = ((BusinessObjectManager) getContext().get((cls2 == null ? (cls2 = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : cls2))).createQualiteTa();
        	item.setQualiteTaBean(bean);

        	putInCache(bean.getOID(), item);
        }
        
        return item;
    }
    
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    	checkAuthorization(QualiteTaRoles.CONSULTATION);
    }

    
    /**
     * Each bean gives one result entry in the same order; a null bean gives null. A repeated OID
     * returns the cached object again instead of wrapping the second bean.
     */
    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    	List result = new ArrayList(list.size());
  
    	for (Iterator iter = list.iterator(); iter.hasNext();) {
			IQualiteTaBean entry = (IQualiteTaBean) iter.next();   		
    		result.add(this.createQualiteTa(entry));
		}
    	
    	return result;
    }
    
    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        List items = getBeanAccessor().get();
        List result = new ArrayList(items.size());
        
        for (Iterator iter = items.iterator(); iter.hasNext();) {
			IQualiteTaBean item = (IQualiteTaBean) iter.next();
			result.add(createQualiteTa(item));
		}
        return result;
    }
    
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * The cache is only consulted after the role check passes. A miss goes to the bean accessor,
     * and a null bean there gives a null result.
     */
    public QualiteTa get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        QualiteTa result = (QualiteTa) getFromCache(oid);
        if (result != null) return result;

        result = createQualiteTa(getBeanAccessor().get(oid));
    	
        return result;
    }

	/**
	 * Class.forName failures surface as NoClassDefFoundError, with the ClassNotFoundException kept
	 * as cause.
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
