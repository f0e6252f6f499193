/*
 * Identifies one courrier type by a single string key and exposes it through the OID contract: a
 * fixed bean id string, a hash and equality over the key, a null check for validity, and a copy.
 * The isNew flag is separate mutable state that none of these methods consult.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class CourrierTypeOID implements OID {
	private String m_strIdCourrierType;
	private boolean m_isNew = false;
    public void setIdCourrierType(String id) {
    	m_strIdCourrierType = id;
    }
     
    public String getIdCourrierType() {
    	return m_strIdCourrierType;
    }
    
    public String getBeanId() {
    	return "COURRIER_TYPE";
    }

	public int hashCode() {
		// Only the key feeds the hash, matching what equals compares, so toggling isNew never
		// moves an instance between hash buckets.
		return HashToolkit.hash(23,m_strIdCourrierType);
	}

	public boolean isValid() {
	    if(getIdCourrierType()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.CourrierTypeOID)
	    {
	        com.telroren.logipol.model.oid.CourrierTypeOID oid = (com.telroren.logipol.model.oid.CourrierTypeOID)obj;
	    
	        // Two null keys count as equal; a null key against a set key is unequal.
	        if (m_strIdCourrierType == null) {
	            if (oid.getIdCourrierType() != m_strIdCourrierType) return false;
	        } else if (!m_strIdCourrierType.equals( oid.getIdCourrierType() ) )
	            return false;
	            
	        return true;
	    }
	    
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		toRet.append("{");
		toRet.append("m_strIdCourrierType");
		toRet.append("=");
		toRet.append(m_strIdCourrierType);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		com.telroren.logipol.model.oid.CourrierTypeOID oid = new com.telroren.logipol.model.oid.CourrierTypeOID();
		
		oid.m_strIdCourrierType = this.m_strIdCourrierType;		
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
