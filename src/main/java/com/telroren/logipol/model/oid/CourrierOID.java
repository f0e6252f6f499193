/*
 * Wraps one string key, the courrier id, as an OID whose equality, hash, validity check and text
 * form all come from that key alone. The isNew flag is stored beside it and read back as set, but
 * no other method looks at it.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class CourrierOID implements OID {
	private String m_strIdCourrier;
	private boolean m_isNew = false;
    public void setIdCourrier(String id) {
    	m_strIdCourrier = id;
    }
     
    public String getIdCourrier() {
    	return m_strIdCourrier;
    }
    
    public String getBeanId() {
    	return "COURRIER";
    }

	public int hashCode() {
		return HashToolkit.hash(23,m_strIdCourrier);
	}

	public boolean isValid() {
	    // A null key is the only invalid state; an empty string still passes.
	    if(getIdCourrier()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.CourrierOID)
	    {
	        com.telroren.logipol.model.oid.CourrierOID oid = (com.telroren.logipol.model.oid.CourrierOID)obj;
	    
	        if (m_strIdCourrier == null) {
	            if (oid.getIdCourrier() != m_strIdCourrier) return false;
	        } else if (!m_strIdCourrier.equals( oid.getIdCourrier() ) )
	            return false;
	            
	        return true;
	    }
	    
	    // Reached only when obj is not a CourrierOID, so Object's identity test gives false, null
	    // included.
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		toRet.append("{");
		toRet.append("m_strIdCourrier");
		toRet.append("=");
		toRet.append(m_strIdCourrier);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		// The new copy carries the key but keeps isNew at its default of false.
		com.telroren.logipol.model.oid.CourrierOID oid = new com.telroren.logipol.model.oid.CourrierOID();
		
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
