package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.oid.ArrArreteEntrepriseOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * CLASSE - Bean fille d'Association d'une entreprise à un arrêté
 */
public class ArrArreteEntrepriseBean extends AbstractBean implements IArrArreteEntrepriseBean {

    // *******************************
    // ******** ATTRIBUTS ********
    // *******************************

    private OID m_oid;
    /**
     * The En and Mo contacts are stored as plain identifier strings with no check against each
     * other; either may be null.
     */
    private String m_strIdEntrepriseContactEn;
    private String m_strIdEntrepriseContactMo;
    private String m_strHoroAgentCreation;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
    private String m_strHoroAgentModification;
    /**
     * Only read by getIdArrArreteEntreprise when no OID is set; outside copy, no code in this
     * class writes it, and there is no setter for it.
     */
    private String m_strIdArrArreteEntreprise;
    private String m_strIdArrete;

    // *************************
    // ******** METHODES ********
    // *************************

    /**
     * Constructeur par défaut
     */
    ArrArreteEntrepriseBean() {
    }

    /**
     * Indique si le bean contient une OID
     * @return vrai si le bean contient une OID
     */
    @Override
    public boolean hasOID() {
        // Always true, whether or not setOID has been called; getOID may still return null.
        return true;
    }

    /**
     * Obtient le OID du bean
     * @return le OID
     */
    @Override
    public OID getOID() {
        return m_oid;
    }

    /**
     * Donne le OID du bean
     * @param oid l'OID à affecter au bean
     */
    @Override
    public void setOID(OID oid) {
        // Vérifier que l'OID est bien un ArrArreteEntrepriseOID
        if (!(oid instanceof ArrArreteEntrepriseOID)) {
            // A null OID also lands here because instanceof is false for null, so an OID, once
            // set, cannot be removed through this method.
            throw new InvalidOIDImplementationException("Error while setting OID ArrArreteEntreprise, ArrArreteEntrepriseOID implementation is expected");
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
        // Field-by-field comparison through the getters, with null matching only null. The
        // association identifier comes from the OID when one is set. Objects that are not
        // IArrArreteEntrepriseBean, and null, are handled by AbstractBean.
        if (o instanceof IArrArreteEntrepriseBean) {
            IArrArreteEntrepriseBean oBean = (IArrArreteEntrepriseBean) o;
            if (getIdEntrepriseContactEn() != null) {
                if (!getIdEntrepriseContactEn().equals(oBean.getIdEntrepriseContactEn())) {
                    return false;
                }
            } else {
                if (oBean.getIdEntrepriseContactEn() != null) {
                    return false;
                }
            }

            if (getIdEntrepriseContactMo() != null) {
                if (!getIdEntrepriseContactMo().equals(oBean.getIdEntrepriseContactMo())) {
                    return false;
                }
            } else {
                if (oBean.getIdEntrepriseContactMo() != null) {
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

            // The getter is used here rather than the field, so two beans with equal OIDs match on
            // this identifier even if their stored strings differ.
            if (getIdArrArreteEntreprise() != null) {
                if (!getIdArrArreteEntreprise().equals(oBean.getIdArrArreteEntreprise())) {
                    return false;
                }
            } else {
                if (oBean.getIdArrArreteEntreprise() != null) {
                    return false;
                }
            }

            if (getIdArrete() != null) {
                if (!getIdArrete().equals(oBean.getIdArrete())) {
                    return false;
                }
            } else {
                if (oBean.getIdArrete() != null) {
                    return false;
                }
            }

            // Every compared field matched. This field list must stay identical to the one hashed
            // in hashCode.
            return true;
        } else {
            return super.equals(o);
        }
    }

    /**
     * Calcule le hashcode de l'objet.
     * @return le hashcode de l'objet
     */
    @Override
    public int hashCode() {
        // Uses the same seed of 23 and the same eight fields as equals, in a fixed order. Each
        // setter that changes a field also changes the result, so do not modify a bean while it is
        // used as a key.
        int iHashCode = 23;

        iHashCode = HashToolkit.hash(iHashCode, getIdEntrepriseContactEn());

        iHashCode = HashToolkit.hash(iHashCode, getIdEntrepriseContactMo());

        iHashCode = HashToolkit.hash(iHashCode, getHoroAgentCreation());

        iHashCode = HashToolkit.hash(iHashCode, getHoroDateCreation());

        iHashCode = HashToolkit.hash(iHashCode, getHoroDateModification());

        iHashCode = HashToolkit.hash(iHashCode, getHoroAgentModification());

        iHashCode = HashToolkit.hash(iHashCode, getIdArrArreteEntreprise());

        iHashCode = HashToolkit.hash(iHashCode, getIdArrete());

        return iHashCode;
    }

    /**
     * Donne l'identifiant du contact entreprise (En).
     * @param strIdEntrepriseContactEn L'identifiant du contact entreprise (En).
     */
    @Override
    public void setIdEntrepriseContactEn(String strIdEntrepriseContactEn) {
        // Assigning the value already held, null included, returns early without flagging the
        // bean. Every setter here follows this rule.
        if (areEqual(strIdEntrepriseContactEn, m_strIdEntrepriseContactEn)) {
            return;
        }

        // Marking happens only on a real change, and just before the new value is stored.
        setModified();
        m_strIdEntrepriseContactEn = strIdEntrepriseContactEn;
    }

    /**
     * Obtient l'identifiant du contact entreprise (En).
     * @return L'identifiant du contact entreprise (En).
     */
    @Override
    public String getIdEntrepriseContactEn() {
        return m_strIdEntrepriseContactEn;
    }

    /**
     * Donne l'identifiant du contact entreprise (Mo).
     * @param strIdEntrepriseContactMo L'identifiant du contact entreprise (Mo).
     */
    @Override
    public void setIdEntrepriseContactMo(String strIdEntrepriseContactMo) {
        if (areEqual(strIdEntrepriseContactMo, m_strIdEntrepriseContactMo)) {
            return;
        }

        setModified();
        m_strIdEntrepriseContactMo = strIdEntrepriseContactMo;
    }

    /**
     * Obtient l'identifiant du contact entreprise (Mo).
     * @return L'identifiant du contact entreprise (Mo).
     */
    @Override
    public String getIdEntrepriseContactMo() {
        return m_strIdEntrepriseContactMo;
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
        // The Date reference is kept as given, not cloned; changes made later through that
        // reference bypass the modified flag.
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
     * Obtient l'identifiant court de l'association à un arrêté
     * @return L'identifiant court de l'association à un arrêté
     */
    @Override
    public String getIdArrArreteEntreprise() {
        // The OID wins over the stored string. The cast is guaranteed by the type check in setOID.
        if (m_oid != null) {
            return ((ArrArreteEntrepriseOID) m_oid).getIdArrArreteEntreprise();
        } else {
            // Reached only when no OID is set, for instance on a copy, which carries over this
            // string but not the OID.
            return m_strIdArrArreteEntreprise;
        }
    }

    /**
     * Donne l'identifiant court de l'arrêté
     * @param strIdArrete L'identifiant court de l'arrêté
     */
    @Override
    public void setIdArrete(String strIdArrete) {
        // Unlike in ArrArreteBean, the arrêté identifier here is an ordinary field with a setter,
        // not part of the OID.
        if (areEqual(strIdArrete, m_strIdArrete)) {
            return;
        }

        setModified();
        m_strIdArrete = strIdArrete;
    }

    /**
     * Obtient l'identifiant court de l'arrêté
     * @return L'identifiant court de l'arrêté
     */
    @Override
    public String getIdArrete() {
        return m_strIdArrete;
    }

    /**
     * Duplique l'objet
     * @return L'objet dupliqué
     */
    @Override
    public IArrArreteEntrepriseBean copy() {
        // The copy has no OID, so its getIdArrArreteEntreprise falls back to the copied
        // m_strIdArrArreteEntreprise. Direct field writes skip setModified, and Date instances are
        // shared with the source.
        ArrArreteEntrepriseBean bean = new ArrArreteEntrepriseBean();
        bean.m_strIdEntrepriseContactEn = m_strIdEntrepriseContactEn;
        bean.m_strIdEntrepriseContactMo = m_strIdEntrepriseContactMo;
        bean.m_strHoroAgentCreation = m_strHoroAgentCreation;
        bean.m_dtHoroDateCreation = m_dtHoroDateCreation;
        bean.m_dtHoroDateModification = m_dtHoroDateModification;
        bean.m_strHoroAgentModification = m_strHoroAgentModification;
        bean.m_strIdArrArreteEntreprise = getIdArrArreteEntreprise();
        bean.m_strIdArrete = m_strIdArrete;

        return bean;
    }
}
