package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrCatalogueArreteBean;
import com.telroren.logipol.model.oid.ArrCatalogueArreteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Persisted bean for a catalogue entry, keyed by an ArrCatalogueArreteOID. Setters mark the bean
 * modified only when the new value differs from the current one.
 */
@SuppressWarnings("all")
public class ArrCatalogueArreteBean extends AbstractBean implements IArrCatalogueArreteBean
{

	private OID m_oid;
	private String m_strIdCatalogueArrete;
	private String m_strTexte;
	private boolean m_bActif;
	private String m_strNom;
	private String m_strDescription;
	private String m_strHoroAgentCreation;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strHoroAgentModification;

	/**
	 * Package-private so instances are created within this package; copy() uses it.
	 */
	ArrCatalogueArreteBean()
	{
	}

	/**
	 * Tells that this object is identified by an ArrCatalogueArreteOID.
	 */
	public boolean hasOID()
	{
		return true;
	}

	/**
	 * Gets the OID associated to this object.
	 */
	public OID getOID()
	{
		return m_oid;
	}

	/**
	 * Sets the specified object to use as an OID.
	 */
	public void setOID(OID oid_)
	{
		// Rejects null as well as any other OID type, so the OID can never be reset to null here.
		if (!(oid_ instanceof ArrCatalogueArreteOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID ArrCatalogueArrete, ArrCatalogueArreteOID implementation is expected");
		}
		// Setting the first OID on a bean without one does not flag a modification; only swapping
		// in a different OID does.
		if (m_oid != null && !m_oid.equals(oid_))
		{
			setModified();
		}
		m_oid = oid_;
	}

	/**
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Hashes the same nine values that equals compares, keeping equal beans on equal hashes.
		// Both methods must change together.
		int result = 23;
		// Goes through the getter, so the OID key takes part in the hash once an OID is set.
		result = HashToolkit.hash(result, getIdCatalogueArrete());
		result = HashToolkit.hash(result, getTexte());
		result = HashToolkit.hash(result, getActif());
		result = HashToolkit.hash(result, getNom());
		result = HashToolkit.hash(result, getDescription());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getHoroAgentModification());
		return result;
	}

	/**
	 * Gets the oid attribute IdCatalogueArrete
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getIdCatalogueArrete()
	 */
	public String getIdCatalogueArrete()
	{
		// BEGIN_IGNORE_IN_TEMPLATE_IDgetIdCatalogueArrete
		if (m_oid != null)
		{
			// When an OID is set its key overrides the field. Only copy() ever writes the field.
			return ((ArrCatalogueArreteOID)m_oid).getIdCatalogueArrete();
		}
		// END_IGNORE_IN_TEMPLATE_IDgetIdCatalogueArrete
		return m_strIdCatalogueArrete;
	}

	/**
	 * Sets the value of the attribute Texte.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#setTexte(String)
	 */
	public void setTexte(String arg_strTexte)
	{
		if (!areEqual(arg_strTexte, m_strTexte))
		{
			setModified();
			m_strTexte = arg_strTexte;
		}
	}

	/**
	 * Gets the value of the attribute Texte.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getTexte()
	 */
	public String getTexte()
	{
		return m_strTexte;
	}

	/**
	 * Sets the value of the attribute Actif.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#setActif(boolean)
	 */
	public void setActif(boolean arg_bActif)
	{
		if (!areEqual(arg_bActif, m_bActif))
		{
			setModified();
			m_bActif = arg_bActif;
		}
	}

	/**
	 * Gets the value of the attribute Actif.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getActif()
	 */
	public boolean getActif()
	{
		return m_bActif;
	}

	/**
	 * Sets the value of the attribute Nom.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#setNom(String)
	 */
	public void setNom(String arg_strNom)
	{
		if (!areEqual(arg_strNom, m_strNom))
		{
			setModified();
			m_strNom = arg_strNom;
		}
	}

	/**
	 * Gets the value of the attribute Nom.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getNom()
	 */
	public String getNom()
	{
		return m_strNom;
	}

	/**
	 * Sets the value of the attribute Description.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#setDescription(String)
	 */
	public void setDescription(String arg_strDescription)
	{
		if (!areEqual(arg_strDescription, m_strDescription))
		{
			setModified();
			m_strDescription = arg_strDescription;
		}
	}

	/**
	 * Gets the value of the attribute Description.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getDescription()
	 */
	public String getDescription()
	{
		return m_strDescription;
	}

	/**
	 * Sets the value of the attribute HoroAgentCreation.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#setHoroAgentCreation(String)
	 */
	public void setHoroAgentCreation(String arg_strHoroAgentCreation)
	{
		if (!areEqual(arg_strHoroAgentCreation, m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = arg_strHoroAgentCreation;
		}
	}

	/**
	 * Gets the value of the attribute HoroAgentCreation.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getHoroAgentCreation()
	 */
	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	/**
	 * Sets the value of the attribute HoroDateCreation.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#setHoroDateCreation(Date)
	 */
	public void setHoroDateCreation(Date arg_dtHoroDateCreation)
	{
		if (!areEqual(arg_dtHoroDateCreation, m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = arg_dtHoroDateCreation;
		}
	}

	/**
	 * Gets the value of the attribute HoroDateCreation.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getHoroDateCreation()
	 */
	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}

	/**
	 * Sets the value of the attribute HoroDateModification.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#setHoroDateModification(Date)
	 */
	public void setHoroDateModification(Date arg_dtHoroDateModification)
	{
		if (!areEqual(arg_dtHoroDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = arg_dtHoroDateModification;
		}
	}

	/**
	 * Gets the value of the attribute HoroDateModification.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getHoroDateModification()
	 */
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}

	/**
	 * Sets the value of the attribute HoroAgentModification.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#setHoroAgentModification(String)
	 */
	public void setHoroAgentModification(String arg_strHoroAgentModification)
	{
		if (!areEqual(arg_strHoroAgentModification, m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = arg_strHoroAgentModification;
		}
	}

	/**
	 * Gets the value of the attribute HoroAgentModification.
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#getHoroAgentModification()
	 */
	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	/**
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// Compares all attributes, including the OID key, with any IArrCatalogueArreteBean
		// implementation. Two nulls are treated as equal.
		if (obj instanceof IArrCatalogueArreteBean)
		{
			final IArrCatalogueArreteBean bean = (IArrCatalogueArreteBean)obj;
			if (getIdCatalogueArrete() != null)
			{
				if (!getIdCatalogueArrete().equals(bean.getIdCatalogueArrete()))
				{
					return false;
				}
			}
			else if (bean.getIdCatalogueArrete() != null)
			{
				return false;
			}
			if (getTexte() != null)
			{
				if (!getTexte().equals(bean.getTexte()))
				{
					return false;
				}
			}
			else if (bean.getTexte() != null)
			{
				return false;
			}
			// The boolean is compared directly, since a primitive cannot be null.
			if (!(m_bActif == bean.getActif()))
			{
				return false;
			}
			if (getNom() != null)
			{
				if (!getNom().equals(bean.getNom()))
				{
					return false;
				}
			}
			else if (bean.getNom() != null)
			{
				return false;
			}
			if (getDescription() != null)
			{
				if (!getDescription().equals(bean.getDescription()))
				{
					return false;
				}
			}
			else if (bean.getDescription() != null)
			{
				return false;
			}
			if (getHoroAgentCreation() != null)
			{
				if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
				{
					return false;
				}
			}
			else if (bean.getHoroAgentCreation() != null)
			{
				return false;
			}
			if (getHoroDateCreation() != null)
			{
				if (!getHoroDateCreation().equals(bean.getHoroDateCreation()))
				{
					return false;
				}
			}
			else if (bean.getHoroDateCreation() != null)
			{
				return false;
			}
			if (getHoroDateModification() != null)
			{
				if (!getHoroDateModification().equals(bean.getHoroDateModification()))
				{
					return false;
				}
			}
			else if (bean.getHoroDateModification() != null)
			{
				return false;
			}
			if (getHoroAgentModification() != null)
			{
				if (!getHoroAgentModification().equals(bean.getHoroAgentModification()))
				{
					return false;
				}
			}
			else if (bean.getHoroAgentModification() != null)
			{
				return false;
			}
			return true;
		}
		// Objects that are not catalogue beans are compared by the parent class's equals.
		return super.equals(obj);
	}

	/**
	 * Returns a copy of this object (the OID is not copied).
	 * 
	 * @see com.telroren.logipol.model.bean.IArrCatalogueArreteBean#copy()
	 */
	public IArrCatalogueArreteBean copy()
	{
		// The OID is left out of the copy, so the copy's identifier comes from the copied field
		// instead. That field takes getIdCatalogueArrete(), so it matches the source's OID key.
		final ArrCatalogueArreteBean copy = new ArrCatalogueArreteBean();
		// set values
		copy.m_strIdCatalogueArrete = getIdCatalogueArrete();
		copy.m_strTexte = m_strTexte;
		copy.m_bActif = m_bActif;
		copy.m_strNom = m_strNom;
		copy.m_strDescription = m_strDescription;
		copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = m_dtHoroDateModification;
		copy.m_strHoroAgentModification = m_strHoroAgentModification;

		return copy;
	}

}
