/*
 * Gives authorized callers IntervenantMc business objects built from persisted beans, with one
 * shared instance per OID. Every public read first requires IntervenantMcRoles.CONSULTATION, then
 * reads beans through the accessor that the context's IBeanAccessorFactory creates.
 * createIntervenantMc turns each bean into an object: it returns the object cached under the
 * bean's OID, or builds one with the context's BusinessObjectManager and caches it. Both get
 * methods and getBeanListAsBusinessList rely on that shared cache, so they hand back identical
 * instances for identical OIDs.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IntervenantMc;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.IntervenantMcRoles;
import com.telroren.logipol.model.bean.IIntervenantMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IIntervenantMcBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractIntervenantMcAccessor extends AbstractAccessor
{

	/**----------------------------------------------------------------------------------------------
	 * Constructeur d'un AbstractIntervenantMcAccessor
	 */
	public AbstractIntervenantMcAccessor(IContext context)
	{
		super(context);
	}

	/**----------------------------------------------------------------------------------------------
	 * Fournit l'accesseur sur les beans IntervenantMc
	 */	
	protected IIntervenantMcBeanAccessor getBeanAccessor()
		throws DataAccessException
	{
		// The context is asked for the factory on each call, so the accessor used follows the
		// current context.
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createIntervenantMcBeanAccessor();
	}
	
	/**----------------------------------------------------------------------------------------------
	 * Crée ou fournit une IntervenantMc à partir d'un bean
	 */
	protected IntervenantMc createIntervenantMc(IIntervenantMcBean intervenantMcBean)
		throws DataAccessException
	{
		// Null in, null out, which lets get(OID) return null for an OID with no stored bean.
		if(intervenantMcBean==null)
		{
			return null;
		}
		
		// On a cache hit the bean argument is discarded and the first-built object, with its first
		// bean, is returned; two beans with OID 9 map to one object.
		IntervenantMc intervenantMc = (IntervenantMc)getFromCache(intervenantMcBean.getOID());
		if(intervenantMc==null)
		{
			// The object is cached under the bean's OID only after the bean is attached, so later
			// hits return a complete object.
			intervenantMc = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createIntervenantMc();
			intervenantMc.setIntervenantMcBean(intervenantMcBean);
			putInCache(intervenantMcBean.getOID(), intervenantMc);
		}
		return intervenantMc;
	}
	
	
	
	/**----------------------------------------------------------------------------------------------
	 * Vérifie si l'utilisateur courant possède le droit en consultation sur les IntervenantMc
	 */
	protected void checkConsultationAuthorization()
		throws UnauthorizedOperationException
	{
		checkAuthorization(IntervenantMcRoles.CONSULTATION);
	}
	
	/**----------------------------------------------------------------------------------------------
	 * Fournit une liste de IntervenantMc à partir d'une liste de beans
	 */
	protected List getBeanListAsBusinessList(List beanList)
		throws DataAccessException
	{
		// One entry per input bean in the same order; null beans become null entries and duplicate
		// OIDs become repeated references.
		List intervenantMcList = new ArrayList(beanList.size());
		for(Iterator i=beanList.iterator(); i.hasNext(); )
		{
			intervenantMcList.add(createIntervenantMc((IIntervenantMcBean)i.next()));
		}
		return intervenantMcList;
	}

	/**----------------------------------------------------------------------------------------------
	 * Fournit une liste de tous les IntervenantMc connus<br/>
	 *
	 * le tac : <tt>IntervenantMcRoles.CONSULTATION</tt><br/>
	 */
	public List get()
		throws DataAccessException, UnauthorizedOperationException
	{
		// The consultation check comes first, so an unauthorized call reads no beans and adds
		// nothing to the cache.
		checkConsultationAuthorization();
		List intervenantMcList = getBeanAccessor().get();
		List businessList = new ArrayList(intervenantMcList.size());
		for(Iterator i=intervenantMcList.iterator(); i.hasNext(); )
		{
			businessList.add(createIntervenantMc((IIntervenantMcBean)i.next()));
		}
		return businessList; 
	}

    /**----------------------------------------------------------------------------------------------
     * Indique qu'on supporte le cache
     */
    public boolean isCacheSupported()
    {
        return true;
    }
    
    /**----------------------------------------------------------------------------------------------
     * Fournit l'IntervenantMc pour le OID spécifié<br/>
     *
     * le tac : <tt>IntervenantMcRoles.CONSULTATION</tt><br/>
     */
	public IntervenantMc get(OID oid)
		throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		// The cache is consulted before the bean accessor; on a miss the bean read for the OID is
		// converted and cached, or null is returned when none exists.
		IntervenantMc intervenantMc = (IntervenantMc)getFromCache(oid);
		if(intervenantMc==null)
		{
			intervenantMc = createIntervenantMc(getBeanAccessor().get(oid));
		}
		return intervenantMc; 
	}
	
}
