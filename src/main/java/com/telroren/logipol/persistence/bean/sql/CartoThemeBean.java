package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICartoThemeBean;
import com.telroren.logipol.model.oid.CartoThemeOID;
import com.telroren.util.HashToolkit;

/**
 * Implémentation du bean ICartoThemeBean
 * 
 */
public class CartoThemeBean extends AbstractBean implements ICartoThemeBean
{

	/**
	 * The OID, once set, takes precedence over the stored identifier field for reads of the
	 * identifier.
	 */
	private OID		m_oid;
	/**
	 * Identifiant du thème
	 */
	private String	m_strIdTheme;
	/**
	 * Identifiant de la couche
	 */
	private String	m_strIdCouche;
	/**
	 * l'intitulé du Thème, correspond au nom absolu du thème
	 */
	private String	m_strNom;
	/**
	 * Description détaillée du thème
	 */
	private String	m_strDescription;
	/**
	 * Ordre de tri dans l'arbre des thèmes
	 */
	private long	m_lOrdre;
	/**
	 * Couleur du thème
	 */
	private String	m_strCouleurTheme;
	/**
	 * Type du thème
	 */
	private long	m_lTypeTheme;
	/**
	 * Valeur du thème
	 */
	private String	m_strValeurTheme;

	/**
	 * Constructeur
	 */
	CartoThemeBean()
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
		if (!(oid instanceof CartoThemeOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID CartoTheme, CartoThemeOID implementation is expected"); //$NON-NLS-1$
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
		// Hashes the same eight properties that equals compares, through the getters, so two beans
		// that are equal produce the same hash.
		int result = HashToolkit.hash(23, this.getIdTheme());
		result = HashToolkit.hash(result, this.getIdCouche());
		result = HashToolkit.hash(result, this.getNom());
		result = HashToolkit.hash(result, this.getDescription());
		result = HashToolkit.hash(result, this.getOrdre());
		result = HashToolkit.hash(result, this.getCouleurTheme());
		result = HashToolkit.hash(result, this.getTypeTheme());
		result = HashToolkit.hash(result, this.getValeurTheme());
		return result;
	}

	@Override
	/*
	 * Identifiant du thème
	 */
	public String getIdTheme()
	{
		// Once an OID is set, the identifier comes from it and m_strIdTheme is ignored, so equals
		// and hashCode compare the OID's identifier.
		if (this.m_oid != null)
		{
			return ((CartoThemeOID) this.m_oid).getIdTheme();
		}
		else
		{
			return this.m_strIdTheme;
		}
	}

	/**
	 * Positionner l'attribut "IdCouche".
	 * 
	 * @param strIdCouche
	 *            le nouvel IdCouche de l'objet
	 */
	public void setIdCouche(String strIdCouche)
	{
		// The bean is only marked modified when the value really changes; setting the same value
		// again, including null over null, is a no-op.
		if (!this.areEqual(strIdCouche, this.m_strIdCouche))
		{
			this.setModified();
			this.m_strIdCouche = strIdCouche;
		}
	}

	@Override
	/*
	 * Identifiant de la couche
	 */
	public String getIdCouche()
	{
		return this.m_strIdCouche;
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
	 * l'intitulé du Thème, correspond au nom absolu du thème
	 */
	public String getNom()
	{
		return this.m_strNom;
	}

	/**
	 * Positionner l'attribut "Description".
	 * 
	 * @param strDescription
	 *            le nouvel Description de l'objet
	 */
	public void setDescription(String strDescription)
	{
		if (!this.areEqual(strDescription, this.m_strDescription))
		{
			this.setModified();
			this.m_strDescription = strDescription;
		}
	}

	@Override
	/*
	 * Description détaillée du thème
	 */
	public String getDescription()
	{
		return this.m_strDescription;
	}

	/**
	 * Positionner l'attribut "Ordre".
	 * 
	 * @param lOrdre
	 *            le nouvel Ordre de l'objet
	 */
	public void setOrdre(long lOrdre)
	{
		if (!this.areEqual(lOrdre, this.m_lOrdre))
		{
			this.setModified();
			this.m_lOrdre = lOrdre;
		}
	}

	@Override
	/*
	 * Ordre de tri dans l'arbre des thèmes
	 */
	public long getOrdre()
	{
		return this.m_lOrdre;
	}

	/**
	 * Positionner l'attribut "CouleurTheme".
	 * 
	 * @param strCouleurTheme
	 *            le nouvel CouleurTheme de l'objet
	 */
	public void setCouleurTheme(String strCouleurTheme)
	{
		if (!this.areEqual(strCouleurTheme, this.m_strCouleurTheme))
		{
			this.setModified();
			this.m_strCouleurTheme = strCouleurTheme;
		}
	}

	@Override
	/*
	 * Couleur du thème
	 */
	public String getCouleurTheme()
	{
		return this.m_strCouleurTheme;
	}

	/**
	 * Positionner l'attribut "TypeTheme".
	 * 
	 * @param lTypeTheme
	 *            le nouvel TypeTheme de l'objet
	 */
	public void setTypeTheme(long lTypeTheme)
	{
		if (!this.areEqual(lTypeTheme, this.m_lTypeTheme))
		{
			this.setModified();
			this.m_lTypeTheme = lTypeTheme;
		}
	}

	@Override
	/*
	 * Type du thème
	 */
	public long getTypeTheme()
	{
		return this.m_lTypeTheme;
	}

	/**
	 * Positionner l'attribut "ValeurTheme".
	 * 
	 * @param strValeurTheme
	 *            le nouvel ValeurTheme de l'objet
	 */
	public void setValeurTheme(String strValeurTheme)
	{
		if (!this.areEqual(strValeurTheme, this.m_strValeurTheme))
		{
			this.setModified();
			this.m_strValeurTheme = strValeurTheme;
		}
	}

	@Override
	/*
	 * Valeur du thème
	 */
	public String getValeurTheme()
	{
		return this.m_strValeurTheme;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any ICartoThemeBean implementation can be equal to this one, since only interface
		// getters are read on the other side.
		if (obj instanceof ICartoThemeBean)
		{
			ICartoThemeBean o = (ICartoThemeBean) obj;
			if (this.getIdTheme() != null)
			{
				if (!this.getIdTheme().equals(o.getIdTheme()))
					return false;
			}
			else
			{
				if (o.getIdTheme() != null)
					return false;
			}
			if (this.getIdCouche() != null)
			{
				if (!this.getIdCouche().equals(o.getIdCouche()))
					return false;
			}
			else
			{
				if (o.getIdCouche() != null)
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
			if (this.getDescription() != null)
			{
				if (!this.getDescription().equals(o.getDescription()))
					return false;
			}
			else
			{
				if (o.getDescription() != null)
					return false;
			}
			// The ordering and type are compared as primitive longs, so a zero on both sides
			// counts as equal.
			if (this.m_lOrdre != (o.getOrdre()))
				return false;
			if (this.getCouleurTheme() != null)
			{
				if (!this.getCouleurTheme().equals(o.getCouleurTheme()))
					return false;
			}
			else
			{
				if (o.getCouleurTheme() != null)
					return false;
			}
			if (this.m_lTypeTheme != (o.getTypeTheme()))
				return false;
			if (this.getValeurTheme() != null)
			{
				if (!this.getValeurTheme().equals(o.getValeurTheme()))
					return false;
			}
			else
			{
				if (o.getValeurTheme() != null)
					return false;
			}
			return true;
		}
		// Objects of any other type fall back to the parent's equality.
		return super.equals(obj);
	}

	@Override
	public ICartoThemeBean copy()
	{
		// The copy gets no OID, so its identifier is read from m_strIdTheme, which takes this bean's
		// getIdTheme.
		CartoThemeBean result = new CartoThemeBean();

		result.m_strIdTheme = this.getIdTheme();
		result.m_strIdCouche = this.m_strIdCouche;
		result.m_strNom = this.m_strNom;
		result.m_strDescription = this.m_strDescription;
		result.m_lOrdre = this.m_lOrdre;
		result.m_strCouleurTheme = this.m_strCouleurTheme;
		result.m_lTypeTheme = this.m_lTypeTheme;
		result.m_strValeurTheme = this.m_strValeurTheme;

		return result;
	}

}
