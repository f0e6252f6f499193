package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Equipage;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Une classe de rendu d'un noeud dans le JTree de sélection des équipages , par défaut le contenu d'un équipage sera
 * afficher
 */
public class IntervenantTreeCellRenderer extends DefaultTreeCellRenderer {

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object,
     *      boolean, boolean, boolean, int, boolean)
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean hasFocus, int row, boolean hasfocus) {

        // Nodes that are not CustomTreeNode keep this empty label.
        String objetLibelle = "";

        // Unlike EquipageTreeCellRenderer, this checks the node type instead of casting
        // unconditionally.
        if (value instanceof CustomTreeNode) {

            Object objet = ((CustomTreeNode) value).getUserObject();

            if (objet instanceof Equipage)
                objetLibelle = ((Equipage) objet).getNom();
            else {
                // An agent shows as "nom prenom"; any other user object falls back to the node's
                // toString().
                if (objet instanceof Agent)
                    objetLibelle = ((Agent) objet).getNom() + " " + ((Agent) objet).getPrenom();
                else
                    objetLibelle = value.toString();
            }
        }

        // Passes the computed string rather than the node, so the default renderer displays this
        // label.
        return super.getTreeCellRendererComponent(tree, objetLibelle, sel, expanded, hasFocus, row, hasfocus);
    }
}
