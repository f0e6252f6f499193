/*
 * A side column of three stacked buttons (close, save, and reset to the default filter) that act
 * on the filter editor shown as the carto window's main panel. Each handler acts only when the
 * main panel is a SwingCartographieEdFiltreMain and reports UnauthorizedOperationException in an
 * error dialog. It restores the default cursor in a finally block. auth runs after initComponents,
 * since it disables the save and reset buttons for users without the modification role. Closing
 * offers to save unsaved changes and then closes the panels in every case.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingCartographieEdFiltreSide extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	private SwingCartographieUI m_cartoUI;
	
	/** Creates new form SwingCartographieEdFiltreSide */
	public SwingCartographieEdFiltreSide(SwingCartographieUI cartoUI)
	{
		this.m_cartoUI = cartoUI;
		initComponents();
		auth();
	}
	
	/**
	 * This method only disables buttons. When the role is held, the buttons keep their default
	 * enabled state. The close button is never disabled here.
	 */
	private void auth() {
		IRole r = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.MODIFICATION);
		boolean auth = m_cartoUI.isInRole(r);
		if(!auth)
		{
			m_btEnregistrer.setEnabled(auth);
			m_btFiltreDefault.setEnabled(auth);
		}
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		m_btFermer = new JButton();
		m_btEnregistrer = new JButton();
		m_btFiltreDefault = new JButton();
		
		setLayout(new AbsoluteLayout());
		
		setOpaque(false);
		m_btFermer.setText("Fermer");
		m_btFermer.setToolTipText("Fermeture du panneau");
		m_btFermer.setMaximumSize(new Dimension(110, 25));
		m_btFermer.setMinimumSize(new Dimension(110, 25));
		m_btFermer.setPreferredSize(new Dimension(110, 25));
		m_btFermer.setRequestFocusEnabled(false);
		m_btFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btFermerActionPerformed(evt);
			}
		});
		// Buttons sit at y 0, 25 and 50. The -1 width and height make AbsoluteLayout use each
		// button's 110 by 25 preferred size.
		add(m_btFermer, new AbsoluteConstraints(0, 0, -1, -1));
		m_btEnregistrer.setText("Enregistrer");
		m_btEnregistrer.setToolTipText("Enregistrement du filtre");
		m_btEnregistrer.setMaximumSize(new Dimension(110, 25));
		m_btEnregistrer.setMinimumSize(new Dimension(110, 25));
		m_btEnregistrer.setPreferredSize(new Dimension(110, 25));
		m_btEnregistrer.setRequestFocusEnabled(false);
		m_btEnregistrer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btEnregistrerActionPerformed(evt);
			}
		});
		add(m_btEnregistrer, new AbsoluteConstraints(0, 25, -1, -1));
		m_btFiltreDefault.setText("Filtre par défaut");
		m_btFiltreDefault.setToolTipText("Actualisation du filtre par défaut");
		m_btFiltreDefault.setMaximumSize(new Dimension(110, 25));
		m_btFiltreDefault.setMinimumSize(new Dimension(110, 25));
		m_btFiltreDefault.setPreferredSize(new Dimension(110, 25));
		m_btFiltreDefault.setRequestFocusEnabled(false);
		m_btFiltreDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btFiltreDefaultActionPerformed(evt);
			}
		});
		add(m_btFiltreDefault, new AbsoluteConstraints(0, 50, -1, -1));
	}
	
	/**
	 * Asks for confirmation first. The wait cursor is set only after a yes, but the finally block
	 * resets the cursor either way.
	 */
	private void btFiltreDefaultActionPerformed(ActionEvent evt) {
		try {
			if(ToolsUI.showYesNo(this, m_cartoUI, "Etes vous sûr de vouloir réinitialiser le filtre par défaut?")) {
				m_cartoUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				if(m_cartoUI.getMainPanel() instanceof SwingCartographieEdFiltreMain)
					((SwingCartographieEdFiltreMain)m_cartoUI.getMainPanel()).defaultFiltre();
			}
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_cartoUI.getFrame(), m_cartoUI, "Filtre par défaut.");
		} finally {
			m_cartoUI.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}
	
	/**
	 * Saves without asking for confirmation.
	 */
	private void btEnregistrerActionPerformed(ActionEvent evt) {
		try {
			m_cartoUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if(m_cartoUI.getMainPanel() instanceof SwingCartographieEdFiltreMain)
				((SwingCartographieEdFiltreMain)m_cartoUI.getMainPanel()).save();
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_cartoUI.getFrame(), m_cartoUI, "Enregistrement du filtre.");
		} finally {
			m_cartoUI.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}
	
	/**
	 * Offers to save only when the editor reports changes. If the user declines, the save is
	 * skipped.
	 */
	private void m_btFermerActionPerformed(ActionEvent evt) {
		try {
			m_cartoUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if(m_cartoUI.getMainPanel() instanceof SwingCartographieEdFiltreMain) {
				//if modif
				if(((SwingCartographieEdFiltreMain)m_cartoUI.getMainPanel()).hasChanged()) {
					if(ToolsUI.showYesNo(m_cartoUI.getFrame(), m_cartoUI, "Voulez vous enregistrer les modifications?")) {
						((SwingCartographieEdFiltreMain)m_cartoUI.getMainPanel()).save();
					}
				}
			}
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_cartoUI.getFrame(), m_cartoUI, "Enregistrement du filtre.");
		} finally {
			m_cartoUI.getFrame().setCursor(Cursor.getDefaultCursor());
			// Runs in finally, so the panels close even after an authorization error or when the
			// user declines to save.
			m_cartoUI.closePanels();
		}
	}
	
	// Declaration des variables
	private JButton m_btEnregistrer;
	private JButton m_btFermer;
	private JButton m_btFiltreDefault;
	
}
