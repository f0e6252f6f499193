package com.telroren.logipol.core.module;

import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.command.ICommand;
import com.telroren.logipol.core.command.ICommandFactory;
import com.telroren.logipol.core.config.Command;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.auth.AuthUtil;

import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * usine permettant de créer des commandes
 *
 */
public class ModuleCommandFactory implements ICommandFactory {


    /** 
     * Module d'appartenance de la commande
     */
    protected IModule m_module;

    /** 
     * Description de la commande
     */
    protected Command m_command;


    /** 
     * Contexte dans lequel est créée la commande
     */
    protected IContext m_context;

    
    /** 
     * Rôles autorisés à exécuter la commande
     */
    protected IRole []m_roles;
    
    
    /**
     * Indique si la commande requiert un rôle
     */
    protected boolean m_hasRole;
    
    
    
    /** 
     * Indique si la commande est un singleton
     */
    protected boolean m_isSingleton;
    
    
    

    /** 
     * Instance unique de la commande en mode singleton
     */
    protected ICommand m_singletonInstance;
    
    

    /**
     * Constructeur
     * 
     * @param module le module d'appartenance de la commande
     * @param command la description de la commande
     * @param context le contexte dans lequel doit etre créée la commande
     * 
     * @throws IllegalArgumentException
     */
    public ModuleCommandFactory(IModule module,  Command command, IContext context) {
        // Commands built by this constructor get a fresh instance on each createCommand call.
        this(module, command, context, false);
    }

    
    /**
     * Constructeur
     * 
     * @param module le module d'appartenance de la commande
     * @param command la description de la commande
     * @param context le contexte dans lequel doit etre créée la commande
     * @param isSingleton si cette commande est un singleton
     * 
     * @throws IllegalArgumentException
     */
    public ModuleCommandFactory(IModule module, Command command, IContext context, boolean isSingleton) {

        // Contrôle des paramètres
        if (module == null) throw new IllegalArgumentException();
        if (command == null) throw new IllegalArgumentException();
        if (context == null) throw new IllegalArgumentException();

        // Stockage des valeurs dans les champs privés
        this.m_module = module;
        this.m_command = command;
        this.m_context = context;
        this.m_isSingleton = isSingleton;
        
        // Récupération du rôle
        String expression = command.getRole();
        // A null role expression means the command is open to every agent.
        m_hasRole = (expression != null);
        if (m_hasRole) {
            
            try {
                m_roles = AuthUtil.getRoles(expression);
            } catch (URISyntaxException e) {
                // A null role array with m_hasRole true makes the command refused for everyone,
                // not open.
                m_roles = null;
                Logger.getLogger("com.telroren.logipol").log(
                    Level.SEVERE, 
                    "Role invalide, la commande '"+command.getIdent()+"' est non disponible",
                    e
                );

            }
            
        }
        
    }

    /**
     * (non-Javadoc)
     * @see com.telroren.logipol.core.command.ICommandFactory#createCommand()
     */
    public ICommand createCommand() throws CommandException {

        // Création de la commande
        ICommand command = m_singletonInstance;
        // Non-singleton factories build a new command each call; singletons build once and then
        // return the cached proxy.
        if (!m_isSingleton || (m_singletonInstance == null)) {
            try {
                // The command class is loaded through this factory's class loader and needs a
                // public no-argument constructor.
                command = (ICommand) getClass().getClassLoader().loadClass(m_command.getCommandClass()).newInstance();
                // Order matters: context first, then module, then initialization parameters, so
                // initialize can use both.
                if (command instanceof IContextualizable) ((IContextualizable)command).contextualize(m_context);
                if (command instanceof IModularizable) ((IModularizable)command).modularize(m_module);
                if (command instanceof IInitializable) ((IInitializable)command).initialize(m_command.toMap());
                // Callers always receive the proxy, so access checks cannot be bypassed through
                // the returned object.
                command = new CommandProxy(command);
                
            } catch (ClassNotFoundException e) {
                // Each reflective or context failure is rethrown as a CommandException keeping the
                // original cause.
                CommandException ze = new CommandException(e.getMessage());
                ze.initCause(e);
                throw ze;
            } catch (InstantiationException e) {
                CommandException ze = new CommandException(e.getMessage());
                ze.initCause(e);
                throw ze;
            } catch (IllegalAccessException e) {
                CommandException ze = new CommandException(e.getMessage());
                ze.initCause(e);
                throw ze;
            } catch (ContextException e) {
                CommandException ze = new CommandException(e.getMessage());
                ze.initCause(e);
                throw ze;
            }
            // Only a fully built command is cached; a failure leaves the singleton slot empty so
            // the next call retries.
            if (m_isSingleton) m_singletonInstance = command;
        }
        return command;

    }


    /**
     * Proxy pour filter les accès aux méthodes des commandes
     */
    class CommandProxy implements ICommand, IContextualizable, IModularizable {

        
        /**
         * Constructeur du proxy
         * 
         * @param delegate
         */
        CommandProxy(ICommand delegate) {
            this.delegate = delegate;
        }
        
        
        /** 
         * Commande réelle à laquelle les appels sont délégués
         */
        ICommand delegate;

        
        /**
         * Contrôle la permission du messagé à exécuter cette commande
         * 
         * @throws CommandException si le messagé n'est pas autorisé à exécuter la commande
         */
        protected void checkAccess() throws CommandException {
            
            String errorMessage = doCheckAccess();
            if (errorMessage != null) {
                throw new CommandException(errorMessage);
	        }

        }
        
        
        /**
         * Execute la logique du contrôle
         * 
         * @return message d'erreur ou null si autorisé
         */
        private String doCheckAccess() {
            
            // Contrôle des autorisations
            boolean result = true;
            // Roles are checked on every call rather than at creation, so a change of current
            // agent is honoured.
            if (m_hasRole) {
                if (m_roles != null) {
                    result = false;
                    for (int i = 0; i < m_roles.length; i++) {
                        // Throws NullPointerException if the context has no authorization manager.
                        IAuthorizationManager am = (IAuthorizationManager)m_context.get(IAuthorizationManager.class);
                        result = am.isInRole(m_roles[i]);
        	            // Any one matching role is enough; an empty role array leaves result false
        	            // and refuses access.
        	            if (result) break;
        	            
        	        }
                } else {
                    return "Accès refusé : La commande n'est pas disponible";
                }
            }
            
            // Retour
            if (!result) return "Accès refusé : L'agent ne dispose pas des droits suffisants";
            return null;
            
        }


        /**
         * (non-Javadoc)
         * @see com.telroren.logipol.core.command.ICommand#canExecute(com.telroren.logipol.core.util.IValidationResult)
         */
        public boolean canExecute(IValidationResult result) {
            
            String errorMessage = doCheckAccess();
            if (errorMessage != null) {
                result.reject(errorMessage);
                return false;
            }
            // The delegate's own validation runs only after the role check passes.
            return delegate.canExecute(result);
            
        }


        /**
         * (non-Javadoc)
         * @see com.telroren.logipol.core.command.ICommand#execute()
         */
        public void execute() throws CommandException {
            // Access is checked again here, since execute may be called without canExecute.
            checkAccess();
            delegate.execute();
        }
        

        /**
         * (non-Javadoc)
         * @see com.telroren.logipol.core.module.IModularizable#modularize(com.telroren.logipol.core.module.IModule)
         */
        public void modularize(IModule module) {
            // Forwarded only when the wrapped command supports it; otherwise silently ignored.
            if (delegate instanceof IModularizable) ((IModularizable)delegate).modularize(module);
        };
        
        
        /**
         * (non-Javadoc)
         * @see com.telroren.logipol.core.command.ICommand#setSetting(com.telroren.logipol.core.util.ISetting)
         */
        public void setSetting(ISetting setting) {
            delegate.setSetting(setting);
        }
        

        /**
         * (non-Javadoc)
         * @see com.telroren.logipol.core.context.IContextualizable#contextualize(com.telroren.logipol.core.context.IContext)
         */
        public void contextualize(IContext context) throws ContextException {
            if (delegate instanceof IContextualizable) ((IContextualizable)delegate).contextualize(context);
        }
        
        
    }

}
