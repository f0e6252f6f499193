package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DocumentsPvOID is the Object IDentifier class for
 * the DOCUMENTS_PV bean.
 */
public class DocumentsPvOID implements OID 
{
   /**
    * First key part, checked before m_strIdDocument in isValid, equals and hashCode.
    */
   private String m_strIdPv; 
   private String m_strIdDocument; 
   /**
    * Not part of the key; equals, hashCode and copy all ignore it.
    */
   private boolean m_isNew = false;
   
   public void setIdPv(String value) {
      m_strIdPv = value;
   }

   public String getIdPv() {
      return m_strIdPv;
   }

   public void setIdDocument(String value) {
      m_strIdDocument = value;
   }

   public String getIdDocument() {
      return m_strIdDocument;
   }

   public String getBeanId() 
	{
	   return "DOCUMENTS_PV";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    int result = 23; 
    // Fields are chained in equals order from the seed 23, so equal keys hash alike.
    result = HashToolkit.hash(result, m_strIdPv); 
    result = HashToolkit.hash(result, m_strIdDocument); 
    return result;
  }

  /**
   * Check validity of the OID
   * 
   * @return 'true' if the OID is valid
   */
  public boolean isValid()
  {
      // Both ids are required; a single null makes the key invalid.
      if (m_strIdPv == null) 
	 {
		 return false;
	 }

     if (m_strIdDocument == null) 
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
    if (obj instanceof DocumentsPvOID)
    {
        DocumentsPvOID oid = (DocumentsPvOID)obj;

		  if (m_strIdPv == null) 
		 {
			 // The two values match here only when both are null.
			 if (oid.getIdPv() != m_strIdPv)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdPv.equals(oid.getIdPv()))
			 {
				 return false;
			 }
		 }

		  if (m_strIdDocument == null) 
		 {
			 if (oid.getIdDocument() != m_strIdDocument)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdDocument.equals(oid.getIdDocument()))
			 {
				 return false;
			 }
		 }

        return true;
    }
    else
    {
      // Other types fall to identity and never compare equal.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // For example {m_strIdPv=P1},{m_strIdDocument=D1}; null fields print as "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdPv");
        buffer.append("=");
        buffer.append(m_strIdPv);
        buffer.append("}");
    
        buffer.append(",");
    
        buffer.append("{");
        buffer.append("m_strIdDocument");
        buffer.append("=");
        buffer.append(m_strIdDocument);
        buffer.append("}");
    
        return buffer.toString();
    }
    
    
  /**
   * Carries the ids over, with m_isNew left false.
   */
  public OID copy()
  {
    DocumentsPvOID other = new DocumentsPvOID();

    other.m_strIdPv = this.m_strIdPv;
    other.m_strIdDocument = this.m_strIdDocument;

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
