/*
 * Holds the two-part key that ties a document to a dossier doleance: m_strIdDocument and
 * m_strIdDossierDoleance. Equality needs both parts to match, with null matching only null; the
 * hash chains both parts; isValid rejects the key if either part is null. copy duplicates both ids
 * into a new instance, whose isNew stays at its default false.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DocumentDossierDoleanceOID implements OID {
	private String m_strIdDocument;
	private String m_strIdDossierDoleance;
	private boolean m_isNew = false;
    public void setIdDocument(String id) {
    	m_strIdDocument = id;
    }
     
    public String getIdDocument() {
    	return m_strIdDocument;
    }
    public void setIdDossierDoleance(String id) {
    	m_strIdDossierDoleance = id;
    }
     
    public String getIdDossierDoleance() {
    	return m_strIdDossierDoleance;
    }
    
    public String getBeanId() {
    	return "DOCUMENT_DOSSIER_DOLEANCE";
    }

	public int hashCode() {
		// The order of the nested calls is fixed: the document id first with seed 23, then the
		// dossier id on top of that result.
		return HashToolkit.hash(HashToolkit.hash(23,m_strIdDocument),m_strIdDossierDoleance);
	}

	public boolean isValid() {
	    if(getIdDocument()==null){ return false;}
	    // Checked after the document id, so an OID missing both ids returns false at the first
	    // test.
	    if(getIdDossierDoleance()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.DocumentDossierDoleanceOID)
	    {
	        com.telroren.logipol.model.oid.DocumentDossierDoleanceOID oid = (com.telroren.logipol.model.oid.DocumentDossierDoleanceOID)obj;
	    
	        if (m_strIdDocument == null) {
	            if (oid.getIdDocument() != m_strIdDocument) return false;
	        } else if (!m_strIdDocument.equals( oid.getIdDocument() ) )
	            return false;
	            
	        // Reached only when the document ids already match.
	        if (m_strIdDossierDoleance == null) {
	            if (oid.getIdDossierDoleance() != m_strIdDossierDoleance) return false;
	        } else if (!m_strIdDossierDoleance.equals( oid.getIdDossierDoleance() ) )
	            return false;
	            
	        return true;
	    }
	    
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		toRet.append("{");
		toRet.append("m_strIdDocument");
		toRet.append("=");
		toRet.append(m_strIdDocument);
		toRet.append("}");

		toRet.append(",");

		// The two braced parts are joined by a comma, e.g.
		// "{m_strIdDocument=1},{m_strIdDossierDoleance=2}".
		toRet.append("{");
		toRet.append("m_strIdDossierDoleance");
		toRet.append("=");
		toRet.append(m_strIdDossierDoleance);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		com.telroren.logipol.model.oid.DocumentDossierDoleanceOID oid = new com.telroren.logipol.model.oid.DocumentDossierDoleanceOID();
		
		oid.m_strIdDocument = this.m_strIdDocument;
		oid.m_strIdDossierDoleance = this.m_strIdDossierDoleance;		
		return oid;
	}
	/**
	 * Not read by equals, hashCode or toString.
	 */
	public boolean isNew() {
		return m_isNew;
	}
	
	/**
	 * @param isNew The isNew to set.
	 */
	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
