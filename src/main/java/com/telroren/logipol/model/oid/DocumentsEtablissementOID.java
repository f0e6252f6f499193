/*
 * Represents the composite key of a DOCUMENTS_ETABLISSEMENT row, made of a document id and an
 * etablissement id. Both strings drive equals and hashCode, which keeps the two consistent for
 * hashed collections. isValid accepts the key only when neither part is null. copy duplicates the
 * two ids into a new instance. The separate m_isNew flag is set by callers through setNew and is
 * ignored by every comparison, by the hash, by toString and by copy.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/** 
 * DocumentsEtablissementOID is the Object IDentifier class for
 * the DOCUMENTS_ETABLISSEMENT bean.
 */
public class DocumentsEtablissementOID implements OID 
{
   private String m_strIdDocument; 
   private String m_strIdEtablissement; 
   /**
    * Not part of the key; a fresh instance reports false until setNew is called.
    */
   private boolean m_isNew = false;
   
   public void setIdDocument(String value) {
      m_strIdDocument = value;
   }

   public String getIdDocument() {
      return m_strIdDocument;
   }

   public void setIdEtablissement(String value) {
      m_strIdEtablissement = value;
   }

   public String getIdEtablissement() {
      return m_strIdEtablissement;
   }

   public String getBeanId() 
	{
	   return "DOCUMENTS_ETABLISSEMENT";
	}
   
  /** 
   * Return the hashCode for this OID
   * 
   * @return a hashCode representing this OID 
   */
  public int hashCode() 
  {
    // The order here follows the field order in equals: document id first, then etablissement id.
    int result = 23; 
    result = HashToolkit.hash(result, m_strIdDocument); 
    result = HashToolkit.hash(result, m_strIdEtablissement); 
    return result;
  }

  /**
   * Check validity of the OID
   * 
   * @return 'true' if the OID is valid
   */
  public boolean isValid()
  {
      // Only null fails; blank or empty ids count as present.
      if (m_strIdDocument == null) 
	 {
		 return false;
	 }

     if (m_strIdEtablissement == null) 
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
    if (obj instanceof DocumentsEtablissementOID)
    {
        DocumentsEtablissementOID oid = (DocumentsEtablissementOID)obj;

		  // When this id is null, the other key's id must also be null to match, hence the plain
		  // reference check.
		  if (m_strIdDocument == null) 
		 {
			 if (oid.getIdDocument() != m_strIdDocument)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 // equals on the non-null side lets a null id in the other key simply yield false.
			 if (!m_strIdDocument.equals(oid.getIdDocument()))
			 {
				 return false;
			 }
		 }

		  if (m_strIdEtablissement == null) 
		 {
			 if (oid.getIdEtablissement() != m_strIdEtablissement)
			 {
				 return false;
			 }
		 }
		 else
		 {
			 if (!m_strIdEtablissement.equals(oid.getIdEtablissement()))
			 {
				 return false;
			 }
		 }

        return true;
    }
    else
    {
      // Since this class extends nothing, this is Object.equals; obj is not this type, so the
      // answer is false.
      return super.equals(obj);
    }
  }

    public String toString() 
    {
        // Ids "D7" and "E3" give {m_strIdDocument=D7},{m_strIdEtablissement=E3}.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdDocument");
        buffer.append("=");
        buffer.append(m_strIdDocument);
        buffer.append("}");
    
        buffer.append(",");
    
        buffer.append("{");
        buffer.append("m_strIdEtablissement");
        buffer.append("=");
        buffer.append(m_strIdEtablissement);
        buffer.append("}");
    
        return buffer.toString();
    }
    
    
  public OID copy()
  {
    // Only the two ids are carried over, so the copy's m_isNew is false even if this key's flag is
    // true.
    DocumentsEtablissementOID other = new DocumentsEtablissementOID();

    other.m_strIdDocument = this.m_strIdDocument;
    other.m_strIdEtablissement = this.m_strIdEtablissement;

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
