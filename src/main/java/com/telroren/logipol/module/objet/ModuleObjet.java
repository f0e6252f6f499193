/*
 * Serves as the service layer of the objet module. contextualize must run first, because every
 * later call reads the BusinessObjectManager, date format, current ville or documents handler from
 * the stored IContext. Methods read or change Objet records and reference lists, and convert
 * DataAccessException and UnauthorizedOperationException into the checked ObjetException, so UI
 * code handles a single failure type. Searches go through getListObjet, which chooses an objet
 * accessor query from the numeric code of a SearchCriteria.
 */
package com.telroren.logipol.module.objet;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsHandler;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.DocumentsObjets;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.ObjetIdentite;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeRestituantObjet;
import com.telroren.logipol.model.Ville;

import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ModuleObjet
        implements IModule, IContextualizable, IInitializable
{
    /**
     * Identifier returned by getModuleID.
     */
    protected static final String MODULE_ID = "Objet";
    protected IContext m_context;
    
    /**
     * getListObjet switches on these codes, 1 to 5. A new criterion needs a matching case there,
     * or searching with it throws RuntimeException.
     */
    public static final SearchCriteria CRITERIA_DENOMINATION = new SearchCriteria(1, "Dénomination");
    public static final SearchCriteria CRITERIA_OBSERVATION = new SearchCriteria(2, "Observation");
    public static final SearchCriteria CRITERIA_INVENTAIRE = new SearchCriteria(3, "Inventaire");
    public static final SearchCriteria CRITERIA_NOM = new SearchCriteria(4, "Nom");
    public static final SearchCriteria CRITERIA_RUE = new SearchCriteria(5, "Rue");
    
    /**
     * Stores the context that every lookup below depends on; until this runs, m_context is null.
     */
    public void contextualize(IContext context) throws ContextException
    {
        m_context = context;
    }
    
    /**
     * Reads no properties; everything needed is resolved from the context.
     */
    public void initialize(Map properties)
    {
    }
    
    public String getModuleID()
    {
        return MODULE_ID;
    }
    
    /**
     * The manager is looked up from the context on every call rather than kept in a field.
     */
    protected BusinessObjectManager getBOManager()
    {
        return (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
    }
    
    public Objet createObjet()
    {
        return getBOManager().createObjet();
    }
    
    public ObjetIdentite createObjetIdentite() throws ObjetException
    {
        return getBOManager().createObjetIdentite();
    }
    
    /**
     * Overwrites every listed field, then persists the objet with a single save. A database
     * failure becomes ObjetException "Erreur de la base de données" and a refused operation
     * becomes "Accès refusé".
     */
    public void updateObjet(
            Objet objet,
            Date dateFait,
            String denomination,
            String inventaire,
            String observations,
            boolean trouve,
            String numVoie,
            Rue rue) throws ObjetException
    {
        // A null objet is ignored: nothing is saved and no exception is thrown.
        if(objet != null)
        {
            try
            {
                objet.setDateFait(dateFait);
                objet.setDenominationObjet(denomination);
                objet.setInventaire(inventaire);
                objet.setObservations(observations);
                objet.setTrouve(trouve);
                objet.setNumVoie(numVoie);
                objet.setRue(rue);
                
                objet.save();
            }
            catch (DataAccessException e)
            {
                throw new ObjetException("Erreur de la base de données", e);
            }
            catch (UnauthorizedOperationException e)
            {
                throw new ObjetException("Accès refusé", e);
            }
        }
    }
    
    /**
     * Marks an objet as returned and appends a restitution note to its observations. With save set
     * to false, the changes stay in memory and the caller must persist them later.
     */
    public void restitueObjet(
            Objet objet,
            Date dateRestitution,
            TypeRestituantObjet typeRestituantObjet,
            boolean save) throws ObjetException
    {
        try
        {
            // This check runs before any field is touched, so restituting a second time throws and
            // leaves the record unchanged.
            if(objet.getDateRestitution() != null)
            {
                throw new ObjetException("Objet déjà restitué");
            }
            
            // The context must hold an IDateFormat under the key "dateformat.Default".
            IDateFormat format = (IDateFormat) m_context.get("dateformat.Default");
            
            StringBuffer restitution = new StringBuffer();
            String observations = objet.getObservations();
            
            // Existing observations are kept as a prefix. For example, "Sac noir" with the libellé
            // "Propriétaire" becomes "Sac noir\n---\nRestitué à Propriétaire\n---\n le " followed
            // by the formatted date.
            if (observations != null)
            {
                restitution.append(observations);
            }
            
            String nomRestituant = typeRestituantObjet.getLibelle();
            
            restitution.append("\n---\nRestitué à ");
            
            // When the libellé is null, the separator and "Restitué à " are still written, with no
            // name after them.
            if (nomRestituant != null)
            {
                restitution.append(nomRestituant);
            }
            
            restitution.append("\n---\n le ");
            // formatDate receives the millisecond value from getTime(), not the Date object.
            restitution.append(format.formatDate(dateRestitution.getTime()));
            
            objet.setObservations(restitution.toString());
            objet.setDateRestitution(dateRestitution);
            objet.setTypeRestituantObjet(typeRestituantObjet);
            
            // The setters above only change the in-memory objet; the database is written only
            // here.
            if(save)
            {
                objet.save();
            }
        }
        catch (DataAccessException e)
        {
            throw new ObjetException("Erreur lors de l'enregistrement de la fiche objet", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ObjetException("Erreur lors de l'enregistrement de la fiche objet", e);
        }
    }
    
    /**
     * Does nothing when either argument is null. Otherwise it wraps failures the same way
     * updateObjet does.
     */
    public void addIdentiteToObjet(Objet objet, ObjetIdentite objetIdentite) throws ObjetException
    {
        if (objetIdentite != null && objet != null)
        {
            try
            {
                objet.addIdentite(objetIdentite);
            }
            catch (DataAccessException e)
            {
                throw new ObjetException("Erreur de la base de données", e);
            }
            catch (UnauthorizedOperationException e)
            {
                throw new ObjetException("Accès refusé", e);
            }
        }
    }
    
    /**
     * getIfActif(true) asks for active entries only. The three list methods that follow use the
     * same accessor pattern and exception mapping.
     */
    public List getListSituations() throws ObjetException
    {
        try
        {
            return getBOManager().getSituationFamilleAccessor().getIfActif(true);
        }
        catch (DataAccessException e)
        {
            throw new ObjetException("Erreur de la base de données", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ObjetException("Accès refusé", e);
        }
    }
    
    public List getListRestituants() throws ObjetException
    {
        try
        {
            return getBOManager().getTypeRestituantObjetAccessor().getIfActif(true);
        }
        catch (DataAccessException e)
        {
            throw new ObjetException("Erreur de la base de données", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ObjetException("Accès refusé", e);
        }
    }
    
    public List getListQualites() throws ObjetException
    {
        try
        {
            return getBOManager().getQualiteObjetAccessor().getIfActif(true);
        }
        catch (DataAccessException e)
        {
            throw new ObjetException("Erreur de la base de données", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ObjetException("Accès refusé", e);
        }
    }
    
    public List getListVilles() throws ObjetException
    {
        try
        {
            return getBOManager().getVilleAccessor().getIfActif(true);
        }
        catch (DataAccessException e)
        {
            throw new ObjetException("Erreur de la base de données", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ObjetException("Accès refusé", e);
        }
    }
    
    public Ville getVille()
    {
        // Returns whatever the context stores under "currentVille", cast to Ville.
        return (Ville) m_context.get("currentVille");
    }
    
    /**
     * With a null criteria, only the date-of-fact range and the two flags are used and pattern is
     * ignored. Otherwise the code selects the query; for example, CRITERIA_RUE (code 5) calls
     * getByRue with the pattern.
     */
    public List getListObjet(
            SearchCriteria criteria, String pattern, Date dateDebut, Date dateFin, boolean bTrouve, boolean bDisplayRestitue) throws ObjetException
    {
        try
        {
            if(criteria == null)
            {
                return getBOManager().getObjetAccessor().getByDateDeFait(dateDebut, dateFin, bTrouve, bDisplayRestitue);
            }
            else
            {
                switch (criteria.getCriteria())
                {
                    case 1:
                        return getBOManager().getObjetAccessor().getByDenomination(
                                pattern, dateDebut, dateFin, bTrouve, bDisplayRestitue);
                    case 2:
                        return getBOManager().getObjetAccessor().getByObservation(
                                pattern, dateDebut, dateFin, bTrouve, bDisplayRestitue);
                    case 3:
                        return getBOManager().getObjetAccessor().getByInventaire(
                                pattern, dateDebut, dateFin, bTrouve, bDisplayRestitue);
                    case 4:
                        return getBOManager().getObjetAccessor().getByNom(
                                pattern, dateDebut, dateFin, bTrouve, bDisplayRestitue);
                    case 5:
                        return getBOManager().getObjetAccessor().getByRue(
                                pattern, dateDebut, dateFin, bTrouve, bDisplayRestitue);
                }
            }
        }
        catch (DataAccessException e)
        {
            throw new ObjetException("Erreur de la base de données", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ObjetException("Accès refusé", e);
        }
        // Reached only when the criterion code is outside 1 to 5. It throws an unchecked
        // RuntimeException, so callers that catch only ObjetException do not catch it.
        throw new RuntimeException("Critère de recherche invalide");
    }
    
    /**
     * Builds a DocumentsObjets link with a new Documents attached; nothing is saved here.
     */
    public DocumentsObjets createDocumentObjet() throws ObjetException
    {
        BusinessObjectManager boManager = getBOManager();
        DocumentsObjets documentsObjets = boManager.createDocumentsObjets();
        documentsObjets.setDocument(boManager.createDocuments());
        
        return documentsObjets;
    }
    
    public DocumentsHandler createDocumentsHandler() throws ObjetException
    {
        try
        {
            // Builds a new handler from the context on each call; a failure during its
            // construction becomes ObjetException "Erreur d'initialisation".
            return new DocumentsHandler(m_context);
        }
        catch (DocumentsHandlerException e)
        {
            throw new ObjetException("Erreur d'initialisation", e);
        }
    }
}
