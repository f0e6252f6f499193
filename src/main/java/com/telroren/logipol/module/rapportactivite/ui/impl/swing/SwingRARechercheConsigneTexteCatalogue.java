/*
 * Swing panel, shown in a caller-supplied JDialog, that searches catalogue instruction texts
 * (CatalogueTexteConsignes) by name and text and returns one through ICallBack. The constructor
 * builds the widgets and runs a first search with the fields as initComponents leaves them. The
 * Rechercher button repeats the search with what the user has typed. The Sélectionner button and a
 * double click on a row both go through select(), which hands the object to the callback and
 * closes the dialog. setCallback must be called before any selection, since select() calls
 * m_callback without a null check.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.CatalogueTexteConsignes;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.ListSelectionModel;

public class SwingRARechercheConsigneTexteCatalogue extends javax.swing.JPanel
{
	private static final long serialVersionUID = -8735192501217565407L;

	/**
	 * Implemented by the caller to receive the chosen catalogue text just before the dialog
	 * closes.
	 */
	public static interface ICallBack
	{
		public void selectChanged(CatalogueTexteConsignes p_texteCatalogue);
	}

	/**
	 * Dialog holding this panel; the selection path hides and disposes it, and the Fermer button
	 * only disposes it.
	 */
	private JDialog					m_dialog;
	private RapportActiviteUI			m_raUI;
	/**
	 * Stays null until setCallback is called; select() relies on it being set.
	 */
	private ICallBack				m_callback;

	/**
	 * Because search() runs here, an UnauthorizedOperationException from the first search reaches
	 * the caller and no panel is created. A RapportActiviteException is only reported in a
	 * message.
	 */
	public SwingRARechercheConsigneTexteCatalogue(JDialog dialog, RapportActiviteUI p_raUI) throws UnauthorizedOperationException
	{
		m_dialog = dialog;
		m_raUI = p_raUI;
		initComponents();
		search();
	}

	/**
	 * recherche la liste des catalogues.
	 */
	private void search() throws UnauthorizedOperationException
	{
		try
		{
			ModuleRapportActivite module = (ModuleRapportActivite) m_raUI.getModule();
			// Both criteria are read from the fields at call time. The call from the constructor
			// therefore uses their initial content, and later calls use whatever the user typed.
			List listTextesCatalogues = module.getListTextesCatalogues(m_txtNom.getText(), m_txtCatalogue.getText());
			TexteCatalogueTableModel model = (TexteCatalogueTableModel) m_tableTexteCatalogue.getModel();
			model.chargeList(listTextesCatalogues);
			m_tableTexteCatalogue.setModel(model);
			// Single selection keeps getSelectedRow pointing at the one row that both selection
			// paths pass on. It is reapplied on every search.
			m_tableTexteCatalogue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		catch (RapportActiviteException e)
		{
			// Only data errors from the module are handled here. An authorization failure
			// propagates to the constructor or to btSearchActionPerformed.
			ToolsUI.showError(this, m_raUI, "Erreur dans l'initialisation de de la recherche des textes de catalogue.", e);
		}
	}

	public void setCallback(ICallBack p_callback)
	{
		m_callback = p_callback;
	}

	/**
	 * Transmet l'élément choisi au callback et ferme la fenêtre.
	 */
	private void select(CatalogueTexteConsignes p_texteCatalogue)
	{
		// A null row object is never sent to the callback. Instead, the user is asked to choose an
		// item and the dialog stays open.
		if (p_texteCatalogue != null)
		{
			m_callback.selectChanged(p_texteCatalogue);
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
		else
		{
			ToolsUI.showInfo(this, m_raUI, "Sélectionner un élément dans la liste.");
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();
		m_btSelect = new com.telroren.logipol.component.swing.LogipolButton();
		m_tableTexteCatalogue = new com.telroren.logipol.component.swing.LogipolTable();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtNom = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtCatalogue = new com.telroren.logipol.component.swing.LogipolTextArea();
		m_btSearch = new com.telroren.logipol.component.swing.LogipolButton();

		// Pixel positions: the criteria fields sit at the top, the table spans y 150 to 350 (150 +
		// 200), and the Fermer and Sélectionner buttons sit at y 355, just below it.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		m_btFermer.setToolTipText("Fermeture de la fenêtre");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btFermerActionPerformed(evt);
			}
		});

		add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 355, -1, -1));

		m_btSelect.setToolTipText("Prend en compte l'élément sélectionné dans le tableau");
		m_btSelect.setText("Sélectionner");
		m_btSelect.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btSelectActionPerformed(evt);
			}
		});

		add(m_btSelect, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 355, -1, -1));

		// Must be a TexteCatalogueTableModel, because search() and both selection handlers cast
		// getModel() to that type.
		m_tableTexteCatalogue.setModel(new TexteCatalogueTableModel());
		m_tableTexteCatalogue.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				tableTexteCatalogueMouseClicked(evt);
			}
		});

		add(m_tableTexteCatalogue, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, 640, 200));

		logipolLabel1.setText("Nom");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

		add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 315, -1));

		logipolLabel2.setText("Texte catalogue");

		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, -1, -1));

		add(m_txtCatalogue, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 55, 640, 90));

		m_btSearch.setToolTipText("Lancement de la recherche des textes de catalogues");
		m_btSearch.setText("Rechercher");
		m_btSearch.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btSearchActionPerformed(evt);
			}
		});

		add(m_btSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 15, -1, -1));

	}

	/**
	 * Relance la recherche des textes de catalogue
	 */
	private void btSearchActionPerformed(ActionEvent e)
	{
		try
		{
			// Only the authorization failure reaches this handler; search() already reports data
			// errors itself.
			search();
		}
		catch (UnauthorizedOperationException e1)
		{
			ToolsUI.showError(this, m_raUI, "Erreur dans la recherche des textes de catalogue.", e1);
		}
	}

	private void tableTexteCatalogueMouseClicked(MouseEvent e)
	{
		// A double click with no selected row (index -1) is ignored without a message, whereas the
		// Sélectionner button reports an error in that case.
		if (e.getClickCount() == 2)
		{
			int selectedRow = m_tableTexteCatalogue.getSelectedRow();
			if (selectedRow >= 0)
			{
				CatalogueTexteConsignes selected = (CatalogueTexteConsignes) ((TexteCatalogueTableModel) m_tableTexteCatalogue
						.getModel())
						.getRow(selectedRow);
				select(selected);
			}
		}
	}

	/**
	 * Sélection de l'élément choisi dans le tableau
	 */
	private void btSelectActionPerformed(ActionEvent e)
	{
		// -1 means no row is selected and leads to an error message. A selected row whose object
		// is null instead gets the information message inside select().
		int selectedRow = m_tableTexteCatalogue.getSelectedRow();
		if (selectedRow >= 0)
		{
			CatalogueTexteConsignes selected = (CatalogueTexteConsignes) ((TexteCatalogueTableModel) m_tableTexteCatalogue.getModel())
					.getRow(selectedRow);
			select(selected);
		}
		else
		{
			ToolsUI.showError(this, m_raUI, "Aucun élément sélectionné dans le tableau.");
		}
	}

	/**
	 * Fermeture du Catalogue des textes
	 */
	private void btFermerActionPerformed(ActionEvent e)
	{
		// Closes the dialog without calling the callback, so the caller receives no selection.
		m_dialog.dispose();
	}

	private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
	private com.telroren.logipol.component.swing.LogipolButton m_btSearch;
	private com.telroren.logipol.component.swing.LogipolButton m_btSelect;
	private com.telroren.logipol.component.swing.LogipolTable m_tableTexteCatalogue;
	private com.telroren.logipol.component.swing.LogipolTextArea m_txtCatalogue;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtNom;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
}
