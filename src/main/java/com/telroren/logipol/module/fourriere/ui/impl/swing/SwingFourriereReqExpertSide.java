/*
 * Side menu for the expert requisition screen, with three stacked buttons: close, save and print.
 * Save and close act on the main panel the UI currently shows, cast to
 * SwingFourriereReqExpertMain. Print goes through the UI and needs an expert already recorded on
 * the register. Save is enabled for holders of the impound creation or modification role, print
 * for holders of the print role, and close always.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingFourriereReqExpertSide extends JPanel {

	private static final long serialVersionUID = 6959873535573716561L;
	/**
	 * UI giving access to the main panel, roles, printing, error display and the dashboard.
	 */
	SwingFourriereUI m_fourriereUI;
	RegistreFourriere m_registreFourriere;

	/**
	 * Panel du menu (fermer, enregistrer, imprimer)
	 * @param swingFourriereUI
	 * @param registreFourriere
	 */
	public SwingFourriereReqExpertSide(SwingFourriereUI swingFourriereUI, RegistreFourriere registreFourriere) {
	m_fourriereUI=swingFourriereUI;
	m_registreFourriere = registreFourriere;
	// The buttons must be created before the role checks below call setEnabled on them.
	initComponents();
	
	// Désactive les boutons si l'utilisateur n'a pas le droit d'y acceder
	IRole baseRole = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.CREATION);
	boolean hasRole = m_fourriereUI.isInRole(baseRole);
	IRole baseRole2 = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.MODIFICATION);
	boolean hasRole2 = m_fourriereUI.isInRole(baseRole2);
	// Either role is enough to enable saving.
	m_bSave.setEnabled(hasRole | hasRole2);
	
	
	IRole baseRole3 = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.IMPRESSION);
	boolean hasRole3 = m_fourriereUI.isInRole(baseRole3);
	m_bPrint.setEnabled(hasRole3);
	
	}


	/**
	 * BoxLayout axis 1 is Y_AXIS, which stacks the buttons top to bottom. Equal minimum, maximum
	 * and preferred sizes fix each button at 110 by 25 pixels.
	 */
	private void initComponents() {

		m_bClose = new JButton();
		m_bSave = new JButton();
		m_bPrint = new JButton();

		setLayout(new BoxLayout(this, 1));
		setOpaque(false);

		m_bClose.setText("Fermer");
		m_bClose.setMaximumSize(new Dimension(110, 25));
		m_bClose.setMinimumSize(new Dimension(110, 25));
		m_bClose.setPreferredSize(new Dimension(110, 25));
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});
		add(m_bClose);

		m_bSave.setText("Enregistrer");
		m_bSave.setMaximumSize(new Dimension(110, 25));
		m_bSave.setMinimumSize(new Dimension(110, 25));
		m_bSave.setPreferredSize(new Dimension(110, 25));
		m_bSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bSaveActionPerformed(evt);
			}
		});
		add(m_bSave);

		m_bPrint.setText("Imprimer");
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

	/**
	 * Prints only when the register already has an expert, meaning after a save. Otherwise an
	 * information dialog with a single OK tells the user to save first. Errors are logged and
	 * displayed but not rethrown.
	 */
	private void m_bPrintActionPerformed(ActionEvent evt) {
		try {
			if (m_registreFourriere.getExpert() != null ) {
				m_fourriereUI.printReqExpert(m_registreFourriere);
			} else {
				JOptionPane.showConfirmDialog(m_fourriereUI.getFrame()
						, "Vous devez enregistrer avant d'imprimer"
						, "Fourriere"
						, JOptionPane.DEFAULT_OPTION
						, JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (DataAccessException dae) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", dae);
			m_fourriereUI.displayError("Erreur lors de l'impression", dae);
		} catch (UnauthorizedOperationException uoe) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", uoe);
			m_fourriereUI.displayError("Erreur lors de l'impression", uoe);
		} catch (FourriereException fe) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", fe);
			m_fourriereUI.displayError("Erreur lors de l'impression", fe);
		}
	}
	
	private void m_bSaveActionPerformed(ActionEvent evt) {
		// Assumes the UI's main panel is the requisition form; any other panel makes this cast
		// fail.
		SwingFourriereReqExpertMain reqExpertMain = (SwingFourriereReqExpertMain)m_fourriereUI.getMainPanel();
		try {
			reqExpertMain.saveReqExpert();
		} catch (FourriereException e) {
			// The error was already displayed by quit inside saveReqExpert, so it is only printed
			// here.
			e.printStackTrace();
		}
	}

	/**
	 * Lets the form ask about unsaved changes and possibly save first. Then, whatever the answer,
	 * it closes the panels and returns to this register's dashboard.
	 */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		SwingFourriereReqExpertMain reqExpertMain = (SwingFourriereReqExpertMain)m_fourriereUI.getMainPanel();
		reqExpertMain.close();
		m_fourriereUI.closePanels();
		try {
			m_fourriereUI.displayTableauDeBord(m_registreFourriere);
		} catch (FourriereException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Created in initComponents, then enabled by role in the constructor.
	 */
	private JButton m_bClose;
	private JButton m_bPrint;
	private JButton m_bSave;
}
