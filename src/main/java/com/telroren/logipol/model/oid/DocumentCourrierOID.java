/*
 * Identifies a link between a document and a courrier by a pair of string ids, document first and
 * courrier second. The pair drives equality, hashing, the printed form and copying, always in that
 * field order, and isValid requires both ids. The isNew flag is independent of the pair: equals
 * and hashCode ignore it and copy does not carry it.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DocumentCourrierOID implements OID {
	private String m_strIdDocument;
	private String m_strIdCourrier;
	private boolean m_isNew = false;
    public void setIdDocument(String id) {
    	m_strIdDocument = id;
    }
     
    public String getIdDocument() {
    	return m_strIdDocument;
    }
    public void setIdCourrier(String id) {
    	m_strIdCourrier = id;
    }
     
    public String getIdCourrier() {
    	return m_strIdCourrier;
    }
    
    public String getBeanId() {
    	return "DOCUMENT_COURRIER";
    }

	public int hashCode() {
		// The inner call hashes the document id from seed 23; its result becomes the seed for the
		// courrier id. Two instances with the same pair therefore hash the same.
		return HashToolkit.hash(HashToolkit.hash(23,m_strIdDocument),m_strIdCourrier);
	}

	public boolean isValid() {
	    if(getIdDocument()==null){ return false;}
	    if(getIdCourrier()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.DocumentCourrierOID)
	    {
	        com.telroren.logipol.model.oid.DocumentCourrierOID oid = (com.telroren.logipol.model.oid.DocumentCourrierOID)obj;
	    
	        // A null document id matches only a null one; comparison then moves on to the courrier
	        // id.
	        if (m_strIdDocument == null) {
	            if (oid.getIdDocument() != m_strIdDocument) return false;
	        } else if (!m_strIdDocument.equals( oid.getIdDocument() ) )
	            return false;
	            
	        if (m_strIdCourrier == null) {
	            if (oid.getIdCourrier() != m_strIdCourrier) return false;
	        } else if (!m_strIdCourrier.equals( oid.getIdCourrier() ) )
	            return false;
	            
	        return true;
	    }
	    
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		// For document "3" and courrier "14" the result is
		// "{m_strIdDocument=3},{m_strIdCourrier=14}".
		toRet.append("{");
		toRet.append("m_strIdDocument");
		toRet.append("=");
		toRet.append(m_strIdDocument);
		toRet.append("}");

		toRet.append(",");

		toRet.append("{");
		toRet.append("m_strIdCourrier");
		toRet.append("=");
		toRet.append(m_strIdCourrier);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		com.telroren.logipol.model.oid.DocumentCourrierOID oid = new com.telroren.logipol.model.oid.DocumentCourrierOID();
		
		oid.m_strIdDocument = this.m_strIdDocument;
		oid.m_strIdCourrier = this.m_strIdCourrier;		
		return oid;
	}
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
