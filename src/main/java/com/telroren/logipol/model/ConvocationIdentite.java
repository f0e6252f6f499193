/*
 * Business object for a person named on a convocation notice. It exposes name, contact and address
 * fields stored on a bean, plus a linked street, country and salutation loaded by id through the
 * BusinessObjectManager and cached. The owning notice is found by querying notices that reference
 * this identity. An Adresse value can be built from the bean fields or written back into them. On
 * save, the street-derived city, postal code and label are refreshed when the street is local.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractConvocationIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.bean.IConvocationIdentiteBean;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.ConvocationIdentiteOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.List;

/**
 * Modeling class for the business object ConvocationIdentite.
 * 
 */
public class ConvocationIdentite extends AbstractConvocationIdentite implements ILightIdentite
{		
	protected ConvocationAvis    m_convocationAvis;
	/**
	 * Cached street; setRue sets it directly, so a street passed in is returned by getRue without
	 * a lookup.
	 */
	private Rue m_oRue;
	private Pays m_pays;
	private Civilite m_civilite;
	
	/**
	 * Cached Adresse built by getAdresse; the single-field setters do not refresh it.
	 */
	private Adresse				 m_adresse;
	/**
	 * @param context
	 */
	protected ConvocationIdentite (IContext context)
	{
		super (context);
	}
	
	protected void initObject ()
	{
	}
	
	public ConvocationAvis getConvocationAvis() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_convocationAvis==null)
		{
			ConvocationIdentiteOID oid = new ConvocationIdentiteOID();
			// The convocation notice points at its identity through its own ID_IDENTITE.
			oid.setIdIdentite(this.getBean().getIdIdentite());
			
			if (oid.isValid())
			{
				BusinessObjectManager manager = (BusinessObjectManager)this.getContext().get(BusinessObjectManager.class);
				// Several notices may reference the identity, and only the first returned is kept.
				// An empty result leaves null, so the query runs again on the next call.
				List avis = manager.getConvocationAvisAccessor().getByIdentite(oid);
				if (!avis.isEmpty())
					m_convocationAvis = (ConvocationAvis) avis.get(0);
			}
		}
		return m_convocationAvis;
	}
	
    public boolean getAdresseInconnue()
    {
    	return getBean ().getAdresseInconnue ();
    }
    
	
    public String getCodePostal()
    {
    	return getBean ().getCodePostal ();
    }
    
	
    public String getComplementAdresse()
    {
    	return getBean ().getComplementAdresse ();
    }
    
	
	public void setRue(Rue oRue) throws DataAccessException, UnauthorizedOperationException
	{
		m_oRue = oRue;
		// A street copies its label, id, city name and postal code into the bean, so its Ville
		// must be non-null. Null only clears the street id and leaves the copied text in place.
		if (m_oRue != null)
		{
			this.getBean().setLibelleVoie(m_oRue.getLibelleClair());
			this.getBean().setIdRue(
					((RueOID) m_oRue.getOID()).getIdRue());
			this.getBean().setVille(m_oRue.getVille().getLibelleVille());
			this.getBean().setCodePostal(m_oRue.getVille().getCodePostal());
		}
		else
		{
			this.getBean().setIdRue(null);
		}
	}
	
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_oRue == null) {
			// Looks up the bean's street id directly. A null result leaves the cache empty, so the
			// next call queries again.
			RueOID oid = new RueOID();
			oid.setIdRue(this.getBean().getIdRue());

			BusinessObjectManager manager = (BusinessObjectManager) this
					.getContext().get(BusinessObjectManager.class);
			m_oRue = manager.getRueAccessor().get(oid);
		}
		return m_oRue;
	}
	
    public String getLibelleVoie()
    {
    	return getBean ().getLibelleVoie ();
    }
    
	
    public String getNom()
    {
    	return getBean ().getNom ();
    }
    
	
    public String getNumVoie()
    {
    	return getBean ().getNumVoie ();
    }
    
	
    public Pays getPays() throws UnauthorizedOperationException, DataAccessException
    {
    	if (m_pays==null)
		{
			// An invalid country code returns null and is looked up again on the next call.
			PaysOID oid = new PaysOID();
			oid.setCodePays(this.getBean().getCodePays());
			
			if (oid.isValid())
			{
				BusinessObjectManager manager = (BusinessObjectManager)this.getContext().get(BusinessObjectManager.class);
				m_pays = manager.getPaysAccessor().get(oid);
			}
		}
		return m_pays;
    }
    
    public void setPays (Pays pays )
	{
		m_pays = pays;
		// Null clears the country code in the bean rather than leaving the old one.
		if (m_pays != null)
		{
			PaysOID oid  = (PaysOID)m_pays.getOID();
			this.getBean().setCodePays(oid.getCodePays());
		}
		else
		{
			this.getBean().setCodePays(null);
		}
	}
	
	
    public String getPrenom()
    {
    	return getBean ().getPrenom ();
    }
    
	
    public boolean getRueIsLocal()
    {
    	return getBean ().getRueIsLocal ();
    }
    
	
    public String getTelephone()
    {
    	return getBean ().getTelephone ();
    }
    
	
    public String getNomVille()
    {
    	return getBean ().getVille ();
    }
    
	
    public void setAdresseInconnue(boolean value)
    {
    	getBean ().setAdresseInconnue (value);
    }
    
	
    public void setCodePostal(String value)
    {
    	getBean ().setCodePostal (value);
    }
    
	
    public void setComplementAdresse(String value)
    {
    	getBean ().setComplementAdresse (value);
    }
    
	
    public void setLibelleVoie(String value)
    {
    	getBean ().setLibelleVoie (value);
    }
    
	
    public void setNom(String value)
    {
    	getBean ().setNom (value);
    }
    
	
    public void setNumVoie(String value)
    {
    	getBean ().setNumVoie (value);
    }
    
	
    public void setPrenom(String value)
    {
    	getBean ().setPrenom (value);
    }
    
	
    public void setRueIsLocal(boolean value)
    {
    	getBean ().setRueIsLocal (value);
    }
    
	
    public void setTelephone(String value)
    {
    	getBean ().setTelephone (value);
    }
    
	
    public void setNomVille(String value)
    {
    	getBean ().setVille (value);
    }

    
	public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_civilite==null)
		{
			CiviliteOID oid = new CiviliteOID();
			oid.setIdCivilite(this.getBean().getIdCivilite());
			
			if (oid.isValid())
			{
				BusinessObjectManager manager = (BusinessObjectManager)this.getContext().get(BusinessObjectManager.class);
				m_civilite = manager.getCiviliteAccessor().get(oid);
			}
		}
		return m_civilite;
	}
	
	public void setCivilite(Civilite oCivilite) throws DataAccessException,UnauthorizedOperationException 
	{
		m_civilite = oCivilite;
		// Null clears the stored civility id.
		if (m_civilite != null)
		{
			String idCivilite = ((CiviliteOID) m_civilite.getOID()).getIdCivilite();
			this.getBean().setIdCivilite(idCivilite);				
		}
		else
		{
			this.getBean().setIdCivilite(null);					
		}
	}

    public void save() 
    	throws DataAccessException, UnauthorizedOperationException 
    {    	
	    	checkSaveAuthorization();
	    	
	    	// For a local street, the street-derived fields are copied again from the Rue before
	    	// writing. City, postal code and label therefore match the street even if they were
	    	// edited directly.
	    	if (this.getRue() != null && this.getRueIsLocal()) 
	    	{
	    		this.getBean().setIdRue(((RueOID) this.getRue().getOID()).getIdRue());
	    		this.getBean().setVille(this.getRue().getVille().getLibelleVille());
	    		this.getBean().setCodePostal(this.getRue().getVille().getCodePostal());
	    		this.getBean().setLibelleVoie(this.getRue().getLibelleClair());				
	    	}	    	
	    	getBeanAccessor().save(getBean());
    }
    
    public void delete()
			throws DataAccessException, UnauthorizedOperationException {

		checkSaveAuthorization();
		IConvocationIdentiteBean oBean = getBean();
		// A bean with no OID has never been stored, so there is nothing to delete.
		if (oBean.getOID() != null) 
		{
			getBeanAccessor().delete(oBean);
		}
	}

    // implément ILightIdentite
    public boolean equals(ILightIdentite identite) {
		return false;
	}
    
	public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException 
	{
		if (m_adresse == null)
		{
			// Built once from the bean fields. remplie is the negation of the unknown-address
			// flag, and pays and rue trigger their own lazy lookups.
			m_adresse = new Adresse();
			
			m_adresse.codePostal = getCodePostal();
			m_adresse.commune = getNomVille();
			m_adresse.isLocal = getRueIsLocal();
			m_adresse.nomVoie = getLibelleVoie();
			m_adresse.numVoie = getNumVoie();
			m_adresse.complement = getBean().getComplementAdresse();
			m_adresse.remplie = !getAdresseInconnue();
			m_adresse.pays = getPays();
			m_adresse.rue = getRue();	
		}
		return m_adresse;
	}

	public IQualite getQualite() throws DataAccessException,UnauthorizedOperationException 
	{
		return null;
	}

	public Ville getVille() throws DataAccessException,UnauthorizedOperationException 
	{	
		// The city comes from the linked street, so getRue must return a street here.
		return this.getRue().getVille();	
	}

	public void setAdresse(Adresse adresse) throws DataAccessException,UnauthorizedOperationException 
	{
		// The given address must be non-null and is cached as is, so later getAdresse calls return
		// this same object.
		this.m_adresse = adresse;
		// A filled address copies number and complement, then the local flag decides whether the
		// street is linked; a non-local address unlinks it via setRue(null). Both branches set
		// label, city, postal code and country after setRue, so those values override what setRue
		// copied from the street.
		if (m_adresse.remplie)
		{
			this.setAdresseInconnue(false);
			this.setNumVoie(m_adresse.numVoie);
			this.getBean().setComplementAdresse(m_adresse.complement);
			if (m_adresse.isLocal)
			{
				this.setRueIsLocal(true);
				this.setRue(m_adresse.rue);
				this.setLibelleVoie(m_adresse.nomVoie);
				this.setNomVille(m_adresse.commune);
				this.setCodePostal(m_adresse.codePostal);
				this.setPays(m_adresse.pays);
			}
			else
			{
				this.setRueIsLocal(false);
				this.setRue(null);
				this.setLibelleVoie(m_adresse.nomVoie);
				this.setNomVille(m_adresse.commune);
				this.setCodePostal(m_adresse.codePostal);
				this.setPays(m_adresse.pays);
			}
		}
		else
		{
			// An unfilled address sets the unknown flag, unlinks street and country, and blanks
			// label, city and postal code to empty strings. Number and complement keep their old
			// values.
			this.setAdresseInconnue(true);
			this.setRueIsLocal(false);
			this.setRue(null);
			this.setLibelleVoie("");
			this.setNomVille("");
			this.setCodePostal("");
			this.setPays(null);
		}
	}

	public void setQualite(IQualite qualite) throws DataAccessException,UnauthorizedOperationException {
	}

	

	public String getEmail() throws DataAccessException,
			UnauthorizedOperationException {
		return this.getBean().getEmail();
	}

	public void setEmail(String email) throws DataAccessException,
			UnauthorizedOperationException {
		this.getBean().setEmail(email);		
	}

	public String getFax() throws DataAccessException,
			UnauthorizedOperationException {
		return this.getBean().getFax();
	}

	public void setFax(String fax) throws DataAccessException,
			UnauthorizedOperationException {
		this.getBean().setFax(fax);
	}

}
