package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrArreteBean;
import com.telroren.logipol.model.oid.ArrArreteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * CLASSE - Bean fille d'Arrêté
 */
public class ArrArreteBean extends AbstractBean implements IArrArreteBean {

    // *******************************
    // ******** ATTRIBUTS ********
    // *******************************

    private OID m_oid;
    /**
     * Only read by getIdArrete when no OID is set; once an OID is present the identifier comes
     * from the OID instead, and nothing in this class assigns this field except copy.
     */
    private String m_strIdArrete;
    private String m_strIdentifiant;
    private Date m_dtDateValidation;
    private Date m_dtDateApplication;
    private Date m_dtDateRetrait;
    private String m_strTexte;
    private String m_strIdRue;
    private String m_strIdTypeArrete;
    private String m_strHoroAgentCreation;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strHoroAgentModification;

    // *************************
    // ******** METHODES ********
    // *************************

    /**
     * Constructeur par défaut
     */
    ArrArreteBean() {
    }

    /**
     * Indique si le bean contient une OID
     * @return vrai si le bean contient une OID
     */
    @Override
    public boolean hasOID() {
        // Always true, even before setOID has been called, so callers cannot use this to tell
        // whether getOID will return null.
        return true;
    }

    /**
     * Obtient le OID du bean
     * @return le OID
     */
    @Override
    public OID getOID() {
        // Null until setOID is called, including on a bean returned by copy.
        return m_oid;
    }

    /**
     * Donne le OID du bean
     * @param oid l'OID à affecter au bean
     */
    @Override
    public void setOID(OID oid) {
        // Vérifier que l'OID est bien un ArrArreteOID
        if (!(oid instanceof ArrArreteOID)) {
            // Also thrown for a null OID, since instanceof is false for null; an OID can be set
            // but never cleared through this method.
            throw new InvalidOIDImplementationException("Error while setting OID ArrArrete, ArrArreteOID implementation is expected");
        }

        // Si le bean possédait déjà une OID différente, marquer le bean comme modifié
        if ((m_oid != null) && !m_oid.equals(oid)) {
            setModified();
        }
        m_oid = oid;
    }

    /**
     * Indique si deux objets sont égaux
     * @return vrai si les deux objets ont des champs identiques
     */
    @Override
    public boolean equals(Object o) {
        // Compares all twelve fields through the getters, with null equal only to null. The OID
        // itself is not compared, but getIdArrete reads from the OID when one is set, so the OID's
        // identifier takes part that way. Any other object falls back to AbstractBean's equality.
        if (o instanceof IArrArreteBean) {
            IArrArreteBean oBean = (IArrArreteBean) o;
            // Each block below follows the same null-safe pattern: two nulls match, and a null
            // never matches a non-null value.
            if (getIdArrete() != null) {
                if (!getIdArrete().equals(oBean.getIdArrete())) {
                    return false;
                }
            } else {
                if (oBean.getIdArrete() != null) {
                    return false;
                }
            }

            if (getIdentifiant() != null) {
                if (!getIdentifiant().equals(oBean.getIdentifiant())) {
                    return false;
                }
            } else {
                if (oBean.getIdentifiant() != null) {
                    return false;
                }
            }

            if (getDateValidation() != null) {
                if (!getDateValidation().equals(oBean.getDateValidation())) {
                    return false;
                }
            } else {
                if (oBean.getDateValidation() != null) {
                    return false;
                }
            }

            if (getDateApplication() != null) {
                if (!getDateApplication().equals(oBean.getDateApplication())) {
                    return false;
                }
            } else {
                if (oBean.getDateApplication() != null) {
                    return false;
                }
            }

            if (getDateRetrait() != null) {
                if (!getDateRetrait().equals(oBean.getDateRetrait())) {
                    return false;
                }
            } else {
                if (oBean.getDateRetrait() != null) {
                    return false;
                }
            }

            if (getTexte() != null) {
                if (!getTexte().equals(oBean.getTexte())) {
                    return false;
                }
            } else {
                if (oBean.getTexte() != null) {
                    return false;
                }
            }

            if (getIdRue() != null) {
                if (!getIdRue().equals(oBean.getIdRue())) {
                    return false;
                }
            } else {
                if (oBean.getIdRue() != null) {
                    return false;
                }
            }

            if (getIdTypeArrete() != null) {
                if (!getIdTypeArrete().equals(oBean.getIdTypeArrete())) {
                    return false;
                }
            } else {
                if (oBean.getIdTypeArrete() != null) {
                    return false;
                }
            }

            if (getHoroAgentCreation() != null) {
                if (!getHoroAgentCreation().equals(oBean.getHoroAgentCreation())) {
                    return false;
                }
            } else {
                if (oBean.getHoroAgentCreation() != null) {
                    return false;
                }
            }

            if (getHoroDateCreation() != null) {
                if (!getHoroDateCreation().equals(oBean.getHoroDateCreation())) {
                    return false;
                }
            } else {
                if (oBean.getHoroDateCreation() != null) {
                    return false;
                }
            }

            if (getHoroDateModification() != null) {
                if (!getHoroDateModification().equals(oBean.getHoroDateModification())) {
                    return false;
                }
            } else {
                if (oBean.getHoroDateModification() != null) {
                    return false;
                }
            }

            if (getHoroAgentModification() != null) {
                if (!getHoroAgentModification().equals(oBean.getHoroAgentModification())) {
                    return false;
                }
            } else {
                if (oBean.getHoroAgentModification() != null) {
                    return false;
                }
            }

            // Reached only when every field matched; this must cover the same fields that hashCode
            // mixes, or equal beans could hash differently.
            return true;
        } else {
            // Non-bean arguments, including null, are delegated to AbstractBean rather than
            // answered false here.
            return super.equals(o);
        }
    }

    /**
     * Calcule le hashcode de l'objet.
     * @return le hashcode de l'objet
     */
    @Override
    public int hashCode() {
        // Starts from a fixed seed of 23 and folds in the same fields, in the same order, that
        // equals compares. Adding a field to one method without the other breaks HashMap and
        // HashSet lookups. The hash changes whenever a setter changes a field, so a bean kept in a
        // hash-based collection must not be modified there.
        int iHashCode = 23;

        iHashCode = HashToolkit.hash(iHashCode, getIdArrete());

        iHashCode = HashToolkit.hash(iHashCode, getIdentifiant());

        iHashCode = HashToolkit.hash(iHashCode, getDateValidation());

        iHashCode = HashToolkit.hash(iHashCode, getDateApplication());

        iHashCode = HashToolkit.hash(iHashCode, getDateRetrait());

        iHashCode = HashToolkit.hash(iHashCode, getTexte());

        iHashCode = HashToolkit.hash(iHashCode, getIdRue());

        iHashCode = HashToolkit.hash(iHashCode, getIdTypeArrete());

        iHashCode = HashToolkit.hash(iHashCode, getHoroAgentCreation());

        iHashCode = HashToolkit.hash(iHashCode, getHoroDateCreation());

        iHashCode = HashToolkit.hash(iHashCode, getHoroDateModification());

        iHashCode = HashToolkit.hash(iHashCode, getHoroAgentModification());

        return iHashCode;
    }

    /**
     * Donne l'identifiant court de l'arrêté.
     * @return l'identifiant court de l'arrêté.
     */
    @Override
    public String getIdArrete() {
        // The OID takes precedence over m_strIdArrete. The cast cannot fail, because setOID only
        // accepts ArrArreteOID instances.
        if (m_oid != null) {
            return ((ArrArreteOID) m_oid).getIdArrete();
        } else {
            // Used when no OID has been set yet, such as on a bean produced by copy.
            return m_strIdArrete;
        }
    }

    /**
     * Donne l'identifiant textuel de l'arrêté.
     * @param strIdentifiant L'identifiant textuel de l'arrêté.
     */
    @Override
    public void setIdentifiant(String strIdentifiant) {
        // Setting the current value again, including null over null, is a no-op, so the bean is
        // not flagged modified. The same guard appears in every setter below.
        if (areEqual(strIdentifiant, m_strIdentifiant)) {
            return;
        }

        // The bean is flagged before the field is written; both happen only when the value really
        // changes.
        setModified();
        m_strIdentifiant = strIdentifiant;
    }

    /**
     * Obtient l'identifiant textuel de l'arrêté.
     * @return L'identifiant textuel de l'arrêté.
     */
    @Override
    public String getIdentifiant() {
        return m_strIdentifiant;
    }

    /**
     * Donne la date de validation. null si non validé.
     * @param dtDateValidation La date de validation. null si non validé.
     */
    @Override
    public void setDateValidation(Date dtDateValidation) {
        if (areEqual(dtDateValidation, m_dtDateValidation)) {
            return;
        }

        setModified();
        // The Date reference is stored as given, so a later change to that Date object by the
        // caller is not noticed by the modified flag.
        m_dtDateValidation = dtDateValidation;
    }

    /**
     * Obtient la date de validation. null si non validé.
     * @return La date de validation. null si non validé.
     */
    @Override
    public Date getDateValidation() {
        return m_dtDateValidation;
    }

    /**
     * Donne la date de début d'applicabilité.
     * @param dtDateApplication La date de début d'applicabilité.
     */
    @Override
    public void setDateApplication(Date dtDateApplication) {
        if (areEqual(dtDateApplication, m_dtDateApplication)) {
            return;
        }

        setModified();
        // The same reference storage applies to every Date setter in this class.
        m_dtDateApplication = dtDateApplication;
    }

    /**
     * Obtient la date de début d'applicabilité.
     * @return La date de début d'applicabilité.
     */
    @Override
    public Date getDateApplication() {
        return m_dtDateApplication;
    }

    /**
     * Donne la date de fin d'applicabilité. null si non retiré.
     * @param dtDateRetrait La date de fin d'applicabilité (retrait). null si non retiré.
     */
    @Override
    public void setDateRetrait(Date dtDateRetrait) {
        if (areEqual(dtDateRetrait, m_dtDateRetrait)) {
            return;
        }

        setModified();
        m_dtDateRetrait = dtDateRetrait;
    }

    /**
     * Obtient la date de fin d'applicabilité (retrait). null si non retiré.
     * @return La date de fin d'applicabilité (retrait). null si non retiré.
     */
    @Override
    public Date getDateRetrait() {
        return m_dtDateRetrait;
    }

    /**
     * Donne le texte de l'arrêté.
     * @param strTexte Le texte de l'arrêté.
     */
    @Override
    public void setTexte(String strTexte) {
        if (areEqual(strTexte, m_strTexte)) {
            return;
        }

        setModified();
        m_strTexte = strTexte;
    }

    /**
     * Obtient le texte de l'arrêté.
     * @return Le texte de l'arrêté.
     */
    @Override
    public String getTexte() {
        return m_strTexte;
    }

    /**
     * Donne l'identifiant court de la rue concernée par l'arrêté. null si ce champ n'est pas renseigné.
     * @param strIdRue L'identifiant court de la rue concernée par l'arrêté. null si ce champ n'est pas renseigné.
     */
    @Override
    public void setIdRue(String strIdRue) {
        if (areEqual(strIdRue, m_strIdRue)) {
            return;
        }

        setModified();
        m_strIdRue = strIdRue;
    }

    /**
     * Obtient l'identifiant court de la rue concernée par l'arrêté. null si ce champ n'est pas renseigné.
     * @return L'identifiant court de la rue concernée par l'arrêté. null si ce champ n'est pas renseigné.
     */
    @Override
    public String getIdRue() {
        return m_strIdRue;
    }

    /**
     * Donne l'identifiant court du type d'arrêté
     * @param strIdTypeArrete l'identifiant court du type d'arrêté
     */
    @Override
    public void setIdTypeArrete(String strIdTypeArrete) {
        if (areEqual(strIdTypeArrete, m_strIdTypeArrete)) {
            return;
        }

        setModified();
        m_strIdTypeArrete = strIdTypeArrete;
    }

    /**
     * Obtient l'identifiant court du type d'arrêté
     * @return l'identifiant court du type d'arrêté
     */
    @Override
    public String getIdTypeArrete() {
        return m_strIdTypeArrete;
    }

    /**
     * Donne l'identifiant horodatage de l'agent créateur
     * @param strHoroAgentCreation l'identifiant horodatage de l'agent créateur
     */
    @Override
    public void setHoroAgentCreation(String strHoroAgentCreation) {
        if (areEqual(strHoroAgentCreation, m_strHoroAgentCreation)) {
            return;
        }

        setModified();
        m_strHoroAgentCreation = strHoroAgentCreation;
    }

    /**
     * Obtient l'identifiant horodatage de l'agent créateur
     * @return l'identifiant horodatage de l'agent créateur
     */
    @Override
    public String getHoroAgentCreation() {
        return m_strHoroAgentCreation;
    }

    /**
     * Donne la date/heure horodatage de création
     * @param dtHoroDateCreation la date/heure horodatage de création
     */
    @Override
    public void setHoroDateCreation(Date dtHoroDateCreation) {
        if (areEqual(dtHoroDateCreation, m_dtHoroDateCreation)) {
            return;
        }

        setModified();
        m_dtHoroDateCreation = dtHoroDateCreation;
    }

    /**
     * Obtient la date/heure horodatage de création
     * @return la date/heure horodatage de création
     */
    @Override
    public Date getHoroDateCreation() {
        return m_dtHoroDateCreation;
    }

    /**
     * Donne la date/heure horodatage de modification
     * @param dtHoroDateModification la date/heure horodatage de modification
     */
    @Override
    public void setHoroDateModification(Date dtHoroDateModification) {
        if (areEqual(dtHoroDateModification, m_dtHoroDateModification)) {
            return;
        }

        setModified();
        m_dtHoroDateModification = dtHoroDateModification;
    }

    /**
     * Obtient la date/heure horodatage de modification
     * @return la date/heure horodatage de modification
     */
    @Override
    public Date getHoroDateModification() {
        return m_dtHoroDateModification;
    }

    /**
     * Donne l'identifiant horodatage de l'agent modificateur
     * @param strHoroAgentModification l'identifiant horodatage de l'agent modificateur
     */
    @Override
    public void setHoroAgentModification(String strHoroAgentModification) {
        if (areEqual(strHoroAgentModification, m_strHoroAgentModification)) {
            return;
        }

        setModified();
        m_strHoroAgentModification = strHoroAgentModification;
    }

    /**
     * Obtient l'identifiant horodatage de l'agent modificateur
     * @return l'identifiant horodatage de l'agent modificateur
     */
    @Override
    public String getHoroAgentModification() {
        return m_strHoroAgentModification;
    }

    /**
     * Duplique l'objet
     * @return L'objet dupliqué
     */
    @Override
    public IArrArreteBean copy() {
        // The copy is built through the package-private constructor and receives no OID, so its
        // getIdArrete returns the copied m_strIdArrete, which takes the source's getIdArrete. Its
        // modified state is whatever a new bean has, not the source's.
        ArrArreteBean bean = new ArrArreteBean();
        // The fields are assigned directly rather than through setters, so none of these
        // assignments calls setModified on the copy.
        bean.m_strIdArrete = getIdArrete();
        bean.m_strIdentifiant = m_strIdentifiant;
        // Date objects are shared with the source, not duplicated, so mutating a Date in one bean
        // shows in the other.
        bean.m_dtDateValidation = m_dtDateValidation;
        bean.m_dtDateApplication = m_dtDateApplication;
        bean.m_dtDateRetrait = m_dtDateRetrait;
        bean.m_strTexte = m_strTexte;
        bean.m_strIdRue = m_strIdRue;
        bean.m_strIdTypeArrete = m_strIdTypeArrete;
        bean.m_strHoroAgentCreation = m_strHoroAgentCreation;
        bean.m_dtHoroDateCreation = m_dtHoroDateCreation;
        bean.m_dtHoroDateModification = m_dtHoroDateModification;
        bean.m_strHoroAgentModification = m_strHoroAgentModification;

        return bean;
    }
}
