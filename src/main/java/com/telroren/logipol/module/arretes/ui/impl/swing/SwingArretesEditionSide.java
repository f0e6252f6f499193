/*
 * Builds the fixed-width column of action buttons shown beside the arrêté edition panel, and turns
 * each click into a call on the edition panel. The constructor stores the UI reference, builds the
 * buttons, then applies the authorisation rules. Each handler reads the current main panel from
 * the UI at click time, casts it to SwingArretesEditionMain and calls close, save, printArrete,
 * openCatalogue or openLogipedia on it. setEnabledSaveBouton lets other code turn the save button
 * on or off after construction.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.arretes.ModuleArretes;

import javax.swing.JPanel;

/**
 * Composant associé à l'édition des arrêtés municipaux
 *
 */
public class SwingArretesEditionSide extends JPanel {

	private static final long serialVersionUID = 8609891444175257447L;
	
	/**
	 * Every handler reads the main panel through this reference when clicked instead of keeping
	 * its own copy, so it always acts on whatever main panel the UI holds at that moment.
	 */
	SwingArretesUI m_arretesUI;
	
	/**
	 * Constructeur
	 * 
	 * @param arretesUI
	 */
	public SwingArretesEditionSide(SwingArretesUI arretesUI) {
		m_arretesUI = arretesUI;
		// initComponents must run before auth, because auth calls setEnabled and setVisible on the
		// buttons; in the other order those fields would still be null and throw a
		// NullPointerException.
		initComponents();
		auth();
	}

	private void auth() {
		// The print button is enabled only if the user holds the role for print mode on the
		// municipal arrêté module descriptor.
		IRole role = ModuleDescriptorConstants.MDESC_ARRETE_MUNICIPAL.getRole(BasicModeEnum.IMPRESSION);
		boolean authOk = m_arretesUI.isInRole(role);
		m_bPrint.setEnabled(authOk);
		// Logipédia availability comes from a module-wide flag and does not depend on the user's
		// roles.
		m_bLogipedia.setEnabled(ModuleArretes.isLogipediaEnable());
		// The catalogue button is built and wired to a handler, but it is hidden here, so the user
		// cannot reach openCatalogue through this panel.
		m_bCatalogue.setVisible(false);
	}
	
	private void initComponents() {
		m_bCancel = new javax.swing.JButton();
		m_btEnregistrer = new javax.swing.JButton();
		m_bPrint = new javax.swing.JButton();
		m_bCatalogue = new javax.swing.JButton();
		m_lblSpacer = new LogipolLabel();
		m_bLogipedia = new javax.swing.JButton();

		// The panel is fixed at 110x360 and stacks its children vertically. Each button is also
		// pinned at 110x25, so BoxLayout does not stretch the buttons to fill the column.
		setMaximumSize(new java.awt.Dimension(110, 360));
		setMinimumSize(new java.awt.Dimension(110, 360));
		setOpaque(false);
		setPreferredSize(new java.awt.Dimension(110, 360));
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

		m_bCancel.setText("Fermer");
		m_bCancel.setToolTipText("Fermer le panneau");
		m_bCancel.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bCancel.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bCancel.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCancelActionPerformed(evt);
			}
		});
		add(m_bCancel);

		m_btEnregistrer.setText("Enregistrer");
		m_btEnregistrer.setToolTipText("Emregistrer l'arrêté en cours d'édition");
		m_btEnregistrer.setMaximumSize(new java.awt.Dimension(110, 25));
		m_btEnregistrer.setMinimumSize(new java.awt.Dimension(110, 25));
		m_btEnregistrer.setPreferredSize(new java.awt.Dimension(110, 25));
		m_btEnregistrer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btEnregistrerActionPerformed(evt);
			}
		});
		add(m_btEnregistrer);

		m_bPrint.setText("Imprimer");
		m_bPrint.setToolTipText("Impression l'arrêté");
		m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bPrint.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bPrintActionPerformed(evt);
			}
		});
		add(m_bPrint);

		m_bCatalogue.setText("Catalogue");
		m_bCatalogue.setToolTipText("Ouvrir le catalogue");
		m_bCatalogue.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bCatalogue.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bCatalogue.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bCatalogue.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCatalogueActionPerformed(evt);
			}
		});
		add(m_bCatalogue);

		// An empty label placed between the catalogue button and the Logipédia button to separate
		// them.
		add(m_lblSpacer);

		m_bLogipedia.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/telroren/logipol/component/swing/resources/icons/www16.png"))); // NOI18N
		m_bLogipedia.setText("Logipédia");
		m_bLogipedia.setToolTipText("Rechercher un exemple sur Logipédia");
		m_bLogipedia.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bLogipedia.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bLogipedia.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bLogipedia.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bLogipediaActionPerformed(evt);
			}
		});
		add(m_bLogipedia);

	}

	private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {
		// All handlers assume the UI's main panel is a SwingArretesEditionMain. Any other main
		// panel makes this cast throw a ClassCastException.
		SwingArretesEditionMain main = (SwingArretesEditionMain) m_arretesUI.getMainPanel();
		// The panels close only when close() returns true. A false result leaves both panels open.
		if (main.close()) {
			m_arretesUI.closePanels();
		}
	}

	private void m_btEnregistrerActionPerformed(java.awt.event.ActionEvent evt) {
		SwingArretesEditionMain main = (SwingArretesEditionMain) m_arretesUI.getMainPanel();
		main.save(true);
	}

	private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
		SwingArretesEditionMain main = (SwingArretesEditionMain) m_arretesUI.getMainPanel();
		main.printArrete();

	}

	private void m_bCatalogueActionPerformed(java.awt.event.ActionEvent evt) {
		SwingArretesEditionMain main = (SwingArretesEditionMain) m_arretesUI.getMainPanel();
		main.openCatalogue();
	}

	private void m_bLogipediaActionPerformed(java.awt.event.ActionEvent evt) {
		SwingArretesEditionMain main = (SwingArretesEditionMain) m_arretesUI.getMainPanel();
		main.openLogipedia();
	}

	private javax.swing.JButton m_bCancel;
	private javax.swing.JButton m_bCatalogue;
	private javax.swing.JButton m_bLogipedia;
	private javax.swing.JButton m_bPrint;
	private javax.swing.JButton m_btEnregistrer;
	private LogipolLabel m_lblSpacer;

	/**
	 * auth never changes this button, so it starts enabled. After that its state depends only on
	 * calls to this method.
	 */
	public void setEnabledSaveBouton(boolean enabled) {
		m_btEnregistrer.setEnabled(enabled);

	}
}
