package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link Soussegment}.
 */
public class SoussegmentOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdSousSegment;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public SoussegmentOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdSousSegment 
     */
    public void setIdSousSegment(String m_strIdSousSegment)
    {
        this.m_strIdSousSegment = m_strIdSousSegment;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdSousSegment()
    {
        return m_strIdSousSegment;
    }

    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        return "SOUSSEGMENT";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The hash uses only the key, never m_isNew, matching equals(), which also ignores the
        // flag. Equal keys therefore give equal hashes.
        return HashToolkit.hash(23, m_strIdSousSegment);
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // A null key makes the OID invalid. An empty string still counts as filled in.
        if (m_strIdSousSegment == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof SoussegmentOID)
        {
            SoussegmentOID that = (SoussegmentOID) o;
            
            // A null key equals only another null key. The reference test succeeds only when both
            // are null, so equals() is never called on null.
            if (this.m_strIdSousSegment == null)
            {
                if (that.getIdSousSegment() != this.m_strIdSousSegment)
                {
                    return false;
                }
            }
            else
            {
                // When this key is set, String.equals returns false for a null key on the other
                // side.
                if (!this.m_strIdSousSegment.equals(that.getIdSousSegment()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A SoussegmentOID never
            // equals a SegmentOID holding the same key text.
            return super.equals(o);
        }

    }

    /**
     * For human reading only.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("{");
        sb.append("m_strIdSousSegment");
        sb.append("=");
        // A null key prints as "null". A key "8" gives {m_strIdSousSegment=8}.
        sb.append(m_strIdSousSegment);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        SoussegmentOID oidCopy = new SoussegmentOID();
        // Only the key is carried over. The copy's m_isNew starts false whatever this OID's flag
        // is.
        oidCopy.m_strIdSousSegment = this.m_strIdSousSegment;
        
       
        
        return oidCopy;
    }
    
    /**
     * Flag to determine whether this object has been newly created or not 
     */
    public boolean isNew() 
    { 
        return this.m_isNew; 
    }
    
    /**
     * Set whether this object has been newly created or not 
     */
    public void setNew(boolean isNew) 
    { 
        this.m_isNew = isNew; 
    }
    
}
