package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaHistoriqueAffectionsBean;
import com.telroren.logipol.model.oid.TaHistoriqueAffectionsOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean correspondant à la table TA_HISTORIQUE_AFFECTIONS.
 * 
 */
public class TaHistoriqueAffectionsBean
	extends AbstractBean
	implements ITaHistoriqueAffectionsBean
{
	/** Identifiant unique */
	private OID m_oid;
	/**
	 * Key field; getIdAffectationCarnet reads it only while no OID is set, and the OID overrides
	 * it afterwards.
	 */
	private String m_strIdAffectationCarnet;
	

	/** Id du service */
	private String m_strIdService;
	
	/** Carnet à tickets */
	private String m_strIdCarnet;
	
	/** Numéro Agent */
	private String m_strIdAgent;
	
	/** Date d'affectation */
	private Date m_dtDateAffectation;
	
	/** Date de rendu */
	private Date m_dtDateRendu;


	/**
	 * Constructeur par défaut.
	 */
	TaHistoriqueAffectionsBean()
	{
		super();
	}

	public boolean hasOID()
	{
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}

	public void setOID(OID oid)
	{
		// A null OID also fails this check, so a set OID can never be cleared through this method.
		if (oid instanceof TaHistoriqueAffectionsOID == false)
		{
			throw new InvalidOIDImplementationException("Error while setting OID TaHistoriqueAffections, TaHistoriqueAffectionsOID implementation is expected");
		}

		// Only replacing one OID with a different one counts as a change; the first assignment
		// does not mark the bean modified.
		if (m_oid != null && !m_oid.equals(oid))
		{
			setModified();
		}

		m_oid = oid;
	}

	public int hashCode()
    {
        // Hashes the same six values that equals compares, in the same order, so equal beans get
        // equal hash codes.
        int hashCode = 23;
        // Goes through the getter so the key comes from the OID when one is set.
        hashCode = HashToolkit.hash(hashCode, getIdAffectationCarnet());
        hashCode = HashToolkit.hash(hashCode, getIdService());
        hashCode = HashToolkit.hash(hashCode, getIdCarnet());
        hashCode = HashToolkit.hash(hashCode, getIdAgent());
        hashCode = HashToolkit.hash(hashCode, getDateAffectation());
        hashCode = HashToolkit.hash(hashCode, getDateRendu());
        return hashCode;
    }


	/**
	 * Returns the OID's identifier when an OID is set, otherwise the local field.
	 */
	public String getIdAffectationCarnet()
	{
		if (m_oid != null)
		{
			return ((TaHistoriqueAffectionsOID) m_oid).getIdAffectationCarnet();
		}
		else
		{
			return m_strIdAffectationCarnet;
		}
	}
	

	/**
	 * Setter pour la propriété IdService
	 *
	 * @param idService La valeur de la propriété IdService
	 */
	public void setIdService(java.lang.String idService)
	{
		// Si les deux valeurs sont différentes
		if (areEqual(idService, m_strIdService) == false)
		{
			setModified();
			m_strIdService = idService;
		}
	}

	/**
	 * Getter pour la propriété IdService
	 *
	 * @return La valeur de la propriété IdService
	 */
	public java.lang.String getIdService()
	{
		return m_strIdService;
	}

	/**
	 * Setter pour la propriété IdCarnet
	 *
	 * @param idCarnet La valeur de la propriété IdCarnet
	 */
	public void setIdCarnet(java.lang.String idCarnet)
	{
		// Si les deux valeurs sont différentes
		if (areEqual(idCarnet, m_strIdCarnet) == false)
		{
			setModified();
			m_strIdCarnet = idCarnet;
		}
	}

	/**
	 * Getter pour la propriété IdCarnet
	 *
	 * @return La valeur de la propriété IdCarnet
	 */
	public java.lang.String getIdCarnet()
	{
		return m_strIdCarnet;
	}

	/**
	 * Setter pour la propriété IdAgent
	 *
	 * @param idAgent La valeur de la propriété IdAgent
	 */
	public void setIdAgent(java.lang.String idAgent)
	{
		// Si les deux valeurs sont différentes
		if (areEqual(idAgent, m_strIdAgent) == false)
		{
			setModified();
			m_strIdAgent = idAgent;
		}
	}

	/**
	 * Getter pour la propriété IdAgent
	 *
	 * @return La valeur de la propriété IdAgent
	 */
	public java.lang.String getIdAgent()
	{
		return m_strIdAgent;
	}

	/**
	 * Setter pour la propriété DateAffectation
	 *
	 * @param dateAffectation La valeur de la propriété DateAffectation
	 */
	public void setDateAffectation(Date dateAffectation)
	{
		// Si les deux valeurs sont différentes
		if (areEqual(dateAffectation, m_dtDateAffectation) == false)
		{
			setModified();
			// The caller's Date instance is stored as is, so changing it later changes this bean
			// without calling setModified.
			m_dtDateAffectation = dateAffectation;
		}
	}

	/**
	 * Getter pour la propriété DateAffectation
	 *
	 * @return La valeur de la propriété DateAffectation
	 */
	public Date getDateAffectation()
	{
		return m_dtDateAffectation;
	}

	/**
	 * Setter pour la propriété DateRendu
	 *
	 * @param dateRendu La valeur de la propriété DateRendu
	 */
	public void setDateRendu(Date dateRendu)
	{
		// Si les deux valeurs sont différentes
		if (areEqual(dateRendu, m_dtDateRendu) == false)
		{
			setModified();
			// The caller's Date instance is stored as is, so changing it later changes this bean
			// without calling setModified.
			m_dtDateRendu = dateRendu;
		}
	}

	/**
	 * Getter pour la propriété DateRendu
	 *
	 * @return La valeur de la propriété DateRendu
	 */
	public Date getDateRendu()
	{
		return m_dtDateRendu;
	}


	public boolean equals(Object o)
	{
		if (o instanceof ITaHistoriqueAffectionsBean)
		{
			ITaHistoriqueAffectionsBean bean = (ITaHistoriqueAffectionsBean)o;


			// For each field, two nulls count as equal and a null on only one side makes the beans
			// differ.
			if (getIdAffectationCarnet() != null)
			{
				if (!getIdAffectationCarnet().equals(bean.getIdAffectationCarnet()))
				{
					return false;
				}
			}
			else if (bean.getIdAffectationCarnet() != null)
			{
				return false;
			}

			if (getIdService() != null)
			{
				if (!getIdService().equals(bean.getIdService()))
				{
					return false;
				}
			}
			else if (bean.getIdService() != null)
			{
				return false;
			}

			if (getIdCarnet() != null)
			{
				if (!getIdCarnet().equals(bean.getIdCarnet()))
				{
					return false;
				}
			}
			else if (bean.getIdCarnet() != null)
			{
				return false;
			}

			if (getIdAgent() != null)
			{
				if (!getIdAgent().equals(bean.getIdAgent()))
				{
					return false;
				}
			}
			else if (bean.getIdAgent() != null)
			{
				return false;
			}

			// Date.equals compares exact milliseconds, so two dates on the same day but at
			// different times make the beans differ.
			if (getDateAffectation() != null)
			{
				if (!getDateAffectation().equals(bean.getDateAffectation()))
				{
					return false;
				}
			}
			else if (bean.getDateAffectation() != null)
			{
				return false;
			}

			if (getDateRendu() != null)
			{
				if (!getDateRendu().equals(bean.getDateRendu()))
				{
					return false;
				}
			}
			else if (bean.getDateRendu() != null)
			{
				return false;
			}

			return true;
		}
		else
		{
			// Objects that are not ITaHistoriqueAffectionsBean fall back to the parent class
			// comparison.
			return super.equals(o);
		}
	}


	public ITaHistoriqueAffectionsBean copy()
	{
		TaHistoriqueAffectionsBean copy = new TaHistoriqueAffectionsBean();


		// Copies getIdAffectationCarnet() into the raw field but no OID, so a bean keyed only by
		// its OID yields a copy with the same key.
		copy.m_strIdAffectationCarnet = getIdAffectationCarnet();
		copy.m_strIdService = m_strIdService;
		copy.m_strIdCarnet = m_strIdCarnet;
		copy.m_strIdAgent = m_strIdAgent;
		// The copy shares the same Date instances as this bean, so changing one of them in place
		// affects both beans.
		copy.m_dtDateAffectation = m_dtDateAffectation;
		copy.m_dtDateRendu = m_dtDateRendu;


		return copy;
	}
}
