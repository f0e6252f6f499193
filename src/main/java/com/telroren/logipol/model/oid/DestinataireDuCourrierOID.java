/*
 * Forms a composite key from two strings, a courrier id and an identite id, so one instance names
 * one pairing of the two. Both ids must be set for isValid to pass, and equals, hashCode, toString
 * and copy each handle the two fields in the same order: courrier first, then identite. The isNew
 * flag sits outside the key and is not compared, hashed, printed or copied.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DestinataireDuCourrierOID implements OID {
	private String m_strIdCourrier;
	private String m_strIdIdentite;
	private boolean m_isNew = false;
    public void setIdCourrier(String id) {
    	m_strIdCourrier = id;
    }
     
    public String getIdCourrier() {
    	return m_strIdCourrier;
    }
    public void setIdIdentite(String id) {
    	m_strIdIdentite = id;
    }
     
    public String getIdIdentite() {
    	return m_strIdIdentite;
    }
    
    public String getBeanId() {
    	return "DESTINATAIRE_DU_COURRIER";
    }

	public int hashCode() {
		// The courrier id is hashed with seed 23 and that result seeds the hash of the identite
		// id, so both parts of the key feed the value.
		return HashToolkit.hash(HashToolkit.hash(23,m_strIdCourrier),m_strIdIdentite);
	}

	public boolean isValid() {
	    if(getIdCourrier()==null){ return false;}
	    if(getIdIdentite()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.DestinataireDuCourrierOID)
	    {
	        com.telroren.logipol.model.oid.DestinataireDuCourrierOID oid = (com.telroren.logipol.model.oid.DestinataireDuCourrierOID)obj;
	    
	        // Fields are checked one at a time and the first mismatch returns false; null parts
	        // must be null on both sides.
	        if (m_strIdCourrier == null) {
	            if (oid.getIdCourrier() != m_strIdCourrier) return false;
	        } else if (!m_strIdCourrier.equals( oid.getIdCourrier() ) )
	            return false;
	            
	        if (m_strIdIdentite == null) {
	            if (oid.getIdIdentite() != m_strIdIdentite) return false;
	        } else if (!m_strIdIdentite.equals( oid.getIdIdentite() ) )
	            return false;
	            
	        return true;
	    }
	    
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		// For ids "5" and "8" this gives "{m_strIdCourrier=5},{m_strIdIdentite=8}".
		toRet.append("{");
		toRet.append("m_strIdCourrier");
		toRet.append("=");
		toRet.append(m_strIdCourrier);
		toRet.append("}");

		toRet.append(",");

		toRet.append("{");
		toRet.append("m_strIdIdentite");
		toRet.append("=");
		toRet.append(m_strIdIdentite);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		com.telroren.logipol.model.oid.DestinataireDuCourrierOID oid = new com.telroren.logipol.model.oid.DestinataireDuCourrierOID();
		
		oid.m_strIdCourrier = this.m_strIdCourrier;
		oid.m_strIdIdentite = this.m_strIdIdentite;		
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
