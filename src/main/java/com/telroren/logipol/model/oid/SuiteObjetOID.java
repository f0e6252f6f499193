package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link SuiteObjet}.
 */
public class SuiteObjetOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdSuiteObjet;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public SuiteObjetOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdSuiteObjet 
     */
    public void setIdSuiteObjet(String m_strIdSuiteObjet)
    {
        this.m_strIdSuiteObjet = m_strIdSuiteObjet;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdSuiteObjet()
    {
        return m_strIdSuiteObjet;
    }

    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        return "SUITE_OBJET";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The hash uses only the key, never m_isNew, matching equals(), which also ignores the
        // flag. Equal keys therefore give equal hashes.
        return HashToolkit.hash(23, m_strIdSuiteObjet);
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // A null key makes the OID invalid. An empty string still counts as filled in.
        if (m_strIdSuiteObjet == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof SuiteObjetOID)
        {
            SuiteObjetOID that = (SuiteObjetOID) o;
            
            // A null key equals only another null key. The reference test succeeds only when both
            // are null, so equals() is never called on null.
            if (this.m_strIdSuiteObjet == null)
            {
                if (that.getIdSuiteObjet() != this.m_strIdSuiteObjet)
                {
                    return false;
                }
            }
            else
            {
                // When this key is set, String.equals returns false for a null key on the other
                // side.
                if (!this.m_strIdSuiteObjet.equals(that.getIdSuiteObjet()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A SuiteObjetOID never
            // equals an OID of another class with the same key.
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
        sb.append("m_strIdSuiteObjet");
        sb.append("=");
        // A null key prints as "null". A key "11" gives {m_strIdSuiteObjet=11}.
        sb.append(m_strIdSuiteObjet);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        SuiteObjetOID oidCopy = new SuiteObjetOID();
        // Only the key is carried over. The copy's m_isNew starts false whatever this OID's flag
        // is.
        oidCopy.m_strIdSuiteObjet = this.m_strIdSuiteObjet;
        
       
        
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
