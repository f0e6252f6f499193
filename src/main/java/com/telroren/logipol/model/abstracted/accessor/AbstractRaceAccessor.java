/*
 * Supplies Race business objects built from IRaceBean records, and each public read requires
 * RaceRoles.CONSULTATION. Both reads obtain beans from an IRaceBeanAccessor that is resolved from
 * the context on each call, then convert them with createRace. createRace keys the inherited cache
 * by the bean's OID and returns a stored object when one exists. The single read tries the cache
 * before it asks the bean accessor.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Race;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RaceRoles;
import com.telroren.logipol.model.bean.IRaceBean;
import com.telroren.logipol.model.bean.accessor.IRaceBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRaceAccessor extends AbstractAccessor {
	
	public AbstractRaceAccessor(IContext context) {
		super(context);
	}

	/**
	 * Lazily loaded on the first getBeanAccessor call; static, so every instance shares it.
	 */
	static Class cls1;
    
    protected IRaceBeanAccessor getBeanAccessor() throws DataAccessException {
        return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory) getContext().get((cls1 == null ? (cls1 = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : cls1))).createRaceBeanAccessor();
    };
   
    
    static Class cls2;
    
    /**
     * A null bean gives null. On a miss the object from BusinessObjectManager gets the bean first
     * and is then cached under the bean's OID.
     */
    protected Race createRace(IRaceBean bean) throws DataAccessException {
        if (bean == null) return null;
        
        Race item = (Race) getFromCache(bean.getOID());
        if (item == null) {
        	item = ((BusinessObjectManager) getContext().get((cls2 == null ? (cls2 = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : cls2))).createRace();
        	item.setRaceBean(bean);

        	putInCache(bean.getOID(), item);
        }
        
        return item;
    }
    
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    	checkAuthorization(RaceRoles.CONSULTATION);
    }

    
    /**
     * Same length and order as the input, and null beans become null entries. Example: beans with
     * OIDs A, B, A give the A object, the B object, then the A object again when the cache returns
     * it.
     */
    protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    	List result = new ArrayList(list.size());
  
    	for (Iterator iter = list.iterator(); iter.hasNext();) {
			IRaceBean entry = (IRaceBean) iter.next();   		
    		result.add(this.createRace(entry));
		}
    	
    	return result;
    }
    
    public List get() throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        List items = getBeanAccessor().get();
        List result = new ArrayList(items.size());
        
        for (Iterator iter = items.iterator(); iter.hasNext();) {
			IRaceBean item = (IRaceBean) iter.next();
			result.add(createRace(item));
		}
        return result;
    }
    
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * The role check precedes the cache lookup, so cached objects are refused too. A null bean
     * from the accessor passes through as null.
     */
    public Race get(OID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();

        Race result = (Race) getFromCache(oid);
        if (result != null) return result;

        result = createRace(getBeanAccessor().get(oid));
    	
        return result;
    }

	/**
	 * Rethrows a failed lookup as NoClassDefFoundError with the ClassNotFoundException as cause.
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
