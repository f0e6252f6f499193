/*
 * Holds one Soussegment record: its own identifier, a segment identifier and four double bounds
 * named Xmin, Xmax, Ymin and Ymax. Change tracking is inherited from AbstractBean. Each setter
 * compares through areEqual, and setModified runs only when the value differs. The own identifier
 * is read from the stored SoussegmentOID when one is set, and from a private field otherwise; that
 * field is what copy fills. equals and hashCode cover the same six values in the same order, and
 * copy returns an OID-less bean whose getters return the source's values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ISoussegmentBean;
import com.telroren.logipol.model.oid.SoussegmentOID;
import com.telroren.util.HashToolkit;

//----------------------------------------------------------------------------
/**
* SQL bean implementation of ISoussegmentBean
* @see ISoussegmentBean
*/
public class SoussegmentBean extends AbstractBean implements ISoussegmentBean
{
	//------------------------------------------------------------------------
	// Attributes
	private OID m_oid;
	/**
	 * Fallback identifier, read by getIdSousSegment only while m_oid is null.
	 */
	private String m_strIdSousSegment;
	private String m_strIdSegment;
	/**
	 * No ordering between the min and max bounds is checked anywhere in this class. Each bound is
	 * stored exactly as its setter receives it.
	 */
	private double m_dYmax;
	private double m_dXmax;
	private double m_dYmin;
	private double m_dXmin;

	//------------------------------------------------------------------------
	SoussegmentBean()
	{
	}

	//--- Public methods
	/**
	 * @return always true for a SoussegmentBean
	 */
	public boolean hasOID()
	{
		// True regardless of state, even while m_oid is still null.
		return true;
	}

	//------------------------------------------------------------------------
	public OID getOID()
	{
		return m_oid;
	}

	//------------------------------------------------------------------------
	/**
	 * @param poid must be a SoussegmentOID implementation
	 */
	public void setOID(OID poid)
	{
		// Null is not an instance of SoussegmentOID, so passing null throws here as well.
		if(!(poid instanceof SoussegmentOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID Soussegment, SoussegmentOID implementation is expected");
		}
		// The first OID stored does not call setModified. Only a change from one stored OID to an
		// unequal one does.
		if(m_oid != null&&!m_oid.equals(poid))
		{
			setModified();
		}
		m_oid = poid;
	}

	//------------------------------------------------------------------------
	public int hashCode()
	{
		// Six nested HashToolkit.hash calls start from the seed 23. The innermost call folds in
		// the own identifier, then come the segment identifier, Ymax, Xmax, Ymin and Xmin. This
		// matches the order equals uses.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23,this.getIdSousSegment()),this.getIdSegment()),this.getYmax()),this.getXmax()),this.getYmin()),this.getXmin());
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#getIdSousSegment
	 */
	public String getIdSousSegment()
	{
		if(m_oid != null)
		{
			// The cast is sound because setOID rejects every OID that is not a SoussegmentOID.
			return(((SoussegmentOID)m_oid).getIdSousSegment());
		}
		return m_strIdSousSegment;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#setIdSegment(String)
	 */
	public void setIdSegment(String pstrIdSegment)
	{
		// Compare first, then write. If areEqual finds the values equal, nothing happens;
		// otherwise setModified is called before the field takes the new value.
		if(!areEqual(pstrIdSegment,m_strIdSegment))
		{
			setModified();
			m_strIdSegment = pstrIdSegment;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#getIdSegment
	 */
	public String getIdSegment()
	{
		return m_strIdSegment;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#setYmax(double)
	 */
	public void setYmax(double pdYmax)
	{
		// The bounds go through areEqual just like the strings. setModified is called only when
		// areEqual finds the two doubles different.
		if(!areEqual(pdYmax,m_dYmax))
		{
			setModified();
			m_dYmax = pdYmax;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#getYmax
	 */
	public double getYmax()
	{
		return m_dYmax;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#setXmax(double)
	 */
	public void setXmax(double pdXmax)
	{
		if(!areEqual(pdXmax,m_dXmax))
		{
			setModified();
			m_dXmax = pdXmax;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#getXmax
	 */
	public double getXmax()
	{
		return m_dXmax;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#setYmin(double)
	 */
	public void setYmin(double pdYmin)
	{
		if(!areEqual(pdYmin,m_dYmin))
		{
			setModified();
			m_dYmin = pdYmin;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#getYmin
	 */
	public double getYmin()
	{
		return m_dYmin;
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#setXmin(double)
	 */
	public void setXmin(double pdXmin)
	{
		if(!areEqual(pdXmin,m_dXmin))
		{
			setModified();
			m_dXmin = pdXmin;
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#getXmin
	 */
	public double getXmin()
	{
		return m_dXmin;
	}

	//------------------------------------------------------------------------
	/**
	 * @see Object#equals
	 */
	public boolean equals(Object pObject)
	{
		if(pObject instanceof ISoussegmentBean)
		{
			ISoussegmentBean vobj = (ISoussegmentBean)pObject;

			// Same null-safe pattern for each identifier. A non-null value on this side decides
			// through String.equals, and a null on this side requires a null on the other.
			if(this.getIdSousSegment() != null)
			{
				if(!this.getIdSousSegment().equals(vobj.getIdSousSegment()))
				{
					return false;
				}
			}
			else if(vobj.getIdSousSegment() != null)
			{
				return false;
			}
			if(this.getIdSegment() != null)
			{
				if(!this.getIdSegment().equals(vobj.getIdSegment()))
				{
					return false;
				}
			}
			else if(vobj.getIdSegment() != null)
			{
				return false;
			}
			// The bounds are compared with the primitive != operator. Under it 0.0 and -0.0 count
			// as equal, and values that differ in any other way count as different.
			if(this.m_dYmax!=vobj.getYmax())
			{
				return false;
			}
			if(this.m_dXmax!=vobj.getXmax())
			{
				return false;
			}
			if(this.m_dYmin!=vobj.getYmin())
			{
				return false;
			}
			if(this.m_dXmin!=vobj.getXmin())
			{
				return false;
			}
			return true;
		}
		else
		{
			// Any object that is not an ISoussegmentBean, including null, goes to the inherited
			// equals.
			return super.equals(pObject);
		}
	}

	//------------------------------------------------------------------------
	/**
	 * @see ISoussegmentBean#copy
	 */
	public ISoussegmentBean copy()
	{
		// No OID is copied; the copy's getIdSousSegment returns the copied field, which takes the
		// source's getIdSousSegment().
		SoussegmentBean vcopy = new SoussegmentBean();
		vcopy.m_strIdSousSegment = getIdSousSegment();
		// The bounds are primitives and Java strings cannot be changed, so the copy shares no
		// changeable state with its source.
		vcopy.m_strIdSegment = m_strIdSegment;
		vcopy.m_dYmax = m_dYmax;
		vcopy.m_dXmax = m_dXmax;
		vcopy.m_dYmin = m_dYmin;
		vcopy.m_dXmin = m_dXmin;
		return vcopy;
	}

}
