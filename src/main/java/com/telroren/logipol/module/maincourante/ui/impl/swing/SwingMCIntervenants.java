/*
 * Swing panel, shown inside a dialog, for choosing the agents who take part in a main courante
 * record. The left tree holds the module's brigades, their crews and the agents placed in them at
 * the date of the facts. The right tree starts with the record's current participants, moved over
 * from the left. transfert moves a node between the two trees: find and merge recreate its
 * ancestor branches in the target, and clean prunes the branches it leaves empty. Saving replaces
 * all of the record's participants with the agents found in the right tree, each with its crew
 * when its parent is one.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * SwingMCIntervenants
 * 
 * Panneau gérant les intervenants d'une main courante
 */
public class SwingMCIntervenants extends JPanel {
	private static final long serialVersionUID = 5879534430018920334L;

	private JDialog m_dialog;

	private Mc m_mc;

	private SwingMainCouranteUI m_mcUI;

	/**
	 * Date of the facts; agents are placed under the crew or brigade they belonged to at this
	 * date.
	 */
	private Date m_date;

	private JScrollPane jScrollPane1;

	private JScrollPane jScrollPane2;

	private JButton m_bValid;

	private JButton m_bCancel;

	private JButton m_bReset;

	private LogipolLabel logipolLabel1;

	private LogipolLabel m_lblAgentRedacteur;

	private JTree m_treeListEqu;

	private JButton m_bDel;

	private JButton m_bAdd;

	private JTree m_treeInterv;

	/**
	 * True for read-only viewing: the editing buttons are disabled and no double-click listeners
	 * are added in initLists.
	 */
	private boolean consult;

	/**
	 * Constructeur
	 * 
	 * @param p_dialog
	 *            le JDialog de référence
	 */
	public SwingMCIntervenants(JDialog p_dialog, SwingMainCouranteUI p_mcUI,
			Mc p_mc, Date p_dateFait, boolean p_consult)
			throws MainCouranteException {
		super();

		consult = p_consult;
		m_mcUI = p_mcUI;
		m_mc = p_mc;
		m_dialog = p_dialog;
		m_date = p_dateFait;

		initComponents();

		initLists();

		// Only the three editing buttons are disabled; Close and Reset stay usable in read-only
		// mode.
		if (p_consult) {
			m_bValid.setEnabled(false);
			m_bAdd.setEnabled(false);
			m_bDel.setEnabled(false);
		}
	}

	/**
	 * Initialise les listes à partir des informations de la base
	 * 
	 * @throws MainCouranteException
	 */
	private void initLists() throws MainCouranteException {
		ModuleMainCourante mod = (ModuleMainCourante) m_mcUI.getModule();

		List agents = mod.getListAgents();
		List listBrig = mod.getListBrigades();
		Date date = m_date;

		m_treeInterv.setRootVisible(true);
		m_treeListEqu.setRootVisible(true);

		InternalTreeCellRenderer renderer = new InternalTreeCellRenderer();

		m_treeInterv.setCellRenderer(renderer);
		m_treeListEqu.setCellRenderer(renderer);

		// Left tree root; its user object is a plain string, so nodes directly under it carry no
		// brigade or crew.
		DefaultMutableTreeNode listEqu = createNode("Agents");

		// These maps index nodes by OID so that agents and the record's participants can be
		// attached to nodes built earlier; they are only needed while building.
		Map equNodes = new HashMap();
		Map brNodes = new HashMap();
		Map agentNodes = new HashMap();

		// First pass builds one branch per brigade with one child branch per crew, so agent
		// placement below can look them up by OID.
		for (int i = 0; i < listBrig.size(); i++) {
			Brigade br = (Brigade) listBrig.get(i);
			DefaultMutableTreeNode brNode = createNode(br);
			listEqu.add(brNode);
			brNodes.put(br.getOID(), brNode);
			try {
				List l = br.getListEquipage();
				for (int j = 0; j < l.size(); j++) {
					Equipage eq = (Equipage) l.get(j);
					DefaultMutableTreeNode eqNode = createNode(eq);
					brNode.add(eqNode);
					equNodes.put(eq.getOID(), eqNode);
				}
			} catch (DataAccessException e) {
				throw new MainCouranteException(
						"Erreur à la récupération des équipages des brigades",
						e);
			} catch (UnauthorizedOperationException e) {
				throw new MainCouranteException(
						"Erreur à la récupération des équipages des brigades",
						e);
			}
		}

		Agent a = mod.getCurrentAgent();
		if (a != null) {
			String agentRedacteurStr = new StringBuffer().append(a.getNom())
					.append(" ").append(a.getPrenom()).toString();
			m_lblAgentRedacteur.setText(agentRedacteurStr);
		}

		try {
			// Each agent goes under its crew at the date, else under its brigade at the date, else
			// directly under the root; an OID with no node built in the first pass also falls back
			// to the root.
			for (int i = 0; i < agents.size(); i++) {
				Agent ag = (Agent) agents.get(i);
				EquipageOID eqOID = ag.getEquipageOIDAtDate(date);
				DefaultMutableTreeNode agUI = createNode(ag);
				agentNodes.put(ag.getOID(), agUI);
				if (eqOID != null) {
					DefaultMutableTreeNode eqNode = (DefaultMutableTreeNode) equNodes
							.get(eqOID);
					if (eqNode != null)
						eqNode.add(agUI);
					else
						listEqu.add(agUI);
				} else {
					BrigadeOID brOID = ag.getBrigadeOIDAtDate(date);
					if (brOID != null) {
						DefaultMutableTreeNode brNode = (DefaultMutableTreeNode) brNodes
								.get(brOID);
						if (brNode != null)
							brNode.add(agUI);
						else
							listEqu.add(agUI);
					} else {
						listEqu.add(agUI);
					}
				}
			}
		} catch (DataAccessException e) {
			throw new MainCouranteException(
					"Erreur à la récupération des équipages des agents", e);
		} catch (UnauthorizedOperationException e) {
			throw new MainCouranteException(
					"Erreur à la récupération des équipages des agents", e);
		}

		m_treeListEqu.setModel(new DefaultTreeModel(listEqu));
		// The right tree starts empty and is filled by moving the record's participants over, so
		// each appears under the same brigade and crew branches it had on the left.
		m_treeInterv.setModel(new DefaultTreeModel(createNode("Intervenants")));

		try {
			for (int i = 0; i < m_mc.getIntervenantCount(); i++) {
				DefaultMutableTreeNode agentNode = (DefaultMutableTreeNode) agentNodes
						.get(m_mc.getIntervenant(i).getAgentOID());
				// Participants whose agent is not in the module's agent list are skipped.
				if (agentNode != null) {
					transfert(agentNode, m_treeListEqu, m_treeInterv);
				}
			}
		} catch (DataAccessException e) {
			throw new MainCouranteException(
					"Erreur à la récupération des intervenants de la main courante",
					e);
		} catch (UnauthorizedOperationException e) {
			throw new MainCouranteException(
					"Erreur à la récupération des intervenants de la main courante",
					e);
		}

		equNodes.clear();
		equNodes = null;
		brNodes.clear();
		brNodes = null;
		agentNodes.clear();
		agentNodes = null;

		// Double-clicking a node in either tree moves it, with its subtree, to the other tree; a
		// null selection or the root is ignored by transfert.
		if (!consult)
			m_treeListEqu.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent ev) {
					if (ev.getClickCount() == 2) {
						DefaultMutableTreeNode sel = (DefaultMutableTreeNode) m_treeListEqu
								.getLastSelectedPathComponent();
						transfert(sel, m_treeListEqu, m_treeInterv);
					}

				}
			});

		if (!consult) {
			m_treeInterv.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent ev) {
					if (ev.getClickCount() == 2) {
						DefaultMutableTreeNode sel = (DefaultMutableTreeNode) m_treeInterv
								.getLastSelectedPathComponent();
						transfert(sel, m_treeInterv, m_treeListEqu);
					}
				}
			});
		}
	}

	/**
	 * Créer un noeud en fonction de l'objet : les agents sont des feuilles,
	 * les autres objets des branches
	 * 
	 * @param object
	 * @return le noeud créé
	 */
	DefaultMutableTreeNode createNode(Object object) {
		DefaultMutableTreeNode node = null;

		// Agent nodes always report leaf, and other nodes never do, even when empty. clean depends
		// on this to tell an emptied brigade or crew from an agent, since a plain
		// DefaultMutableTreeNode with no children counts as a leaf.
		if (object instanceof Agent) {
			node = new DefaultMutableTreeNode(object) {
				private static final long serialVersionUID = -4292480767140241457L;

				public boolean isLeaf() {
					return true;
				}
			};
		} else {
			node = new DefaultMutableTreeNode(object) {
				private static final long serialVersionUID = -2733458474614313540L;

				public boolean isLeaf() {
					return false;
				}
			};
		}

		// Agents therefore cannot receive children, while brigade and crew nodes can.
		node.setAllowsChildren(!node.isLeaf());

		return node;
	}

	private void initComponents() {
		JLabel jLabel2 = new JLabel();
		jScrollPane1 = new JScrollPane();
		m_treeListEqu = new JTree();
		m_bAdd = new JButton();
		m_bDel = new JButton();
		jScrollPane2 = new JScrollPane();
		m_treeInterv = new JTree();
		m_bValid = new JButton();
		m_bCancel = new JButton();
		m_bReset = new JButton();
		logipolLabel1 = new LogipolLabel();
		m_lblAgentRedacteur = new LogipolLabel();

		// Absolute layout: each component is placed at the fixed pixel coordinates given with add.
		setLayout(new AbsoluteLayout());
		setBackground(new java.awt.Color(255, 255, 255));
		jLabel2.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
		jLabel2.setForeground(new java.awt.Color(0, 0, 192));
		jLabel2.setText("Liste des intervenants");
		add(jLabel2, new AbsoluteConstraints(252, 36, -1, -1));

		m_treeListEqu.setForeground(new java.awt.Color(0, 0, 192));
		m_treeListEqu
				.setToolTipText("Composition des brigades et équipage à la date des faits");
		// Single selection, so Add and double-click act on one node.
		m_treeListEqu.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		jScrollPane1.setViewportView(m_treeListEqu);

		add(jScrollPane1, new AbsoluteConstraints(10, 52, 200, 265));

		m_bAdd
				.setIcon(new javax.swing.ImageIcon(
						getClass()
								.getResource(
										"/com/telroren/logipol/module/maincourante/ui/impl/swing/resources/forward_nav.gif")));
		m_bAdd
				.setToolTipText("Ajouter l'\u00e9quipage ou l'agent s\u00e9lectionner");
		m_bAdd.setMargin(new java.awt.Insets(2, 2, 2, 2));
		m_bAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bAddActionPerformed(evt);
			}
		});

		add(m_bAdd, new AbsoluteConstraints(215, 112, 30, -1));

		m_bDel
				.setIcon(new javax.swing.ImageIcon(
						getClass()
								.getResource(
										"/com/telroren/logipol/module/maincourante/ui/impl/swing/resources/backward_nav.gif")));
		m_bDel
				.setToolTipText("Enlever l'\u00e9quipage ou l'agent s\u00e9lectionn\u00e9");
		m_bDel.setMargin(new java.awt.Insets(2, 2, 2, 2));
		m_bDel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bDelActionPerformed(evt);
			}
		});

		add(m_bDel, new AbsoluteConstraints(215, 156, 30, -1));

		jScrollPane2.setForeground(java.awt.Color.white);
		m_treeInterv.setForeground(new java.awt.Color(0, 0, 192));
		m_treeInterv
				.setToolTipText("Liste des intervenant et leurs brigades et équipage à la date des faits");
		jScrollPane2.setViewportView(m_treeInterv);

		add(jScrollPane2, new AbsoluteConstraints(250, 52, 200, 265));

		m_bValid.setText("Enregistrer");
		m_bValid.setToolTipText("Enregistrer les intervenants");
		m_bValid.setMargin(new java.awt.Insets(2, 1, 2, 1));
		m_bValid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bValidActionPerformed(evt);
			}
		});

		add(m_bValid, new AbsoluteConstraints(10, 326, 95, -1));

		m_bCancel.setText("Fermer");
		m_bCancel.setToolTipText("Fermer le panneau");
		m_bCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCancelActionPerformed(evt);
			}
		});

		add(m_bCancel, new AbsoluteConstraints(110, 326, 95, -1));

		m_bReset.setText("Remise \u00e0 z\u00e9ro");
		m_bReset
				.setToolTipText("Remet la liste dans l'\u00e9tat initial");
		m_bReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bResetActionPerformed(evt);
			}
		});

		add(m_bReset, new AbsoluteConstraints(340, 326, 110, -1));

		logipolLabel1.setText("Agent r\u00e9dacteur");
		add(logipolLabel1, new AbsoluteConstraints(10, 10, -1, -1));

		m_lblAgentRedacteur.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lblAgentRedacteur.setText("???");
		add(m_lblAgentRedacteur, new AbsoluteConstraints(124, 10, -1, -1));
	}

	private void m_bValidActionPerformed(ActionEvent evt) {
		try {
			ModuleMainCourante mod = (ModuleMainCourante) m_mcUI.getModule();

			// on supprime tout les intervenants actuels
			m_mc.removeAllIntervenants();

			// Breadth-first walk of the right tree; only Agent nodes produce participants, while
			// the root, brigades and crews are passed over.
			Enumeration arbre = ((DefaultMutableTreeNode) m_treeInterv
					.getModel().getRoot()).breadthFirstEnumeration();
			while (arbre.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) arbre
						.nextElement();

				Object o = node.getUserObject();
				if (o instanceof Agent) {
					Agent a = (Agent) o;
					Equipage e = null;
					// The crew is taken from the direct parent only, so an agent directly under a
					// brigade or under the root gets a null crew. Example: Intervenants > B1 > E1
					// > X gives X with E1, while Intervenants > B1 > Y gives Y with no crew.
					o = ((DefaultMutableTreeNode) node.getParent())
							.getUserObject();
					if (o instanceof Equipage)
						e = (Equipage) o;
					mod.createIntervenant(a, e, m_mc);
				}
			}

			// fermer le dialogue
			m_dialog.setVisible(false);
			m_dialog.dispose();
		} catch (MainCouranteException e) {
			// On any of the three failures the error is logged and shown, and the dialog stays
			// open.
			m_mcUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la création des intervenants.", e);
			m_mcUI.displayError(
					"Erreur lors de la création des intervenants.", e);
		} catch (DataAccessException e) {
			m_mcUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la création des intervenants.", e);
			m_mcUI.displayError(
					"Erreur lors de la création des intervenants.", e);
		} catch (UnauthorizedOperationException e) {
			m_mcUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
			m_mcUI.displayError(
					"Erreur lors de la création des intervenants.", e);
		}
	}

	/**
	 * Moves the node selected in the right tree back to the left tree.
	 */
	private void m_bDelActionPerformed(ActionEvent evt) {
		transfert(
				(DefaultMutableTreeNode) m_treeInterv
						.getLastSelectedPathComponent(), m_treeInterv,
				m_treeListEqu);
	}

	private void m_bAddActionPerformed(ActionEvent evt) {
		transfert((DefaultMutableTreeNode) m_treeListEqu
				.getLastSelectedPathComponent(), m_treeListEqu, m_treeInterv);
	}

	private void m_bResetActionPerformed(ActionEvent evt) {
		try {
			// Rebuilds both trees from the module and the record, discarding moves not yet saved;
			// a failure is only printed.
			initLists();
		} catch (MainCouranteException e) {
			e.printStackTrace();
		}
	}

	private void m_bCancelActionPerformed(ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	/**
	 * Déplace un noeud d'un arbre vers l'autre en recréant ses noeuds parents
	 * 
	 * @param node
	 */
	void transfert(DefaultMutableTreeNode node, JTree p_srcTree,
			JTree p_dstTree) {

		/* peut rien faire, on y touche pas */
		if (node == null || node.isRoot()) {
			// Nothing is moved for a null selection or a root, so the roots of both trees stay in
			// place.
			return;
		}

		TreeNode[] nodes = node.getPath();
		DefaultMutableTreeNode currentRoot = (DefaultMutableTreeNode) p_dstTree
				.getModel().getRoot();

		// creer les noeuds manquant
		DefaultMutableTreeNode lastNodeAdded = null;
		// Walks the ancestors between the source root and the node (indices 1 to length-2),
		// reusing matching branches in the target and creating the missing ones; lastNodeAdded
		// keeps the highest branch created. Example: moving agent X from Agents > B1 > E1 > X into
		// an empty Intervenants creates B1 under the root and E1 under B1, leaving currentRoot at
		// E1 and lastNodeAdded at B1.
		for (int i = 1; i < nodes.length - 1; i++) {
			Object o = ((DefaultMutableTreeNode) nodes[i]).getUserObject();
			DefaultMutableTreeNode in = find(o, currentRoot);
			if (in == null) {
				in = createNode(o);
				currentRoot.add(in);
				currentRoot = in;
				if (lastNodeAdded == null)
					lastNodeAdded = in;
			} else
				currentRoot = in;
		}
		// enlever les noeuds superflux et faire les modifs necessaire
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node
				.getParent();
		merge(node, currentRoot);
		// clean climbs from the old parent removing branches left empty; in the example, E1 leaves
		// the left tree, and B1 too if it had no other child.
		clean(parent);

		// maj arbre en changeant la structure de l'ensemble des noeuds, ainsi
		// on prends en compte tous le modifs
		DefaultTreeModel model = (DefaultTreeModel) p_dstTree.getModel();
		// The structure event targets the node where the new chain was attached, or, when nothing
		// was created, the parent of the branch that received the node (or that branch itself when
		// it is the root).
		DefaultMutableTreeNode rootNodeStructureChanged = null;

		if (lastNodeAdded != null)
			rootNodeStructureChanged = (DefaultMutableTreeNode) lastNodeAdded
					.getParent();
		else {
			if (currentRoot.isRoot())
				rootNodeStructureChanged = currentRoot;
			else
				rootNodeStructureChanged = (DefaultMutableTreeNode) currentRoot
						.getParent();
		}

		// The structure-changed event makes the JTree collapse below that node, so expanded paths
		// are captured first and re-expanded afterwards.
		Enumeration expandedNodes = p_dstTree
				.getExpandedDescendants(new TreePath(model.getRoot()));
		model.nodeStructureChanged(rootNodeStructureChanged);
		if (expandedNodes != null)
			while (expandedNodes.hasMoreElements()) {
				p_dstTree.expandPath((TreePath) expandedNodes.nextElement());
			}

		// The same refresh and re-expansion is then done for the source tree.
		model = (DefaultTreeModel) p_srcTree.getModel();
		model.nodeStructureChanged(parent);
		expandedNodes = p_srcTree.getExpandedDescendants(new TreePath(model
				.getRoot()));
		model.nodeStructureChanged(rootNodeStructureChanged);
		if (expandedNodes != null)
			while (expandedNodes.hasMoreElements()) {
				p_srcTree.expandPath((TreePath) expandedNodes.nextElement());
			}
	}

	/**
	 * nettoie l'arbre des branche vide
	 * 
	 * @param parent
	 */
	void clean(DefaultMutableTreeNode parent) {
		// Stops at the root, which is never removed even when empty.
		if (parent.isRoot())
			return;

		// Only a non-agent node with no children is removed; its parent is then checked the same
		// way, so a chain of emptied branches is pruned bottom-up.
		if (parent.getChildCount() == 0 && !parent.isLeaf()) {
			DefaultMutableTreeNode pParent = (DefaultMutableTreeNode) parent
					.getParent();
			pParent.remove(parent);
			clean(pParent);
		}
	}

	/**
	 * Fusionne sourceNode dans destParent : si un enfant portant le même objet
	 * existe déjà, ses enfants y sont fusionnés récursivement, sinon le noeud
	 * est ajouté
	 * 
	 * @param sourceNode
	 * @param destParent
	 */
	void merge(DefaultMutableTreeNode sourceNode,
			DefaultMutableTreeNode destParent) {
		// When destParent already has a child with an equal user object, the source's children are
		// merged into it one by one; otherwise the whole source node, with its subtree, is moved
		// under destParent.
		DefaultMutableTreeNode eq = find(sourceNode.getUserObject(), destParent);

		if (eq != null) {
			// Children are copied to an array first, because each recursive merge may move a child
			// out of sourceNode and shift the indices during the loop.
			DefaultMutableTreeNode[] children = new DefaultMutableTreeNode[sourceNode
					.getChildCount()];
			for (int i = 0; i < children.length; i++) {
				children[i] = (DefaultMutableTreeNode) sourceNode
						.getChildAt(i);
			}
			for (int i = 0; i < children.length; i++) {
				merge(children[i], eq);
			}
		} else {
			// add detaches the node from its current parent, so this moves the node rather than
			// copying it.
			destParent.add(sourceNode);
		}
	}

	/**
	 * Trouve le premier enfant du noeud destParent possedant userObject
	 * 
	 * @param userObject
	 * @param destParent
	 * @return l'enfant trouvé, ou null
	 */
	DefaultMutableTreeNode find(Object userObject,
			DefaultMutableTreeNode destParent) {
		// Linear scan of direct children only, comparing user objects with equals; userObject must
		// not be null, since equals is called on it.
		for (int i = 0; i < destParent.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) destParent
					.getChildAt(i);
			if (userObject.equals(node.getUserObject()))
				return node;
		}
		return null;
	}
}
