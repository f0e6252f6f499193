package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGradeBean;
import com.telroren.logipol.model.oid.GradeOID;
import com.telroren.util.HashToolkit;

/**
 * Bean implementation for the Grade object
 */
public class GradeBean extends AbstractBean implements IGradeBean 
{
    private OID m_oid;
// Associated fields
    private String m_strIdGrade;
    private String m_strLibelle;
    private boolean m_bActif;
	
	// No public constructor

	/**
	 * Default constructor
	 */
	GradeBean()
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
	    // The cast in getIdGrade depends on this check, which rejects any other OID type.
	    if (! (oid instanceof GradeOID))
	    {
	        throw new InvalidOIDImplementationException("Error while setting OID Grade, GradeOID implementation is expected");
	    }
		// Setting the first OID, or an equal one, does not mark the bean modified; only replacing
		// a different OID does.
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
        // The hash mixes the same three fields that equals compares and never the OID.
        int seed = HashToolkit.hash(23, getIdGrade());
        int hash = HashToolkit.hash(seed, getLibelle());
        hash = HashToolkit.hash(hash, getActif());
        return hash;
    }
    
	/**
	 * Get "id_grade" field of this bean
	 * @return "id_grade"
	 */
	public String getIdGrade()
	{
		// No setter exists for id_grade, so unless an OID is attached this returns m_strIdGrade,
		// which only copy() assigns.
		if (m_oid != null)
		{
			return ((GradeOID) m_oid).getIdGrade();
		}
		else
		{
			return m_strIdGrade;
		}
	}
	/**
	 * Set "libelle" field of this bean
	 * @param libelle "libelle"
	 */
	public void setLibelle(String libelle)
	{
		if (! areEqual(libelle, m_strLibelle))
		{
			setModified();
			m_strLibelle = libelle;
		}
	}
	/**
	 * Get "libelle" field of this bean
	 * @return "libelle"
	 */
	public String getLibelle()
	{
		return m_strLibelle;
	}
	/**
	 * Set "actif" field of this bean
	 * @param actif "actif"
	 */
	public void setActif(boolean actif)
	{
		if (! areEqual(actif, m_bActif))
		{
			setModified();
			m_bActif = actif;
		}
	}
	/**
	 * Get "actif" field of this bean
	 * @return "actif"
	 */
	public boolean getActif()
	{
		return m_bActif;
	}

	

    /**
     * Checks if this object is equals to the one in parameter. The result will be <code>true</code> only if the object in parameter implements 
     * interface of this object and has the same object field states as this object. OID is not checked.
     * @param o object to compare
     */
    public boolean equals(Object o)
    {
        // Both libelle and the key are compared null-safely: two nulls match, and null never
        // matches a value.
        if (o instanceof IGradeBean)
        {
            IGradeBean other = (IGradeBean) o;    
            if (getIdGrade() != null)
            {
    			if (! getIdGrade().equals(other.getIdGrade()))
    			{
    				return false;
    			}
            }
            else if (other.getIdGrade() != null)
            {
                return false;
            }
            if (getLibelle() != null)
            {
    			if (! getLibelle().equals(other.getLibelle()))
    			{
    				return false;
    			}
            }
            else if (other.getLibelle() != null)
            {
                return false;
            }
			if (m_bActif != other.getActif())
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
	 * @see com.telroren.logipol.model.bean.IGradeBean
	 */
	public IGradeBean copy()
	{
		// The copy drops the OID, so getIdGrade on the copy returns the local field, which takes
		// this bean's getIdGrade().
		GradeBean copy = new GradeBean();

		copy.m_strIdGrade = this.getIdGrade();
		copy.m_strLibelle = this.m_strLibelle;
		copy.m_bActif = this.m_bActif;

		return copy;
	}

}
