/*
 * Holds one company row as an in-memory bean: its identifier, name, phone, fax, email, address, an
 * active flag and who created or last changed it and when. Each setter calls setModified only when
 * the value really changes, and setOID only when one existing OID is replaced by a different one.
 * The company identifier is read from the attached ArrAnnuaireEntrepriseOID, or from a plain field
 * when no OID is set. equals and hashCode cover the same eleven values, and copy produces a bean
 * without an OID that still reports the same identifier.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;
import com.telroren.logipol.model.oid.ArrAnnuaireEntrepriseOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Built only from this package, since the constructor is package-private; setModified and areEqual
 * come from AbstractBean.
 */
public class ArrAnnuaireEntrepriseBean extends AbstractBean implements IArrAnnuaireEntrepriseBean {
    // Attributs

    // MetaAttibuts
    private OID m_oid;

    // Attributs "simples"
    private String m_strIdEntreprise;
    private String m_strNom;
    private String m_strTelephone;
    private String m_strFax;
    private String m_strEmail;
    private String m_strAdresse;
    /**
     * Defaults to false for a newly built bean.
     */
    private boolean m_bActif;

    // Attributs "techniques"
    private String m_strHoroAgentCreation;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strHoroAgentModification;

    // Constructeur
    ArrAnnuaireEntrepriseBean() {
        super();
    }

    // Accesseurs MetaData
    public boolean hasOID() {
        // Always true, because the identifier always comes through the OID.
        return true;
    }

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID p_oid) {
        // Passing null fails this test as well, so it throws instead of detaching the OID.
        if (!(p_oid instanceof ArrAnnuaireEntrepriseOID)) {
            throw new InvalidOIDImplementationException(
                    "Error while setting OID ArrAnnuaireEntreprise, ArrAnnuaireEntrepriseOID implementation is expected");
        }

        // Setting an OID on a bean that has none is not treated as an edit; A followed by a
        // different B is.
        if (m_oid != null && !this.m_oid.equals(p_oid)) {
            setModified();
        }
        m_oid = p_oid;
    }

    public int hashCode() {
        // Seeded with 23, each of the eleven values is mixed in order through HashToolkit.hash;
        // the identifier comes from the OID through getIdEntreprise, keeping the hash in line with
        // equals.
        int hash = 23;
        hash = HashToolkit.hash(hash, getIdEntreprise());
        hash = HashToolkit.hash(hash, getNom());
        hash = HashToolkit.hash(hash, getTelephone());
        hash = HashToolkit.hash(hash, getFax());
        hash = HashToolkit.hash(hash, getEmail());
        hash = HashToolkit.hash(hash, getAdresse());
        hash = HashToolkit.hash(hash, getActif());
        hash = HashToolkit.hash(hash, getHoroAgentCreation());
        hash = HashToolkit.hash(hash, getHoroDateCreation());
        hash = HashToolkit.hash(hash, getHoroDateModification());
        hash = HashToolkit.hash(hash, getHoroAgentModification());
        return hash;
    }

    // Acesseurs "simples"
    public String getIdEntreprise() {
        // When an OID is attached, it is the only source of the identifier.
        if (m_oid != null) {
            return ((ArrAnnuaireEntrepriseOID)m_oid).getIdEntreprise();
        } else {
            // The field is used only when no OID is attached; copy is what fills it.
            return m_strIdEntreprise;
        }
    }

    public void setNom(String p_strNom) {
        // Assigning the current value again, such as setNom("Acme") over "Acme", leaves the
        // modified state untouched.
        if (!areEqual(p_strNom, m_strNom)) {
    	    setModified();
            m_strNom = p_strNom;
        }
    }

    public String getNom() {
        return m_strNom;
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

    public void setAdresse(String p_strAdresse) {
        if (!areEqual(p_strAdresse, m_strAdresse)) {
    	    setModified();
            m_strAdresse = p_strAdresse;
        }
    }

    public String getAdresse() {
        return m_strAdresse;
    }

    public void setActif(boolean p_bActif) {
        // The active flag uses the same areEqual change test as the text attributes.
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
        // The caller's Date object itself is stored when it differs from the current one.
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
        // Compares by value against any implementation of the interface, reading the other side
        // only through its getters.
        if (p_oBean instanceof IArrAnnuaireEntrepriseBean) {
            IArrAnnuaireEntrepriseBean oBean = (IArrAnnuaireEntrepriseBean)p_oBean;

            // Each attribute is checked null-safely: two nulls match, a null against a value does
            // not, and the first mismatch returns false.
            if (getIdEntreprise() != null) {
                if (!getIdEntreprise().equals(oBean.getIdEntreprise())) {
                    return false;
                }
            } else if (oBean.getIdEntreprise() != null) {
                return false;
            }

            if (getNom() != null) {
                if (!getNom().equals(oBean.getNom())) {
                    return false;
                }
            } else if (oBean.getNom() != null) {
                return false;
            }

            if (getTelephone() != null) {
                if (!getTelephone().equals(oBean.getTelephone())) {
                    return false;
                }
            } else if (oBean.getTelephone() != null) {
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

            if (getAdresse() != null) {
                if (!getAdresse().equals(oBean.getAdresse())) {
                    return false;
                }
            } else if (oBean.getAdresse() != null) {
                return false;
            }

            // Compared as a primitive, with no null case.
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

            // Date equality is at millisecond precision, so dates that differ only in time of day
            // are unequal.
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
            // Any other object, including null, goes to the inherited equals.
            return super.equals(p_oBean);
        }
    }

    public IArrAnnuaireEntrepriseBean copy() {
        // The copy starts without an OID.
        ArrAnnuaireEntrepriseBean oBean = new ArrAnnuaireEntrepriseBean();

        // Taking the identifier through the getter moves an OID-held value into the copy's plain
        // field, so the copy reports the same identifier.
        oBean.m_strIdEntreprise = getIdEntreprise();
        oBean.m_strNom = m_strNom;
        oBean.m_strTelephone = m_strTelephone;
        oBean.m_strFax = m_strFax;
        oBean.m_strEmail = m_strEmail;
        oBean.m_strAdresse = m_strAdresse;
        oBean.m_bActif = m_bActif;
        oBean.m_strHoroAgentCreation = m_strHoroAgentCreation;
        // Date references are shared between the original and the copy, not duplicated.
        oBean.m_dtHoroDateCreation = m_dtHoroDateCreation;
        oBean.m_dtHoroDateModification = m_dtHoroDateModification;
        oBean.m_strHoroAgentModification = m_strHoroAgentModification;
        return oBean;
    }
}
