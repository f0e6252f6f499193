/*
 * Chooses a display string for each tree node from the type of its user object. It then passes
 * that string to DefaultTreeCellRenderer, so icons, selection colours and focus drawing stay the
 * default behaviour.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.renderer.CustomTreeNode;
import com.telroren.logipol.core.util.IBusinessObject;
import com.telroren.logipol.module.cartographie.ExternalAttributeElement;
import com.atthis.gis.applet.IDsigCartoElement;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SelectionCartographieTreeCellRenderer extends DefaultTreeCellRenderer
{
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
  	// Every node in the tree must be a CustomTreeNode, or this cast throws ClassCastException.
  	CustomTreeNode node = (CustomTreeNode)value;
  	
  	String label = "";
  	Object userObject = node.getUserObject();
  	// Types are tested in this order, so an object implementing several of these types gets the
  	// label of the first match.
  	if(userObject instanceof String)
    {
  		label = (String)userObject;
    }
  	else if(userObject instanceof IBusinessObject)
    {
      label = ((IBusinessObject)userObject).getLabel();
    }
  	else if(userObject instanceof IDsigCartoElement)
    {
      label = ((IDsigCartoElement)userObject).getIdent();
    }
  	else if(userObject instanceof ExternalAttributeElement)
    {
      label = ((ExternalAttributeElement)userObject).getLabel();
    }
  	else 
    {
      // Also reached for a null user object. It uses the node's own toString, not the user
      // object's.
      label  = value.toString();
    }
  	
  	return super.getTreeCellRendererComponent(tree, label, selected, expanded, leaf, row, hasFocus);
	}
}
