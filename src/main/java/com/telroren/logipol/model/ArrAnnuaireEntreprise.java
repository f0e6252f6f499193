/*
 * Wraps a persisted bean for a directory company, giving access to its name, phone, fax, email,
 * contacts and address. Contacts are fetched once by company OID through the contact accessor and
 * held in a SmartList; an unsaved company gets an empty list. The address is kept in the bean as
 * one pipe-separated string. setAdresse flattens an Adresse into that string, and getAdresse
 * parses it back, resolving the country and street through their accessors and caching the result.
 * Saving runs the inherited processors, logs any failure and writes the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArrAnnuaireEntreprise;
import com.telroren.logipol.model.accessor.ArrAnnuaireContactAccessor;
import com.telroren.logipol.model.accessor.PaysAccessor;
import com.telroren.logipol.model.accessor.RueAccessor;
import com.telroren.logipol.model.oid.ArrAnnuaireEntrepriseOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.RueOID;

import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * An instance of this class represents an entreprise on the annuaire
 */
public class ArrAnnuaireEntreprise extends AbstractArrAnnuaireEntreprise {

    /**
     * Cached contact list, built on the first getContacts call.
     */
    SmartList contacts;
    /**
     * Cached address object, set directly by setAdresse or parsed from the bean string by
     * getAdresse.
     */
    Adresse adresse;

    /**
     * Creates a new instance based on <code>context</code>
     */
    protected ArrAnnuaireEntreprise(IContext context) {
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
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    /**
     * @return Returns the contacts.
     */
    public List getContacts() throws DataAccessException, UnauthorizedOperationException {
        if (contacts == null) {
            // The OID is null or invalid when the company has not been stored yet; in that case no
            // query is made.
            ArrAnnuaireEntrepriseOID oid = (ArrAnnuaireEntrepriseOID) getBean().getOID();

            if (oid != null && oid.isValid()) {
                ArrAnnuaireContactAccessor arrAnnuaireContactAccessor = ((BusinessObjectManager) getContext().get(
                    BusinessObjectManager.class)).getArrAnnuaireContactAccessor();
                // The accessor's result is wrapped in a SmartList and kept, so later calls return
                // this same list without querying again.
                contacts = new SmartList(arrAnnuaireContactAccessor.getByEntreprise(oid));
            } else {
                contacts = new SmartList();
            }
        }
        return contacts;
    }

    public void addContact(ArrAnnuaireContact contact) throws DataAccessException, UnauthorizedOperationException {
    }

    public void setNom(String nom) {
        getBean().setNom(nom);
    }

    public String getNom() {
        return getBean().getNom();
    }

    public void setTelephone(String telephone) {
        getBean().setTelephone(telephone);
    }

    public String getTelephone() {
        return getBean().getTelephone();
    }

    public void setFax(String fax) {
        getBean().setFax(fax);
    }

    public String getFax() {
        return getBean().getFax();
    }

    public void setEmail(String email) {
        getBean().setEmail(email);
    }

    public String getEmail() {
        return getBean().getEmail();
    }

    /**
     * Stores the address as a single string of fields separated by " |"
     */
    public void setAdresse(Adresse adresse) {
        this.adresse = adresse;
        // Fields are written in a fixed order that getAdresse reads back by position: remplie,
        // isLocal, numVoie, nomVoie, complement, codePostal, commune, country code, street id.
        // Each is followed by " |", so remplie true, isLocal false and numVoie "12" start the
        // string as "true |false |12 |".
        String a = adresse.remplie + " |" + adresse.isLocal + " |" + adresse.numVoie + " |"
            + adresse.nomVoie + " |" + adresse.complement + " |" + adresse.codePostal + " |"
            + adresse.commune + " |" + adresse.getCodePays() + " |" + adresse.getRueId() + " |";
        getBean().setAdresse(a);
    }

    public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException {

        // Parsing happens once; after that the cached object is returned even if the bean string
        // changes.
        if (adresse == null) {

            String a = getBean().getAdresse();
            // A missing string becomes empty, which yields no tokens and leaves a default Adresse.
            if (a == null) a = "";
            adresse = new Adresse();

            // Splitting on "|" leaves the space written before each separator inside every token,
            // so each token is trimmed. Tokens are read strictly in the order setAdresse wrote
            // them, and a shorter string just leaves the later fields unset.
            StringTokenizer st = new StringTokenizer(a, "|");
            // A boolean is true only for the exact text "true"; any other token gives false.
            if (st.hasMoreTokens()) adresse.remplie = "true".equals(st.nextToken().trim());
            if (st.hasMoreTokens()) adresse.isLocal = "true".equals(st.nextToken().trim());
            if (st.hasMoreTokens()) adresse.numVoie = st.nextToken().trim();
            if (st.hasMoreTokens()) adresse.nomVoie = st.nextToken().trim();
            if (st.hasMoreTokens()) adresse.complement = st.nextToken().trim();
            if (st.hasMoreTokens()) adresse.codePostal = st.nextToken().trim();
            if (st.hasMoreTokens()) adresse.commune = st.nextToken().trim();
            if (st.hasMoreTokens()) {
                final BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                PaysOID paysOID = new PaysOID();
                // The eighth token is taken as a country code and resolved to a country object
                // through the country accessor.
                paysOID.setCodePays(st.nextToken().trim());
                final PaysAccessor paysAccesor = bom.getPaysAccessor();
                adresse.pays = paysAccesor.get(paysOID);
            }
            if (st.hasMoreTokens()) {
                String rueId = st.nextToken().trim();
                // An empty street id is skipped, so adresse.rue stays unset and no street lookup
                // is made.
                if (!"".equals(rueId)) {
                    final BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class);
                    RueOID rueOID = new RueOID();
                    rueOID.setIdRue(rueId);
                    final RueAccessor rueAccesor = bom.getRueAccessor();
                    adresse.rue = rueAccesor.get(rueOID);
                }
            }
        }

        return adresse;
    }
}
