/*
 * Holds one SuiteMainCourante record. It carries its own identifier, an agent identifier, an Mc
 * identifier, two Horo agent strings, creation, modification and DateFait dates, and the
 * ExposeFait and SuiteDonnee texts. Setters assign only when areEqual reports a difference, and
 * they call setModified just before assigning. The own identifier is read from the stored
 * SuiteMainCouranteOID when there is one and from a private field otherwise; copy writes to that
 * field. equals and hashCode rely on the same ten getters in the same order, which keeps equal
 * beans at equal hash codes.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ISuiteMainCouranteBean;
import com.telroren.logipol.model.oid.SuiteMainCouranteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

//----------------------------------------------------------------------------
/**
* SQL bean implementation of ISuiteMainCouranteBean
* @see ISuiteMainCouranteBean
*/
public class SuiteMainCouranteBean extends AbstractBean implements ISuiteMainCouranteBean
{
	//------------------------------------------------------------------------
	// Attributes
	private OID m_oid;
	/**
	 * Backing identifier read by getIdSuiteMc only while m_oid is null. It is written by copy.
	 */
	private String m_strIdSuiteMc;
	private String m_strIdAgent;
	private String m_strIdMc;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	/**
	 * Like the other two Date fields, this keeps the instance given to its setter. It is not a
	 * copy of it.
	 */
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private Date m_dtDateFait;
	private String m_strExposeFait;
	private String m_strSuiteDonnee;

	//------------------------------------------------------------------------
	SuiteMainCouranteBean()
	{
	}

	//--- Public methods
	/**
	 * @return always true for a SuiteMainCouranteBean
	 */
	public boolean hasOID()
	{
		// Constant true, independent of whether setOID has run.
		return true;
	}

	//------------------------------------------------------------------------
	public OID getOID()
	{
		return m_oid;
	}

	//------------------------------------------------------------------------
	/**
	 * @param poid must be a SuiteMainCouranteOID implementation
	 */
	public void setOID(OID poid)
	{
		// Also throws for null, because null is never an instance of SuiteMainCouranteOID.
		if(!(poid instanceof SuiteMainCouranteOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID SuiteMainCourante, SuiteMainCouranteOID implementation is expected");
		}
		// An empty bean receiving its first OID is not marked through setModified. Only replacing
		// a stored OID with an unequal one is.
		if(m_oid != null&&!m_oid.equals(poid))
		{
			setModified();
		}
		m_oid = poid;
	}

	//------------------------------------------------------------------------
	public int hashCode()
	{
		// Starts from the seed 23 and folds in, innermost first: the own identifier, the agent,
		// Mc, the two Horo agent strings, the two Horo dates, DateFait, ExposeFait and
		// SuiteDonnee. Each value is read through its getter, exactly as equals reads it.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23,this.getIdSuiteMc()),this.getIdAgent()),this.getIdMc()),this.getHoroAgentCreation()),this.getHoroAgentModification()),this.getHoroDateCreation()),this.getHoroDateModification()),this.getDateFait()),this.getExposeFait()),this.getSuiteDonnee());
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getIdSuiteMc
	 */
	public String getIdSuiteMc()
	{
		if(m_oid != null)
		{
			// The cast is sound because setOID accepts only SuiteMainCouranteOID instances.
			return(((SuiteMainCouranteOID)m_oid).getIdSuiteMc());
		}
		return m_strIdSuiteMc;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setIdAgent(String)
	 */
	public void setIdAgent(String pstrIdAgent)
	{
		// No write and no setModified when areEqual reports the value unchanged. On a real change,
		// setModified comes before the assignment.
		if(!areEqual(pstrIdAgent,m_strIdAgent))
		{
			setModified();
			m_strIdAgent = pstrIdAgent;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getIdAgent
	 */
	public String getIdAgent()
	{
		return m_strIdAgent;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setIdMc(String)
	 */
	public void setIdMc(String pstrIdMc)
	{
		// The Mc identifier is an ordinary settable value. Unlike getIdSuiteMc, it never comes
		// from the OID.
		if(!areEqual(pstrIdMc,m_strIdMc))
		{
			setModified();
			m_strIdMc = pstrIdMc;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getIdMc
	 */
	public String getIdMc()
	{
		return m_strIdMc;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setHoroAgentCreation(String)
	 */
	public void setHoroAgentCreation(String pstrHoroAgentCreation)
	{
		if(!areEqual(pstrHoroAgentCreation,m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = pstrHoroAgentCreation;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getHoroAgentCreation
	 */
	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setHoroAgentModification(String)
	 */
	public void setHoroAgentModification(String pstrHoroAgentModification)
	{
		if(!areEqual(pstrHoroAgentModification,m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = pstrHoroAgentModification;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getHoroAgentModification
	 */
	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setHoroDateCreation(Date)
	 */
	public void setHoroDateCreation(Date pdtHoroDateCreation)
	{
		// Keeps the caller's Date instance itself, so the caller and the bean refer to the same
		// object afterwards.
		if(!areEqual(pdtHoroDateCreation,m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = pdtHoroDateCreation;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getHoroDateCreation
	 */
	public Date getHoroDateCreation()
	{
		// Returns the stored instance directly, not a copy.
		return m_dtHoroDateCreation;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setHoroDateModification(Date)
	 */
	public void setHoroDateModification(Date pdtHoroDateModification)
	{
		if(!areEqual(pdtHoroDateModification,m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = pdtHoroDateModification;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getHoroDateModification
	 */
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setDateFait(Date)
	 */
	public void setDateFait(Date pdtDateFait)
	{
		// setModified runs only when areEqual finds the new DateFait different from the one held.
		// Otherwise the old instance stays in place.
		if(!areEqual(pdtDateFait,m_dtDateFait))
		{
			setModified();
			m_dtDateFait = pdtDateFait;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getDateFait
	 */
	public Date getDateFait()
	{
		return m_dtDateFait;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setExposeFait(String)
	 */
	public void setExposeFait(String pstrExposeFait)
	{
		if(!areEqual(pstrExposeFait,m_strExposeFait))
		{
			setModified();
			m_strExposeFait = pstrExposeFait;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getExposeFait
	 */
	public String getExposeFait()
	{
		return m_strExposeFait;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#setSuiteDonnee(String)
	 */
	public void setSuiteDonnee(String pstrSuiteDonnee)
	{
		if(!areEqual(pstrSuiteDonnee,m_strSuiteDonnee))
		{
			setModified();
			m_strSuiteDonnee = pstrSuiteDonnee;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#getSuiteDonnee
	 */
	public String getSuiteDonnee()
	{
		return m_strSuiteDonnee;
	}

	//------------------------------------------------------------------------
	/**
	 * @see Object#equals
	 */
	public boolean equals(Object pObject)
	{
		// Any ISuiteMainCouranteBean implementation can compare equal to this bean. Only the
		// values read through the getters are compared, never the OID objects themselves.
		if(pObject instanceof ISuiteMainCouranteBean)
		{
			ISuiteMainCouranteBean vobj = (ISuiteMainCouranteBean)pObject;

			// Null-safe pattern repeated for all ten values. A non-null value here decides through
			// equals, and a null here matches only a null on the other side; for example, "a"
			// against null returns false.
			if(this.getIdSuiteMc() != null)
			{
				if(!this.getIdSuiteMc().equals(vobj.getIdSuiteMc()))
				{
					return false;
				}
			}
			else if(vobj.getIdSuiteMc() != null)
			{
				return false;
			}
			if(this.getIdAgent() != null)
			{
				if(!this.getIdAgent().equals(vobj.getIdAgent()))
				{
					return false;
				}
			}
			else if(vobj.getIdAgent() != null)
			{
				return false;
			}
			if(this.getIdMc() != null)
			{
				if(!this.getIdMc().equals(vobj.getIdMc()))
				{
					return false;
				}
			}
			else if(vobj.getIdMc() != null)
			{
				return false;
			}
			if(this.getHoroAgentCreation() != null)
			{
				if(!this.getHoroAgentCreation().equals(vobj.getHoroAgentCreation()))
				{
					return false;
				}
			}
			else if(vobj.getHoroAgentCreation() != null)
			{
				return false;
			}
			if(this.getHoroAgentModification() != null)
			{
				if(!this.getHoroAgentModification().equals(vobj.getHoroAgentModification()))
				{
					return false;
				}
			}
			else if(vobj.getHoroAgentModification() != null)
			{
				return false;
			}
			// For the dates, Date.equals compares getTime values, so two separate Date objects
			// holding the same instant count as equal.
			if(this.getHoroDateCreation() != null)
			{
				if(!this.getHoroDateCreation().equals(vobj.getHoroDateCreation()))
				{
					return false;
				}
			}
			else if(vobj.getHoroDateCreation() != null)
			{
				return false;
			}
			if(this.getHoroDateModification() != null)
			{
				if(!this.getHoroDateModification().equals(vobj.getHoroDateModification()))
				{
					return false;
				}
			}
			else if(vobj.getHoroDateModification() != null)
			{
				return false;
			}
			if(this.getDateFait() != null)
			{
				if(!this.getDateFait().equals(vobj.getDateFait()))
				{
					return false;
				}
			}
			else if(vobj.getDateFait() != null)
			{
				return false;
			}
			if(this.getExposeFait() != null)
			{
				if(!this.getExposeFait().equals(vobj.getExposeFait()))
				{
					return false;
				}
			}
			else if(vobj.getExposeFait() != null)
			{
				return false;
			}
			if(this.getSuiteDonnee() != null)
			{
				if(!this.getSuiteDonnee().equals(vobj.getSuiteDonnee()))
				{
					return false;
				}
			}
			else if(vobj.getSuiteDonnee() != null)
			{
				return false;
			}
			// Reached only after all ten comparisons have passed.
			return true;
		}
		else
		{
			// Anything that is not an ISuiteMainCouranteBean, null included, is left to the
			// inherited equals.
			return super.equals(pObject);
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteMainCouranteBean#copy
	 */
	public ISuiteMainCouranteBean copy()
	{
		// The copy holds no OID; its field takes the identifier read through getIdSuiteMc, so
		// getIdSuiteMc on it returns the same identifier as the source.
		SuiteMainCouranteBean vcopy = new SuiteMainCouranteBean();
		vcopy.m_strIdSuiteMc = getIdSuiteMc();
		vcopy.m_strIdAgent = m_strIdAgent;
		vcopy.m_strIdMc = m_strIdMc;
		vcopy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		vcopy.m_strHoroAgentModification = m_strHoroAgentModification;
		// The Date fields are assigned by reference, so the copy and its source hold the same Date
		// instances. The strings cannot be changed and can be shared as they are.
		vcopy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		vcopy.m_dtHoroDateModification = m_dtHoroDateModification;
		vcopy.m_dtDateFait = m_dtDateFait;
		vcopy.m_strExposeFait = m_strExposeFait;
		vcopy.m_strSuiteDonnee = m_strSuiteDonnee;
		return vcopy;
	}

}
