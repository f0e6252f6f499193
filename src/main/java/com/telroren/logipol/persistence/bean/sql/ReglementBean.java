/*
 * Holds the column values of one REGLEMENT row plus an optional OID. The bean marks itself
 * modified through AbstractBean's setModified whenever a stored value changes. Each setter first
 * asks areEqual whether the new value differs, and only then calls setModified and assigns, so
 * writing the same value again leaves the flag alone. The key is read through getIdReglement,
 * which returns the ReglementOID's identifier once setOID has stored one and the raw field before
 * that. hashCode, equals and copy all read the key through that getter, so they follow the OID
 * when there is one.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IReglementBean;
import com.telroren.logipol.model.oid.ReglementOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/** 
 * Bean representant la table REGLEMENT
 */
public class ReglementBean extends AbstractBean implements IReglementBean
{
	/* Champs */
	private OID m_oid;
	/**
	 * Raw key value, used only while m_oid is null; once an OID is set, getIdReglement ignores
	 * this field. Within this class only copy assigns it.
	 */
	private String m_strIdReglement;
	private String m_strIdBordereau;
	private String m_strIdRegie;
	private String m_strIdTypeReglement;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private Date m_dtDateOperation;
	/**
	 * Primitive amount, so a fresh bean holds 0.0 rather than null; equals compares it with != and
	 * hashCode folds it in last.
	 */
	private double m_dMontant;

	/* Constructeur de visibilite paquetage */
	ReglementBean () {}

	/* Retourne si ce bean possede ou non un OID */
	public boolean hasOID ()
	{
		// Returns true for every instance, even a bean whose getOID still returns null because
		// setOID was never called.
		return true;
	}

	/* Accesseur standard */
	public OID getOID ()
	{
		return m_oid;
	}
	
	/* Mutateur standard */
	public void setOID (OID oid)
	{
		// A null argument also fails this instanceof test and throws. The modified flag is raised
		// only when an existing OID is replaced by an unequal one; the first assignment on a bean
		// with no OID leaves the flag untouched.
		if (!(oid instanceof ReglementOID))
			throw new InvalidOIDImplementationException ("Error while setting OID Reglement, ReglementOID implementation is expected");
		else if ((m_oid != null) && (!m_oid.equals (oid)))
			setModified ();
		// Reached for every accepted OID, equal to the current one or not; from here on
		// getIdReglement reads the key from this object.
		m_oid = oid;
	}

	/* Surcharge hashCode */
	public int hashCode ()
	{
		// Seeds the hash with 23 and feeds the result of each HashToolkit.hash call into the next,
		// taking the key first and the amount last. These are the same ten values that equals
		// compares, and the key is read through its getter so it follows the OID.
		return HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (23
					, getIdReglement ()), getIdBordereau ()), getIdRegie ()), getIdTypeReglement ()), getHoroAgentCreation ()), getHoroAgentModification ()), getHoroDateCreation ()), getHoroDateModification ()), getDateOperation ()), getMontant ());
	}

	/* Accesseur standard */
	public String getIdReglement ()
	{
		// With an OID present the key comes from ReglementOID and m_strIdReglement is not
		// consulted; the cast holds because setOID only stores ReglementOID instances.
		if (m_oid != null)
			return ((ReglementOID) m_oid).getIdReglement ();
		return m_strIdReglement;
	}
	
	/* Mutateur standard */
	public void setIdBordereau (String strIdBordereau)
	{
		// Checking before assigning keeps a no-op write from calling setModified. For example, a
		// second setIdBordereau with the value already stored does nothing.
		if (!areEqual (strIdBordereau, m_strIdBordereau))
		{
			setModified ();
			m_strIdBordereau = strIdBordereau;
		}
	}

	/* Accesseur standard */
	public String getIdBordereau ()
	{
		return m_strIdBordereau;
	}

	/* Mutateur standard */
	public void setIdRegie (String strIdRegie)
	{
		if (!areEqual (strIdRegie, m_strIdRegie))
		{
			setModified ();
			m_strIdRegie = strIdRegie;
		}
	}

	/* Accesseur standard */
	public String getIdRegie ()
	{
		return m_strIdRegie;
	}

	/* Mutateur standard */
	public void setIdTypeReglement (String strIdTypeReglement)
	{
		if (!areEqual (strIdTypeReglement, m_strIdTypeReglement))
		{
			setModified ();
			m_strIdTypeReglement = strIdTypeReglement;
		}
	}

	/* Accesseur standard */
	public String getIdTypeReglement ()
	{
		return m_strIdTypeReglement;
	}

	/* Mutateur standard */
	public void setHoroAgentCreation (String strHoroAgentCreation)
	{
		if (!areEqual (strHoroAgentCreation, m_strHoroAgentCreation))
		{
			setModified ();
			m_strHoroAgentCreation = strHoroAgentCreation;
		}
	}

	/* Accesseur standard */
	public String getHoroAgentCreation ()
	{
		return m_strHoroAgentCreation;
	}

	/* Mutateur standard */
	public void setHoroAgentModification (String strHoroAgentModification)
	{
		if (!areEqual (strHoroAgentModification, m_strHoroAgentModification))
		{
			setModified ();
			m_strHoroAgentModification = strHoroAgentModification;
		}
	}

	/* Accesseur standard */
	public String getHoroAgentModification ()
	{
		return m_strHoroAgentModification;
	}

	/* Mutateur standard */
	public void setHoroDateCreation (Date dtHoroDateCreation)
	{
		if (!areEqual (dtHoroDateCreation, m_dtHoroDateCreation))
		{
			setModified ();
			m_dtHoroDateCreation = dtHoroDateCreation;
		}
	}

	/* Accesseur standard */
	public Date getHoroDateCreation ()
	{
		return m_dtHoroDateCreation;
	}

	/* Mutateur standard */
	public void setHoroDateModification (Date dtHoroDateModification)
	{
		if (!areEqual (dtHoroDateModification, m_dtHoroDateModification))
		{
			setModified ();
			m_dtHoroDateModification = dtHoroDateModification;
		}
	}

	/* Accesseur standard */
	public Date getHoroDateModification ()
	{
		return m_dtHoroDateModification;
	}

	/* Mutateur standard */
	public void setDateOperation (Date dtDateOperation)
	{
		if (!areEqual (dtDateOperation, m_dtDateOperation))
		{
			setModified ();
			m_dtDateOperation = dtDateOperation;
		}
	}

	/* Accesseur standard */
	public Date getDateOperation ()
	{
		return m_dtDateOperation;
	}

	/* Mutateur standard */
	public void setMontant (double dMontant)
	{
		// Same pattern as the object setters, but the old value is a primitive, so there is no
		// null case to handle.
		if (!areEqual (dMontant, m_dMontant))
		{
			setModified ();
			m_dMontant = dMontant;
		}
	}

	/* Accesseur standard */
	public double getMontant ()
	{
		return m_dMontant;
	}

	/* surcharge de la methode equals de Object */
	public boolean equals (Object obj)
	{
		/* Cast du passe en param en type de notre classe */
		if (obj instanceof IReglementBean)
		{
			// Works against the IReglementBean interface and checks the ten values in declaration
			// order, returning false at the first mismatch. Both keys come from getIdReglement, so
			// a bean backed by an OID and its copy, which holds the same key in its raw field,
			// compare equal.
			IReglementBean b = (IReglementBean) obj;

			/* idReglement : test null + equals */
			if (this.getIdReglement () != null) { if (!this.getIdReglement ().equals (b.getIdReglement ())) return false; }
			else if (b.getIdReglement () != null) return false;

			/* idBordereau : test null + equals */
			if (this.getIdBordereau () != null) { if (!this.getIdBordereau ().equals (b.getIdBordereau ())) return false; }
			else if (b.getIdBordereau () != null) return false;

			/* idRegie : test null + equals */
			if (this.getIdRegie () != null) { if (!this.getIdRegie ().equals (b.getIdRegie ())) return false; }
			else if (b.getIdRegie () != null) return false;

			/* idTypeReglement : test null + equals */
			if (this.getIdTypeReglement () != null) { if (!this.getIdTypeReglement ().equals (b.getIdTypeReglement ())) return false; }
			else if (b.getIdTypeReglement () != null) return false;

			/* horoAgentCreation : test null + equals */
			if (this.getHoroAgentCreation () != null) { if (!this.getHoroAgentCreation ().equals (b.getHoroAgentCreation ())) return false; }
			else if (b.getHoroAgentCreation () != null) return false;

			/* horoAgentModification : test null + equals */
			if (this.getHoroAgentModification () != null) { if (!this.getHoroAgentModification ().equals (b.getHoroAgentModification ())) return false; }
			else if (b.getHoroAgentModification () != null) return false;

			/* horoDateCreation : test null + equals */
			if (this.getHoroDateCreation () != null) { if (!this.getHoroDateCreation ().equals (b.getHoroDateCreation ())) return false; }
			else if (b.getHoroDateCreation () != null) return false;

			/* horoDateModification : test null + equals */
			if (this.getHoroDateModification () != null) { if (!this.getHoroDateModification ().equals (b.getHoroDateModification ())) return false; }
			else if (b.getHoroDateModification () != null) return false;

			/* dateOperation : test null + equals */
			if (this.getDateOperation () != null) { if (!this.getDateOperation ().equals (b.getDateOperation ())) return false; }
			else if (b.getDateOperation () != null) return false;

			/* montant : simple comparaison */
			if (this.m_dMontant != b.getMontant ()) return false;
			// Reached only when all ten values matched; the OID objects themselves are never
			// compared, only the key they yield.
			return true;
		}
		else return super.equals (obj);
	}

	/* Methode de creation d'un bean par copie */
	public IReglementBean copy ()
	{
		// The copy gets no OID. Its key getter returns the copied m_strIdReglement, which takes
		// this bean's getIdReglement().
		ReglementBean copy = new ReglementBean ();
		copy.m_strIdReglement = this.getIdReglement ();
		// Non-key fields are copied straight from the raw fields, which is what their getters
		// return since none of them is taken from the OID.
		copy.m_strIdBordereau = this.m_strIdBordereau;
		copy.m_strIdRegie = this.m_strIdRegie;
		copy.m_strIdTypeReglement = this.m_strIdTypeReglement;
		copy.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
		copy.m_strHoroAgentModification = this.m_strHoroAgentModification;
		// Date fields are assigned by reference, so the copy and the original share the same Date
		// instances.
		copy.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = this.m_dtHoroDateModification;
		copy.m_dtDateOperation = this.m_dtDateOperation;
		copy.m_dMontant = this.m_dMontant;
		// The copy is filled by direct field assignment without calling any setter, so none of
		// these values goes through setModified.
		return copy;
	} 
}/* Fin de la classe */
