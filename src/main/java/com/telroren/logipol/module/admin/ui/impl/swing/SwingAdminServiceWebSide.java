/*
 * Provides the button column for the web-service settings screen, with close, save and test
 * buttons that act on the SwingAdminUI's current main panel. Save and Test act only when that
 * panel is a SwingAdminServiceWebMain and otherwise do nothing. Close may offer to save unsaved
 * changes first, then always closes the panels.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import java.awt.Cursor;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingAdminServiceWebSide extends JPanel
{

	private SwingAdminUI m_adminUI;

	/** Creates new form */
	public SwingAdminServiceWebSide(SwingAdminUI adminUI)
	{
		m_adminUI = adminUI;
		initComponents();
	}

	private void initComponents()
	{
		m_btFermer = new LogipolButton();
		m_btTest = new LogipolButton();
		m_btSave = new LogipolButton();

		//Configuration
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		setOpaque(false);

		m_btFermer.setToolTipText("Fermeture du panneau");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btFermerActionPerformed(evt);
			}
		});

		add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, -1));

		m_btTest.setToolTipText("Test la connection au service Web");

		m_btTest.setText("Test");
		m_btTest.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btTestActionPerformed(evt);
			}
		});

		// Buttons are placed by their y coordinate, so the visible order from top to bottom is
		// Fermer (0), Enregistrer (25) and Test (50), even though Test is added second.
		add(m_btTest, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 110, -1));

		m_btSave.setToolTipText("Enregistre les modifications");

		m_btSave.setText("Enregistrer");
		m_btSave.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btSaveActionPerformed(evt);
			}
		});

		add(m_btSave, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, 110, -1));

	}

	private void btSaveActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The type check keeps the cast from failing when another panel is shown; in that case the
		// click does nothing.
		if (m_adminUI.getMainPanel() instanceof SwingAdminServiceWebMain)
		{
			((SwingAdminServiceWebMain) m_adminUI.getMainPanel()).save();
		}
	}

	private void btTestActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The wait cursor is set on the frame, then connect() runs synchronously on the event
		// thread, and the default cursor returns after it completes.
		m_adminUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (m_adminUI.getMainPanel() instanceof SwingAdminServiceWebMain)
		{
			((SwingAdminServiceWebMain) m_adminUI.getMainPanel()).connect();
		}
		m_adminUI.getFrame().setCursor(Cursor.getDefaultCursor());
	}

	private void btFermerActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The order of the conditions matters: the type check guards both casts, and the question
		// is asked only when the panel reports changes.
		if (m_adminUI.getMainPanel() instanceof SwingAdminServiceWebMain && ((SwingAdminServiceWebMain) m_adminUI.getMainPanel()).hasChanged() && showYesNo("Voulez vous enregistrer les modifications?"))
		{
			// Enregistrement
			((SwingAdminServiceWebMain) m_adminUI.getMainPanel()).save();
		}
		// Runs whatever the answer and whatever save() did, since save() always returns false and
		// its result is ignored.
		m_adminUI.closePanels();
	}

	public boolean showYesNo(String question)
	{
		// Only an explicit Yes returns true; No, or closing the dialog, returns false.
		if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(m_adminUI.getFrame(), question, m_adminUI.getProduct().getName(), JOptionPane.YES_NO_OPTION))
		{
			return true;
		}
		return false;
	}

	private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
	private com.telroren.logipol.component.swing.LogipolButton m_btSave;
	private com.telroren.logipol.component.swing.LogipolButton m_btTest;

}
