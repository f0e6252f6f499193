package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaCodeEtatBean;
import com.telroren.logipol.model.oid.TaCodeEtatOID;
import com.telroren.util.HashToolkit;

/**
 * Bean correspondant à la table TA_CODE_ETAT.
 * 
 */
public class TaCodeEtatBean
	extends AbstractBean
	implements ITaCodeEtatBean
{
	/** Identifiant unique */
	private OID m_oid;
	/**
	 * Key field; getCodeEtat reads it only while no OID is set, and the OID overrides it
	 * afterwards.
	 */
	private String m_strCodeEtat;
	

	/** Libelle */
	private String m_strLibelle;
	
	/** Actif */
	private boolean m_bActif;


	/**
	 * Constructeur par défaut.
	 */
	TaCodeEtatBean()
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
		if (oid instanceof TaCodeEtatOID == false)
		{
			throw new InvalidOIDImplementationException("Error while setting OID TaCodeEtat, TaCodeEtatOID implementation is expected");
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
        int hashCode = 23;
        // Goes through the getter so the key comes from the OID when one is set, in step with
        // equals.
        hashCode = HashToolkit.hash(hashCode, getCodeEtat());
        hashCode = HashToolkit.hash(hashCode, getLibelle());
        hashCode = HashToolkit.hash(hashCode, getActif());
        return hashCode;
    }


	/**
	 * Returns the OID's code when an OID is set, otherwise the local field.
	 */
	public String getCodeEtat()
	{
		if (m_oid != null)
		{
			return ((TaCodeEtatOID) m_oid).getCodeEtat();
		}
		else
		{
			return m_strCodeEtat;
		}
	}
	

	/**
	 * Setter pour la propriété Libelle
	 *
	 * @param libelle La valeur de la propriété Libelle
	 */
	public void setLibelle(java.lang.String libelle)
	{
		// Si les deux valeurs sont différentes
		if (areEqual(libelle, m_strLibelle) == false)
		{
			setModified();
			m_strLibelle = libelle;
		}
	}

	/**
	 * Getter pour la propriété Libelle
	 *
	 * @return La valeur de la propriété Libelle
	 */
	public java.lang.String getLibelle()
	{
		return m_strLibelle;
	}

	/**
	 * Setter pour la propriété Actif
	 *
	 * @param actif La valeur de la propriété Actif
	 */
	public void setActif(boolean actif)
	{
		// Si les deux valeurs sont différentes
		if (areEqual(actif, m_bActif) == false)
		{
			setModified();
			m_bActif = actif;
		}
	}

	/**
	 * Getter pour la propriété Actif
	 *
	 * @return La valeur de la propriété Actif
	 */
	public boolean getActif()
	{
		return m_bActif;
	}


	public boolean equals(Object o)
	{
		if (o instanceof ITaCodeEtatBean)
		{
			ITaCodeEtatBean bean = (ITaCodeEtatBean)o;


			// Two null codes count as equal here; a null on only one side does not.
			if (getCodeEtat() != null)
			{
				if (!getCodeEtat().equals(bean.getCodeEtat()))
				{
					return false;
				}
			}
			else if (bean.getCodeEtat() != null)
			{
				return false;
			}

			if (getLibelle() != null)
			{
				if (!getLibelle().equals(bean.getLibelle()))
				{
					return false;
				}
			}
			else if (bean.getLibelle() != null)
			{
				return false;
			}

			if (m_bActif != bean.getActif())
			{
				return false;
			}

			return true;
		}
		else
		{
			// Objects that are not ITaCodeEtatBean fall back to the parent class comparison.
			return super.equals(o);
		}
	}


	public ITaCodeEtatBean copy()
	{
		TaCodeEtatBean copy = new TaCodeEtatBean();


		// Copies getCodeEtat() into the raw field but no OID, so a bean keyed only by its OID
		// yields a copy with the same key.
		copy.m_strCodeEtat = getCodeEtat();
		copy.m_strLibelle = m_strLibelle;
		copy.m_bActif = m_bActif;


		return copy;
	}
}
