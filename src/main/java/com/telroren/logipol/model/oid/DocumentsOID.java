package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DocumentsOID is the Object IDentifier class for
 * the DOCUMENTS bean.
 */
public class DocumentsOID implements OID 
{
   /**
    * The key is the document id plus its version, so two versions of one document are distinct
    * OIDs.
    */
   private String m_strIdDocument; 
   /**
    * Zero by default, not -1, so a version that is never set still passes isValid.
    */
   private long m_lVersionDocument; 
   private boolean m_isNew = false;
   
   public void setIdDocument(String value) {
      m_strIdDocument = value;
   }

   public String getIdDocument() {
      return m_strIdDocument;
   }

   public void setVersionDocument(long value) {
      m_lVersionDocument = value;
   }

   public long getVersionDocument() {
      return m_lVersionDocument;
   }

   public String getBeanId() 
	{
	   return "DOCUMENTS";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    int result = 23; 
    result = HashToolkit.hash(result, m_strIdDocument); 
    // The long version is hashed alongside the id, so different versions usually land in different
    // buckets.
    result = HashToolkit.hash(result, m_lVersionDocument); 
    return result;
  }

  /**
   * Check validity of the OID
   * 
   * @return 'true' if the OID is valid
   */
  public boolean isValid()
  {
      if (m_strIdDocument == null) 
	 {
		 return false;
	 }

      // -1 marks a version that is not set; any other value, zero included, is accepted.
      if (m_lVersionDocument == -1)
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
    if (obj instanceof DocumentsOID)
    {
        DocumentsOID oid = (DocumentsOID)obj;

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

		  // Primitive comparison; no null case is possible for the version.
		  if (m_lVersionDocument != oid.getVersionDocument())
		 {
			 return false;
		 }

        return true;
    }
    else
    {
      // Any other type is compared by identity, so it is never equal.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdDocument");
        buffer.append("=");
        buffer.append(m_strIdDocument);
        buffer.append("}");
    
        buffer.append(",");
    
        buffer.append("{");
        buffer.append("m_lVersionDocument");
        buffer.append("=");
        // For example {m_strIdDocument=D1},{m_lVersionDocument=3}.
        buffer.append(String.valueOf(m_lVersionDocument));
        buffer.append("}");
    
        return buffer.toString();
    }
    
    
  /**
   * The id and the version are copied; m_isNew is not, so the copy is false.
   */
  public OID copy()
  {
    DocumentsOID other = new DocumentsOID();

    other.m_strIdDocument = this.m_strIdDocument;
    other.m_lVersionDocument = this.m_lVersionDocument;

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
