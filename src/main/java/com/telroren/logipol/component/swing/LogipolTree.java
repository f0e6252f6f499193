package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import javax.swing.JTree;

/**
 * Arbre aux couleurs et à la police Logipol. Il démarre vide : le modèle est donné par setModel.
 */
public class LogipolTree extends JTree
{
	private static final long serialVersionUID = -4414736127016393186L;

	public LogipolTree()
	{
		// The cast selects the TreeModel constructor, since a bare null would match several JTree
		// constructors.
		super((javax.swing.tree.TreeModel) null);
		setForeground(SwingConstants.LOGIPOL_BLUE);
		setFont(SwingConstants.LOGIPOL_FONT);
	}
}
