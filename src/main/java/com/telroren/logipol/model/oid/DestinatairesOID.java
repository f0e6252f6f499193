/*
 * Wraps the destinataire id as an OID so it can be compared, hashed, checked and copied as a
 * value. Each of those operations reads only m_strIdDestinataire; m_isNew is a flag kept next to
 * it that starts false and changes only through setNew.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DestinatairesOID implements OID {
	private String m_strIdDestinataire;
	private boolean m_isNew = false;
    public void setIdDestinataire(String id) {
    	m_strIdDestinataire = id;
    }
     
    public String getIdDestinataire() {
    	return m_strIdDestinataire;
    }
    
    public String getBeanId() {
    	return "DESTINATAIRES";
    }

	public int hashCode() {
		return HashToolkit.hash(23,m_strIdDestinataire);
	}

	public boolean isValid() {
	    // An id that is set, even to an empty string, makes the OID valid.
	    if(getIdDestinataire()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.DestinatairesOID)
	    {
	        com.telroren.logipol.model.oid.DestinatairesOID oid = (com.telroren.logipol.model.oid.DestinatairesOID)obj;
	    
	        if (m_strIdDestinataire == null) {
	            if (oid.getIdDestinataire() != m_strIdDestinataire) return false;
	        } else if (!m_strIdDestinataire.equals( oid.getIdDestinataire() ) )
	            return false;
	            
	        return true;
	    }
	    
	    // Non-DestinatairesOID arguments, and null, end here and yield false through Object's
	    // identity check.
	    return super.equals(obj);
	}    
	
	public String toString() {
		StringBuffer toRet = new StringBuffer();;
	
		toRet.append("{");
		toRet.append("m_strIdDestinataire");
		toRet.append("=");
		toRet.append(m_strIdDestinataire);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		com.telroren.logipol.model.oid.DestinatairesOID oid = new com.telroren.logipol.model.oid.DestinatairesOID();
		
		// Only the id is copied, so the clone reports isNew as false whatever this instance holds.
		oid.m_strIdDestinataire = this.m_strIdDestinataire;		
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
