/*
 * Holds ten values of one row as a mutable bean whose plain-field setters raise the inherited
 * modified flag only when areEqual reports a different value. The entry id is read from the
 * attached AgentServiceJournalierOID when there is one and from a plain field otherwise.
 * getIdAgentServiceJournalier is the single path that equals, hashCode and copy use for that id.
 * equals and hashCode both walk the same ten getters, and copy produces an OID-less instance with
 * directly assigned fields.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAgentServiceJournalierBean;
import com.telroren.logipol.model.oid.AgentServiceJournalierOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class AgentServiceJournalierBean extends AbstractBean implements IAgentServiceJournalierBean {
	/**
	 * Assigned only by setOID, which admits only AgentServiceJournalierOID instances; while it is
	 * set it takes precedence over m_strIdAgentServiceJournalier.
	 */
	private OID m_oid;
	/**
	 * Read only when m_oid is null; in this class only copy writes it.
	 */
	private String m_strIdAgentServiceJournalier;
	private String m_strIdTypeServiceJournalier;
	private String m_strIdAgent;
	private String m_strIdServiceJournalier;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private Date m_dtHeureDebut;
	private Date m_dtHeureFin;
    
    /**
     * Package-private, so construction is limited to classes in this package; all fields start
     * null.
     */
    AgentServiceJournalierBean() {;}
    
    /**
     * True even before any OID is assigned, when getOID() still returns null.
     */
    public boolean hasOID() {
    	return true;
    }
    
    public OID getOID() {
    	return m_oid;
    }
    
    public void setOID(OID oid) {
    	// setOID(null) fails this test and throws, so an assigned OID can be replaced but not
    	// removed; the check also keeps the cast in getIdAgentServiceJournalier from failing.
    	if (!(oid instanceof AgentServiceJournalierOID))
			throw new InvalidOIDImplementationException("Error while setting OID AgentServiceJournalier, AgentServiceJournalierOID implementation is expected");
		// A fresh bean receiving its first OID, or receiving an OID equal to the current one, is
		// not marked modified; only swapping in a different OID is.
		if ((m_oid != null) && (!m_oid.equals(oid)))
			setModified();
		m_oid = oid;
    }
  
    @Override
	public int hashCode() {
		// Folds the ten getters into a running value seeded with 23, in the same set that equals
		// compares; changing the order changes the result, and a field added to equals should be
		// added here as well.
		int result = 23;
		result = HashToolkit.hash(result, getIdAgentServiceJournalier());
		result = HashToolkit.hash(result, getIdTypeServiceJournalier());
		result = HashToolkit.hash(result, getIdAgent());
		result = HashToolkit.hash(result, getIdServiceJournalier());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getHeureDebut());
		result = HashToolkit.hash(result, getHeureFin());
		return result;
	}
    
    /**
	* @return Returns the m_strIdAgentServiceJournalier.
	*/
	public String getIdAgentServiceJournalier() {
		// When an OID is attached, its id is returned even if the raw field holds something else,
		// for instance after setOID is called on a copy.
		if (m_oid != null)
			return ((AgentServiceJournalierOID)m_oid).getIdAgentServiceJournalier();
		else
			return m_strIdAgentServiceJournalier;
	}
 
	/**
	* @param a_strIdTypeServiceJournalier The m_strIdTypeServiceJournalier to set.
	*/
	public void setIdTypeServiceJournalier(String a_strIdTypeServiceJournalier) {
		// Every setter here stores the value and raises the flag only when areEqual reports a
		// difference, so setting the current value again leaves the bean unmodified.
		if (!areEqual(a_strIdTypeServiceJournalier, m_strIdTypeServiceJournalier)) {
			setModified();
			m_strIdTypeServiceJournalier = a_strIdTypeServiceJournalier;
		}
	}
	
	/**
	* @return Returns the m_strIdTypeServiceJournalier.
	*/
	public String getIdTypeServiceJournalier() {
		return m_strIdTypeServiceJournalier;
	}
	
	/**
	* @param a_strIdAgent The m_strIdAgent to set.
	*/
	public void setIdAgent(String a_strIdAgent) {
		if (!areEqual(a_strIdAgent, m_strIdAgent)) {
			setModified();
			m_strIdAgent = a_strIdAgent;
		}
	}
	
	/**
	* @return Returns the m_strIdAgent.
	*/
	public String getIdAgent() {
		return m_strIdAgent;
	}
	
	/**
	* @param a_strIdServiceJournalier The m_strIdServiceJournalier to set.
	*/
	public void setIdServiceJournalier(String a_strIdServiceJournalier) {
		if (!areEqual(a_strIdServiceJournalier, m_strIdServiceJournalier)) {
			setModified();
			m_strIdServiceJournalier = a_strIdServiceJournalier;
		}
	}
	
	/**
	* @return Returns the m_strIdServiceJournalier.
	*/
	public String getIdServiceJournalier() {
		return m_strIdServiceJournalier;
	}
	
	/**
	* @param a_strHoroAgentCreation The m_strHoroAgentCreation to set.
	*/
	public void setHoroAgentCreation(String a_strHoroAgentCreation) {
		if (!areEqual(a_strHoroAgentCreation, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = a_strHoroAgentCreation;
		}
	}
	
	/**
	* @return Returns the m_strHoroAgentCreation.
	*/
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}
	
	/**
	* @param a_strHoroAgentModification The m_strHoroAgentModification to set.
	*/
	public void setHoroAgentModification(String a_strHoroAgentModification) {
		if (!areEqual(a_strHoroAgentModification, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = a_strHoroAgentModification;
		}
	}
	
	/**
	* @return Returns the m_strHoroAgentModification.
	*/
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}
	
	/**
	* @param a_dtHoroDateCreation The m_dtHoroDateCreation to set.
	*/
	public void setHoroDateCreation(Date a_dtHoroDateCreation) {
		if (!areEqual(a_dtHoroDateCreation, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = a_dtHoroDateCreation;
		}
	}
	
	/**
	* @return Returns the m_dtHoroDateCreation.
	*/
	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}
	
	/**
	* @param a_dtHoroDateModification The m_dtHoroDateModification to set.
	*/
	public void setHoroDateModification(Date a_dtHoroDateModification) {
		if (!areEqual(a_dtHoroDateModification, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = a_dtHoroDateModification;
		}
	}
	
	/**
	* @return Returns the m_dtHoroDateModification.
	*/
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}
	
	/**
	* @param a_dtHeureDebut The m_dtHeureDebut to set.
	*/
	public void setHeureDebut(Date a_dtHeureDebut) {
		// Start and end times are stored as the same Date references the caller passed; mutating
		// those objects afterwards bypasses the setter and its change flag.
		if (!areEqual(a_dtHeureDebut, m_dtHeureDebut)) {
			setModified();
			m_dtHeureDebut = a_dtHeureDebut;
		}
	}
	
	/**
	* @return Returns the m_dtHeureDebut.
	*/
	public Date getHeureDebut() {
		return m_dtHeureDebut;
	}
	
	/**
	* @param a_dtHeureFin The m_dtHeureFin to set.
	*/
	public void setHeureFin(Date a_dtHeureFin) {
		if (!areEqual(a_dtHeureFin, m_dtHeureFin)) {
			setModified();
			m_dtHeureFin = a_dtHeureFin;
		}
	}
	
	/**
	* @return Returns the m_dtHeureFin.
	*/
	public Date getHeureFin() {
		return m_dtHeureFin;
	}
	
	/**
	 * Compares field by field through the interface getters: both null passes, one null fails,
	 * otherwise equals decides. A null end time here against a set end time in the other bean
	 * fails at the last check.
	 */
	public boolean equals(Object a_objTarget) {
		if (a_objTarget instanceof IAgentServiceJournalierBean) {
		    IAgentServiceJournalierBean objBean = (IAgentServiceJournalierBean) a_objTarget;
		    // The entry id is read through the getter on both sides, so an OID-backed bean and its
		    // OID-less copy compare equal on this value; the OID objects are not compared.
		    if (getIdAgentServiceJournalier() != null) {
		        if (!getIdAgentServiceJournalier().equals(objBean.getIdAgentServiceJournalier()))
		        	return false;
		    } else if (objBean.getIdAgentServiceJournalier() != null) {
		        return false;
		    }
		    if (getIdTypeServiceJournalier() != null) {
		        if (!getIdTypeServiceJournalier().equals(objBean.getIdTypeServiceJournalier()))
					return false;
		    } else if (objBean.getIdTypeServiceJournalier() != null) {
		        return false;
		    }
		    if (getIdAgent() != null) {
	            if (!getIdAgent().equals(objBean.getIdAgent()))
					return false;
		    } else if (objBean.getIdAgent() != null) {
		        return false;
		    }
		    if (getIdServiceJournalier() != null) {
		        if (!getIdServiceJournalier().equals(objBean.getIdServiceJournalier()))
					return false;
		    } else if (objBean.getIdServiceJournalier() != null) {
		        return false;
		    }
		    if (getHoroAgentCreation() != null) {
		        if (!getHoroAgentCreation().equals(objBean.getHoroAgentCreation()))
					return false;
		    } else if (objBean.getHoroAgentCreation() != null) {
		        return false;
		    }
		    if (getHoroAgentModification() != null) {
		        if (!getHoroAgentModification().equals(objBean.getHoroAgentModification()))
					return false;
		    } else if (objBean.getHoroAgentModification() != null) {
		        return false;
		    }
		    if (getHoroDateCreation() != null) {
	            if (!getHoroDateCreation().equals(objBean.getHoroDateCreation()))
					return false;
		    } else if (objBean.getHoroDateCreation() != null) {
		        return false;
		    }
		    if (getHoroDateModification() != null) {
		        if (!getHoroDateModification().equals(objBean.getHoroDateModification()))
					return false;
		    } else if (objBean.getHoroDateModification() != null) {
		        return false;
		    }
		    if (getHeureDebut() != null) {
		        if (!getHeureDebut().equals(objBean.getHeureDebut()))
					return false;
		    } else if (objBean.getHeureDebut() != null) {
		        return false;
			}
		    if (getHeureFin() != null) {
		        if (!getHeureFin().equals(objBean.getHeureFin()))
					return false;
		    } else if (objBean.getHeureFin() != null) {
		        return false;
			}
		    // Returned only once all ten values have matched.
		    return true;
		} else
		    return super.equals(a_objTarget);
	}
	
	/**
	 * The clone has no OID and its fields are written directly, so setModified is never called on
	 * it. Its Date fields share the source's Date objects.
	 */
	public IAgentServiceJournalierBean copy() {
		AgentServiceJournalierBean objClone = new AgentServiceJournalierBean();
		// getIdAgentServiceJournalier() is copied, so a bean whose id lives only in its OID yields a
		// clone with the same entry id.
		objClone.m_strIdAgentServiceJournalier = getIdAgentServiceJournalier();
		objClone.m_strIdTypeServiceJournalier = m_strIdTypeServiceJournalier;
		objClone.m_strIdAgent = m_strIdAgent;
		objClone.m_strIdServiceJournalier = m_strIdServiceJournalier;
		objClone.m_strHoroAgentCreation = m_strHoroAgentCreation;
		objClone.m_strHoroAgentModification = m_strHoroAgentModification;
		objClone.m_dtHoroDateCreation = m_dtHoroDateCreation;
		objClone.m_dtHoroDateModification = m_dtHoroDateModification;
		objClone.m_dtHeureDebut = m_dtHeureDebut;
		objClone.m_dtHeureFin = m_dtHeureFin;
		return objClone;
	}
	
}
