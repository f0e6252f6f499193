package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.Equipage;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Une classe de rendu d'un noeud dans le JTree de sélection des équipages
 *         , par défaut le contenu d'un équipage sera afficher
 */
public class EquipageTreeCellRenderer extends DefaultTreeCellRenderer {

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object,
     *      boolean, boolean, boolean, int, boolean)
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean hasFocus, int row, boolean hasfocus) {

        // Labels a tree node by its user object: an equipage by name, an agent by "nom prenom", a
        // brigade by name.
        String objetLibelle = "";
        // Every value must be a CustomTreeNode; any other node type throws ClassCastException
        // here.
        Object objet = ((CustomTreeNode) value).getUserObject();

        if (objet instanceof Equipage)
            objetLibelle = ((Equipage) objet).getNom();
        else {
            // Other user objects fall back to the node's own toString().
            if (objet instanceof Agent)
                objetLibelle = ((Agent) objet).getNom() + " " + ((Agent) objet).getPrenom();
            else if (objet instanceof Brigade)
                objetLibelle = ((Brigade) objet).getNom();
            else
                objetLibelle = value.toString();
        }

        // Passes the computed string rather than the node, so the default renderer displays this
        // label.
        return super.getTreeCellRendererComponent(tree, objetLibelle, sel, expanded, hasFocus, row, hasfocus);
    }
}
