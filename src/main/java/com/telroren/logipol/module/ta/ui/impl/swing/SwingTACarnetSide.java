/*
 * Side panel of three stacked buttons that act on whatever main panel the shared SwingTaUI
 * currently holds. Create casts that panel to SwingTACarnetMain, calls resetRapport and then
 * CreateCarnet, and logs at SEVERE and shows any TaException. Close calls closePanels and then
 * refreshes the list of the main panel found afterwards.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.module.ta.TaException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTACarnetSide extends JPanel {
	private static final long serialVersionUID = 1769553579535865460L;
	SwingTaUI m_taUI = null;
	private LogipolButton m_bCreate;
	private LogipolButton m_bDelete;
	private LogipolButton m_btFermer;

	public SwingTACarnetSide(SwingTaUI taUI)
			throws UnauthorizedOperationException {
		m_taUI = taUI;
		initComponents();
	}

	private void initComponents() {
		m_btFermer = new LogipolButton();
		m_bDelete = new LogipolButton();
		m_bCreate = new LogipolButton();

		// ======== this ========
		setLayout(new AbsoluteLayout());
		setOpaque(false);

		// ---- m_btFermer ----
		m_btFermer.setToolTipText("Fermeture du panneau");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btFermerActionPerformed(e);
			}
		});
		add(m_btFermer, new AbsoluteConstraints(0, 0, 110, -1));

		// ---- m_bDelete ----
		m_bDelete.setText("Supprimer");
		m_bDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bDeleteActionPerformed(e);
			}
		});
		add(m_bDelete, new AbsoluteConstraints(0, 46, 110, -1));

		// ---- m_bCreate ----
		m_bCreate.setText("Cr\u00e9er");
		m_bCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_bCreateActionPerformed(e);
			}
		});
		// Added last but placed at y 23, so on screen the create button sits between close at y 0
		// and delete at y 46; all three are 110 wide, and a height of -1 keeps their preferred
		// height.
		add(m_bCreate, new AbsoluteConstraints(0, 23, 110, -1));
	}

	private void m_bDeleteActionPerformed(ActionEvent e) {
	}

	private void m_bCreateActionPerformed(ActionEvent e) {
		try {
			// The cast throws ClassCastException if the current main panel is not a
			// SwingTACarnetMain; only TaException is caught below.
			SwingTACarnetMain main = (SwingTACarnetMain) m_taUI.getMainPanel();

			main.resetRapport();
			main.CreateCarnet();

		} catch (TaException e2) {
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur, lors de l'enregistrement des donn\u00e9es", e2);
			ToolsUI.showError(m_taUI,
					"Erreur, lors de l'enregistrement des donn\u00e9es", e2);
		}
	}

	private void btFermerActionPerformed(ActionEvent e) {
		m_taUI.closePanels();
		// After closePanels the main panel is expected to be a SwingTaConsultationCarnetMain; any
		// other type makes this cast throw.
		SwingTaConsultationCarnetMain main = (SwingTaConsultationCarnetMain) m_taUI
				.getMainPanel();
		main.updateList();
	}

}
