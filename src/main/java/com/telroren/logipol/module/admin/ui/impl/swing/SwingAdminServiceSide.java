/*
 * Builds the vertical column of buttons shown beside the service administration panel and sends
 * each click to the shared SwingAdminUI. Five buttons are created, given identical sizes and
 * stacked in a Y-axis BoxLayout. Each button has an anonymous listener that forwards to a private
 * handler. Close and save act on what SwingAdminUI currently holds: close shuts its panels and
 * save saves its current main panel, while the three open buttons ask it to display another
 * management panel. A failure to open one of those panels is reported twice, once in a dialog over
 * the frame and once to the UI's logger at SEVERE.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.module.admin.AdminException;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingAdminServiceSide extends JPanel
{

	/**
	 * Shared admin UI that every handler calls into. It is package-private and is assigned by the
	 * constructor before any button exists.
	 */
	SwingAdminUI m_adminUI;

	/** Creates new form */
	public SwingAdminServiceSide(SwingAdminUI adminUI)
	{
		m_adminUI = adminUI;
		initComponents();
	}

	private void initComponents()
	{
		m_bClose = new JButton();
		m_bSave = new JButton();
		m_bOpenCommune = new JButton();
		m_bOpenPoste = new JButton();
		m_bOpenDestinataire = new JButton();

		//Configuration
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Not opaque, so the parent's background shows around and between the buttons.
		setOpaque(false);

		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermeture du panneau");
		// In a Y-axis BoxLayout this centres the button horizontally within the column.
		m_bClose.setAlignmentX(JButton.CENTER_ALIGNMENT);
		m_bClose.setMaximumSize(new Dimension(110, 25));
		m_bClose.setMinimumSize(new Dimension(110, 25));
		// Equal minimum, preferred and maximum sizes hold every button at 110 by 25 pixels
		// whatever its label, so the column keeps a uniform width.
		m_bClose.setPreferredSize(new Dimension(110, 25));
		m_bClose.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bCloseActionPerformed(evt);
			}
		});
		add(m_bClose);

		m_bSave.setText("Enregistrer");
		m_bSave.setToolTipText("Enregistrement des param\u00e8tres du service");
		m_bSave.setAlignmentX(JButton.CENTER_ALIGNMENT);
		m_bSave.setMaximumSize(new Dimension(110, 25));
		m_bSave.setMinimumSize(new Dimension(110, 25));
		m_bSave.setPreferredSize(new Dimension(110, 25));
		m_bSave.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bSaveActionPerformed(evt);
			}
		});
		add(m_bSave);

		m_bOpenCommune.setText("Gestion Villes");
		m_bOpenCommune.setToolTipText("Ouverture du panneau de gestion des villes");
		m_bOpenCommune.setAlignmentX(JButton.CENTER_ALIGNMENT);
		m_bOpenCommune.setMaximumSize(new Dimension(110, 25));
		m_bOpenCommune.setMinimumSize(new Dimension(110, 25));
		m_bOpenCommune.setPreferredSize(new Dimension(110, 25));
		m_bOpenCommune.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bOpenCommuneActionPerformed(evt);
			}
		});
		add(m_bOpenCommune);

		m_bOpenPoste.setText("Gestion Postes");
		m_bOpenPoste.setToolTipText("Ouverture du panneau de gestion des postes");
		m_bOpenPoste.setAlignmentX(JButton.CENTER_ALIGNMENT);
		// Cuts the left and right margins to 1 pixel, leaving more of the 110-pixel width for this
		// longer label. The same setting is used on the Destinataires button.
		m_bOpenPoste.setMargin(new Insets(2, 1, 2, 1));
		m_bOpenPoste.setMaximumSize(new Dimension(110, 25));
		m_bOpenPoste.setMinimumSize(new Dimension(110, 25));
		m_bOpenPoste.setPreferredSize(new Dimension(110, 25));
		m_bOpenPoste.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bOpenPosteActionPerformed(evt);
			}
		});
		add(m_bOpenPoste);

		m_bOpenDestinataire.setText("Destinataires");
		m_bOpenDestinataire.setToolTipText("Ouverture du panneau de gestion des destinataires");
		m_bOpenDestinataire.setAlignmentX(JButton.CENTER_ALIGNMENT);
		m_bOpenDestinataire.setMargin(new Insets(2, 1, 2, 1));
		m_bOpenDestinataire.setMaximumSize(new Dimension(110, 25));
		m_bOpenDestinataire.setMinimumSize(new Dimension(110, 25));
		m_bOpenDestinataire.setPreferredSize(new Dimension(110, 25));
		m_bOpenDestinataire.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bOpenDestinataireActionPerformed(evt);
			}
		});
		add(m_bOpenDestinataire);

	}

	private void m_bSaveActionPerformed(ActionEvent evt)
	{
		// The main panel shown at that moment must be a SwingAdminServiceMain. The cast throws
		// ClassCastException for any other panel type.
		SwingAdminServiceMain panel = (SwingAdminServiceMain) m_adminUI.getMainPanel();
		panel.Save();
	}

	private void m_bOpenDestinataireActionPerformed(java.awt.event.ActionEvent evt)
	{
		try
		{
			m_adminUI.displayDestinataire();
		}
		catch (AdminException ex)
		{
			// Only AdminException is caught here. The user sees just the exception message, while
			// the log gets the full exception with its stack trace. Other exceptions propagate out
			// of the listener.
			JOptionPane.showMessageDialog(m_adminUI.getFrame(), ex.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de gestion des destinataire", ex);
		}
	}

	private void m_bOpenPosteActionPerformed(java.awt.event.ActionEvent evt)
	{
		try
		{
			m_adminUI.displayPoste();
		}
		catch (AdminException ex)
		{
			JOptionPane.showMessageDialog(m_adminUI.getFrame(), ex.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de paramétrage des postes", ex);
		}
	}

	private void m_bOpenCommuneActionPerformed(java.awt.event.ActionEvent evt)
	{
		try
		{
			m_adminUI.displayCommune();
		}
		catch (AdminException ex)
		{
			JOptionPane.showMessageDialog(m_adminUI.getFrame(), ex.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de paramétrage des communes", ex);
		}
	}

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Closing is delegated entirely to the admin UI, with no check for unsaved changes in this
		// panel.
		m_adminUI.closePanels();
	}

	private javax.swing.JButton m_bClose;
	private javax.swing.JButton m_bOpenCommune;
	private javax.swing.JButton m_bOpenDestinataire;
	private javax.swing.JButton m_bOpenPoste;
	private javax.swing.JButton m_bSave;

}
