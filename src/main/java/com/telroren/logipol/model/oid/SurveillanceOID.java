package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link Surveillance}.
 */
public class SurveillanceOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdCommerce;

    /**
     * Primary key field
     */
    private String m_strIdDuSurveille;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public SurveillanceOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdCommerce 
     */
    public void setIdCommerce(String m_strIdCommerce)
    {
        this.m_strIdCommerce = m_strIdCommerce;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdCommerce()
    {
        return m_strIdCommerce;
    }

    /**
     * Sets the primary key field. 
     * @param m_strIdDuSurveille 
     */
    public void setIdDuSurveille(String m_strIdDuSurveille)
    {
        this.m_strIdDuSurveille = m_strIdDuSurveille;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdDuSurveille()
    {
        return m_strIdDuSurveille;
    }


    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        return "SURVEILLANCE";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The composite hash starts from seed 23. Each field's result feeds in as the seed for the
        // next, commerce first, then the watched id. Both key fields count, and m_isNew never
        // does, matching equals().
        int hash = 23;
        hash = HashToolkit.hash(hash, m_strIdCommerce);
        hash = HashToolkit.hash(hash, m_strIdDuSurveille);
        return hash;
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // Both parts of the composite key must be non-null. One set field is not enough, and empty
        // strings still pass.
        if (m_strIdCommerce == null) return false;
        if (m_strIdDuSurveille == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof SurveillanceOID)
        {
            SurveillanceOID that = (SurveillanceOID) o;
            
            // Each part is compared separately. A null part equals only a null part on the other
            // side, so equals() is never called on null.
            if (this.m_strIdCommerce == null)
            {
                if (that.getIdCommerce() != this.m_strIdCommerce)
                {
                    return false;
                }
            }
            else
            {
                // String.equals returns false when the other side's commerce id is null.
                if (!this.m_strIdCommerce.equals(that.getIdCommerce()))
                {
                    return false;
                }
            }
            
            // Reached only when the commerce ids match. The second id must match under the same
            // null rule.
            if (this.m_strIdDuSurveille == null)
            {
                if (that.getIdDuSurveille() != this.m_strIdDuSurveille)
                {
                    return false;
                }
            }
            else
            {
                if (!this.m_strIdDuSurveille.equals(that.getIdDuSurveille()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A SurveillanceOID never
            // equals an OID of another class holding the same ids.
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
        sb.append("m_strIdCommerce");
        sb.append("=");
        // Null parts print as "null". For commerce "3" and second id "9" the result is
        // {m_strIdCommerce=3},{m_strIdDuSurveille=9}.
        sb.append(m_strIdCommerce);
        sb.append("}");
        sb.append(",");
        sb.append("{");
        sb.append("m_strIdDuSurveille");
        sb.append("=");
        sb.append(m_strIdDuSurveille);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        SurveillanceOID oidCopy = new SurveillanceOID();
        // Both key parts are carried over. The copy's m_isNew starts false whatever this OID's
        // flag is.
        oidCopy.m_strIdCommerce = this.m_strIdCommerce;
        oidCopy.m_strIdDuSurveille = this.m_strIdDuSurveille;
        
       
        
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
