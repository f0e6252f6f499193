/*
 * Represents a departement reference by one string id, giving it value semantics: two instances
 * are equal and hash alike when their ids match, and the object is valid once the id is non-null.
 * isNew is an independent flag, false until setNew is called.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DepartementOID implements OID {
	private String m_strIdDepartement;
	private boolean m_isNew = false;
    public void setIdDepartement(String id) {
    	m_strIdDepartement = id;
    }
     
    public String getIdDepartement() {
    	return m_strIdDepartement;
    }
    
    public String getBeanId() {
    	return "DEPARTEMENT";
    }

	public int hashCode() {
		return HashToolkit.hash(23,m_strIdDepartement);
	}

	public boolean isValid() {
	    if(getIdDepartement()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    // Only another DepartementOID can compare equal; other types fall through to Object's
	    // identity test, which is false for them.
	    if (obj instanceof com.telroren.logipol.model.oid.DepartementOID)
	    {
	        com.telroren.logipol.model.oid.DepartementOID oid = (com.telroren.logipol.model.oid.DepartementOID)obj;
	    
	        if (m_strIdDepartement == null) {
	            if (oid.getIdDepartement() != m_strIdDepartement) return false;
	        } else if (!m_strIdDepartement.equals( oid.getIdDepartement() ) )
	            return false;
	            
	        return true;
	    }
	    
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		// Produces text such as "{m_strIdDepartement=75}", naming the field literally.
		toRet.append("{");
		toRet.append("m_strIdDepartement");
		toRet.append("=");
		toRet.append(m_strIdDepartement);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		// The copy holds the same String key reference and starts with isNew false.
		com.telroren.logipol.model.oid.DepartementOID oid = new com.telroren.logipol.model.oid.DepartementOID();
		
		oid.m_strIdDepartement = this.m_strIdDepartement;		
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
