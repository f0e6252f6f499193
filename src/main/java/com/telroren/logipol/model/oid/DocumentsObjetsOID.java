/*
 * Models the key of a DOCUMENTS_OBJETS row as an objet id together with a document id. Equality
 * and hashing both rest on these two strings alone, so keys with the same ids act as one in sets
 * and maps. isValid requires both ids to be non-null, and copy gives an independent key holding
 * the same ids. The m_isNew flag is kept next to the key but never read by equals, hashCode,
 * toString or copy.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DocumentsObjetsOID is the Object IDentifier class for
 * the DOCUMENTS_OBJETS bean.
 */
public class DocumentsObjetsOID implements OID 
{
   private String m_strIdObjet; 
   private String m_strIdDocument; 
   /**
    * Carries no key data; false until setNew changes it.
    */
   private boolean m_isNew = false;
   
   public void setIdObjet(String value) {
      m_strIdObjet = value;
   }

   public String getIdObjet() {
      return m_strIdObjet;
   }

   public void setIdDocument(String value) {
      m_strIdDocument = value;
   }

   public String getIdDocument() {
      return m_strIdDocument;
   }

   public String getBeanId() 
	{
	   return "DOCUMENTS_OBJETS";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    // Combines the two key fields onto a starting value of 23, matching what equals compares.
    int result = 23; 
    result = HashToolkit.hash(result, m_strIdObjet); 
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
      // The check stops at the first null part; an empty id still counts as set.
      if (m_strIdObjet == null) 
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
    if (obj instanceof DocumentsObjetsOID)
    {
        DocumentsObjetsOID oid = (DocumentsObjetsOID)obj;

		  // A null objet id equals only another null objet id.
		  if (m_strIdObjet == null) 
		 {
			 if (oid.getIdObjet() != m_strIdObjet)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdObjet.equals(oid.getIdObjet()))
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
      // Falls back to Object identity for other types and for null, which always yields false
      // here.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // Objet "O2" and document "D7" print as {m_strIdObjet=O2},{m_strIdDocument=D7}.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdObjet");
        buffer.append("=");
        buffer.append(m_strIdObjet);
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
    // A fresh instance, so m_isNew is false here regardless of this key.
    DocumentsObjetsOID other = new DocumentsObjetsOID();

    other.m_strIdObjet = this.m_strIdObjet;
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
