package com.telroren.logipol.core.module;

import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.command.DefaultCommand;
import com.telroren.logipol.core.command.ICommand;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;

/**
 * Commande de base rattachée à un module et à un contexte
 *
 */
public abstract class ModuleCommand extends DefaultCommand implements ICommand, IContextualizable, IModularizable {

    /** 
     * Module d'attache de la commande
     */
    private IModule module;

    
    /** 
     * Contexte de la commande
     */
    private IContext context;

    /**
     * (non-Javadoc)
     * 
     * @throws CommandException
     * @see com.telroren.logipol.core.command.ICommand#execute()
     */
    public void execute() throws CommandException {
        
    }

    /**
     * (non-Javadoc)
     * @see com.telroren.logipol.core.module.IModularizable#modularize(com.telroren.logipol.core.module.IModule)
     */
    public void modularize(IModule module) {
        
        // Stockage de la valeur dans le champ privé
        this.module = module;
    }
    
    

    /**
     * Récupère le module 
     * 
     * @return le module
     */
    protected IModule getModule() {
        // Null until modularize has been called by the factory.
        return module;
    }

    /**
     * (non-Javadoc)
     * @see com.telroren.logipol.core.context.IContextualizable#contextualize(com.telroren.logipol.core.context.IContext)
     */
    public void contextualize(IContext context) throws ContextException {
        
        // Stockage de la valeur dans le champ privé
        this.context = context;
    
    }
    
    

    /**
     * Récupère le context 
     * 
     * @return le context
     */
    protected IContext getContext() {
        // Null until contextualize has been called; the factory does this before modularize.
        return context;
    }
    

}
