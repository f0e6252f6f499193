/*
 * Keeps twenty-five values (twelve strings, seven Date values, two long codes and four boolean
 * flags) as a mutable bean together with an optional ChienCategorie2OID. getIdChien takes the
 * identifier from the OID when one is attached, otherwise from the local field. Each setter calls
 * setModified only when areEqual reports a different value, so the dirty state inherited from
 * AbstractBean follows real edits. equals and hashCode cover all twenty-five values, and copy
 * yields a bean without OID that holds the same values, with the identifier resolved first.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IChienCategorie2Bean;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.util.HashToolkit;

/**
 * Classe représentant un bean ChienCategorie2.
 */
public class ChienCategorie2Bean extends AbstractBean implements IChienCategorie2Bean
{
	/**
	 * Package-private, so only classes in this package, copy among them, can create instances.
	 */
	ChienCategorie2Bean()
	{
	}

	public boolean hasOID()
	{
		// True whether or not an OID has been set; getOID still returns null until setOID is
		// called.
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}

	public void setOID(OID oid)
	{
		// Any other OID type, and null, ends in InvalidOIDImplementationException before m_oid is
		// touched.
		if(!(oid instanceof ChienCategorie2OID))
			throw new InvalidOIDImplementationException("Error while setting OID ChienCategorie2, ChienCategorie2OID implementation is expected");
		// The first assignment leaves the modified state alone; only swapping one OID for a
		// different one calls setModified.
		if(m_oid!=null && !m_oid.equals(oid))
			setModified();
		m_oid=oid;
	}
	
	public int hashCode()
	{
		// Starts from 23 and folds in all twenty-five values in declaration order, the long and
		// boolean ones included; reading through the getters means the identifier hashed comes
		// from the OID when one is attached.
		int res=23;
		res=HashToolkit.hash(res,getIdChien());
		res=HashToolkit.hash(res,getIdRue());
		res=HashToolkit.hash(res,getIdRace());
		res=HashToolkit.hash(res,getCodePays());
		res=HashToolkit.hash(res,getHoroAgentCreation());
		res=HashToolkit.hash(res,getHoroAgentModification());
		res=HashToolkit.hash(res,getHoroDateCreation());
		res=HashToolkit.hash(res,getHoroDateModification());
		res=HashToolkit.hash(res,getCategorie());
		res=HashToolkit.hash(res,getIdentifiant());
		res=HashToolkit.hash(res,getDateSaisie());
		res=HashToolkit.hash(res,getDateDeNaissance());
		res=HashToolkit.hash(res,getNomChien());
		res=HashToolkit.hash(res,getSexe());
		res=HashToolkit.hash(res,getTatouage());
		res=HashToolkit.hash(res,getDateDemandeCasier());
		res=HashToolkit.hash(res,getDateReceptionCasier());
		res=HashToolkit.hash(res,getStatusCasier());
		res=HashToolkit.hash(res,getLofCommentaire());
		res=HashToolkit.hash(res,getLof());
		res=HashToolkit.hash(res,getDossierClos());
		res=HashToolkit.hash(res,getDateValidite());
		res=HashToolkit.hash(res,getRaisonCloture());
		res=HashToolkit.hash(res,getDossierComplet());
		res=HashToolkit.hash(res,getObservations());
		// Any setter that changes a value alters this result, so a bean held in a hash-based
		// collection has to be taken out before it is edited.
		return res;
	}
	
	public String getIdChien()
	{
		// The OID, when present, takes precedence over m_strIdChien; in this class that field is
		// written only by copy, so a bean with neither an OID nor a copy origin returns null here.
		if(m_oid!=null)
			return ((ChienCategorie2OID)m_oid).getIdChien();
		else
			return m_strIdChien;
	}

	public void setIdRue(String in_strIdRue)
	{
		// Only a value that areEqual reports as different is stored and flagged; repeating the
		// current value leaves both the field and the modified state untouched.
		if(!areEqual(in_strIdRue,m_strIdRue))
		{
			setModified();
			m_strIdRue=in_strIdRue;
		}
	}

	public String getIdRue()
	{
		return m_strIdRue;
	}

	public void setIdRace(String in_strIdRace)
	{
		if(!areEqual(in_strIdRace,m_strIdRace))
		{
			setModified();
			m_strIdRace=in_strIdRace;
		}
	}

	public String getIdRace()
	{
		return m_strIdRace;
	}

	public void setCodePays(String in_strCodePays)
	{
		if(!areEqual(in_strCodePays,m_strCodePays))
		{
			setModified();
			m_strCodePays=in_strCodePays;
		}
	}

	public String getCodePays()
	{
		return m_strCodePays;
	}

	public void setHoroAgentCreation(String in_strHoroAgentCreation)
	{
		if(!areEqual(in_strHoroAgentCreation,m_strHoroAgentCreation))
		{
			setModified();
			m_strHoroAgentCreation=in_strHoroAgentCreation;
		}
	}

	public String getHoroAgentCreation()
	{
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String in_strHoroAgentModification)
	{
		if(!areEqual(in_strHoroAgentModification,m_strHoroAgentModification))
		{
			setModified();
			m_strHoroAgentModification=in_strHoroAgentModification;
		}
	}

	public String getHoroAgentModification()
	{
		return m_strHoroAgentModification;
	}

	public void setHoroDateCreation(java.util.Date in_dtHoroDateCreation)
	{
		// The Date is kept by reference, so later changes made to the passed object alter this
		// bean without a call to setModified.
		if(!areEqual(in_dtHoroDateCreation,m_dtHoroDateCreation))
		{
			setModified();
			m_dtHoroDateCreation=in_dtHoroDateCreation;
		}
	}

	public java.util.Date getHoroDateCreation()
	{
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(java.util.Date in_dtHoroDateModification)
	{
		if(!areEqual(in_dtHoroDateModification,m_dtHoroDateModification))
		{
			setModified();
			m_dtHoroDateModification=in_dtHoroDateModification;
		}
	}

	public java.util.Date getHoroDateModification()
	{
		return m_dtHoroDateModification;
	}

	public void setCategorie(long in_lCategorie)
	{
		// A new bean holds 0 here, so setCategorie(0) on it finds no change, provided areEqual
		// compares the two longs by value, while setCategorie(2) stores 2 and calls setModified.
		if(!areEqual(in_lCategorie,m_lCategorie))
		{
			setModified();
			m_lCategorie=in_lCategorie;
		}
	}

	public long getCategorie()
	{
		return m_lCategorie;
	}

	public void setIdentifiant(String in_strIdentifiant)
	{
		if(!areEqual(in_strIdentifiant,m_strIdentifiant))
		{
			setModified();
			m_strIdentifiant=in_strIdentifiant;
		}
	}

	public String getIdentifiant()
	{
		return m_strIdentifiant;
	}

	public void setDateSaisie(java.util.Date in_dtDateSaisie)
	{
		if(!areEqual(in_dtDateSaisie,m_dtDateSaisie))
		{
			setModified();
			m_dtDateSaisie=in_dtDateSaisie;
		}
	}

	public java.util.Date getDateSaisie()
	{
		return m_dtDateSaisie;
	}

	public void setDateDeNaissance(java.util.Date in_dtDateDeNaissance)
	{
		if(!areEqual(in_dtDateDeNaissance,m_dtDateDeNaissance))
		{
			setModified();
			m_dtDateDeNaissance=in_dtDateDeNaissance;
		}
	}

	public java.util.Date getDateDeNaissance()
	{
		return m_dtDateDeNaissance;
	}

	public void setNomChien(String in_strNomChien)
	{
		if(!areEqual(in_strNomChien,m_strNomChien))
		{
			setModified();
			m_strNomChien=in_strNomChien;
		}
	}

	public String getNomChien()
	{
		return m_strNomChien;
	}

	public void setSexe(boolean in_bSexe)
	{
		// m_bSexe starts false, so on a new bean only setSexe(true) counts as a change.
		if(!areEqual(in_bSexe,m_bSexe))
		{
			setModified();
			m_bSexe=in_bSexe;
		}
	}

	public boolean getSexe()
	{
		return m_bSexe;
	}

	public void setTatouage(String in_strTatouage)
	{
		if(!areEqual(in_strTatouage,m_strTatouage))
		{
			setModified();
			m_strTatouage=in_strTatouage;
		}
	}

	public String getTatouage()
	{
		return m_strTatouage;
	}

	public void setDateDemandeCasier(java.util.Date in_dtDateDemandeCasier)
	{
		if(!areEqual(in_dtDateDemandeCasier,m_dtDateDemandeCasier))
		{
			setModified();
			m_dtDateDemandeCasier=in_dtDateDemandeCasier;
		}
	}

	public java.util.Date getDateDemandeCasier()
	{
		return m_dtDateDemandeCasier;
	}

	public void setDateReceptionCasier(java.util.Date in_dtDateReceptionCasier)
	{
		if(!areEqual(in_dtDateReceptionCasier,m_dtDateReceptionCasier))
		{
			setModified();
			m_dtDateReceptionCasier=in_dtDateReceptionCasier;
		}
	}

	public java.util.Date getDateReceptionCasier()
	{
		return m_dtDateReceptionCasier;
	}

	public void setStatusCasier(long in_lStatusCasier)
	{
		// Like m_lCategorie, this code starts at 0 on a new bean, so a stored 0 cannot be told
		// apart from a value never set.
		if(!areEqual(in_lStatusCasier,m_lStatusCasier))
		{
			setModified();
			m_lStatusCasier=in_lStatusCasier;
		}
	}

	public long getStatusCasier()
	{
		return m_lStatusCasier;
	}

	public void setLofCommentaire(String in_strLofCommentaire)
	{
		if(!areEqual(in_strLofCommentaire,m_strLofCommentaire))
		{
			setModified();
			m_strLofCommentaire=in_strLofCommentaire;
		}
	}

	public String getLofCommentaire()
	{
		return m_strLofCommentaire;
	}

	public void setLof(boolean in_bLof)
	{
		// Lof and LofCommentaire are set independently; neither setter reads or changes the other.
		if(!areEqual(in_bLof,m_bLof))
		{
			setModified();
			m_bLof=in_bLof;
		}
	}

	public boolean getLof()
	{
		return m_bLof;
	}

	public void setDossierClos(boolean in_bDossierClos)
	{
		// Set independently of RaisonCloture and DateValidite; no setter here checks one against
		// the others.
		if(!areEqual(in_bDossierClos,m_bDossierClos))
		{
			setModified();
			m_bDossierClos=in_bDossierClos;
		}
	}

	public boolean getDossierClos()
	{
		return m_bDossierClos;
	}

	public void setDateValidite(java.util.Date in_dtDateValidite)
	{
		if(!areEqual(in_dtDateValidite,m_dtDateValidite))
		{
			setModified();
			m_dtDateValidite=in_dtDateValidite;
		}
	}

	public java.util.Date getDateValidite()
	{
		return m_dtDateValidite;
	}

	public void setRaisonCloture(String in_strRaisonCloture)
	{
		if(!areEqual(in_strRaisonCloture,m_strRaisonCloture))
		{
			setModified();
			m_strRaisonCloture=in_strRaisonCloture;
		}
	}

	public String getRaisonCloture()
	{
		return m_strRaisonCloture;
	}

	public void setDossierComplet(boolean in_bDossierComplet)
	{
		if(!areEqual(in_bDossierComplet,m_bDossierComplet))
		{
			setModified();
			m_bDossierComplet=in_bDossierComplet;
		}
	}

	public boolean getDossierComplet()
	{
		return m_bDossierComplet;
	}

	public void setObservations(String in_strObservations)
	{
		if(!areEqual(in_strObservations,m_strObservations))
		{
			setModified();
			m_strObservations=in_strObservations;
		}
	}

	public String getObservations()
	{
		return m_strObservations;
	}

	public boolean equals(Object obj)
	{
		// Accepts any IChienCategorie2Bean implementation and checks values in declaration order,
		// returning false at the first mismatch; references must be null on both sides or equal,
		// while the long and boolean values are compared with != between this bean's fields and
		// the other bean's getters.
		if(obj instanceof IChienCategorie2Bean)
		{
			IChienCategorie2Bean bean=(IChienCategorie2Bean)obj;
			// Goes through getIdChien on both sides, so an OID-backed bean and a copy holding the
			// same resolved id compare equal here.
			if(getIdChien()!=null)
			{
				if(!getIdChien().equals(bean.getIdChien()))
					return false;
			}
			else if(bean.getIdChien()!=null)
				return false;
			if(getIdRue()!=null)
			{
				if(!getIdRue().equals(bean.getIdRue()))
					return false;
			}
			else if(bean.getIdRue()!=null)
				return false;
			if(getIdRace()!=null)
			{
				if(!getIdRace().equals(bean.getIdRace()))
					return false;
			}
			else if(bean.getIdRace()!=null)
				return false;
			if(getCodePays()!=null)
			{
				if(!getCodePays().equals(bean.getCodePays()))
					return false;
			}
			else if(bean.getCodePays()!=null)
				return false;
			if(getHoroAgentCreation()!=null)
			{
				if(!getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
					return false;
			}
			else if(bean.getHoroAgentCreation()!=null)
				return false;
			if(getHoroAgentModification()!=null)
			{
				if(!getHoroAgentModification().equals(bean.getHoroAgentModification()))
					return false;
			}
			else if(bean.getHoroAgentModification()!=null)
				return false;
			if(getHoroDateCreation()!=null)
			{
				if(!getHoroDateCreation().equals(bean.getHoroDateCreation()))
					return false;
			}
			else if(bean.getHoroDateCreation()!=null)
				return false;
			if(getHoroDateModification()!=null)
			{
				if(!getHoroDateModification().equals(bean.getHoroDateModification()))
					return false;
			}
			else if(bean.getHoroDateModification()!=null)
				return false;
			// Primitive, so there is no null case to handle.
			if(m_lCategorie!=bean.getCategorie())
				return false;
			if(getIdentifiant()!=null)
			{
				if(!getIdentifiant().equals(bean.getIdentifiant()))
					return false;
			}
			else if(bean.getIdentifiant()!=null)
				return false;
			if(getDateSaisie()!=null)
			{
				if(!getDateSaisie().equals(bean.getDateSaisie()))
					return false;
			}
			else if(bean.getDateSaisie()!=null)
				return false;
			if(getDateDeNaissance()!=null)
			{
				if(!getDateDeNaissance().equals(bean.getDateDeNaissance()))
					return false;
			}
			else if(bean.getDateDeNaissance()!=null)
				return false;
			if(getNomChien()!=null)
			{
				if(!getNomChien().equals(bean.getNomChien()))
					return false;
			}
			else if(bean.getNomChien()!=null)
				return false;
			if(m_bSexe!=bean.getSexe())
				return false;
			if(getTatouage()!=null)
			{
				if(!getTatouage().equals(bean.getTatouage()))
					return false;
			}
			else if(bean.getTatouage()!=null)
				return false;
			if(getDateDemandeCasier()!=null)
			{
				if(!getDateDemandeCasier().equals(bean.getDateDemandeCasier()))
					return false;
			}
			else if(bean.getDateDemandeCasier()!=null)
				return false;
			if(getDateReceptionCasier()!=null)
			{
				if(!getDateReceptionCasier().equals(bean.getDateReceptionCasier()))
					return false;
			}
			else if(bean.getDateReceptionCasier()!=null)
				return false;
			// Compared numerically, so a bean that stored 0 equals one whose status was never set.
			if(m_lStatusCasier!=bean.getStatusCasier())
				return false;
			if(getLofCommentaire()!=null)
			{
				if(!getLofCommentaire().equals(bean.getLofCommentaire()))
					return false;
			}
			else if(bean.getLofCommentaire()!=null)
				return false;
			if(m_bLof!=bean.getLof())
				return false;
			if(m_bDossierClos!=bean.getDossierClos())
				return false;
			if(getDateValidite()!=null)
			{
				if(!getDateValidite().equals(bean.getDateValidite()))
					return false;
			}
			else if(bean.getDateValidite()!=null)
				return false;
			if(getRaisonCloture()!=null)
			{
				if(!getRaisonCloture().equals(bean.getRaisonCloture()))
					return false;
			}
			else if(bean.getRaisonCloture()!=null)
				return false;
			if(m_bDossierComplet!=bean.getDossierComplet())
				return false;
			if(getObservations()!=null)
			{
				if(!getObservations().equals(bean.getObservations()))
					return false;
			}
			else if(bean.getObservations()!=null)
				return false;
			// Reached only when all twenty-five values matched; the OIDs themselves are never
			// compared.
			return true;
		}
		else
			return super.equals(obj);
	}

	public IChienCategorie2Bean copy()
	{
		ChienCategorie2Bean res=new ChienCategorie2Bean();
		// The identifier is resolved through the getter, so the copy keeps the OID's id in
		// m_strIdChien while having no OID, and hasOID still reports true for it.
		res.m_strIdChien=getIdChien();
		res.m_strIdRue=m_strIdRue;
		res.m_strIdRace=m_strIdRace;
		res.m_strCodePays=m_strCodePays;
		res.m_strHoroAgentCreation=m_strHoroAgentCreation;
		res.m_strHoroAgentModification=m_strHoroAgentModification;
		// Date objects are shared with the original, so mutating one through either bean changes
		// both.
		res.m_dtHoroDateCreation=m_dtHoroDateCreation;
		res.m_dtHoroDateModification=m_dtHoroDateModification;
		// Primitive codes and flags are copied by value, so later setters on either bean leave the
		// other untouched.
		res.m_lCategorie=m_lCategorie;
		res.m_strIdentifiant=m_strIdentifiant;
		res.m_dtDateSaisie=m_dtDateSaisie;
		res.m_dtDateDeNaissance=m_dtDateDeNaissance;
		res.m_strNomChien=m_strNomChien;
		res.m_bSexe=m_bSexe;
		res.m_strTatouage=m_strTatouage;
		res.m_dtDateDemandeCasier=m_dtDateDemandeCasier;
		res.m_dtDateReceptionCasier=m_dtDateReceptionCasier;
		res.m_lStatusCasier=m_lStatusCasier;
		res.m_strLofCommentaire=m_strLofCommentaire;
		res.m_bLof=m_bLof;
		res.m_bDossierClos=m_bDossierClos;
		res.m_dtDateValidite=m_dtDateValidite;
		res.m_strRaisonCloture=m_strRaisonCloture;
		res.m_bDossierComplet=m_bDossierComplet;
		res.m_strObservations=m_strObservations;
		return res;
	}

	/**
	 * Null until setOID succeeds; from then on it supplies the identifier.
	 */
	private OID m_oid;
	/**
	 * Consulted by getIdChien only while m_oid is null.
	 */
	private java.lang.String m_strIdChien;
	private java.lang.String m_strIdRue;
	private java.lang.String m_strIdRace;
	private java.lang.String m_strCodePays;
	private java.lang.String m_strHoroAgentCreation;
	private java.lang.String m_strHoroAgentModification;
	private java.util.Date m_dtHoroDateCreation;
	private java.util.Date m_dtHoroDateModification;
	/**
	 * Defaults to 0; equals and hashCode treat it like any other value.
	 */
	private long m_lCategorie;
	private java.lang.String m_strIdentifiant;
	private java.util.Date m_dtDateSaisie;
	private java.util.Date m_dtDateDeNaissance;
	private java.lang.String m_strNomChien;
	/**
	 * The four boolean flags default to false on a new bean.
	 */
	private boolean m_bSexe;
	private java.lang.String m_strTatouage;
	private java.util.Date m_dtDateDemandeCasier;
	private java.util.Date m_dtDateReceptionCasier;
	private long m_lStatusCasier;
	private java.lang.String m_strLofCommentaire;
	private boolean m_bLof;
	private boolean m_bDossierClos;
	private java.util.Date m_dtDateValidite;
	private java.lang.String m_strRaisonCloture;
	private boolean m_bDossierComplet;
	private java.lang.String m_strObservations;
}
