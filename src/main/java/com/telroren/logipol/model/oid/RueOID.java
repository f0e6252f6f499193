package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link Rue}.
 */
public class RueOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdRue;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public RueOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdRue 
     */
    public void setIdRue(String m_strIdRue)
    {
        this.m_strIdRue = m_strIdRue;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdRue()
    {
        return m_strIdRue;
    }

    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        // This constant names the bean type. It is the same for every RueOID, whatever its key.
        return "RUE";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The hash uses only the key, never m_isNew, so it stays consistent with equals(), which
        // also ignores the flag. Two OIDs with the same key but different new flags hash alike.
        return HashToolkit.hash(23, m_strIdRue);
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // A null key makes the OID invalid. An empty string still counts as filled in.
        if (m_strIdRue == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof RueOID)
        {
            RueOID that = (RueOID) o;
            
            // A null key equals only another null key. The reference test below succeeds only when
            // both are null, which avoids calling equals() on null.
            if (this.m_strIdRue == null)
            {
                if (that.getIdRue() != this.m_strIdRue)
                {
                    return false;
                }
            }
            else
            {
                // When this key is set, String.equals handles a null key on the other side by
                // returning false.
                if (!this.m_strIdRue.equals(that.getIdRue()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A RueOID never equals an
            // OID of another class, even with the same key text.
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
        sb.append("m_strIdRue");
        sb.append("=");
        // A null key prints as the text "null", for example {m_strIdRue=null}. A key "12" gives
        // {m_strIdRue=12}.
        sb.append(m_strIdRue);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        RueOID oidCopy = new RueOID();
        // Only the key is carried over. The copy's m_isNew starts false whatever this OID's flag
        // is.
        oidCopy.m_strIdRue = this.m_strIdRue;
        
       
        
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
