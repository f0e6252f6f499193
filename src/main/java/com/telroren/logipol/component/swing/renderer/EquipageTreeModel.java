package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;

import java.util.Date;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Une classe de base pour le remplissage de l'arbre de sélection des équipages
 */
public class EquipageTreeModel extends DefaultTreeModel {

    /**
     * constructeur
     * 
     * @param root
     * @param asksAllowsChildren
     */
    public EquipageTreeModel(TreeNode root, boolean asksAllowsChildren) {
        super(root, asksAllowsChildren);
    }

    public EquipageTreeModel(TreeNode root) {
        super(root);
    }

    public EquipageTreeModel() {
        // The default root is a CustomTreeNode holding an empty string.
        super(new CustomTreeNode(""));
    }

    /**
     * Initialise l'arbre avec toutes les équipages et les agents actif faisant parti de la brigade spécifié à partir
     * d'une date donnée
     * 
     * @param brigade
     *            la brigade à traiter
     * @param date
     *            la date correspondant à l'initialisation de l'arbre
     * @exception DataAccessException
     * @exception UnauthorizedOperationException
     *                Si une exception survient dans une des méthodes d'accès au DATASTORE
     */
    public void initBrigade(Brigade brigade, long date) throws DataAccessException, UnauthorizedOperationException {

        // A null brigade leaves the current tree untouched.
        if (brigade != null) {
            // The date is taken as epoch milliseconds.
            Date searchDate = new Date(date);

            // Création du root qui est la brigade passé en paramètre
            CustomTreeNode root = new CustomTreeNode(brigade);

            // Ajout de tous les équipages
            List listEquipages = brigade.getListEquipage();

            // An equipage with no active agents at the date still gets a node, just without
            // children.
            for (int equipIndex = 0; equipIndex < listEquipages.size(); equipIndex++) {
                Equipage equipage = (Equipage) listEquipages.get(equipIndex);
                CustomTreeNode nodeEquipage = new CustomTreeNode(equipage);

                // Ajout de tous les agents actif de l'équipage à la date voulu
                List listAgentActif = equipage.getListAgentAt(searchDate);

                for (int agentIndex = 0; agentIndex < listAgentActif.size(); agentIndex++) {
                    Agent agent = (Agent) listAgentActif.get(agentIndex);
                    CustomTreeNode nodeAgent = new CustomTreeNode(agent);
                    nodeEquipage.add(nodeAgent);
                }

                // On ajoute l'équipage
                root.add(nodeEquipage);
            }
            // Replaces the whole tree, so nodes from any earlier content are dropped and listeners
            // see a structure change.
            this.setRoot(root);
        }
    }

    /**
     * Ajoute un agent dans un nouvel équipage, si l'équipage existe déjà dans le tree, l'agent est simplement ajouter a
     * celui-ci.
     * 
     * @param agent
     *            l'agent à ajouter
     * @param equipage
     *            l'équipage de l'agent
     * 
     */
    public void addAgentInEquipage(Agent agent, Equipage equipage) {

        // Does nothing when the agent or the equipage is null.
        if ((agent != null) && (equipage != null)) {

            CustomTreeNode root = (CustomTreeNode) this.getRoot();

            // On regarde si l'équipage est déjà dans le tree
            boolean alreadyIn = false;

            // The loop does not stop at the first match, so every child equal to the equipage node
            // receives the agent.
            for (int i = 0; i < root.getChildCount(); i++) {
                CustomTreeNode child = (CustomTreeNode) root.getChildAt(i);

                // Si l'équipage est déjà dans le tree, on ajoute l'agent
                // dedans
                if (child.equals(new CustomTreeNode(equipage))) {
                    alreadyIn = true;
                    // No check is made for the agent already being under this equipage, so repeat
                    // calls add it again.
                    child.add(new CustomTreeNode(agent));
                }
            }

            // SINON on ajoute l'équipage et l'agent
            if (!alreadyIn) {
                CustomTreeNode nodeEquipage = new CustomTreeNode(equipage);
                nodeEquipage.add(new CustomTreeNode(agent));
                root.add(nodeEquipage);
            }
            // Setting the same root again makes DefaultTreeModel notify listeners that the
            // structure changed.
            this.setRoot(root);
        }
    }
}
