package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICatalogueTexteConsignesBean;
import com.telroren.logipol.model.oid.CatalogueTexteConsignesOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implémentation du bean ICatalogueTexteConsignesBean
 * 
 */
public class CatalogueTexteConsignesBean extends AbstractBean implements ICatalogueTexteConsignesBean
{

	/**
	 * The OID, once set, takes precedence over the stored identifier field for reads of the
	 * identifier.
	 */
	private OID		m_oid;
	/**
	 * Identifiant du texte de consigne
	 */
	private String	m_strIdTexteDeConsigne;
	/**
	 * Identifiant de l'agent HORO ayant réalisé la création
	 */
	private String	m_strHoroAgentCreation;
	/**
	 * Identifiant de l'agent HORO ayant réalisé la dernière modification
	 */
	private String	m_strHoroAgentModification;
	/**
	 * Date de création HORO
	 */
	private Date	m_dtHoroDateCreation;
	/**
	 * Date de la dernière modification HORO
	 */
	private Date	m_dtHoroDateModification;
	/**
	 * Titre de la consigne
	 */
	private String	m_strNom;
	/**
	 * le texte de la consigne
	 */
	private String	m_strTexte;
	/**
	 * Indique si la consigne est active
	 */
	private boolean	m_bActif;

	/**
	 * Constructeur
	 */
	CatalogueTexteConsignesBean()
	{
		super();
	}

	@Override
	public boolean hasOID()
	{
		return true;
	}

	@Override
	public OID getOID()
	{
		return this.m_oid;
	}

	@Override
	public void setOID(OID oid)
	{
		// A null OID also fails this check, so an OID can never be cleared back to null through
		// this method.
		if (!(oid instanceof CatalogueTexteConsignesOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID CatalogueTexteConsignes, CatalogueTexteConsignesOID implementation is expected"); //$NON-NLS-1$
		}
		// Only a change from one OID to a different one marks the bean modified; the first
		// assignment onto a null OID leaves the modified flag untouched.
		if (this.m_oid != null && !this.m_oid.equals(oid))
		{
			this.setModified();
		}

		this.m_oid = oid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Hashes the same eight properties that equals compares, including both HORO dates and the
		// active flag, so equal beans produce the same hash.
		int result = HashToolkit.hash(23, this.getIdTexteDeConsigne());
		result = HashToolkit.hash(result, this.getHoroAgentCreation());
		result = HashToolkit.hash(result, this.getHoroAgentModification());
		result = HashToolkit.hash(result, this.getHoroDateCreation());
		result = HashToolkit.hash(result, this.getHoroDateModification());
		result = HashToolkit.hash(result, this.getNom());
		result = HashToolkit.hash(result, this.getTexte());
		result = HashToolkit.hash(result, this.getActif());
		return result;
	}

	@Override
	/*
	 * Identifiant du texte de consigne
	 */
	public String getIdTexteDeConsigne()
	{
		// Once an OID is set, the identifier comes from it and m_strIdTexteDeConsigne is ignored,
		// so equals and hashCode compare the OID's identifier.
		if (this.m_oid != null)
		{
			return ((CatalogueTexteConsignesOID) this.m_oid).getIdTexteDeConsigne();
		}
		else
		{
			return this.m_strIdTexteDeConsigne;
		}
	}

	/**
	 * Positionner l'attribut "HoroAgentCreation".
	 * 
	 * @param strHoroAgentCreation
	 *            le nouvel HoroAgentCreation de l'objet
	 */
	public void setHoroAgentCreation(String strHoroAgentCreation)
	{
		// The bean is only marked modified when the value really changes; setting the same value
		// again, including null over null, is a no-op.
		if (!this.areEqual(strHoroAgentCreation, this.m_strHoroAgentCreation))
		{
			this.setModified();
			this.m_strHoroAgentCreation = strHoroAgentCreation;
		}
	}

	@Override
	/*
	 * Identifiant de l'agent HORO ayant réalisé la création
	 */
	public String getHoroAgentCreation()
	{
		return this.m_strHoroAgentCreation;
	}

	/**
	 * Positionner l'attribut "HoroAgentModification".
	 * 
	 * @param strHoroAgentModification
	 *            le nouvel HoroAgentModification de l'objet
	 */
	public void setHoroAgentModification(String strHoroAgentModification)
	{
		if (!this.areEqual(strHoroAgentModification, this.m_strHoroAgentModification))
		{
			this.setModified();
			this.m_strHoroAgentModification = strHoroAgentModification;
		}
	}

	@Override
	/*
	 * Identifiant de l'agent HORO ayant réalisé la dernière modification
	 */
	public String getHoroAgentModification()
	{
		return this.m_strHoroAgentModification;
	}

	/**
	 * Positionner l'attribut "HoroDateCreation".
	 * 
	 * @param dtHoroDateCreation
	 *            le nouvel HoroDateCreation de l'objet
	 */
	public void setHoroDateCreation(Date dtHoroDateCreation)
	{
		// The stored Date is the caller's own instance, so changing that Date afterwards changes
		// this bean without marking it modified.
		if (!this.areEqual(dtHoroDateCreation, this.m_dtHoroDateCreation))
		{
			this.setModified();
			this.m_dtHoroDateCreation = dtHoroDateCreation;
		}
	}

	@Override
	/*
	 * Date de création HORO
	 */
	public Date getHoroDateCreation()
	{
		return this.m_dtHoroDateCreation;
	}

	/**
	 * Positionner l'attribut "HoroDateModification".
	 * 
	 * @param dtHoroDateModification
	 *            le nouvel HoroDateModification de l'objet
	 */
	public void setHoroDateModification(Date dtHoroDateModification)
	{
		if (!this.areEqual(dtHoroDateModification, this.m_dtHoroDateModification))
		{
			this.setModified();
			this.m_dtHoroDateModification = dtHoroDateModification;
		}
	}

	@Override
	/*
	 * Date de la dernière modification HORO
	 */
	public Date getHoroDateModification()
	{
		return this.m_dtHoroDateModification;
	}

	/**
	 * Positionner l'attribut "Nom".
	 * 
	 * @param strNom
	 *            le nouvel Nom de l'objet
	 */
	public void setNom(String strNom)
	{
		if (!this.areEqual(strNom, this.m_strNom))
		{
			this.setModified();
			this.m_strNom = strNom;
		}
	}

	@Override
	/*
	 * Titre de la consigne
	 */
	public String getNom()
	{
		return this.m_strNom;
	}

	/**
	 * Positionner l'attribut "Texte".
	 * 
	 * @param strTexte
	 *            le nouvel Texte de l'objet
	 */
	public void setTexte(String strTexte)
	{
		if (!this.areEqual(strTexte, this.m_strTexte))
		{
			this.setModified();
			this.m_strTexte = strTexte;
		}
	}

	@Override
	/*
	 * le texte de la consigne
	 */
	public String getTexte()
	{
		return this.m_strTexte;
	}

	/**
	 * Positionner l'attribut "Actif".
	 * 
	 * @param bActif
	 *            le nouvel Actif de l'objet
	 */
	public void setActif(boolean bActif)
	{
		if (!this.areEqual(bActif, this.m_bActif))
		{
			this.setModified();
			this.m_bActif = bActif;
		}
	}

	@Override
	/*
	 * Indique si la consigne est active
	 */
	public boolean getActif()
	{
		return this.m_bActif;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any ICatalogueTexteConsignesBean implementation can be equal to this one, since only
		// interface getters are read on the other side.
		if (obj instanceof ICatalogueTexteConsignesBean)
		{
			ICatalogueTexteConsignesBean o = (ICatalogueTexteConsignesBean) obj;
			if (this.getIdTexteDeConsigne() != null)
			{
				if (!this.getIdTexteDeConsigne().equals(o.getIdTexteDeConsigne()))
					return false;
			}
			else
			{
				if (o.getIdTexteDeConsigne() != null)
					return false;
			}
			if (this.getHoroAgentCreation() != null)
			{
				if (!this.getHoroAgentCreation().equals(o.getHoroAgentCreation()))
					return false;
			}
			else
			{
				if (o.getHoroAgentCreation() != null)
					return false;
			}
			if (this.getHoroAgentModification() != null)
			{
				if (!this.getHoroAgentModification().equals(o.getHoroAgentModification()))
					return false;
			}
			else
			{
				if (o.getHoroAgentModification() != null)
					return false;
			}
			// Dates are compared with Date.equals, so two dates are only equal when they hold the
			// same millisecond.
			if (this.getHoroDateCreation() != null)
			{
				if (!this.getHoroDateCreation().equals(o.getHoroDateCreation()))
					return false;
			}
			else
			{
				if (o.getHoroDateCreation() != null)
					return false;
			}
			if (this.getHoroDateModification() != null)
			{
				if (!this.getHoroDateModification().equals(o.getHoroDateModification()))
					return false;
			}
			else
			{
				if (o.getHoroDateModification() != null)
					return false;
			}
			if (this.getNom() != null)
			{
				if (!this.getNom().equals(o.getNom()))
					return false;
			}
			else
			{
				if (o.getNom() != null)
					return false;
			}
			if (this.getTexte() != null)
			{
				if (!this.getTexte().equals(o.getTexte()))
					return false;
			}
			else
			{
				if (o.getTexte() != null)
					return false;
			}
			// The active flag is a primitive boolean, so an unset bean counts as inactive and
			// matches another inactive bean.
			if (this.m_bActif != (o.getActif()))
				return false;
			return true;
		}
		// Objects of any other type fall back to the parent's equality.
		return super.equals(obj);
	}

	@Override
	public ICatalogueTexteConsignesBean copy()
	{
		// The copy gets no OID, so its identifier is read from m_strIdTexteDeConsigne, which is
		// filled with this bean's identifier as returned by getIdTexteDeConsigne.
		CatalogueTexteConsignesBean result = new CatalogueTexteConsignesBean();

		result.m_strIdTexteDeConsigne = this.getIdTexteDeConsigne();
		result.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
		result.m_strHoroAgentModification = this.m_strHoroAgentModification;
		// The copy shares the same Date instances as this bean, so changing one of those dates in
		// place affects both beans.
		result.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
		result.m_dtHoroDateModification = this.m_dtHoroDateModification;
		result.m_strNom = this.m_strNom;
		result.m_strTexte = this.m_strTexte;
		result.m_bActif = this.m_bActif;

		return result;
	}

}
