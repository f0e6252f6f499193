package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link SituationFamille}.
 */
public class SituationFamilleOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdSituationDeFamille;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public SituationFamilleOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdSituationDeFamille 
     */
    public void setIdSituationDeFamille(String m_strIdSituationDeFamille)
    {
        this.m_strIdSituationDeFamille = m_strIdSituationDeFamille;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdSituationDeFamille()
    {
        return m_strIdSituationDeFamille;
    }

    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        return "SITUATION_FAMILLE";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The hash uses only the key, never m_isNew, matching equals(), which also ignores the
        // flag. Equal keys therefore always give equal hashes.
        return HashToolkit.hash(23, m_strIdSituationDeFamille);
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // A null key makes the OID invalid. An empty string still counts as filled in.
        if (m_strIdSituationDeFamille == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof SituationFamilleOID)
        {
            SituationFamilleOID that = (SituationFamilleOID) o;
            
            // A null key equals only another null key. The reference test below succeeds only when
            // both are null, so equals() is never called on null.
            if (this.m_strIdSituationDeFamille == null)
            {
                if (that.getIdSituationDeFamille() != this.m_strIdSituationDeFamille)
                {
                    return false;
                }
            }
            else
            {
                // When this key is set, String.equals returns false for a null key on the other
                // side.
                if (!this.m_strIdSituationDeFamille.equals(that.getIdSituationDeFamille()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A SituationFamilleOID never
            // equals an OID of another class holding the same key text.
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
        sb.append("m_strIdSituationDeFamille");
        sb.append("=");
        // A null key prints as "null". A key "2" gives {m_strIdSituationDeFamille=2}.
        sb.append(m_strIdSituationDeFamille);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        SituationFamilleOID oidCopy = new SituationFamilleOID();
        // Only the key is carried over. The copy's m_isNew starts false whatever this OID's flag
        // is.
        oidCopy.m_strIdSituationDeFamille = this.m_strIdSituationDeFamille;
        
       
        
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
