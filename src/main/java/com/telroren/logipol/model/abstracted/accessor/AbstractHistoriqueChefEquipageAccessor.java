/*
 * Provides HistoriqueChefEquipage business objects, each backed by a persisted bean and shared per
 * OID through the cache inherited from AbstractAccessor. Public reads call
 * checkConsultationAuthorization first, then read beans through the bean accessor produced by the
 * context's IBeanAccessorFactory. Each bean is passed to createHistoriqueChefEquipage, which
 * either returns the cached object for the bean's OID or creates one with the context's
 * BusinessObjectManager, attaches the bean and caches it. The cache is the state that links single
 * reads, full listings and bean-list conversions.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.HistoriqueChefEquipage;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.HistoriqueChefEquipageRoles;
import com.telroren.logipol.model.bean.IHistoriqueChefEquipageBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefEquipageBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractHistoriqueChefEquipageAccessor extends AbstractAccessor
{

	/**----------------------------------------------------------------------------------------------
	 * Constructeur d'un AbstractHistoriqueChefEquipageAccessor
	 */
	public AbstractHistoriqueChefEquipageAccessor(IContext context)
	{
		super(context);
	}

	/**----------------------------------------------------------------------------------------------
	 * Fournit l'accesseur sur les beans HistoriqueChefEquipage
	 */	
	protected IHistoriqueChefEquipageBeanAccessor getBeanAccessor()
		throws DataAccessException
	{
		// A new request to the context's factory on each call; callers rely on the context already
		// holding an IBeanAccessorFactory.
		return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createHistoriqueChefEquipageBeanAccessor();
	}
	
	
	/**----------------------------------------------------------------------------------------------
	 * Crée ou fournit une HistoriqueChefEquipage à partir d'un bean
	 */
	protected HistoriqueChefEquipage createHistoriqueChefEquipage(IHistoriqueChefEquipageBean historiqueChefEquipageBean)
		throws DataAccessException
	{
		// A null bean yields null, so a lookup that finds nothing comes back to get(OID) as null.
		if(historiqueChefEquipageBean==null)
		{
			return null;
		}
		
		// When an object is cached for this OID, it is returned unchanged and the bean argument is
		// not attached; beans for OID 5 passed twice give the same object both times.
		HistoriqueChefEquipage historiqueChefEquipage = (HistoriqueChefEquipage)getFromCache(historiqueChefEquipageBean.getOID());
		if(historiqueChefEquipage==null)
		{
			// The manager creates the object, the bean is attached, and only then is it cached
			// under the bean's OID, so cached entries always carry a bean.
			historiqueChefEquipage = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createHistoriqueChefEquipage();
			historiqueChefEquipage.setHistoriqueChefEquipageBean(historiqueChefEquipageBean);
			putInCache(historiqueChefEquipageBean.getOID(), historiqueChefEquipage);
		}
		return historiqueChefEquipage;
	}

	
	
	/**----------------------------------------------------------------------------------------------
	 * Vérifie si l'utilisateur courant possède le droit en consultation sur les HistoriqueChefEquipage
	 */
	protected void checkConsultationAuthorization()
		throws UnauthorizedOperationException
	{
		checkAuthorization(HistoriqueChefEquipageRoles.CONSULTATION);
	}
	
	/**----------------------------------------------------------------------------------------------
	 * Fournit une liste de HistoriqueChefEquipage à partir d'une liste de beans
	 */
	protected List getBeanListAsBusinessList(List beanList)
		throws DataAccessException
	{
		// Each bean gives one entry in order: a list of four beans gives four entries, where a
		// null bean gives a null entry and a repeated OID gives the same object twice.
		List historique = new ArrayList(beanList.size());
		for(Iterator i=beanList.iterator(); i.hasNext(); )
		{
			historique.add(createHistoriqueChefEquipage((IHistoriqueChefEquipageBean)i.next()));
		}
		return historique;
	}

	/**----------------------------------------------------------------------------------------------
	 * Fournit une liste de tous les historique du equipage
	 *
	 * le tac : <tt>HistoriqueChefEquipageRoles.CONSULTATION</tt><br/>
	 */
	public List get()
		throws DataAccessException, UnauthorizedOperationException
	{
		// Authorization is checked before any bean is read; if it throws, the cache stays
		// untouched.
		checkConsultationAuthorization();
		List historique = getBeanAccessor().get();
		// The capacity is set from the bean list's size, so the bean accessor's result must not be
		// null.
		List businessList = new ArrayList(historique.size());
		for(Iterator i=historique.iterator(); i.hasNext(); )
		{
			businessList.add(createHistoriqueChefEquipage((IHistoriqueChefEquipageBean)i.next()));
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
     * Fournit l'HistoriqueChefEquipage pour le OID spécifié<br/>
     *
     * le tac : <tt>HistoriqueChefEquipageRoles.CONSULTATION</tt><br/>
     */
	public HistoriqueChefEquipage get(OID oid)
		throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		// A cache hit answers without reading; on a miss the bean for the OID is read, converted
		// and cached, and a missing bean yields null.
		HistoriqueChefEquipage historique = (HistoriqueChefEquipage)getFromCache(oid);
		if(historique==null)
		{
			historique = createHistoriqueChefEquipage(getBeanAccessor().get(oid));
		}
		return historique; 
	}
	
}
