package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link ServiceJournalier}.
 */
public class ServiceJournalierOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdServiceJournalier;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public ServiceJournalierOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdServiceJournalier 
     */
    public void setIdServiceJournalier(String m_strIdServiceJournalier)
    {
        this.m_strIdServiceJournalier = m_strIdServiceJournalier;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdServiceJournalier()
    {
        return m_strIdServiceJournalier;
    }

    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        return "SERVICE_JOURNALIER";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The hash uses only the key, never m_isNew, matching equals(), which also ignores the
        // flag. Equal keys therefore always give equal hashes.
        return HashToolkit.hash(23, m_strIdServiceJournalier);
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // A null key makes the OID invalid. An empty string still counts as filled in.
        if (m_strIdServiceJournalier == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof ServiceJournalierOID)
        {
            ServiceJournalierOID that = (ServiceJournalierOID) o;
            
            // A null key equals only another null key. The reference test below succeeds only when
            // both are null, so equals() is never called on null.
            if (this.m_strIdServiceJournalier == null)
            {
                if (that.getIdServiceJournalier() != this.m_strIdServiceJournalier)
                {
                    return false;
                }
            }
            else
            {
                // When this key is set, String.equals returns false for a null key on the other
                // side.
                if (!this.m_strIdServiceJournalier.equals(that.getIdServiceJournalier()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A ServiceJournalierOID
            // never equals, for instance, a ServiceOID holding the same key text.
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
        sb.append("m_strIdServiceJournalier");
        sb.append("=");
        // A null key prints as "null". A key "4" gives {m_strIdServiceJournalier=4}.
        sb.append(m_strIdServiceJournalier);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        ServiceJournalierOID oidCopy = new ServiceJournalierOID();
        // Only the key is carried over. The copy's m_isNew starts false whatever this OID's flag
        // is.
        oidCopy.m_strIdServiceJournalier = this.m_strIdServiceJournalier;
        
       
        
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
