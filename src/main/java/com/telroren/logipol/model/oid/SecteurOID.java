package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link Secteur}.
 */
public class SecteurOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdSecteur;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public SecteurOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdSecteur 
     */
    public void setIdSecteur(String m_strIdSecteur)
    {
        this.m_strIdSecteur = m_strIdSecteur;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdSecteur()
    {
        return m_strIdSecteur;
    }

    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        return "SECTEUR";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The hash uses only the key, never m_isNew, so it stays consistent with equals(), which
        // also ignores the flag. Equal keys give equal hashes.
        return HashToolkit.hash(23, m_strIdSecteur);
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // A null key makes the OID invalid. An empty string still counts as filled in.
        if (m_strIdSecteur == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof SecteurOID)
        {
            SecteurOID that = (SecteurOID) o;
            
            // A null key equals only another null key. The reference test below succeeds only when
            // both are null, so equals() is never called on null.
            if (this.m_strIdSecteur == null)
            {
                if (that.getIdSecteur() != this.m_strIdSecteur)
                {
                    return false;
                }
            }
            else
            {
                // When this key is set, String.equals returns false for a null key on the other
                // side.
                if (!this.m_strIdSecteur.equals(that.getIdSecteur()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A SecteurOID never equals
            // an OID of another class with the same key text.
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
        sb.append("m_strIdSecteur");
        sb.append("=");
        // A null key prints as "null", for example {m_strIdSecteur=null}. A key "5" gives
        // {m_strIdSecteur=5}.
        sb.append(m_strIdSecteur);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        SecteurOID oidCopy = new SecteurOID();
        // Only the key is carried over. The copy's m_isNew starts false whatever this OID's flag
        // is.
        oidCopy.m_strIdSecteur = this.m_strIdSecteur;
        
       
        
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
