/*
 * Holds the two-part key of a DOCUMENTS_CHIENS row, a chien id plus a document id, and gives it
 * value semantics. equals and hashCode use only these two strings, so instances work as map or set
 * keys. isValid checks that both parts are set, and copy builds a fresh key from them. The m_isNew
 * flag sits alongside but plays no part in equality, hashing, text or copying.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DocumentsChiensOID is the Object IDentifier class for
 * the DOCUMENTS_CHIENS bean.
 */
public class DocumentsChiensOID implements OID 
{
   private String m_strIdChien; 
   private String m_strIdDocument; 
   /**
    * Starts false and changes only through setNew.
    */
   private boolean m_isNew = false;
   
   public void setIdChien(String value) {
      m_strIdChien = value;
   }

   public String getIdChien() {
      return m_strIdChien;
   }

   public void setIdDocument(String value) {
      m_strIdDocument = value;
   }

   public String getIdDocument() {
      return m_strIdDocument;
   }

   public String getBeanId() 
	{
	   return "DOCUMENTS_CHIENS";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    // Seeds with 23 and folds in the same two fields that equals compares, so equal keys hash
    // alike.
    int result = 23; 
    result = HashToolkit.hash(result, m_strIdChien); 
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
      // Any non-null value passes, an empty string included.
      if (m_strIdChien == null) 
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
    if (obj instanceof DocumentsChiensOID)
    {
        DocumentsChiensOID oid = (DocumentsChiensOID)obj;

		  // A null field matches only a null field on the other key; the reference test is exact
		  // because both sides must be null.
		  if (m_strIdChien == null) 
		 {
			 if (oid.getIdChien() != m_strIdChien)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdChien.equals(oid.getIdChien()))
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
      // Any other type, or null, falls back to Object identity, which can never match here, so the
      // result is false.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // For chien "C1" and document "D7" this yields {m_strIdChien=C1},{m_strIdDocument=D7}; a
        // null field prints as null.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdChien");
        buffer.append("=");
        buffer.append(m_strIdChien);
        buffer.append("}");
    
        buffer.append(",");
    
        buffer.append("{");
        buffer.append("m_strIdDocument");
        buffer.append("=");
        buffer.append(m_strIdDocument);
        buffer.append("}");
    
        return buffer.toString();
    }
    
    
  public OID copy()
  {
    // The new key keeps its default m_isNew of false, whatever this key's flag is.
    DocumentsChiensOID other = new DocumentsChiensOID();

    other.m_strIdChien = this.m_strIdChien;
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
