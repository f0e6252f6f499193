/*
 * Abstract panel base for arrete tabs that keeps the owning JTabbedPane in a package-visible field
 * for subclasses.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public abstract class SwingArreteGenericTab extends JPanel
{
	private static final long serialVersionUID = 376870887734493504L;
	JTabbedPane tabbedPane;
	
	public SwingArreteGenericTab(JTabbedPane tabbed)
	{
		super();
		
		this.tabbedPane = tabbed;
	}
	
}
