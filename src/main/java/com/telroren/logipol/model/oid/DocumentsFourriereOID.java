/*
 * Acts as the identifier of a DOCUMENTS_FOURRIERE row, pairing a document id with a registre
 * fourriere id. equals compares both strings with null handled on each side, and hashCode mixes
 * the same two, so matching keys meet in hash-based lookups. isValid says whether both parts are
 * filled. copy returns a new key with the same ids. m_isNew is a side flag kept apart from the
 * key: no comparison, hash, text or copy reads it.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DocumentsFourriereOID is the Object IDentifier class for
 * the DOCUMENTS_FOURRIERE bean.
 */
public class DocumentsFourriereOID implements OID 
{
   private String m_strIdDocument; 
   private String m_strIdRegistreFourriere; 
   /**
    * Independent of the ids; left false unless a caller sets it.
    */
   private boolean m_isNew = false;
   
   public void setIdDocument(String value) {
      m_strIdDocument = value;
   }

   public String getIdDocument() {
      return m_strIdDocument;
   }

   public void setIdRegistreFourriere(String value) {
      m_strIdRegistreFourriere = value;
   }

   public String getIdRegistreFourriere() {
      return m_strIdRegistreFourriere;
   }

   public String getBeanId() 
	{
	   return "DOCUMENTS_FOURRIERE";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    // Starts from 23 and mixes in exactly the fields equals looks at, so two equal keys produce
    // one hash.
    int result = 23; 
    result = HashToolkit.hash(result, m_strIdDocument); 
    result = HashToolkit.hash(result, m_strIdRegistreFourriere); 
    return result;
  }

  /**
   * Check validity of the OID
   * 
   * @return 'true' if the OID is valid
   */
  public boolean isValid()
  {
      // Each part must be non-null; the content of a string is not inspected.
      if (m_strIdDocument == null) 
	 {
		 return false;
	 }

     if (m_strIdRegistreFourriere == null) 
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
    if (obj instanceof DocumentsFourriereOID)
    {
        DocumentsFourriereOID oid = (DocumentsFourriereOID)obj;

		  // With a null id on this side, a match needs a null id on the other side as well.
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

		  // The same null rule applies to the registre id: both null match, one null does not.
		  if (m_strIdRegistreFourriere == null) 
		 {
			 if (oid.getIdRegistreFourriere() != m_strIdRegistreFourriere)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdRegistreFourriere.equals(oid.getIdRegistreFourriere()))
			 {
				 return false;
			 }
		 }

        return true;
    }
    else
    {
      // Object.equals is identity, and an object of another type cannot be this one, so this
      // returns false, also for null.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // For "D7" and "R5" the text is {m_strIdDocument=D7},{m_strIdRegistreFourriere=R5}; nulls
        // appear as null.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdDocument");
        buffer.append("=");
        buffer.append(m_strIdDocument);
        buffer.append("}");
    
        buffer.append(",");
    
        buffer.append("{");
        buffer.append("m_strIdRegistreFourriere");
        buffer.append("=");
        buffer.append(m_strIdRegistreFourriere);
        buffer.append("}");
    
        return buffer.toString();
    }
    
    
  public OID copy()
  {
    // The copy carries only the ids; its m_isNew stays at the false default.
    DocumentsFourriereOID other = new DocumentsFourriereOID();

    other.m_strIdDocument = this.m_strIdDocument;
    other.m_strIdRegistreFourriere = this.m_strIdRegistreFourriere;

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
