/*
 * Holds one record of string values (telephone, fax, address parts, postal and INSEE codes,
 * department, two pairs of surname and first name), plus a population count and an active flag,
 * and records edits through the inherited setModified() flag. The identifier is read from a
 * VilleOID once setOID has accepted one, and otherwise from a plain string field that only copy()
 * fills. Because getIdVille(), hashCode and equals all go through that one accessor, they see the
 * same id whichever source holds it. Each setter writes its field and raises the modified flag
 * only when areEqual reports a change. equals and hashCode cover the same eighteen values, and
 * copy() builds a detached bean that compares equal to its source.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.util.HashToolkit;

/**
 * setModified() and areEqual() are not declared here; they are inherited and are used by every
 * setter in this class.
 */
public class VilleBean extends AbstractBean implements IVilleBean {
	/**
	 * Object identifier
	 */
	private OID m_oid;
	
	/**
	 * Read by getIdVille() only while m_oid is null. In this class it is written only by copy(),
	 * which is how a copied bean keeps its id without sharing the OID object.
	 */
	private String m_strIdVille;
	private String m_strTelephone;
	private String m_strFax;
	private String m_strNumVoie;
	private String m_strLibelleVoie;
	private String m_strComplementAdresse;
	private String m_strCodePostal;
	private String m_strVille;
	private String m_strLibelleVille;
	private String m_strBoitePostale;
	private String m_strCodeInsee;
	private String m_strDepartement;
	private String m_strNomMaire;
	private String m_strPrenomMaire;
	private String m_strNomAdjoint;
	private String m_strPrenomAdjoint;
	/**
	 * A fresh bean holds 0 here and false in m_bActif; unlike the string fields, these two
	 * primitives are compared with == in equals rather than through null checks.
	 */
	private long m_lNombreHabitants;
	private boolean m_bActif;

	
	/**
	 * Package constructor
	 */
	VilleBean() {
	}
	
	/**
	 * Returns true even before setOID has run, when getOID() still yields null, so it cannot tell
	 * a caller whether an OID is present yet.
	 */
	public boolean hasOID() {
		return true;
	}
	
	public OID getOID() {
		return m_oid;
	}
	
	public void setOID(OID oid) {
		// null also fails this instanceof test, so setOID(null) throws rather than clearing the
		// OID. Any other OID type is refused too, because getIdVille() casts m_oid to VilleOID.
		if (!(oid instanceof VilleOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID Ville, VilleOID implementation is expected");
		} else if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}
		// Runs in every case where the type check passed, so m_oid always ends up as the argument,
		// flagged or not.
		m_oid = oid;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Folds the same eighteen values that equals compares, in a fixed order starting from 23,
		// so beans that are equal under equals get equal hashes. Since every setter feeds this
		// value, editing a bean after putting it in a hash-based collection changes its hash.
		int hash = 23;
		hash = HashToolkit.hash(hash, getIdVille());
		hash = HashToolkit.hash(hash, getTelephone());
		hash = HashToolkit.hash(hash, getFax());
		hash = HashToolkit.hash(hash, getNumVoie());
		hash = HashToolkit.hash(hash, getLibelleVoie());
		hash = HashToolkit.hash(hash, getComplementAdresse());
		hash = HashToolkit.hash(hash, getCodePostal());
		hash = HashToolkit.hash(hash, getVille());
		hash = HashToolkit.hash(hash, getLibelleVille());
		hash = HashToolkit.hash(hash, getBoitePostale());
		hash = HashToolkit.hash(hash, getCodeInsee());
		hash = HashToolkit.hash(hash, getDepartement());
		hash = HashToolkit.hash(hash, getNomMaire());
		hash = HashToolkit.hash(hash, getPrenomMaire());
		hash = HashToolkit.hash(hash, getNomAdjoint());
		hash = HashToolkit.hash(hash, getPrenomAdjoint());
		hash = HashToolkit.hash(hash, getNombreHabitants());
		hash = HashToolkit.hash(hash, getActif());
		return hash;
	}
	
	
	
	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getIdVille()
	 */
	public String getIdVille() {
		// The cast relies on setOID having admitted only VilleOID instances. With no OID, the
		// result falls back to m_strIdVille, which stays null unless the bean came from copy().
		return (m_oid != null)
			?((VilleOID) m_oid).getIdVille()
			:m_strIdVille;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setTelephone(String)
	 */
	public void setTelephone(String strTelephone) {
		// Every setter below follows this pattern: the field and the modified flag change
		// together, and only when areEqual reports a difference. Re-setting the current value
		// therefore neither writes nor flags.
		if (!areEqual(strTelephone, m_strTelephone)) {
			setModified();
			m_strTelephone = strTelephone;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getTelephone()
	 */
	public String getTelephone() {
		return m_strTelephone;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setFax(String)
	 */
	public void setFax(String strFax) {
		if (!areEqual(strFax, m_strFax)) {
			setModified();
			m_strFax = strFax;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getFax()
	 */
	public String getFax() {
		return m_strFax;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setNumVoie(String)
	 */
	public void setNumVoie(String strNumVoie) {
		if (!areEqual(strNumVoie, m_strNumVoie)) {
			setModified();
			m_strNumVoie = strNumVoie;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getNumVoie()
	 */
	public String getNumVoie() {
		return m_strNumVoie;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setLibelleVoie(String)
	 */
	public void setLibelleVoie(String strLibelleVoie) {
		if (!areEqual(strLibelleVoie, m_strLibelleVoie)) {
			setModified();
			m_strLibelleVoie = strLibelleVoie;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getLibelleVoie()
	 */
	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setComplementAdresse(String)
	 */
	public void setComplementAdresse(String strComplementAdresse) {
		if (!areEqual(strComplementAdresse, m_strComplementAdresse)) {
			setModified();
			m_strComplementAdresse = strComplementAdresse;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getComplementAdresse()
	 */
	public String getComplementAdresse() {
		return m_strComplementAdresse;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setCodePostal(String)
	 */
	public void setCodePostal(String strCodePostal) {
		if (!areEqual(strCodePostal, m_strCodePostal)) {
			setModified();
			m_strCodePostal = strCodePostal;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getCodePostal()
	 */
	public String getCodePostal() {
		return m_strCodePostal;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setVille(String)
	 */
	public void setVille(String strVille) {
		if (!areEqual(strVille, m_strVille)) {
			setModified();
			m_strVille = strVille;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getVille()
	 */
	public String getVille() {
		return m_strVille;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setLibelleVille(String)
	 */
	public void setLibelleVille(String strLibelleVille) {
		if (!areEqual(strLibelleVille, m_strLibelleVille)) {
			setModified();
			m_strLibelleVille = strLibelleVille;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getLibelleVille()
	 */
	public String getLibelleVille() {
		return m_strLibelleVille;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setBoitePostale(String)
	 */
	public void setBoitePostale(String strBoitePostale) {
		if (!areEqual(strBoitePostale, m_strBoitePostale)) {
			setModified();
			m_strBoitePostale = strBoitePostale;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getBoitePostale()
	 */
	public String getBoitePostale() {
		return m_strBoitePostale;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setCodeInsee(String)
	 */
	public void setCodeInsee(String strCodeInsee) {
		if (!areEqual(strCodeInsee, m_strCodeInsee)) {
			setModified();
			m_strCodeInsee = strCodeInsee;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getCodeInsee()
	 */
	public String getCodeInsee() {
		return m_strCodeInsee;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setDepartement(String)
	 */
	public void setDepartement(String strDepartement) {
		if (!areEqual(strDepartement, m_strDepartement)) {
			setModified();
			m_strDepartement = strDepartement;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getDepartement()
	 */
	public String getDepartement() {
		return m_strDepartement;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setNomMaire(String)
	 */
	public void setNomMaire(String strNomMaire) {
		if (!areEqual(strNomMaire, m_strNomMaire)) {
			setModified();
			m_strNomMaire = strNomMaire;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getNomMaire()
	 */
	public String getNomMaire() {
		return m_strNomMaire;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setPrenomMaire(String)
	 */
	public void setPrenomMaire(String strPrenomMaire) {
		if (!areEqual(strPrenomMaire, m_strPrenomMaire)) {
			setModified();
			m_strPrenomMaire = strPrenomMaire;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getPrenomMaire()
	 */
	public String getPrenomMaire() {
		return m_strPrenomMaire;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setNomAdjoint(String)
	 */
	public void setNomAdjoint(String strNomAdjoint) {
		if (!areEqual(strNomAdjoint, m_strNomAdjoint)) {
			setModified();
			m_strNomAdjoint = strNomAdjoint;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getNomAdjoint()
	 */
	public String getNomAdjoint() {
		return m_strNomAdjoint;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setPrenomAdjoint(String)
	 */
	public void setPrenomAdjoint(String strPrenomAdjoint) {
		if (!areEqual(strPrenomAdjoint, m_strPrenomAdjoint)) {
			setModified();
			m_strPrenomAdjoint = strPrenomAdjoint;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getPrenomAdjoint()
	 */
	public String getPrenomAdjoint() {
		return m_strPrenomAdjoint;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setNombreHabitants(long)
	 */
	public void setNombreHabitants(long lNombreHabitants) {
		// Zero is the initial value, so on a fresh bean setNombreHabitants(0) leaves nothing
		// different that equals or hashCode could see.
		if (!areEqual(lNombreHabitants, m_lNombreHabitants)) {
			setModified();
			m_lNombreHabitants = lNombreHabitants;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getNombreHabitants()
	 */
	public long getNombreHabitants() {
		return m_lNombreHabitants;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#setActif(boolean)
	 */
	public void setActif(boolean bActif) {
		// A fresh bean starts with false, so setActif(true) is the first call here that can change
		// what equals and hashCode see.
		if (!areEqual(bActif, m_bActif)) {
			setModified();
			m_bActif = bActif;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IVilleBean#getActif()
	 */
	public boolean getActif() {
		return m_bActif;
	}

	/**
	 * Anything that is not an IVilleBean is handed to the inherited equals. Any IVilleBean
	 * implementation, not only VilleBean, can compare equal, and the other side is read only
	 * through its getters.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IVilleBean)) {
			return super.equals(o);
		}
		
		IVilleBean villeBean = (IVilleBean) o;
		
		// The id is compared through getIdVille() on both sides, not through the OID objects. A
		// bean holding a VilleOID and a copy holding only the id string therefore compare equal
		// when the ids match.
		if (this.getIdVille() != null) {
			if (!this.getIdVille().equals(villeBean.getIdVille())) {
				return false;
			}
		} else if (villeBean.getIdVille() != null) {
			return false;
		}
		
		// Each string value uses the same null-safe rule: two nulls match, null against any
		// non-null value returns false, and otherwise String.equals decides.
		if (this.getTelephone() != null) {
			if (!this.getTelephone().equals(villeBean.getTelephone())) {
				return false;
			}
		} else if (villeBean.getTelephone() != null) {
			return false;
		}
		
		if (this.getFax() != null) {
			if (!this.getFax().equals(villeBean.getFax())) {
				return false;
			}
		} else if (villeBean.getFax() != null) {
			return false;
		}
		
		if (this.getNumVoie() != null) {
			if (!this.getNumVoie().equals(villeBean.getNumVoie())) {
				return false;
			}
		} else if (villeBean.getNumVoie() != null) {
			return false;
		}
		
		if (this.getLibelleVoie() != null) {
			if (!this.getLibelleVoie().equals(villeBean.getLibelleVoie())) {
				return false;
			}
		} else if (villeBean.getLibelleVoie() != null) {
			return false;
		}
		
		if (this.getComplementAdresse() != null) {
			if (!this.getComplementAdresse().equals(villeBean.getComplementAdresse())) {
				return false;
			}
		} else if (villeBean.getComplementAdresse() != null) {
			return false;
		}
		
		if (this.getCodePostal() != null) {
			if (!this.getCodePostal().equals(villeBean.getCodePostal())) {
				return false;
			}
		} else if (villeBean.getCodePostal() != null) {
			return false;
		}
		
		if (this.getVille() != null) {
			if (!this.getVille().equals(villeBean.getVille())) {
				return false;
			}
		} else if (villeBean.getVille() != null) {
			return false;
		}
		
		if (this.getLibelleVille() != null) {
			if (!this.getLibelleVille().equals(villeBean.getLibelleVille())) {
				return false;
			}
		} else if (villeBean.getLibelleVille() != null) {
			return false;
		}
		
		if (this.getBoitePostale() != null) {
			if (!this.getBoitePostale().equals(villeBean.getBoitePostale())) {
				return false;
			}
		} else if (villeBean.getBoitePostale() != null) {
			return false;
		}
		
		if (this.getCodeInsee() != null) {
			if (!this.getCodeInsee().equals(villeBean.getCodeInsee())) {
				return false;
			}
		} else if (villeBean.getCodeInsee() != null) {
			return false;
		}
		
		if (this.getDepartement() != null) {
			if (!this.getDepartement().equals(villeBean.getDepartement())) {
				return false;
			}
		} else if (villeBean.getDepartement() != null) {
			return false;
		}
		
		if (this.getNomMaire() != null) {
			if (!this.getNomMaire().equals(villeBean.getNomMaire())) {
				return false;
			}
		} else if (villeBean.getNomMaire() != null) {
			return false;
		}
		
		if (this.getPrenomMaire() != null) {
			if (!this.getPrenomMaire().equals(villeBean.getPrenomMaire())) {
				return false;
			}
		} else if (villeBean.getPrenomMaire() != null) {
			return false;
		}
		
		if (this.getNomAdjoint() != null) {
			if (!this.getNomAdjoint().equals(villeBean.getNomAdjoint())) {
				return false;
			}
		} else if (villeBean.getNomAdjoint() != null) {
			return false;
		}
		
		if (this.getPrenomAdjoint() != null) {
			if (!this.getPrenomAdjoint().equals(villeBean.getPrenomAdjoint())) {
				return false;
			}
		} else if (villeBean.getPrenomAdjoint() != null) {
			return false;
		}
		
		// This side reads its primitive fields directly, while the other side goes through its
		// getters.
		if (this.m_lNombreHabitants != villeBean.getNombreHabitants()) {
			return false;
		}
		
		if (this.m_bActif != villeBean.getActif()) {
			return false;
		}

		// Reached only when all eighteen values match.
		return true;
	}

	/**
	 * The copy carries every field except m_oid, so getIdVille() on the copy falls back to
	 * m_strIdVille, which takes the source's getIdVille(); both beans therefore give the same id.
	 * The copy also starts without the modified flag, whatever the state of the source.
	 */
	public IVilleBean copy() {
		// Fields are assigned directly and bypass the setters, so no setModified() call is made
		// while the copy is built.
		VilleBean copy = new VilleBean();
		// Putting the source's id into the string field, instead of sharing m_oid, means the copy
		// needs no setOID call. copy.equals(source) still holds and both hash alike, because every
		// other compared field is copied too.
		copy.m_strIdVille = this.getIdVille();
		copy.m_strTelephone = this.m_strTelephone;
		copy.m_strFax = this.m_strFax;
		copy.m_strNumVoie = this.m_strNumVoie;
		copy.m_strLibelleVoie = this.m_strLibelleVoie;
		copy.m_strComplementAdresse = this.m_strComplementAdresse;
		copy.m_strCodePostal = this.m_strCodePostal;
		copy.m_strVille = this.m_strVille;
		copy.m_strLibelleVille = this.m_strLibelleVille;
		copy.m_strBoitePostale = this.m_strBoitePostale;
		copy.m_strCodeInsee = this.m_strCodeInsee;
		copy.m_strDepartement = this.m_strDepartement;
		copy.m_strNomMaire = this.m_strNomMaire;
		copy.m_strPrenomMaire = this.m_strPrenomMaire;
		copy.m_strNomAdjoint = this.m_strNomAdjoint;
		copy.m_strPrenomAdjoint = this.m_strPrenomAdjoint;
		copy.m_lNombreHabitants = this.m_lNombreHabitants;
		copy.m_bActif = this.m_bActif;
		return copy;
	}
}
