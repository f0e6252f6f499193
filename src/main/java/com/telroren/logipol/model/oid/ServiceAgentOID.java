package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * This is the Object IDentifier class for object {@link ServiceAgent}.
 */
public class ServiceAgentOID implements OID
{


    /**
     * Primary key field
     */
    private String m_strIdService;

    /**
     * Primary key field
     */
    private String m_strIdAgent;

    /**
     * Flag to determine whether an object is newly created or not 
     */
    private boolean m_isNew = false;

    
    /**
     * Constructor with no parameter
     */
    public ServiceAgentOID()
    {
    }

    

    /**
     * Sets the primary key field. 
     * @param m_strIdService 
     */
    public void setIdService(String m_strIdService)
    {
        this.m_strIdService = m_strIdService;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdService()
    {
        return m_strIdService;
    }

    /**
     * Sets the primary key field. 
     * @param m_strIdAgent 
     */
    public void setIdAgent(String m_strIdAgent)
    {
        this.m_strIdAgent = m_strIdAgent;
    }
    
    /**
     * Getting the primary key field. 
     * @return String language defined object
     */
    public String getIdAgent()
    {
        return m_strIdAgent;
    }


    
    /**
     * Returns the bean identifier of this OID.
     */
    public String getBeanId()
    {
        return "SERVICE_AGENT";
    }
    
    /**
     * Returns the hash code for this primary key.
     */
    public int hashCode()
    {
        // The composite hash starts from seed 23. Each field's result feeds in as the seed for the
        // next, service first, then agent. Both key fields count, and m_isNew never does, matching
        // equals().
        int hash = 23;
        hash = HashToolkit.hash(hash, m_strIdService);
        hash = HashToolkit.hash(hash, m_strIdAgent);
        return hash;
    }

    /**
     * Whether values are filled in for primary key. 
     */
    public boolean isValid()
    {
        // Both parts of the composite key must be non-null. One set field is not enough, and empty
        // strings still pass.
        if (m_strIdService == null) return false;
        if (m_strIdAgent == null) return false;

        return true;
    }
    
    /**
     * As defined by equals().
     */
    public boolean equals(Object o)
    {
        if (o instanceof ServiceAgentOID)
        {
            ServiceAgentOID that = (ServiceAgentOID) o;
            
            // Each part is compared separately. A null part equals only a null part on the other
            // side, so equals() is never called on null.
            if (this.m_strIdService == null)
            {
                if (that.getIdService() != this.m_strIdService)
                {
                    return false;
                }
            }
            else
            {
                // String.equals returns false when the other side's service id is null.
                if (!this.m_strIdService.equals(that.getIdService()))
                {
                    return false;
                }
            }
            
            // Reached only when the service ids match. The agent id must match under the same null
            // rule.
            if (this.m_strIdAgent == null)
            {
                if (that.getIdAgent() != this.m_strIdAgent)
                {
                    return false;
                }
            }
            else
            {
                if (!this.m_strIdAgent.equals(that.getIdAgent()))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            // Any other type goes to Object.equals, which is identity. A ServiceAgentOID never
            // equals a ServiceOID with the same service id.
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
        sb.append("m_strIdService");
        sb.append("=");
        // Null parts print as "null". For service "3" and agent "9" the result is
        // {m_strIdService=3},{m_strIdAgent=9}.
        sb.append(m_strIdService);
        sb.append("}");
        sb.append(",");
        sb.append("{");
        sb.append("m_strIdAgent");
        sb.append("=");
        sb.append(m_strIdAgent);
        sb.append("}");
        return sb.toString();
    }

    /**
     *  copy this OID
     */
    public OID copy()
    {
        ServiceAgentOID oidCopy = new ServiceAgentOID();
        // Both key parts are carried over. The copy's m_isNew starts false whatever this OID's
        // flag is.
        oidCopy.m_strIdService = this.m_strIdService;
        oidCopy.m_strIdAgent = this.m_strIdAgent;
        
       
        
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
