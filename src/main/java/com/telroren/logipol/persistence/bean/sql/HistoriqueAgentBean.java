package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IHistoriqueAgentBean;
import com.telroren.logipol.model.oid.HistoriqueAgentOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean implementation for the HistoriqueAgent object
 */
public class HistoriqueAgentBean extends AbstractBean implements IHistoriqueAgentBean 
{
    private OID m_oid;
// Associated fields
    private String m_strIdEvenement;
    private String m_strIdAgent;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private Date m_dtDateEvenement;
    private long m_lCodeEvenement;
    private String m_strData;
	
	// No public constructor

	/**
	 * Default constructor
	 */
	HistoriqueAgentBean()
	{
	}
	
    
	/**
	 * Returns true if this bean has an OID
	 * @return true if has OID
	 */
	public boolean hasOID()
	{
		return true;
	}

	/**
	 * Returns OID of this bean.
	 * @return OID
	 */
	public OID getOID()
	{
		return m_oid;
	}

	/**
	 * Associate this bean with OID <code>m_oid</code>.
	 * @param oid
	 */
	public void setOID(OID oid)
	{
	    // getIdEvenement casts m_oid to HistoriqueAgentOID, so any other implementation is
	    // rejected here.
	    if (! (oid instanceof HistoriqueAgentOID))
	    {
	        throw new InvalidOIDImplementationException("Error while setting OID HistoriqueAgent, HistoriqueAgentOID implementation is expected");
	    }
		// The first OID assignment leaves the modified flag alone; only swapping to an unequal OID
		// sets it.
		if ((m_oid != null) && !m_oid.equals(oid))
		{
			setModified();
		}
		m_oid = oid;
	}
	
	
    /**
     * Returns the hash code of this object
     */
    public int hashCode()
    {
        // All nine fields that equals compares feed the hash, and the OID never does. A field
        // added to one method must be added to the other, or equal beans could hash differently.
        int seed = HashToolkit.hash(23, getIdEvenement());
        int hash = HashToolkit.hash(seed, getIdAgent());
        hash = HashToolkit.hash(hash, getHoroAgentCreation());
        hash = HashToolkit.hash(hash, getHoroAgentModification());
        hash = HashToolkit.hash(hash, getHoroDateCreation());
        hash = HashToolkit.hash(hash, getHoroDateModification());
        hash = HashToolkit.hash(hash, getDateEvenement());
        hash = HashToolkit.hash(hash, getCodeEvenement());
        hash = HashToolkit.hash(hash, getData());
        return hash;
    }
    
	/**
	 * Get "id_evenement" field of this bean
	 * @return "id_evenement"
	 */
	public String getIdEvenement()
	{
		// id_evenement has no setter. It comes from the OID when one is attached, otherwise from
		// m_strIdEvenement, which only copy() writes.
		if (m_oid != null)
		{
			return ((HistoriqueAgentOID) m_oid).getIdEvenement();
		}
		else
		{
			return m_strIdEvenement;
		}
	}
	/**
	 * Set "id_agent" field of this bean
	 * @param idAgent "id_agent"
	 */
	public void setIdAgent(String idAgent)
	{
		if (! areEqual(idAgent, m_strIdAgent))
		{
			setModified();
			m_strIdAgent = idAgent;
		}
	}
	/**
	 * Get "id_agent" field of this bean
	 * @return "id_agent"
	 */
	public String getIdAgent()
	{
		return m_strIdAgent;
	}
	/**
	 * Set "horo_agent_creation" field of this bean
	 * @param horoAgentCreation "horo_agent_creation"
	 */
	public void setHoroAgentCreation(String horoAgentCreation)
	{
		if (! areEqual(horoAgentCreation, m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}
	/**
	 * Get "horo_agent_creation" field of this bean
	 * @return "horo_agent_creation"
	 */
	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}
	/**
	 * Set "horo_agent_modification" field of this bean
	 * @param horoAgentModification "horo_agent_modification"
	 */
	public void setHoroAgentModification(String horoAgentModification)
	{
		if (! areEqual(horoAgentModification, m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
	}
	/**
	 * Get "horo_agent_modification" field of this bean
	 * @return "horo_agent_modification"
	 */
	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}
	/**
	 * Set "horo_date_creation" field of this bean
	 * @param horoDateCreation "horo_date_creation"
	 */
	public void setHoroDateCreation(Date horoDateCreation)
	{
		// The Date reference is stored as given and returned as is by the getter, so mutating it
		// from outside changes the bean without setting the modified flag.
		if (! areEqual(horoDateCreation, m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}
	}
	/**
	 * Get "horo_date_creation" field of this bean
	 * @return "horo_date_creation"
	 */
	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}
	/**
	 * Set "horo_date_modification" field of this bean
	 * @param horoDateModification "horo_date_modification"
	 */
	public void setHoroDateModification(Date horoDateModification)
	{
		if (! areEqual(horoDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}
	/**
	 * Get "horo_date_modification" field of this bean
	 * @return "horo_date_modification"
	 */
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}
	/**
	 * Set "date_evenement" field of this bean
	 * @param dateEvenement "date_evenement"
	 */
	public void setDateEvenement(Date dateEvenement)
	{
		if (! areEqual(dateEvenement, m_dtDateEvenement))
		{
			setModified();
			m_dtDateEvenement = dateEvenement;
		}
	}
	/**
	 * Get "date_evenement" field of this bean
	 * @return "date_evenement"
	 */
	public Date getDateEvenement()
	{
		return m_dtDateEvenement;
	}
	/**
	 * Set "code_evenement" field of this bean
	 * @param codeEvenement "code_evenement"
	 */
	public void setCodeEvenement(long codeEvenement)
	{
		// Only a real change in value marks the bean modified; setting the current code again does
		// nothing.
		if (! areEqual(codeEvenement, m_lCodeEvenement))
		{
			setModified();
			m_lCodeEvenement = codeEvenement;
		}
	}
	/**
	 * Get "code_evenement" field of this bean
	 * @return "code_evenement"
	 */
	public long getCodeEvenement()
	{
		return m_lCodeEvenement;
	}
	/**
	 * Set "data" field of this bean
	 * @param data "data"
	 */
	public void setData(String data)
	{
		if (! areEqual(data, m_strData))
		{
			setModified();
			m_strData = data;
		}
	}
	/**
	 * Get "data" field of this bean
	 * @return "data"
	 */
	public String getData()
	{
		return m_strData;
	}

	

    /**
     * Checks if this object is equals to the one in parameter. The result will be <code>true</code> only if the object in parameter implements 
     * interface of this object and has the same object field states as this object. OID is not checked.
     * @param o object to compare
     */
    public boolean equals(Object o)
    {
        // Each nullable field is compared null-safely: both null counts as equal, one null as
        // unequal. The Date fields use Date.equals, so they must match to the millisecond.
        if (o instanceof IHistoriqueAgentBean)
        {
            IHistoriqueAgentBean other = (IHistoriqueAgentBean) o;    
            if (getIdEvenement() != null)
            {
    			if (! getIdEvenement().equals(other.getIdEvenement()))
    			{
    				return false;
    			}
            }
            else if (other.getIdEvenement() != null)
            {
                return false;
            }
            if (getIdAgent() != null)
            {
    			if (! getIdAgent().equals(other.getIdAgent()))
    			{
    				return false;
    			}
            }
            else if (other.getIdAgent() != null)
            {
                return false;
            }
            if (getHoroAgentCreation() != null)
            {
    			if (! getHoroAgentCreation().equals(other.getHoroAgentCreation()))
    			{
    				return false;
    			}
            }
            else if (other.getHoroAgentCreation() != null)
            {
                return false;
            }
            if (getHoroAgentModification() != null)
            {
    			if (! getHoroAgentModification().equals(other.getHoroAgentModification()))
    			{
    				return false;
    			}
            }
            else if (other.getHoroAgentModification() != null)
            {
                return false;
            }
            if (getHoroDateCreation() != null)
            {
    			if (! getHoroDateCreation().equals(other.getHoroDateCreation()))
    			{
    				return false;
    			}
            }
            else if (other.getHoroDateCreation() != null)
            {
                return false;
            }
            if (getHoroDateModification() != null)
            {
    			if (! getHoroDateModification().equals(other.getHoroDateModification()))
    			{
    				return false;
    			}
            }
            else if (other.getHoroDateModification() != null)
            {
                return false;
            }
            if (getDateEvenement() != null)
            {
    			if (! getDateEvenement().equals(other.getDateEvenement()))
    			{
    				return false;
    			}
            }
            else if (other.getDateEvenement() != null)
            {
                return false;
            }
			// The primitive long is compared directly because it cannot be null.
			if (m_lCodeEvenement != other.getCodeEvenement())
			{
				return false;
			}
            if (getData() != null)
            {
    			if (! getData().equals(other.getData()))
    			{
    				return false;
    			}
            }
            else if (other.getData() != null)
            {
                return false;
            }
            return true;
        }
        else
        {
            return super.equals(o);
        }
    }


	/**
	 * Returns a copy of this bean (with the same criteria values).
	 * @return copy
	 * @see com.telroren.logipol.model.bean.IHistoriqueAgentBean
	 */
	public IHistoriqueAgentBean copy()
	{
		// The copy has no OID and is not flagged modified. It shares the same Date instances as
		// this bean, so mutating a date in one affects the other.
		HistoriqueAgentBean copy = new HistoriqueAgentBean();

		// This copies the event id read through getIdEvenement(), so an id held by the OID is
		// kept in the copy.
		copy.m_strIdEvenement = this.getIdEvenement();
		copy.m_strIdAgent = this.m_strIdAgent;
		copy.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
		copy.m_strHoroAgentModification = this.m_strHoroAgentModification;
		copy.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = this.m_dtHoroDateModification;
		copy.m_dtDateEvenement = this.m_dtDateEvenement;
		copy.m_lCodeEvenement = this.m_lCodeEvenement;
		copy.m_strData = this.m_strData;

		return copy;
	}

}
