/*
 * Holds one AppelTelephonique record as a mutable bean of 20 values plus an optional
 * AppelTelephoniqueOID, with change tracking inherited from AbstractBean. Each setter compares the
 * new value with the stored one through areEqual and calls setModified only on a real change
 * before storing it; setOID does the same when it replaces an existing OID. The id has no setter
 * of its own: getIdAppelTelephonique reads it from the OID when one is set, and otherwise from a
 * raw field that only copy fills. hashCode, equals and copy all read the same 20 values, so a
 * field added to the bean must be added to all three to keep them in step.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.oid.AppelTelephoniqueOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class AppelTelephoniqueBean extends AbstractBean implements IAppelTelephoniqueBean
{
	/**
	 * Written only by setOID, which accepts nothing but an AppelTelephoniqueOID, so the cast in
	 * getIdAppelTelephonique holds whenever this is non-null; it stays null until setOID is first
	 * called.
	 */
	private OID     m_oid;
	/**
	 * Fallback id that getIdAppelTelephonique returns while m_oid is null; no setter writes it,
	 * only copy does.
	 */
	private String  m_strIdAppelTelephonique;
	private String  m_strIdAgent;
	private String  m_strIdRue;
	private String  m_strHoroAgentCreation;
	private String  m_strHoroAgentModification;
	private Date    m_dtHoroDateCreation;
	private Date    m_dtHoroDateModification;
	private String  m_strIdentifiant;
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
	private String  m_strCodeFait;
	
	/**
	 * This class represents beans of type AppelTelephonique.
	 */
	AppelTelephoniqueBean() { }

	/**
	 * Returns false is the bean is a transient object, true otherwise.
	 * 
	 * @return
	 *  False is the bean is a transient object, true otherwise. 
	 */
	public boolean hasOID()
	{
		// Returns true whatever m_oid holds, so a bean whose getOID still returns null also
		// answers true here.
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
		// Null until setOID has run; copy never sets it on the new bean.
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
		// A null argument also fails this test, since instanceof is false for null, so the OID can
		// never be cleared back to null through this method.
		if (!(oid instanceof AppelTelephoniqueOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID AppelTelephonique," +
					" AppelTelephoniqueOID implementation is expected");			
		}
		// The first assignment, while m_oid is still null, does not call setModified; only
		// replacing one OID with an unequal one does. Passing an equal OID stores the new instance
		// without calling it.
		if ((m_oid != null) && !m_oid.equals(oid))
		{
			setModified();
		}
		m_oid = oid;
	}
	
	/**
	 * Starts from 23 and folds in, through HashToolkit.hash, the same 20 values that equals
	 * compares, in the same order, so two beans equal by equals get equal hashes. The id is read
	 * through getIdAppelTelephonique, so setting an OID can change the hash, and any setter call
	 * after the bean is put in a hash-based collection leaves it filed under its old hash.
	 */
	public int hashCode()
	{
		int result = 23;
		result = HashToolkit.hash(result, getIdAppelTelephonique());
		result = HashToolkit.hash(result, getIdAgent());
		result = HashToolkit.hash(result, getIdRue());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getIdentifiant());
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
		result = HashToolkit.hash(result, getSuiteDonnee());
		return HashToolkit.hash(result, getCodeFait());
	}
		
	public String getIdAppelTelephonique()
	{
		// The OID wins over the raw field: if copy stored an id in m_strIdAppelTelephonique and
		// setOID is later called on that copy, this returns the OID's id instead.
		if (m_oid != null)
		{
			return ((AppelTelephoniqueOID) m_oid).getIdAppelTelephonique();
		}
		return m_strIdAppelTelephonique;
	}
	
	public void setIdAgent(String strIdAgent)
	{
		// Every setter below follows this pattern: setModified is called and the value stored only
		// when areEqual reports a difference, so setting the current value again, for example null
		// over null, leaves the bean untouched.
		if (!areEqual(strIdAgent, m_strIdAgent))
		{
			setModified();
			m_strIdAgent = strIdAgent;
		}
	}

	public String getIdAgent()
	{
		return m_strIdAgent;
	}

	public void setIdRue(String strIdRue)
	{
		if (!areEqual(strIdRue, m_strIdRue))
		{
			setModified();
			m_strIdRue = strIdRue;
		}
	}

	public String getIdRue()
	{
		return m_strIdRue;
	}

	public void setHoroAgentCreation(String strHoroAgentCreation)
	{
		if (!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = strHoroAgentCreation;
		}
	}

	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String strHoroAgentModification)
	{
		if (!areEqual(strHoroAgentModification, m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = strHoroAgentModification;
		}
	}

	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	/**
	 * The Date is stored by reference, so later changes the caller makes to that Date object show
	 * through this bean without any setter call and without setModified.
	 */
	public void setHoroDateCreation(Date dtHoroDateCreation)
	{
		if (!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = dtHoroDateCreation;
		}
	}

	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date dtHoroDateModification)
	{
		if (!areEqual(dtHoroDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = dtHoroDateModification;
		}
	}

	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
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

	public void setDateAppel(Date dtDateAppel)
	{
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

	public void setCodeFait(String strCodeFait)
	{
		if (!areEqual(strCodeFait, m_strCodeFait))
		{
			setModified();
			m_strCodeFait = strCodeFait;
		}
	}

	public String getCodeFait()
	{
		return m_strCodeFait;
	}

	public boolean equals(Object obj)
    {
		// Anything that is not an IAppelTelephoniqueBean, null included, falls back to the
		// inherited equals.
		if (!(obj instanceof IAppelTelephoniqueBean))
		{
			return super.equals(obj);
		}
        
		// The other side is read only through interface getters, so any IAppelTelephoniqueBean
		// implementation can be compared; m_oid itself is not compared, only the id read through
		// it.
		IAppelTelephoniqueBean objAppelTelephoniqueBean = (IAppelTelephoniqueBean) obj;
		// Each of the 20 blocks below treats two nulls as equal and a null against a non-null as
		// different; for example, a null id here against a non-null id on obj returns false at the
		// else branch.
		if (getIdAppelTelephonique() != null)
		{
			if (!getIdAppelTelephonique().equals(objAppelTelephoniqueBean.getIdAppelTelephonique()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getIdAppelTelephonique() != null)
		{
			return false;
		}
		if (getIdAgent() != null)
		{
			if (!getIdAgent().equals(objAppelTelephoniqueBean.getIdAgent()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getIdAgent() != null)
		{
			return false;
		}
		if (getIdRue() != null)
		{
			if (!getIdRue().equals(objAppelTelephoniqueBean.getIdRue()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getIdRue() != null)
		{
			return false;
		}
		if (getHoroAgentCreation() != null)
		{
			if (!getHoroAgentCreation().equals(objAppelTelephoniqueBean.getHoroAgentCreation()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getHoroAgentCreation() != null)
		{
			return false;
		}
		if (getHoroAgentModification() != null)
		{
			if (!getHoroAgentModification().equals(objAppelTelephoniqueBean.getHoroAgentModification()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getHoroAgentModification() != null)
		{
			return false;
		}
		if (getHoroDateCreation() != null)
		{
			if (!getHoroDateCreation().equals(objAppelTelephoniqueBean.getHoroDateCreation()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getHoroDateCreation() != null)
		{
			return false;
		}
		if (getHoroDateModification() != null)
		{
			if (!getHoroDateModification().equals(objAppelTelephoniqueBean.getHoroDateModification()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getHoroDateModification() != null)
		{
			return false;
		}
		if (getIdentifiant() != null)
		{
			if (!getIdentifiant().equals(objAppelTelephoniqueBean.getIdentifiant()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getIdentifiant() != null)
		{
			return false;
		}
		if (getDateAppel() != null)
		{
			if (!getDateAppel().equals(objAppelTelephoniqueBean.getDateAppel()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getDateAppel() != null)
		{
			return false;
		}
		if (getObjetAppel() != null)
		{
			if (!getObjetAppel().equals(objAppelTelephoniqueBean.getObjetAppel()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getObjetAppel() != null)
		{
			return false;
		}
		if (getNom() != null)
		{
			if (!getNom().equals(objAppelTelephoniqueBean.getNom()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getNom() != null)
		{
			return false;
		}
		if (getPrenom() != null)
		{
			if (!getPrenom().equals(objAppelTelephoniqueBean.getPrenom()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getPrenom() != null)
		{
			return false;
		}
		if (getNumVoie() != null)
		{
			if (!getNumVoie().equals(objAppelTelephoniqueBean.getNumVoie()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getNumVoie() != null)
		{
			return false;
		}
		if (getLibelleRue() != null)
		{
			if (!getLibelleRue().equals(objAppelTelephoniqueBean.getLibelleRue()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getLibelleRue() != null)
		{
			return false;
		}
		if (getCommune() != null)
		{
			if (!getCommune().equals(objAppelTelephoniqueBean.getCommune()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getCommune() != null)
		{
			return false;
		}
		if (getCodePostal() != null)
		{
			if (!getCodePostal().equals(objAppelTelephoniqueBean.getCodePostal()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getCodePostal() != null)
		{
			return false;
		}
		if (getTelephone() != null)
		{
			if (!getTelephone().equals(objAppelTelephoniqueBean.getTelephone()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getTelephone() != null)
		{
			return false;
		}
		if (getDescription() != null)
		{
			if (!getDescription().equals(objAppelTelephoniqueBean.getDescription()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getDescription() != null)
		{
			return false;
		}
		if (getSuiteDonnee() != null)
		{
			if (!getSuiteDonnee().equals(objAppelTelephoniqueBean.getSuiteDonnee()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getSuiteDonnee() != null)
		{
			return false;
		}
		if (getCodeFait() != null)
		{
			if (!getCodeFait().equals(objAppelTelephoniqueBean.getCodeFait()))
			{
				return false;
			}
		}
		else if (objAppelTelephoniqueBean.getCodeFait() != null)
		{
			return false;
		}
		// Reached only when all 20 values match; a bean holding an OID and a copy of it without
		// one are equal here as long as their ids agree.
		return true;
    }
	
	public IAppelTelephoniqueBean copy()
	{
		// Fields are written directly rather than through the setters, so setModified is never
		// called on the copy; the Date fields end up shared by reference with this bean.
		AppelTelephoniqueBean obj = new AppelTelephoniqueBean();
		// m_oid is not carried over. This raw field takes getIdAppelTelephonique, so the copy
		// returns the same id as the source bean, even when that id comes from an OID.
		obj.m_strIdAppelTelephonique = getIdAppelTelephonique();
		obj.m_strIdAgent = m_strIdAgent;
		obj.m_strIdRue = m_strIdRue;
		obj.m_strHoroAgentCreation = m_strHoroAgentCreation;
		obj.m_strHoroAgentModification = m_strHoroAgentModification;
		obj.m_dtHoroDateCreation = m_dtHoroDateCreation;
		obj.m_dtHoroDateModification = m_dtHoroDateModification;
		obj.m_strIdentifiant = m_strIdentifiant;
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
		obj.m_strCodeFait = m_strCodeFait;
		// The returned bean has a null m_oid, so getOID returns null on it while hasOID still
		// returns true.
		return obj;
	}
}
