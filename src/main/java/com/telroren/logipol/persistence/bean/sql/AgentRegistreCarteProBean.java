/*
 * Holds the values of one row as a mutable bean. Each plain-field setter raises the inherited
 * modified flag only when areEqual reports that the new value differs from the stored one. The
 * card id comes from the attached AgentRegistreCarteProOID when there is one and otherwise from a
 * plain field, so equals, hashCode and copy all read getIdCarte rather than the field. equals
 * compares fourteen values through the IAgentRegistreCarteProBean getters, so it can match other
 * implementations of that interface, and hashCode folds the same fourteen getters. copy builds an
 * instance with no OID, assigning its fields directly.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAgentRegistreCarteProBean;
import com.telroren.logipol.model.oid.AgentRegistreCarteProOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class AgentRegistreCarteProBean extends AbstractBean implements IAgentRegistreCarteProBean {
	/**
	 * The identifier, assigned only through setOID, which admits only AgentRegistreCarteProOID
	 * instances; while it is non-null it overrides m_strIdCarte in getIdCarte.
	 */
	private OID m_oid;
    /**
     * Fallback card id, read only while m_oid is null; within this class only copy writes it, so a
     * clone without an OID still reports the source's card id.
     */
    private String m_strIdCarte;
    private String m_strIdAgent;
    private String m_strNumeroCarte;
    private Date m_dtDateDelivrance;
    private Date m_dtDateRestitution;
    private Date m_dtDatePerteVol;
    private String m_strMatricule;
    private String m_strNomTitulaire;
    private String m_strPrenomTitulaire;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    private String m_strCarteModele;
    
    /**
     * Package-private, so only classes in this package can create instances; every field starts
     * null.
     */
    AgentRegistreCarteProBean() {;}
    
    /**
     * Returns true whether or not an OID has been assigned yet, so it cannot be used to test
     * whether getOID() will return null.
     */
    public boolean hasOID() {
    	return true;
    }
    
    public OID getOID() {
    	return m_oid;
    }
    
    public void setOID(OID oid) {
    	// A null argument also fails this instanceof test, so setOID(null) throws instead of
    	// clearing the identifier; this check is also why the cast in getIdCarte cannot fail.
    	if (!(oid instanceof AgentRegistreCarteProOID))
			throw new InvalidOIDImplementationException("Error while setting OID AgentRegistreCartePro, AgentRegistreCarteProOID implementation is expected");
		// Only replacing an existing, different OID counts as a change; the first assignment on a
		// fresh bean, or setting an equal OID again, leaves the modified flag alone.
		if ((m_oid != null) && (!m_oid.equals(oid)))
			setModified();
		m_oid = oid;
    }
  
    @Override
	public int hashCode() {
		// Starts from 23 and folds each getter into the running value in a fixed order, so
		// reordering these lines changes every hash. The list matches the values equals compares;
		// keep the two in step when adding a field, or beans that are equal may hash differently.
		// The card id is read through getIdCarte, so an OID's id is what gets hashed.
		int result = 23;
		result = HashToolkit.hash(result, getIdCarte());
		result = HashToolkit.hash(result, getIdAgent());
		result = HashToolkit.hash(result, getNumeroCarte());
		result = HashToolkit.hash(result, getDateDelivrance());
		result = HashToolkit.hash(result, getDateRestitution());
		result = HashToolkit.hash(result, getDatePerteVol());
		result = HashToolkit.hash(result, getMatricule());
		result = HashToolkit.hash(result, getNomTitulaire());
		result = HashToolkit.hash(result, getPrenomTitulaire());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getCarteModele());
		return result;
	}
    
    /**
	* @return Returns the m_strIdCarte.
	*/
	public String getIdCarte() {
		// The OID's card id wins over the raw field: a bean whose OID holds "C1" and whose field
		// holds "C2" returns "C1".
		if (m_oid != null)
			return ((AgentRegistreCarteProOID)m_oid).getIdCarte();
		else
			return m_strIdCarte;
	}
 
	/**
	* @param a_strIdAgent The m_strIdAgent to set.
	*/
	public void setIdAgent(String a_strIdAgent) {
		// Every setter in this class follows this pattern: setting a value that areEqual treats as
		// the same changes nothing and does not mark the bean modified, so repeated identical sets
		// are harmless.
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
	* @param a_strNumeroCarte The m_strNumeroCarte to set.
	*/
	public void setNumeroCarte(String a_strNumeroCarte) {
		if (!areEqual(a_strNumeroCarte, m_strNumeroCarte)) {
			setModified();
			m_strNumeroCarte = a_strNumeroCarte;
		}
	}
	
	/**
	* @return Returns the m_strNumeroCarte.
	*/
	public String getNumeroCarte() {
		return m_strNumeroCarte;
	}
	
	/**
	* @param a_dtDateDelivrance The m_dtDateDelivrance to set.
	*/
	public void setDateDelivrance(Date a_dtDateDelivrance) {
		// The Date reference is stored as given, not copied, so mutating the caller's Date object
		// later changes this bean without passing through the setter or raising the modified flag.
		if (!areEqual(a_dtDateDelivrance, m_dtDateDelivrance)) {
			setModified();
			m_dtDateDelivrance = a_dtDateDelivrance;
		}
	}
	
	/**
	* @return Returns the m_dtDateDelivrance.
	*/
	public Date getDateDelivrance() {
		return m_dtDateDelivrance;
	}
	
	/**
	* @param a_dtDateRestitution The m_dtDateRestitution to set.
	*/
	public void setDateRestitution(Date a_dtDateRestitution) {
		if (!areEqual(a_dtDateRestitution, m_dtDateRestitution)) {
			setModified();
			m_dtDateRestitution = a_dtDateRestitution;
		}
	}
	
	/**
	* @return Returns the m_dtDateRestitution.
	*/
	public Date getDateRestitution() {
		return m_dtDateRestitution;
	}
	
	/**
	* @param a_dtDatePerteVol The m_dtDatePerteVol to set.
	*/
	public void setDatePerteVol(Date a_dtDatePerteVol) {
		if (!areEqual(a_dtDatePerteVol, m_dtDatePerteVol)) {
			setModified();
			m_dtDatePerteVol = a_dtDatePerteVol;
		}
	}
	
	/**
	* @return Returns the m_dtDatePerteVol.
	*/
	public Date getDatePerteVol() {
		return m_dtDatePerteVol;
	}
	
	/**
	* @param a_strMatricule The m_strMatricule to set.
	*/
	public void setMatricule(String a_strMatricule) {
		if (!areEqual(a_strMatricule, m_strMatricule)) {
			setModified();
			m_strMatricule = a_strMatricule;
		}
	}
	
	/**
	* @return Returns the m_strMatricule.
	*/
	public String getMatricule() {
		return m_strMatricule;
	}
	
	/**
	* @param a_strNomTitulaire The m_strNomTitulaire to set.
	*/
	public void setNomTitulaire(String a_strNomTitulaire) {
		if (!areEqual(a_strNomTitulaire, m_strNomTitulaire)) {
			setModified();
			m_strNomTitulaire = a_strNomTitulaire;
		}
	}
	
	/**
	* @return Returns the m_strNomTitulaire.
	*/
	public String getNomTitulaire() {
		return m_strNomTitulaire;
	}
	
	/**
	* @param a_strPrenomTitulaire The m_strPrenomTitulaire to set.
	*/
	public void setPrenomTitulaire(String a_strPrenomTitulaire) {
		if (!areEqual(a_strPrenomTitulaire, m_strPrenomTitulaire)) {
			setModified();
			m_strPrenomTitulaire = a_strPrenomTitulaire;
		}
	}
	
	/**
	* @return Returns the m_strPrenomTitulaire.
	*/
	public String getPrenomTitulaire() {
		return m_strPrenomTitulaire;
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
	* @param a_strCarteModele The m_strCarteModele to set.
	*/
	public void setCarteModele(String a_strCarteModele) {
		if (!areEqual(a_strCarteModele, m_strCarteModele)) {
			setModified();
			m_strCarteModele = a_strCarteModele;
		}
	}
	
	/**
	* @return Returns the m_strCarteModele.
	*/
	public String getCarteModele() {
		return m_strCarteModele;
	}
	
	/**
	 * Each of the fourteen values follows the same rule: both null passes, exactly one null fails,
	 * otherwise String or Date equals decides. For example, a null number here against "N1" in the
	 * other bean returns false in the else branch.
	 */
	public boolean equals(Object a_objTarget) {
		if (a_objTarget instanceof IAgentRegistreCarteProBean) {
		    IAgentRegistreCarteProBean objBean = (IAgentRegistreCarteProBean) a_objTarget;
		    // Both sides are read through getIdCarte, so a bean whose OID holds "C1" equals an
		    // OID-less copy whose field holds "C1" if the other thirteen values match; the OID
		    // objects themselves are never compared.
		    if (getIdCarte() != null) {
		        if (!getIdCarte().equals(objBean.getIdCarte()))
		        	return false;
		    } else if (objBean.getIdCarte() != null) {
		        return false;
		    }
		    if (getIdAgent() != null) {
		        if (!getIdAgent().equals(objBean.getIdAgent()))
					return false;
		    } else if (objBean.getIdAgent() != null) {
		        return false;
		    }
		    if (getNumeroCarte() != null) {
	            if (!getNumeroCarte().equals(objBean.getNumeroCarte()))
					return false;
		    } else if (objBean.getNumeroCarte() != null) {
		        return false;
		    }
		    if (getDateDelivrance() != null) {
		        if (!getDateDelivrance().equals(objBean.getDateDelivrance()))
					return false;
		    } else if (objBean.getDateDelivrance() != null) {
		        return false;
		    }
		    if (getDateRestitution() != null) {
		        if (!getDateRestitution().equals(objBean.getDateRestitution()))
					return false;
		    } else if (objBean.getDateRestitution() != null) {
		        return false;
		    }
		    if (getDatePerteVol() != null) {
		        if (!getDatePerteVol().equals(objBean.getDatePerteVol()))
					return false;
		    } else if (objBean.getDatePerteVol() != null) {
		        return false;
		    }
		    if (getMatricule() != null) {
		        if (!getMatricule().equals(objBean.getMatricule()))
					return false;
		    } else if (objBean.getMatricule() != null) {
		        return false;
		    }
		    if (getNomTitulaire() != null) {
		        if (!getNomTitulaire().equals(objBean.getNomTitulaire()))
					return false;
		    } else if (objBean.getNomTitulaire() != null) {
		        return false;
		    }
		    if (getPrenomTitulaire() != null) {
	            if (!getPrenomTitulaire().equals(objBean.getPrenomTitulaire()))
					return false;
		    } else if (objBean.getPrenomTitulaire() != null) {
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
		    if (getCarteModele() != null) {
		        if (!getCarteModele().equals(objBean.getCarteModele()))
					return false;
		    } else if (objBean.getCarteModele() != null) {
		        return false;
			}
		    // Reached only after all fourteen comparisons have passed.
		    return true;
		} else
		    return super.equals(a_objTarget);
	}
	
	/**
	 * The clone gets no OID, so its getIdCarte reads the copied field. The fields are assigned
	 * directly rather than through setters, so setModified is not called on the clone. The Date
	 * fields refer to the same Date objects as the source, so mutating one affects both.
	 */
	public IAgentRegistreCarteProBean copy() {
		AgentRegistreCarteProBean objClone = new AgentRegistreCarteProBean();
		// This copies getIdCarte(), not the raw field. When this bean has an OID, the clone's card
		// id is the one held in that OID.
		objClone.m_strIdCarte = getIdCarte();
		objClone.m_strIdAgent = m_strIdAgent;
		objClone.m_strNumeroCarte = m_strNumeroCarte;
		objClone.m_dtDateDelivrance = m_dtDateDelivrance;
		objClone.m_dtDateRestitution = m_dtDateRestitution;
		objClone.m_dtDatePerteVol = m_dtDatePerteVol;
		objClone.m_strMatricule = m_strMatricule;
		objClone.m_strNomTitulaire = m_strNomTitulaire;
		objClone.m_strPrenomTitulaire = m_strPrenomTitulaire;
		objClone.m_dtHoroDateCreation = m_dtHoroDateCreation;
		objClone.m_dtHoroDateModification = m_dtHoroDateModification;
		objClone.m_strHoroAgentCreation = m_strHoroAgentCreation;
		objClone.m_strHoroAgentModification = m_strHoroAgentModification;
		objClone.m_strCarteModele = m_strCarteModele;
		return objClone;
	}
	
}
