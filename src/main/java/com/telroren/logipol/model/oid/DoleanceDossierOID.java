package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DoleanceDossierOID is the Object IDentifier class for
 * the DOLEANCE_DOSSIER bean.
 */
public class DoleanceDossierOID implements OID 
{
   /**
    * The only key field: equals, hashCode, isValid and copy all depend on it alone.
    */
   private String m_strIdDossierDoleance; 
   /**
    * Not part of identity and not copied, so it starts false on every copy.
    */
   private boolean m_isNew = false;
   
   public void setIdDossierDoleance(String value) {
      m_strIdDossierDoleance = value;
   }

   public String getIdDossierDoleance() {
      return m_strIdDossierDoleance;
   }

   public String getBeanId() 
	{
	   return "DOLEANCE_DOSSIER";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    int result = 23; 
    // With a single field, the hash depends only on this id and the seed 23.
    result = HashToolkit.hash(result, m_strIdDossierDoleance); 
    return result;
  }

  /**
   * Check validity of the OID
   * 
   * @return 'true' if the OID is valid
   */
  public boolean isValid()
  {
      // A null id is the only reason this key is invalid; an empty string still passes.
      if (m_strIdDossierDoleance == null) 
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
    if (obj instanceof DoleanceDossierOID)
    {
        DoleanceDossierOID oid = (DoleanceDossierOID)obj;

		  if (m_strIdDossierDoleance == null) 
		 {
			 // Null matches only null here.
			 if (oid.getIdDossierDoleance() != m_strIdDossierDoleance)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdDossierDoleance.equals(oid.getIdDossierDoleance()))
			 {
				 return false;
			 }
		 }

        return true;
    }
    else
    {
      // Any other type gets identity equality and never matches.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // For example {m_strIdDossierDoleance=X1}, with no separator since there is a single
        // field.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdDossierDoleance");
        buffer.append("=");
        buffer.append(m_strIdDossierDoleance);
        buffer.append("}");
    
        return buffer.toString();
    }
    
    
  /**
   * The id is copied, but m_isNew is not.
   */
  public OID copy()
  {
    DoleanceDossierOID other = new DoleanceDossierOID();

    other.m_strIdDossierDoleance = this.m_strIdDossierDoleance;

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
