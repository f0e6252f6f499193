/*
 * Holds one recipient's audit and address values for the SQL persistence layer. Through
 * AbstractBean.setModified it flags itself as modified whenever a setter, or setOID, actually
 * changes a stored value. The recipient id comes from the DestinatairesOID once one is set, and
 * from a plain field before that. hashCode and equals work over the same fourteen values, so beans
 * that compare equal also hash alike. copy gives a bean with no OID that carries the same values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDestinatairesBean;
import com.telroren.logipol.model.oid.DestinatairesOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class DestinatairesBean 
	extends AbstractBean
	implements IDestinatairesBean
{

	/**
	 * When non-null, this takes precedence over m_strIdDestinataire in getIdDestinataire. setOID
	 * only accepts a DestinatairesOID, which keeps the cast in getIdDestinataire valid.
	 */
	private OID 	m_oid 				= null;

	/**
	 * Fallback id, read only while m_oid is null. Within this class only copy writes it.
	 */
	private String	m_strIdDestinataire 			= null;
	
	private String	m_strHoroAgentCreation 			= null;
	private String	m_strHoroAgentModification 			= null;
	private Date	m_dtHoroDateCreation 			= null;
	private Date	m_dtHoroDateModification 			= null;
private String	m_strTelephone 			= null;
	private String	m_strFax 			= null;
	private String	m_strNumVoie 			= null;
	private String	m_strLibelleVoie 			= null;
	private String	m_strComplementAdresse 			= null;
	private String	m_strCodePostal 			= null;
	private String	m_strVille 			= null;
	private String	m_strTitre 			= null;
	/**
	 * A primitive, so it starts at 0 rather than null. For the same reason, equals compares it
	 * with != instead of the null-aware pattern used for the other fields.
	 */
	private long	m_lNombreCopies			= 0;
	DestinatairesBean() 
	{
	}
	

	/**
	 * Returns true even while getOID still returns null, so it does not report whether an OID has
	 * been assigned yet.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	public void setOID(OID oid)
	{
		// instanceof is false for null, so setOID(null) throws as well. Once set, an OID can be
		// replaced but never cleared back to null.
		if( !(oid instanceof DestinatairesOID) )
		{
			throw new InvalidOIDImplementationException("Error while setting OID Destinataires, DestinatairesOID implementation is expected");
		}
		
		// The first assignment on a fresh bean does not mark it modified. Replacing the OID with a
		// non-equal one does. For example, setting A on a new bean leaves the flag alone, setting
		// B afterwards flags it, and setting B again does not.
		if( m_oid != null && !m_oid.equals(oid) )
		{
			setModified();
		}
		m_oid = oid;
	}

	public int hashCode() 
	{
		// Folds the fourteen values in order, starting from seed 23. Each step hashes the previous
		// result together with the next value. The id enters through getIdDestinataire, so once an
		// OID is set, its id is used rather than the raw field.
		return HashToolkit.hash(
				HashToolkit.hash(
						HashToolkit.hash(
								HashToolkit.hash(
										HashToolkit.hash(
												HashToolkit.hash(
														HashToolkit.hash(
																HashToolkit.hash(
																		HashToolkit.hash(
																				HashToolkit.hash(
																						HashToolkit.hash(
																								HashToolkit.hash(
																										HashToolkit.hash(
																												HashToolkit.hash(23, 
																														getIdDestinataire()), 
																														getHoroAgentCreation()), 
																														getHoroAgentModification()), 
																														getHoroDateCreation()), 
																														getHoroDateModification()), 
																														getTelephone()), 
																														getFax()), 
																														getNumVoie()), 
																														getLibelleVoie()), 
																														getComplementAdresse()), 
																														getCodePostal()), 
																														getVille()), 
																														getTitre()), 
																														getNombreCopies());
	}

	public String getIdDestinataire() 
	{
		// The OID wins whenever present, even if m_strIdDestinataire holds a different value.
		if( m_oid != null )
		{
			return ((DestinatairesOID)m_oid).getIdDestinataire();
		}

		return m_strIdDestinataire;
	}

	
	public void setHoroAgentCreation(String horoAgentCreation) 
	{
		// Compares before storing, so setting the same value again leaves the modified flag
		// untouched. Every setter below follows this compare, flag, then assign order.
		if( !areEqual(horoAgentCreation,m_strHoroAgentCreation) )
		{
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}

	public String getHoroAgentCreation() 
	{
		return m_strHoroAgentCreation;
	}

	
	public void setHoroAgentModification(String horoAgentModification) 
	{
		if( !areEqual(horoAgentModification,m_strHoroAgentModification) )
		{
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
	}

	public String getHoroAgentModification() 
	{
		return m_strHoroAgentModification;
	}

	
	public void setHoroDateCreation(Date horoDateCreation) 
	{
		if( !areEqual(horoDateCreation,m_dtHoroDateCreation) )
		{
			setModified();
			// The Date is kept by reference. If the caller later mutates that object, this bean
			// changes without being flagged as modified.
			m_dtHoroDateCreation = horoDateCreation;
		}
	}

	public Date getHoroDateCreation() 
	{
		return m_dtHoroDateCreation;
	}

	
	public void setHoroDateModification(Date horoDateModification) 
	{
		if( !areEqual(horoDateModification,m_dtHoroDateModification) )
		{
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}

	public Date getHoroDateModification() 
	{
		return m_dtHoroDateModification;
	}

	
	public void setTelephone(String telephone) 
	{
		if( !areEqual(telephone,m_strTelephone) )
		{
			setModified();
			m_strTelephone = telephone;
		}
	}

	public String getTelephone() 
	{
		return m_strTelephone;
	}

	
	public void setFax(String fax) 
	{
		if( !areEqual(fax,m_strFax) )
		{
			setModified();
			m_strFax = fax;
		}
	}

	public String getFax() 
	{
		return m_strFax;
	}

	
	public void setNumVoie(String numVoie) 
	{
		if( !areEqual(numVoie,m_strNumVoie) )
		{
			setModified();
			m_strNumVoie = numVoie;
		}
	}

	public String getNumVoie() 
	{
		return m_strNumVoie;
	}

	
	public void setLibelleVoie(String libelleVoie) 
	{
		if( !areEqual(libelleVoie,m_strLibelleVoie) )
		{
			setModified();
			m_strLibelleVoie = libelleVoie;
		}
	}

	public String getLibelleVoie() 
	{
		return m_strLibelleVoie;
	}

	
	public void setComplementAdresse(String complementAdresse) 
	{
		if( !areEqual(complementAdresse,m_strComplementAdresse) )
		{
			setModified();
			m_strComplementAdresse = complementAdresse;
		}
	}

	public String getComplementAdresse() 
	{
		return m_strComplementAdresse;
	}

	
	public void setCodePostal(String codePostal) 
	{
		if( !areEqual(codePostal,m_strCodePostal) )
		{
			setModified();
			m_strCodePostal = codePostal;
		}
	}

	public String getCodePostal() 
	{
		return m_strCodePostal;
	}

	
	public void setVille(String ville) 
	{
		if( !areEqual(ville,m_strVille) )
		{
			setModified();
			m_strVille = ville;
		}
	}

	public String getVille() 
	{
		return m_strVille;
	}

	
	public void setTitre(String titre) 
	{
		if( !areEqual(titre,m_strTitre) )
		{
			setModified();
			m_strTitre = titre;
		}
	}

	public String getTitre() 
	{
		return m_strTitre;
	}
	
	public void setNombreCopies(long lNombre)
	{
		// Applies the same change-only flagging to the primitive copy count.
		if( !areEqual(lNombre,m_lNombreCopies) )
		{
			setModified();
			m_lNombreCopies = lNombre;
		}
	}

	public long getNombreCopies() 
	{
		return m_lNombreCopies;
	}

	public boolean equals(Object object) {
		// Accepts any IDestinatairesBean, not only this class, and reads the other side through
		// its getters. Anything else, including null, is passed to AbstractBean.equals.
		if( object instanceof IDestinatairesBean )
		{
			IDestinatairesBean objTmp = (IDestinatairesBean)object;
			// Every String and Date field uses this null-aware check. Both null counts as equal,
			// only one null fails, and otherwise the value's equals decides. The first field that
			// differs returns false at once.
			if(getIdDestinataire() != null)
			{
				if(!getIdDestinataire().equals(objTmp.getIdDestinataire()))
				{
					return false;
				}
			}
			else if(objTmp.getIdDestinataire() != null)
			{
				return false;
			}

			if(getHoroAgentCreation() != null)
			{
				if(!getHoroAgentCreation().equals(objTmp.getHoroAgentCreation()))
				{
					return false;
				}
			}
			else if(objTmp.getHoroAgentCreation() != null)
			{
				return false;
			}

			if(getHoroAgentModification() != null)
			{
				if(!getHoroAgentModification().equals(objTmp.getHoroAgentModification()))
				{
					return false;
				}
			}
			else if(objTmp.getHoroAgentModification() != null)
			{
				return false;
			}

			if(getHoroDateCreation() != null)
			{
				if(!getHoroDateCreation().equals(objTmp.getHoroDateCreation()))
				{
					return false;
				}
			}
			else if(objTmp.getHoroDateCreation() != null)
			{
				return false;
			}

			if(getHoroDateModification() != null)
			{
				if(!getHoroDateModification().equals(objTmp.getHoroDateModification()))
				{
					return false;
				}
			}
			else if(objTmp.getHoroDateModification() != null)
			{
				return false;
			}

			if(getTelephone() != null)
			{
				if(!getTelephone().equals(objTmp.getTelephone()))
				{
					return false;
				}
			}
			else if(objTmp.getTelephone() != null)
			{
				return false;
			}

			if(getFax() != null)
			{
				if(!getFax().equals(objTmp.getFax()))
				{
					return false;
				}
			}
			else if(objTmp.getFax() != null)
			{
				return false;
			}

			if(getNumVoie() != null)
			{
				if(!getNumVoie().equals(objTmp.getNumVoie()))
				{
					return false;
				}
			}
			else if(objTmp.getNumVoie() != null)
			{
				return false;
			}

			if(getLibelleVoie() != null)
			{
				if(!getLibelleVoie().equals(objTmp.getLibelleVoie()))
				{
					return false;
				}
			}
			else if(objTmp.getLibelleVoie() != null)
			{
				return false;
			}

			if(getComplementAdresse() != null)
			{
				if(!getComplementAdresse().equals(objTmp.getComplementAdresse()))
				{
					return false;
				}
			}
			else if(objTmp.getComplementAdresse() != null)
			{
				return false;
			}

			if(getCodePostal() != null)
			{
				if(!getCodePostal().equals(objTmp.getCodePostal()))
				{
					return false;
				}
			}
			else if(objTmp.getCodePostal() != null)
			{
				return false;
			}

			if(getVille() != null)
			{
				if(!getVille().equals(objTmp.getVille()))
				{
					return false;
				}
			}
			else if(objTmp.getVille() != null)
			{
				return false;
			}

			if(getTitre() != null)
			{
				if(!getTitre().equals(objTmp.getTitre()))
				{
					return false;
				}
			}
			else if(objTmp.getTitre() != null)
			{
				return false;
			}
			
			// Reads the field directly, which holds the same value getNombreCopies returns.
			if(m_lNombreCopies != objTmp.getNombreCopies())
			{
 				return false;
 			}

			return true;
		}
		else
		{
			return super.equals(object);
		}
	}

	/**
	 * Copies field values but not m_oid, so the copy has no OID and getIdDestinataire returns the
	 * raw field, which takes this bean's getIdDestinataire. Date fields are shared references,
	 * not cloned.
	 */
	public IDestinatairesBean copy()
	{
		DestinatairesBean bean = new DestinatairesBean();
		bean.m_strIdDestinataire = getIdDestinataire();
		bean.m_strHoroAgentCreation = m_strHoroAgentCreation;
		bean.m_strHoroAgentModification = m_strHoroAgentModification;
		bean.m_dtHoroDateCreation = m_dtHoroDateCreation;
		bean.m_dtHoroDateModification = m_dtHoroDateModification;
		bean.m_strTelephone = m_strTelephone;
		bean.m_strFax = m_strFax;
		bean.m_strNumVoie = m_strNumVoie;
		bean.m_strLibelleVoie = m_strLibelleVoie;
		bean.m_strComplementAdresse = m_strComplementAdresse;
		bean.m_strCodePostal = m_strCodePostal;
		bean.m_strVille = m_strVille;
		bean.m_strTitre = m_strTitre;
		// The new bean is built directly, so its field assignments go around the setters and its
		// modified flag is never set by this copy.
		bean.m_lNombreCopies = m_lNombreCopies;

		return bean;
	}

}
