/*
 * Converts IRadarBean records into Radar business objects and requires RadarRoles.CONSULTATION for
 * every public read. The list read and the read by OID each check that role, take beans from an
 * IRadarBeanAccessor that the context's factory supplies, and convert them with createRadar.
 * createRadar reuses the object the inherited cache holds for the bean's OID and builds one only
 * on a miss.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Radar;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RadarRoles;
import com.telroren.logipol.model.bean.IRadarBean;
import com.telroren.logipol.model.bean.accessor.IRadarBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRadarAccessor extends AbstractAccessor {
	
	public AbstractRadarAccessor(IContext context) {
		super(context);
	}

	/**
	 * Holds the loaded factory Class after the first getBeanAccessor call; shared by all
	 * instances.
	 */
	static Class cls1;
    
    protected IRadarBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get((cls1 == null ? (cls1 = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : cls1))).createRadarBeanAccessor();
    };
   
    
    static Class cls2;
    
    /**
     * Null beans return null. The bean is attached before putInCache, so any object stored under
     * that OID already carries its data.
     */
    protected Radar createRadar(IRadarBean bean) throws DataAccessException {
        if (bean == null) return null;
        
        Radar item = (Radar) getFromCache(bean.getOID());
        if (item == null) {
        	item = ((BusinessObjectManager) getContext().get((cls2 == null ? (cls2 = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : cls2))).createRadar();
        	item.setRadarBean(bean);

        	putInCache(bean.getOID(), item);
        }
        
        return item;
    }
    
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    	checkAuthorization(RadarRoles.CONSULTATION);
    }

    
    /**
     * Result entries line up with the input's; null stays null, and a repeated OID can return the
     * same object again.
     */
    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    	List result = new ArrayList(list.size());
  
    	for (Iterator iter = list.iterator(); iter.hasNext();) {
			IRadarBean entry = (IRadarBean) iter.next();   		
    		result.add(this.createRadar(entry));
		}
    	
    	return result;
    }
    
    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        List items = getBeanAccessor().get();
        List result = new ArrayList(items.size());
        
        for (Iterator iter = items.iterator(); iter.hasNext();) {
			IRadarBean item = (IRadarBean) iter.next();
			result.add(createRadar(item));
		}
        return result;
    }
    
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * The role check runs before the cache is read, so cached objects need the role too. A null
     * bean from the accessor produces a null result.
     */
    public Radar get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        Radar result = (Radar) getFromCache(oid);
        if (result != null) return result;

        result = createRadar(getBeanAccessor().get(oid));
    	
        return result;
    }

	/**
	 * Failed loads become NoClassDefFoundError, with the original exception attached as cause.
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
