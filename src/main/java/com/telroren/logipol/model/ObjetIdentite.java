/*
 * Identity attached to an object, exposing name, contact and address data from a stored bean.
 * Related records (object, quality, street, country and civility) are loaded lazily through the
 * BusinessObjectManager found in the context and cached in fields. Their setters replace the
 * cache; the country and civility setters also write the identifier into the bean. save copies the
 * object and quality identifiers into the bean, and for a local street also the street's
 * identifier, city, postal code and label, before the save processors and persistence run.
 * getAdresse and setAdresse move the address between the bean and an Adresse value.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractObjetIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.QualiteObjetOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.logging.Level;

public class ObjetIdentite extends AbstractObjetIdentite implements ILightIdentite {


    protected ObjetIdentite(IContext context) {
        super(context);
    }

    /**
     * Loads the object by the bean's identifier on first use and keeps it. A later change to that
     * identifier in the bean is not seen until setObjet replaces the cache.
     */
    public Objet getObjet() throws DataAccessException, UnauthorizedOperationException {
        if (m_objet == null) {
            ObjetOID oid = new ObjetOID();
            oid.setIdObjet(getBean().getIdObjet());
            m_objet = ((BusinessObjectManager) getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getObjetAccessor().get(oid);
        }
        return m_objet;
    }


    public QualiteObjet getQualiteObjet() throws DataAccessException, UnauthorizedOperationException {
        if (m_qualiteObjet == null) {
            QualiteObjetOID oid = new QualiteObjetOID();
            oid.setIdQualiteObjet(getBean().getIdQualiteObjet());
            m_qualiteObjet = ((BusinessObjectManager) getContext().get(
                    com.telroren.logipol.model.BusinessObjectManager.class)).getQualiteObjetAccessor().get(oid);
        }
        return m_qualiteObjet;
    }

    /**
     * Only the cached reference changes here; the bean's object identifier is written by save.
     */
    public void setObjet(Objet objet) {
        m_objet = objet;
    }

    public void setQualiteObjet(QualiteObjet qualiteObjet) {
        m_qualiteObjet = qualiteObjet;
    }

    public boolean getAdresseInconnue() {
        return getBean().getAdresseInconnue();
    }

    public String getCodePostal() {
        return getBean().getCodePostal();
    }

    public String getComplementAdresse() {
        return getBean().getComplementAdresse();
    }

    /**
     * Changes the cache only. The street identifier reaches the bean during save, and only when
     * the street is flagged local.
     */
    public void setRue(Rue rue) {
        m_oRue = rue;
    }

    public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
        if (m_oRue == null) {
            RueOID oid = new RueOID();
            oid.setIdRue(getBean().getIdRue());
            m_oRue = ((BusinessObjectManager) getContext().get(
                    com.telroren.logipol.model.BusinessObjectManager.class)).getRueAccessor().get(oid);
        }
        return m_oRue;
    }

    public String getLibelleVoie() {
        return getBean().getLibelleVoie();
    }

    public String getNom() {
        return getBean().getNom();
    }

    public String getNumVoie() {
        return getBean().getNumVoie();
    }

    /**
     * Loads only when the bean's country code forms a valid OID; otherwise it returns null and
     * tries again on the next call.
     */
    public Pays getPays() throws UnauthorizedOperationException, DataAccessException {
        if (m_pays == null) {
            PaysOID oid = new PaysOID();
            oid.setCodePays(getBean().getCodePays());
            if (oid.isValid()) {
                m_pays = ((BusinessObjectManager) getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getPaysAccessor().get(oid);
            }
        }
        return m_pays;
    }

    /**
     * Keeps the bean's country code in step with the cached country, and clears it for null.
     */
    public void setPays(Pays pays) {
        m_pays = pays;
        if (pays != null)
            getBean().setCodePays(((PaysOID) pays.getOID()).getCodePays());
        else
            getBean().setCodePays(null);
    }

    public String getPrenom() {
        return getBean().getPrenom();
    }

    public boolean getRueIsLocal() {
        return getBean().getRueIsLocal();
    }

    public String getTelephone() {
        return getBean().getTelephone();
    }

    public void setAdresseInconnue(boolean adresseInconnue) {
        getBean().setAdresseInconnue(adresseInconnue);
    }

    public void setCodePostal(String codePostal) {
        getBean().setCodePostal(codePostal);
    }

    public void setComplementAdresse(String complementAdresse) {
        getBean().setComplementAdresse(complementAdresse);
    }

    public void setLibelleVoie(String libelleVoie) {
        getBean().setLibelleVoie(libelleVoie);
    }

    public void setNom(String nom) {
        getBean().setNom(nom);
    }

    public void setNumVoie(String numVoie) {
        getBean().setNumVoie(numVoie);
    }

    public void setPrenom(String prenom) {
        getBean().setPrenom(prenom);
    }

    public void setRueIsLocal(boolean rueIsLocal) {
        getBean().setRueIsLocal(rueIsLocal);
    }

    public void setTelephone(String telephone) {
        getBean().setTelephone(telephone);
    }

    public void setVille(String ville) {
        getBean().setVille(ville);
    }

    /**
     * Same lazy rule as getPays: nothing is loaded, and null is returned, while the bean's
     * civility identifier does not form a valid OID.
     */
    public Civilite getCivilite() throws  DataAccessException, UnauthorizedOperationException{
        if( m_civilite == null ){
            CiviliteOID oid = new CiviliteOID();
            String idCivilite = getBean().getIdCivilite();
            oid.setIdCivilite(idCivilite);
            if( oid.isValid() ){
                m_civilite = ((BusinessObjectManager)getContext().get( com.telroren.logipol.model.BusinessObjectManager.class )).getCiviliteAccessor().get(oid);
            }
        }
        return m_civilite;
    
    }

    /**
     * Writes the civility's identifier, or null, into the bean so that the choice is persisted.
     */
    public void setCivilite(Civilite civilite) throws DataAccessException, UnauthorizedOperationException {
        m_civilite = civilite;
        if( civilite != null ){
            CiviliteOID oid = (CiviliteOID)civilite.getOID();
            String idCivilite = oid.getIdCivilite();
            getBean().setIdCivilite(idCivilite);
        } else {
            getBean().setIdCivilite(null);
        }
    }

    /**
     * getObjet and getQualiteObjet must resolve to objects with OIDs, because their identifiers
     * are copied without any check.
     */
    void save() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        getBean().setIdObjet(((ObjetOID) getObjet().getOID()).getIdObjet());
        getBean().setIdQualiteObjet(((QualiteObjetOID) getQualiteObjet().getOID()).getIdQualiteObjet());
        // A local street overrides the typed city, postal code and street label with the street's
        // own values. A non-local address drops the street identifier. A local flag with no street
        // leaves the bean as it is.
        if (getRue() != null && getRueIsLocal()) {
            getBean().setIdRue(((RueOID) getRue().getOID()).getIdRue());
            getBean().setVille(getRue().getVille().getLibelleVille());
            getBean().setCodePostal(getRue().getVille().getCodePostal());
            getBean().setLibelleVoie(getRue().getLibelleClair());
        } else if (!getRueIsLocal()) {
            getBean().setIdRue(null);
        }
        // Processor failures are logged, and the bean is still saved afterwards.
        try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    public boolean equals(ILightIdentite identite) {
        return false;
    }

    /**
     * Built from the bean once and then cached; remplie is the negation of the unknown-address
     * flag. Later calls to the single-field setters do not refresh this cached value; only
     * setAdresse replaces it.
     */
    public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException {
        if (m_adresse == null) {
            m_adresse = new Adresse();
            m_adresse.codePostal = getCodePostal();
            m_adresse.commune = getNomVille();
            m_adresse.isLocal = getRueIsLocal();
            m_adresse.nomVoie = getLibelleVoie();
            m_adresse.numVoie = getNumVoie();
            m_adresse.remplie = !getAdresseInconnue();
            m_adresse.pays = getPays();
            m_adresse.rue = getRue();
            m_adresse.complement = getBean().getComplementAdresse();
        }
        return m_adresse;
    }

    /**
     * The quality is the object quality, so setQualite casts whatever it is given to QualiteObjet.
     */
    public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException {
        return getQualiteObjet();
    }

    /**
     * Takes the city from the street record, not the city name stored in the bean that getNomVille
     * returns.
     */
    public Ville getVille() throws DataAccessException, UnauthorizedOperationException {
        return getRue().getVille();
    }

    public String getNomVille() throws DataAccessException, UnauthorizedOperationException {
        return getBean().getVille();
    }

    /**
     * A known address copies the number, complement, street label, city, postal code and country;
     * the local branch keeps the street, while the other branch clears it. An unknown address sets
     * the text fields to empty strings and clears the street and the country, but leaves the
     * number and complement untouched.
     */
    public void setAdresse(Adresse m_adresse) throws DataAccessException, UnauthorizedOperationException {
        this.m_adresse = m_adresse;
        if (m_adresse.remplie) {
            setAdresseInconnue(false);
            setNumVoie(m_adresse.numVoie);
            getBean().setComplementAdresse(m_adresse.complement);
            if (m_adresse.isLocal) {
                setRueIsLocal(true);
                setRue(m_adresse.rue);
                setLibelleVoie(m_adresse.nomVoie);
                setNomVille(m_adresse.commune);
                setCodePostal(m_adresse.codePostal);
                setPays(m_adresse.pays);
            } else {
                setRueIsLocal(false);
                setRue(null);
                setLibelleVoie(m_adresse.nomVoie);
                setNomVille(m_adresse.commune);
                setCodePostal(m_adresse.codePostal);
                setPays(m_adresse.pays);
            }
        } else {
            setAdresseInconnue(true);
            setRueIsLocal(false);
            setRue(null);
            setLibelleVoie("");
            setNomVille("");
            setCodePostal("");
            setPays(null);
        }
    }

    public void setQualite(IQualite iqualite) throws DataAccessException, UnauthorizedOperationException {
        setQualiteObjet((QualiteObjet) iqualite);
    }

    public void setNomVille(String nomVille) throws DataAccessException, UnauthorizedOperationException {
        getBean().setVille(nomVille);
    }

    public String getEmail() throws DataAccessException, UnauthorizedOperationException {
        return getBean().getEmail();
    }

    public void setEmail(String email) throws DataAccessException, UnauthorizedOperationException {
        getBean().setEmail(email);
    }

    public String getFax() throws DataAccessException, UnauthorizedOperationException {
        return getBean().getFax();
    }

    public void setFax(String fax) throws DataAccessException, UnauthorizedOperationException {
        getBean().setFax(fax);
    }

    private Objet m_objet;
    private QualiteObjet m_qualiteObjet;
    private Rue m_oRue;
    private Civilite m_civilite;
    private Pays m_pays;
    private Adresse m_adresse;
}
