package com.telroren.logipol.core.module;

import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.command.ICommandRegistry;
import com.telroren.logipol.core.context.ContextChangeEvent;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextChangeListener;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.ILogger;
import com.telroren.logipol.core.util.IProduct;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.oid.AgentOID;

import java.sql.Connection;
import java.util.logging.Logger;

/**
 * Implémentation de base pour l'interface IModule
 */
public abstract class DefaultModule implements IContextualizable, IModule, IContextChangeListener {


    /**
     * Conteneur de contexte
     */
    protected IContext m_context;


    /**
     * Contextualize le module
     * 
     * @param context le contexte
     * 
     * @exception ContextException en cas d'erreur de contextualisation
     */
    public void contextualize(IContext context) throws ContextException {
        // The module registers itself as a listener on the context, so contextChange runs on every
        // later change of a context key; calling this twice registers it twice unless the context
        // deduplicates.
        m_context = context;
        m_context.addContextChangeListener(this);
    }


    /**
     * Retourne le journal système
     */
    public ILogger getJournal() {
        // Returns null when no logger is registered under this class key; journalize turns that
        // null into a LoggerException.
        return (ILogger)m_context.get(ILogger.class);
    }


    /**
     * Ajoute un message dans le journal
     * 
     * @param code  code d'identification du message
     * @param message message à ajouter
     * 
     * @throws LoggerException en cas d'erreur
     */
    public void journalize(long code, String message) throws LoggerException {
        ILogger journal = getJournal();
        if (journal == null) throw new LoggerException("Journal manquant");
        // Messages are tagged with getModuleID(), so the subclass must return its identifier
        // before anything is journalized.
        journal.log(getModuleID(), code, message);
    }


    /**
     * Ajoute un message dans le journal avec un niveau spécifié
     * 
     * @param level     niveau du log
     * @param code      code d'identification du message
     * @param message   message à ajouter
     * 
     * @throws LoggerException en cas d'erreur
     */
    public void journalize(ILogger.ILevel level, long code, String message) throws LoggerException {
        ILogger journal = getJournal();
        if (journal == null) throw new LoggerException("Journal manquant");
        journal.log(level, getModuleID(), code, message);
    }



    /**
     * Retourne un logger java standard associé au module
     * 
     * @return un logger java standard associé au module
     */
    public Logger getLogger() {
        // One logger name per module identifier, e.g. module "main" gives
        // "com.telroren.logipol.module.main"; java.util.logging returns the same logger for the same
        // name.
        return Logger.getLogger("com.telroren.logipol.module."+getModuleID());
    }


    /**
     * Retourne les informations sur le produit
     * 
     * @return les informations sur le produit
     */
    public IProduct getProduct() {
        return (IProduct)m_context.get(IProduct.class);
    }


    /**
     * Retourne le contexte du module
     */
    protected IContext getContext() {
        return m_context;
    }


    /**
     * Retourne le manager d'objet métier
     * 
     * @return le manager d'objet métier
     */
    protected BusinessObjectManager getBOManager() {
        return (BusinessObjectManager)m_context.get(BusinessObjectManager.class);
    }


    /**
     * Retourne le registre des commandes
     * 
     * @return le registre des commandes
     * 
     */
     protected ICommandRegistry getCommandRegistery() {
         IContext context = getContext();
         // Unlike the other getters, this one tolerates a module not yet contextualized and
         // returns null instead of failing.
         if (context != null) return (ICommandRegistry)context.get(ICommandRegistry.class);
         return null;
     }


     /**
      * Indique si l'agent courant est dans le rôle spécifié
      * 
      * @param role rôle à tester
      * 
      * @return  true ssi l'agent courant est dans le rôle spécifié
      */
      public boolean isInRole(IRole role) {

          // Si pas de rôle prévu, on vient d'être autorisé
          if (role == null) return true;

          // Récupération du gestionnaire d'autorisations
          IAuthorizationManager am = (IAuthorizationManager)m_context.get(IAuthorizationManager.class);
          // With no authorization manager in the context, every non-null role is refused rather
          // than granted.
          if (am != null) {
              return am.isInRole(role);
          }
          return false;

      }



     /**
      * Indique si l'application se lance en mode Intercom
      * 
      * 
      * @return  true ssi l'application se lance en mode Intercom
      */
      public boolean isIntercom() {
          // The "intercom" entry must be a Boolean if present, otherwise the cast throws
          // ClassCastException; absence means false.
          Boolean b = (Boolean)m_context.get("intercom");
          if (b != null) return b.booleanValue();
          return false;
      }


     /**
      * Indique s'il reste un patch spécifié à traiter
      * 
      * @param patch    le nom du patch concerné
      * @param version  le numéro de version concernée
      * 
      * @return  true ssi le patch n'a pas été appliqué
      */
      protected boolean doWeDoPatch(String patch, int version) {
          // Récupérer dans les paramètres système le patch déjà appliqué
          String val = getParametreSysteme("patch."+patch, 0);
          // The stored value must be an integer string; the default 0 means a patch never recorded
          // is pending for any version above 0, e.g. version 2 against stored "1" returns true.
          int nbValue = Integer.parseInt(val);
          if (nbValue < version) return true;
          return false;
      }



     /**
      * Marque un patch spécifié comme appliqué
      * 
      * @param patch    le nom du patch à marqué
      * @param version  le numéro de version à marqué
      * 
      */
      protected void patchDone(String patch, int version) {

          // Enregistrement du paramètre
          try {
              // The parameter is written before the journal entry, so a missing journal still
              // leaves the patch marked as applied; the write itself swallows its own data errors.
              setParametreSysteme("patch."+patch, version);
              journalize(101, "Patch Module "+patch+" appliqué. ("+version+")");
          } catch (LoggerException e) {
              e.printStackTrace();
          }

      }



      /**
       * Récupère l'agent courant
       * 
       * @return l'agent courant
       *
       */
       public Agent getCurrentAgent() {
           // Throws NullPointerException if the module has not been contextualized.
           return (Agent) getContext().get("currentAgent");
       }





    /**
     * Retourne la valeur numérique d'un paramètre système spécifié
     * 
     * @param cle       la clé du paramètre à récupérer
     * @param valeurDefaut  valeur par défaut
     * 
     * @return la valeur unique du paramètre
     */
    public String getParametreSysteme(String cle, int valeurDefaut) {
        // The integer default is passed as text, e.g. 0 becomes "0", so callers still receive a
        // String.
        return getParametreSysteme(cle, Integer.toString(valeurDefaut));
    }


    /**
     * Retourne la valeur d'un paramètre système spécifié
     * 
     * @param cle       la clé du paramètre à récupérer
     * @param valeurDefaut  valeur par défaut
     * 
     * @return la valeur unique du paramètre
     */
    public String getParametreSysteme(String cle, String valeurDefaut) {

        String val = null;
        try {

            // Récupération de la référence sur le manager BO
            BusinessObjectManager boManager = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);

            // Récupération du paramètre
            val = boManager.getParametreSystemeAccessor().getValue(cle);
            
        } catch (DataAccessException e) {
            // Access or permission errors are only printed; the caller then receives the default
            // value as if the key were absent.
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }
        
        // Si non trouvé, valeur par défaut
        if (val == null) val = valeurDefaut;

        // Retour
        return val;

    }


    /**
     * Modifie la valeur numérique d'un paramètre système spécifié
     * 
     * @param cle   la clé du paramètre à mettre à jour
     * @param valeur la valeur à enregistrer
     */
    public void setParametreSysteme(String cle, double valeur) {
        // Stored with Double.toString, e.g. 3 becomes "3.0", which Integer.parseInt cannot read
        // back.
        setParametreSysteme(cle, Double.toString(valeur));
    }


    /**
     * Modifie la valeur numérique d'un paramètre système spécifié
     * 
     * @param cle   la clé du paramètre à mettre à jour
     * @param valeur la valeur à enregistrer
     */
    public void setParametreSysteme(String cle, int valeur) {
        setParametreSysteme(cle, Integer.toString(valeur));
    }
    
    
    /**
     * Modifie la valeur binaire oui/non d'un paramètre système spécifié
     * 
     * @param cle   la clé du paramètre à mettre à jour
     * @param valeur la valeur à enregistrer
     */
    public void setParametreSysteme(String cle, boolean valeur) {
        // Booleans are stored as the words "oui" or "non", not "true" or "false".
        String text = "non";
        if (valeur) text = "oui";
        setParametreSysteme(cle, text);
    }


    /**
     * Modifie la valeur d'un paramètre système spécifié
     * 
     * @param cle   la clé du paramètre à mettre à jour
     * @param valeur la valeur à enregistrer
     */
    public void setParametreSysteme(String cle, String valeur) {

        try {
            // Récupération de la référence sur le manager BO
            BusinessObjectManager boManager = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);

            // Enregistrement du paramètre
            boManager.getParametreSystemeAccessor().setValue(cle, valeur);
            
        } catch (DataAccessException e) {
            // Failures are printed and ignored; the caller gets no signal that the value was not
            // stored.
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }

    }




    /**
     * Méthode déclenchée en cas de changement de contexte
     * 
     * @param evt évènement de changement de contexte
     */
    public void contextChange(ContextChangeEvent evt) {

        // Only a change of the current agent triggers this work; other context keys are ignored.
        if (evt.getKey().equals("currentAgent")){ 
        	
        	// Subclass patches run first, each time the current agent changes, so patch() must
        	// rely on doWeDoPatch to skip work already done.
        	patch();
        	
        	String ROOT = getParametreSysteme("directory.root", "../local/documents");
            // Overwrites a static shared by every module; the last module notified decides the
            // value.
            TextEditorCheckConstants.ROOT_DIRECTORY = ROOT+"/dictionnaires";
        	
        	// Assumes the new current agent is non-null and its OID is an AgentOID; a logout
        	// setting null would throw here.
        	AgentOID oid   = (AgentOID)((Agent)m_context.get("currentAgent")).getOID();
        	// The personal dictionary path is relative and ignores ROOT, e.g. agent id 42 gives
        	// "./dictionnaires/42.dic".
        	TextEditorCheckConstants.DICTIONNAIRE_PERSONNEL = "./dictionnaires/"+oid.getIdAgent()+".dic";

        }
        
        

    }

    /**
     * Methode de mise a jour d'une version a une autre
     */
    protected void patch(){
    	
    }

            
    /**
     * Retourne le paramètre associé à l'agent courant
     * 
     * @param cle              le code du paramètre à récupérer
     * @param valeurDefaut     la valeur par défaut
     * 
     * @return le paramètre correspondant
     */
    public String getParametreUser(String cle, int valeurDefaut) {
        // The integer default is converted to text before lookup.
        return getParametreUser(cle, Integer.toString(valeurDefaut));
    }
     
    
    
    /**
     * Retourne le paramètre associé à l'agent courant
     * 
     * @param cle              le code du paramètre à récupérer
     * @param valeurDefaut     la valeur par défaut
     * 
     * @return le paramètre correspondant
     */
    public String getParametreUser(String cle, String valeurDefaut) {
        
        // Retour
        String val = null;
        try {
            
            // Récupération de la référence sur le manager BO
            BusinessObjectManager boManager = (BusinessObjectManager)m_context.get(BusinessObjectManager.class);
            // Reads the value for the agent currently in the context, not for a given agent.
            val = boManager.getParametreUtilisateurAccessor().getCurrentAgentValue(cle);
            
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }
        
        // Read failures and missing values both fall back to the default.
        if (val == null) val = valeurDefaut;
        
        // Retour
        return val;

    }
    
    
    
    /**
     * Met à jour le paramètre associé à l'agent courant
     * 
     * @param cle              le code du paramètre à mettre à jour
     * @param valeurDefaut     la valeur à enregistrer
     */
    public void setParametreUser(String cle, int valeurDefaut) {
        setParametreUser(cle, Integer.toString(valeurDefaut));
    }
    
    
    
    /**
     * Met à jour le paramètre associé à l'agent courant
     * 
     * @param cle              le code du paramètre à mettre à jour
     * @param valeurDefaut     la valeur à enregistrer
     */
    public void setParametreUser(String cle, String valeurDefaut) {
        
        try {
            
            // Récupération de la référence sur le manager BO
            BusinessObjectManager boManager = (BusinessObjectManager)m_context.get(BusinessObjectManager.class);
            // Despite its name, valeurDefaut is the value written for the current agent.
            boManager.getParametreUtilisateurAccessor().setCurrentAgentValue(cle, valeurDefaut);
            
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }
        
    }
    
    
    /**
     * Lit les propriétés d'initialisation ; aucune connexion n'est ouverte
     * 
     * @return toujours null
     */
    public Connection getConnection(){
    
    	// Throws NullPointerException if no provider is registered under "init.properties" or the
    	// module is not contextualized.
    	IPropertiesProvider provider = (IPropertiesProvider) this.m_context.get("init.properties");
    	provider.getProperties();
		return null;
    }

    
}
