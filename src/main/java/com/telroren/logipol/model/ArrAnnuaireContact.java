/*
 * Wraps a persisted bean for a directory contact and exposes its name, civility and contact
 * details. The linked company is loaded lazily from the bean's company id through the
 * BusinessObjectManager in the context and cached in a field. The telephone, email and fax getters
 * fall back on the company's value when the contact's own value is null, while the mobile and name
 * getters have no fallback. Saving runs the inherited processors, logs their failure, and writes
 * the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArrAnnuaireContact;
import com.telroren.logipol.model.oid.ArrAnnuaireEntrepriseOID;

import java.util.logging.Level;

/**
 * An instance of this class represents a contact on the annuaire
 */
public class ArrAnnuaireContact extends AbstractArrAnnuaireContact {

    /**
     * Cached company, filled by getEntreprise or setEntreprise and read directly by the
     * contact-detail getters after getEntreprise has run.
     */
    private ArrAnnuaireEntreprise entreprise;

    /**
     * Creates a new instance based on <code>context</code>
     */
    protected ArrAnnuaireContact(IContext context) {
        super(context);
    }

    /**
     * Initializes the instance
     */
    protected void initObject() {}

    /**
     * Saves this instance
     */
    public void save() throws DataAccessException, UnauthorizedOperationException {
        try {
            // A WrappedException from the save processors is logged, and the bean is written
            // anyway.
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    /**
     * @return Returns the entreprise.
     */
    public ArrAnnuaireEntreprise getEntreprise() throws DataAccessException, UnauthorizedOperationException {
        // The lookup happens only while no company is cached and the id in the bean forms a valid
        // OID. Otherwise null is returned and the lookup is retried on a later call.
        if (entreprise == null) {
            ArrAnnuaireEntrepriseOID oid = new ArrAnnuaireEntrepriseOID();
            oid.setIdEntreprise(getBean().getIdEntreprise());
            if (oid.isValid()) {
                entreprise = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
                    .getArrAnnuaireEntrepriseAccessor().get(oid);
            }
        }
        return entreprise;
    }

    public void setNom(String nom) {
        getBean().setNom(nom);
    }

    public String getNom() throws DataAccessException, UnauthorizedOperationException {
        return getBean().getNom();
    }

    public void setPrenom(String prenom) {
        getBean().setPrenom(prenom);
    }

    public String getPrenom() {
        return getBean().getPrenom();
    }

    public void setCivilite(String civilite) {
        getBean().setCivilite(civilite);
    }

    public String getCivilite() {
        return getBean().getCivilite();
    }

    public void setTelephone(String telephone) {
        getBean().setTelephone(telephone);
    }

    public String getTelephone() throws DataAccessException, UnauthorizedOperationException {
        // Only a null value triggers the fallback; an empty string stored in the bean is returned
        // as is.
        String tel = getBean().getTelephone();

        // falls back on the entreprise's value
        if (tel == null && getEntreprise() != null) {
            // Calling getEntreprise() in the condition has loaded the cached field, so entreprise
            // is non-null here.
            tel = entreprise.getTelephone();
        }

        return tel;
    }

    public void setEmail(String email) {
        getBean().setEmail(email);
    }

    public String getEmail() throws DataAccessException, UnauthorizedOperationException {
        String email = getBean().getEmail();

        // Same fallback as getTelephone, when the contact has an entreprise.
        if (email == null && getEntreprise() != null) {
            // Reads the field that getEntreprise just populated while the condition was evaluated.
            email = entreprise.getEmail();
        }
        return email;
    }

    public void setMobile(String mobile) {
        getBean().setMobile(mobile);
    }

    public String getMobile() throws DataAccessException, UnauthorizedOperationException {
        // Mobile has no company fallback, unlike telephone, email and fax.
        return getBean().getMobile();
    }

    public void setFax(String fax) {
        getBean().setFax(fax);
    }

    public String getFax() throws DataAccessException, UnauthorizedOperationException {
        String fax = getBean().getFax();

        // Same fallback as getTelephone, when the contact has an entreprise.
        if (fax == null && getEntreprise() != null) {
            // For a contact with no fax whose company has one, the company's fax is returned; a
            // contact with no company gets null.
            fax = entreprise.getFax();
        }

        return fax;
    }

    public void delete() {

    }

    /**
     * @param entreprise The entreprise to set.
     */
    public void setEntreprise(ArrAnnuaireEntreprise entreprise) {
        this.entreprise = entreprise;
        // The company's OID supplies the id written to the bean, keeping the stored link and the
        // cached object in step.
        ArrAnnuaireEntrepriseOID oid = (ArrAnnuaireEntrepriseOID) entreprise.getOID();
        getBean().setIdEntreprise(oid.getIdEntreprise());
    }

}
