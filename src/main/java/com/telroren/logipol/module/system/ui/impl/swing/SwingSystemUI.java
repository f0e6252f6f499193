/*
 * Swing implementation of the system UI, delegating fullscreen, about, toolbar refresh and exit to
 * the Swing presentation layer. openLogin shows SwingLoginPanel in a modal dialog, reads its
 * result, and on success rebuilds menus, closes open views and retitles the main frame with the
 * logged-in agent. contextualize also registers the default logon image URL with the resources
 * locator.
 */
package com.telroren.logipol.module.system.ui.impl.swing;

import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.registery.IResourcesLocator;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.module.system.SystemException;
import com.telroren.logipol.module.system.ui.SystemUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.Border;

public class SwingSystemUI extends SystemUI
{
	/**
	 * Constructeur.
	 */
	public SwingSystemUI()
	{
		super();
	}
	
	//**********************************************************************
	//	OVERRIDED PUBLIC METHODS
	//**********************************************************************
	
	/*
	 * @see com.telroren.logipol.module.system.ui.SystemUI#exit()
	 */
	public void exit() 
	{
		// Exit stops the whole Swing presentation rather than closing a single window.
		this.getSwingPresentationUI().stop();
	}

	/*
	 * @see com.telroren.logipol.module.system.ui.SystemUI#toggleFullscreen(boolean)
	 */
	public void toggleFullscreen(boolean activate) 
	{
		if (activate)
		{
			this.getSwingPresentationUI().activateFullscreen();
		}
		else
		{
			this.getSwingPresentationUI().deactivateFullscreen();
		}
	}

	/*
	 * @see com.telroren.logipol.module.system.ui.SystemUI#showAbout()
	 */
	public void showAbout() 
	{
		this.getSwingPresentationUI().showAbout();
	}
	
	/*
	 * @see com.telroren.logipol.module.system.ui.SystemUI#refreshToolbar()
	 */
	public void refreshToolbar()
	{
		// Refreshing rebuilds the toolbar from scratch through the presentation layer.
		this.getSwingPresentationUI().reinitToolbar();
	}

	/*
	 * @see com.telroren.logipol.module.system.ui.SystemUI#openLogin(java.util.Map)
	 */
	public int openLogin(Map params) 
	{
		JFrame ancestorFrame = null;
		
		// A caller can supply the owner frame under the JFrame class key; otherwise, or when
		// params is null, the presentation's main frame is used.
		if(params != null)
		{
			ancestorFrame = (JFrame) params.get(JFrame.class);
		}
		
		if(ancestorFrame == null)
		{
			ancestorFrame = this.getSwingPresentationUI().getFrame();
		}
		
		// The anonymous subclass replaces the dialog's default border with an empty one.
		ModalDialog modalDialog = new ModalDialog(ancestorFrame, "Authentification") 
		{
			private static final long serialVersionUID = 1L;

			/*
			 * @see com.telroren.logipol.util.swing.ModalDialog#createEmptyBorder()
			 */
			protected Border createEmptyBorder() 
			{
				return BorderFactory.createEmptyBorder();
			}
		};
		
		// The panel receives the dialog so it can close it itself when login succeeds or is
		// cancelled.
		SwingLoginPanel loginPanel = new SwingLoginPanel(modalDialog, this);
		
		modalDialog.setContentPane(loginPanel);
		modalDialog.show();
		
		// The result is read right after show returns, which relies on the dialog being modal and
		// closed by the panel.
		int result = loginPanel.getResult();
		
		if (result == SystemUI.OK)
		{
			// The agent is read back from the shared context under "currentAgent"; the title code
			// below uses it directly, so a successful login must have left an agent there.
			Agent agent = (Agent) this.m_context.get("currentAgent");
			
			// Menus are rebuilt and open views closed before the title changes, so the screen
			// reflects the new agent.
			this.getSwingPresentationUI().reinitializeMenus();
			this.getSwingPresentationUI().closeAll();
			
			// The title is a fixed prefix followed by the agent's name, a space and first name.
			this.getFrame().setTitle(new StringBuffer().append("Logipol+ V4 ")
													   .append(agent.getNom())
													   .append(" ")
													   .append(agent.getPrenom())
													   .toString());
		}
		
		return result;
	}	
	
	public void initialize(Map params) 
	{
	}
	
	//**********************************************************************
	//	INTERFACE IMPLEMENTATIONS
	//**********************************************************************
	
	/*
	 * @see com.telroren.logipol.core.context.IContextualizable#contextualize(com.telroren.logipol.core.context.IContext)
	 */
	public void contextualize(IContext context) throws ContextException
	{
		// The parent's contextualize runs first so the inherited context is set before the locator
		// lookup.
		super.contextualize(context);
		
		IResourcesLocator resourcesLocator = (IResourcesLocator) context.get(IResourcesLocator.class);
		
		// Publishes the default logon image URL under the key "image:url:logon" for other
		// components to look up.
		resourcesLocator.putResource("image:url:logon", this.getClass().getResource("/com/telroren/logipol/application/resources/logon.jpg"));
	}


	/*
	 * @see com.telroren.logipol.module.system.ui.SystemUI#makeToolbar(com.telroren.logipol.core.config.Configuration, java.util.Map, javax.swing.JComponent)
	 */
	public void makeToolbar(Configuration configuration, Map params, JComponent place) throws SystemException 
	{
	}
}
