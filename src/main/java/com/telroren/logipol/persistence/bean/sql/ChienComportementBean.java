package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IChienComportementBean;
import com.telroren.logipol.model.oid.ChienComportementOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
  * Bean de la classe ChienComportement.
  */
public class ChienComportementBean extends AbstractBean implements IChienComportementBean
{
	private OID	 m_oid;

	private String	 m_strIdEtude;
	private Date	 m_dtDateEtude;
	private String	 m_strIdChien;
	private long	 m_lNotation;
	private String	 m_strVeterinaire;
	private String	 m_strCommentaire;
	private String	 m_strReference;

	/** Constructeur par défaut. */
	ChienComportementBean()
	{
	}

	/** Determine si l'objet possède un oid. */
	@Override
	public boolean hasOID()
	{
		// Always true, even before setOID has been called and getOID() still returns null.
		return true;
	}

	/** Fourni l'OID de l'objet. */
	@Override
	public OID getOID()
	{
		return m_oid;
	}

	/** Affecte l'OID de l'objet. */
	@Override
	public void setOID(OID a_oid)
	{
		// A null OID fails this instanceof test and is rejected with the exception, so an OID
		// cannot be cleared once set.
		if (!(a_oid instanceof ChienComportementOID))
			throw new InvalidOIDImplementationException("Error while setting OID ChienComportement, ChienComportementOID implementation is expected");

		// The first assignment, from null, does not mark the bean modified; only replacing an
		// existing OID with an unequal one does.
		if (m_oid != null && !m_oid.equals(a_oid))
			setModified();

		m_oid = a_oid;
	}

	/** Méthode hashCode de l'objet. */
	@Override
	public int hashCode()
	{
		// Hashes the same seven values that equals compares, in a fixed order. The identifier goes
		// through getIdEtude(), so it comes from the OID whenever one is set, keeping hashCode
		// consistent with equals.
		return HashToolkit.hash
		(
			HashToolkit.hash
			(
				HashToolkit.hash
				(
					HashToolkit.hash
					(
						HashToolkit.hash
						(
							HashToolkit.hash
							(
								HashToolkit.hash
								(
									23,
									getIdEtude()
								),
								getDateEtude()
							),
							getIdChien()
						),
						getNotation()
					),
					getVeterinaire()
				),
				getCommentaire()
			),
			getReference()
		);
	}

	/** Fourni la valeur de l'attribut idEtude. */
	@Override
	public String getIdEtude()
	{
		// L'identifiant est pris dans l'OID lorsqu'il est affecté.
		if (m_oid != null)
			return ((ChienComportementOID) m_oid).getIdEtude();

	   	return m_strIdEtude;
	}

	/** Affecte la valeur du champ dateEtude. */
	@Override
	public void setDateEtude(Date a_dtDateEtude)
	{
		// The bean is marked modified only when the value actually changes; setting an equal
		// value, including null over null, leaves the state untouched.
		if (!areEqual(a_dtDateEtude, m_dtDateEtude))
		{
			setModified();
			m_dtDateEtude = a_dtDateEtude;
		}
	}

	/** Fourni la valeur du champ dateEtude. */
	@Override
	public Date getDateEtude()
	{
		return m_dtDateEtude;
	}

	/** Affecte la valeur du champ idChien. */
	@Override
	public void setIdChien(String a_strIdChien)
	{
		if (!areEqual(a_strIdChien, m_strIdChien))
		{
			setModified();
			m_strIdChien = a_strIdChien;
		}
	}

	/** Fourni la valeur du champ idChien. */
	@Override
	public String getIdChien()
	{
		return m_strIdChien;
	}

	/** Affecte la valeur du champ notation. */
	@Override
	public void setNotation(long a_lNotation)
	{
		// For the long field the same rule applies: writing the current value, such as 0 on a
		// fresh bean, does not mark the bean modified.
		if (!areEqual(a_lNotation, m_lNotation))
		{
			setModified();
			m_lNotation = a_lNotation;
		}
	}

	/** Fourni la valeur du champ notation. */
	@Override
	public long getNotation()
	{
		return m_lNotation;
	}

	/** Affecte la valeur du champ veterinaire. */
	@Override
	public void setVeterinaire(String a_strVeterinaire)
	{
		if (!areEqual(a_strVeterinaire, m_strVeterinaire))
		{
			setModified();
			m_strVeterinaire = a_strVeterinaire;
		}
	}

	/** Fourni la valeur du champ veterinaire. */
	@Override
	public String getVeterinaire()
	{
		return m_strVeterinaire;
	}

	/** Affecte la valeur du champ commentaire. */
	@Override
	public void setCommentaire(String a_strCommentaire)
	{
		if (!areEqual(a_strCommentaire, m_strCommentaire))
		{
			setModified();
			m_strCommentaire = a_strCommentaire;
		}
	}

	/** Fourni la valeur du champ commentaire. */
	@Override
	public String getCommentaire()
	{
		return m_strCommentaire;
	}

	/** Affecte la valeur du champ reference. */
	@Override
	public void setReference(String a_strReference)
	{
		if (!areEqual(a_strReference, m_strReference))
		{
			setModified();
			m_strReference = a_strReference;
		}
	}

	/** Fourni la valeur du champ reference. */
	@Override
	public String getReference()
	{
		return m_strReference;
	}

	/**
	 * Surcharge de la méthode equals.
	 * Renvoit true si l'objet est identique à celui donné en paramètre
	 *
	 * @param o : l'objet à comparer
	 * @return true si les deux objets sont identiques, false sinon
	 */
	@Override
	public boolean equals(Object o)
	{
		// Any IChienComportementBean implementation is compared through its getters, so two beans
		// with different OIDs but the same identifier and field values are equal.
		if (o instanceof IChienComportementBean)
		{
			IChienComportementBean bean = (IChienComportementBean) o;

			// Test du champ idEtude.
			if (getIdEtude() != null)
			{
				if (!getIdEtude().equals(bean.getIdEtude()))
	   				return false;
			}
			else if (bean.getIdEtude() != null)
				return false;

			// Test du champ dateEtude.
			if (getDateEtude() != null)
			{
				if (!getDateEtude().equals(bean.getDateEtude()))
	   				return false;
			}
			else if (bean.getDateEtude() != null)
				return false;

			// Test du champ idChien.
			if (getIdChien() != null)
			{
				if (!getIdChien().equals(bean.getIdChien()))
	   				return false;
			}
			else if (bean.getIdChien() != null)
				return false;

			// Test du champ notation.
			if (m_lNotation != bean.getNotation())
				return false;

			// Test du champ veterinaire.
			if (getVeterinaire() != null)
			{
				if (!getVeterinaire().equals(bean.getVeterinaire()))
	   				return false;
			}
			else if (bean.getVeterinaire() != null)
				return false;

			// Test du champ commentaire.
			if (getCommentaire() != null)
			{
				if (!getCommentaire().equals(bean.getCommentaire()))
	   				return false;
			}
			else if (bean.getCommentaire() != null)
				return false;

			// Test du champ reference.
			if (getReference() != null)
			{
				if (!getReference().equals(bean.getReference()))
	   				return false;
			}
			else if (bean.getReference() != null)
				return false;

			return true;
	  	}
	  	// Objects that are not IChienComportementBean fall back to the inherited equality.
	  	return super.equals( o );
	}

	/**
	  * Fournir une copie du bean.
	  */
	@Override
	public IChienComportementBean copy()
	{
		ChienComportementBean copy = new ChienComportementBean();

		// The OID is not carried over, so the copy has no OID; its m_strIdEtude field takes the
		// value of getIdEtude(), which comes from this bean's OID whenever one is set.
		copy.m_strIdEtude = getIdEtude();
		// The Date reference is shared with the source bean, so mutating the Date through either
		// bean changes both.
		copy.m_dtDateEtude = m_dtDateEtude;
		copy.m_strIdChien = m_strIdChien;
		copy.m_lNotation = m_lNotation;
		copy.m_strVeterinaire = m_strVeterinaire;
		copy.m_strCommentaire = m_strCommentaire;
		copy.m_strReference = m_strReference;

		return copy;
	}
}
