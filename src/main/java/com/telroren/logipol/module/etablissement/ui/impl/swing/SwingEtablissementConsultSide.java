/*
 * Side panel of buttons for the establishment consultation screen: close, save, new, delete and
 * print. Each handler forwards to the module UI's main panel, cast to
 * SwingEtablissementConsultMain. Save and delete failures are shown through ToolsUI.showError. The
 * constructor builds the buttons, then calls auth(), which disables some of them according to the
 * user's commerce roles. setNewEtablissement lets callers switch the delete button off for a new
 * record.
 */
package com.telroren.logipol.module.etablissement.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.etablissement.EtablissementException;
import com.telroren.logipol.module.etablissement.ui.EtablissementUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingEtablissementConsultSide extends javax.swing.JPanel
{

	/**
	 * Module UI that supplies role checks, the main panel and the closing of panels.
	 */
	private EtablissementUI m_etatUI;
	
	/** Creates new form SwingEtablissementConsultSide */
	public SwingEtablissementConsultSide(EtablissementUI etatUI)
	{
		super();
		m_etatUI = etatUI;
		// initComponents must run before auth(), because auth() calls setEnabled on the buttons it
		// creates; in the reverse order those fields would still be null.
		initComponents();
		auth();
	}

	/**
	 * Buttons are only ever disabled here, never enabled, so a second call cannot undo
	 * setNewEtablissement(true). New and delete need the commerce CREATION role. Save stays
	 * enabled if either CREATION or MODIFICATION is granted: with CREATION but not MODIFICATION,
	 * the call is setEnabled(false || true).
	 */
	public void auth()
	{
		IRole roleCommerce = ModuleDescriptorConstants.MDESC_COMMERCE.getRole(BasicModeEnum.CREATION);
		
		boolean diCreation = m_etatUI.isInRole(roleCommerce);
		if (!diCreation)
		{
			m_btNew.setEnabled(diCreation);
			m_btDelete.setEnabled(diCreation);
		}

		IRole roleModification = ModuleDescriptorConstants.MDESC_COMMERCE.getRole(BasicModeEnum.MODIFICATION);
		
		boolean diModification = m_etatUI.isInRole(roleModification);
		if (!diModification)
		{
			m_btSave.setEnabled(diModification || diCreation);
		}

	}
	
	/**
	 * true turns delete off for a new record; false turns it on without re-checking the roles
	 * tested in auth().
	 */
	public void setNewEtablissement(boolean b)
	{
		if (b)
		{
			m_btDelete.setEnabled(false);
		}
		else
		{
			m_btDelete.setEnabled(true);
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		jPanel1 = new JPanel();
		m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();
		m_btSave = new com.telroren.logipol.component.swing.LogipolButton();
		jLabel2 = new JLabel();
		m_btNew = new com.telroren.logipol.component.swing.LogipolButton();
		m_btDelete = new com.telroren.logipol.component.swing.LogipolButton();
		jLabel1 = new JLabel();
		m_bPrintListEtablissement = new com.telroren.logipol.component.swing.LogipolButton();

		// Placed at NORTH, the button column gets its preferred height and does not stretch to
		// fill the panel.
		setLayout(new BorderLayout());

		// Both this panel and jPanel1 are non-opaque, so the parent's background shows behind the
		// buttons.
		setOpaque(false);
		// Y_AXIS stacks the buttons vertically in the order they are added below.
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

		jPanel1.setOpaque(false);
		m_btFermer.setToolTipText("Fermeture des établissements");
		m_btFermer.setPreferredSize(new Dimension(67, 23));
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				btFermerActionPerformed(evt);
			}
		});

		jPanel1.add(m_btFermer);

		m_btSave.setToolTipText("Enregistre l'établissement courant");
		m_btSave.setText("Enregistrer");
		m_btSave.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				btSaveActionPerformed(evt);
			}
		});

		jPanel1.add(m_btSave);

		// jLabel2 and jLabel1 are empty 10x10 labels used as fixed gaps: one between save and new,
		// the other between delete and print.
		jLabel2.setMaximumSize(new Dimension(10, 10));
		jLabel2.setMinimumSize(new Dimension(10, 10));
		jLabel2.setPreferredSize(new Dimension(10, 10));
		jPanel1.add(jLabel2);

		m_btNew.setToolTipText("Nouvel établissement");
		m_btNew.setText("Nouveau");
		m_btNew.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				btNewActionPerformed(evt);
			}
		});

		jPanel1.add(m_btNew);

		m_btDelete.setToolTipText("Supprime un établissement");
		m_btDelete.setText("Supprimer");
		m_btDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				btDeleteActionPerformed(evt);
			}
		});

		jPanel1.add(m_btDelete);

		jLabel1.setMaximumSize(new Dimension(10, 10));
		jLabel1.setMinimumSize(new Dimension(10, 10));
		jLabel1.setPreferredSize(new Dimension(10, 10));
		jPanel1.add(jLabel1);

		m_bPrintListEtablissement.setToolTipText("Imprime la fiche de l'établissement");
		m_bPrintListEtablissement.setText("Imprimer");
		m_bPrintListEtablissement.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_bPrintListEtablissementActionPerformed(evt);
			}
		});

		jPanel1.add(m_bPrintListEtablissement);

		add(jPanel1, BorderLayout.NORTH);

	}//GEN-END:initComponents

	private void m_bPrintListEtablissementActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bPrintListEtablissementActionPerformed
	{//GEN-HEADEREND:event_m_bPrintListEtablissementActionPerformed
		((SwingEtablissementConsultMain) m_etatUI.getMainPanel()).printEtablissement();
	}//GEN-LAST:event_m_bPrintListEtablissementActionPerformed

	/**
	 * Does nothing when the main panel is of another type. A failed delete is shown through
	 * ToolsUI.showError instead of propagating to the Swing event thread.
	 */
	private void btDeleteActionPerformed(ActionEvent evt)//GEN-FIRST:event_btDeleteActionPerformed
	{//GEN-HEADEREND:event_btDeleteActionPerformed
		try
		{
			if (m_etatUI.getMainPanel() instanceof SwingEtablissementConsultMain)
			{
				((SwingEtablissementConsultMain) m_etatUI.getMainPanel()).delete();
			}
		}
		catch (EtablissementException e)
		{
			ToolsUI.showError(m_etatUI, "Erreur dans la suppression d'un établissement.", e);
		}
	}//GEN-LAST:event_btDeleteActionPerformed

	/**
	 * Same pattern as delete: main panels of other types are ignored, and save errors are reported
	 * in place.
	 */
	private void btSaveActionPerformed(ActionEvent evt)//GEN-FIRST:event_btSaveActionPerformed
	{//GEN-HEADEREND:event_btSaveActionPerformed
		try
		{
			if (m_etatUI.getMainPanel() instanceof SwingEtablissementConsultMain)
			{
				((SwingEtablissementConsultMain) m_etatUI.getMainPanel()).save();
			}
		}
		catch (EtablissementException e)
		{
			ToolsUI.showError(m_etatUI, "Erreur dans la sauvegarde d'un établissement.", e);
		}
	}//GEN-LAST:event_btSaveActionPerformed

	/**
	 * Only asks the main panel to switch to a new record; nothing here can throw
	 * EtablissementException, so there is no error handling.
	 */
	private void btNewActionPerformed(ActionEvent evt)//GEN-FIRST:event_btNewActionPerformed
	{//GEN-HEADEREND:event_btNewActionPerformed
		
		if (m_etatUI.getMainPanel() instanceof SwingEtablissementConsultMain)
		{
			((SwingEtablissementConsultMain) m_etatUI.getMainPanel()).setNewEtablissement(true);
		}
	}//GEN-LAST:event_btNewActionPerformed

	private void btFermerActionPerformed(ActionEvent evt)//GEN-FIRST:event_btFermerActionPerformed
	{//GEN-HEADEREND:event_btFermerActionPerformed
		m_etatUI.closePanels();
	}//GEN-LAST:event_btFermerActionPerformed

	// Variables declaration//GEN-BEGIN:variables
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private com.telroren.logipol.component.swing.LogipolButton m_bPrintListEtablissement;
	private com.telroren.logipol.component.swing.LogipolButton m_btDelete;
	private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
	private com.telroren.logipol.component.swing.LogipolButton m_btNew;
	private com.telroren.logipol.component.swing.LogipolButton m_btSave;
	// End of variables declaration//GEN-END:variables

}
