/*
 * Holds one SuiteAnimaux record. It carries its own identifier, agent and animal identifiers, two
 * Horo agent strings, creation, modification and DateFait dates, and the ExposeFait and
 * SuiteDonnee texts. Each setter checks areEqual first, then calls setModified and assigns only
 * when the values differ, so AbstractBean's change state follows real edits. The own identifier
 * comes from the stored SuiteAnimauxOID after setOID, and before that from a private field that
 * copy fills. equals and hashCode walk the same ten values in the same order through the getters,
 * so a copy and its source agree on both.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ISuiteAnimauxBean;
import com.telroren.logipol.model.oid.SuiteAnimauxOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

//----------------------------------------------------------------------------
/**
* SQL bean implementation of ISuiteAnimauxBean
* @see ISuiteAnimauxBean
*/
public class SuiteAnimauxBean extends AbstractBean implements ISuiteAnimauxBean
{
	//------------------------------------------------------------------------
	// Attributes
	private OID m_oid;
	/**
	 * Identifier used only while m_oid is null. getIdSuiteAnimal ignores it as soon as an OID is
	 * stored.
	 */
	private String m_strIdSuiteAnimal;
	private String m_strIdAgent;
	private String m_strIdAnimal;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	/**
	 * The three Date fields hold the very instances passed to their setters and hand them back
	 * unchanged from their getters.
	 */
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private Date m_dtDateFait;
	private String m_strExposeFait;
	private String m_strSuiteDonnee;

	//------------------------------------------------------------------------
	SuiteAnimauxBean()
	{
	}

	//--- Public methods
	/**
	 * @return always true for a SuiteAnimauxBean
	 */
	public boolean hasOID()
	{
		// Reported as true even while no OID has been stored yet.
		return true;
	}

	//------------------------------------------------------------------------
	public OID getOID()
	{
		return m_oid;
	}

	//------------------------------------------------------------------------
	/**
	 * @param poid must be a SuiteAnimauxOID implementation
	 */
	public void setOID(OID poid)
	{
		// A null argument fails this instanceof test, so setOID(null) throws rather than clearing
		// the OID.
		if(!(poid instanceof SuiteAnimauxOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID SuiteAnimaux, SuiteAnimauxOID implementation is expected");
		}
		// Setting the first OID on a bean without one skips setModified. Only replacing a stored
		// OID with an unequal one calls it.
		if(m_oid != null&&!m_oid.equals(poid))
		{
			setModified();
		}
		m_oid = poid;
	}

	//------------------------------------------------------------------------
	public int hashCode()
	{
		// Ten nested HashToolkit.hash calls fold each value into the seed 23. The order is the own
		// identifier, the agent, the animal, the two Horo agent strings, the two Horo dates,
		// DateFait, ExposeFait and SuiteDonnee, which is the same order equals uses.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23,this.getIdSuiteAnimal()),this.getIdAgent()),this.getIdAnimal()),this.getHoroAgentCreation()),this.getHoroAgentModification()),this.getHoroDateCreation()),this.getHoroDateModification()),this.getDateFait()),this.getExposeFait()),this.getSuiteDonnee());
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#getIdSuiteAnimal
	 */
	public String getIdSuiteAnimal()
	{
		if(m_oid != null)
		{
			// The cast holds because setOID only ever stores a SuiteAnimauxOID.
			return(((SuiteAnimauxOID)m_oid).getIdSuiteAnimal());
		}
		return m_strIdSuiteAnimal;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setIdAgent(String)
	 */
	public void setIdAgent(String pstrIdAgent)
	{
		// If areEqual reports the new identifier equal to the stored one, nothing runs. Otherwise
		// setModified is called first and the assignment follows, so the bean is flagged before it
		// holds the new value.
		if(!areEqual(pstrIdAgent,m_strIdAgent))
		{
			setModified();
			m_strIdAgent = pstrIdAgent;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#getIdAgent
	 */
	public String getIdAgent()
	{
		return m_strIdAgent;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setIdAnimal(String)
	 */
	public void setIdAnimal(String pstrIdAnimal)
	{
		// Same compare-then-write order as the other setters: an unchanged value leaves both the
		// field and the modified state as they were.
		if(!areEqual(pstrIdAnimal,m_strIdAnimal))
		{
			setModified();
			m_strIdAnimal = pstrIdAnimal;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#getIdAnimal
	 */
	public String getIdAnimal()
	{
		return m_strIdAnimal;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setHoroAgentCreation(String)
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
	 * @see ISuiteAnimauxBean#getHoroAgentCreation
	 */
	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setHoroAgentModification(String)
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
	 * @see ISuiteAnimauxBean#getHoroAgentModification
	 */
	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setHoroDateCreation(Date)
	 */
	public void setHoroDateCreation(Date pdtHoroDateCreation)
	{
		// The argument is stored by reference, not duplicated, so the caller and the bean share
		// one Date instance afterwards.
		if(!areEqual(pdtHoroDateCreation,m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = pdtHoroDateCreation;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#getHoroDateCreation
	 */
	public Date getHoroDateCreation()
	{
		// Returns the stored Date instance itself, not a copy of it.
		return m_dtHoroDateCreation;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setHoroDateModification(Date)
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
	 * @see ISuiteAnimauxBean#getHoroDateModification
	 */
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setDateFait(Date)
	 */
	public void setDateFait(Date pdtDateFait)
	{
		// Same reference storage as the other date setters. Whether setModified runs depends only
		// on areEqual comparing the new Date with the one held.
		if(!areEqual(pdtDateFait,m_dtDateFait))
		{
			setModified();
			m_dtDateFait = pdtDateFait;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#getDateFait
	 */
	public Date getDateFait()
	{
		return m_dtDateFait;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setExposeFait(String)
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
	 * @see ISuiteAnimauxBean#getExposeFait
	 */
	public String getExposeFait()
	{
		return m_strExposeFait;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#setSuiteDonnee(String)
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
	 * @see ISuiteAnimauxBean#getSuiteDonnee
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
		// Accepts any ISuiteAnimauxBean implementation and compares its values one by one. The OID
		// object is not compared; only the identifier read from it through the getter is.
		if(pObject instanceof ISuiteAnimauxBean)
		{
			ISuiteAnimauxBean vobj = (ISuiteAnimauxBean)pObject;

			// Every block below follows one pattern. If this side is non-null, its equals decides;
			// if this side is null, the other side must be null too. For example, null against
			// null passes and null against "x" returns false.
			if(this.getIdSuiteAnimal() != null)
			{
				if(!this.getIdSuiteAnimal().equals(vobj.getIdSuiteAnimal()))
				{
					return false;
				}
			}
			else if(vobj.getIdSuiteAnimal() != null)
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
			if(this.getIdAnimal() != null)
			{
				if(!this.getIdAnimal().equals(vobj.getIdAnimal()))
				{
					return false;
				}
			}
			else if(vobj.getIdAnimal() != null)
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
			// Dates are compared with Date.equals, which compares their getTime values. Two
			// distinct Date objects for the same instant therefore match.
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
			// Reached only when all ten values have matched.
			return true;
		}
		else
		{
			// Objects that are not ISuiteAnimauxBean instances, including null, are handled by the
			// inherited equals.
			return super.equals(pObject);
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISuiteAnimauxBean#copy
	 */
	public ISuiteAnimauxBean copy()
	{
		// The OID is not carried over, so the copy's identifier is the copied field, which takes
		// the source's getIdSuiteAnimal().
		SuiteAnimauxBean vcopy = new SuiteAnimauxBean();
		vcopy.m_strIdSuiteAnimal = getIdSuiteAnimal();
		vcopy.m_strIdAgent = m_strIdAgent;
		vcopy.m_strIdAnimal = m_strIdAnimal;
		vcopy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		vcopy.m_strHoroAgentModification = m_strHoroAgentModification;
		// The three Date fields are copied by reference, so the copy and the source share the same
		// Date instances. The string fields cannot be changed, so sharing them is harmless.
		vcopy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		vcopy.m_dtHoroDateModification = m_dtHoroDateModification;
		vcopy.m_dtDateFait = m_dtDateFait;
		vcopy.m_strExposeFait = m_strExposeFait;
		vcopy.m_strSuiteDonnee = m_strSuiteDonnee;
		return vcopy;
	}

}
