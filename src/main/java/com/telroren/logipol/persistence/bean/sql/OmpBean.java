/*
 * Holds one Omp record: label, active flag, phone, fax, street address parts, creation and
 * modification agents and dates, and an authority code, keyed by an OmpOID. Each setter compares
 * the new value with the current one through AbstractBean's areEqual and calls setModified only on
 * a real change, so the modified flag follows actual edits. The identifier comes from the OID when
 * one is set and from a local field otherwise, which lets copy build an OID-less bean that still
 * reports the same id. equals and hashCode both read every value through the getters, in the same
 * field order.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IOmpBean;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class OmpBean extends AbstractBean implements IOmpBean {

	/**
	 * Declared as OID, but setOID only ever stores an OmpOID, and getIdOmp relies on that when it
	 * casts.
	 */
	private OID m_oid;

	/**
	 * Read only while m_oid is null; no setter writes it, and in this class only copy assigns it.
	 */
	private String m_strIdOmp;

    private String m_strLibelle;

    private boolean m_bActif;

    private String m_strTelephone;

    private String m_strFax;

    private String m_strNumVoie;

    private String m_strLibelleVoie;

    private String m_strComplementAdresse;

    private String m_strCodePostal;

    private String m_strVille;

    private String m_strHoroAgentCreation;

    private String m_strHoroAgentModification;

    /**
     * Setter and getter pass this Date reference through without cloning, so a caller changing the
     * Date object alters this bean without any setModified call.
     */
    private Date m_dtHoroDateCreation;

    private Date m_dtHoroDateModification;

    private String m_strCodeAutorite;

	/**
	 * Package-private, so beans can only be created from within this package.
	 */
	OmpBean() {
	}

	/**
	 * Returns true unconditionally, even before any OID is set, so it does not tell whether getOID
	 * will return null.
	 */
	public boolean hasOID() {

		return true;
	}

	public OID getOID() {

		return this.m_oid;
	}

	/**
	 * A null or other OID type fails the instanceof test and throws
	 * InvalidOIDImplementationException. Replacing a non-null OID with an unequal one marks the
	 * bean modified; the first assignment onto a null m_oid does not, so attaching a key is not
	 * counted as an edit. An equal OID leaves the flag alone but still replaces the stored
	 * instance.
	 */
	public void setOID(OID a_oid) {

		if (a_oid instanceof OmpOID) {
			// On verifie si l'Objet a change et que son OID n'etait pas null
			if (this.m_oid != null && !this.m_oid.equals(a_oid)) {
				this.setModified();
			}

			this.m_oid = a_oid;

		} else {
			throw new InvalidOIDImplementationException("Error while setting OID Omp, OmpOID implementation is expected");
		}
	}

	 /**
	  * Starts from 23 and folds each value in through HashToolkit.hash, field by field as equals
	  * compares them. The id is taken from getIdOmp, so once an OID is set it is the OID's id that
	  * counts, not m_strIdOmp. A field added to equals belongs here too, or equal beans could hash
	  * differently.
	  */
	 public int hashCode() {

		int result = 23;
		result = HashToolkit.hash(result, this.getIdOmp());
		result = HashToolkit.hash(result, this.getLibelle());
		result = HashToolkit.hash(result, this.getActif());
		result = HashToolkit.hash(result, this.getTelephone());
		result = HashToolkit.hash(result, this.getFax());
	result = HashToolkit.hash(result, this.getNumVoie());
	result = HashToolkit.hash(result, this.getLibelleVoie());
	result = HashToolkit.hash(result, this.getComplementAdresse());
	result = HashToolkit.hash(result, this.getCodePostal());
	result = HashToolkit.hash(result, this.getVille());
	result = HashToolkit.hash(result, this.getHoroAgentCreation());
	result = HashToolkit.hash(result, this.getHoroAgentModification());
	result = HashToolkit.hash(result, this.getHoroDateCreation());
	result = HashToolkit.hash(result, this.getHoroDateModification());
		result = HashToolkit.hash(result, this.getCodeAutorite());

		return result;
	}

    /**
     * The OID's identifier takes priority; for example a bean with an OID holding id X and an
     * older m_strIdOmp Y reports X.
     */
    public String getIdOmp() {
	if (m_oid != null) {
	    return ((OmpOID)m_oid).getIdOmp();
	} else {
    return m_strIdOmp;
	}
    }

    /**
     * The assignment sits inside the change check, so setting an equal value is a no-op and never
     * flags the bean; every setter below follows this pattern.
     */
    public void setLibelle(String a_strLibelle) {
	if (!areEqual(a_strLibelle, m_strLibelle)) {
	    setModified();
	    m_strLibelle = a_strLibelle;
	}
    }

    public String getLibelle() {
    return m_strLibelle;
    }

    public void setActif(boolean a_bActif) {
	if (!areEqual(a_bActif, m_bActif)) {
	    setModified();
	    m_bActif = a_bActif;
	}
    }

    public boolean getActif() {
    return m_bActif;
    }

    public void setTelephone(String a_strTelephone) {
	if (!areEqual(a_strTelephone, m_strTelephone)) {
	    setModified();
	    m_strTelephone = a_strTelephone;
	}
    }

    public String getTelephone() {
    return m_strTelephone;
    }

    public void setFax(String a_strFax) {
	if (!areEqual(a_strFax, m_strFax)) {
	    setModified();
	    m_strFax = a_strFax;
	}
    }

    public String getFax() {
    return m_strFax;
    }

    public void setNumVoie(String a_strNumVoie) {
	if (!areEqual(a_strNumVoie, m_strNumVoie)) {
	    setModified();
	    m_strNumVoie = a_strNumVoie;
	}
    }

    public String getNumVoie() {
    return m_strNumVoie;
    }

    public void setLibelleVoie(String a_strLibelleVoie) {
	if (!areEqual(a_strLibelleVoie, m_strLibelleVoie)) {
	    setModified();
	    m_strLibelleVoie = a_strLibelleVoie;
	}
    }

    public String getLibelleVoie() {
    return m_strLibelleVoie;
    }

    public void setComplementAdresse(String a_strComplementAdresse) {
	if (!areEqual(a_strComplementAdresse, m_strComplementAdresse)) {
	    setModified();
	    m_strComplementAdresse = a_strComplementAdresse;
	}
    }

    public String getComplementAdresse() {
    return m_strComplementAdresse;
    }

    public void setCodePostal(String a_strCodePostal) {
	if (!areEqual(a_strCodePostal, m_strCodePostal)) {
	    setModified();
	    m_strCodePostal = a_strCodePostal;
	}
    }

    public String getCodePostal() {
    return m_strCodePostal;
    }

    public void setVille(String a_strVille) {
	if (!areEqual(a_strVille, m_strVille)) {
	    setModified();
	    m_strVille = a_strVille;
	}
    }

    public String getVille() {
    return m_strVille;
    }

    public void setHoroAgentCreation(String a_strHoroAgentCreation) {
	if (!areEqual(a_strHoroAgentCreation, m_strHoroAgentCreation)) {
	    setModified();
	    m_strHoroAgentCreation = a_strHoroAgentCreation;
	}
    }

    public String getHoroAgentCreation() {
    return m_strHoroAgentCreation;
    }

    public void setHoroAgentModification(String a_strHoroAgentModification) {
	if (!areEqual(a_strHoroAgentModification, m_strHoroAgentModification)) {
	    setModified();
	    m_strHoroAgentModification = a_strHoroAgentModification;
	}
    }

    public String getHoroAgentModification() {
    return m_strHoroAgentModification;
    }

    /**
     * Passing the same Date instance that is already stored counts as no change, so edits made to
     * that object in place never reach setModified.
     */
    public void setHoroDateCreation(Date a_dtHoroDateCreation) {
	if (!areEqual(a_dtHoroDateCreation, m_dtHoroDateCreation)) {
	    setModified();
	    m_dtHoroDateCreation = a_dtHoroDateCreation;
	}
    }

    public Date getHoroDateCreation() {
    return m_dtHoroDateCreation;
    }

    public void setHoroDateModification(Date a_dtHoroDateModification) {
	if (!areEqual(a_dtHoroDateModification, m_dtHoroDateModification)) {
	    setModified();
	    m_dtHoroDateModification = a_dtHoroDateModification;
	}
    }

    public Date getHoroDateModification() {
    return m_dtHoroDateModification;
    }

    public void setCodeAutorite(String a_strCodeAutorite) {
	if (!areEqual(a_strCodeAutorite, m_strCodeAutorite)) {
	    setModified();
	    m_strCodeAutorite = a_strCodeAutorite;
	}
    }

    public String getCodeAutorite() {
    return m_strCodeAutorite;
    }

    /**
     * Any IOmpBean, not only this class, is compared field by field through its getters, null
     * matching only null, and the first difference returns false. Because both ids go through
     * getIdOmp, a bean whose OID holds id X equals a copy holding X in m_strIdOmp when the other
     * fields match. Objects that are not IOmpBean fall back to AbstractBean's equals.
     */
    public boolean equals(Object o) {
    if (o instanceof IOmpBean) {
      IOmpBean b = (IOmpBean) o;
      if (this.getIdOmp() != null) {
        if (!this.getIdOmp().equals(b.getIdOmp())) {
          return false;
        }
      } else {
        if (b.getIdOmp() != null) return false;
      }

      if (this.getLibelle() != null) {
        if (!this.getLibelle().equals(b.getLibelle())) {
          return false;
        }
      } else {
        if (b.getLibelle() != null) return false;
      }

      // Primitive flag, compared with != rather than equals.
      if (this.getActif() != b.getActif()) {
        return false;
      }

      if (this.getTelephone() != null) {
        if (!this.getTelephone().equals(b.getTelephone())) {
          return false;
        }
      } else {
        if (b.getTelephone() != null) return false;
      }

      if (this.getFax() != null) {
        if (!this.getFax().equals(b.getFax())) {
          return false;
        }
      } else {
        if (b.getFax() != null) return false;
      }

      if (this.getNumVoie() != null) {
        if (!this.getNumVoie().equals(b.getNumVoie())) {
          return false;
        }
      } else {
        if (b.getNumVoie() != null) return false;
      }

      if (this.getLibelleVoie() != null) {
        if (!this.getLibelleVoie().equals(b.getLibelleVoie())) {
          return false;
        }
      } else {
        if (b.getLibelleVoie() != null) return false;
      }

      if (this.getComplementAdresse() != null) {
        if (!this.getComplementAdresse().equals(b.getComplementAdresse())) {
          return false;
        }
      } else {
        if (b.getComplementAdresse() != null) return false;
      }

      if (this.getCodePostal() != null) {
        if (!this.getCodePostal().equals(b.getCodePostal())) {
          return false;
        }
      } else {
        if (b.getCodePostal() != null) return false;
      }

      if (this.getVille() != null) {
        if (!this.getVille().equals(b.getVille())) {
          return false;
        }
      } else {
        if (b.getVille() != null) return false;
      }

      if (this.getHoroAgentCreation() != null) {
        if (!this.getHoroAgentCreation().equals(b.getHoroAgentCreation())) {
          return false;
        }
      } else {
        if (b.getHoroAgentCreation() != null) return false;
      }

      if (this.getHoroAgentModification() != null) {
        if (!this.getHoroAgentModification().equals(b.getHoroAgentModification())) {
          return false;
        }
      } else {
        if (b.getHoroAgentModification() != null) return false;
      }

      // Date.equals compares the instants, so two separate Date objects with the same time count
      // as equal here.
      if (this.getHoroDateCreation() != null) {
        if (!this.getHoroDateCreation().equals(b.getHoroDateCreation())) {
          return false;
        }
      } else {
        if (b.getHoroDateCreation() != null) return false;
      }

      if (this.getHoroDateModification() != null) {
        if (!this.getHoroDateModification().equals(b.getHoroDateModification())) {
          return false;
        }
      } else {
        if (b.getHoroDateModification() != null) return false;
      }

      if (this.getCodeAutorite() != null) {
        if (!this.getCodeAutorite().equals(b.getCodeAutorite())) {
          return false;
        }
      } else {
        if (b.getCodeAutorite() != null) return false;
      }

      return true;
    } else {
      return super.equals(o);
    }
  }

	/* Faire une copie de cet objet */
	public IOmpBean copy() {
		// The copy gets no OID: the id is read through getIdOmp and kept in m_strIdOmp, so the
		// copy reports the same id while its getOID returns null. Fields are written directly
		// rather than through the setters, so setModified is never called on the new bean. The
		// Date objects are shared with the source, so changing one in place shows up in both.
		OmpBean b = new OmpBean();
    b.m_strIdOmp = this.getIdOmp();
    b.m_strLibelle = this.m_strLibelle;
    b.m_bActif = this.m_bActif;
    b.m_strTelephone = this.m_strTelephone;
    b.m_strFax = this.m_strFax;
    b.m_strNumVoie = this.m_strNumVoie;
    b.m_strLibelleVoie = this.m_strLibelleVoie;
    b.m_strComplementAdresse = this.m_strComplementAdresse;
    b.m_strCodePostal = this.m_strCodePostal;
    b.m_strVille = this.m_strVille;
    b.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
    b.m_strHoroAgentModification = this.m_strHoroAgentModification;
    b.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
    b.m_dtHoroDateModification = this.m_dtHoroDateModification;
    b.m_strCodeAutorite = this.m_strCodeAutorite;

		return b;

	}
}
