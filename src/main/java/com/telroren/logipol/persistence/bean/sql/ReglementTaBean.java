/*
 * Holds one REGLEMENT_TA row whose key has two parts, idReglement and idTa, plus creation and
 * modification stamps. It raises AbstractBean's modified flag when a setter changes a stored
 * value. Before an OID is set, both key parts live in raw fields and can be written through their
 * setters. Once setOID stores a ReglementTaOID, both getters read from it and both key setters
 * throw IllegalStateException, so the key parts must be set before the OID is assigned. copy turns
 * the current key back into raw fields on a bean with no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IReglementTaBean;
import com.telroren.logipol.model.oid.ReglementTaOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/** 
 * Bean representant la table REGLEMENT_TA
 */
public class ReglementTaBean extends AbstractBean implements IReglementTaBean
{
	/* Champs */
	private OID m_oid;
	/**
	 * Raw first key part; writable through setIdReglement only while m_oid is null, and ignored by
	 * getIdReglement afterwards.
	 */
	private String m_strIdReglement;
	private String m_strIdTa;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;

	/* Constructeur de visibilite paquetage */
	ReglementTaBean () {}

	/* Retourne si ce bean possede ou non un OID */
	public boolean hasOID ()
	{
		// Returns true whether or not setOID has been called yet.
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
		// Null fails the instanceof test and throws too. Replacing an existing OID with an unequal
		// one marks the bean modified; a first assignment does not.
		if (!(oid instanceof ReglementTaOID))
			throw new InvalidOIDImplementationException ("Error while setting OID ReglementTa, ReglementTaOID implementation is expected");
		else if ((m_oid != null) && (!m_oid.equals (oid)))
			setModified ();
		m_oid = oid;
	}

	/* Surcharge hashCode */
	public int hashCode ()
	{
		// Starts from 23 and chains six HashToolkit.hash calls, key parts first, over the same six
		// values that equals compares. The key parts are read through their getters, so they
		// follow the OID when one is set.
		return HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (23
					, getIdReglement ()), getIdTa ()), getHoroAgentCreation ()), getHoroAgentModification ()), getHoroDateCreation ()), getHoroDateModification ());
	}

	/* Mutateur standard */
	public void setIdReglement (String strIdReglement)
	{
		// Key parts are frozen once an OID exists. Because the OID check comes before the equality
		// check, calling this after setOID throws even when the value equals the current one.
		if (m_oid != null)
			throw new IllegalStateException ("Can't do a set on a pk field when object already exist");
		else if (!areEqual (strIdReglement, m_strIdReglement))
		{
			setModified ();
			m_strIdReglement = strIdReglement;
		}
	}
	
	/* Accesseur standard */
	public String getIdReglement ()
	{
		// The cast holds because setOID rejects anything that is not a ReglementTaOID.
		if (m_oid != null)
			return ((ReglementTaOID) m_oid).getIdReglement ();
		return m_strIdReglement;
	}

	/* Mutateur standard */
	public void setIdTa (String strIdTa)
	{
		// Same guard as setIdReglement; for example, after setOID, setIdTa(getIdTa()) still
		// throws.
		if (m_oid != null)
			throw new IllegalStateException ("Can't do a set on a pk field when object already exist");
		else if (!areEqual (strIdTa, m_strIdTa))
		{
			setModified ();
			m_strIdTa = strIdTa;
		}
	}
	
	/* Accesseur standard */
	public String getIdTa ()
	{
		if (m_oid != null)
			return ((ReglementTaOID) m_oid).getIdTa ();
		return m_strIdTa;
	}

	/* Mutateur standard */
	public void setHoroAgentCreation (String strHoroAgentCreation)
	{
		// Non-key stamps stay writable after the OID is set; only the two key setters are guarded.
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

	/* surcharge de la methode equals de Object */
	public boolean equals (Object obj)
	{
		/* Cast du passe en param en type de notre classe */
		if (obj instanceof IReglementTaBean)
		{
			// Compares the six values in order and returns false at the first mismatch. Key parts
			// come from the getters on both sides, and the OID objects themselves are not
			// compared.
			IReglementTaBean b = (IReglementTaBean) obj;

			/* idReglement : test null + equals */
			if (this.getIdReglement () != null) { if (!this.getIdReglement ().equals (b.getIdReglement ())) return false; }
			else if (b.getIdReglement () != null) return false;

			/* idTa : test null + equals */
			if (this.getIdTa () != null) { if (!this.getIdTa ().equals (b.getIdTa ())) return false; }
			else if (b.getIdTa () != null) return false;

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
			return true;
		}
		else return super.equals (obj);
	}

	/* Methode de creation d'un bean par copie */
	public IReglementTaBean copy ()
	{
		ReglementTaBean copy = new ReglementTaBean ();
		// Key parts are read through the getters, so a source backed by an OID passes on the OID's
		// values. The copy has no OID, so its key setters remain usable.
		copy.m_strIdReglement = this.getIdReglement ();
		copy.m_strIdTa = this.getIdTa ();
		copy.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
		copy.m_strHoroAgentModification = this.m_strHoroAgentModification;
		// Date stamps are assigned by reference, so the copy and the source share the same Date
		// objects.
		copy.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = this.m_dtHoroDateModification;
		// No setter is called while filling the copy, so none of these assignments goes through
		// setModified.
		return copy;
	} 
}/* Fin de la classe */
