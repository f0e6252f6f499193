/*
 * Keys a destinataire courrier record by a single identite string, with equality and hash over
 * that string, a null test for validity and a field-by-field copy. Its bean id is the fixed text
 * DESTINATAIRE_COURRIER, and the isNew flag stays outside the key.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DestinataireCourrierOID implements OID {
	private String m_strIdIdentite;
	private boolean m_isNew = false;
    public void setIdIdentite(String id) {
    	m_strIdIdentite = id;
    }
     
    public String getIdIdentite() {
    	return m_strIdIdentite;
    }
    
    public String getBeanId() {
    	return "DESTINATAIRE_COURRIER";
    }

	public int hashCode() {
		return HashToolkit.hash(23,m_strIdIdentite);
	}

	public boolean isValid() {
	    // isValid is false only for a null id.
	    if(getIdIdentite()==null){ return false;}
	    return true;
	}
	public boolean equals(Object obj) {
	    if (obj instanceof com.telroren.logipol.model.oid.DestinataireCourrierOID)
	    {
	        com.telroren.logipol.model.oid.DestinataireCourrierOID oid = (com.telroren.logipol.model.oid.DestinataireCourrierOID)obj;
	    
	        // With a null id the other id must be null as well; a non-null id is compared with
	        // String.equals, so case and whitespace matter.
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
	
		toRet.append("{");
		toRet.append("m_strIdIdentite");
		toRet.append("=");
		toRet.append(m_strIdIdentite);
		toRet.append("}");

		return toRet.toString();
		
	}
	
	 public OID copy() {
		com.telroren.logipol.model.oid.DestinataireCourrierOID oid = new com.telroren.logipol.model.oid.DestinataireCourrierOID();
		
		oid.m_strIdIdentite = this.m_strIdIdentite;		
		return oid;
	}
	/**
	 * Returns whatever setNew last stored, false on a new instance.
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
