/*
 * Holds one BordereauVersememt row: an identifier from a BordereauVersememtOID, a regie reference,
 * creation and modification stamps, a payment date, and cheque, cash and stamp counts and amounts.
 * Each setter calls setModified only when areEqual reports that the value changed, and skips the
 * write otherwise. hashCode and equals cover the same thirteen properties in the same order. copy
 * yields a bean with no OID whose identifier is carried in a plain field.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBordereauVersememtBean;
import com.telroren.logipol.model.oid.BordereauVersememtOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean relatif à l'entité BordereauVersememt.
 */
public class BordereauVersememtBean extends AbstractBean implements IBordereauVersememtBean
{

	private OID m_oid;

	/**
	 * Fallback identifier returned by getIdBordereau while m_oid is null; only copy assigns it.
	 */
	private String m_strIdBordereau;

	private String m_strIdRegie;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private Date m_dtDateVersement;
	private long m_lNbCheques;
	private double m_dMontantCheque;
	private double m_dMontantNumeraire;
	private long m_lNbTimbres;
	private double m_dMontantTimbre;
	private String m_strIdentifiant;


	// Constructeur
	BordereauVersememtBean() {}

    public boolean hasOID() { return true; }

	/**
	 * {@inheritDoc}
	 */
	public OID getOID() {

		return m_oid;

	}

	/**
	 * {@inheritDoc}
	 */
	public void setOID(OID oid) {

		// Anything that is not a BordereauVersememtOID, null included, is rejected before any
		// state changes.
		if (!(oid instanceof BordereauVersememtOID))
			throw new InvalidOIDImplementationException("Error while setting OID BordereauVersememt, BordereauVersememtOID implementation is expected");
			
		// setModified is called only when an existing OID is replaced by an unequal one; the first
		// assignment leaves the modified state alone.
		if(m_oid!=null && !m_oid.equals(oid))	setModified();
		
		m_oid = oid;

	}

	public int hashCode()
	{
		// Seeded with 23, each HashToolkit.hash call takes the previous result and the next
		// property, so changing the order changes every hash; the identifier comes through
		// getIdBordereau and so reflects the OID when one is set.
		int hashCode = HashToolkit.hash(23, getIdBordereau());
		hashCode = HashToolkit.hash(hashCode, getIdRegie());
		hashCode = HashToolkit.hash(hashCode, getHoroAgentCreation());
		hashCode = HashToolkit.hash(hashCode, getHoroAgentModification());
		hashCode = HashToolkit.hash(hashCode, getHoroDateCreation());
		hashCode = HashToolkit.hash(hashCode, getHoroDateModification());
		hashCode = HashToolkit.hash(hashCode, getDateVersement());
		hashCode = HashToolkit.hash(hashCode, getNbCheques());
		hashCode = HashToolkit.hash(hashCode, getMontantCheque());
		hashCode = HashToolkit.hash(hashCode, getMontantNumeraire());
		hashCode = HashToolkit.hash(hashCode, getNbTimbres());
		hashCode = HashToolkit.hash(hashCode, getMontantTimbre());
		hashCode = HashToolkit.hash(hashCode, getIdentifiant());
		return hashCode;
	}

    // Propriétés

	public String getIdBordereau() {

		// OID first, field second: a bean with both returns the OID's identifier.
		if (m_oid != null)
			return ((BordereauVersememtOID)m_oid).getIdBordereau();
			
		return m_strIdBordereau;

	}

    public void setIdRegie(String idRegie)
    {
		if ( !areEqual(idRegie, m_strIdRegie) )
		{
			setModified();
			m_strIdRegie = idRegie;
		}
    }

	public String getIdRegie()
	{
		return m_strIdRegie;
	}

    public void setHoroAgentCreation(String horoAgentCreation)
    {
		if ( !areEqual(horoAgentCreation, m_strHoroAgentCreation) )
		{
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
    }

    public String getHoroAgentCreation()
    {
		return m_strHoroAgentCreation;
    }

    public void setHoroAgentModification(String horoAgentModification)
    {
		if ( !areEqual(horoAgentModification, m_strHoroAgentModification) )
		{
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
    }

    public String getHoroAgentModification()
    {
		return m_strHoroAgentModification;
    }

    public void setHoroDateCreation(Date horoDateCreation)
    {
		if ( !areEqual(horoDateCreation, m_dtHoroDateCreation) )
		{
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}
    }

    public Date getHoroDateCreation()
    {
		return m_dtHoroDateCreation;
    }

    public void setHoroDateModification(Date horoDateModification)
    {
		if ( !areEqual(horoDateModification, m_dtHoroDateModification) )
		{
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
    }

    public Date getHoroDateModification()
    {
		return m_dtHoroDateModification;
    }

    /**
     * Like every setter here, setModified is called before the field is written, and only when the
     * new value differs according to areEqual.
     */
    public void setDateVersement(Date dateVersement)
    {
		if ( !areEqual(dateVersement, m_dtDateVersement) )
		{
			setModified();
			m_dtDateVersement = dateVersement;
		}
    }

    public Date getDateVersement()
    {
		return m_dtDateVersement;
    }

    public void setNbCheques(long nbCheques)
    {
		if ( !areEqual(nbCheques, m_lNbCheques) )
		{
			setModified();
			m_lNbCheques = nbCheques;
		}
    }

    public long getNbCheques()
    {
		return m_lNbCheques;
    }

    /**
     * The double goes through areEqual too, so what counts as unchanged for an amount depends on
     * how areEqual treats doubles.
     */
    public void setMontantCheque(double montantCheque)
    {
		if ( !areEqual(montantCheque, m_dMontantCheque) )
		{
			setModified();
			m_dMontantCheque = montantCheque;
		}
    }

    public double getMontantCheque()
    {
		return m_dMontantCheque;
    }

    public void setMontantNumeraire(double montantNumeraire)
    {
		if ( !areEqual(montantNumeraire, m_dMontantNumeraire) )
		{
			setModified();
			m_dMontantNumeraire = montantNumeraire;
		}
    }

    public double getMontantNumeraire()
    {
		return m_dMontantNumeraire;
    }

    public void setNbTimbres(long nbTimbres)
    {
		if ( !areEqual(nbTimbres, m_lNbTimbres) )
		{
			setModified();
			m_lNbTimbres = nbTimbres;
		}
    }

    public long getNbTimbres()
    {
		return m_lNbTimbres;
    }

    public void setMontantTimbre(double montantTimbre)
    {
		if ( !areEqual(montantTimbre, m_dMontantTimbre) )
		{
			setModified();
			m_dMontantTimbre = montantTimbre;
		}
    }

    public double getMontantTimbre()
    {
		return m_dMontantTimbre;
    }

    public void setIdentifiant(String identifiant)
    {
		if ( !areEqual(identifiant, m_strIdentifiant) )
		{
			setModified();
			m_strIdentifiant = identifiant;
		}
    }

	public String getIdentifiant()
	{
		return m_strIdentifiant;
	}

    public boolean equals(Object obj)
    {
		// Compares against any IBordereauVersememtBean implementation, reading the other side only
		// through its getters.
		if (obj instanceof IBordereauVersememtBean)
		{
			IBordereauVersememtBean other = (IBordereauVersememtBean) obj;


			// Reference properties share one null-aware pattern: both null matches, exactly one
			// null fails, otherwise the value's own equals decides.
			if (getIdBordereau() != null)
			{
				if (!getIdBordereau().equals(other.getIdBordereau()))
					return false;
			}
			else if (other.getIdBordereau() != null)
				return false;

			if (getIdRegie() != null)
			{
				if (!getIdRegie().equals(other.getIdRegie()))
					return false;
			}
			else if (other.getIdRegie() != null)
				return false;

			if (getHoroAgentCreation() != null)
			{
				if (!getHoroAgentCreation().equals(other.getHoroAgentCreation()))
					return false;
			}
			else if (other.getHoroAgentCreation() != null)
				return false;

			if (getHoroAgentModification() != null)
			{
				if (!getHoroAgentModification().equals(other.getHoroAgentModification()))
					return false;
			}
			else if (other.getHoroAgentModification() != null)
				return false;

			if (getHoroDateCreation() != null)
			{
				if (!getHoroDateCreation().equals(other.getHoroDateCreation()))
					return false;
			}
			else if (other.getHoroDateCreation() != null)
				return false;

			if (getHoroDateModification() != null)
			{
				if (!getHoroDateModification().equals(other.getHoroDateModification()))
					return false;
			}
			else if (other.getHoroDateModification() != null)
				return false;

			if (getDateVersement() != null)
			{
				if (!getDateVersement().equals(other.getDateVersement()))
					return false;
			}
			else if (other.getDateVersement() != null)
				return false;

			// Counts are compared as longs with != on this bean's own fields; the first difference
			// ends the check with false.
			if ( m_lNbCheques != other.getNbCheques() )
				return false;

			// Amounts are compared as doubles with !=, so 0.0 and -0.0 match and a NaN amount
			// never matches, not even against itself.
			if ( m_dMontantCheque != other.getMontantCheque() )
				return false;

			if ( m_dMontantNumeraire != other.getMontantNumeraire() )
				return false;

			if ( m_lNbTimbres != other.getNbTimbres() )
				return false;

			if ( m_dMontantTimbre != other.getMontantTimbre() )
				return false;

			if (getIdentifiant() != null)
			{
				if (!getIdentifiant().equals(other.getIdentifiant()))
					return false;
			}
			else if (other.getIdentifiant() != null)
				return false;

			return true;
		}
		// Objects that do not implement the interface, null included, are handed to the superclass
		// equals.
		return super.equals(obj);
	}

    public IBordereauVersememtBean copy()
    {
		// The package-private constructor is used directly, so no setter runs and setModified is
		// never called while the copy is filled.
		BordereauVersememtBean newBean = new BordereauVersememtBean();

		// Goes through getIdBordereau, so an OID-derived identifier lands in the copy's
		// m_strIdBordereau while the copy itself holds no OID.
		newBean.m_strIdBordereau = getIdBordereau();
		newBean.m_strIdRegie = m_strIdRegie;
		newBean.m_strHoroAgentCreation = m_strHoroAgentCreation;
		newBean.m_strHoroAgentModification = m_strHoroAgentModification;
		newBean.m_dtHoroDateCreation = m_dtHoroDateCreation;
		newBean.m_dtHoroDateModification = m_dtHoroDateModification;
		// Assignment copies references, so the copy and the source share the same Date objects for
		// the stamps and the payment date.
		newBean.m_dtDateVersement = m_dtDateVersement;
		newBean.m_lNbCheques = m_lNbCheques;
		newBean.m_dMontantCheque = m_dMontantCheque;
		newBean.m_dMontantNumeraire = m_dMontantNumeraire;
		newBean.m_lNbTimbres = m_lNbTimbres;
		newBean.m_dMontantTimbre = m_dMontantTimbre;
		newBean.m_strIdentifiant = m_strIdentifiant;

		return newBean;
	}
}
