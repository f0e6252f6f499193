/*
 * Keeps 32 values in a mutable bean and tracks changes to them through setModified: the key,
 * address parts, names, death and burial details, contact values and creation and modification
 * stamps. The key comes from a DefuntIdentiteOID once setOID has run, and from a plain field
 * before that. getIdIdentite chooses between the two sources, and hashCode, equals and copy all
 * read the key through it. hashCode and equals visit the same 32 values in the same order, and
 * copy moves each of them into a fresh instance without going through the setters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDefuntIdentiteBean;
import com.telroren.logipol.model.oid.DefuntIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * hashCode, equals and copy each list every value field by hand. A new field must be added to all
 * three, or equal beans could hash differently, or copies could lose the value.
 */
public class DefuntIdentiteBean extends AbstractBean implements IDefuntIdentiteBean
{
    /**
     * Once setOID has run, this holds a DefuntIdentiteOID, which setOID enforces. Its key then
     * takes precedence over m_strIdIdentite in getIdIdentite.
     */
    private OID m_oid;
    
    /**
     * Read only while m_oid is null. No setter writes it. In this class only copy() assigns it, so
     * on a bean built by the constructor it stays null until copied into.
     */
    private String m_strIdIdentite;
    private String m_strCodePays;
    private String m_strIdCivilite;
    private String m_strIdRue;
    private String m_strNumVoie;
    private String m_strLibelleVoie;
    private String m_strComplementAdresse;
    private String m_strCodePostal;
    private String m_strVille;
    private String m_strNom;
    private String m_strPrenom;
    private String m_strTelephone;
    /**
     * Primitive flags start at false. equals compares these raw fields against the other bean's
     * getters.
     */
    private boolean m_bRueIsLocal;
    private boolean m_bAdresseInconnue;
    private String m_strNomPere;
    private String m_strNomMere;
    private String m_strPrenomPere;
    private String m_strPrenomMere;
    /**
     * Date values are stored by reference. A later setTime on the caller's Date changes this
     * bean's value without passing through setModified.
     */
    private Date m_dtDateDeces;
    private String m_strLieuDeces;
    private String m_strNomMedecin;
    private String m_strPrenomMedecin;
    private String m_strNumeroActeDeDeces;
    private Date m_dtDateInhumation;
    private String m_strLieuInhumation;
    private String m_strEmail;
    private String m_strFax;
    private Date m_dtDateAnonymisation;
    /**
     * The four stamp fields are plain values. No method here fills them automatically, so callers
     * must set them like any other field.
     */
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    
    /**
     * Package-private, so instances are created only from within this package, as copy() does.
     */
    DefuntIdentiteBean() {
        
    }
    
    /**
     * Returns true even while m_oid is still null, so a true result does not mean getOID() is
     * non-null.
     */
    public boolean hasOID() {
        return true;
    }
    
    /**
     * Returns null until setOID has been called on this bean.
     */
    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // A null argument also fails instanceof and throws, so the OID can never be cleared once
        // set.
        if (!(oid instanceof DefuntIdentiteOID)) {
            throw new InvalidOIDImplementationException("Error while setting OID DefuntIdentite, " +
                                                        "DefuntIdentiteOID implementation is expected");
        }
        
        // The first assignment, while m_oid is null, does not mark the bean modified. Replacing it
        // with an unequal OID does mark it.
        if (m_oid != null && !m_oid.equals(oid)) {
            setModified();
        }
        // Runs even when the new OID equals the old one. The reference is then swapped without
        // marking the bean modified.
        m_oid = oid;
    }
    
    /**
     * Starts from 23 and folds each value in turn through HashToolkit.hash, so the result depends
     * on the order of the calls. The result changes whenever a setter or setOID changes a value,
     * so a bean must not be modified while it sits in a hash-based collection.
     */
    public int hashCode() {
        int result = 23;    
        // Goes through the getter, so the hash uses the OID key when one is set, not
        // m_strIdIdentite. m_oid itself never enters the hash.
        result = HashToolkit.hash(result, getIdIdentite());
        result = HashToolkit.hash(result, getCodePays());
        result = HashToolkit.hash(result, getIdCivilite());
        result = HashToolkit.hash(result, getIdRue());
        result = HashToolkit.hash(result, getNumVoie());
        result = HashToolkit.hash(result, getLibelleVoie());
        result = HashToolkit.hash(result, getComplementAdresse());
        result = HashToolkit.hash(result, getCodePostal());
        result = HashToolkit.hash(result, getVille());
        result = HashToolkit.hash(result, getNom());
        result = HashToolkit.hash(result, getPrenom());
        result = HashToolkit.hash(result, getTelephone());
        // The two boolean flags are passed as booleans, relying on a HashToolkit.hash overload for
        // that type.
        result = HashToolkit.hash(result, getRueIsLocal());
        result = HashToolkit.hash(result, getAdresseInconnue());
        result = HashToolkit.hash(result, getNomPere());
        result = HashToolkit.hash(result, getNomMere());
        result = HashToolkit.hash(result, getPrenomPere());
        result = HashToolkit.hash(result, getPrenomMere());
        result = HashToolkit.hash(result, getDateDeces());
        result = HashToolkit.hash(result, getLieuDeces());
        result = HashToolkit.hash(result, getNomMedecin());
        result = HashToolkit.hash(result, getPrenomMedecin());
        result = HashToolkit.hash(result, getNumeroActeDeDeces());
        result = HashToolkit.hash(result, getDateInhumation());
        result = HashToolkit.hash(result, getLieuInhumation());
        result = HashToolkit.hash(result, getEmail());

        // The remaining fields follow in the same order as in equals, completing the 32 values.
        result = HashToolkit.hash(result, getFax());
        result = HashToolkit.hash(result, getDateAnonymisation());
        result = HashToolkit.hash(result, getHoroDateCreation());
        result = HashToolkit.hash(result, getHoroDateModification());
        result = HashToolkit.hash(result, getHoroAgentCreation());
        result = HashToolkit.hash(result, getHoroAgentModification());
        return result;
    }
    
    /**
     * Example: with an OID whose key is "K", this returns "K" even if m_strIdIdentite holds "J".
     * With m_oid null, it returns "J". The cast cannot fail, because setOID accepts only
     * DefuntIdentiteOID.
     */
    public String getIdIdentite() {
        return m_oid != null ? ((DefuntIdentiteOID)m_oid).getIdIdentite() : m_strIdIdentite;
    }
    
    /**
     * Pattern shared by every setter below: when areEqual reports no difference, nothing happens.
     * Otherwise setModified runs first and the field is then replaced. Example: setCodePays("FR")
     * twice in a row calls setModified once.
     */
    public void setCodePays(String codePays) {
        if (!areEqual(codePays, m_strCodePays)) {
            setModified();
            m_strCodePays = codePays;
        }
    }

    public String getCodePays() {
        return m_strCodePays;
    }
    
    public void setIdCivilite(String idCivilite) {
        if (!areEqual(idCivilite, m_strIdCivilite)) {
            setModified();
            m_strIdCivilite = idCivilite;
        }
    }

    public String getIdCivilite() {
        return m_strIdCivilite;
    }
    
    public void setIdRue(String idRue) {
        if (!areEqual(idRue, m_strIdRue)) {
            setModified();
            m_strIdRue = idRue;
        }
    }

    public String getIdRue() {
        return m_strIdRue;
    }
    
    public void setNumVoie(String numVoie) {
        if (!areEqual(numVoie, m_strNumVoie)) {
            setModified();
            m_strNumVoie = numVoie;
        }
    }

    public String getNumVoie() {
        return m_strNumVoie;
    }
    
    public void setLibelleVoie(String libelleVoie) {
        if (!areEqual(libelleVoie, m_strLibelleVoie)) {
            setModified();
            m_strLibelleVoie = libelleVoie;
        }
    }

    public String getLibelleVoie() {
        return m_strLibelleVoie;
    }
    
    public void setComplementAdresse(String complementAdresse) {
        if (!areEqual(complementAdresse, m_strComplementAdresse)) {
            setModified();
            m_strComplementAdresse = complementAdresse;
        }
    }

    public String getComplementAdresse() {
        return m_strComplementAdresse;
    }
    
    public void setCodePostal(String codePostal) {
        if (!areEqual(codePostal, m_strCodePostal)) {
            setModified();
            m_strCodePostal = codePostal;
        }
    }

    public String getCodePostal() {
        return m_strCodePostal;
    }
    
    public void setVille(String ville) {
        if (!areEqual(ville, m_strVille)) {
            setModified();
            m_strVille = ville;
        }
    }

    public String getVille() {
        return m_strVille;
    }
    
    public void setNom(String nom) {
        if (!areEqual(nom, m_strNom)) {
            setModified();
            m_strNom = nom;
        }
    }

    public String getNom() {
        return m_strNom;
    }
    
    public void setPrenom(String prenom) {
        if (!areEqual(prenom, m_strPrenom)) {
            setModified();
            m_strPrenom = prenom;
        }
    }

    public String getPrenom() {
        return m_strPrenom;
    }
    
    public void setTelephone(String telephone) {
        if (!areEqual(telephone, m_strTelephone)) {
            setModified();
            m_strTelephone = telephone;
        }
    }

    public String getTelephone() {
        return m_strTelephone;
    }
    
    /**
     * Boolean setters use the same compare-then-mark pattern. Example: setRueIsLocal(false) on a
     * fresh bean leaves it unmarked, because the field already starts at false.
     */
    public void setRueIsLocal(boolean rueIsLocal) {
        if (!areEqual(rueIsLocal, m_bRueIsLocal)) {
            setModified();
            m_bRueIsLocal = rueIsLocal;
        }
    }

    public boolean getRueIsLocal() {
        return m_bRueIsLocal;
    }
    
    public void setAdresseInconnue(boolean adresseInconnue) {
        if (!areEqual(adresseInconnue, m_bAdresseInconnue)) {
            setModified();
            m_bAdresseInconnue = adresseInconnue;
        }
    }

    public boolean getAdresseInconnue() {
        return m_bAdresseInconnue;
    }
    
    public void setNomPere(String nomPere) {
        if (!areEqual(nomPere, m_strNomPere)) {
            setModified();
            m_strNomPere = nomPere;
        }
    }

    public String getNomPere() {
        return m_strNomPere;
    }
    
    public void setNomMere(String nomMere) {
        if (!areEqual(nomMere, m_strNomMere)) {
            setModified();
            m_strNomMere = nomMere;
        }
    }

    public String getNomMere() {
        return m_strNomMere;
    }
    
    public void setPrenomPere(String prenomPere) {
        if (!areEqual(prenomPere, m_strPrenomPere)) {
            setModified();
            m_strPrenomPere = prenomPere;
        }
    }

    public String getPrenomPere() {
        return m_strPrenomPere;
    }
    
    public void setPrenomMere(String prenomMere) {
        if (!areEqual(prenomMere, m_strPrenomMere)) {
            setModified();
            m_strPrenomMere = prenomMere;
        }
    }

    public String getPrenomMere() {
        return m_strPrenomMere;
    }
    
    /**
     * The caller's Date object itself is kept, so the caller and this bean share it afterwards.
     */
    public void setDateDeces(Date dateDeces) {
        if (!areEqual(dateDeces, m_dtDateDeces)) {
            setModified();
            m_dtDateDeces = dateDeces;
        }
    }

    /**
     * Returns the stored Date object itself. Mutating it changes this bean, and its hash and
     * equality, without any setModified call.
     */
    public Date getDateDeces() {
        return m_dtDateDeces;
    }
    
    public void setLieuDeces(String lieuDeces) {
        if (!areEqual(lieuDeces, m_strLieuDeces)) {
            setModified();
            m_strLieuDeces = lieuDeces;
        }
    }

    public String getLieuDeces() {
        return m_strLieuDeces;
    }
    
    public void setNomMedecin(String nomMedecin) {
        if (!areEqual(nomMedecin, m_strNomMedecin)) {
            setModified();
            m_strNomMedecin = nomMedecin;
        }
    }

    public String getNomMedecin() {
        return m_strNomMedecin;
    }
    
    public void setPrenomMedecin(String prenomMedecin) {
        if (!areEqual(prenomMedecin, m_strPrenomMedecin)) {
            setModified();
            m_strPrenomMedecin = prenomMedecin;
        }
    }

    public String getPrenomMedecin() {
        return m_strPrenomMedecin;
    }
    
    public void setNumeroActeDeDeces(String numeroActeDeDeces) {
        if (!areEqual(numeroActeDeDeces, m_strNumeroActeDeDeces)) {
            setModified();
            m_strNumeroActeDeDeces = numeroActeDeDeces;
        }
    }

    public String getNumeroActeDeDeces() {
        return m_strNumeroActeDeDeces;
    }
    
    public void setDateInhumation(Date dateInhumation) {
        if (!areEqual(dateInhumation, m_dtDateInhumation)) {
            setModified();
            m_dtDateInhumation = dateInhumation;
        }
    }

    public Date getDateInhumation() {
        return m_dtDateInhumation;
    }
    
    public void setLieuInhumation(String lieuInhumation) {
        if (!areEqual(lieuInhumation, m_strLieuInhumation)) {
            setModified();
            m_strLieuInhumation = lieuInhumation;
        }
    }

    public String getLieuInhumation() {
        return m_strLieuInhumation;
    }
    
    public void setEmail(String email) {
        if (!areEqual(email, m_strEmail)) {
            setModified();
            m_strEmail = email;
        }
    }

    public String getEmail() {
        return m_strEmail;
    }
    
    public void setFax(String fax) {
        if (!areEqual(fax, m_strFax)) {
            setModified();
            m_strFax = fax;
        }
    }

    public String getFax() {
        return m_strFax;
    }
    
    /**
     * Stored like any other date: setting it marks the bean modified but changes no other field.
     */
    public void setDateAnonymisation(Date dateAnonymisation) {
        if (!areEqual(dateAnonymisation, m_dtDateAnonymisation)) {
            setModified();
            m_dtDateAnonymisation = dateAnonymisation;
        }
    }

    public Date getDateAnonymisation() {
        return m_dtDateAnonymisation;
    }
    
    /**
     * The audit stamps go through the same change check, so setting a stamp to a new value also
     * marks the bean modified.
     */
    public void setHoroDateCreation(Date horoDateCreation) {
        if (!areEqual(horoDateCreation, m_dtHoroDateCreation)) {
            setModified();
            m_dtHoroDateCreation = horoDateCreation;
        }
    }

    public Date getHoroDateCreation() {
        return m_dtHoroDateCreation;
    }
    
    public void setHoroDateModification(Date horoDateModification) {
        if (!areEqual(horoDateModification, m_dtHoroDateModification)) {
            setModified();
            m_dtHoroDateModification = horoDateModification;
        }
    }

    public Date getHoroDateModification() {
        return m_dtHoroDateModification;
    }
    
    public void setHoroAgentCreation(String horoAgentCreation) {
        if (!areEqual(horoAgentCreation, m_strHoroAgentCreation)) {
            setModified();
            m_strHoroAgentCreation = horoAgentCreation;
        }
    }

    public String getHoroAgentCreation() {
        return m_strHoroAgentCreation;
    }
    
    public void setHoroAgentModification(String horoAgentModification) {
        if (!areEqual(horoAgentModification, m_strHoroAgentModification)) {
            setModified();
            m_strHoroAgentModification = horoAgentModification;
        }
    }

    public String getHoroAgentModification() {
        return m_strHoroAgentModification;
    }
    
    /**
     * Two beans are equal only when all 32 values match. The key is read through getIdIdentite, so
     * OID-backed and field-backed beans with the same key can compare equal.
     */
    public boolean equals(Object obj) {
        // Accepts any IDefuntIdentiteBean implementation and reads its values only through the
        // interface getters, never through its fields.
        if (obj instanceof IDefuntIdentiteBean) {
            IDefuntIdentiteBean other = (IDefuntIdentiteBean)obj;
            // Null-aware pattern repeated for each object value: null matches only null, and
            // otherwise equals on this side decides. The first mismatch returns false at once.
            if (getIdIdentite() != null) {
                if (!getIdIdentite().equals(other.getIdIdentite())) return false;
            } else if (other.getIdIdentite() != null) return false;
            if (getCodePays() != null) {
                if (!getCodePays().equals(other.getCodePays())) return false;
            } else if (other.getCodePays() != null) return false;
            if (getIdCivilite() != null) {
                if (!getIdCivilite().equals(other.getIdCivilite())) return false;
            } else if (other.getIdCivilite() != null) return false;
            if (getIdRue() != null) {
                if (!getIdRue().equals(other.getIdRue())) return false;
            } else if (other.getIdRue() != null) return false;
            if (getNumVoie() != null) {
                if (!getNumVoie().equals(other.getNumVoie())) return false;
            } else if (other.getNumVoie() != null) return false;
            if (getLibelleVoie() != null) {
                if (!getLibelleVoie().equals(other.getLibelleVoie())) return false;
            } else if (other.getLibelleVoie() != null) return false;
            if (getComplementAdresse() != null) {
                if (!getComplementAdresse().equals(other.getComplementAdresse())) return false;
            } else if (other.getComplementAdresse() != null) return false;
            if (getCodePostal() != null) {
                if (!getCodePostal().equals(other.getCodePostal())) return false;
            } else if (other.getCodePostal() != null) return false;
            if (getVille() != null) {
                if (!getVille().equals(other.getVille())) return false;
            } else if (other.getVille() != null) return false;
            if (getNom() != null) {
                if (!getNom().equals(other.getNom())) return false;
            } else if (other.getNom() != null) return false;
            if (getPrenom() != null) {
                if (!getPrenom().equals(other.getPrenom())) return false;
            } else if (other.getPrenom() != null) return false;
            if (getTelephone() != null) {
                if (!getTelephone().equals(other.getTelephone())) return false;
            } else if (other.getTelephone() != null) return false;
            // The flags are compared as this bean's raw fields against the other bean's getters,
            // which for this class return the same fields.
            if (m_bRueIsLocal != other.getRueIsLocal()) return false;
            if (m_bAdresseInconnue != other.getAdresseInconnue()) return false;
            if (getNomPere() != null) {
                if (!getNomPere().equals(other.getNomPere())) return false;
            } else if (other.getNomPere() != null) return false;
            if (getNomMere() != null) {
                if (!getNomMere().equals(other.getNomMere())) return false;
            } else if (other.getNomMere() != null) return false;
            if (getPrenomPere() != null) {
                if (!getPrenomPere().equals(other.getPrenomPere())) return false;
            } else if (other.getPrenomPere() != null) return false;
            if (getPrenomMere() != null) {
                if (!getPrenomMere().equals(other.getPrenomMere())) return false;
            } else if (other.getPrenomMere() != null) return false;
            // Dates are compared with Date.equals, which compares the millisecond time values, not
            // the object identity.
            if (getDateDeces() != null) {
                if (!getDateDeces().equals(other.getDateDeces())) return false;
            } else if (other.getDateDeces() != null) return false;
            if (getLieuDeces() != null) {
                if (!getLieuDeces().equals(other.getLieuDeces())) return false;
            } else if (other.getLieuDeces() != null) return false;
            if (getNomMedecin() != null) {
                if (!getNomMedecin().equals(other.getNomMedecin())) return false;
            } else if (other.getNomMedecin() != null) return false;
            if (getPrenomMedecin() != null) {
                if (!getPrenomMedecin().equals(other.getPrenomMedecin())) return false;
            } else if (other.getPrenomMedecin() != null) return false;
            if (getNumeroActeDeDeces() != null) {
                if (!getNumeroActeDeDeces().equals(other.getNumeroActeDeDeces())) return false;
            } else if (other.getNumeroActeDeDeces() != null) return false;
            if (getDateInhumation() != null) {
                if (!getDateInhumation().equals(other.getDateInhumation())) return false;
            } else if (other.getDateInhumation() != null) return false;
            if (getLieuInhumation() != null) {
                if (!getLieuInhumation().equals(other.getLieuInhumation())) return false;
            } else if (other.getLieuInhumation() != null) return false;
            if (getEmail() != null) {
                if (!getEmail().equals(other.getEmail())) return false;
            } else if (other.getEmail() != null) return false;
            if (getFax() != null) {
                if (!getFax().equals(other.getFax())) return false;
            } else if (other.getFax() != null) return false;
            if (getDateAnonymisation() != null) {
                if (!getDateAnonymisation().equals(other.getDateAnonymisation())) return false;
            } else if (other.getDateAnonymisation() != null) return false;
            if (getHoroDateCreation() != null) {
                if (!getHoroDateCreation().equals(other.getHoroDateCreation())) return false;
            } else if (other.getHoroDateCreation() != null) return false;
            if (getHoroDateModification() != null) {
                if (!getHoroDateModification().equals(other.getHoroDateModification())) return false;
            } else if (other.getHoroDateModification() != null) return false;
            if (getHoroAgentCreation() != null) {
                if (!getHoroAgentCreation().equals(other.getHoroAgentCreation())) return false;
            } else if (other.getHoroAgentCreation() != null) return false;
            if (getHoroAgentModification() != null) {
                if (!getHoroAgentModification().equals(other.getHoroAgentModification())) return false;
            } else if (other.getHoroAgentModification() != null) return false;
            // Reached only when all 32 values have matched.
            return true;
       }
       // Anything that is not an IDefuntIdentiteBean, including null, is left to the superclass
       // equals.
       return super.equals(obj);
    }
    
    /**
     * The copy is built through field assignments, not setters, so no setModified call runs on it.
     * No OID is assigned to it. Its m_strIdIdentite holds the key resolved by this bean's
     * getIdIdentite(), so its getIdIdentite() returns the same key.
     */
    public IDefuntIdentiteBean copy() {
        // Uses the package-private constructor. Since no OID is given, the copy's getIdIdentite
        // reads its own m_strIdIdentite.
        DefuntIdentiteBean other = new DefuntIdentiteBean();
        // This copies getIdIdentite(), not the raw field. When this bean takes its key from an
        // OID, the copy gets that key.
        other.m_strIdIdentite = getIdIdentite();
        // The plain fields are assigned directly. Strings are immutable, so sharing them between
        // the copy and the original has no side effects.
        other.m_strCodePays = m_strCodePays;
        other.m_strIdCivilite = m_strIdCivilite;
        other.m_strIdRue = m_strIdRue;
        other.m_strNumVoie = m_strNumVoie;
        other.m_strLibelleVoie = m_strLibelleVoie;
        other.m_strComplementAdresse = m_strComplementAdresse;
        other.m_strCodePostal = m_strCodePostal;
        other.m_strVille = m_strVille;
        other.m_strNom = m_strNom;
        other.m_strPrenom = m_strPrenom;
        other.m_strTelephone = m_strTelephone;
        other.m_bRueIsLocal = m_bRueIsLocal;
        other.m_bAdresseInconnue = m_bAdresseInconnue;
        other.m_strNomPere = m_strNomPere;
        other.m_strNomMere = m_strNomMere;
        other.m_strPrenomPere = m_strPrenomPere;
        other.m_strPrenomMere = m_strPrenomMere;
        // The Date fields are shared by reference with the original. A setTime on a Date from
        // either bean changes the value seen by both.
        other.m_dtDateDeces = m_dtDateDeces;
        other.m_strLieuDeces = m_strLieuDeces;
        other.m_strNomMedecin = m_strNomMedecin;
        other.m_strPrenomMedecin = m_strPrenomMedecin;
        other.m_strNumeroActeDeDeces = m_strNumeroActeDeDeces;
        other.m_dtDateInhumation = m_dtDateInhumation;
        other.m_strLieuInhumation = m_strLieuInhumation;
        other.m_strEmail = m_strEmail;
        other.m_strFax = m_strFax;
        other.m_dtDateAnonymisation = m_dtDateAnonymisation;
        // The creation and modification stamps are carried over unchanged, so the copy reports the
        // same audit values as the original.
        other.m_dtHoroDateCreation = m_dtHoroDateCreation;
        other.m_dtHoroDateModification = m_dtHoroDateModification;
        other.m_strHoroAgentCreation = m_strHoroAgentCreation;
        other.m_strHoroAgentModification = m_strHoroAgentModification;
        // Because the values and the resolved key match, the copy equals this bean and has the
        // same hashCode until either one changes.
        return other;
   }
}
