package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.util.HashToolkit;

/** 
 * Bean representant la table SECTEUR
 */
public class SecteurBean extends AbstractBean implements ISecteurBean
{
	/* Champs */
	private OID m_oid;
	/**
	 * Primary key field. It is ignored by getIdSecteur once an OID is set.
	 */
	private String m_strIdSecteur;
	private String m_strSecteur;

	/* Constructeur de visibilite paquetage */
	SecteurBean () {}

	/* Retourne si ce bean possede ou non un OID */
	public boolean hasOID ()
	{
		// Always true for this bean type.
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
		// A null or foreign OID type throws here.
		if (!(oid instanceof SecteurOID))
			throw new InvalidOIDImplementationException ("Error while setting OID Secteur, SecteurOID implementation is expected");
		else if ((m_oid != null) && (!m_oid.equals (oid)))
			setModified ();
		// Replacing an OID with an equal one does not flag a change.
		m_oid = oid;
	}

	/* Surcharge hashCode */
	public int hashCode ()
	{
		// Hashes idSecteur and then secteur, starting from 23, matching the two fields used by
		// equals.
		return HashToolkit.hash (
			HashToolkit.hash (23
					, getIdSecteur ()), getSecteur ());
	}

	/* Accesseur standard */
	public String getIdSecteur ()
	{
		// The OID value wins over m_strIdSecteur.
		if (m_oid != null)
			return ((SecteurOID) m_oid).getIdSecteur ();
		return m_strIdSecteur;
	}
	
	/* Mutateur standard */
	public void setSecteur (String strSecteur)
	{
		// The bean is marked modified only when the label actually differs.
		if (!areEqual (strSecteur, m_strSecteur))
		{
			setModified ();
			m_strSecteur = strSecteur;
		}
	}

	/* Accesseur standard */
	public String getSecteur ()
	{
		return m_strSecteur;
	}

	/* surcharge de la methode equals de Object */
	public boolean equals (Object obj)
	{
		/* Cast du passe en param en type de notre classe */
		if (obj instanceof ISecteurBean)
		{
			// idSecteur on the other side may come from its OID.
			ISecteurBean b = (ISecteurBean) obj;

			/* idSecteur : test null + equals */
			if (this.getIdSecteur () != null) { if (!this.getIdSecteur ().equals (b.getIdSecteur ())) return false; }
			else if (b.getIdSecteur () != null) return false;

			/* secteur : test null + equals */
			if (this.getSecteur () != null) { if (!this.getSecteur ().equals (b.getSecteur ())) return false; }
			else if (b.getSecteur () != null) return false;
			return true;
		}
		else return super.equals (obj);
	}

	/* Methode de creation d'un bean par copie */
	public ISecteurBean copy ()
	{
		// No OID is carried over, so the copy's key is the current id copied into the raw field.
		SecteurBean copy = new SecteurBean ();
		copy.m_strIdSecteur = this.getIdSecteur ();
		copy.m_strSecteur = this.m_strSecteur;
		return copy;
	} 
}/* Fin de la classe */
