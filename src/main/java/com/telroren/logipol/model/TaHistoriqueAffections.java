/*
 * Holds one assignment of a carnet to an agent and a service, with an assignment date and a return
 * date. The linked carnet, agent and service are loaded on first read through manager accessors,
 * keyed by the ids stored in the bean. Date setters cut seconds and milliseconds, so the
 * comparisons in TaCarnet.compactHistoriqueAffectation work at minute precision. save() and
 * delete() are package-private and are driven by TaCarnet.save() and TaCarnet.delete(); save()
 * requires a carnet id.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractTaHistoriqueAffections;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.logipol.model.oid.TaCarnetOID;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

public class TaHistoriqueAffections extends AbstractTaHistoriqueAffections {

    protected TaCarnet m_carnet;
    protected Service m_service;
    protected Agent m_agent;
    
    protected TaHistoriqueAffections(IContext aContext) {
        super(aContext);
    }

    protected void initObject() {
    }
    
    /**
     * Liens entre carnet et historique
     */
    public void setCarnet(TaCarnet carnet){
    	// Only the cached object is set here; its id is copied into the bean when save() runs.
    	m_carnet=carnet;
    }
    
    public TaCarnet getCarnet() throws DataAccessException, UnauthorizedOperationException {
        // Cached after the first successful lookup; null is returned while the bean's carnet id
        // does not give a valid OID.
        if (m_carnet == null) {
            TaCarnetOID oid = new TaCarnetOID();
            oid.setIdCarnet(getBean().getIdCarnet());
            if (oid.isValid()) {
                m_carnet = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTaCarnetAccessor().get(oid);
            }
        }
        return m_carnet;
    }
    
    /**
     * lien agent et historique
     */
    public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
        if (m_agent == null) {
            AgentOID oid = new AgentOID();
            oid.setIdAgent(getBean().getIdAgent());
            if (oid.isValid()) {
                m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
            }
        }
        return m_agent;
    }
     
    public void setAgent(Agent agent) throws DataAccessException, UnauthorizedOperationException {
        // Unlike setCarnet, the agent's id is written into the bean right away.
        m_agent = agent;
        AgentOID oid = (AgentOID) m_agent.getOID();
        getBean().setIdAgent(oid.getIdAgent());
    }
    
    /**
     * liens service et historique 
     */
    public Service getService() throws DataAccessException, UnauthorizedOperationException {
        if (m_service == null) {
            ServiceOID oid = new ServiceOID();
            oid.setIdService(getBean().getIdService());
            if (oid.isValid()) {
                m_service = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getServiceAccessor().get(oid);
            }
        }
        return m_service;
    }
     
    public void setService(Service service) throws DataAccessException, UnauthorizedOperationException {
        // The service's id is copied into the bean right away, as in setAgent.
        m_service = service;
        ServiceOID oid = (ServiceOID) m_service.getOID();
        getBean().setIdService(oid.getIdService());
    }
    
    public void setDateAffectation(Date DateAffectation){
    	// Suppression des secondes et millisecondes
    	Calendar calendar=null;
    	// Example: 14:32:47.123 is stored as 14:32:00.000, using the default time zone of
    	// Calendar. A null date clears the field.
    	if (DateAffectation!=null){
    		calendar = Calendar.getInstance();
    		calendar.setTime(DateAffectation);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
    	}
    	setDateAffectation(calendar);
    }
    
    /**
     * Passing a null calendar stores a null date.
     */
    public void setDateAffectation(Calendar calendar) {
        Date date = null;
        if (calendar != null) {
            date = calendar.getTime();
        }
        getBean().setDateAffectation(date);
    }
    
    public Date getDateAffectation(){
    	return getBean().getDateAffectation();
    }
   
    public void setDateRendu(Date DateRendu){
    	// Suppression des secondes et millisecondes
    	Calendar calendar=null;
    	// Same minute truncation as the assignment date. Example: 10:15:30 is stored as 10:15:00,
    	// so a following assignment starting at 10:15 counts as not overlapping.
    	if (DateRendu!=null){
    		calendar = Calendar.getInstance();
    		calendar.setTime(DateRendu);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
    	}
    	setDateRendu(calendar);
    }

    public void setDateRendu(Calendar calendar) {
        Date date = null;
        if (calendar != null) {
            date = calendar.getTime();
        }
        getBean().setDateRendu(date);
    }
   
    public Date getDateRendu(){
    	return getBean().getDateRendu();
    }
    
    /**
     * Package-private, so it runs through TaCarnet.save(), which writes the carnet's row before
     * its children.
     */
    void save() throws DataAccessException, UnauthorizedOperationException {
        /*
         * Vérification que l'ouverture en saisie est conforme au droit d'accès de l'utilisateur
         */
        checkSaveAuthorization();
        
        // A linked carnet object takes precedence over any id already in the bean.
        if (m_carnet != null) {
            TaCarnetOID oid = (TaCarnetOID) m_carnet.getOID();
            getBean().setIdCarnet(oid.getIdCarnet());
        }
        // An entry with no carnet id, either linked or stored, is rejected before anything is
        // written.
        if (getBean().getIdCarnet() == null) {
            throw new DataAccessException("Carnet OID manquant");
        }
        try {
            // Processor failures are logged and the bean is still saved.
            saveProcess();
        } catch (WrappedException ex) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", ex);
        }

        getBeanAccessor().save(getBean());
    }
    
    /**
     * Package-private; TaCarnet calls it both for removed entries and when deleting the whole
     * carnet.
     */
    void delete() throws DataAccessException, UnauthorizedOperationException {
        /*
         * Vérification que l'ouverture en saisie est conforme au droit d'accès de l'utilisateur
         */
        checkSaveAuthorization();
        
        try {
            deleteProcess();
        } catch (WrappedException ex) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", ex);
        }

        // An entry without an id has no row to remove, so no accessor delete is issued for it.
        if (getBean().getIdAffectationCarnet() != null) {
            getBeanAccessor().delete(getBean());
        }
    }
}
