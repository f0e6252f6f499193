/*
 * Builds the content of a filter dialog: one checkbox for each grouping node of the planning's
 * owner trees, indented by depth, plus Valider and Annuler buttons. The constructor walks each
 * tree depth first and fills nodes and checkBoxes in step, so index i of one list always matches
 * index i of the other. Valider copies every checkbox state onto its node's "node.visible"
 * attribute and then closes the dialog. Annuler only closes it and leaves the attributes
 * untouched.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.module.planning.Planning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.TaskOwnerNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Filtre du planning : choix des brigades, équipages et listes affichés. Le choix est posé sur
 * chaque noeud sous l'attribut "node.visible" ; un noeud masqué masque tout son sous-arbre.
 */
public class SwingPlanningTaskOwnerFilter extends JPanel {

	private static final long serialVersionUID = -1843117562289361475L;

	private static final String KEY_VISIBLE = "node.visible";

	private JDialog dialog;

	/** Noeuds proposés, dans l'ordre de l'arbre */
	private List nodes = new ArrayList();

	/** Case à cocher de chaque noeud, même ordre que nodes */
	private List checkBoxes = new ArrayList();

	public SwingPlanningTaskOwnerFilter(JDialog dialog, Planning planning) throws PlanningException {
		this.dialog = dialog;
		// A PlanningException from extractOwners leaves the constructor, so no panel is built.
		List owners = planning.extractOwners();
		for (int i = 0; i < owners.size(); i++) {
			addNode((TaskOwnerNode) owners.get(i), 0);
		}
		// Must run after the tree walk, because it lays out the checkboxes collected so far;
		// called earlier, the list would be empty.
		initComponents();
	}

	/**
	 * Seuls les noeuds de regroupement (ceux qui ont des enfants) sont proposés.
	 */
	private void addNode(TaskOwnerNode node, int level) {
		// Leaf nodes get no checkbox. Since they have no node children, nothing under them is
		// skipped.
		if (!node.hasNodeChildren()) {
			return;
		}
		nodes.add(node);
		LogipolCheckBox cb = new LogipolCheckBox();
		cb.setText(node.getLabel());
		cb.setOpaque(false);
		// The left inset grows by 16 px per level: level 0 gives 4 px, level 2 gives 36 px.
		cb.setBorder(BorderFactory.createEmptyBorder(0, 4 + 16 * level, 0, 0));
		Boolean visible = (Boolean) node.getAttribute(KEY_VISIBLE);
		// A missing attribute counts as visible, so a node that has never been filtered starts
		// checked.
		cb.setSelected(visible == null || visible.booleanValue());
		checkBoxes.add(cb);

		List children = node.getNodeChildren();
		for (int i = 0; i < children.size(); i++) {
			addNode((TaskOwnerNode) children.get(i), level + 1);
		}
	}

	private void apply() {
		for (int i = 0; i < nodes.size(); i++) {
			TaskOwnerNode node = (TaskOwnerNode) nodes.get(i);
			LogipolCheckBox cb = (LogipolCheckBox) checkBoxes.get(i);
			// Writes every listed node, changed or not, so after Valider each one holds an
			// explicit Boolean.
			node.setAttribute(KEY_VISIBLE, Boolean.valueOf(cb.isSelected()));
		}
	}

	private void closeDialog() {
		dialog.setVisible(false);
		// Disposing after hiding frees the dialog's window resources. The dialog cannot be shown
		// again with this panel.
		dialog.dispose();
	}

	private void initComponents() {
		setLayout(new BorderLayout());
		setBackground(Color.white);

		LogipolLabel title = new LogipolLabel();
		title.setText("Entités affichées");
		title.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(title, BorderLayout.NORTH);

		JPanel list = new JPanel();
		list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
		list.setBackground(Color.white);
		for (int i = 0; i < checkBoxes.size(); i++) {
			LogipolCheckBox cb = (LogipolCheckBox) checkBoxes.get(i);
			cb.setAlignmentX(LEFT_ALIGNMENT);
			list.add(cb);
		}
		// Les cases restent en haut de la liste, quelle que soit la hauteur du panneau
		JPanel holder = new JPanel(new BorderLayout());
		holder.setBackground(Color.white);
		holder.add(list, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(holder);
		// Fixes the viewport's preferred size; longer lists scroll.
		scroll.setPreferredSize(new Dimension(280, 300));
		add(scroll, BorderLayout.CENTER);

		JPanel validatePanel = new JPanel();
		// Zero rows with two columns puts the two buttons side by side at equal width.
		validatePanel.setLayout(new GridLayout(0, 2));
		validatePanel.setBackground(Color.white);

		LogipolButton bnValidate = new LogipolButton();
		bnValidate.setText("Valider");
		bnValidate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				apply();
				closeDialog();
			}
		});
		validatePanel.add(bnValidate);

		LogipolButton bnClose = new LogipolButton();
		bnClose.setText("Annuler");
		bnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});
		validatePanel.add(bnClose);

		add(validatePanel, BorderLayout.SOUTH);
	}
}
