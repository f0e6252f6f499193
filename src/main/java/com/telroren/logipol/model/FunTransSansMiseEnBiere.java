/*
 * A body transport record keeps its fields in a bean, links to a funeral-vacation PV by id, and
 * offers convoy driver and destination views over that same bean. The PV and the department are
 * loaded lazily through the BusinessObjectManager taken from the context, then cached in fields.
 * setPvVacationFuneraire and save both call handleVacationFuneraire, so the bean's idPv follows
 * the linked PV. Each call to getConvoyeur or getDestination builds a new anonymous view that
 * writes straight into the bean, so a change made through a view and one made through a plain
 * setter land on the same data.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunTransSansMiseEnBiere;
import com.telroren.logipol.model.accessor.DepartementAccessor;
import com.telroren.logipol.model.oid.DepartementOID;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * The getter and setter pairs below map one-to-one onto bean fields with no conversion; the
 * interface views further down reuse those same fields under other names.
 */
public class FunTransSansMiseEnBiere extends AbstractFunTransSansMiseEnBiere implements IVacationFuneraire, IPvTransportDeCorp {

    protected FunTransSansMiseEnBiere(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    /**
     * Precondition: a PV must be linked, or resolvable from the bean's idPv, because the result of
     * getPvVacationFuneraire is dereferenced without a null check.
     */
    public DefuntIdentite getDefuntIdentite() throws DataAccessException, UnauthorizedOperationException {
        return getPvVacationFuneraire().getDefuntIdentite();
    }

    /**
     * Lazy load: when nothing is cached it builds an OID from the bean's idPv and fetches only if
     * that OID is valid; otherwise it returns null and tries again on the next call.
     */
    public PvVacationFuneraire getPvVacationFuneraire() throws DataAccessException, UnauthorizedOperationException {
        if (m_pvVacationFuneraire == null) {
            PvVacationFuneraireOID oid = new PvVacationFuneraireOID();
            oid.setIdPv(getBean().getIdPv());
            if (oid.isValid()) {
                // The manager is looked up in the context by its class as the key, and only when a
                // load is actually needed.
                m_pvVacationFuneraire = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPvVacationFuneraireAccessor().get(oid);
            }
        }
        return m_pvVacationFuneraire;
    }

    /**
     * Same precondition as getDefuntIdentite: the linked PV is dereferenced directly.
     */
    public RegistrePv getRegistrePv() throws DataAccessException, UnauthorizedOperationException {
        return getPvVacationFuneraire().getRegistrePv();
    }

    /**
     * Passing null clears the cache, and handleVacationFuneraire then returns at once, so the bean
     * keeps its idPv and a later getPvVacationFuneraire reloads from it.
     */
    public void setPvVacationFuneraire(PvVacationFuneraire value) throws DataAccessException, UnauthorizedOperationException {
        m_pvVacationFuneraire = value;
        handleVacationFuneraire();
    }

    // Reporte l'identifiant du PV sur le bean, ou vérifie qu'il correspond à celui déjà rattaché.
    protected void handleVacationFuneraire() throws UnauthorizedOperationException, DataAccessException {
        // With no linked PV there is nothing to reconcile.
        if (m_pvVacationFuneraire == null) return;
        PvVacationFuneraireOID oid = (PvVacationFuneraireOID)m_pvVacationFuneraire.getOID();
        // A PV without an OID leaves the bean untouched; save calls this method again right after
        // saving the PV, which gives a second chance to copy the id.
        if (oid != null) {
            String idParam = oid.getIdPv();
            String idBean = getBean().getIdPv();
            // Once the bean holds an id, the linked PV must carry the same one. For example, bean
            // "A" with PV "B" throws DataAccessException, yet the field already holds the new PV
            // because the setter assigned it first.
            if (idBean != null) {
                if (!UtilToolkit.equals(idParam, idBean))
                    throw new DataAccessException("Une vacation funéraire a déjà été rataché à la procédure");
            } else if (idParam != null) getBean().setIdPv(idParam);
        }
    }

    /**
     * Cached linked PV; null means it has not been loaded yet or no PV is linked.
     */
    protected PvVacationFuneraire m_pvVacationFuneraire;

    /**
     * adrVille is the town that the convoyeur view reads and writes, while ville is the town that
     * the destination view uses, so the two are separate fields.
     */
    public String getAdrVille() {
        return getBean().getAdrVille();
    }

    public String getCodePostal() {
        return getBean().getCodePostal();
    }

    public String getComplementAdresse() {
        return getBean().getComplementAdresse();
    }

    public Date getDateHabilitation() {
        return getBean().getDateHabilitation();
    }

    public boolean getDemandeur() {
        return getBean().getDemandeur();
    }

    public String getImmatriculationDuVehicule() {
        return getBean().getImmatriculationDuVehicule();
    }

    public String getLibelleVoie() {
        return getBean().getLibelleVoie();
    }

    public String getNomConvoyeur() {
        return getBean().getNomConvoyeur();
    }

    public String getNomDirecteur() {
        return getBean().getNomDirecteur();
    }

    public String getNumeroDeCertificat() {
        return getBean().getNumeroDeCertificat();
    }

    public String getNumVoie() {
        return getBean().getNumVoie();
    }

    public String getPrenomConvoyeur() {
        return getBean().getPrenomConvoyeur();
    }

    public String getPrenomDirecteur() {
        return getBean().getPrenomDirecteur();
    }

    public String getVille() {
        return getBean().getVille();
    }

    public void setAdrVille (String adrVille) {
        getBean().setAdrVille(adrVille);
    }

    public void setCodePostal (String codePostal) {
        getBean().setCodePostal (codePostal);
    }

    public void setComplementAdresse (String complementAdresse) {
        getBean().setComplementAdresse (complementAdresse);
    }

    public void setDateHabilitation (Date dateHabilitation) {
        getBean().setDateHabilitation (dateHabilitation);
    }

    public void setDemandeur (boolean demandeur) {
        getBean().setDemandeur (demandeur);
    }

    public void setImmatriculationDuVehicule (String immatriculationDuVehicule) {
        getBean().setImmatriculationDuVehicule (immatriculationDuVehicule);
    }

    public void setLibelleVoie (String libelleVoie) {
        getBean().setLibelleVoie (libelleVoie);
    }

    public void setNomConvoyeur (String nomConvoyeur) {
        getBean().setNomConvoyeur (nomConvoyeur);
    }

    public void setNomDirecteur (String nomDirecteur) {
        getBean().setNomDirecteur (nomDirecteur);
    }

    public void setNumeroDeCertificat (String numeroDeCertificat) {
        getBean().setNumeroDeCertificat (numeroDeCertificat);
    }

    public void setNumVoie (String numVoie) {
        getBean().setNumVoie (numVoie);
    }

    public void setPrenomConvoyeur (String prenomConvoyeur) {
        getBean().setPrenomConvoyeur (prenomConvoyeur);
    }

    public void setPrenomDirecteur (String prenomDirecteur) {
        getBean().setPrenomDirecteur (prenomDirecteur);
    }

    public void setVille (String ville) {
        getBean().setVille (ville);
    }

    /**
     * Cached department that every convoyeur view shares, because it lives on the outer object
     * rather than on the view.
     */
    protected Departement m_departement;
    /**
     * The returned view holds no state of its own beyond the outer m_departement, so views from
     * separate calls see the same data.
     */
    public IPvTransportDeCorp.IConvoyeur getConvoyeur() throws DataAccessException, UnauthorizedOperationException {
        return new IPvTransportDeCorp.IConvoyeur() {
            public void setVilleConvoyeur(String ville) {
                getBean().setAdrVille(ville);
            }

            public String getVilleConvoyeur() {
                return getBean().getAdrVille();
            }

            public void setPrenomConvoyeur(String prenom) {
                getBean().setPrenomConvoyeur(prenom);
            }

            public String getPrenomConvoyeur() {
                return getBean().getPrenomConvoyeur();
            }

            public void setNomConvoyeur(String nom) {
                getBean().setNomConvoyeur(nom);
            }

            public String getNomConvoyeur() {
                return getBean().getNomConvoyeur();
            }

            public void setImmatriculation(String immatriculation) {
                getBean().setImmatriculationDuVehicule(immatriculation);
            }

            public String getImmatriculation() {
                return getBean().getImmatriculationDuVehicule();
            }

            public void setCertificat(String certificat) {
                getBean().setNumeroDeCertificat(certificat);
            }

            public String getCertificat() {
                return getBean().getNumeroDeCertificat();
            }

            public void setDateHabilitation(Date value) {
                getBean().setDateHabilitation(value);
            }

            public Date getDateHabilitation() {
                return getBean().getDateHabilitation();
            }

            // The department and its OID are both dereferenced here, so they must be non-null.
            // Setting the department also fills the cache, so getDepartement will not reload it.
            public void setDepartement(Departement departement) throws DataAccessException, UnauthorizedOperationException {
                m_departement = departement;
                DepartementOID oid = (DepartementOID) departement.getOID();
                getBean().setIdDepartement(oid.getIdDepartement());
            }

            public Departement getDepartement() throws DataAccessException, UnauthorizedOperationException {
                // This follows the same lazy pattern as getPvVacationFuneraire: it fetches only
                // when the OID built from the bean's idDepartement is valid, and otherwise returns
                // null.
                if (m_departement == null) {
                    DepartementOID oid = new DepartementOID();
                    oid.setIdDepartement(getBean().getIdDepartement());
                    if (oid.isValid()) {
                        DepartementAccessor acc = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getDepartementAccessor();
                        m_departement = acc.get(oid);
                    }
                }
                return m_departement;
            }
        };
    }

    /**
     * The interface names are mapped onto bean fields: numero goes to numVoie, libelleVille to
     * ville, and cmpltAdresse to complementAdresse.
     */
    public IPvTransportDeCorp.IDestination getDestination() throws DataAccessException, UnauthorizedOperationException {
        return new IPvTransportDeCorp.IDestination() {
            public void setLibelleVille(String ville) {
                getBean().setVille(ville);
            }

            public String getLibelleVille() {
                return getBean().getVille();
            }

            public void setNumero(String numero) {
                getBean().setNumVoie(numero);
            }

            public String getNumero() {
                return getBean().getNumVoie();
            }

            public void setLibelleVoie(String voie) {
                getBean().setLibelleVoie(voie);
            }

            public String getLibelleVoie() {
                return getBean().getLibelleVoie();
            }

            public void setCodePostal(String cp) {
                getBean().setCodePostal(cp);
            }

            public String getCodePostal() {
                return getBean().getCodePostal();
            }

            public void setCmpltAdresse(String cmplt) {
                getBean().setComplementAdresse(cmplt);
            }

            public String getCmpltAdresse() {
                return getBean().getComplementAdresse();
            }
        };
    }

    /**
     * Order: authorization check, then the save processors, then the PV save and id
     * reconciliation, and the bean last, so the stored bean carries the PV's id.
     */
    public void save() throws UnauthorizedOperationException, DataAccessException, RegistrePvInvalidStateException {
        checkSaveAuthorization();
        // Processor failures that arrive wrapped in WrappedException are logged at SEVERE and
        // swallowed, so the save goes on.
        try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        // The PV is saved before the ids are reconciled; if the ids do not match,
        // DataAccessException is thrown and the bean save below never runs.
        if (m_pvVacationFuneraire != null) {
            m_pvVacationFuneraire.save();
            handleVacationFuneraire();
        }
        getBeanAccessor().save(getBean());
    }
}
