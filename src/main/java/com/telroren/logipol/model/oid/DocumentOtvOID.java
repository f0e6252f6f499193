/*
 * Keys a document otv record by two strings, the otv id and the document id, in that order. All
 * key operations (equality, hash, validity, text, copy) use both ids in that same order, while the
 * isNew flag is left out of all of them.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DocumentOtvOID implements OID {
	private String m_strIdOtv;
	private String m_strIdDocument;
	private boolean m_isNew = false;
    public void setIdOtv(String id) {
    	m_strIdOtv = id;
    }
     
    public String getIdOtv() {
    	return m_strIdOtv;
    }
    public void setIdDocument(String id) {
    	m_strIdDocument = id;
    }
     
    public String getIdDocument() {
    	return m_strIdDocument;
    }
    
    public String getBeanId() {
    	return "DOCUMENT_OTV";
    }

	public int hashCode() {
		// The otv id is folded in first, seeded with 23, and its hash seeds the fold of the
		// document id. Any field added to equals must also be folded in here, or equal OIDs could
		// hash differently.
		return HashToolkit.hash(HashToolkit.hash(23,m_strIdOtv),m_strIdDocument);
	}

	public boolean isValid() {
	    // Both ids are required; either one being null makes the key invalid.
	    if(getIdOtv()==null){ return false;}
	    if(getIdDocument()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.DocumentOtvOID)
	    {
	        com.telroren.logipol.model.oid.DocumentOtvOID oid = (com.telroren.logipol.model.oid.DocumentOtvOID)obj;
	    
	        // Each id is compared separately, with null treated as a value of its own.
	        if (m_strIdOtv == null) {
	            if (oid.getIdOtv() != m_strIdOtv) return false;
	        } else if (!m_strIdOtv.equals( oid.getIdOtv() ) )
	            return false;
	            
	        if (m_strIdDocument == null) {
	            if (oid.getIdDocument() != m_strIdDocument) return false;
	        } else if (!m_strIdDocument.equals( oid.getIdDocument() ) )
	            return false;
	            
	        return true;
	    }
	    
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		// Example: otv "4" and document "9" print as "{m_strIdOtv=4},{m_strIdDocument=9}".
		toRet.append("{");
		toRet.append("m_strIdOtv");
		toRet.append("=");
		toRet.append(m_strIdOtv);
		toRet.append("}");

		toRet.append(",");

		toRet.append("{");
		toRet.append("m_strIdDocument");
		toRet.append("=");
		toRet.append(m_strIdDocument);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		com.telroren.logipol.model.oid.DocumentOtvOID oid = new com.telroren.logipol.model.oid.DocumentOtvOID();
		
		oid.m_strIdOtv = this.m_strIdOtv;
		oid.m_strIdDocument = this.m_strIdDocument;		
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
