package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DocumentsMcOID is the Object IDentifier class for
 * the DOCUMENTS_MC bean.
 */
public class DocumentsMcOID implements OID 
{
   /**
    * Compared and hashed before m_strIdDocument; both form the key.
    */
   private String m_strIdMc; 
   private String m_strIdDocument; 
   /**
    * Outside the key: equals, hashCode and copy all ignore it.
    */
   private boolean m_isNew = false;
   
   public void setIdMc(String value) {
      m_strIdMc = value;
   }

   public String getIdMc() {
      return m_strIdMc;
   }

   public void setIdDocument(String value) {
      m_strIdDocument = value;
   }

   public String getIdDocument() {
      return m_strIdDocument;
   }

   public String getBeanId() 
	{
	   return "DOCUMENTS_MC";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    int result = 23; 
    // Chained from the seed 23 in the same field order as equals, so equal keys hash equally.
    result = HashToolkit.hash(result, m_strIdMc); 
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
      // The key is valid only when both parts are non-null.
      if (m_strIdMc == null) 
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
    if (obj instanceof DocumentsMcOID)
    {
        DocumentsMcOID oid = (DocumentsMcOID)obj;

		  if (m_strIdMc == null) 
		 {
			 // At this point the other side must also be null for a match.
			 if (oid.getIdMc() != m_strIdMc)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdMc.equals(oid.getIdMc()))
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
      // Other types get identity equality, so they never match here.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // For example {m_strIdMc=M1},{m_strIdDocument=D1}; null fields print as "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdMc");
        buffer.append("=");
        buffer.append(m_strIdMc);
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
   * The copy keeps the ids and resets m_isNew to false.
   */
  public OID copy()
  {
    DocumentsMcOID other = new DocumentsMcOID();

    other.m_strIdMc = this.m_strIdMc;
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
