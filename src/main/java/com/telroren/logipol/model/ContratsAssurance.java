/*
 * Business object for an insurance contract that wraps a bean: scalar getters and setters pass
 * straight through to the bean. The linked insurance company is loaded on demand by id through the
 * BusinessObjectManager found in the context, then cached. save checks authorization, runs the
 * save processors, then writes the bean through the bean accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractContratsAssurance;
import com.telroren.logipol.model.oid.CompagniesAssurancesOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * Modeling class for the business object ContratsAssurance.
 * 
 */
public class ContratsAssurance extends AbstractContratsAssurance 
{		
	/**
	 * Cached company; null until loaded by getCompagnieAssurance or set by
	 * setCompagniesAssurances.
	 */
	CompagniesAssurances m_compagniesAssurances;
	
	/**
	 * @param context
	 */
	protected ContratsAssurance (IContext context)
	{
		super (context);
	}
	
	protected void initObject ()
	{
	}
	
	
	public CompagniesAssurances getCompagnieAssurance() throws UnauthorizedOperationException, DataAccessException
	{
		// Loads only once. If the bean's company id gives an invalid OID, nothing is fetched and
		// null is returned, so the lookup is tried again on the next call.
		if (m_compagniesAssurances == null)
		{
			CompagniesAssurancesOID oid = new CompagniesAssurancesOID();
			oid.setIdCompagnieAssurance(this.getBean().getIdCompagnieAssurance());
			
			if (oid.isValid())
			{
				BusinessObjectManager manager = (BusinessObjectManager)this.getContext().get(BusinessObjectManager.class);
				m_compagniesAssurances = manager.getCompagniesAssurancesAccessor().get(oid);
			}
		}
		return m_compagniesAssurances;
	}
	
	/**
	 * Sets the bean's id and caches the given company, so getCompagnieAssurance returns it.
	 */
	public void setCompagniesAssurances (CompagniesAssurances compAssurances )
	{
		// The company passed in must be non-null and carry a CompagniesAssurancesOID, since its id
		// is copied into the bean before the object is cached.
		CompagniesAssurancesOID oid  = (CompagniesAssurancesOID)compAssurances.getOID();
		this.getBean().setIdCompagnieAssurance(oid.getIdCompagnieAssurance());
		m_compagniesAssurances = compAssurances;
	}
	
    public String getNumeroPolice()
    {
    	return getBean ().getNumeroPolice ();
    }
    
	
    public String getNom()
    {
    	return getBean ().getNom ();
    }
    
	
    public String getPrenom()
    {
    	return getBean ().getPrenom ();
    }
    
	
    public Date getValiditeDebut()
    {
    	return getBean ().getValiditeDebut ();
    }
    
	
    public Date getValiditeFin()
    {
    	return getBean ().getValiditeFin ();
    }
    
	
    public void setNumeroPolice(String value)
    {
    	getBean ().setNumeroPolice(value);
    }
    
	
    public void setNom(String value)
    {
    	getBean ().setNom(value);
    }
    
	
    public void setPrenom(String value)
    {
    	getBean ().setPrenom(value);
    }
    
	
    public void setValiditeDebut(Date value)
    {
    	getBean ().setValiditeDebut(value);
    }
    
	
    public void setValiditeFin(Date value)
    {
    	getBean ().setValiditeFin(value);
    }
    
	
	/**
	 * Save the ContratsAssurance.
	 */
	public void save () throws DataAccessException, UnauthorizedOperationException
	{
		checkSaveAuthorization();
		try
		{
			// A WrappedException from the processors is only logged at SEVERE; the bean is still
			// saved below.
			saveProcess();
		}
		catch(WrappedException e)
		{
			defaultLogger ().log(Level.SEVERE,"Erreur de processeurs à la sauvegarde",e);
		}
		getBeanAccessor ().save(getBean ());
	}
	
}
