package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoTaBean;
import com.telroren.logipol.model.oid.GeoTaOID;
import com.telroren.util.HashToolkit;

/**
 * Bean implementation for the GeoTa object
 */
public class GeoTaBean extends AbstractBean implements IGeoTaBean 
{
    private OID m_oid;
// Associated fields
    private String m_strIdTa;
    private double m_dX;
    private double m_dY;
    private boolean m_bLocked;
	
	// No public constructor

	/**
	 * Default constructor
	 */
	GeoTaBean()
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
	    // Only GeoTaOID is accepted, because getIdTa casts m_oid to it without checking.
	    if (! (oid instanceof GeoTaOID))
	    {
	        throw new InvalidOIDImplementationException("Error while setting OID GeoTa, GeoTaOID implementation is expected");
	    }
		// The modified flag is raised only when an OID already present is replaced by an unequal
		// one, not on first assignment.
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
        // The hash covers exactly the fields compared in equals, leaving out the OID, to keep it
        // consistent with equals.
        int seed = HashToolkit.hash(23, getIdTa());
        int hash = HashToolkit.hash(seed, getX());
        hash = HashToolkit.hash(hash, getY());
        hash = HashToolkit.hash(hash, getLocked());
        return hash;
    }
    
	/**
	 * Set "id_ta" field of this bean
	 * @param idTa "id_ta"
	 */
	public void setIdTa(String idTa)
	{
		// The primary key is frozen once an OID exists; after that, getIdTa reads it from the OID
		// and m_strIdTa would be ignored.
		if (m_oid != null)
		{
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		
		if (! areEqual(idTa, m_strIdTa))
		{
			setModified();
			m_strIdTa = idTa;
		}
	}
	/**
	 * Get "id_ta" field of this bean
	 * @return "id_ta"
	 */
	public String getIdTa()
	{
		// With an OID attached, the key comes from it rather than from m_strIdTa.
		if (m_oid != null)
		{
			return ((GeoTaOID) m_oid).getIdTa();
		}
		else
		{
			return m_strIdTa;
		}
	}
	/**
	 * Set "x" field of this bean
	 * @param x "x"
	 */
	public void setX(double x)
	{
		if (! areEqual(x, m_dX))
		{
			setModified();
			m_dX = x;
		}
	}
	/**
	 * Get "x" field of this bean
	 * @return "x"
	 */
	public double getX()
	{
		return m_dX;
	}
	/**
	 * Set "y" field of this bean
	 * @param y "y"
	 */
	public void setY(double y)
	{
		if (! areEqual(y, m_dY))
		{
			setModified();
			m_dY = y;
		}
	}
	/**
	 * Get "y" field of this bean
	 * @return "y"
	 */
	public double getY()
	{
		return m_dY;
	}
	/**
	 * Set "locked" field of this bean
	 * @param locked "locked"
	 */
	public void setLocked(boolean locked)
	{
		if (! areEqual(locked, m_bLocked))
		{
			setModified();
			m_bLocked = locked;
		}
	}
	/**
	 * Get "locked" field of this bean
	 * @return "locked"
	 */
	public boolean getLocked()
	{
		return m_bLocked;
	}

	

    /**
     * Checks if this object is equals to the one in parameter. The result will be <code>true</code> only if the object in parameter implements 
     * interface of this object and has the same object field states as this object. OID is not checked.
     * @param o object to compare
     */
    public boolean equals(Object o)
    {
        if (o instanceof IGeoTaBean)
        {
            IGeoTaBean other = (IGeoTaBean) o;    
            if (getIdTa() != null)
            {
    			if (! getIdTa().equals(other.getIdTa()))
    			{
    				return false;
    			}
            }
            else if (other.getIdTa() != null)
            {
                return false;
            }
			// The doubles are compared with ==, so a NaN coordinate makes two beans unequal, and
			// 0.0 equals -0.0.
			if (m_dX != other.getX())
			{
				return false;
			}
			if (m_dY != other.getY())
			{
				return false;
			}
			if (m_bLocked != other.getLocked())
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
	 * @see com.telroren.logipol.model.bean.IGeoTaBean
	 */
	public IGeoTaBean copy()
	{
		// The copy carries no OID, and its id is the local m_strIdTa, which takes this bean's
		// getIdTa(). It also starts without the modified flag.
		GeoTaBean copy = new GeoTaBean();

		copy.m_strIdTa = this.getIdTa();
		copy.m_dX = this.m_dX;
		copy.m_dY = this.m_dY;
		copy.m_bLocked = this.m_bLocked;

		return copy;
	}

}
