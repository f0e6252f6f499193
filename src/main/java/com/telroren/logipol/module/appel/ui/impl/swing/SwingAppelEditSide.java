/*
 * Builds the vertical button strip shown beside a call's edit panel, with close, save,
 * transfer-to-main-courante and print buttons. Each button forwards either to the `SwingAppelUI`
 * given at construction or to its main panel, cast to `SwingAppelEditMain`, which performs the
 * save and the transfer. A null call means a new one is being entered, so the constructor relabels
 * the save button and disables print and transfer. Button availability comes from role checks in
 * `auth()`, which runs at construction and again after each successful save.
 */
package com.telroren.logipol.module.appel.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.appel.AppelException;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingAppelEditSide extends JPanel {

	private static final long serialVersionUID = 423414386779617855L;

	AppelTelephonique m_at;

	SwingAppelUI m_appelUI;

	private JButton m_bClose;

	private JButton m_bCreateMC;

	private JButton m_bPrint;

	private JButton m_bSave;

	public SwingAppelEditSide(SwingAppelUI appelUI, AppelTelephonique at) {
		m_at = at;
		m_appelUI = appelUI;
		// The buttons must exist before `auth()` enables them, and `auth()` must run before the
		// null check below, or its role-based enabling would turn print and transfer back on for a
		// new call.
		initComponents();
		auth();

		// A new call has nothing to print or transfer whatever the roles allow, and the save
		// button text switches from modifying to saving.
		if (m_at == null) {
			m_bPrint.setEnabled(false);
			m_bCreateMC.setEnabled(false);
			m_bSave.setText("Enregistrer");
			m_bSave.setToolTipText("Enregistrer le nouvel appel.");
		}
	}

	/**
	 * Each button is enabled only when the user holds the matching role; saving needs creation
	 * rights for a new call and modification rights for an existing one.
	 */
	private void auth() {
		// Appel téléphonique > Impression
		IRole roleIMPRESSION = ModuleDescriptorConstants.MDESC_APPEL_TELEPHONIQUE
				.getRole(BasicModeEnum.IMPRESSION);
		boolean allowPrint = m_appelUI.isInRole(roleIMPRESSION);
		m_bPrint.setEnabled(allowPrint);

		// Appel téléphonique > Edition de fiche
		IRole roleMODIFICATION = ModuleDescriptorConstants.MDESC_APPEL_TELEPHONIQUE
				.getRole(BasicModeEnum.MODIFICATION);
		boolean allowEdit = m_appelUI.isInRole(roleMODIFICATION);
		

		// Appel téléphonique > Création de fiche
		IRole roleCREATION = ModuleDescriptorConstants.MDESC_APPEL_TELEPHONIQUE
				.getRole(BasicModeEnum.CREATION);
		boolean allowCreate = m_appelUI.isInRole(roleCREATION);		

		// Saving a new record needs the creation right; saving an existing one needs the modification right.
		m_bSave.setEnabled(m_at == null ? allowCreate : allowEdit);

		// Main courante > Création de fiche
		IRole roleMC = ModuleDescriptorConstants.MDESC_MAIN_COURANTE
				.getRole(BasicModeEnum.CREATION);
		// Transfer requires the creation role of the main courante module, not a right of this
		// module.
		boolean allowMC = m_appelUI.isInRole(roleMC);
		m_bCreateMC.setEnabled(allowMC);
	}

	private void initComponents() {

		m_bClose = new JButton();
		m_bSave = new JButton();
		m_bCreateMC = new JButton();
		m_bPrint = new JButton();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// The strip is fixed at 110 by 360; each button below is pinned at 110 by 25 and centred
		// by an X alignment of 0.5.
		setMaximumSize(new Dimension(110, 360));
		setMinimumSize(new Dimension(110, 360));
		setOpaque(false);
		setPreferredSize(new Dimension(110, 360));
		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermer le panneau");
		m_bClose.setAlignmentX(0.5F);
		m_bClose.setMaximumSize(new Dimension(110, 25));
		m_bClose.setMinimumSize(new Dimension(110, 25));
		m_bClose.setPreferredSize(new Dimension(110, 25));
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose);

		m_bSave.setText("Modifier la fiche");
		m_bSave.setToolTipText("Enregistrer les modifications");
		m_bSave.setAlignmentX(0.5F);
		m_bSave.setMaximumSize(new Dimension(110, 25));
		m_bSave.setMinimumSize(new Dimension(110, 25));
		m_bSave.setPreferredSize(new Dimension(110, 25));
		m_bSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bSaveActionPerformed(evt);
			}
		});

		add(m_bSave);

		m_bCreateMC.setText("Vers main courante");
		m_bCreateMC.setToolTipText("Transférer l'appel en Main Courante");
		m_bCreateMC.setAlignmentX(0.5F);
		// Narrow side margins leave room for this longer label inside the 110-pixel width.
		m_bCreateMC.setMargin(new Insets(2, 1, 2, 1));
		m_bCreateMC.setMaximumSize(new Dimension(110, 25));
		m_bCreateMC.setMinimumSize(new Dimension(110, 25));
		m_bCreateMC.setPreferredSize(new Dimension(110, 25));
		m_bCreateMC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCreateMCActionPerformed(evt);
			}
		});

		add(m_bCreateMC);

		m_bPrint.setText("Imprimer");
		m_bPrint.setToolTipText("Imprimer l'appel");
		m_bPrint.setAlignmentX(0.5F);
		m_bPrint.setMaximumSize(new Dimension(110, 25));
		m_bPrint.setMinimumSize(new Dimension(110, 25));
		m_bPrint.setPreferredSize(new Dimension(110, 25));
		m_bPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bPrintActionPerformed(evt);
			}
		});

		add(m_bPrint);

	}

	private void m_bPrintActionPerformed(ActionEvent evt) {
		try {
			// Printing is delegated to the UI; an `AppelException` is logged at SEVERE level and
			// also shown to the user with the same message.
			m_appelUI.printAppel(m_at);
		} catch (AppelException exc) {
			m_appelUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression de l'appel.", exc);
			m_appelUI.displayError("Erreur lors de l'impression de l'appel.", exc);
		}
	}

	/**
	 * The transfer is carried out by the main panel, which is cast to `SwingAppelEditMain`, so
	 * that panel must be of that type while this strip is shown.
	 */
	private void m_bCreateMCActionPerformed(ActionEvent evt) {
		((SwingAppelEditMain) m_appelUI.getMainPanel()).transfertMc();
	}

	private void m_bSaveActionPerformed(ActionEvent evt) {
		// `saveAppel` reports success, and only then are the role checks rerun so the button
		// states follow the saved record.
		if (((SwingAppelEditMain) m_appelUI.getMainPanel()).saveAppel()) {
			auth();
		}
	}

	private void m_bCloseActionPerformed(ActionEvent evt) {
		m_appelUI.closePanels();
	}

}
