/*
 * Holds a bean's fields (names, e-mail, telephone, address parts, subject, description, dates,
 * origin, reference, IP and agent) and links it to a Doleance through an id kept in the bean. The
 * linked Doleance is loaded lazily from the context's BusinessObjectManager using that id and then
 * cached, while setDoleance replaces the cache and copies the id into the bean. Saving checks
 * authorization, runs the save processors with wrapped errors only logged, then writes the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractWebDoleances;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.Date;
import java.util.logging.Level;

public class WebDoleances extends AbstractWebDoleances {

    /**
     * Nothing here resets it, so once set, getDoleance returns it without rereading the bean's id.
     */
    private Doleance m_doleance;

    protected WebDoleances(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    /**
     * Builds an OID from the bean's id and queries only if isValid accepts it; otherwise it
     * returns null, and since the cache stays null, the next call tries again. A found object is
     * kept and returned on later calls.
     */
    public Doleance getDoleance() throws DataAccessException, UnauthorizedOperationException {
        if (m_doleance == null) {
            DoleanceOID oid = new DoleanceOID();
            oid.setIdDoleance(getBean().getIdDoleance());
            if (oid.isValid()) {
                BusinessObjectManager bom = (BusinessObjectManager) getContext()
                        .get(BusinessObjectManager.class);
                m_doleance = bom.getDoleanceAccessor().get(oid);
            }
        }

        return m_doleance;
    }

    /**
     * Caches the given object but copies its id into the bean only when it has an OID, so linking
     * an unsaved Doleance leaves the bean's previous id in place while getDoleance still returns
     * the new object.
     */
    public void setDoleance(Doleance doleance) {
        this.m_doleance = doleance;
        DoleanceOID oid = (DoleanceOID) m_doleance.getOID();
        if (oid != null) {
            getBean().setIdDoleance(oid.getIdDoleance());
        }
    }

    public String getObjet() {
        return getBean().getObjet();
    }

    public void setObjet(String objet) {
        getBean().setObjet(objet);
    }

    public String getDescription() {
        return getBean().getDescription();
    }

    public void setDescription(String description) {
        getBean().setDescription(description);
    }

    public String getNomInternaute() {
        return getBean().getNomInternaute();
    }

    public void setNomInternaute(String nomInternaute) {
        getBean().setNomInternaute(nomInternaute);
    }

    public String getPrenomInternaute() {
        return getBean().getPrenomInternaute();
    }

    public void setPrenomInternaute(String prenomInternaute) {
        getBean().setPrenomInternaute(prenomInternaute);
    }

    public String getEmailInternaute() {
        return getBean().getEmailInternaute();
    }

    public void setEmailInternaute(String emailInternaute) {
        getBean().setEmailInternaute(emailInternaute);
    }

    public String getTelephoneInternaute() {
        return getBean().getTelephoneInternaute();
    }

    public void setTelephoneInternaute(String telephoneInternaute) {
        getBean().setTelephoneInternaute(telephoneInternaute);
    }

    public String getAdrNumero() {
        return getBean().getAdrNumero();
    }

    public void setAdrNumero(String adrNumero) {
        getBean().setAdrNumero(adrNumero);
    }

    public String getAdrVoie() {
        return getBean().getAdrVoie();
    }

    public void setAdrVoie(String adrVoie) {
        getBean().setAdrVoie(adrVoie);
    }

    public String getAdrCpmt() {
        return getBean().getAdrCpmt();
    }

    public void setAdrCpmt(String adrCpmt) {
        getBean().setAdrCpmt(adrCpmt);
    }

    public String getAdrCp() {
        return getBean().getAdrCp();
    }

    public void setAdrCp(String adrCp) {
        getBean().setAdrCp(adrCp);
    }

    public String getAdrVille() {
        return getBean().getAdrVille();
    }

    public void setAdrVille(String adrVille) {
        getBean().setAdrVille(adrVille);
    }

    public String getIp() {
        return getBean().getIp();
    }

    public void setIp(String ip) {
        getBean().setIp(ip);
    }

    public String getAgentWeb() {
        return getBean().getAgentWeb();
    }

    public void setAgentWeb(String agentWeb) {
        getBean().setAgentWeb(agentWeb);
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    public void setActif(boolean actif) {
        getBean().setActif(actif);
    }

    public Date getDateFait() {
        return getBean().getDateFait();
    }

    public void setDateFait(Date fait) {
        getBean().setDateFait(fait);
    }

    public Date getDateSaisie() {
        return getBean().getDateSaisie();
    }

    public void setDateSaisie(Date saisie) {
        getBean().setDateSaisie(saisie);
    }

    public String getIdOrigine() {
        return getBean().getIdOrigine();
    }

    public void setIdOrigine(String idOrigine) {
        getBean().setIdOrigine(idOrigine);
    }

    public String getReference() {
        return getBean().getReference();
    }

    public void setReference(String reference) {
        getBean().setReference(reference);
    }

    
    
    
    
    /**
     * A WrappedException from saveProcess is logged at SEVERE and the bean is still written; an
     * exception from the authorization check, or any other exception, stops before the write.
     */
    public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		 
	   		try {		
	   			saveProcess();	
	   		} catch( WrappedException ex ) {
	   			defaultLogger().log( Level.SEVERE, "Erreur de processeurs à la sauvegarde", ex );
	   		}
	   		
	   		(getBeanAccessor()).save(getBean());	
    }
}
