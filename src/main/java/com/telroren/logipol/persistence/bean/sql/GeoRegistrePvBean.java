package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoRegistrePvBean;
import com.telroren.logipol.model.oid.GeoRegistrePvOID;
import com.telroren.util.HashToolkit;

/**
 * Bean implementation for the GeoRegistrePv object
 */
public class GeoRegistrePvBean extends AbstractBean implements IGeoRegistrePvBean 
{
    private OID m_oid;
// Associated fields
    private String m_strIdPv;
    private double m_dX;
    private double m_dY;
    private boolean m_bLocked;
	
	// No public constructor

	/**
	 * Default constructor
	 */
	GeoRegistrePvBean()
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
	    // Only the matching OID type is accepted, because the key getters below cast m_oid to it
	    // without checking.
	    if (! (oid instanceof GeoRegistrePvOID))
	    {
	        throw new InvalidOIDImplementationException("Error while setting OID GeoRegistrePv, GeoRegistrePvOID implementation is expected");
	    }
		// The bean is flagged as modified only when an existing OID is replaced by an unequal one;
		// the first assignment and re-setting an equal OID leave it unflagged.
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
        // The hash uses the same fields as equals and no OID, so beans that are equal always hash
        // alike.
        int seed = HashToolkit.hash(23, getIdPv());
        int hash = HashToolkit.hash(seed, getX());
        hash = HashToolkit.hash(hash, getY());
        hash = HashToolkit.hash(hash, getLocked());
        return hash;
    }
    
	/**
	 * Set "id_pv" field of this bean
	 * @param idPv "id_pv"
	 */
	public void setIdPv(String idPv)
	{
		// Once an OID is set, the key lives in the OID and m_strIdPv is no longer read, so a
		// change here would be silently lost.
		if (m_oid != null)
		{
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		
		if (! areEqual(idPv, m_strIdPv))
		{
			setModified();
			m_strIdPv = idPv;
		}
	}
	/**
	 * Get "id_pv" field of this bean
	 * @return "id_pv"
	 */
	public String getIdPv()
	{
		// The OID takes precedence over the local field; m_strIdPv is only used before an OID is
		// attached.
		if (m_oid != null)
		{
			return ((GeoRegistrePvOID) m_oid).getIdPv();
		}
		else
		{
			return m_strIdPv;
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
        if (o instanceof IGeoRegistrePvBean)
        {
            IGeoRegistrePvBean other = (IGeoRegistrePvBean) o;    
            if (getIdPv() != null)
            {
    			if (! getIdPv().equals(other.getIdPv()))
    			{
    				return false;
    			}
            }
            else if (other.getIdPv() != null)
            {
                return false;
            }
			// Plain == on doubles means NaN never equals itself, while 0.0 and -0.0 count as
			// equal.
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
            // For a non-IGeoRegistrePvBean argument, the result is whatever AbstractBean.equals
            // decides.
            return super.equals(o);
        }
    }


	/**
	 * Returns a copy of this bean (with the same criteria values).
	 * @return copy
	 * @see com.telroren.logipol.model.bean.IGeoRegistrePvBean
	 */
	public IGeoRegistrePvBean copy()
	{
		// The copy has no OID and its modified flag is never set. Its local key field takes
		// getIdPv(), so a bean with an OID yields a copy with the same id.
		GeoRegistrePvBean copy = new GeoRegistrePvBean();

		copy.m_strIdPv = this.getIdPv();
		copy.m_dX = this.m_dX;
		copy.m_dY = this.m_dY;
		copy.m_bLocked = this.m_bLocked;

		return copy;
	}

}
