/*
 * Mediator entry whose label and active flag live on its bean, saved through the bean accessor and
 * removed only by soft deletion.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractMediateur;
import com.telroren.logipol.model.bean.IMediateurBean;

public class Mediateur extends AbstractMediateur 
{
	protected Mediateur( IContext context ) 
	{
		super( context );
	}

	protected void initObject() 
	{
	}
	
	public String getLibelle()
	{
		return getBean().getLibelleMediateur();		
	}
	
	public void setLibelle( String libelle)
	{
		getBean().setLibelleMediateur( libelle );
	}

	public boolean getActif()
	{
		return getBean().getActif();		
	}

	public void setActif( boolean actif)
	{
		getBean().setActif( actif );
	}

	public void save() throws DataAccessException, UnauthorizedOperationException
    {
		checkSaveAuthorization();
		// Every save sets actif to true, so saving a mediator after delete() makes it active
		// again.
		setActif(true);
		getBeanAccessor().save(getBean());
    }
	
	public void delete() throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
		
    	IMediateurBean bean = getBean();
    	// Only a stored bean, one with an OID, is deactivated and saved; a new one is left
    	// untouched, and no row is physically deleted.
    	if( bean.getOID() != null)
    	{
			setActif(false);
			getBeanAccessor().save(bean);
    	}
    }
  
}
