/*
 * Wraps a stored identity record tied to a Ta. Plain fields pass straight through to the bean.
 * Related objects (Ta, civilité, street, family situation, both countries, quality and licence)
 * are looked up once through the BusinessObjectManager taken from the context, using the id held
 * in the bean, and are then cached. Each matching setter replaces the cached object and writes its
 * id back into the bean, so the two stay in step. Addresses can also be read or written as one
 * Adresse value. Saving writes the licence first and then the bean, and it needs a Ta that can be
 * resolved.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.bean.ITaIdentiteBean;
import com.telroren.logipol.model.oid.QualiteTaOID;
import com.telroren.logipol.model.type.IIdentite;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class TaIdentite extends com.telroren.logipol.model.abstracted.AbstractTaIdentite implements IIdentite {

    /**
     * These are cached related objects. Null means not yet resolved, so a getter repeats its
     * lookup on every call for as long as the id is invalid or the lookup returns null.
     */
    private com.telroren.logipol.model.Ta m_ta;

    private QualiteTa m_oQualiteTa;

    private com.telroren.logipol.model.Civilite m_civilite;

    private com.telroren.logipol.model.Rue m_rue;

    private com.telroren.logipol.model.SituationFamille m_situationFamille;

    private com.telroren.logipol.model.Pays m_nationalitePays;

    private com.telroren.logipol.model.Pays m_pays;

    private com.telroren.logipol.model.PermisConduire m_permis;

    /**
     * The full quality list is held softly, so the garbage collector may drop it under memory
     * pressure; getListQualites then loads it again.
     */
    private SoftReference m_listQualite;

    protected TaIdentite(IContext oContext) {
        super(oContext);
    }

    protected void initObject() {
    }

    /**
     * Builds a TaOID from the bean id and queries only when that OID is valid. An identity with no
     * usable Ta id returns null.
     */
    public com.telroren.logipol.model.Ta getTa() throws DataAccessException, UnauthorizedOperationException {
        if (m_ta == null) {
            final com.telroren.logipol.model.oid.TaOID oid = new com.telroren.logipol.model.oid.TaOID();
            oid.setIdTa(getBean().getIdTa());

            if (oid.isValid()) {
                m_ta = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTaAccessor().get(oid);
            }
        }
        return m_ta;
    }

    /**
     * Caches the Ta and copies its id into the bean only when the OID exists and differs. A Ta
     * that has no OID yet leaves the bean id alone; save copies the id later if the OID exists by
     * then.
     */
    public void setTa(com.telroren.logipol.model.Ta oTa) {
        m_ta = oTa;
        final com.telroren.logipol.model.oid.TaOID oid = (com.telroren.logipol.model.oid.TaOID) m_ta.getOID();
        if (oid != null && !UtilToolkit.equals(getBean().getIdTa(), oid.getIdTa())) {
            getBean().setIdTa(oid.getIdTa());
        }
    }

    public boolean getAdresseInconnue() {
        return getBean().getAdresseInconnue();
    }

    public String getCodePostal() {
        return getBean().getCodePostal();
    }

    public String getCpNaissance() {
        return getBean().getCpNaissance();
    }

    public Date getDateNaissance() {
        return getBean().getDateNaissance();
    }

    public boolean getDateNaissanceInconnue() {
        return getBean().getDateNaissanceInconnue();
    }

    public String getFiliation() {
        return getBean().getFiliation();
    }

    /**
     * Unlike getTa and getPays, this makes no validity check, so the accessor is queried even when
     * the bean holds no street id.
     */
    public com.telroren.logipol.model.Rue getRue() throws DataAccessException, UnauthorizedOperationException {
        if (m_rue == null) {
            final com.telroren.logipol.model.oid.RueOID oid = new com.telroren.logipol.model.oid.RueOID();
            oid.setIdRue(getBean().getIdRue());
            m_rue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
        }
        return m_rue;
    }

    /**
     * Uses the same lazy pattern as getRue, keyed on the bean's family-situation id and also
     * without a validity check.
     */
    public com.telroren.logipol.model.SituationFamille getSituationDeFamille() throws DataAccessException, UnauthorizedOperationException {
        if (m_situationFamille == null) {
            final com.telroren.logipol.model.oid.SituationFamilleOID oid = new com.telroren.logipol.model.oid.SituationFamilleOID();
            oid.setIdSituationDeFamille(getBean().getIdSituationDeFamille());
            m_situationFamille = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getSituationFamilleAccessor().get(oid);
        }
        return m_situationFamille;
    }

    public String getLibelleVoie() {
        return getBean().getLibelleVoie();
    }

    public String getCommuneNaissance() {
        return getBean().getCommuneNaissance();
    }

    public boolean getMajeur() {
        return getBean().getMajeur();
    }

    /**
     * Reads the nationality code. This is separate from the residence code that getPays reads,
     * although both resolve through the same Pays accessor.
     */
    public com.telroren.logipol.model.Pays getNationalite() throws UnauthorizedOperationException, DataAccessException {
        if (m_nationalitePays == null) {
            final com.telroren.logipol.model.oid.PaysOID oid = new com.telroren.logipol.model.oid.PaysOID();

            oid.setCodePays(getBean().getCodePaysNationalite());

            if (oid.isValid()) {
                m_nationalitePays = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
            }
        }
        return m_nationalitePays;
    }

    public String getNom() {
        return getBean().getNom();
    }

    public String getNumVoie() {
        return getBean().getNumVoie();
    }

    public String getPrenom() {
        return getBean().getPrenom();
    }

    public String getProfession() {
        return getBean().getProfession();
    }

    public boolean getRueIsLocal() {
        return getBean().getRueIsLocal();
    }

    public String getTelephone() {
        return getBean().getTelephone();
    }

    /**
     * Returns the bean's fax property under a different getter name.
     */
    public String getFaxMobile() {
        return getBean().getFax();
    }

    public String getEmail() {
        return getBean().getEmail();
    }

    public String getVille() {
        return getBean().getVille();
    }

    public void setAdresseInconnue(boolean b) {
        getBean().setAdresseInconnue(b);
    }

    public void setCodePostal(String s) {
        getBean().setCodePostal(s);
    }

    public void setCpNaissance(String s) {
        getBean().setCpNaissance(s);
    }

    /**
     * Stores a copy, so later changes to the caller's Date object cannot alter the bean.
     */
    public void setDateNaissance(Date date) {
        getBean().setDateNaissance((Date) date.clone());
    }

    public void setDateNaissanceInconnue(boolean b) {
        getBean().setDateNaissanceInconnue(b);
    }

    public void setFiliation(String s) {
        getBean().setFiliation(s);
    }

    /**
     * Takes the id from the quality's OID; null clears both the cached object and the bean id.
     * save reads the OID again in case it was assigned after this call.
     */
    public void setQualiteTa(com.telroren.logipol.model.QualiteTa aQualiteTa) {
        m_oQualiteTa = aQualiteTa;
        if (m_oQualiteTa != null) {
            final QualiteTaOID oid = (QualiteTaOID) m_oQualiteTa.getOID();
            getBean().setIdQualiteTa(oid.getIdQualiteTa());
        } else {
            getBean().setIdQualiteTa(null);
        }
    }

    /**
     * Looks up the quality by the bean's id. Once an object is cached, it is returned without
     * checking the bean again.
     */
    public com.telroren.logipol.model.QualiteTa getQualiteTa() throws DataAccessException, UnauthorizedOperationException {
        if (m_oQualiteTa == null) {
            final QualiteTaOID oid = new QualiteTaOID();
            oid.setIdQualiteTa(getBean().getIdQualiteTa());
            m_oQualiteTa = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getQualiteTaAccessor().get(oid);
        }
        return m_oQualiteTa;
    }

    /**
     * Besides the id, copies the street's readable label into libelleVoie. Passing null resets the
     * id but keeps the current libelleVoie.
     */
    public void setRue(com.telroren.logipol.model.Rue aRue) {
        m_rue = aRue;
        if (m_rue != null) {
            final com.telroren.logipol.model.oid.RueOID oid = (com.telroren.logipol.model.oid.RueOID) m_rue.getOID();
            getBean().setIdRue(oid.getIdRue());
            getBean().setLibelleVoie(m_rue.getLibelleClair());
        } else {
            getBean().setIdRue(null);
        }
    }

    /**
     * Works like setRue but copies no label: the id comes from the OID, or null clears it.
     */
    public void setSituationDeFamille(com.telroren.logipol.model.SituationFamille situationFamille) {
        m_situationFamille = situationFamille;
        if (m_situationFamille != null) {
            final com.telroren.logipol.model.oid.SituationFamilleOID oid = (com.telroren.logipol.model.oid.SituationFamilleOID) m_situationFamille.getOID();
            getBean().setIdSituationDeFamille(oid.getIdSituationDeFamille());
        } else {
            getBean().setIdSituationDeFamille(null);
        }
    }

    public void setLibelleVoie(String s) {
        getBean().setLibelleVoie(s);
    }

    public void setCommuneNaissance(String s) {
        getBean().setCommuneNaissance(s);
    }

    public void setMajeur(boolean b) {
        getBean().setMajeur(b);
    }

    /**
     * Writes the PaysOID country code as the nationality code; null clears it.
     */
    public void setNationalite(com.telroren.logipol.model.Pays pays) {
        m_nationalitePays = pays;
        if (m_nationalitePays == null) {
            getBean().setCodePaysNationalite(null);
        } else {
            final com.telroren.logipol.model.oid.PaysOID oid = (com.telroren.logipol.model.oid.PaysOID) m_nationalitePays.getOID();
            getBean().setCodePaysNationalite(oid.getCodePays());
        }
    }

    public void setNom(String s) {
        getBean().setNom(s);
    }

    public void setNumVoie(String s) {
        getBean().setNumVoie(s);
    }

    public void setPrenom(String s) {
        getBean().setPrenom(s);
    }

    public void setProfession(String s) {
        getBean().setProfession(s);
    }

    public void setRueIsLocal(boolean b) {
        getBean().setRueIsLocal(b);
    }

    public void setTelephone(String s) {
        getBean().setTelephone(s);
    }

    public void setVille(String s) {
        getBean().setVille(s);
    }

    /**
     * Looks up the country by the residence code, skipping the query while the PaysOID reports
     * itself invalid.
     */
    public Pays getPays() throws UnauthorizedOperationException, DataAccessException {

        if (m_pays == null) {
            final com.telroren.logipol.model.oid.PaysOID oid = new com.telroren.logipol.model.oid.PaysOID();
            oid.setCodePays(getBean().getCodePays());

            if (oid.isValid()) {
                m_pays = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
            }

        }
        return m_pays;

    }

    /**
     * Keeps the cached country and the bean's country code in step; null clears both.
     */
    public void setPays(com.telroren.logipol.model.Pays pays) {
        m_pays = pays;
        if (m_pays != null) {
            getBean().setCodePays(((com.telroren.logipol.model.oid.PaysOID) m_pays.getOID()).getCodePays());
        } else {
            getBean().setCodePays(null);
        }
    }

    /**
     * The assignment inside the condition reuses the softly held list while it is still alive.
     * Otherwise it reloads the list through the quality accessor's no-argument get and wraps it in
     * a new SoftReference.
     */
    public List getListQualites() throws DataAccessException, UnauthorizedOperationException {

        List out = null;

        if (m_listQualite == null || (out = (List) m_listQualite.get()) == null) {
            out = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getQualiteTaAccessor().get();
            m_listQualite = new SoftReference(out);
        }

        return out;
    }

    /**
     * Looks up the licence only when the bean's licence id forms a valid OID.
     */
    public com.telroren.logipol.model.PermisConduire getPermisConduire() throws DataAccessException, UnauthorizedOperationException {
        if (m_permis == null) {
            final com.telroren.logipol.model.oid.PermisConduireOID oid = new com.telroren.logipol.model.oid.PermisConduireOID();
            oid.setIdPermisDeConduire(getBean().getIdPermisDeConduire());

            if (oid.isValid()) {
                m_permis = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPermisConduireAccessor().get(oid);
            }
        }

        return m_permis;
    }

    /**
     * A licence can be set only once. Passing a different object while one is cached throws
     * IllegalStateException, but passing the same instance again is accepted. The bean id is
     * copied only if the licence already has an OID; save copies it again after saving the
     * licence.
     */
    public void setPermisConduire(com.telroren.logipol.model.PermisConduire oPermisConduire) {
        if (m_permis != null && oPermisConduire != m_permis) {
            throw new IllegalStateException("Permis de conduire déjà défini...");
        }
        m_permis = oPermisConduire;

        final com.telroren.logipol.model.oid.PermisConduireOID oid = (com.telroren.logipol.model.oid.PermisConduireOID) m_permis.getOID();

        if (oid != null) {
            getBean().setIdPermisDeConduire(oid.getIdPermisDeConduire());
        }
    }

    /**
     * Looks up the civilité by its id, guarded by the OID validity check as in getTa.
     */
    public com.telroren.logipol.model.Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException {

        if (m_civilite == null) {
            final com.telroren.logipol.model.oid.CiviliteOID oid = new com.telroren.logipol.model.oid.CiviliteOID();
            oid.setIdCivilite(getBean().getIdCivilite());
            if (oid.isValid()) {
                m_civilite = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCiviliteAccessor().get(oid);
            }
        }
        return m_civilite;
    }

    /**
     * Keeps the cached civilité and the bean id in step; null clears both.
     */
    public void setCivilite(com.telroren.logipol.model.Civilite civilite) throws DataAccessException, UnauthorizedOperationException {
        m_civilite = civilite;
        if (m_civilite != null) {
            final com.telroren.logipol.model.oid.CiviliteOID oid = (com.telroren.logipol.model.oid.CiviliteOID) civilite.getOID();
            getBean().setIdCivilite(oid.getIdCivilite());
        } else {
            getBean().setIdCivilite(null);
        }
    }

    /**
     * Being package-private, this can only be called from within this package. The authorisation
     * check runs first. A processor failure is logged and the save goes on. Related ids are then
     * refreshed before the bean is written.
     */
    void save() throws DataAccessException, UnauthorizedOperationException {
        this.checkSaveAuthorization();
        try {
            this.saveProcess();
        } catch (WrappedException e) {
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }

        // Refreshes the quality id from the cached object, which may have received its OID after
        // setQualiteTa ran.
        if (m_oQualiteTa != null) {
            final QualiteTaOID iOID = (QualiteTaOID) m_oQualiteTa.getOID();
            if (iOID != null) {
                getBean().setIdQualiteTa(iOID.getIdQualiteTa());
            }
        }

        // The licence is saved before the bean so that its OID, and so its id, exists when it is
        // copied into the bean.
        if (m_permis != null) {
            m_permis.save();
            final com.telroren.logipol.model.oid.PermisConduireOID oid = (com.telroren.logipol.model.oid.PermisConduireOID) m_permis.getOID();
            getBean().setIdPermisDeConduire(oid.getIdPermisDeConduire());
        }

        // getTa resolves the Ta from the bean id if none is cached, and when it returns non-null,
        // m_ta is that same object. With no Ta, nothing is written and DataAccessException is
        // thrown.
        if (getTa() != null) {
            final com.telroren.logipol.model.oid.TaOID oid = (com.telroren.logipol.model.oid.TaOID) m_ta.getOID();
            if (oid != null) {
                getBean().setIdTa(oid.getIdTa());
            }
            getBeanAccessor().save(getBean());
        } else {
            throw new DataAccessException("Id ta manquant...");
        }

    }

    /**
     * Checks authorisation, then deletes the bean only if it has an OID. An identity that was
     * never saved is therefore left alone.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();

        ITaIdentiteBean bean = getBean();
        if (bean.getOID() != null) {
            getBeanAccessor().delete(bean);
        }
    }

    public boolean equals(IIdentite identite) {
        return false;
    }

    private Adresse m_adresse;

    /**
     * Builds the Adresse from the bean only on the first call. Later changes made through setters
     * such as setVille are not reflected in the cached value. remplie is the inverse of
     * adresseInconnue. If the country or street lookup throws, the exception is printed and the
     * Adresse is still returned with that field, and any later one, left null.
     */
    public Adresse getAdresse() {
        if (m_adresse == null) {
            m_adresse = new Adresse();
            m_adresse.codePostal = getCodePostal();
            m_adresse.commune = getVille();
            m_adresse.isLocal = getRueIsLocal();
            m_adresse.nomVoie = getLibelleVoie();
            m_adresse.numVoie = getNumVoie();
            m_adresse.complement = getBean().getComplementAdresse();

            m_adresse.remplie = !getAdresseInconnue();

            try {
                m_adresse.pays = getPays();
                m_adresse.rue = getRue();
            } catch (DataAccessException e) {
                e.printStackTrace();
            } catch (UnauthorizedOperationException e) {
                e.printStackTrace();
            }
        }

        return m_adresse;
    }

    public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException {
        return getQualiteTa();
    }

    public SituationFamille getSituation() throws DataAccessException, UnauthorizedOperationException {
        return getSituationDeFamille();
    }

    /**
     * Keeps the given Adresse as the cached view and spreads it over the bean. For a filled
     * address, a local one keeps its Rue and a non-local one clears it. In both branches
     * setLibelleVoie runs after setRue, so nomVoie overwrites the label that setRue copied from
     * the street. An unknown address blanks the street, label, town, postcode and country but
     * leaves the number and complement as they were.
     */
    public void setAdresse(Adresse adresse) {
        m_adresse = adresse;
        if (m_adresse.remplie) {
            setAdresseInconnue(false);

            setNumVoie(m_adresse.numVoie);
            getBean().setComplementAdresse(m_adresse.complement);

            if (m_adresse.isLocal) {
                setRueIsLocal(true);
                setRue(m_adresse.rue);
                setLibelleVoie(m_adresse.nomVoie);
                setVille(m_adresse.commune);
                setCodePostal(m_adresse.codePostal);
                setPays(m_adresse.pays);
            } else {
                setRueIsLocal(false);
                setRue(null);
                setLibelleVoie(m_adresse.nomVoie);
                setVille(m_adresse.commune);
                setCodePostal(m_adresse.codePostal);
                setPays(m_adresse.pays);
            }
        } else {
            setAdresseInconnue(true);
            setRueIsLocal(false);
            setRue(null);
            setLibelleVoie("");
            setVille("");
            setCodePostal("");
            setPays(null);
        }
    }

    /**
     * The quality passed in must be a QualiteTa; any other IQualite fails the cast with
     * ClassCastException.
     */
    public void setQualite(IQualite qualite) throws DataAccessException, UnauthorizedOperationException {
        setQualiteTa((QualiteTa) qualite);
    }
}
