package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.IntervenantMc;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Une classe de base pour le remplissage de l'arbre de sélection des équipages
 */
public class IntervenantTreeModel extends DefaultTreeModel {

    /**
     * constructeur
     * 
     * @param root
     * @param asksAllowsChildren
     */
    public IntervenantTreeModel(TreeNode root, boolean asksAllowsChildren) {
        super(root, asksAllowsChildren);
    }

    public IntervenantTreeModel(TreeNode root) {
        super(root);
    }

    public IntervenantTreeModel() {
        // The default root holds the label "Intervenants".
        super(new CustomTreeNode("Intervenants"));
    }

    /**
     * Ajoute l'agent d'un intervenant sous son équipage ; l'équipage est ajouté au tree s'il n'y est pas encore, et
     * l'agent n'est ajouté que s'il n'y figure pas déjà.
     * 
     * @param intervenant
     *            l'intervenant dont l'agent et l'équipage sont ajoutés
     * 
     */
    public void addIntervenant(IntervenantMc intervenant) throws DataAccessException, UnauthorizedOperationException {
        // A null intervenant leaves the tree unchanged.
        if (intervenant != null) {

            CustomTreeNode root = (CustomTreeNode) this.getRoot();

            // On regarde si l'équipage est déjà dans le tree
            Equipage equipage = intervenant.getEquipage();

            CustomTreeNode nodeEquipage = new CustomTreeNode(equipage);
            // The lookup is made with the Equipage object itself, not with the node built just
            // above.
            int equipageIndex = root.getIndex(equipage);
            if (equipageIndex < 0) {
                root.add(nodeEquipage);
                // The index is looked up again after adding, so it points at the newly added
                // child.
                equipageIndex = root.getIndex(equipage);
            }

            // The node is re-read from the tree, so the agent goes under the node that is already
            // in the tree rather than the fresh one.
            nodeEquipage = (CustomTreeNode) root.getChildAt(equipageIndex);
            CustomTreeNode nodeAgent = new CustomTreeNode(intervenant.getAgent());

            // Repeated intervenants for the same agent and equipage add no duplicate agent node.
            if( !nodeEquipage.isNodeChild(intervenant.getAgent()) ) {
                nodeEquipage.add(nodeAgent);
            }
            
            // Setting the same root again makes DefaultTreeModel notify listeners that the
            // structure changed.
            this.setRoot(root);
        }
    }
}
