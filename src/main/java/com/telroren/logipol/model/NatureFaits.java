/*
 * Reference entry for a nature of facts, whose code, label, description and counting unit are read
 * and written on its bean. Entries are never physically removed: delete() marks the bean inactive
 * and saves it, and save() marks it active again, each after the authorization check and the
 * processors. Equality rests on the bean OID when both sides have one.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractNatureFaits;
import com.telroren.logipol.model.oid.RegistreMcOID;

import java.util.logging.Level;

public class NatureFaits extends AbstractNatureFaits 
{
	protected NatureFaits( IContext context ) 
	{
		super( context );
	}
	
	public String getCodeFait()
	{
		return getBean().getCodeFait();
	}
	
	public String getLibelle()
	{
		return getBean().getLibelle();		
	}
	
	public void setLibelle( String libelle)
	{
		getBean().setLibelle( libelle );
	}
	
	public String getDescription()
	{
		return getBean().getDescription();		
	}
	
	public void setDescription( String description)
	{
		getBean().setDescription( description );
	}
	
	public String getUniteCompte()
	{
		return getBean().getUniteCompte();
	}
	
	public void setUniteCompte( String uniteCompte)
	{
		getBean().setUniteCompte( uniteCompte );
	}
	
    public void save() throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
		// Saving always reactivates the entry, so saving it after delete() restores it.
		getBean().setActif(true);
		try
		{
			saveProcess();		
		}
		catch( WrappedException e )
		{
			defaultLogger().log( Level.SEVERE , "Erreur de processeurs à la sauvegarde", e );
		}
		getBeanAccessor().save(getBean());
    }
    
    public void delete() throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
		// Soft delete: the row is kept and saved with actif false.
		getBean().setActif(false);
		// Processor errors are logged and the inactive state is still saved.
		try
		{
			deleteProcess();		
		}
		catch( WrappedException e )
		{
			defaultLogger().log( Level.SEVERE , "Erreur de processeurs à la supression", e );
		}
		getBeanAccessor().save(getBean());
    }
    
    public void setActif( boolean actif)
    {
    	getBean().setActif( actif );
    }
    
    public boolean getActif()
    {
    	return getBean().getActif();
    }
    
    public boolean equals(Object obj)
	{
		if (obj instanceof NatureFaits) 
		{
    		NatureFaits nf = (NatureFaits)obj;
    		// When either side has no bean or no OID yet, identity from the superclass decides;
    		// otherwise two wrappers of the same stored row are equal.
    		if (nf==null || nf.getBean()==null || nf.getBean().getOID()==null || getBean()==null || getBean().getOID()==null)
    		{
				return super.equals(obj);
    		}
    		else
    		{
				return nf.getBean().getOID().equals(getBean().getOID());
    		}
		}
		return super.equals(obj);
	}
    
    public void setRegistreMC(RegistreMc registreMc)
    {
    	// Only the registry's id string is stored on the bean; a null registreMc throws
    	// NullPointerException.
    	final String idRegistreMc = ((RegistreMcOID)registreMc.getOID()).getIdRegistreMc();
    	getBean().setIdRegistreMc(idRegistreMc);
    }
	
}
