/*
 * Models a named instruction text from a catalogue, with creation and modification audit fields
 * and an active flag. The audit agents are resolved from ids in the bean through the AgentAccessor
 * on every call; nothing is cached. save() always marks the object active. delete() turns the flag
 * off and saves the bean, so the record stays stored.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractCatalogueTexteConsignes;
import com.telroren.logipol.model.accessor.AgentAccessor;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.Date;
import java.util.logging.Level;

public class CatalogueTexteConsignes extends AbstractCatalogueTexteConsignes
{
    /**
     * Constructeur protégé.
     *
     * @param p_oiContext Contexte d'exécution
     */
    protected CatalogueTexteConsignes(IContext p_oiContext)
    {
        super(p_oiContext);
    }

    /**
     * No initialisation beyond the base class.
     */
    protected void initObject()
    {
    }

    /**
     * The agent is not cached; each call queries the accessor again.
     */
    public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException
    {
        Agent l_oiAgent = null;
        AgentOID l_oiOID = new AgentOID();
        l_oiOID.setIdAgent(getBean().getHoroAgentCreation());
        // When the stored id does not form a valid OID, no lookup is made and null is returned.
        if (l_oiOID.isValid())
        {
            BusinessObjectManager l_oiBOM = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
            AgentAccessor l_oiAgentAccesor = l_oiBOM.getAgentAccessor();
            l_oiAgent = l_oiAgentAccesor.get(l_oiOID);
        }
        return l_oiAgent;
    }

    /**
     * Same lookup as getHoroAgentCreation, using the modification id.
     */
    public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException
    {
        Agent l_oiAgent = null;
        AgentOID l_oiOID = new AgentOID();
        l_oiOID.setIdAgent(getBean().getHoroAgentModification());
        if (l_oiOID.isValid())
        {
            BusinessObjectManager l_oiBOM = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
            AgentAccessor l_oiAgentAccesor = l_oiBOM.getAgentAccessor();
            l_oiAgent = l_oiAgentAccesor.get(l_oiOID);
        }
        return l_oiAgent;
    }

    public Date getHoroDateCreation()
    {
        return getBean().getHoroDateCreation(); 
    }
  
    public Date getHoroDateModification()
    {
        return getBean().getHoroDateModification(); 
    }
  
    public String getTexte()
    {
        return getBean().getTexte();
    }

    public void setTexte(String pTexte)
    {
        getBean().setTexte(pTexte);
    }

    public String getNom()
    {
        return getBean().getNom();
    }

    public void setNom(String pNom)
    {
        getBean().setNom(pNom);
    }

    public boolean getActif()
    {
        return getBean().getActif();
    }

    public void save() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        // Any save reactivates the record, including one that was logically deleted before.
        getBean().setActif(true);
        try
        {
            saveProcess();
        }
        catch (WrappedException e)
        {
            // Processor errors are logged only; the bean is still saved.
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    // Suppression logique : l'objet est désactivé puis sauvegardé
    public void delete() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        // Setting actif to false before deleteProcess lets processors see the deactivated state.
        getBean().setActif(false);
        try
        {
            deleteProcess();
        }
        catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la supression", e);
        }
        // Saved, not deleted, so the row remains with actif false.
        getBeanAccessor().save(getBean());
    }
}
