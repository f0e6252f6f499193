package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IChienCertificatBean;
import com.telroren.logipol.model.oid.ChienCertificatOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
  * Bean de la classe ChienCertificat.
  */
public class ChienCertificatBean extends AbstractBean implements IChienCertificatBean
{
	private OID	 m_oid;

	private String	 m_strIdDuCertificat;
	private String	 m_strIdChien;
	private long	 m_lType;
	private String	 m_strReference;
	private Date	 m_dtDateCertificat;
	private String	 m_strVeterinaire;

	/** Constructeur par défaut. */
	ChienCertificatBean()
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
		if (!(a_oid instanceof ChienCertificatOID))
			throw new InvalidOIDImplementationException("Error while setting OID ChienCertificat, ChienCertificatOID implementation is expected");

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
		// Hashes the same six values that equals compares, in a fixed order. The identifier goes
		// through getIdDuCertificat(), so it comes from the OID whenever one is set, keeping
		// hashCode consistent with equals.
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
								23,
								getIdDuCertificat()
							),
							getIdChien()
						),
						getType()
					),
					getReference()
				),
				getDateCertificat()
			),
			getVeterinaire()
		);
	}

	/** Fourni la valeur de l'attribut idDuCertificat. */
	@Override
	public String getIdDuCertificat()
	{
		// L'identifiant est pris dans l'OID lorsqu'il est affecté.
		if (m_oid != null)
			return ((ChienCertificatOID) m_oid).getIdDuCertificat();

	   	return m_strIdDuCertificat;
	}

	/** Affecte la valeur du champ idChien. */
	@Override
	public void setIdChien(String a_strIdChien)
	{
		// The bean is marked modified only when the value actually changes; setting an equal
		// value, including null over null, leaves the state untouched.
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

	/** Affecte la valeur du champ type. */
	@Override
	public void setType(long a_lType)
	{
		if (!areEqual(a_lType, m_lType))
		{
			setModified();
			m_lType = a_lType;
		}
	}

	/** Fourni la valeur du champ type. */
	@Override
	public long getType()
	{
		return m_lType;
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

	/** Affecte la valeur du champ dateCertificat. */
	@Override
	public void setDateCertificat(Date a_dtDateCertificat)
	{
		if (!areEqual(a_dtDateCertificat, m_dtDateCertificat))
		{
			setModified();
			m_dtDateCertificat = a_dtDateCertificat;
		}
	}

	/** Fourni la valeur du champ dateCertificat. */
	@Override
	public Date getDateCertificat()
	{
		return m_dtDateCertificat;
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
		// Any IChienCertificatBean implementation is compared through its getters, so two beans
		// with different OIDs but the same identifier and field values are equal.
		if (o instanceof IChienCertificatBean)
		{
			IChienCertificatBean bean = (IChienCertificatBean) o;

			// Test du champ idDuCertificat.
			if (getIdDuCertificat() != null)
			{
				if (!getIdDuCertificat().equals(bean.getIdDuCertificat()))
	   				return false;
			}
			else if (bean.getIdDuCertificat() != null)
				return false;

			// Test du champ idChien.
			if (getIdChien() != null)
			{
				if (!getIdChien().equals(bean.getIdChien()))
	   				return false;
			}
			else if (bean.getIdChien() != null)
				return false;

			// Test du champ type.
			if (m_lType != bean.getType())
				return false;

			// Test du champ reference.
			if (getReference() != null)
			{
				if (!getReference().equals(bean.getReference()))
	   				return false;
			}
			else if (bean.getReference() != null)
				return false;

			// Test du champ dateCertificat.
			if (getDateCertificat() != null)
			{
				if (!getDateCertificat().equals(bean.getDateCertificat()))
	   				return false;
			}
			else if (bean.getDateCertificat() != null)
				return false;

			// Test du champ veterinaire.
			if (getVeterinaire() != null)
			{
				if (!getVeterinaire().equals(bean.getVeterinaire()))
	   				return false;
			}
			else if (bean.getVeterinaire() != null)
				return false;

			return true;
	  	}
	  	// Objects that are not IChienCertificatBean fall back to the inherited equality.
	  	return super.equals( o );
	}

	/**
	  * Fournir une copie du bean.
	  */
	@Override
	public IChienCertificatBean copy()
	{
		ChienCertificatBean copy = new ChienCertificatBean();

		// The OID is not carried over, so the copy has no OID; its m_strIdDuCertificat field takes
		// this bean's identifier, including one held only in this bean's OID.
		copy.m_strIdDuCertificat = getIdDuCertificat();
		copy.m_strIdChien = m_strIdChien;
		copy.m_lType = m_lType;
		copy.m_strReference = m_strReference;
		// The Date reference is shared with the source bean, so mutating the Date through either
		// bean changes both.
		copy.m_dtDateCertificat = m_dtDateCertificat;
		copy.m_strVeterinaire = m_strVeterinaire;

		return copy;
	}
}
