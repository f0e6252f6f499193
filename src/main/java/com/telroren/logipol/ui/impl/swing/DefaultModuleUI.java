package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.component.swing.ErrorDialog;
import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextChangeEvent;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextChangeListener;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.IModularizable;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.IModuleUI;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IProduct;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Component;
import java.awt.Container;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Should contain code used in many place.
 */
public abstract class DefaultModuleUI implements IModuleUI, IContextualizable,
		IInitializable, IModularizable, IContextChangeListener {

	/**
	 * Module containing this ModuleUI
	 */
	protected IModule m_module;

	/**
	 * Context containing this module
	 */
	protected IContext m_context;

	/**
	 *  For faster access.
	 */
	static Class presentationUIClass;
	/**
	 * Each cached Class starts null and is filled by loadClass on first use; the check-then-assign
	 * is unsynchronized, so two threads may both load, which is harmless because both store the
	 * same Class.
	 */
	static Class productClass;
	static Class actionsRegistryClass;
	static Class authorizationManagerClass;
	static Class modalDialogClass;
	static Class businessObjectManagerClass;
	
	/**
	 * Close used presentation panels (probably because of an error). This method
	 * asks the swing presentation ui to clear current status display of module
	 * <code>module</code>.
	 */
	public void closePanels() {
		// Throws NullPointerException if no presentation UI is registered in the context, because
		// the cast result is dereferenced directly.
		getSwingPresentationUI().close();
	}

	/**
	 * Retreive the swing presentation ui.
	 * 
	 * @return IPresentationUI
	 */
	protected SwingPresentationUI getSwingPresentationUI() {
		if ( DefaultModuleUI.presentationUIClass == null ) {
			DefaultModuleUI.presentationUIClass = loadClass( "com.telroren.logipol.core.ui.IPresentationUI" );
		}
		// Requires contextualize to have run first; m_context is null until then.
		return ( SwingPresentationUI ) m_context
				.get( DefaultModuleUI.presentationUIClass );
	}

	/**
	 * Retreive the product of the application;
	 * 
	 * @return
	 */
	public IProduct getProduct() {
		if ( DefaultModuleUI.productClass == null ) {
			DefaultModuleUI.productClass = loadClass( "com.telroren.logipol.core.util.IProduct" );
		}
		return ( IProduct ) m_context.get( DefaultModuleUI.productClass );
	}

	/**
	 * Get Logger
	 */
	public Logger getLogger() {
		return Logger.getLogger( "com.telroren.logipol.ui" );
	}

	/**
	 * Sets the context for this module and registers itself into the context as
	 * a context change listener.
	 * 
	 * @param context
	 */
	public void contextualize( IContext context ) throws ContextException {
		// The context is stored before the listener is added, so contextChange can already rely on
		// m_context.
		m_context = context;
		m_context.addContextChangeListener( this );
	}

	/**
	 * Get the presentation frame
	 * 
	 * @return
	 */
	public JFrame getFrame() {
		return getSwingPresentationUI().getFrame();
	}

	/**
	 * Get main panel
	 * 
	 * @return
	 */
	public JComponent getMainPanel() {
		return getSwingPresentationUI().getMainPanel( getModuleID() );
	}

	/**
	 * Get side panel
	 * 
	 * @return
	 */
	public JComponent getSidePanel() {
		return getSwingPresentationUI().getSidePanel( getModuleID() );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.module.IModularizable#modularize(com.telroren.logipol.core.module.IModule)
	 */
	public void modularize( IModule module ) {
		// Rejects null here so getModule never returns null once modularize has succeeded.
		if ( module == null ) throw new IllegalArgumentException(
				"Module cannot be null" );
		m_module = module;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.module.IModularizable#getModule()
	 */
	public IModule getModule() {
		return m_module;
	}

	/**
	 * Returns null if the context holds no registry under that key; callers must check.
	 */
	protected ActionsRegistery getRegistery() {
		if ( DefaultModuleUI.actionsRegistryClass == null ) {
			DefaultModuleUI.actionsRegistryClass = loadClass( "com.telroren.logipol.core.registery.ActionsRegistery" );
		}
		return ( ActionsRegistery ) m_context
				.get( DefaultModuleUI.actionsRegistryClass );
	}

	/**
	 * Display an error dialog within logipol frame
	 * 
	 * @param message
	 * @param title
	 * @param cause
	 */
	public void displayError( String message, String title, Throwable cause ) {
		this.displayError( this.getFrame(), message, title, cause );
	}

	/**
	 * Display an error within logipol frame
	 * 
	 * @param message
	 * @param cause
	 */
	public void displayError( String message, Throwable cause ) {
		// The title is the product name; fails with NullPointerException if no product is
		// registered.
		displayError( message, getProduct().getName(), cause );
	}

	/**
	 * Display an error dialog with a specific parent.
	 * 
	 * @param parent
	 * @param message
	 * @param title
	 * @param cause
	 */
	public void displayError( Component parent, String message, String title,
			Throwable cause ) {
		ErrorDialog.showError( parent, title, message, cause );
	}

	/**
	 * Display an error within logipol frame
	 * 
	 * @param parent
	 * @param message
	 * @param cause
	 */
	public void displayError( Component parent, String message, Throwable cause ) {
		displayError( parent, message, getProduct().getName(), cause );
	}

	/**
	 * Returns true if current user is in role.
	 * 
	 * @param role
	 * @return true if role is fullfilled.
	 */
	public boolean isInRole( IRole role ) {
		// A null role means no restriction, so access is granted.
		if ( role == null ) return true; // if no role specify, return true.

		if ( DefaultModuleUI.authorizationManagerClass == null ) {
			DefaultModuleUI.authorizationManagerClass = loadClass( "com.telroren.logipol.core.auth.IAuthorizationManager" );
		}
		IAuthorizationManager auth = ( IAuthorizationManager ) m_context
				.get( DefaultModuleUI.authorizationManagerClass );
		if ( auth != null ) {
			return auth.isInRole( role );
		}
		// With no authorization manager in the context, every non-null role is denied.
		return false;
	}

	/**
	 * The error is shown before the panels close, so the dialog can still use the frame as its
	 * parent.
	 */
	public void closePanels( String message, Throwable throwable ) {
		this.displayError( message, throwable );
		this.closePanels();
	}

	/**
	 * Called on context changes; a change of the current agent is not handled
	 * yet.
	 */
	public void contextChange( ContextChangeEvent event ) {
		// Compares the key by value; a null key throws NullPointerException.
		if ( event.getKey().equals( "currentAgent" ) ) {
		}
	}

	public void openDialog( JPanel panel, String title ) {

		// ModalDialog is modal, so show blocks until the dialog is closed, typically through
		// closeDialog.
		ModalDialog dialog = new ModalDialog(
				getSwingPresentationUI().getFrame(), title );
		dialog.setContentPane( panel );
		dialog.show();
	}

	/**
	 * Close the modal dialog containing this panel. Its just a static method
	 * helper for the openDialog method.
	 * 
	 * @param panel
	 */
	public static void closeDialog( Container panel ) {
		// Walks up the parents until it reaches a container whose exact class is ModalDialog; a
		// subclass of ModalDialog does not match.
		Container parent = panel.getParent();
		while ( parent != null && !parent.getClass().equals(
				DefaultModuleUI.modalDialogClass == null ? ( DefaultModuleUI.modalDialogClass = DefaultModuleUI
						.loadClass( "com.telroren.logipol.util.swing.ModalDialog" ) )
						: DefaultModuleUI.modalDialogClass ) ) {
			parent = parent.getParent();
		}

		// If the panel is not inside a ModalDialog, nothing happens.
		if ( parent != null ) {
			( ( ModalDialog ) parent ).setVisible( false );
			( ( ModalDialog ) parent ).dispose();
		}
	}

	/************
	 * 
	 * Parametres Utilisateurs
	 * 
	 ***********/

	/**
	 * Retreive user parameter for current agent but with an integer default
	 * value instead of a string one.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public String getParametreUser( String key, int defaultValue ) {
		// Example: a defaultValue of 5 is passed on as "5"; the result is still a String.
		return getParametreUser( key, Integer.toString( defaultValue ) );
	}

	/**
	 * Retreive user parameter for current agent.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public String getParametreUser( String key, String defaultValue ) {
		String value = null;
		try {
			// Data-access and authorization failures are printed and otherwise ignored, so the
			// caller gets the default instead.
			value = ( ( BusinessObjectManager ) m_context
					.get( DefaultModuleUI.businessObjectManagerClass == null ? ( DefaultModuleUI.businessObjectManagerClass = DefaultModuleUI
							.loadClass( "com.telroren.logipol.model.BusinessObjectManager" ) )
							: DefaultModuleUI.businessObjectManagerClass ) )
					.getParametreUtilisateurAccessor().getCurrentAgentValue(
							key );
		} catch ( DataAccessException e ) {
			e.printStackTrace();
		} catch ( UnauthorizedOperationException e ) {
			e.printStackTrace();
		}
		// A stored value of null and a failed lookup both fall back to defaultValue.
		if ( value == null ) {
			value = defaultValue;
		}
		return value;
	}

	/**
	 * Set a parameter for the current agent with a integer value.
	 * 
	 * @param key
	 * @param value
	 */
	public void setParametreUser( String key, int value ) {
		setParametreUser( key, Integer.toString( value ) );
	}

	/**
	 * Set a parameter for the current agent.
	 * 
	 * @param key
	 * @param value
	 */
	public void setParametreUser( String key, String value ) {
		// Failures are only printed; the caller cannot tell whether the value was saved.
		try {
			( ( BusinessObjectManager ) m_context
					.get( DefaultModuleUI.businessObjectManagerClass == null ? ( DefaultModuleUI.businessObjectManagerClass = DefaultModuleUI
							.loadClass( "com.telroren.logipol.model.BusinessObjectManager" ) )
							: DefaultModuleUI.businessObjectManagerClass ) )
					.getParametreUtilisateurAccessor().setCurrentAgentValue(
							key, value );
		} catch ( DataAccessException e ) {
			e.printStackTrace();
		} catch ( UnauthorizedOperationException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Help method that hides the need for handling class not found errors. Very
	 * useful for lazy initialization.
	 * 
	 * @param className
	 * @return
	 */
	static Class loadClass( String className ) {
		try {
			// Wraps the checked ClassNotFoundException in an unchecked error so the lazy
			// initializers need no try block, keeping the cause.
			return Class.forName( className );
		} catch ( ClassNotFoundException e ) {
			throw ( NoClassDefFoundError ) new NoClassDefFoundError()
					.initCause( e );
		}
	}
}
