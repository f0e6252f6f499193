/*
 * Base for the system module's user interface: it declares the toolkit-specific login, about,
 * fullscreen, toolbar and exit actions, and forwards main-context and town changes to the
 * ModuleSystem it belongs to. It also starts external commands described in a parameter map,
 * parsing an optional environment string and working directory before handing them to
 * Runtime.exec.
 */
package com.telroren.logipol.module.system.ui;

import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.system.ModuleSystem;
import com.telroren.logipol.module.system.SystemException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public abstract class SystemUI extends DefaultModuleUI
{
	/**
	 * Result codes returned by openLogin: OK after a successful login, CANCEL otherwise.
	 */
	public static final int OK		= 1;
	public static final int CANCEL	= 2;
	
	/**
	 * Identifier returned by getModuleID for every subclass.
	 */
	protected static final String MODULE_ID = "System";
	
	/**
	 * Constructeur.
	 */
	public SystemUI()
	{
		super();
	}

	//**********************************************************************
	//	ABSTRACT METHODS
	//**********************************************************************
	public abstract int openLogin(Map map);
	public abstract void showAbout();
	public abstract void toggleFullscreen(boolean activate);
	
	/**
	 * Builds toolbar content from the configuration and parameters into the given component;
	 * failures surface as SystemException.
	 */
	public abstract void makeToolbar(Configuration configuration, Map params, JComponent component) throws SystemException;
	public abstract void exit();
	public abstract void refreshToolbar();
	
	//**********************************************************************
	//	PUBLIC METHODS
	//**********************************************************************

	public void provideMainContext(IContext mainContext)
	{
		((ModuleSystem)this.getModule()).setMainContext(mainContext);
	}
	
	/**
	 * Casts the owning module to ModuleSystem, so this UI must be attached to that module type.
	 */
	public void changeVille(Ville ville) 
	{
        ((ModuleSystem)this.getModule()).changeVille(ville);
	}

	/*
	 * @see com.telroren.logipol.ui.impl.swing.DefaultModuleUI#getModuleID()
	 */
	public String getModuleID() 
	{
		return MODULE_ID;
	}

    /**
     * Execution d'une commande systeme.
     * Les variables d'environnement sont lues dans "env" sous la forme {NOM=valeur}.
     */
    public void doExecute(Map params) throws SystemException
    {
    	// A missing "command" entry makes the whole call a no-op.
    	String command = (String) params.get("command");

    	if (command != null)
    	{
            String envStr = (String) params.get("env");
            String [] env = null;

            if (envStr != null)
    		{
                List vars = new ArrayList();

                int begin = 0;

                int l = 0;
                // Each {...} group becomes one environment entry; for "{A=1} x {B=2}" the list is
                // "A=1" then "B=2", and text outside braces is ignored. An opening brace with no
                // closing brace stops parsing there.
                while ((begin = envStr.indexOf("{", l)) >= 0)
                {
                    int end = envStr.indexOf("}", begin);
		            			            
		            if (end > 0)
		            {
		            	vars.add(envStr.substring(begin + 1, end));
		            	// Resuming the search from the closing brace keeps the next lookup after
		            	// the group just read.
		            	l = end;
		            }
                    else
                    	break;
                }
    			
    			// When "env" is present but holds no brace group, the array is empty, and
    			// Runtime.exec then starts the process with an empty environment instead of
    			// inheriting this one.
    			env = new String[vars.size()];
                vars.toArray(env);
                vars.clear();
                vars = null;
    		}
    		
    		String workingDirectory = (String) params.get("working.directory");
    		
            File working = null;

            if (workingDirectory != null)
    		{
    			working = new File(workingDirectory);
    		    // A path that is not an existing directory falls back to null, which makes the
    		    // process run in the current process's working directory.
    		    if (!working.isDirectory())
    		    {
    		        working = null;
    		    }
    		}

            try
    		{
    			// Runtime.exec splits the command string on whitespace, and this call returns once
    			// the process is started; the returned Process is not kept.
    			Runtime.getRuntime().exec(command, env, working);
    		}
    		catch(Throwable e)
    		{
    		    // Catching Throwable means any failure to start, including errors, reaches the
    		    // caller as a SystemException with the cause attached.
    		    throw new SystemException("Erreur à l'execution de la commande", e);
    		}
    	}
    }
}
