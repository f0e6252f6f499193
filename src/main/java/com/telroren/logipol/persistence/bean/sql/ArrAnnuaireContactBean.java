/*
 * Holds one contact row as an in-memory bean: its identifier, its company identifier, its name and
 * phone details, an active flag and who created or last changed it and when. Every setter calls
 * setModified only when the new value differs from the stored one, so the inherited modified state
 * shows real edits and not repeated assignments. The contact identifier is not stored as its own
 * editable field; it is read from the attached ArrAnnuaireContactOID once one is set. equals and
 * hashCode use the same fourteen values, and copy builds a detached bean that keeps the identifier
 * but has no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrAnnuaireContactBean;
import com.telroren.logipol.model.oid.ArrAnnuaireContactOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * AbstractBean supplies setModified and areEqual; the constructor is package-private, so only code
 * in this package can create instances.
 */
public class ArrAnnuaireContactBean extends AbstractBean implements IArrAnnuaireContactBean {
    // Attributs

    // MetaAttibuts
    private OID m_oid;

    // Attributs "simples"
    private String m_strIdEntrepriseContact;
    /**
     * A plain attribute here, with its own setter, unlike the contact identifier, which comes from
     * the OID.
     */
    private String m_strIdEntreprise;
    private String m_strCivilite;
    private String m_strNom;
    private String m_strPrenom;
    private String m_strTelephone;
    private String m_strMobile;
    private String m_strFax;
    private String m_strEmail;
    /**
     * Starts as false on a new bean, and is compared as a primitive in equals.
     */
    private boolean m_bActif;

    // Attributs "techniques"
    private String m_strHoroAgentCreation;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strHoroAgentModification;

    // Constructeur
    ArrAnnuaireContactBean() {
        // Leaves every attribute null or false and the OID unset until a loader or caller fills
        // them.
        super();
    }

    // Accesseurs MetaData
    public boolean hasOID() {
        // Always true: this bean is always identified through an OID, never by its attributes
        // alone.
        return true;
    }

    public OID getOID() {
        // Returns null until setOID has been called.
        return m_oid;
    }

    public void setOID(OID p_oid) {
        // A null argument also fails instanceof, so it is rejected with the same exception rather
        // than clearing the OID.
        if (!(p_oid instanceof ArrAnnuaireContactOID)) {
            throw new InvalidOIDImplementationException(
                    "Error while setting OID ArrAnnuaireContact, ArrAnnuaireContactOID implementation is expected");
        }

        // The first OID assignment (m_oid still null) is not counted as a change; only replacing
        // one OID with a different one is. For example, null then A leaves the bean unmodified,
        // but A then B calls setModified.
        if (m_oid != null && !this.m_oid.equals(p_oid)) {
            setModified();
        }
        // The new OID is stored even when it equals the current one, which has no effect on the
        // modified state.
        m_oid = p_oid;
    }

    public int hashCode() {
        // Starts from 23 and folds in each value through HashToolkit.hash in a fixed order. The
        // OID is not hashed directly; its identifier enters through getIdEntrepriseContact, so two
        // beans that equals accepts get the same hash.
        int hash = 23;
        hash = HashToolkit.hash(hash, getIdEntrepriseContact());
        hash = HashToolkit.hash(hash, getIdEntreprise());
        hash = HashToolkit.hash(hash, getCivilite());
        hash = HashToolkit.hash(hash, getNom());
        hash = HashToolkit.hash(hash, getPrenom());
        hash = HashToolkit.hash(hash, getTelephone());
        hash = HashToolkit.hash(hash, getMobile());
        hash = HashToolkit.hash(hash, getFax());
        hash = HashToolkit.hash(hash, getEmail());
        hash = HashToolkit.hash(hash, getActif());
        hash = HashToolkit.hash(hash, getHoroAgentCreation());
        hash = HashToolkit.hash(hash, getHoroDateCreation());
        hash = HashToolkit.hash(hash, getHoroDateModification());
        hash = HashToolkit.hash(hash, getHoroAgentModification());
        return hash;
    }

    // Acesseurs "simples"
    public String getIdEntrepriseContact() {
        // With an OID set, the identifier is read from it, and any value held in
        // m_strIdEntrepriseContact is ignored.
        if (m_oid != null) {
            return ((ArrAnnuaireContactOID)m_oid).getIdEntrepriseContact();
        } else {
            // The fallback field has no setter and is filled only by copy, which is how a bean
            // with no OID still reports an identifier.
            return m_strIdEntrepriseContact;
        }
    }

    public void setIdEntreprise(String p_strIdEntreprise) {
        // Same pattern in every setter: if areEqual finds no difference, nothing happens. For
        // example, setNom("Dupont") on a bean already holding "Dupont" leaves it unmodified.
        if (!areEqual(p_strIdEntreprise, m_strIdEntreprise)) {
    	    // The modified mark is set before the value is stored, and only on a real change.
    	    setModified();
            m_strIdEntreprise = p_strIdEntreprise;
        }
    }

    public String getIdEntreprise() {
        return m_strIdEntreprise;
    }

    public void setCivilite(String p_strCivilite) {
        if (!areEqual(p_strCivilite, m_strCivilite)) {
    	    setModified();
            m_strCivilite = p_strCivilite;
        }
    }

    public String getCivilite() {
        return m_strCivilite;
    }

    public void setNom(String p_strNom) {
        if (!areEqual(p_strNom, m_strNom)) {
    	    setModified();
            m_strNom = p_strNom;
        }
    }

    public String getNom() {
        return m_strNom;
    }

    public void setPrenom(String p_strPrenom) {
        if (!areEqual(p_strPrenom, m_strPrenom)) {
    	    setModified();
            m_strPrenom = p_strPrenom;
        }
    }

    public String getPrenom() {
        return m_strPrenom;
    }

    public void setTelephone(String p_strTelephone) {
        if (!areEqual(p_strTelephone, m_strTelephone)) {
    	    setModified();
            m_strTelephone = p_strTelephone;
        }
    }

    public String getTelephone() {
        return m_strTelephone;
    }

    public void setMobile(String p_strMobile) {
        if (!areEqual(p_strMobile, m_strMobile)) {
    	    setModified();
            m_strMobile = p_strMobile;
        }
    }

    public String getMobile() {
        return m_strMobile;
    }

    public void setFax(String p_strFax) {
        if (!areEqual(p_strFax, m_strFax)) {
    	    setModified();
            m_strFax = p_strFax;
        }
    }

    public String getFax() {
        return m_strFax;
    }

    public void setEmail(String p_strEmail) {
        if (!areEqual(p_strEmail, m_strEmail)) {
    	    setModified();
            m_strEmail = p_strEmail;
        }
    }

    public String getEmail() {
        return m_strEmail;
    }

    public void setActif(boolean p_bActif) {
        // The boolean goes through the same areEqual change check as the object-valued attributes.
        if (!areEqual(p_bActif, m_bActif)) {
    	    setModified();
            m_bActif = p_bActif;
        }
    }

    public boolean getActif() {
        return m_bActif;
    }

    public void setHoroAgentCreation(String p_strHoroAgentCreation) {
        if (!areEqual(p_strHoroAgentCreation, m_strHoroAgentCreation)) {
    	    setModified();
            m_strHoroAgentCreation = p_strHoroAgentCreation;
        }
    }

    public String getHoroAgentCreation() {
        return m_strHoroAgentCreation;
    }

    public void setHoroDateCreation(Date p_dtHoroDateCreation) {
        // Dates use the same change check; the bean stores the caller's Date object itself.
        if (!areEqual(p_dtHoroDateCreation, m_dtHoroDateCreation)) {
    	    setModified();
            m_dtHoroDateCreation = p_dtHoroDateCreation;
        }
    }

    public Date getHoroDateCreation() {
        return m_dtHoroDateCreation;
    }

    public void setHoroDateModification(Date p_dtHoroDateModification) {
        if (!areEqual(p_dtHoroDateModification, m_dtHoroDateModification)) {
    	    setModified();
            m_dtHoroDateModification = p_dtHoroDateModification;
        }
    }

    public Date getHoroDateModification() {
        return m_dtHoroDateModification;
    }

    public void setHoroAgentModification(String p_strHoroAgentModification) {
        if (!areEqual(p_strHoroAgentModification, m_strHoroAgentModification)) {
    	    setModified();
            m_strHoroAgentModification = p_strHoroAgentModification;
        }
    }

    public String getHoroAgentModification() {
        return m_strHoroAgentModification;
    }

    // Equals & Clone
    public boolean equals(Object p_oBean) {
        // Any IArrAnnuaireContactBean implementation is compared by value, through its getters,
        // not only this class.
        if (p_oBean instanceof IArrAnnuaireContactBean) {
            IArrAnnuaireContactBean oBean = (IArrAnnuaireContactBean)p_oBean;

            // Null-safe comparison repeated for each attribute: both null counts as equal, and
            // only one null counts as different. For example, null and "0123" differ, while null
            // and null match and the next attribute is checked.
            if (getIdEntrepriseContact() != null) {
                if (!getIdEntrepriseContact().equals(oBean.getIdEntrepriseContact())) {
                    return false;
                }
            } else if (oBean.getIdEntrepriseContact() != null) {
                return false;
            }

            if (getIdEntreprise() != null) {
                if (!getIdEntreprise().equals(oBean.getIdEntreprise())) {
                    return false;
                }
            } else if (oBean.getIdEntreprise() != null) {
                return false;
            }

            if (getCivilite() != null) {
                if (!getCivilite().equals(oBean.getCivilite())) {
                    return false;
                }
            } else if (oBean.getCivilite() != null) {
                return false;
            }

            if (getNom() != null) {
                if (!getNom().equals(oBean.getNom())) {
                    return false;
                }
            } else if (oBean.getNom() != null) {
                return false;
            }

            if (getPrenom() != null) {
                if (!getPrenom().equals(oBean.getPrenom())) {
                    return false;
                }
            } else if (oBean.getPrenom() != null) {
                return false;
            }

            if (getTelephone() != null) {
                if (!getTelephone().equals(oBean.getTelephone())) {
                    return false;
                }
            } else if (oBean.getTelephone() != null) {
                return false;
            }

            if (getMobile() != null) {
                if (!getMobile().equals(oBean.getMobile())) {
                    return false;
                }
            } else if (oBean.getMobile() != null) {
                return false;
            }

            if (getFax() != null) {
                if (!getFax().equals(oBean.getFax())) {
                    return false;
                }
            } else if (oBean.getFax() != null) {
                return false;
            }

            if (getEmail() != null) {
                if (!getEmail().equals(oBean.getEmail())) {
                    return false;
                }
            } else if (oBean.getEmail() != null) {
                return false;
            }

            // The primitive flag is compared directly, so true against false fails at once.
            if (m_bActif != oBean.getActif()) {
                return false;
            }

            if (getHoroAgentCreation() != null) {
                if (!getHoroAgentCreation().equals(oBean.getHoroAgentCreation())) {
                    return false;
                }
            } else if (oBean.getHoroAgentCreation() != null) {
                return false;
            }

            // Date.equals compares the exact millisecond value, so two dates on the same day but
            // at different times are different.
            if (getHoroDateCreation() != null) {
                if (!getHoroDateCreation().equals(oBean.getHoroDateCreation())) {
                    return false;
                }
            } else if (oBean.getHoroDateCreation() != null) {
                return false;
            }

            if (getHoroDateModification() != null) {
                if (!getHoroDateModification().equals(oBean.getHoroDateModification())) {
                    return false;
                }
            } else if (oBean.getHoroDateModification() != null) {
                return false;
            }

            if (getHoroAgentModification() != null) {
                if (!getHoroAgentModification().equals(oBean.getHoroAgentModification())) {
                    return false;
                }
            } else if (oBean.getHoroAgentModification() != null) {
                return false;
            }

            return true;
        } else {
            // Objects that do not implement the interface, null among them, are handled by the
            // inherited equals.
            return super.equals(p_oBean);
        }
    }

    public IArrAnnuaireContactBean copy() {
        // The new bean has no OID, so its getIdEntrepriseContact falls back to the plain field set
        // just below.
        ArrAnnuaireContactBean oBean = new ArrAnnuaireContactBean();

        // The identifier is read through the getter, so a value held only in the OID is carried
        // into the copy.
        oBean.m_strIdEntrepriseContact = getIdEntrepriseContact();
        oBean.m_strIdEntreprise = m_strIdEntreprise;
        oBean.m_strCivilite = m_strCivilite;
        oBean.m_strNom = m_strNom;
        oBean.m_strPrenom = m_strPrenom;
        oBean.m_strTelephone = m_strTelephone;
        oBean.m_strMobile = m_strMobile;
        oBean.m_strFax = m_strFax;
        oBean.m_strEmail = m_strEmail;
        oBean.m_bActif = m_bActif;
        oBean.m_strHoroAgentCreation = m_strHoroAgentCreation;
        // The two Date attributes are copied as references, so the copy and the original point to
        // the same Date objects.
        oBean.m_dtHoroDateCreation = m_dtHoroDateCreation;
        oBean.m_dtHoroDateModification = m_dtHoroDateModification;
        oBean.m_strHoroAgentModification = m_strHoroAgentModification;
        return oBean;
    }
}
