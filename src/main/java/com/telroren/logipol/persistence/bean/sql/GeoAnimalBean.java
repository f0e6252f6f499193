/*
 * Stores an IdAnimal key with X and Y coordinates and a locked flag, tracking changes through
 * setModified. The key comes from an attached GeoAnimalOID when present, otherwise from
 * m_strIdAnimal. setIdAnimal may change that field only before setOID is called. Equality and
 * hashing cover the key, both coordinates and the flag, and copy returns a bean without an OID
 * whose field holds the current key.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.oid.GeoAnimalOID;
import com.telroren.util.HashToolkit;

public class GeoAnimalBean extends AbstractBean implements IGeoAnimalBean
{
	private OID m_oid;
	private String m_strIdAnimal;
	/**
	 * Starts at 0.0 until setX is called; no range is enforced on either coordinate.
	 */
	private double m_dX;
	private double m_dY;
	private boolean m_bLocked;
	
	GeoAnimalBean() 
	{
	}
	
	@Override public boolean hasOID()
	{
		return true;
	}
	
	@Override public OID getOID() 
	{
		return m_oid;
	}
	
	@Override public void setOID(OID oid) 
	{
		if (!(oid instanceof GeoAnimalOID))
			throw new InvalidOIDImplementationException("Error while setting OID GeoAnimal, " +
					"GeoAnimalOID implementation is expected");
			
		// Only replacing one OID with a different one marks the bean modified; null and other OID
		// types throw above.
		if (m_oid != null && !(m_oid.equals(oid)))
			setModified();
		
		m_oid = oid;
	}
	
	@Override public int hashCode()
	{
		// Seeds 23 and folds in the key, X, Y and flag in the same order that equals checks them.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdAnimal()), getX()), getY()), getLocked());
	}

	@Override public void setIdAnimal(String idAnimal)
	{
		// Throws once an OID is attached, even if idAnimal equals the current key.
		if (m_oid != null)
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");	
		if (!(areEqual(idAnimal, m_strIdAnimal)))
		{
			setModified();
			m_strIdAnimal = idAnimal;
		}
	}
	
	@Override public String getIdAnimal()
	{
		if (m_oid != null)
			return ((GeoAnimalOID) m_oid).getIdAnimal();
		return m_strIdAnimal;
	}

	@Override public void setX(double x)
	{
		if (!(areEqual(x, m_dX)))
		{
			setModified();
			m_dX = x;
		}
	}
	
	@Override public double getX()
	{
		return m_dX;
	}

	@Override public void setY(double y)
	{
		if (!(areEqual(y, m_dY)))
		{
			setModified();
			m_dY = y;
		}
	}
	
	@Override public double getY()
	{
		return m_dY;
	}

	@Override public void setLocked(boolean locked)
	{
		if (!(areEqual(locked, m_bLocked)))
		{
			setModified();
			m_bLocked = locked;
		}
	}
	
	@Override public boolean getLocked()
	{
		return m_bLocked;
	}

	@Override public boolean equals(Object o)
	{		
		if(o instanceof IGeoAnimalBean)
		{
			IGeoAnimalBean b = (IGeoAnimalBean) o;
			if (this.getIdAnimal() != null)
			{
				if (!this.getIdAnimal().equals(b.getIdAnimal()))
					return false;
			}
			else if (b.getIdAnimal() != null)
				return false;
			// Coordinates must match exactly with no tolerance, so X values of 1.0 and 1.0000001
			// make the beans unequal.
			if (this.m_dX != b.getX())
				return false;
			if (this.m_dY != b.getY())
				return false;
			if (this.m_bLocked != b.getLocked())
				return false;
			return true;
		}
		return super.equals(o);
	}
	
	@Override public IGeoAnimalBean copy()
	{
		GeoAnimalBean bean = new GeoAnimalBean();
		// Read through getIdAnimal so that a key held only in the OID survives into the copy,
		// which has no OID.
		bean.m_strIdAnimal = getIdAnimal();
		bean.m_dX = m_dX;
		bean.m_dY = m_dY;
		bean.m_bLocked = m_bLocked;
		return bean;
	}
}
