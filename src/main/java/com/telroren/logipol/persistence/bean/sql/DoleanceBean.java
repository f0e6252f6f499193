/*
 * Holds one persisted record as a mutable bean of twenty-three values: mostly strings and dates,
 * plus one boolean. Its identifier comes from an attached DoleanceOID when there is one, and
 * otherwise from a stored string. Each setter checks the new value against the current one with
 * the inherited areEqual, and calls the inherited setModified only on a difference, so the
 * inherited modified state tracks real edits. getIdDoleance is the single route to the identifier,
 * and equals, hashCode and copy all read it, so an attached OID takes precedence everywhere.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDoleanceBean;
import com.telroren.logipol.model.oid.DoleanceOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class DoleanceBean extends AbstractBean implements IDoleanceBean {
    /**
     * Identity object. When it is non-null, its DoleanceOID id overrides m_strIdDoleance in
     * getIdDoleance. Only setOID assigns it, and setOID accepts nothing but a DoleanceOID, so the
     * cast in getIdDoleance holds for every value stored here.
     */
    private OID m_oid;
    /**
     * Fallback identifier, read only while m_oid is null. In the shown code nothing but copy
     * writes it, filling it from the source's getIdDoleance.
     */
    private String m_strIdDoleance;
    private String m_strIdRue;
    private String m_strIdMc;
    private String m_strIdOrigineDoleance;
    private String m_strIdPersonneTransmission;
    private String m_strIdAgent;
    private String m_strNumVoie;
    private String m_strLibelleVoie;
    private String m_strComplementAdresse;
    private String m_strCodePostal;
    private String m_strVille;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    /**
     * Date fields are held by reference. A setter stores the caller's Date object and a getter
     * hands that same object back. Mutating it afterwards changes the bean without passing through
     * setModified, so the modified state does not see the change.
     */
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strIdentifiant;
    private Date m_dtDateFait;
    private String m_strNatureAffaire;
    private String m_strResumeDoleance;
    private String m_strObservation;
    /**
     * Primitive, so it starts false and is never null. For this reason equals compares it with !=
     * instead of the null-guarded pattern used for every other value.
     */
    private boolean m_bSuiviPm;
    private String m_strCourriel;
    private Date m_dtDateTransmition;

    /**
     * Package-private and empty, so only code in this package or a subclass can create a bean. A
     * new bean starts with a null OID, null strings and dates, and a false flag. Its modified
     * state is whatever AbstractBean sets up.
     */
    DoleanceBean() {

    }

    /**
     * Returns true even while m_oid is still null, so a true result does not mean getOID will
     * return a value.
     */
    public boolean hasOID() {
        return true;
    }

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // null also fails instanceof, so setOID(null) throws instead of clearing the OID. The
        // exception is raised before anything changes, so a rejected OID leaves the old one and
        // the modified state untouched.
        if (!(oid instanceof DoleanceOID)) {
            throw new InvalidOIDImplementationException("Error while setting OID Doleance, DoleanceOID implementation is expected");
        }

        // Only replacing an existing OID with an unequal one marks the bean modified. The first
        // assignment, while m_oid is still null, does not, so attaching an identity to a freshly
        // built bean leaves it unmodified. Re-setting an equal OID only swaps the reference.
        if ((m_oid != null) && (!m_oid.equals(oid))) {
            setModified();
        }

        m_oid = oid;
    }

    /**
     * Folds twenty-three getter values into the seed 23, innermost call first. It starts with
     * hash(23, getIdDoleance()), hashes that result with getIdRue(), and so on outward to
     * getDateTransmition(). Because it goes through getIdDoleance, an attached OID's id counts,
     * not m_strIdDoleance. equals compares exactly these twenty-three getters, so a field added to
     * one list must be added to the other.
     */
    public int hashCode() {
        return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23,
                getIdDoleance()), getIdRue()), getIdMc()), getIdOrigineDoleance()), getIdPersonneTransmission()),
                getIdAgent()), getNumVoie()), getLibelleVoie()), getComplementAdresse()), getCodePostal()), getVille()),
                getHoroAgentCreation()), getHoroAgentModification()), getHoroDateCreation()), getHoroDateModification()),
                getIdentifiant()), getDateFait()), getNatureAffaire()), getResumeDoleance()), getObservation()),
                getSuiviPm()), getCourriel()), getDateTransmition());
    }

    ////////////////////////////////////////////////////////////////////////////
    //Accessor methods
    public String getIdDoleance() {
        // The OID's id wins over the stored string, so any m_strIdDoleance value is ignored for as
        // long as an OID is attached.
        if (m_oid != null) {
            return ((DoleanceOID) m_oid).getIdDoleance();
        }

        return m_strIdDoleance;
    }

    /**
     * Every setter follows this guard. When areEqual reports the new value equal to the current
     * one, neither the field nor the modified state changes. Otherwise setModified runs first and
     * then the value is stored. Calling a setter twice with the same value therefore marks the
     * bean at most once.
     */
    public void setIdRue(String strIdRue) {
        if (!areEqual(strIdRue, m_strIdRue)) {
            setModified();
            m_strIdRue = strIdRue;
        }
    }

    public String getIdRue() {
        return m_strIdRue;
    }

    public void setIdMc(String strIdMc) {
        if (!areEqual(strIdMc, m_strIdMc)) {
            setModified();
            m_strIdMc = strIdMc;
        }
    }

    public String getIdMc() {
        return m_strIdMc;
    }

    public void setIdOrigineDoleance(String strIdOrigineDoleance) {
        if (!areEqual(strIdOrigineDoleance, m_strIdOrigineDoleance)) {
            setModified();
            m_strIdOrigineDoleance = strIdOrigineDoleance;
        }
    }

    public String getIdOrigineDoleance() {
        return m_strIdOrigineDoleance;
    }

    public void setIdPersonneTransmission(String strIdPersonneTransmission) {
        if (!areEqual(strIdPersonneTransmission, m_strIdPersonneTransmission)) {
            setModified();
            m_strIdPersonneTransmission = strIdPersonneTransmission;
        }
    }

    public String getIdPersonneTransmission() {
        return m_strIdPersonneTransmission;
    }

    public void setIdAgent(String strIdAgent) {
        if (!areEqual(strIdAgent, m_strIdAgent)) {
            setModified();
            m_strIdAgent = strIdAgent;
        }
    }

    public String getIdAgent() {
        return m_strIdAgent;
    }

    public void setNumVoie(String strNumVoie) {
        if (!areEqual(strNumVoie, m_strNumVoie)) {
            setModified();
            m_strNumVoie = strNumVoie;
        }
    }

    public String getNumVoie() {
        return m_strNumVoie;
    }

    public void setLibelleVoie(String strLibelleVoie) {
        if (!areEqual(strLibelleVoie, m_strLibelleVoie)) {
            setModified();
            m_strLibelleVoie = strLibelleVoie;
        }
    }

    public String getLibelleVoie() {
        return m_strLibelleVoie;
    }

    public void setComplementAdresse(String strComplementAdresse) {
        if (!areEqual(strComplementAdresse, m_strComplementAdresse)) {
            setModified();
            m_strComplementAdresse = strComplementAdresse;
        }
    }

    public String getComplementAdresse() {
        return m_strComplementAdresse;
    }

    public void setCodePostal(String strCodePostal) {
        if (!areEqual(strCodePostal, m_strCodePostal)) {
            setModified();
            m_strCodePostal = strCodePostal;
        }
    }

    public String getCodePostal() {
        return m_strCodePostal;
    }

    public void setVille(String strVille) {
        if (!areEqual(strVille, m_strVille)) {
            setModified();
            m_strVille = strVille;
        }
    }

    public String getVille() {
        return m_strVille;
    }

    public void setHoroAgentCreation(String strHoroAgentCreation) {
        if (!areEqual(strHoroAgentCreation, m_strHoroAgentCreation)) {
            setModified();
            m_strHoroAgentCreation = strHoroAgentCreation;
        }
    }

    public String getHoroAgentCreation() {
        return m_strHoroAgentCreation;
    }

    public void setHoroAgentModification(String strHoroAgentModification) {
        if (!areEqual(strHoroAgentModification, m_strHoroAgentModification)) {
            setModified();
            m_strHoroAgentModification = strHoroAgentModification;
        }
    }

    public String getHoroAgentModification() {
        return m_strHoroAgentModification;
    }

    /**
     * The Date setters use the same guard, and they store the caller's Date object itself, so
     * later edits to that object bypass this check.
     */
    public void setHoroDateCreation(Date dtHoroDateCreation) {
        if (!areEqual(dtHoroDateCreation, m_dtHoroDateCreation)) {
            setModified();
            m_dtHoroDateCreation = dtHoroDateCreation;
        }
    }

    public Date getHoroDateCreation() {
        return m_dtHoroDateCreation;
    }

    public void setHoroDateModification(Date dtHoroDateModification) {
        if (!areEqual(dtHoroDateModification, m_dtHoroDateModification)) {
            setModified();
            m_dtHoroDateModification = dtHoroDateModification;
        }
    }

    public Date getHoroDateModification() {
        return m_dtHoroDateModification;
    }

    public void setIdentifiant(String strIdentifiant) {
        if (!areEqual(strIdentifiant, m_strIdentifiant)) {
            setModified();
            m_strIdentifiant = strIdentifiant;
        }
    }

    public String getIdentifiant() {
        return m_strIdentifiant;
    }

    public void setDateFait(Date dtDateFait) {
        if (!areEqual(dtDateFait, m_dtDateFait)) {
            setModified();
            m_dtDateFait = dtDateFait;
        }
    }

    public Date getDateFait() {
        return m_dtDateFait;
    }

    public void setNatureAffaire(String strNatureAffaire) {
        if (!areEqual(strNatureAffaire, m_strNatureAffaire)) {
            setModified();
            m_strNatureAffaire = strNatureAffaire;
        }
    }

    public String getNatureAffaire() {
        return m_strNatureAffaire;
    }

    public void setResumeDoleance(String strResumeDoleance) {
        if (!areEqual(strResumeDoleance, m_strResumeDoleance)) {
            setModified();
            m_strResumeDoleance = strResumeDoleance;
        }
    }

    public String getResumeDoleance() {
        return m_strResumeDoleance;
    }

    public void setObservation(String strObservation) {
        if (!areEqual(strObservation, m_strObservation)) {
            setModified();
            m_strObservation = strObservation;
        }
    }

    public String getObservation() {
        return m_strObservation;
    }

    /**
     * The boolean goes through the same areEqual guard as the object-valued fields, so setting the
     * value it already holds does not call setModified.
     */
    public void setSuiviPm(boolean bSuiviPm) {
        if (!areEqual(bSuiviPm, m_bSuiviPm)) {
            setModified();
            m_bSuiviPm = bSuiviPm;
        }
    }

    /**
     * Named get rather than is. hashCode reads the flag through this getter, while equals reads
     * the field directly; for this class the two always agree.
     */
    public boolean getSuiviPm() {
        return m_bSuiviPm;
    }

    public void setCourriel(String strCourriel) {
        if (!areEqual(strCourriel, m_strCourriel)) {
            setModified();
            m_strCourriel = strCourriel;
        }
    }

    public String getCourriel() {
        return m_strCourriel;
    }

    /**
     * Last setter. Its value is also the last term in both hashCode and equals.
     */
    public void setDateTransmition(Date dtDateTransmition) {
        if (!areEqual(dtDateTransmition, m_dtDateTransmition)) {
            setModified();
            m_dtDateTransmition = dtDateTransmition;
        }
    }

    public Date getDateTransmition() {
        return m_dtDateTransmition;
    }

    ////////////////////////////////////////////////////////////////////////////
    //Object methods
    public boolean equals(Object objObjectToCompare) {
        // Accepts any IDoleanceBean, not only a DoleanceBean, and reads the other side only
        // through interface getters. A different implementation holding the same values therefore
        // compares equal. Each non-boolean value uses one rule: both null counts as a match,
        // exactly one null as a mismatch, and otherwise the String or Date equals decides. The
        // first mismatch returns false at once.
        if (objObjectToCompare instanceof IDoleanceBean) {
            IDoleanceBean beanDoleanceBean = (IDoleanceBean) objObjectToCompare;

            // Both sides go through getIdDoleance. A bean with an OID and a detached copy holding
            // the same id as a string therefore compare equal, even though only one of them has an
            // OID.
            if (getIdDoleance() != null) {
                if (!getIdDoleance().equals(beanDoleanceBean.getIdDoleance())) {
                    return false;
                }
            } else if (beanDoleanceBean.getIdDoleance() != null) {
                return false;
            }

            if (getIdRue() != null) {
                if (!getIdRue().equals(beanDoleanceBean.getIdRue())) {
                    return false;
                }
            } else if (beanDoleanceBean.getIdRue() != null) {
                return false;
            }

            if (getIdMc() != null) {
                if (!getIdMc().equals(beanDoleanceBean.getIdMc())) {
                    return false;
                }
            } else if (beanDoleanceBean.getIdMc() != null) {
                return false;
            }

            if (getIdOrigineDoleance() != null) {
                if (!getIdOrigineDoleance().equals(beanDoleanceBean.getIdOrigineDoleance())) {
                    return false;
                }
            } else if (beanDoleanceBean.getIdOrigineDoleance() != null) {
                return false;
            }

            if (getIdPersonneTransmission() != null) {
                if (!getIdPersonneTransmission().equals(beanDoleanceBean.getIdPersonneTransmission())) {
                    return false;
                }
            } else if (beanDoleanceBean.getIdPersonneTransmission() != null) {
                return false;
            }

            if (getIdAgent() != null) {
                if (!getIdAgent().equals(beanDoleanceBean.getIdAgent())) {
                    return false;
                }
            } else if (beanDoleanceBean.getIdAgent() != null) {
                return false;
            }

            if (getNumVoie() != null) {
                if (!getNumVoie().equals(beanDoleanceBean.getNumVoie())) {
                    return false;
                }
            } else if (beanDoleanceBean.getNumVoie() != null) {
                return false;
            }

            if (getLibelleVoie() != null) {
                if (!getLibelleVoie().equals(beanDoleanceBean.getLibelleVoie())) {
                    return false;
                }
            } else if (beanDoleanceBean.getLibelleVoie() != null) {
                return false;
            }

            if (getComplementAdresse() != null) {
                if (!getComplementAdresse().equals(beanDoleanceBean.getComplementAdresse())) {
                    return false;
                }
            } else if (beanDoleanceBean.getComplementAdresse() != null) {
                return false;
            }

            if (getCodePostal() != null) {
                if (!getCodePostal().equals(beanDoleanceBean.getCodePostal())) {
                    return false;
                }
            } else if (beanDoleanceBean.getCodePostal() != null) {
                return false;
            }

            if (getVille() != null) {
                if (!getVille().equals(beanDoleanceBean.getVille())) {
                    return false;
                }
            } else if (beanDoleanceBean.getVille() != null) {
                return false;
            }

            if (getHoroAgentCreation() != null) {
                if (!getHoroAgentCreation().equals(beanDoleanceBean.getHoroAgentCreation())) {
                    return false;
                }
            } else if (beanDoleanceBean.getHoroAgentCreation() != null) {
                return false;
            }

            if (getHoroAgentModification() != null) {
                if (!getHoroAgentModification().equals(beanDoleanceBean.getHoroAgentModification())) {
                    return false;
                }
            } else if (beanDoleanceBean.getHoroAgentModification() != null) {
                return false;
            }

            // Dates compare by Date.equals, which uses their millisecond values. Two distinct Date
            // objects for the same instant therefore match.
            if (getHoroDateCreation() != null) {
                if (!getHoroDateCreation().equals(beanDoleanceBean.getHoroDateCreation())) {
                    return false;
                }
            } else if (beanDoleanceBean.getHoroDateCreation() != null) {
                return false;
            }

            if (getHoroDateModification() != null) {
                if (!getHoroDateModification().equals(beanDoleanceBean.getHoroDateModification())) {
                    return false;
                }
            } else if (beanDoleanceBean.getHoroDateModification() != null) {
                return false;
            }

            if (getIdentifiant() != null) {
                if (!getIdentifiant().equals(beanDoleanceBean.getIdentifiant())) {
                    return false;
                }
            } else if (beanDoleanceBean.getIdentifiant() != null) {
                return false;
            }

            if (getDateFait() != null) {
                if (!getDateFait().equals(beanDoleanceBean.getDateFait())) {
                    return false;
                }
            } else if (beanDoleanceBean.getDateFait() != null) {
                return false;
            }

            if (getNatureAffaire() != null) {
                if (!getNatureAffaire().equals(beanDoleanceBean.getNatureAffaire())) {
                    return false;
                }
            } else if (beanDoleanceBean.getNatureAffaire() != null) {
                return false;
            }

            if (getResumeDoleance() != null) {
                if (!getResumeDoleance().equals(beanDoleanceBean.getResumeDoleance())) {
                    return false;
                }
            } else if (beanDoleanceBean.getResumeDoleance() != null) {
                return false;
            }

            if (getObservation() != null) {
                if (!getObservation().equals(beanDoleanceBean.getObservation())) {
                    return false;
                }
            } else if (beanDoleanceBean.getObservation() != null) {
                return false;
            }

            // Reads m_bSuiviPm directly on this side but uses the getter on the other. The two
            // agree here because getSuiviPm just returns the field.
            if (m_bSuiviPm != beanDoleanceBean.getSuiviPm()) {
                return false;
            }

            if (getCourriel() != null) {
                if (!getCourriel().equals(beanDoleanceBean.getCourriel())) {
                    return false;
                }
            } else if (beanDoleanceBean.getCourriel() != null) {
                return false;
            }

            if (getDateTransmition() != null) {
                if (!getDateTransmition().equals(beanDoleanceBean.getDateTransmition())) {
                    return false;
                }
            } else if (beanDoleanceBean.getDateTransmition() != null) {
                return false;
            }

            // Reached only after all twenty-three values matched. m_oid itself is never compared,
            // only the id it yields through getIdDoleance.
            return true;
        }

        // Arguments that are not an IDoleanceBean, null included, go to the inherited equals. This
        // class does not define what that returns.
        return super.equals(objObjectToCompare);
    }

    ////////////////////////////////////////////////////////////////////////////
    //Bean methods
    public IDoleanceBean copy() {
        // The copy gets every field but not m_oid; m_strIdDoleance takes getIdDoleance(). So the
        // copy's getIdDoleance() returns the same value as the source's, whether it comes from the
        // OID or from the stored string.
        DoleanceBean beanDoleanceBean = new DoleanceBean();
        beanDoleanceBean.m_strIdDoleance = getIdDoleance();
        beanDoleanceBean.m_strIdRue = m_strIdRue;
        beanDoleanceBean.m_strIdMc = m_strIdMc;
        beanDoleanceBean.m_strIdOrigineDoleance = m_strIdOrigineDoleance;
        beanDoleanceBean.m_strIdPersonneTransmission = m_strIdPersonneTransmission;
        beanDoleanceBean.m_strIdAgent = m_strIdAgent;
        beanDoleanceBean.m_strNumVoie = m_strNumVoie;
        beanDoleanceBean.m_strLibelleVoie = m_strLibelleVoie;
        beanDoleanceBean.m_strComplementAdresse = m_strComplementAdresse;
        beanDoleanceBean.m_strCodePostal = m_strCodePostal;
        beanDoleanceBean.m_strVille = m_strVille;
        beanDoleanceBean.m_strHoroAgentCreation = m_strHoroAgentCreation;
        beanDoleanceBean.m_strHoroAgentModification = m_strHoroAgentModification;
        // Dates are copied by reference, so the copy and its source share the same Date objects.
        // Mutating one bean's Date through its getter shows in the other, and neither bean's
        // modified state changes.
        beanDoleanceBean.m_dtHoroDateCreation = m_dtHoroDateCreation;
        beanDoleanceBean.m_dtHoroDateModification = m_dtHoroDateModification;
        beanDoleanceBean.m_strIdentifiant = m_strIdentifiant;
        beanDoleanceBean.m_dtDateFait = m_dtDateFait;
        beanDoleanceBean.m_strNatureAffaire = m_strNatureAffaire;
        beanDoleanceBean.m_strResumeDoleance = m_strResumeDoleance;
        beanDoleanceBean.m_strObservation = m_strObservation;
        // Every field is assigned directly instead of through the setters. Building the copy
        // therefore never calls setModified on it, and the source's modified state is not carried
        // over.
        beanDoleanceBean.m_bSuiviPm = m_bSuiviPm;
        beanDoleanceBean.m_strCourriel = m_strCourriel;
        beanDoleanceBean.m_dtDateTransmition = m_dtDateTransmition;

        // The returned bean has a null OID, although its hasOID still answers true. Every getter,
        // getIdDoleance included, returns the source's values, so source.equals(copy) holds right
        // after copying. The reverse, copy.equals(source), also holds.
        return beanDoleanceBean;
    }
}
