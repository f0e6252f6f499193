package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DoleanceIdentiteOID is the Object IDentifier class for
 * the DOLEANCE_IDENTITE bean.
 */
public class DoleanceIdentiteOID implements OID 
{
   /**
    * Single-field key; identity rests on this value alone.
    */
   private String m_strIdIdentite; 
   /**
    * Left out of equals and hashCode, and reset to false by copy.
    */
   private boolean m_isNew = false;
   
   public void setIdIdentite(String value) {
      m_strIdIdentite = value;
   }

   public String getIdIdentite() {
      return m_strIdIdentite;
   }

   public String getBeanId() 
	{
	   return "DOLEANCE_IDENTITE";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    int result = 23; 
    // Seed 23 mixed with the one id, so equal ids always give equal hashes.
    result = HashToolkit.hash(result, m_strIdIdentite); 
    return result;
  }

  /**
   * Check validity of the OID
   * 
   * @return 'true' if the OID is valid
   */
  public boolean isValid()
  {
      // Only a null id makes the key invalid; an empty string passes.
      if (m_strIdIdentite == null) 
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
    if (obj instanceof DoleanceIdentiteOID)
    {
        DoleanceIdentiteOID oid = (DoleanceIdentiteOID)obj;

		  if (m_strIdIdentite == null) 
		 {
			 // This test succeeds only when the other id is null as well.
			 if (oid.getIdIdentite() != m_strIdIdentite)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdIdentite.equals(oid.getIdIdentite()))
			 {
				 return false;
			 }
		 }

        return true;
    }
    else
    {
      // Other types are compared by identity and are never equal.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // For example {m_strIdIdentite=I1}; a null prints as "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdIdentite");
        buffer.append("=");
        buffer.append(m_strIdIdentite);
        buffer.append("}");
    
        return buffer.toString();
    }
    
    
  /**
   * The copy takes the id but not the m_isNew flag.
   */
  public OID copy()
  {
    DoleanceIdentiteOID other = new DoleanceIdentiteOID();

    other.m_strIdIdentite = this.m_strIdIdentite;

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
