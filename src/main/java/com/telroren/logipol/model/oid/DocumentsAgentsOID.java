/*
 * Names one agent-document association by the pair of ids it joins, agent id first and document id
 * second. equals and hashCode both use only that pair, so the object behaves as a value key;
 * isValid passes only when both ids are non-null, and copy clones the pair into a fresh instance.
 * m_isNew is separate state, false until setNew sets it.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DocumentsAgentsOID implements OID {
	private String m_strIdAgent;
	private String m_strIdDocument;
	private boolean m_isNew = false;
    public void setIdAgent(String id) {
    	m_strIdAgent = id;
    }
     
    public String getIdAgent() {
    	return m_strIdAgent;
    }
    public void setIdDocument(String id) {
    	m_strIdDocument = id;
    }
     
    public String getIdDocument() {
    	return m_strIdDocument;
    }
    
    public String getBeanId() {
    	return "DOCUMENTS_AGENTS";
    }

	public int hashCode() {
		// The hash of the agent id from seed 23 seeds the hash of the document id.
		return HashToolkit.hash(HashToolkit.hash(23,m_strIdAgent),m_strIdDocument);
	}

	public boolean isValid() {
	    if(getIdAgent()==null){ return false;}
	    if(getIdDocument()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.DocumentsAgentsOID)
	    {
	        com.telroren.logipol.model.oid.DocumentsAgentsOID oid = (com.telroren.logipol.model.oid.DocumentsAgentsOID)obj;
	    
	        // A mismatch on the agent id returns false before the document id is read.
	        if (m_strIdAgent == null) {
	            if (oid.getIdAgent() != m_strIdAgent) return false;
	        } else if (!m_strIdAgent.equals( oid.getIdAgent() ) )
	            return false;
	            
	        if (m_strIdDocument == null) {
	            if (oid.getIdDocument() != m_strIdDocument) return false;
	        } else if (!m_strIdDocument.equals( oid.getIdDocument() ) )
	            return false;
	            
	        return true;
	    }
	    
	    // Any other type, or null, gets false here from Object.equals.
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		// Gives e.g. "{m_strIdAgent=2},{m_strIdDocument=6}"; a null id prints as null.
		toRet.append("{");
		toRet.append("m_strIdAgent");
		toRet.append("=");
		toRet.append(m_strIdAgent);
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
		com.telroren.logipol.model.oid.DocumentsAgentsOID oid = new com.telroren.logipol.model.oid.DocumentsAgentsOID();
		
		oid.m_strIdAgent = this.m_strIdAgent;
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
