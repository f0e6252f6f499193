/*
 * Holds a FunTransSansMiseEnBiere record keyed by a PV id and tracks changes through setModified
 * from AbstractBean. Until an OID is attached, the key lives in m_strIdPv and can still be set.
 * Once setOID stores a FunTransSansMiseEnBiereOID, getIdPv reads the key from that OID and setIdPv
 * refuses any change. Every other setter marks the bean modified only when areEqual reports a
 * difference, so setting the same value again leaves it unmarked. equals and hashCode both cover
 * the key and all fifteen other values, and copy produces a duplicate without the OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunTransSansMiseEnBiereBean;
import com.telroren.logipol.model.oid.FunTransSansMiseEnBiereOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class FunTransSansMiseEnBiereBean extends AbstractBean implements IFunTransSansMiseEnBiereBean
{
	/**
	 * Once non-null, this becomes the source of the key: getIdPv reads from it and setIdPv throws.
	 * equals, hashCode and copy reach it only through getIdPv.
	 */
	private OID m_oid;
	/**
	 * The key used only while m_oid is null; after setOID, getIdPv ignores it even though it keeps
	 * whatever value it had.
	 */
	private String m_strIdPv;
	private String m_strIdDepartement;
	private String m_strPrenomConvoyeur;
	private String m_strNomConvoyeur;
	private String m_strNumeroDeCertificat;
	private Date m_dtDateHabilitation;
	private String m_strImmatriculationDuVehicule;
	private String m_strVille;
	private String m_strNumVoie;
	private String m_strLibelleVoie;
	private String m_strComplementAdresse;
	private String m_strCodePostal;
	private String m_strAdrVille;
	private String m_strNomDirecteur;
	private String m_strPrenomDirecteur;
	/**
	 * A primitive, so it starts false and, unlike the other fields, can never be null.
	 */
	private boolean m_bDemandeur;
	
	/**
	 * Package-private, so instances are created from within this package, for example by copy.
	 */
	FunTransSansMiseEnBiereBean() 
	{
	}
	
	/**
	 * Returns true even before setOID has been called, while getOID still returns null.
	 */
	@Override public boolean hasOID()
	{
		return true;
	}
	
	@Override public OID getOID() 
	{
		return m_oid;
	}
	
	@Override public void setOID(OID oid) 
	{
		// null also fails instanceof, so passing null to clear the OID is rejected with the same
		// exception.
		if (!(oid instanceof FunTransSansMiseEnBiereOID))
			throw new InvalidOIDImplementationException("Error while setting OID FunTransSansMiseEnBiere, " +
					"FunTransSansMiseEnBiereOID implementation is expected");
			
		// Only replacing one OID with a different one marks the bean modified; the first
		// assignment over null, or setting an equal OID again, does not.
		if (m_oid != null && !(m_oid.equals(oid)))
			setModified();
		
		m_oid = oid;
	}
	
	@Override public int hashCode()
	{
		// Folds each of the sixteen values into the seed 23 with one HashToolkit.hash call per
		// value, in the same order that equals checks them. The key enters through getIdPv, so it
		// follows the OID when one is set. Changing any field can change the hash, so a bean must
		// not be modified while it sits in a hash-based collection.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdPv()), getIdDepartement()), getPrenomConvoyeur()), getNomConvoyeur()), getNumeroDeCertificat()), getDateHabilitation()), getImmatriculationDuVehicule()), getVille()), getNumVoie()), getLibelleVoie()), getComplementAdresse()), getCodePostal()), getAdrVille()), getNomDirecteur()), getPrenomDirecteur()), getDemandeur());
	}

	@Override public void setIdPv(String idPv)
	{
		// The guard runs before the comparison, so once an OID is attached even a set to the
		// current value throws.
		if (m_oid != null)
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");	
		// setModified runs before the assignment and only on a difference; the setters below
		// follow the same pattern.
		if (!(areEqual(idPv, m_strIdPv)))
		{
			setModified();
			m_strIdPv = idPv;
		}
	}
	
	@Override public String getIdPv()
	{
		// The cast relies on setOID having accepted only FunTransSansMiseEnBiereOID instances.
		if (m_oid != null)
			return ((FunTransSansMiseEnBiereOID) m_oid).getIdPv();
		return m_strIdPv;
	}

	@Override public void setIdDepartement(String idDepartement)
	{
		if (!(areEqual(idDepartement, m_strIdDepartement)))
		{
			setModified();
			m_strIdDepartement = idDepartement;
		}
	}
	
	@Override public String getIdDepartement()
	{
		return m_strIdDepartement;
	}

	@Override public void setPrenomConvoyeur(String prenomConvoyeur)
	{
		if (!(areEqual(prenomConvoyeur, m_strPrenomConvoyeur)))
		{
			setModified();
			m_strPrenomConvoyeur = prenomConvoyeur;
		}
	}
	
	@Override public String getPrenomConvoyeur()
	{
		return m_strPrenomConvoyeur;
	}

	@Override public void setNomConvoyeur(String nomConvoyeur)
	{
		if (!(areEqual(nomConvoyeur, m_strNomConvoyeur)))
		{
			setModified();
			m_strNomConvoyeur = nomConvoyeur;
		}
	}
	
	@Override public String getNomConvoyeur()
	{
		return m_strNomConvoyeur;
	}

	@Override public void setNumeroDeCertificat(String numeroDeCertificat)
	{
		if (!(areEqual(numeroDeCertificat, m_strNumeroDeCertificat)))
		{
			setModified();
			m_strNumeroDeCertificat = numeroDeCertificat;
		}
	}
	
	@Override public String getNumeroDeCertificat()
	{
		return m_strNumeroDeCertificat;
	}

	/**
	 * Keeps the caller's Date reference itself, so later changes the caller makes to that Date
	 * object do not trigger setModified.
	 */
	@Override public void setDateHabilitation(Date dateHabilitation)
	{
		if (!(areEqual(dateHabilitation, m_dtDateHabilitation)))
		{
			setModified();
			m_dtDateHabilitation = dateHabilitation;
		}
	}
	
	@Override public Date getDateHabilitation()
	{
		return m_dtDateHabilitation;
	}

	@Override public void setImmatriculationDuVehicule(String immatriculationDuVehicule)
	{
		if (!(areEqual(immatriculationDuVehicule, m_strImmatriculationDuVehicule)))
		{
			setModified();
			m_strImmatriculationDuVehicule = immatriculationDuVehicule;
		}
	}
	
	@Override public String getImmatriculationDuVehicule()
	{
		return m_strImmatriculationDuVehicule;
	}

	@Override public void setVille(String ville)
	{
		if (!(areEqual(ville, m_strVille)))
		{
			setModified();
			m_strVille = ville;
		}
	}
	
	@Override public String getVille()
	{
		return m_strVille;
	}

	@Override public void setNumVoie(String numVoie)
	{
		if (!(areEqual(numVoie, m_strNumVoie)))
		{
			setModified();
			m_strNumVoie = numVoie;
		}
	}
	
	@Override public String getNumVoie()
	{
		return m_strNumVoie;
	}

	@Override public void setLibelleVoie(String libelleVoie)
	{
		if (!(areEqual(libelleVoie, m_strLibelleVoie)))
		{
			setModified();
			m_strLibelleVoie = libelleVoie;
		}
	}
	
	@Override public String getLibelleVoie()
	{
		return m_strLibelleVoie;
	}

	@Override public void setComplementAdresse(String complementAdresse)
	{
		if (!(areEqual(complementAdresse, m_strComplementAdresse)))
		{
			setModified();
			m_strComplementAdresse = complementAdresse;
		}
	}
	
	@Override public String getComplementAdresse()
	{
		return m_strComplementAdresse;
	}

	@Override public void setCodePostal(String codePostal)
	{
		if (!(areEqual(codePostal, m_strCodePostal)))
		{
			setModified();
			m_strCodePostal = codePostal;
		}
	}
	
	@Override public String getCodePostal()
	{
		return m_strCodePostal;
	}

	@Override public void setAdrVille(String adrVille)
	{
		if (!(areEqual(adrVille, m_strAdrVille)))
		{
			setModified();
			m_strAdrVille = adrVille;
		}
	}
	
	@Override public String getAdrVille()
	{
		return m_strAdrVille;
	}

	@Override public void setNomDirecteur(String nomDirecteur)
	{
		if (!(areEqual(nomDirecteur, m_strNomDirecteur)))
		{
			setModified();
			m_strNomDirecteur = nomDirecteur;
		}
	}
	
	@Override public String getNomDirecteur()
	{
		return m_strNomDirecteur;
	}

	@Override public void setPrenomDirecteur(String prenomDirecteur)
	{
		if (!(areEqual(prenomDirecteur, m_strPrenomDirecteur)))
		{
			setModified();
			m_strPrenomDirecteur = prenomDirecteur;
		}
	}
	
	@Override public String getPrenomDirecteur()
	{
		return m_strPrenomDirecteur;
	}

	@Override public void setDemandeur(boolean demandeur)
	{
		if (!(areEqual(demandeur, m_bDemandeur)))
		{
			setModified();
			m_bDemandeur = demandeur;
		}
	}
	
	@Override public boolean getDemandeur()
	{
		return m_bDemandeur;
	}

	@Override public boolean equals(Object o)
	{		
		// Accepts any IFunTransSansMiseEnBiereBean, not just this class, and reads the other side
		// through its getters. Each value must be null on both sides or equal under equals. For
		// example, an idPv of "A" against null returns false at the first check.
		if(o instanceof IFunTransSansMiseEnBiereBean)
		{
			IFunTransSansMiseEnBiereBean b = (IFunTransSansMiseEnBiereBean) o;
			if (this.getIdPv() != null)
			{
				if (!this.getIdPv().equals(b.getIdPv()))
					return false;
			}
			else if (b.getIdPv() != null)
				return false;
			if (this.getIdDepartement() != null)
			{
				if (!this.getIdDepartement().equals(b.getIdDepartement()))
					return false;
			}
			else if (b.getIdDepartement() != null)
				return false;
			if (this.getPrenomConvoyeur() != null)
			{
				if (!this.getPrenomConvoyeur().equals(b.getPrenomConvoyeur()))
					return false;
			}
			else if (b.getPrenomConvoyeur() != null)
				return false;
			if (this.getNomConvoyeur() != null)
			{
				if (!this.getNomConvoyeur().equals(b.getNomConvoyeur()))
					return false;
			}
			else if (b.getNomConvoyeur() != null)
				return false;
			if (this.getNumeroDeCertificat() != null)
			{
				if (!this.getNumeroDeCertificat().equals(b.getNumeroDeCertificat()))
					return false;
			}
			else if (b.getNumeroDeCertificat() != null)
				return false;
			if (this.getDateHabilitation() != null)
			{
				if (!this.getDateHabilitation().equals(b.getDateHabilitation()))
					return false;
			}
			else if (b.getDateHabilitation() != null)
				return false;
			if (this.getImmatriculationDuVehicule() != null)
			{
				if (!this.getImmatriculationDuVehicule().equals(b.getImmatriculationDuVehicule()))
					return false;
			}
			else if (b.getImmatriculationDuVehicule() != null)
				return false;
			if (this.getVille() != null)
			{
				if (!this.getVille().equals(b.getVille()))
					return false;
			}
			else if (b.getVille() != null)
				return false;
			if (this.getNumVoie() != null)
			{
				if (!this.getNumVoie().equals(b.getNumVoie()))
					return false;
			}
			else if (b.getNumVoie() != null)
				return false;
			if (this.getLibelleVoie() != null)
			{
				if (!this.getLibelleVoie().equals(b.getLibelleVoie()))
					return false;
			}
			else if (b.getLibelleVoie() != null)
				return false;
			if (this.getComplementAdresse() != null)
			{
				if (!this.getComplementAdresse().equals(b.getComplementAdresse()))
					return false;
			}
			else if (b.getComplementAdresse() != null)
				return false;
			if (this.getCodePostal() != null)
			{
				if (!this.getCodePostal().equals(b.getCodePostal()))
					return false;
			}
			else if (b.getCodePostal() != null)
				return false;
			if (this.getAdrVille() != null)
			{
				if (!this.getAdrVille().equals(b.getAdrVille()))
					return false;
			}
			else if (b.getAdrVille() != null)
				return false;
			if (this.getNomDirecteur() != null)
			{
				if (!this.getNomDirecteur().equals(b.getNomDirecteur()))
					return false;
			}
			else if (b.getNomDirecteur() != null)
				return false;
			if (this.getPrenomDirecteur() != null)
			{
				if (!this.getPrenomDirecteur().equals(b.getPrenomDirecteur()))
					return false;
			}
			else if (b.getPrenomDirecteur() != null)
				return false;
			// Reads the field on this side but getDemandeur on the other; the two agree here
			// because that getter returns the field.
			if (this.m_bDemandeur != b.getDemandeur())
				return false;
			return true;
		}
		// Objects of any other type fall back to AbstractBean's equals.
		return super.equals(o);
	}
	
	@Override public IFunTransSansMiseEnBiereBean copy()
	{
		// The fields are assigned directly rather than through the setters, so no setModified call
		// is made for them and setIdPv's OID guard does not apply.
		FunTransSansMiseEnBiereBean bean = new FunTransSansMiseEnBiereBean();
		// Taken through getIdPv so that a key held only in the OID carries over, since the copy
		// gets no OID.
		bean.m_strIdPv = getIdPv();
		bean.m_strIdDepartement = m_strIdDepartement;
		bean.m_strPrenomConvoyeur = m_strPrenomConvoyeur;
		bean.m_strNomConvoyeur = m_strNomConvoyeur;
		bean.m_strNumeroDeCertificat = m_strNumeroDeCertificat;
		// Copies the reference, so both beans share one Date object.
		bean.m_dtDateHabilitation = m_dtDateHabilitation;
		bean.m_strImmatriculationDuVehicule = m_strImmatriculationDuVehicule;
		bean.m_strVille = m_strVille;
		bean.m_strNumVoie = m_strNumVoie;
		bean.m_strLibelleVoie = m_strLibelleVoie;
		bean.m_strComplementAdresse = m_strComplementAdresse;
		bean.m_strCodePostal = m_strCodePostal;
		bean.m_strAdrVille = m_strAdrVille;
		bean.m_strNomDirecteur = m_strNomDirecteur;
		bean.m_strPrenomDirecteur = m_strPrenomDirecteur;
		bean.m_bDemandeur = m_bDemandeur;
		return bean;
	}
}
