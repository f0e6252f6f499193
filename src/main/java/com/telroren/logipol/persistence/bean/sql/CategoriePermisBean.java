package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICategoriePermisBean;
import com.telroren.logipol.model.oid.CategoriePermisOID;
import com.telroren.util.HashToolkit;

/**
 * Implémentation du bean ICategoriePermisBean
 * 
 */
public class CategoriePermisBean extends AbstractBean implements ICategoriePermisBean
{

	/**
	 * The OID, once set, takes precedence over the stored identifier field for reads of the
	 * identifier.
	 */
	private OID		m_oid;
	/**
	 * Identifiant de la catégorie de permis.
	 */
	private String	m_strIdCatPermis;
	/**
	 * Libellé de la catégorie de permis.
	 */
	private String	m_strLibelle;
	/**
	 * Indique si cette catégorie de permis est active
	 */
	private boolean	m_bActif;

	/**
	 * Constructeur
	 */
	CategoriePermisBean()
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
		if (!(oid instanceof CategoriePermisOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID CategoriePermis, CategoriePermisOID implementation is expected"); //$NON-NLS-1$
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
		// Hashes the same three properties that equals compares, so equal beans produce the same
		// hash.
		int result = HashToolkit.hash(23, this.getIdCatPermis());
		result = HashToolkit.hash(result, this.getLibelle());
		result = HashToolkit.hash(result, this.getActif());
		return result;
	}

	@Override
	/*
	 * Identifiant de la catégorie de permis.
	 */
	public String getIdCatPermis()
	{
		// Once an OID is set, the identifier comes from it and m_strIdCatPermis is ignored.
		if (this.m_oid != null)
		{
			return ((CategoriePermisOID) this.m_oid).getIdCatPermis();
		}
		else
		{
			return this.m_strIdCatPermis;
		}
	}

	/**
	 * Positionner l'attribut "Libelle".
	 * 
	 * @param strLibelle
	 *            le nouvel Libelle de l'objet
	 */
	public void setLibelle(String strLibelle)
	{
		if (!this.areEqual(strLibelle, this.m_strLibelle))
		{
			this.setModified();
			this.m_strLibelle = strLibelle;
		}
	}

	@Override
	/*
	 * Libellé de la catégorie de permis.
	 */
	public String getLibelle()
	{
		return this.m_strLibelle;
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
	 * Indique si cette catégorie de permis est active
	 */
	public boolean getActif()
	{
		return this.m_bActif;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any ICategoriePermisBean implementation can be equal to this one; other types fall back
		// to the parent's equality.
		if (obj instanceof ICategoriePermisBean)
		{
			ICategoriePermisBean o = (ICategoriePermisBean) obj;
			if (this.getIdCatPermis() != null)
			{
				if (!this.getIdCatPermis().equals(o.getIdCatPermis()))
					return false;
			}
			else
			{
				if (o.getIdCatPermis() != null)
					return false;
			}
			if (this.getLibelle() != null)
			{
				if (!this.getLibelle().equals(o.getLibelle()))
					return false;
			}
			else
			{
				if (o.getLibelle() != null)
					return false;
			}
			if (this.m_bActif != (o.getActif()))
				return false;
			return true;
		}
		return super.equals(obj);
	}

	@Override
	public ICategoriePermisBean copy()
	{
		// The copy gets no OID, so this bean's identifier is stored in the copy's
		// m_strIdCatPermis.
		CategoriePermisBean result = new CategoriePermisBean();

		result.m_strIdCatPermis = this.getIdCatPermis();
		result.m_strLibelle = this.m_strLibelle;
		result.m_bActif = this.m_bActif;

		return result;
	}

}
