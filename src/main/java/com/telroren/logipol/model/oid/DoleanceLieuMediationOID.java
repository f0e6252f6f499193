package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DoleanceLieuMediationOID is the Object IDentifier class for
 * the DOLEANCE_LIEU_MEDIATION bean.
 */
public class DoleanceLieuMediationOID implements OID 
{
   /**
    * The only key field, used alone by equals, hashCode and isValid.
    */
   private String m_strIdLieuMediation; 
   /**
    * Outside the key and not copied; a copy always starts with false.
    */
   private boolean m_isNew = false;
   
   public void setIdLieuMediation(String value) {
      m_strIdLieuMediation = value;
   }

   public String getIdLieuMediation() {
      return m_strIdLieuMediation;
   }

   public String getBeanId() 
	{
	   return "DOLEANCE_LIEU_MEDIATION";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    int result = 23; 
    // Seed 23 mixed with the single id; equal ids always hash alike.
    result = HashToolkit.hash(result, m_strIdLieuMediation); 
    return result;
  }

  /**
   * Check validity of the OID
   * 
   * @return 'true' if the OID is valid
   */
  public boolean isValid()
  {
      // A null id makes the key invalid, while an empty string is still accepted.
      if (m_strIdLieuMediation == null) 
	 {
		 return false;
	 }

     return true;
  }

  /** 
   * Test the equality of the primary Keys
   * 
   * @return 'true' if this object is equals to the given object.
   */
  public boolean equals (Object obj)
   {
    if (obj instanceof DoleanceLieuMediationOID)
    {
        DoleanceLieuMediationOID oid = (DoleanceLieuMediationOID)obj;

		  if (m_strIdLieuMediation == null) 
		 {
			 // A null id matches only another null id.
			 if (oid.getIdLieuMediation() != m_strIdLieuMediation)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdLieuMediation.equals(oid.getIdLieuMediation()))
			 {
				 return false;
			 }
		 }

        return true;
    }
    else
    {
      // Any other type falls to identity and never matches.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // For example {m_strIdLieuMediation=L1}; a null prints as "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdLieuMediation");
        buffer.append("=");
        buffer.append(m_strIdLieuMediation);
        buffer.append("}");
    
        return buffer.toString();
    }
    
    
  /**
   * Copies the id, with m_isNew left false.
   */
  public OID copy()
  {
    DoleanceLieuMediationOID other = new DoleanceLieuMediationOID();

    other.m_strIdLieuMediation = this.m_strIdLieuMediation;

    return other;
  }

    
  public boolean isNew() 
  {
    return m_isNew;
  }

  public void setNew(boolean value) 
  {
    m_isNew = value;
  }

  }
