/*
 * Holds one AppelTelephoniquePm record as a mutable bean of 14 values, one of them the boolean
 * m_bEntrant, plus an optional AppelTelephoniquePmOID, with change tracking inherited from
 * AbstractBean. Setters store a value and call setModified only when areEqual finds it differs,
 * and setOID calls it only when it replaces an unequal OID. getIdAppelTelephonique reads the id
 * from the OID when one is present, and otherwise from a raw field that only copy writes.
 * hashCode, equals and copy cover the same 14 values, so a new field has to be added to all three.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAppelTelephoniquePmBean;
import com.telroren.logipol.model.oid.AppelTelephoniquePmOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class AppelTelephoniquePmBean extends AbstractBean implements IAppelTelephoniquePmBean
{
	/**
	 * Written only by setOID, which accepts only an AppelTelephoniquePmOID, so the cast in
	 * getIdAppelTelephonique holds whenever this is non-null.
	 */
	private OID     m_oid;
	/**
	 * Fallback id used while m_oid is null; no setter writes it, only copy.
	 */
	private String  m_strIdAppelTelephonique;
	private String  m_strIdentifiant;
	/**
	 * Primitive, so it starts false and can never be null; unlike the other fields, equals
	 * compares it with no null branch.
	 */
	private boolean m_bEntrant;
	private Date    m_dtDateAppel;
	private String  m_strObjetAppel;
	private String  m_strNom;
	private String  m_strPrenom;
	private String  m_strNumVoie;
	private String  m_strLibelleRue;
	private String  m_strCommune;
	private String  m_strCodePostal;
	private String  m_strTelephone;
	private String  m_strDescription;
	private String  m_strSuiteDonnee;
	
	/**
	 * This class represents beans of type AppelTelephoniquePm.
	 */
	AppelTelephoniquePmBean() { }

	/**
	 * Returns false is the bean is a transient object, true otherwise.
	 * 
	 * @return
	 *  False is the bean is a transient object, true otherwise. 
	 */
	public boolean hasOID()
	{
		// Returns true whatever m_oid holds, even while getOID still returns null.
		return true;
	}
	
	/**
	 * Returns the OID of this bean.
	 * 
	 * @return
	 *  The OID or null if not set.
	 */
	public OID getOID()
	{
		return m_oid;
	}

	/**
	 * Sets the OID of this bean.
	 * 
	 * @param oid
	 *  The OID to set.
	 */
	public void setOID(OID oid)
	{
		// Null fails this test as well, so the OID cannot be reset to null here.
		if (!(oid instanceof AppelTelephoniquePmOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID AppelTelephoniquePm," +
					" AppelTelephoniquePmOID implementation is expected");			
		}
		// No setModified on the first assignment while m_oid is null, nor when an equal OID is
		// passed; only an unequal replacement calls it.
		if ((m_oid != null) && !m_oid.equals(oid))
		{
			setModified();
		}
		m_oid = oid;
	}
	
	/**
	 * Seeds 23 and folds in, through HashToolkit.hash, the same 14 values that equals checks, in
	 * the same order, so equal beans hash alike; the boolean is passed straight from getEntrant.
	 */
	public int hashCode()
	{
		int result = 23;
		result = HashToolkit.hash(result, getIdAppelTelephonique());
		result = HashToolkit.hash(result, getIdentifiant());
		result = HashToolkit.hash(result, getEntrant());
		result = HashToolkit.hash(result, getDateAppel());
		result = HashToolkit.hash(result, getObjetAppel());
		result = HashToolkit.hash(result, getNom());
		result = HashToolkit.hash(result, getPrenom());
		result = HashToolkit.hash(result, getNumVoie());
		result = HashToolkit.hash(result, getLibelleRue());
		result = HashToolkit.hash(result, getCommune());
		result = HashToolkit.hash(result, getCodePostal());
		result = HashToolkit.hash(result, getTelephone());
		result = HashToolkit.hash(result, getDescription());
		return HashToolkit.hash(result, getSuiteDonnee());
	}
		
	public String getIdAppelTelephonique()
	{
		// An OID set after copy overrides the id that copy stored in the raw field.
		if (m_oid != null)
		{
			return ((AppelTelephoniquePmOID) m_oid).getIdAppelTelephonique();
		}
		return m_strIdAppelTelephonique;
	}
	
	public void setIdentifiant(String strIdentifiant)
	{
		if (!areEqual(strIdentifiant, m_strIdentifiant))
		{
			setModified();
			m_strIdentifiant = strIdentifiant;
		}
	}

	public String getIdentifiant()
	{
		return m_strIdentifiant;
	}

	public void setEntrant(boolean bEntrant)
	{
		// Same change check as the other setters, so calling setEntrant(false) on a new bean does
		// nothing because the field already starts false.
		if (!areEqual(bEntrant, m_bEntrant))
		{
			setModified();
			m_bEntrant = bEntrant;
		}
	}

	public boolean getEntrant()
	{
		return m_bEntrant;
	}

	public void setDateAppel(Date dtDateAppel)
	{
		// Stored by reference, so a caller mutating this Date later changes the bean without
		// setModified.
		if (!areEqual(dtDateAppel, m_dtDateAppel))
		{
			setModified();
			m_dtDateAppel = dtDateAppel;
		}
	}

	public Date getDateAppel()
	{
		return m_dtDateAppel;
	}

	public void setObjetAppel(String strObjetAppel)
	{
		if (!areEqual(strObjetAppel, m_strObjetAppel))
		{
			setModified();
			m_strObjetAppel = strObjetAppel;
		}
	}

	public String getObjetAppel()
	{
		return m_strObjetAppel;
	}

	public void setNom(String strNom)
	{
		if (!areEqual(strNom, m_strNom))
		{
			setModified();
			m_strNom = strNom;
		}
	}

	public String getNom()
	{
		return m_strNom;
	}

	public void setPrenom(String strPrenom)
	{
		if (!areEqual(strPrenom, m_strPrenom))
		{
			setModified();
			m_strPrenom = strPrenom;
		}
	}

	public String getPrenom()
	{
		return m_strPrenom;
	}

	public void setNumVoie(String strNumVoie)
	{
		if (!areEqual(strNumVoie, m_strNumVoie))
		{
			setModified();
			m_strNumVoie = strNumVoie;
		}
	}

	public String getNumVoie()
	{
		return m_strNumVoie;
	}

	public void setLibelleRue(String strLibelleRue)
	{
		if (!areEqual(strLibelleRue, m_strLibelleRue))
		{
			setModified();
			m_strLibelleRue = strLibelleRue;
		}
	}

	public String getLibelleRue()
	{
		return m_strLibelleRue;
	}

	public void setCommune(String strCommune)
	{
		if (!areEqual(strCommune, m_strCommune))
		{
			setModified();
			m_strCommune = strCommune;
		}
	}

	public String getCommune()
	{
		return m_strCommune;
	}

	public void setCodePostal(String strCodePostal)
	{
		if (!areEqual(strCodePostal, m_strCodePostal))
		{
			setModified();
			m_strCodePostal = strCodePostal;
		}
	}

	public String getCodePostal()
	{
		return m_strCodePostal;
	}

	public void setTelephone(String strTelephone)
	{
		if (!areEqual(strTelephone, m_strTelephone))
		{
			setModified();
			m_strTelephone = strTelephone;
		}
	}

	public String getTelephone()
	{
		return m_strTelephone;
	}

	public void setDescription(String strDescription)
	{
		if (!areEqual(strDescription, m_strDescription))
		{
			setModified();
			m_strDescription = strDescription;
		}
	}

	public String getDescription()
	{
		return m_strDescription;
	}

	public void setSuiteDonnee(String strSuiteDonnee)
	{
		if (!areEqual(strSuiteDonnee, m_strSuiteDonnee))
		{
			setModified();
			m_strSuiteDonnee = strSuiteDonnee;
		}
	}

	public String getSuiteDonnee()
	{
		return m_strSuiteDonnee;
	}

	public boolean equals(Object obj)
    {
		// Non-matching types, null included, fall back to the inherited equals.
		if (!(obj instanceof IAppelTelephoniquePmBean))
		{
			return super.equals(obj);
		}
        
		IAppelTelephoniquePmBean objAppelTelephoniquePmBean = (IAppelTelephoniquePmBean) obj;
		// Other side read through interface getters; two nulls count as equal, a null against a
		// non-null returns false.
		if (getIdAppelTelephonique() != null)
		{
			if (!getIdAppelTelephonique().equals(objAppelTelephoniquePmBean.getIdAppelTelephonique()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getIdAppelTelephonique() != null)
		{
			return false;
		}
		if (getIdentifiant() != null)
		{
			if (!getIdentifiant().equals(objAppelTelephoniquePmBean.getIdentifiant()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getIdentifiant() != null)
		{
			return false;
		}
		// Compared with != because both sides are primitives; this side reads the field directly,
		// the other side goes through getEntrant.
		if (m_bEntrant != objAppelTelephoniquePmBean.getEntrant())
		{
			return false;
		}
		if (getDateAppel() != null)
		{
			if (!getDateAppel().equals(objAppelTelephoniquePmBean.getDateAppel()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getDateAppel() != null)
		{
			return false;
		}
		if (getObjetAppel() != null)
		{
			if (!getObjetAppel().equals(objAppelTelephoniquePmBean.getObjetAppel()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getObjetAppel() != null)
		{
			return false;
		}
		if (getNom() != null)
		{
			if (!getNom().equals(objAppelTelephoniquePmBean.getNom()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getNom() != null)
		{
			return false;
		}
		if (getPrenom() != null)
		{
			if (!getPrenom().equals(objAppelTelephoniquePmBean.getPrenom()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getPrenom() != null)
		{
			return false;
		}
		if (getNumVoie() != null)
		{
			if (!getNumVoie().equals(objAppelTelephoniquePmBean.getNumVoie()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getNumVoie() != null)
		{
			return false;
		}
		if (getLibelleRue() != null)
		{
			if (!getLibelleRue().equals(objAppelTelephoniquePmBean.getLibelleRue()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getLibelleRue() != null)
		{
			return false;
		}
		if (getCommune() != null)
		{
			if (!getCommune().equals(objAppelTelephoniquePmBean.getCommune()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getCommune() != null)
		{
			return false;
		}
		if (getCodePostal() != null)
		{
			if (!getCodePostal().equals(objAppelTelephoniquePmBean.getCodePostal()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getCodePostal() != null)
		{
			return false;
		}
		if (getTelephone() != null)
		{
			if (!getTelephone().equals(objAppelTelephoniquePmBean.getTelephone()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getTelephone() != null)
		{
			return false;
		}
		if (getDescription() != null)
		{
			if (!getDescription().equals(objAppelTelephoniquePmBean.getDescription()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getDescription() != null)
		{
			return false;
		}
		if (getSuiteDonnee() != null)
		{
			if (!getSuiteDonnee().equals(objAppelTelephoniquePmBean.getSuiteDonnee()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniquePmBean.getSuiteDonnee() != null)
		{
			return false;
		}
		// Reached only when all 14 values match; m_oid is compared only through the id it yields.
		return true;
    }
	
	public IAppelTelephoniquePmBean copy()
	{
		// Direct field writes rather than setters, so the copy gets no setModified call; Date
		// fields are shared by reference.
		AppelTelephoniquePmBean obj = new AppelTelephoniquePmBean();
		// m_oid is not copied. The copy reports its id from this field, which takes the source's
		// getIdAppelTelephonique, OID-derived or not.
		obj.m_strIdAppelTelephonique = getIdAppelTelephonique();
		obj.m_strIdentifiant = m_strIdentifiant;
		obj.m_bEntrant = m_bEntrant;
		obj.m_dtDateAppel = m_dtDateAppel;
		obj.m_strObjetAppel = m_strObjetAppel;
		obj.m_strNom = m_strNom;
		obj.m_strPrenom = m_strPrenom;
		obj.m_strNumVoie = m_strNumVoie;
		obj.m_strLibelleRue = m_strLibelleRue;
		obj.m_strCommune = m_strCommune;
		obj.m_strCodePostal = m_strCodePostal;
		obj.m_strTelephone = m_strTelephone;
		obj.m_strDescription = m_strDescription;
		obj.m_strSuiteDonnee = m_strSuiteDonnee;
		// The returned bean has a null m_oid, so getOID returns null on it while hasOID returns
		// true.
		return obj;
	}
}
