/*
 * Business object for a person's identity attached to an Otv, exposed through the ILightIdentite
 * interface. Scalar fields live in the bean, while related objects (Otv, quality, country, street,
 * civility) are loaded lazily from the ids the bean stores and cached in fields, and their setters
 * update both the cache and the bean id. The address can also be handled as a whole through an
 * Adresse value that is built from, or spread over, the bean fields. On save the Otv id is copied
 * into the bean and, for a local street, the street id, city, postal code and label are refreshed
 * from the Rue before the accessor persists the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractOtvIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.bean.IOtvIdentiteBean;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.OtvOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.QualiteOtvOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

public class OtvIdentite extends AbstractOtvIdentite implements ILightIdentite
{
	/**
	 * Cached related objects, each filled either by its getter from the bean id or by its setter;
	 * a setter also rewrites the matching bean id.
	 */
	private Civilite m_civilite;
	
  private QualiteOtv      m_oQualiteOtv;
  private Pays            m_pays;
  private Rue             m_oRue;
  protected Otv           m_otv;
  /**
   * Address view cached by getAdresse or replaced by setAdresse; it is not rebuilt when individual
   * bean fields change afterwards.
   */
  private Adresse         m_adresse;

  /**
	 * Constructeur par defaut
	 */
	protected OtvIdentite(IContext context)
	{
		super(context);
	}

	/**
	 * Operation initObject
	 * Aucune initialisation specifique.
	 */
	protected void initObject()
	{

	}

  /**
   * Permet de recuperer l'Otv associee
   * @throws DataAccessException
   * @throws UnauthorizedOperationException
   */
  public Otv getOtv() throws DataAccessException,UnauthorizedOperationException
  {
    if(null == m_otv)
    {
      OtvOID oid = new OtvOID();
      oid.setIdOtv(this.getBean().getIdOtv());
      if(oid.isValid())
      {
        BusinessObjectManager accessor = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
        m_otv = accessor.getOtvAccessor().get(oid);
      }
    }
                                                                                                                                                
    return m_otv;
  }

	/**
	 * @param oOtv
	 */
	void setOtv(Otv oOtv)
	{
		// Rebinding is refused only when a different Otv instance is already set; setting one for
		// the first time, or passing the same instance again, succeeds.
		if((null != m_otv) && (oOtv != m_otv))
		{
			throw new IllegalStateException("Otv déjà défini...");
		}
		m_otv = oOtv;
		
		// The bean id is written only when the Otv already has an OID.
		OtvOID oid = (OtvOID) m_otv.getOID();
		if(null != oid)
		{
			getBean().setIdOtv(oid.getIdOtv());
		}
	}
   
	public void setQualiteOtv(QualiteOtv qualiteOtv)
	{
		m_oQualiteOtv = qualiteOtv;
		if(null != m_oQualiteOtv)
		{
			// Only the quality's id goes to the bean; clearing with null also clears the bean id,
			// so the stored link is removed too.
			QualiteOtvOID oid = (QualiteOtvOID) m_oQualiteOtv.getOID();
			getBean().setIdQualiteOtv(oid.getIdQualiteOtv());		
		}
		else
		{
			getBean().setIdQualiteOtv(null);
		}
	}

	public QualiteOtv getQualiteOtv()
		throws DataAccessException, UnauthorizedOperationException
	{
		if(null == m_oQualiteOtv)
		{
			// Unlike the other lazy getters, no isValid check is made here, so the accessor is
			// queried with whatever id the bean holds, including null.
			QualiteOtvOID oid = new QualiteOtvOID();
			oid.setIdQualiteOtv(getBean().getIdQualiteOtv());

			BusinessObjectManager accessor = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
			m_oQualiteOtv = accessor.getQualiteOtvAccessor().get(oid);
		}
		return m_oQualiteOtv;
	}
								
	public boolean getAdresseInconnue()
	{
		return getBean().getAdresseInconnue();
	}

	public String getCodePostal()
	{
		return getBean().getCodePostal();
	}

	public String getComplementAdresse()
	{
		return getBean().getComplementAdresse();
	}

	public void setRue(Rue oRue)
		throws DataAccessException, UnauthorizedOperationException
	{
		m_oRue = oRue;
		if(null != m_oRue)
		{
			// Setting a street copies its clear label, id, city name and postal code into the
			// bean, overwriting values entered by hand; clearing it resets only the id and keeps
			// the label, city and postal code.
			getBean().setLibelleVoie(m_oRue.getLibelleClair());
			RueOID oid = (RueOID) m_oRue.getOID();
			getBean().setIdRue(oid.getIdRue());
			getBean().setVille(m_oRue.getVille().getLibelleVille());
			getBean().setCodePostal(m_oRue.getVille().getCodePostal());
		}
		else
		{
			getBean().setIdRue(null);
		}		
	}

	public Rue getRue() throws DataAccessException,UnauthorizedOperationException
	{
		if(null == m_oRue)
		{
			// As with quality, the street is looked up without an OID validity check and the
			// result is cached.
			RueOID oid = new RueOID();
			oid.setIdRue(getBean().getIdRue());
			BusinessObjectManager accessor = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
			m_oRue = accessor.getRueAccessor().get(oid);
		}

		return m_oRue;
	}

	public String getLibelleVoie()
	{
		return getBean().getLibelleVoie();
	}

	public String getNom()
	{
		return getBean().getNom();
	}

	public String getNumVoie()
	{
		return getBean().getNumVoie();
	}

	public Pays getPays()
		throws UnauthorizedOperationException, DataAccessException
	{
		if(null == m_pays)
		{
			PaysOID oid = new PaysOID();
			// The country is keyed by its code; an invalid code leaves m_pays null and the method
			// returns null.
			oid.setCodePays(getBean().getCodePays());

			if(oid.isValid())
			{
				BusinessObjectManager accessor = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
				m_pays = accessor.getPaysAccessor().get(oid);
			}
		}

		return m_pays;
	}

	public void setPays(Pays pays)
	{
		m_pays = pays;
		if(null != m_pays)
		{
			PaysOID oid = (PaysOID) m_pays.getOID();
			getBean().setCodePays(oid.getCodePays());			
		}
		else
		{
			getBean().setCodePays(null);
		}
	}

	public String getPrenom()
	{
		return getBean().getPrenom();
	}

	public boolean getRueIsLocal()
	{
		return getBean().getRueIsLocal();
	}

	public String getTelephone()
	{
		return getBean().getTelephone();
	}

	public void setAdresseInconnue(boolean adresseInconnue)
	{
		getBean().setAdresseInconnue(adresseInconnue);
	}

	public void setCodePostal(String codePostal)
	{
		getBean().setCodePostal(codePostal);
	}

	public void setComplementAdresse(String complementAdresse)
	{
		getBean().setComplementAdresse(complementAdresse);
	}

	public void setLibelleVoie(String libelleVoie)
	{
		getBean().setLibelleVoie(libelleVoie);
	}

	public void setNom(String nom)
	{
		getBean().setNom(nom);
	}

	public void setNumVoie(String numVoie)
	{
		getBean().setNumVoie(numVoie);
	}

	public void setPrenom(String prenom)
	{
		getBean().setPrenom(prenom);
	}

	public void setRueIsLocal(boolean rueIsLocal)
	{
		getBean().setRueIsLocal(rueIsLocal);
	}

	public void setTelephone(String telephone)
	{
		getBean().setTelephone(telephone);
	}

	public void setVille(String ville)
	{
		getBean().setVille(ville);
	}

	/**
	 * @return Returns the m_civilite.
	 */
	public Civilite getCivilite() 
		throws DataAccessException,UnauthorizedOperationException
	{
		if(null == m_civilite)
		{
			CiviliteOID oid = new CiviliteOID();
			oid.setIdCivilite(getBean().getIdCivilite());
      
			if(oid.isValid())
			{
				BusinessObjectManager accessor = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
				m_civilite = accessor.getCiviliteAccessor().get(oid);
			}      
		}
		return m_civilite;
	}
	/**
	 * @param civilite The m_civilite to set.
	 */
	public void setCivilite(Civilite civilite)
		throws DataAccessException,UnauthorizedOperationException
	{
		m_civilite = civilite;
		if(null != m_civilite)
		{
			CiviliteOID oid = (CiviliteOID) m_civilite.getOID();
			getBean().setIdCivilite(oid.getIdCivilite());
		}
		else
		{
			getBean().setIdCivilite(null);
		}
		
	}

	/**
	 * Operation save
	 * Permet d'enregistrer les modifications dans la base
	 * @exception com.telroren.logipol.core.auth.UnauthorizedOperationException
	 * @exception com.telroren.logipol.model.DataAccessException
	 */
	public void save()
		throws DataAccessException, UnauthorizedOperationException
	{
		checkSaveAuthorization();

		getBean().setIdOtv(((OtvOID)getOtv().getOID()).getIdOtv());
		
		// Only a local street is resynchronised: its id, city name, postal code and label
		// overwrite the bean fields, so edits to those fields on a local address are replaced at
		// save time, while non-local addresses keep their free-text values.
		if((null != getRue()) && getRueIsLocal())
		{
			getBean().setIdRue(((RueOID)getRue().getOID()).getIdRue());
			getBean().setVille(getRue().getVille().getLibelleVille());
			getBean().setCodePostal(getRue().getVille().getCodePostal());
			getBean().setLibelleVoie(getRue().getLibelleClair());
		}

		getBeanAccessor().save(getBean());
	}

	/**
	 * Operation delete
	 * Permet de supprimer une identite dans la base
	 * @exception com.telroren.logipol.core.auth.UnauthorizedOperationException
	 * @exception com.telroren.logipol.model.DataAccessException
	 */
	public void delete()
		throws DataAccessException, UnauthorizedOperationException
	{
		checkSaveAuthorization();
		
		IOtvIdentiteBean bean = getBean();
		// A bean without an OID is not sent to the accessor, so deleting an unsaved identity does
		// nothing beyond the authorization check.
		if(null != bean.getOID())
		{
			getBeanAccessor().delete(bean);
		}
	}

	public boolean equals(ILightIdentite oInfoIdentite)
	{
		// TODO implementer cette fonction...
		return false;
	}

	public IQualite getQualite()
		throws DataAccessException, UnauthorizedOperationException
	{
		// Adapts the Otv-specific quality to the generic IQualite interface used by
		// ILightIdentite.
		return getQualiteOtv();
	}

	public String getNomVille()
	{
		return getBean().getVille();
	}

	public void setQualite(IQualite qualite)
		throws DataAccessException, UnauthorizedOperationException
	{
		// The cast means any IQualite other than a QualiteOtv raises ClassCastException.
		setQualiteOtv((QualiteOtv) qualite);
	}

	public void setNomVille(String nomVille)
		throws DataAccessException, UnauthorizedOperationException
	{
		// Writes the same bean field that setVille writes and getNomVille reads.
		getBean().setVille(nomVille);
		
	}

	public Ville getVille()
		throws DataAccessException, UnauthorizedOperationException
	{
		// The city comes from the street rather than from the bean's free-text city field, so it
		// is obtained through the linked Rue.
		return getRue().getVille();
	}

	public Adresse getAdresse()
		throws DataAccessException, UnauthorizedOperationException {
		// Built once from the current bean fields, with remplie as the inverse of adresseInconnue.
		// Country and street lookups that throw are printed and leave those two members unset, and
		// the address is still cached and returned.
		if(null == m_adresse)
			{
		    m_adresse = new Adresse();
		    m_adresse.codePostal = getCodePostal();
		    m_adresse.commune = getNomVille();
		    m_adresse.isLocal = getRueIsLocal();
		    m_adresse.nomVoie = getLibelleVoie();
		    m_adresse.numVoie = getNumVoie();
		    m_adresse.remplie = (!getAdresseInconnue());
		    m_adresse.complement = getBean().getComplementAdresse();
		    try
		    {
		      m_adresse.pays = getPays();
		      m_adresse.rue = getRue();		      
		    }
		    catch(DataAccessException e)
		    {
		      e.printStackTrace();
		    }
		    catch(UnauthorizedOperationException e)
		    {
		      e.printStackTrace();
		    }
			}

			return m_adresse;
	}

	public void setAdresse(Adresse adresse)
		throws DataAccessException, UnauthorizedOperationException {
    m_adresse = adresse;
                                                                                                                                                                                                                                   
    // Three cases: an unknown address marks the bean unknown and clears the street link, label,
    // city, postal code and country, leaving number and complement untouched; a filled local
    // address sets the street, then overwrites the values it copied with the Adresse values; a
    // filled non-local address drops the street link and stores the free-text values.
    if(m_adresse.remplie)
    {
      setAdresseInconnue(false);
      setNumVoie(m_adresse.numVoie);
      getBean().setComplementAdresse(m_adresse.complement);   
      if(m_adresse.isLocal)
      {
				setRueIsLocal(true);
				// Calling setRue before the free-text setters matters: setRue copies label, city
				// and postal code from the street, and the following lines then replace them with
				// the Adresse values.
				setRue(m_adresse.rue);
				setLibelleVoie(m_adresse.nomVoie);
				setVille(m_adresse.commune);
				setCodePostal(m_adresse.codePostal);
        setPays(m_adresse.pays);
      }
      else
      {
        setRueIsLocal(false);
        setRue(null);
        setLibelleVoie(m_adresse.nomVoie);
        setVille(m_adresse.commune);
        setCodePostal(m_adresse.codePostal);
        setPays(m_adresse.pays);
      }
    }
    else
    {
      setAdresseInconnue(true);
      setRueIsLocal(false);
			setRue(null);
			setLibelleVoie("");
			setVille("");
			setCodePostal("");
			setPays(null);
    }
	}

	public String getEmail()
		throws DataAccessException, UnauthorizedOperationException {
		return getBean().getEmail();
	}

	public void setEmail(String email)
		throws DataAccessException, UnauthorizedOperationException {
	  getBean().setEmail(email);
	}

	public String getFax()
		throws DataAccessException, UnauthorizedOperationException
	{
		return getBean().getFax();
	}

	public void setFax(String fax)
		throws DataAccessException, UnauthorizedOperationException
	{
		getBean().setFax(fax);
	}
}
