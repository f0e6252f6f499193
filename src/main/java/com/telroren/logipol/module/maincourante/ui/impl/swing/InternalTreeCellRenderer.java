/*
 * Renders tree nodes whose user object is an Agent, Equipage or Brigade with its own icon and a
 * readable label, and leaves any other node to the default renderer. Each renderer instance loads
 * its three icons when it is created. The constructor sets the font and the unselected text color
 * once, before any cell is drawn.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Rendu des noeuds brigade, équipage et agent avec leur icône.
 */
 class InternalTreeCellRenderer extends DefaultTreeCellRenderer {
    
	private static final long serialVersionUID = -2276458074299551692L;

	/**
	 * Icon paths are resolved relative to this class's package, so the resources folder must sit
	 * beside the class on the classpath.
	 */
	ImageIcon brigadeIcon   = new ImageIcon(InternalTreeCellRenderer.this.getClass().getResource("resources/brigade.png"));
    ImageIcon equipageIcon  = new ImageIcon(InternalTreeCellRenderer.this.getClass().getResource("resources/equipage.png"));
    ImageIcon agentIcon     = new ImageIcon(InternalTreeCellRenderer.this.getClass().getResource("resources/agent.png"));

    /**
     * Default constructor
     */
    InternalTreeCellRenderer() {
      super();
      
      setFont(SwingConstants.LOGIPOL_FONT);
      setTextNonSelectionColor(SwingConstants.LOGIPOL_BLUE);
    }

    /* (non-Javadoc)
     * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      // The cast assumes every node in the tree is a DefaultMutableTreeNode; any other node type
      // raises a ClassCastException.
      DefaultMutableTreeNode curNode  = (DefaultMutableTreeNode) value;
      Object curObject   = curNode.getUserObject();
      // Text starts as the node itself, so an unrecognised user object is shown through the node's
      // toString. Icon starts as null, so such a node keeps the default leaf or folder icon.
      Object text        = value;
      ImageIcon icon         = null;
      
      if (curObject instanceof Agent) {
        Agent agent = (Agent) curObject;
        // An agent is shown as surname, a space, then first name: a nom "NOM" and a prenom
        // "Prenom" give "NOM Prenom".
        text = new StringBuffer().append(agent.getNom()).append(" ").append(agent.getPrenom()).toString();
        icon = agentIcon;  
      }
      else if (curObject instanceof Equipage) {
        Equipage equip = (Equipage) curObject;
        text = equip.getNom();
        icon =  equipageIcon;
      } 
      else if (curObject instanceof Brigade) {
        Brigade brigade = (Brigade) curObject;
        text = brigade.getNom();
        icon =  brigadeIcon;
      } 
        
      // The superclass call must come first, because it sets the text, colors and default icon on
      // this same component; setIcon afterwards replaces only the icon.
      super.getTreeCellRendererComponent(tree, text, sel, expanded, leaf, row, hasFocus);
      if (icon != null) {
        setIcon(icon);
      }    
      // The renderer returns itself, so one component is reused to paint every cell.
      return this;
    }
}
