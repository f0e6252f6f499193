/*
 * Holds one RUE row: a key, eight further String columns and two boolean columns. It raises
 * AbstractBean's modified flag through setModified only when a setter actually changes a value.
 * The key idRue is read through getIdRue, which returns the RueOID's id once setOID has stored one
 * and the raw field before that. hashCode and equals cover the same eleven values in declaration
 * order, and equals compares the two booleans directly rather than by null test. copy rebuilds the
 * bean without an OID, keeping the current key in the raw field.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.util.HashToolkit;

/** 
 * Bean representant la table RUE
 */
public class RueBean extends AbstractBean implements IRueBean
{
	/* Champs */
	private OID m_oid;
	/**
	 * Raw key, used by getIdRue only while m_oid is null; within this class only copy assigns it.
	 */
	private String m_strIdRue;
	private String m_strIdSecteur;
	private String m_strIdVille;
	private String m_strIdNatureVoie;
	private String m_strDenomination;
	private String m_strLibelleClair;
	private String m_strLibelleStandard;
	private String m_strObservations;
	/**
	 * Primitive flag, so it starts as false and needs no null handling in equals or copy.
	 */
	private boolean m_bSaisieUtilisateur;
	private String m_strSoundex;
	private boolean m_bActif;

	/* Constructeur de visibilite paquetage */
	RueBean () {}

	/* Retourne si ce bean possede ou non un OID */
	public boolean hasOID ()
	{
		// Returns true for every instance, even before any OID has been set.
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
		// Null also fails the instanceof test and throws. Only replacing an existing OID with an
		// unequal one raises the modified flag.
		if (!(oid instanceof RueOID))
			throw new InvalidOIDImplementationException ("Error while setting OID Rue, RueOID implementation is expected");
		else if ((m_oid != null) && (!m_oid.equals (oid)))
			setModified ();
		m_oid = oid;
	}

	/* Surcharge hashCode */
	public int hashCode ()
	{
		// Eleven chained HashToolkit.hash calls starting from 23, each taking the previous result
		// and the next value. The key comes first through getIdRue, followed by the other columns
		// in declaration order, ending with getActif.
		return HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (
			HashToolkit.hash (23
					, getIdRue ()), getIdSecteur ()), getIdVille ()), getIdNatureVoie ()), getDenomination ()), getLibelleClair ()), getLibelleStandard ()), getObservations ()), getSaisieUtilisateur ()), getSoundex ()), getActif ());
	}

	/* Accesseur standard */
	public String getIdRue ()
	{
		// The cast holds because setOID only stores RueOID instances; with an OID present, the raw
		// m_strIdRue is not consulted.
		if (m_oid != null)
			return ((RueOID) m_oid).getIdRue ();
		return m_strIdRue;
	}
	
	/* Mutateur standard */
	public void setIdSecteur (String strIdSecteur)
	{
		// The equality check keeps repeated writes of the same value from calling setModified.
		if (!areEqual (strIdSecteur, m_strIdSecteur))
		{
			setModified ();
			m_strIdSecteur = strIdSecteur;
		}
	}

	/* Accesseur standard */
	public String getIdSecteur ()
	{
		return m_strIdSecteur;
	}

	/* Mutateur standard */
	public void setIdVille (String strIdVille)
	{
		if (!areEqual (strIdVille, m_strIdVille))
		{
			setModified ();
			m_strIdVille = strIdVille;
		}
	}

	/* Accesseur standard */
	public String getIdVille ()
	{
		return m_strIdVille;
	}

	/* Mutateur standard */
	public void setIdNatureVoie (String strIdNatureVoie)
	{
		if (!areEqual (strIdNatureVoie, m_strIdNatureVoie))
		{
			setModified ();
			m_strIdNatureVoie = strIdNatureVoie;
		}
	}

	/* Accesseur standard */
	public String getIdNatureVoie ()
	{
		return m_strIdNatureVoie;
	}

	/* Mutateur standard */
	public void setDenomination (String strDenomination)
	{
		if (!areEqual (strDenomination, m_strDenomination))
		{
			setModified ();
			m_strDenomination = strDenomination;
		}
	}

	/* Accesseur standard */
	public String getDenomination ()
	{
		return m_strDenomination;
	}

	/* Mutateur standard */
	public void setLibelleClair (String strLibelleClair)
	{
		if (!areEqual (strLibelleClair, m_strLibelleClair))
		{
			setModified ();
			m_strLibelleClair = strLibelleClair;
		}
	}

	/* Accesseur standard */
	public String getLibelleClair ()
	{
		return m_strLibelleClair;
	}

	/* Mutateur standard */
	public void setLibelleStandard (String strLibelleStandard)
	{
		if (!areEqual (strLibelleStandard, m_strLibelleStandard))
		{
			setModified ();
			m_strLibelleStandard = strLibelleStandard;
		}
	}

	/* Accesseur standard */
	public String getLibelleStandard ()
	{
		return m_strLibelleStandard;
	}

	/* Mutateur standard */
	public void setObservations (String strObservations)
	{
		if (!areEqual (strObservations, m_strObservations))
		{
			setModified ();
			m_strObservations = strObservations;
		}
	}

	/* Accesseur standard */
	public String getObservations ()
	{
		return m_strObservations;
	}

	/* Mutateur standard */
	public void setSaisieUtilisateur (boolean bSaisieUtilisateur)
	{
		// Compared as a primitive, so unlike the String setters there is no null value to handle.
		if (!areEqual (bSaisieUtilisateur, m_bSaisieUtilisateur))
		{
			setModified ();
			m_bSaisieUtilisateur = bSaisieUtilisateur;
		}
	}

	/* Accesseur standard */
	public boolean getSaisieUtilisateur ()
	{
		return m_bSaisieUtilisateur;
	}

	/* Mutateur standard */
	public void setSoundex (String strSoundex)
	{
		if (!areEqual (strSoundex, m_strSoundex))
		{
			setModified ();
			m_strSoundex = strSoundex;
		}
	}

	/* Accesseur standard */
	public String getSoundex ()
	{
		return m_strSoundex;
	}

	/* Mutateur standard */
	public void setActif (boolean bActif)
	{
		if (!areEqual (bActif, m_bActif))
		{
			setModified ();
			m_bActif = bActif;
		}
	}

	/* Accesseur standard */
	public boolean getActif ()
	{
		return m_bActif;
	}

	/* surcharge de la methode equals de Object */
	public boolean equals (Object obj)
	{
		/* Cast du passe en param en type de notre classe */
		if (obj instanceof IRueBean)
		{
			// Compares the eleven values in declaration order and returns false at the first
			// mismatch. String columns use a null-aware test and the two flags a direct
			// comparison. The key is read through getIdRue on both sides, so a bean backed by an
			// OID equals its copy.
			IRueBean b = (IRueBean) obj;

			/* idRue : test null + equals */
			if (this.getIdRue () != null) { if (!this.getIdRue ().equals (b.getIdRue ())) return false; }
			else if (b.getIdRue () != null) return false;

			/* idSecteur : test null + equals */
			if (this.getIdSecteur () != null) { if (!this.getIdSecteur ().equals (b.getIdSecteur ())) return false; }
			else if (b.getIdSecteur () != null) return false;

			/* idVille : test null + equals */
			if (this.getIdVille () != null) { if (!this.getIdVille ().equals (b.getIdVille ())) return false; }
			else if (b.getIdVille () != null) return false;

			/* idNatureVoie : test null + equals */
			if (this.getIdNatureVoie () != null) { if (!this.getIdNatureVoie ().equals (b.getIdNatureVoie ())) return false; }
			else if (b.getIdNatureVoie () != null) return false;

			/* denomination : test null + equals */
			if (this.getDenomination () != null) { if (!this.getDenomination ().equals (b.getDenomination ())) return false; }
			else if (b.getDenomination () != null) return false;

			/* libelleClair : test null + equals */
			if (this.getLibelleClair () != null) { if (!this.getLibelleClair ().equals (b.getLibelleClair ())) return false; }
			else if (b.getLibelleClair () != null) return false;

			/* libelleStandard : test null + equals */
			if (this.getLibelleStandard () != null) { if (!this.getLibelleStandard ().equals (b.getLibelleStandard ())) return false; }
			else if (b.getLibelleStandard () != null) return false;

			/* observations : test null + equals */
			if (this.getObservations () != null) { if (!this.getObservations ().equals (b.getObservations ())) return false; }
			else if (b.getObservations () != null) return false;

			/* saisieUtilisateur : simple comparaison */
			if (this.m_bSaisieUtilisateur != b.getSaisieUtilisateur ()) return false;

			/* soundex : test null + equals */
			if (this.getSoundex () != null) { if (!this.getSoundex ().equals (b.getSoundex ())) return false; }
			else if (b.getSoundex () != null) return false;

			/* actif : simple comparaison */
			if (this.m_bActif != b.getActif ()) return false;
			// Reached only when all eleven values matched; the OID objects themselves are not
			// compared.
			return true;
		}
		else return super.equals (obj);
	}

	/* Methode de creation d'un bean par copie */
	public IRueBean copy ()
	{
		RueBean copy = new RueBean ();
		// The copy gets no OID, so its key lives in the raw field, filled from getIdRue so that a
		// key held by the OID is kept.
		copy.m_strIdRue = this.getIdRue ();
		// Non-key columns are copied directly from the raw fields; none of them comes from the
		// OID, so this matches what their getters return.
		copy.m_strIdSecteur = this.m_strIdSecteur;
		copy.m_strIdVille = this.m_strIdVille;
		copy.m_strIdNatureVoie = this.m_strIdNatureVoie;
		copy.m_strDenomination = this.m_strDenomination;
		copy.m_strLibelleClair = this.m_strLibelleClair;
		copy.m_strLibelleStandard = this.m_strLibelleStandard;
		copy.m_strObservations = this.m_strObservations;
		copy.m_bSaisieUtilisateur = this.m_bSaisieUtilisateur;
		copy.m_strSoundex = this.m_strSoundex;
		copy.m_bActif = this.m_bActif;
		// The copy is built by direct field assignment, so setModified is not called for any of
		// these values.
		return copy;
	} 
}/* Fin de la classe */
