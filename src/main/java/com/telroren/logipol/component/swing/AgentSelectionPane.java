/*
 * Swing panel that lets the user build a list of agents by moving nodes between two trees. The
 * left tree holds brigades, their equipages and agents as placed at a given date. The right tree
 * starts with the agents passed as already selected. Moving a node, by button or double-click,
 * rebuilds its ancestor levels in the target tree and removes emptied levels from the source. Both
 * trees share one ordering comparator, one node factory and one renderer. Valider collects the
 * agents left in the right tree into m_selectedAgentList and closes the owning dialog; getStatus
 * then reports OK or CANCEL.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class AgentSelectionPane extends JPanel
{
    /**
     * Values returned by getStatus; m_iResult holds one of these.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;

    private JDialog   m_dialog;
    private Date      m_date;
    /**
     * Sorted private copy of the agents given to the constructor; initLists rebuilds the left tree
     * from it on each reset.
     */
    private List      m_agentList;
    private List      m_brigadeList;
    private Agent     m_agent;
    /**
     * Caller's list, kept as given so that Remise à zéro can replay the initial selection; its
     * elements must be Agent or AgentOID.
     */
    private List      m_originalSelectedAgentList;
    /**
     * Starts as a copy of the initial selection, so it may hold AgentOID values; after Valider it
     * holds only the Agent objects found in the right tree.
     */
    private List      m_selectedAgentList;
    /**
     * Starts at CANCEL, so closing the dialog without pressing Valider reports CANCEL.
     */
    private int                 m_iResult = CANCEL;

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private LogipolLabel m_agentTitle;
    private javax.swing.JButton m_bAdd;
    private javax.swing.JButton m_bCancel;
    private javax.swing.JButton m_bDel;
    private javax.swing.JButton m_bReset;
    private javax.swing.JButton m_bValid;
    private LogipolLabel m_lblAgentRedacteur;
    private javax.swing.JLabel m_selectionTitle;
    private javax.swing.JTree m_treeInterv;
    private javax.swing.JTree m_treeListEqu;

    /**
     * Orders brigades first, then equipages, then agents; within a type it orders by name, and
     * agents by name then first name. Tree nodes are unwrapped to their user objects, so the same
     * comparator sorts raw lists and sibling nodes.
     */
    Comparator comparator = new Comparator()
    {
        public int compare(Object oo1, Object oo2)
        {
            if (oo1 instanceof DefaultMutableTreeNode)
            {
                oo1 = ((DefaultMutableTreeNode)oo1).getUserObject();
            }
            if (oo2 instanceof DefaultMutableTreeNode)
            {
                oo2 = ((DefaultMutableTreeNode)oo2).getUserObject();
            }

            // Worked case: comparing an Equipage with an Agent gives -1 and the reverse gives 1,
            // so equipages sort above agents.
            if (oo1 instanceof Brigade)
            {
                if (oo2 instanceof Brigade)
                {
                    return UtilToolkit.compare(((Brigade)oo1).getNom(), ((Brigade)oo2).getNom());
                }
                else
                {
                    return -1; // les brigades remontent
                }
            }
            else if (oo1 instanceof Equipage)
            {
                if (oo2 instanceof Brigade)
                {
                    return 1; // les équipages sont placés après les brigades
                }
                else if (oo2 instanceof Equipage)
                {
                    return UtilToolkit.compare(((Equipage)oo1).getNom(), ((Equipage)oo2).getNom());
                }
                else
                {
                    return -1; // les équipages passent avant les agents
                }
            }
            else if (oo1 instanceof Agent)
            {
                if (oo2 instanceof Agent)
                {
                    Agent a1 = (Agent)oo1;
                    Agent a2 = (Agent)oo2;

                    // Joining with a space makes agents with the same name fall back to ordering
                    // by first name.
                    return UtilToolkit.compare(a1.getNom() + " " + a1.getPrenom(), a2.getNom() + " " + a2.getPrenom());
                }
                else
                {
                    return 1; // les agents descendent toujours
                }
            }
            else
            {
                // Any other user object, such as the String on a root node, counts as equal to
                // everything.
                return 0;
            }
        }
    };

    /**
     * Caller lists are copied before sorting, so sorting never reorders the caller's brigade or
     * agent lists.
     */
    public AgentSelectionPane(JDialog dialog, List agentList, List brigadeList, Date date, Agent agent, List selectedAgentList) throws DataAccessException, UnauthorizedOperationException
    {
        m_agentList = new ArrayList(agentList);
        Collections.sort(m_agentList, comparator);
        m_brigadeList = new ArrayList(brigadeList);
        Collections.sort(m_brigadeList, comparator);
        m_dialog = dialog;
        m_date = date;
        m_agent = agent;
        // The original list is kept apart from the working copy so that a reset can start from it
        // again.
        m_originalSelectedAgentList = selectedAgentList;
        m_selectedAgentList = new ArrayList(m_originalSelectedAgentList);

        // initialisation
        initComponents();
        initLists();
    }

    public void setAgentTitle(String title)
    {
        m_agentTitle.setText(title);
    }
    public void setSelectionTitle(String title)
    {
        m_selectionTitle.setText(title);
    }

    /**
     * Builds both tree models from scratch. Nodes are indexed by OID in three maps so that agents
     * can be hung under their equipage or brigade and preselected agents can be found again. It is
     * called by the constructor and again on each reset.
     */
    private void initLists() throws DataAccessException, UnauthorizedOperationException
    {
        // références locales aux listes
        List agentList = m_agentList;
        List brigadeList = m_brigadeList;
        Date date = m_date;

        // Roots stay visible; transfert never moves a root, so they act as fixed anchors.
        m_treeInterv.setRootVisible(true);
        m_treeListEqu.setRootVisible(true);

        InternalTreeCellRenderer renderer = new InternalTreeCellRenderer();

        m_treeInterv.setCellRenderer(renderer);
        m_treeListEqu.setCellRenderer(renderer);

        // Left root. A plain String user object gets the default text and icon from the renderer.
        DefaultMutableTreeNode rootNode = createNode("Agents");

        Map mapEqu = new HashMap();
        Map mapBri = new HashMap();
        Map mapAgent = new HashMap();

        // Brigades come sorted, so plain add keeps the root's children in comparator order.
        for (int i=0; i<brigadeList.size(); i++)
        {
            Brigade brigade = (Brigade)brigadeList.get(i);
            DefaultMutableTreeNode brigadeNode = createNode(brigade);

            rootNode.add(brigadeNode);
            mapBri.put(brigade.getOID(), brigadeNode);

            List equList = brigade.getListEquipage();

            for (int y=0; y<equList.size(); y++)
            {
                Equipage equipage = (Equipage)equList.get(y);
                DefaultMutableTreeNode equipageNode = createNode(equipage);
                // Equipages go through insertNode so each brigade's children stay sorted whatever
                // order getListEquipage returns.
                insertNode(brigadeNode, equipageNode);
                mapEqu.put(equipage.getOID(), equipageNode);
            }
        }
        
        // initialisation du label de l'agent rédacteur
        Agent agent = m_agent;
        // With no writing agent, the label keeps the placeholder text set in initComponents.
        if (agent != null)
        {
            String strNomAgent = agent.getNom() + " " + agent.getPrenom();
            m_lblAgentRedacteur.setText(strNomAgent);
        }

        // Agents are placed by their equipage at the date if they have one, otherwise by their
        // brigade, otherwise at the root. They come pre-sorted, and plain add places them after
        // the equipages, as the comparator requires.
        for (int i=0; i<agentList.size(); i++)
        {
            Agent agent2 = (Agent)agentList.get(i);
            // The position depends on m_date, so the same agent can sit in different places for
            // different dates.
            EquipageOID equOID = agent2.getEquipageOIDAtDate(date);
            DefaultMutableTreeNode pParentNode;
            DefaultMutableTreeNode agentNode = createNode(agent2);
            // Every agent gets a map entry even when no tree node for its equipage or brigade
            // exists. Such a node stays parentless, so transfert treats it as a root and skips it.
            mapAgent.put(agent2.getOID(), agentNode);

            if (equOID != null)
            {
                // insertion dans l'équipage correspondant
                pParentNode = (DefaultMutableTreeNode)mapEqu.get(equOID);
                // An equipage OID unknown to the brigade list leaves the agent out of the left
                // tree entirely.
                if (pParentNode != null)
                {
                    pParentNode.add(agentNode);
                }
            }
            else
            {
                BrigadeOID brigadeOID = agent2.getBrigadeOIDAtDate(date);
                
                if (brigadeOID != null)
                {
                    // insertion dans la brigade correspondante
                    pParentNode = (DefaultMutableTreeNode)mapBri.get(brigadeOID);
                    if (pParentNode != null)
                    {
                        pParentNode.add(agentNode);
                    }
                }
                else
                {
                    // pas de correspondance pour le moment, insertion au niveau racine
                    rootNode.add(agentNode);
                }
            }
        }

        
        // The right tree always starts empty; preselected agents are moved into it below.
        m_treeListEqu.setModel(new DefaultTreeModel(rootNode));
        m_treeInterv.setModel(new DefaultTreeModel(createNode("Intervenants")));

        // transfert des agents déjà sélectionnés
        for (int i=0; i<m_originalSelectedAgentList.size(); i++)
        {
            AgentOID agentOID = null;
            // Each preselected entry is resolved to an AgentOID and its node is moved from the
            // left tree to the right, rebuilding its brigade and equipage levels there.
            Object agentParam = m_originalSelectedAgentList.get(i);

            if (agentParam instanceof Agent)
            {
                agentOID = (AgentOID)((Agent)agentParam).getOID();
            }
            else if (agentParam instanceof AgentOID)
            {
                agentOID = (AgentOID)agentParam;
            }
            else
            {
                // Any entry that is neither Agent nor AgentOID aborts initialisation with an
                // IllegalArgumentException.
                throw new IllegalArgumentException("Les \u00e9l\u00e9ments s\u00e9lectionn\u00e9s doivent \u00eatre de type Agent ou AgentOID, et non :" + agentParam);
            }

            DefaultMutableTreeNode pAgentNode = (DefaultMutableTreeNode)mapAgent.get(agentOID);

            // A preselected agent not present in agentList has no node and is silently dropped.
            if (pAgentNode != null)
            {
                transfert(pAgentNode, m_treeListEqu, m_treeInterv);
            }
        }

        // nettoyage
        mapEqu.clear();
        // The maps are only needed while building; the mouse listeners below do not use them.
        mapEqu = null;
        mapBri.clear();
        mapBri = null;
        mapAgent.clear();
        mapAgent = null;

        // On a double-click, the last selected node moves to the other tree; with nothing selected
        // the node is null and transfert does nothing.
        m_treeListEqu.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2)
                {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode)m_treeListEqu.getLastSelectedPathComponent();
                    transfert(node, m_treeListEqu, m_treeInterv);
                }
            }
        } );

        m_treeInterv.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2)
                {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode)m_treeInterv.getLastSelectedPathComponent();
                    transfert(node, m_treeInterv, m_treeListEqu);
                }
            }
        });
    }

    /**
     * Creates tree nodes whose leaf status depends only on type. Agents are always leaves.
     * Brigade, equipage and root nodes are never leaves, even when empty, so an empty level still
     * shows as a folder and clean can tell it apart from an agent.
     */
    DefaultMutableTreeNode createNode(Object userObject)
    {
        DefaultMutableTreeNode dmtn = null;

        if (userObject instanceof Agent)
        {
            // un agent est toujours une feuille
            dmtn = new DefaultMutableTreeNode(userObject) {
                public boolean isLeaf()
                {
                    return true;
                }
            };

            // Disallowing children makes any attempt to add under an agent node throw.
            dmtn.setAllowsChildren(false);
        }
        else
        {
            // les autres noeuds ne sont jamais des feuilles, même vides
            dmtn = new DefaultMutableTreeNode(userObject) {
                public boolean isLeaf()
                {
                    return false;
                }
            };

            dmtn.setAllowsChildren(true);
        }

        return dmtn;
    }

    /**
     * Builds the widgets and places them at fixed pixel positions with AbsoluteLayout; the two
     * trees get their real models later in initLists.
     */
    private void initComponents()
    {
        m_selectionTitle = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        m_treeListEqu = new javax.swing.JTree();
        m_bAdd = new javax.swing.JButton();
        m_bDel = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        m_treeInterv = new javax.swing.JTree();
        m_bValid = new javax.swing.JButton();
        m_bCancel = new javax.swing.JButton();
        m_bReset = new javax.swing.JButton();
        m_agentTitle = new com.telroren.logipol.component.swing.LogipolLabel();
        m_lblAgentRedacteur = new com.telroren.logipol.component.swing.LogipolLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        m_selectionTitle.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        m_selectionTitle.setForeground(new java.awt.Color(0, 0, 192));
        m_selectionTitle.setText("Liste des intervenants");
        add(m_selectionTitle, new org.netbeans.lib.awtextra.AbsoluteConstraints(252, 36, -1, -1));

        m_treeListEqu.setForeground(new java.awt.Color(0, 0, 192));
        m_treeListEqu.setToolTipText("Composition des brigades et \u00e9quipage \u00e0 la date des faits");
        // The left tree allows a single selection; the buttons only ever act on the last selected
        // path.
        m_treeListEqu.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        jScrollPane1.setViewportView(m_treeListEqu);

        add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 52, 200, 265));

        m_bAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/forward_nav.gif")));
        m_bAdd.setToolTipText("Ajouter l'\u00e9quipage ou l'agent s\u00e9lectionner");
        m_bAdd.setMargin(new java.awt.Insets(2, 2, 2, 2));
        m_bAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddActionPerformed(evt);
            }
        });

        add(m_bAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 112, 30, -1));

        m_bDel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/backward_nav.gif")));
        m_bDel.setToolTipText("Enlever l'\u00e9quipage ou l'agent s\u00e9lectionn\u00e9");
        m_bDel.setMargin(new java.awt.Insets(2, 2, 2, 2));
        m_bDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bDelActionPerformed(evt);
            }
        });

        add(m_bDel, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 156, 30, -1));

        jScrollPane2.setForeground(java.awt.Color.white);
        // The right tree keeps the default selection mode, but only its last selected node is
        // moved by the buttons and double-clicks.
        m_treeInterv.setForeground(new java.awt.Color(0, 0, 192));
        m_treeInterv.setToolTipText("Liste des intervenant et leurs brigades et \u00e9quipage \u00e0 la date des faits");
        jScrollPane2.setViewportView(m_treeInterv);

        add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 52, 200, 265));

        m_bValid.setText("Valider");
        m_bValid.setToolTipText("Valider la s\u00e9lection et ferme la fen\u00eatre");
        m_bValid.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bValid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bValidActionPerformed(evt);
            }
        });

        add(m_bValid, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 326, 95, -1));

        m_bCancel.setText("Annuler");
        m_bCancel.setToolTipText("Ferme la fen\u00eatre sans prendre en compte les modifications effectu\u00e9es");
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 326, 95, -1));

        m_bReset.setText("Remise \u00e0 z\u00e9ro");
        m_bReset.setToolTipText("Remet la liste dans l'\u00e9tat initial");
        m_bReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bResetActionPerformed(evt);
            }
        });

        add(m_bReset, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 326, 110, -1));

        m_agentTitle.setText("Agent r\u00e9dacteur");
        add(m_agentTitle, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        m_lblAgentRedacteur.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_lblAgentRedacteur.setText("???");
        add(m_lblAgentRedacteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(124, 10, -1, -1));

    }

    /**
     * Rebuilds the result from the right tree, then records OK and closes the dialog.
     */
    private void m_bValidActionPerformed(ActionEvent evt)
    {
        // Clearing first discards the initial AgentOID entries, so the result holds only Agent
        // objects.
        m_selectedAgentList.clear();

        DefaultMutableTreeNode pParentNodeLinEnumeration;
        Enumeration                 treeEnum;
        Object                      oParent;

        // parcours du rendu
        treeEnum = ((DefaultMutableTreeNode)m_treeInterv.getModel().getRoot()).breadthFirstEnumeration();

        while (treeEnum.hasMoreElements())
        {
            DefaultMutableTreeNode mutableTreeNode = (DefaultMutableTreeNode)treeEnum.nextElement();
            Object o = mutableTreeNode.getUserObject();

            // Only agent nodes are collected; brigade and equipage levels are skipped. The
            // breadth-first walk lists agents nearer the root first, for example root-level agents
            // before those under an equipage.
            if (o instanceof Agent)
            {
                Agent agent = (Agent)o;
                EquipageOID equOID = null;

                pParentNodeLinEnumeration = (DefaultMutableTreeNode)mutableTreeNode.getParent();
                oParent = pParentNodeLinEnumeration.getUserObject();

                if (oParent instanceof Equipage)
                {
                    Equipage equ = (Equipage)oParent;
                }

                m_selectedAgentList.add(agent);
            }
        }

        // positionnement de la valeur de retour
        m_iResult = OK;

        // The result is set before the dialog closes, so a caller reading getStatus after the
        // modal dialog returns sees OK.
        m_dialog.hide();
        m_dialog.dispose();
    }

    /**
     * Moves the node selected in the right tree back to the left tree.
     */
    private void m_bDelActionPerformed(ActionEvent evt)
    {
        transfert((DefaultMutableTreeNode)m_treeInterv.getLastSelectedPathComponent(), m_treeInterv, m_treeListEqu);
    }

    private void m_bAddActionPerformed(ActionEvent evt)
    {
        transfert((DefaultMutableTreeNode)m_treeListEqu.getLastSelectedPathComponent(), m_treeListEqu, m_treeInterv);
    }

    /**
     * Rebuilds both trees from the sorted lists and the original selection; any change made since
     * opening is lost.
     */
    private void m_bResetActionPerformed(ActionEvent evt)
    {
        try
        {
            initLists();
        }
        catch (DataAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (UnauthorizedOperationException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Leaves m_selectedAgentList untouched, so it still holds the initial copy.
     */
    private void m_bCancelActionPerformed(ActionEvent evt)
    {
        // positionnement de la valeur de retour
        m_iResult = CANCEL;

        m_dialog.hide();
        m_dialog.dispose();
    }

    //
    // implémentations d'algorithmes
    //

    void transfert(DefaultMutableTreeNode dmtn, JTree sourceTree, JTree destinationTree)
    {
        // A null node or a root node is ignored. Otherwise the node's ancestors, minus root and
        // node, are found or created in the destination by user object. The node is then merged
        // under the matching parent. Emptied ancestors in the source are removed, and both models
        // are refreshed with expansion state kept.
        if (dmtn != null)
        if (!dmtn.isRoot())
        {
            // liste des parents pour recomposer
            // la structure dans l'arbre de destination
            TreeNode[] aParents = dmtn.getPath();

            // Walking starts at the destination root and goes down one level per ancestor. For the
            // path Agents > Brigade > Equipage > Agent, the loop handles Brigade and then
            // Equipage.
            DefaultMutableTreeNode dmtnDest = (DefaultMutableTreeNode)destinationTree.getModel().getRoot();
            DefaultMutableTreeNode dmtnFirstInsert = null;

            // parcours des ancêtres de dmtn, sans la racine ni dmtn lui-même,
            // pour retrouver ou recréer la même hiérarchie dans la destination
            for (int i=1; i<aParents.length-1; i++)
            {
                DefaultMutableTreeNode pParent2 = (DefaultMutableTreeNode)aParents[i];
                Object userObject = pParent2.getUserObject();

                DefaultMutableTreeNode currentDMTN2_Dest = find(userObject, dmtnDest);

                // When a level is missing, it and every deeper level are created fresh, since find
                // on a new empty node always fails.
                if (currentDMTN2_Dest == null)
                {
                    // il nous manque des niveaux supérieurs
                    DefaultMutableTreeNode tmp = createNode(userObject);
                    dmtnDest.add(tmp);
                    dmtnDest = tmp;

                    // The topmost created node is kept so the refresh can start just above it.
                    if (dmtnFirstInsert == null)
                    {
                        dmtnFirstInsert = tmp;
                    }
                }
                else
                {
                    // An existing level is reused; matching relies on equals of the user objects.
                    dmtnDest = currentDMTN2_Dest;
                }
            }

            // parent d'origine, à nettoyer après le transfert
            DefaultMutableTreeNode dmtnSourceParent = (DefaultMutableTreeNode)dmtn.getParent();

            // transfert de dmtnSrc sous dmtnDest
            merge(dmtn, dmtnDest);

            // cleanage de dmtnSourceParent / appel recursif
            // en remontant le chemin
            clean(dmtnSourceParent);

            // MAJ des modèles
            DefaultTreeModel treeModelDest = (DefaultTreeModel)destinationTree.getModel();
            // At this point merge has moved the node, because DefaultMutableTreeNode.insert
            // detaches a child from its old parent, and clean has pruned the source.
            DefaultTreeModel treeModelSource = (DefaultTreeModel)sourceTree.getModel();

            DefaultMutableTreeNode dmtnSelectedDest;

            // The refresh node is the parent of the first created level if one was created,
            // otherwise the root or the parent of the reused target, so the moved node lies within
            // the refreshed subtree.
            if (dmtnFirstInsert != null)
            {
                dmtnSelectedDest = (DefaultMutableTreeNode)dmtnFirstInsert.getParent();
            }
            else if (dmtnDest.isRoot())
            {
                dmtnSelectedDest = dmtnDest;
            }
            else
            {
                dmtnSelectedDest = (DefaultMutableTreeNode)dmtnDest.getParent();
            }

            // sauvegarde de l'état d'expansion
            TreePath treePathDest = new TreePath(treeModelDest.getRoot());
            // nodeStructureChanged collapses the refreshed subtree, so the expanded paths are
            // captured first and expanded again afterwards.
            Enumeration enumExpendedNodesDest = destinationTree.getExpandedDescendants(treePathDest);

            // Tells the destination tree that the structure under the chosen node changed.
            treeModelDest.nodeStructureChanged(dmtnSelectedDest);

            // restauration
            while ((enumExpendedNodesDest != null) && (enumExpendedNodesDest.hasMoreElements()))
            {
                // getExpandedDescendants returns null when the root path is not expanded, hence
                // the null check.
                TreePath pathToExpand = (TreePath)enumExpendedNodesDest.nextElement();
                destinationTree.expandPath(pathToExpand);
            }

            // MAJ du modèle source
            treeModelSource.nodeStructureChanged(dmtnSourceParent);

            // sauvegarde de l'état d'expansion
            TreePath treePathSource = new TreePath(treeModelSource.getRoot());
            // The source tree's expanded paths are captured the same way so they can be restored
            // after its refresh.
            Enumeration enumExpendedNodesSource = (Enumeration)sourceTree.getExpandedDescendants(treePathSource);

            treeModelSource.nodeStructureChanged(dmtnSelectedDest);

            // restauration
            while ((enumExpendedNodesSource!= null) && (enumExpendedNodesSource.hasMoreElements()))
            {
                TreePath pathToExpand = (TreePath)enumExpendedNodesSource.nextElement();
                sourceTree.expandPath(pathToExpand);
            }
        }
    }

    /**
     * Removes an empty grouping node and then checks its parent, walking up until it reaches a
     * non-empty node or the root. For example, moving the last agent of an equipage removes that
     * equipage and, if it was the brigade's only child, the brigade too.
     */
    void clean(DefaultMutableTreeNode dmtn)
    {
        if (dmtn.isRoot())
        {
            // la racine n'est jamais nettoyée
            return;
        }
        else
        {
            // Agent nodes always report being leaves, so only empty brigade or equipage nodes are
            // removed.
            if ((dmtn.getChildCount() == 0) && (!dmtn.isLeaf()))
            {
                DefaultMutableTreeNode parent = (DefaultMutableTreeNode)dmtn.getParent();
                parent.remove(dmtn);
                clean(parent);
            }
        }
    }

    /**
     * Moves src under dest. If dest already has a child with the same user object, src's children
     * are merged into that child one by one. Otherwise src is inserted in sorted position, which
     * also detaches it from its old parent.
     */
    void merge(DefaultMutableTreeNode src, DefaultMutableTreeNode dest)
    {
        Object userObject = src.getUserObject();
        DefaultMutableTreeNode knownTN = find(userObject, dest);

        if (knownTN != null)
        {
            // Children are copied into an array first, because each recursive merge can remove a
            // child from src and shift the remaining indices.
            DefaultMutableTreeNode[] nodes = new DefaultMutableTreeNode[src.getChildCount()];

            for (int i=0; i<nodes.length; i++)
            {
                DefaultMutableTreeNode pChild = (DefaultMutableTreeNode)src.getChildAt(i);
                nodes[i] = pChild;
            }

            for (int i=0; i<nodes.length; i++)
            {
                merge(nodes[i], knownTN);
            }

            nodes = null;
        }
        else
        {
            // Sorted insertion keeps destination siblings in comparator order.
            insertNode(dest, src);
        }
    }

    /**
     *
     * uniquement pour la recherche de noeuds uniques, et non doublons
     */
    DefaultMutableTreeNode find(Object o, DefaultMutableTreeNode dmtn)
    {
        // Searches direct children only, with equals on user objects, and returns the first match
        // or null.
        for (int i=0; i<dmtn.getChildCount(); i++)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)dmtn.getChildAt(i);

            if (o.equals(child.getUserObject()))
            {
                return child;
            }
        }

        return null;
    }

    /**
     * Inserts before the first child that the comparator ranks equal or higher, or appends if
     * there is none. Example: an equipage inserted under children [Brigade, Agent] compares 1 then
     * -1, so it lands at index 1.
     */
    void insertNode(DefaultMutableTreeNode parent, DefaultMutableTreeNode dmtn)
    {
        boolean inserted = false;

        // le parcours sera soit toute la liste dans
        // le pire des cas, ou alors l'insertion interviendra
        // au milieu de la liste
        for (int i=0; i<parent.getChildCount(); i++)
        {
            // The new node is the first argument, so a negative or zero result means it belongs
            // before this child.
            int val = comparator.compare(dmtn, parent.getChildAt(i));

            // Ties go before the existing equal child.
            if (val <= 0)
            {
                // premier objet placé après
                // ou égal
                // l'insertion est donc établie
                parent.insert(dmtn, i);
                inserted = true;
                break;
            }
        }

        // The node ranks after every child, or the parent is empty, so it goes at the end.
        if (!inserted)
        {
            parent.add(dmtn);
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List getSelectedAgentList()
    {
        return m_selectedAgentList;
    }

    /**
     * Returns OK only after Valider; otherwise CANCEL.
     */
    public int getStatus()
    {
        return m_iResult;
    }

    /**
     * Shared by both trees; it shows name text and a type icon for brigades, equipages and agents.
     */
    class InternalTreeCellRenderer extends DefaultTreeCellRenderer
    {
        ImageIcon brigadeIcon, equipageIcon, agentIcon;

        InternalTreeCellRenderer()
        {
            // Icons load through AgentSelectionPane.class.getResource, so these relative paths
            // resolve within this class's package.
            brigadeIcon = new ImageIcon(AgentSelectionPane.class.getResource("resources/brigade.png"));
            equipageIcon = new ImageIcon(AgentSelectionPane.class.getResource("resources/equipage.png"));
            agentIcon = new ImageIcon(AgentSelectionPane.class.getResource("resources/agent.png"));

            setFont(SwingConstants.LOGIPOL_FONT);
            setTextNonSelectionColor(SwingConstants.LOGIPOL_BLUE);
        }

        public Component getTreeCellRendererComponent(JTree tree,
                                                      Object value,
                                                      boolean sel,
                                                      boolean expanded,
                                                      boolean leaf,
                                                      int row,
                                                      boolean hasFocus)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
            // Root nodes keep the node itself as value, so the default renderer shows their String
            // user object.
            Object object = value;
            ImageIcon icon = null;
            Object userObject = node.getUserObject();

            if (userObject instanceof Agent)
            {
                Agent agent = (Agent)userObject;
                object = new StringBuffer().append(agent.getNom()).append(" ").append(agent.getPrenom()).toString();
                icon = agentIcon;
            }
            else if (userObject instanceof Equipage)
            {
                Equipage eq = (Equipage)userObject;
                object = eq.getNom();
                icon = equipageIcon;
            }
            else if (userObject instanceof Brigade)
            {
                Brigade br = (Brigade)userObject;
                object = br.getNom();
                icon = brigadeIcon;
            }

            // The default renderer is called first, then its leaf or folder icon is replaced for
            // the three known types.
            super.getTreeCellRendererComponent(tree, object, sel, expanded, leaf, row, hasFocus);

            if (icon != null)
            {
                setIcon(icon);
            }

            return this;
        }
    }
    
}
