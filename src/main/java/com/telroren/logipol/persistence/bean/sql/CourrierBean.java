package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.oid.CourrierOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * <UL>
 * <LI>Description : Classe d'implementation de l'interface ICourrierBean</LI>
 * </UL>
 */
public class CourrierBean extends AbstractBean implements ICourrierBean
{
	//	OID associe au bean
	private OID m_oid;
	//	Identifiant du courrier
	private String m_strIdCourrier;
	//	Identifiant de l'agent
	private String m_strIdAgent;
	//	Identifiant du type de courrier
	private String m_strIdTypeCourrier;
	//	Horodatage AgentCreation
	private String m_strHoroAgentCreation;
	//	Horodatage AgentModification
	private String m_strHoroAgentModification;
	//	Horodatage DateCreation
	private Date m_dtHoroDateCreation;
	//	Horodatage DateModification
	private Date m_dtHoroDateModification;
	//	Courrier : Identifiant
	private String m_strIdentifiant;
	//	Courrier : Date du courrier
	private Date m_dtDateCourrier;
	//	Courrier : Objet
	private String m_strObjet;
	//	Courrier : Reference d'origine
	private String m_strReferenceOrigine;
	//	Courrier : Identifiant du courrier de reponse
	private String m_strReponseIdCourrier;
	//	Courrier : Date de saisie
	private Date m_dtDateSaisie;
	//	Courrier : Observations
	private String m_strObservations;
	//	Courrier : Repondu
	private boolean m_bRepondu;
	
	/**
	 * Constructeur
	 */
	CourrierBean()
	{
	}
	
	/**
	 * La classe correspondante possede une OID associee
	 */
	@Override
	public boolean hasOID()
	{
		return true;
	}
	
	/**
	 * @return L'OID associe au bean
	 */
	@Override
	public OID getOID()
	{
		return m_oid;
	}
	
	/**
	 * Modifie l'OID associe au bean
	 * 
	 * @param p_oid Nouvel OID, de type CourrierOID
	 */
	@Override
	public void setOID(OID p_oid)
	{
		// Any other OID implementation, and also null, is rejected here, because getIdCourrier
		// casts m_oid to CourrierOID without checking it.
		if (!(p_oid instanceof CourrierOID))
			throw new InvalidOIDImplementationException("Error while setting OID Courrier, CourrierOID implementation is expected");
	
		// The first assignment, when m_oid is still null, never marks the bean modified; only
		// replacing an existing OID with a different one does.
		if ((m_oid != null) && (!m_oid.equals(p_oid)))
			setModified();
		
		m_oid = p_oid;
	}
	
	/**
	 * 
	 * @return Un hashcode valide
	 */
	@Override
	public int hashCode()
	{
		// The fields are folded in the same order as in equals, and equals compares the same
		// getters, so equal beans give equal hashes. Any field added to one must be added to the
		// other.
		int iHash = 23;
		
		// This uses the getter rather than the field, so the hash follows the OID identifier when
		// one is set. Setting an OID on a bean already held in a hash set can therefore change its
		// hash.
		iHash = HashToolkit.hash(iHash, getIdCourrier());
		iHash = HashToolkit.hash(iHash, getIdAgent());
		iHash = HashToolkit.hash(iHash, getIdTypeCourrier());
		iHash = HashToolkit.hash(iHash, getHoroAgentCreation());
		iHash = HashToolkit.hash(iHash, getHoroAgentModification());
		iHash = HashToolkit.hash(iHash, getHoroDateCreation());
		iHash = HashToolkit.hash(iHash, getHoroDateModification());
		iHash = HashToolkit.hash(iHash, getIdentifiant());
		iHash = HashToolkit.hash(iHash, getDateCourrier());
		iHash = HashToolkit.hash(iHash, getObjet());
		iHash = HashToolkit.hash(iHash, getReferenceOrigine());
		iHash = HashToolkit.hash(iHash, getReponseIdCourrier());
		iHash = HashToolkit.hash(iHash, getDateSaisie());
		iHash = HashToolkit.hash(iHash, getObservations());
		// The primitive boolean goes through the HashToolkit overload that matches its argument
		// type.
		iHash = HashToolkit.hash(iHash, getRepondu());

		return iHash;
	}
	
	/**
	 * <UL>
	 * <LI>Fournit l'identifiant du courrier, pris dans l'OID si present</LI>
	 * </UL>
	 * 
	 * @return Identifiant Courrier
	 */
	@Override
	public String getIdCourrier()
	{
		// Once an OID is set it takes precedence over m_strIdCourrier, so the field value is
		// ignored even when the two differ.
		if (m_oid != null)
		{
			return ((CourrierOID)m_oid).getIdCourrier();
		}

		return m_strIdCourrier;
	}
	

	/**
	 * <UL>
	 * <LI>Modifie l'identifiant de l'agent</LI>
	 * </UL>
	 * 
	 * @param p_strIdAgent Nouvel identifiant de l'agent
	 */
	public void setIdAgent(String p_strIdAgent)
	{
		// This setter marks the bean modified only when the value really changes, so setting the
		// same value again, including null to null, leaves the modified state untouched. All the
		// setters below follow this rule.
		if (!areEqual(p_strIdAgent, m_strIdAgent))
		{
			setModified();
			m_strIdAgent = p_strIdAgent;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Fournit l'identifiant de l'agent</LI>
	 * </UL>
	 * 
	 * @return Identifiant de l'agent
	 */
	public String getIdAgent()
	{
		return m_strIdAgent;
	}
	

	/**
	 * <UL>
	 * <LI>Modifie l'identifiant du type de courrier</LI>
	 * </UL>
	 * 
	 * @param p_strIdTypeCourrier Nouvel identifiant du type de courrier
	 */
	public void setIdTypeCourrier(String p_strIdTypeCourrier)
	{
		if (!areEqual(p_strIdTypeCourrier, m_strIdTypeCourrier))
		{
			setModified();
			m_strIdTypeCourrier = p_strIdTypeCourrier;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Fournit l'identifiant du type de courrier</LI>
	 * </UL>
	 * 
	 * @return Identifiant du type de courrier
	 */
	public String getIdTypeCourrier()
	{
		return m_strIdTypeCourrier;
	}
	

	/**
	 * <UL>
	 * <LI>Modifie la valeur de l'horodatage AgentCreation</LI>
	 * </UL>
	 * 
	 * @param p_strHoroAgentCreation Nouvelle valeur de l'horodatage AgentCreation
	 */
	public void setHoroAgentCreation(String p_strHoroAgentCreation)
	{
		if (!areEqual(p_strHoroAgentCreation, m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation = p_strHoroAgentCreation;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Fournit la valeur de l'horodatage AgentCreation</LI>
	 * </UL>
	 * 
	 * @return Valeur de l'horodatage AgentCreation
	 */
	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}
	

	/**
	 * <UL>
	 * <LI>Modifie la valeur de l'horodatage AgentModification</LI>
	 * </UL>
	 * 
	 * @param p_strHoroAgentModification Nouvelle valeur de l'horodatage AgentModification
	 */
	public void setHoroAgentModification(String p_strHoroAgentModification)
	{
		if (!areEqual(p_strHoroAgentModification, m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification = p_strHoroAgentModification;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Fournit la valeur de l'horodatage AgentModification</LI>
	 * </UL>
	 * 
	 * @return Valeur de l'horodatage AgentModification
	 */
	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}
	

	/**
	 * <UL>
	 * <LI>Modifie la valeur de l'horodatage DateCreation</LI>
	 * </UL>
	 * 
	 * @param p_dtHoroDateCreation Nouvelle valeur de l'horodatage DateCreation
	 */
	public void setHoroDateCreation(Date p_dtHoroDateCreation)
	{
		if (!areEqual(p_dtHoroDateCreation, m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation = p_dtHoroDateCreation;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Fournit la valeur de l'horodatage DateCreation</LI>
	 * </UL>
	 * 
	 * @return Valeur de l'horodatage DateCreation
	 */
	public Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}
	

	/**
	 * <UL>
	 * <LI>Modifie la valeur de l'horodatage DateModification</LI>
	 * </UL>
	 * 
	 * @param p_dtHoroDateModification Nouvelle valeur de l'horodatage DateModification
	 */
	public void setHoroDateModification(Date p_dtHoroDateModification)
	{
		if (!areEqual(p_dtHoroDateModification, m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification = p_dtHoroDateModification;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Fournit la valeur de l'horodatage DateModification</LI>
	 * </UL>
	 * 
	 * @return Valeur de l'horodatage DateModification
	 */
	public Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}
	

	/**
	 * <UL>
	 * <LI>Courrier : Modifie la valeur de l'identifiant</LI>
	 * </UL>
	 * 
	 * @param p_strIdentifiant Nouvelle valeur de l'identifiant
	 */
	public void setIdentifiant(String p_strIdentifiant)
	{
		if (!areEqual(p_strIdentifiant, m_strIdentifiant))
		{
			setModified();
			m_strIdentifiant = p_strIdentifiant;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Courrier : Fournit la valeur de l'identifiant</LI>
	 * </UL>
	 * 
	 * @return Valeur de l'identifiant
	 */
	public String getIdentifiant()
	{
		return m_strIdentifiant;
	}
	

	/**
	 * <UL>
	 * <LI>Courrier : Modifie la valeur de la date du courrier</LI>
	 * </UL>
	 * 
	 * @param p_dtDateCourrier Nouvelle valeur de la date du courrier
	 */
	public void setDateCourrier(Date p_dtDateCourrier)
	{
		if (!areEqual(p_dtDateCourrier, m_dtDateCourrier))
		{
			setModified();
			m_dtDateCourrier = p_dtDateCourrier;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Courrier : Fournit la valeur de la date du courrier</LI>
	 * </UL>
	 * 
	 * @return Valeur de la date du courrier
	 */
	public Date getDateCourrier()
	{
		return m_dtDateCourrier;
	}
	

	/**
	 * <UL>
	 * <LI>Courrier : Modifie la valeur de l'objet</LI>
	 * </UL>
	 * 
	 * @param p_strObjet Nouvelle valeur de l'objet
	 */
	public void setObjet(String p_strObjet)
	{
		if (!areEqual(p_strObjet, m_strObjet))
		{
			setModified();
			m_strObjet = p_strObjet;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Courrier : Fournit la valeur de l'objet</LI>
	 * </UL>
	 * 
	 * @return Valeur de l'objet
	 */
	public String getObjet()
	{
		return m_strObjet;
	}
	

	/**
	 * <UL>
	 * <LI>Courrier : Modifie la valeur de la reference d'origine</LI>
	 * </UL>
	 * 
	 * @param p_strReferenceOrigine Nouvelle valeur de la reference d'origine
	 */
	public void setReferenceOrigine(String p_strReferenceOrigine)
	{
		if (!areEqual(p_strReferenceOrigine, m_strReferenceOrigine))
		{
			setModified();
			m_strReferenceOrigine = p_strReferenceOrigine;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Courrier : Fournit la valeur de la reference d'origine</LI>
	 * </UL>
	 * 
	 * @return Valeur de la reference d'origine
	 */
	public String getReferenceOrigine()
	{
		return m_strReferenceOrigine;
	}
	

	/**
	 * <UL>
	 * <LI>Courrier : Modifie la valeur de l'identifiant du courrier de reponse</LI>
	 * </UL>
	 * 
	 * @param p_strReponseIdCourrier Nouvelle valeur de l'identifiant du courrier de reponse
	 */
	public void setReponseIdCourrier(String p_strReponseIdCourrier)
	{
		if (!areEqual(p_strReponseIdCourrier, m_strReponseIdCourrier))
		{
			setModified();
			m_strReponseIdCourrier = p_strReponseIdCourrier;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Courrier : Fournit la valeur de l'identifiant du courrier de reponse</LI>
	 * </UL>
	 * 
	 * @return Valeur de l'identifiant du courrier de reponse
	 */
	public String getReponseIdCourrier()
	{
		return m_strReponseIdCourrier;
	}
	

	/**
	 * <UL>
	 * <LI>Courrier : Modifie la valeur de la date de saisie</LI>
	 * </UL>
	 * 
	 * @param p_dtDateSaisie Nouvelle valeur de la date de saisie
	 */
	public void setDateSaisie(Date p_dtDateSaisie)
	{
		if (!areEqual(p_dtDateSaisie, m_dtDateSaisie))
		{
			setModified();
			m_dtDateSaisie = p_dtDateSaisie;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Courrier : Fournit la valeur de la date de saisie</LI>
	 * </UL>
	 * 
	 * @return Valeur de la date de saisie
	 */
	public Date getDateSaisie()
	{
		return m_dtDateSaisie;
	}
	

	/**
	 * <UL>
	 * <LI>Courrier : Modifie la valeur des observations</LI>
	 * </UL>
	 * 
	 * @param p_strObservations Nouvelle valeur des observations
	 */
	public void setObservations(String p_strObservations)
	{
		if (!areEqual(p_strObservations, m_strObservations))
		{
			setModified();
			m_strObservations = p_strObservations;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Courrier : Fournit la valeur des observations</LI>
	 * </UL>
	 * 
	 * @return Valeur des observations
	 */
	public String getObservations()
	{
		return m_strObservations;
	}
	

	/**
	 * <UL>
	 * <LI>Courrier : Modifie la valeur de repondu</LI>
	 * </UL>
	 * 
	 * @param p_bRepondu Nouvelle valeur de repondu
	 */
	public void setRepondu(boolean p_bRepondu)
	{
		// Here areEqual receives two boolean primitives, so whatever overload accepts them is the
		// one applied.
		if (!areEqual(p_bRepondu, m_bRepondu))
		{
			setModified();
			m_bRepondu = p_bRepondu;
		}
	}
	
	/**
	 * <UL>
	 * <LI>Courrier : Fournit la valeur de repondu</LI>
	 * </UL>
	 * 
	 * @return Valeur de repondu
	 */
	public boolean getRepondu()
	{
		return m_bRepondu;
	}
	

	/**
	 * <UL>
	 * <LI>Compare avec un autre objet</LI>
	 * </UL>
	 * 
	 * @param o Autre objet a comparer
	 * @return <B>true</B> si les deux objets sont egaux
	 */
	@Override
	public boolean equals(Object o)
	{
		// Any ICourrierBean implementation is compared, not only CourrierBean. For symmetry the
		// other class must compare the same set of fields.
		if (o instanceof ICourrierBean)
		{
			ICourrierBean courrierBean = (ICourrierBean) o;
			
			// Each field is compared null-safely: two nulls are equal, and a null on only one side
			// makes the beans unequal.
			if (getIdCourrier() != null)
			{
				// Identifiers are compared through the getter, so a bean whose identifier comes
				// from its OID equals a bean holding the same value in its field.
				if (!getIdCourrier().equals(courrierBean.getIdCourrier())) return false;
			}
			else
			{
				if (courrierBean.getIdCourrier() != null) return false;
			}
			
			if (getIdAgent() != null)
			{
				if (!getIdAgent().equals(courrierBean.getIdAgent())) return false;
			}
			else
			{
				if (courrierBean.getIdAgent() != null) return false;
			}
			
			if (getIdTypeCourrier() != null)
			{
				if (!getIdTypeCourrier().equals(courrierBean.getIdTypeCourrier())) return false;
			}
			else
			{
				if (courrierBean.getIdTypeCourrier() != null) return false;
			}
			
			if (getHoroAgentCreation() != null)
			{
				if (!getHoroAgentCreation().equals(courrierBean.getHoroAgentCreation())) return false;
			}
			else
			{
				if (courrierBean.getHoroAgentCreation() != null) return false;
			}
			
			if (getHoroAgentModification() != null)
			{
				if (!getHoroAgentModification().equals(courrierBean.getHoroAgentModification())) return false;
			}
			else
			{
				if (courrierBean.getHoroAgentModification() != null) return false;
			}
			
			// The Date fields are compared with Date.equals, which compares the millisecond value
			// only. A java.sql.Timestamp stored on one side may not compare equal to a plain Date.
			if (getHoroDateCreation() != null)
			{
				if (!getHoroDateCreation().equals(courrierBean.getHoroDateCreation())) return false;
			}
			else
			{
				if (courrierBean.getHoroDateCreation() != null) return false;
			}
			
			if (getHoroDateModification() != null)
			{
				if (!getHoroDateModification().equals(courrierBean.getHoroDateModification())) return false;
			}
			else
			{
				if (courrierBean.getHoroDateModification() != null) return false;
			}
			
			if (getIdentifiant() != null)
			{
				if (!getIdentifiant().equals(courrierBean.getIdentifiant())) return false;
			}
			else
			{
				if (courrierBean.getIdentifiant() != null) return false;
			}
			
			if (getDateCourrier() != null)
			{
				if (!getDateCourrier().equals(courrierBean.getDateCourrier())) return false;
			}
			else
			{
				if (courrierBean.getDateCourrier() != null) return false;
			}
			
			if (getObjet() != null)
			{
				if (!getObjet().equals(courrierBean.getObjet())) return false;
			}
			else
			{
				if (courrierBean.getObjet() != null) return false;
			}
			
			if (getReferenceOrigine() != null)
			{
				if (!getReferenceOrigine().equals(courrierBean.getReferenceOrigine())) return false;
			}
			else
			{
				if (courrierBean.getReferenceOrigine() != null) return false;
			}
			
			if (getReponseIdCourrier() != null)
			{
				if (!getReponseIdCourrier().equals(courrierBean.getReponseIdCourrier())) return false;
			}
			else
			{
				if (courrierBean.getReponseIdCourrier() != null) return false;
			}
			
			if (getDateSaisie() != null)
			{
				if (!getDateSaisie().equals(courrierBean.getDateSaisie())) return false;
			}
			else
			{
				if (courrierBean.getDateSaisie() != null) return false;
			}
			
			if (getObservations() != null)
			{
				if (!getObservations().equals(courrierBean.getObservations())) return false;
			}
			else
			{
				if (courrierBean.getObservations() != null) return false;
			}
			
			// This reads the field directly on this side and the getter on the other; for this
			// class the two give the same value.
			if (m_bRepondu != courrierBean.getRepondu()) return false;
			
			return true;
		}

		// Objects that are not ICourrierBean fall back to the AbstractBean comparison.
		return super.equals(o);
	}
	
	/**
	 * Cree une copie du bean, sans son OID
	 */
	@Override
	public ICourrierBean copy()
	{
		// The OID is not copied, and m_strIdCourrier is copied from getIdCourrier, not from the
		// field. If the source identifier came only from its OID, the copy still has it.
		CourrierBean newCourrierBean = new CourrierBean();
		
		//	Identifiant
		newCourrierBean.m_strIdCourrier = getIdCourrier();
		
		//	Identifiant de l'agent
		newCourrierBean.m_strIdAgent = m_strIdAgent;
		
		//	Identifiant du type de courrier
		newCourrierBean.m_strIdTypeCourrier = m_strIdTypeCourrier;
		
		//	Horodatage AgentCreation
		newCourrierBean.m_strHoroAgentCreation = m_strHoroAgentCreation;
		
		//	Horodatage AgentModification
		newCourrierBean.m_strHoroAgentModification = m_strHoroAgentModification;
		
		//	Horodatage DateCreation
		newCourrierBean.m_dtHoroDateCreation = m_dtHoroDateCreation;
		
		//	Horodatage DateModification
		newCourrierBean.m_dtHoroDateModification = m_dtHoroDateModification;
		
		//	Courrier : Identifiant
		newCourrierBean.m_strIdentifiant = m_strIdentifiant;
		
		//	Courrier : Date du courrier
		newCourrierBean.m_dtDateCourrier = m_dtDateCourrier;
		
		//	Courrier : Objet
		newCourrierBean.m_strObjet = m_strObjet;
		
		//	Courrier : Reference d'origine
		newCourrierBean.m_strReferenceOrigine = m_strReferenceOrigine;
		
		//	Courrier : Identifiant du courrier de reponse
		newCourrierBean.m_strReponseIdCourrier = m_strReponseIdCourrier;
		
		//	Courrier : Date de saisie
		newCourrierBean.m_dtDateSaisie = m_dtDateSaisie;
		
		//	Courrier : Observations
		newCourrierBean.m_strObservations = m_strObservations;
		
		//	Courrier : Repondu
		newCourrierBean.m_bRepondu = m_bRepondu;
		
		// The copy is built by direct field assignment, so no setter runs and setModified is never
		// called on it.
		return newCourrierBean;
	}

}
