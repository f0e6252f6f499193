package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link SuiteAnimaux}.
 */
public class SuiteAnimauxOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdSuiteAnimal;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public SuiteAnimauxOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdSuiteAnimal 
     */
    public void setIdSuiteAnimal(String m_strIdSuiteAnimal)
    {
        this.m_strIdSuiteAnimal = m_strIdSuiteAnimal;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdSuiteAnimal()
    {
        return m_strIdSuiteAnimal;
    }

    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        return "SUITE_ANIMAUX";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The hash uses only the key, never m_isNew, matching equals(), which also ignores the
        // flag. Equal keys therefore give equal hashes.
        return HashToolkit.hash(23, m_strIdSuiteAnimal);
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // A null key makes the OID invalid. An empty string still counts as filled in.
        if (m_strIdSuiteAnimal == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof SuiteAnimauxOID)
        {
            SuiteAnimauxOID that = (SuiteAnimauxOID) o;
            
            // A null key equals only another null key. The reference test succeeds only when both
            // are null, so equals() is never called on null.
            if (this.m_strIdSuiteAnimal == null)
            {
                if (that.getIdSuiteAnimal() != this.m_strIdSuiteAnimal)
                {
                    return false;
                }
            }
            else
            {
                // When this key is set, String.equals returns false for a null key on the other
                // side.
                if (!this.m_strIdSuiteAnimal.equals(that.getIdSuiteAnimal()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A SuiteAnimauxOID never
            // equals an OID of another class with the same key text.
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
        sb.append("m_strIdSuiteAnimal");
        sb.append("=");
        // A null key prints as "null". A key "6" gives {m_strIdSuiteAnimal=6}.
        sb.append(m_strIdSuiteAnimal);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        SuiteAnimauxOID oidCopy = new SuiteAnimauxOID();
        // Only the key is carried over. The copy's m_isNew starts false whatever this OID's flag
        // is.
        oidCopy.m_strIdSuiteAnimal = this.m_strIdSuiteAnimal;
        
       
        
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
