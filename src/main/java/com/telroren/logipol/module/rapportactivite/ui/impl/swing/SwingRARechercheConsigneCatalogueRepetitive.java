/*
 * Swing panel, placed in a caller-supplied JDialog, that lets the user pick one repetitive
 * instruction catalogue entry (BsConsigneCatalogue) and returns it through ICallBack. Construction
 * builds the widgets, then fills the table with the module's full catalogue list. The Rechercher
 * button replaces the rows with a query filtered on name, start date and instruction text. A
 * double click on a row or the Sélectionner button passes that row's object to the callback, then
 * hides and disposes the dialog. The caller may preset the criteria with setNom, setDate and
 * setConsigne, and must call setCallback before the user selects, because both selection paths
 * call m_callback without checking it.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BsConsigneCatalogue;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.ListSelectionModel;

public class SwingRARechercheConsigneCatalogueRepetitive extends javax.swing.JPanel
{
	private static final long serialVersionUID = 7606331723357507215L;
	
	/**
	 * Dialog that contains this panel; each closing path (double click, Sélectionner, Fermer)
	 * hides and disposes it.
	 */
	private JDialog					m_dialog;
	/**
	 * Supplies the module used for loading and searching, and the frame whose cursor changes
	 * during a search. It is also passed with this panel to every ToolsUI message.
	 */
	private RapportActiviteUI			m_raUI;
	/**
	 * Receives the chosen catalogue; it stays null until setCallback is called.
	 */
	private ICallBack				m_callback;

	/**
	 * Implemented by the caller to receive the catalogue chosen in the table, just before the
	 * dialog closes.
	 */
	public interface ICallBack
	{
		public void selectChanged(BsConsigneCatalogue p_bsConsigne);
	}

	/**
	 * initComponents must run before init(), since init casts and fills the table model that
	 * initComponents installs. An UnauthorizedOperationException from loading the list reaches the
	 * caller and no panel is built. A RapportActiviteException is only shown as an error, and no
	 * rows are loaded.
	 */
	public SwingRARechercheConsigneCatalogueRepetitive(JDialog dialog, RapportActiviteUI p_raUI) throws UnauthorizedOperationException
	{
		m_dialog = dialog;
		m_raUI = p_raUI;
		initComponents();
		init();
	}
	
	public void setNom(String nom)
	{
		m_txtNom.setText(nom);
	}
	
	/**
	 * A given date is shown and locked, so every search uses exactly that date. Null puts today in
	 * the picker and lets the user change it.
	 */
	public void setDate(Date value)
	{
		if (value != null)
		{
			m_spDateDebut.setDate(value);
			m_spDateDebut.setEnabled(false);
		}
		else
		{
			m_spDateDebut.setDate(new Date());
			m_spDateDebut.setEnabled(true);
		}
	}
	
	public void setConsigne(String consigne)
	{
		m_txtConsigne.setText(consigne);
	}

	public void setCallback(ICallBack p_callback)
	{
		m_callback = p_callback;
	}

	/**
	 * Loads the complete catalogue list, with no search criteria, into the model created by
	 * initComponents. It also limits the table to one selected row, which the selection handlers
	 * rely on when they read getSelectedRow.
	 */
	private void init() throws UnauthorizedOperationException
	{
		try
		{
			ModuleRapportActivite module = (ModuleRapportActivite) m_raUI.getModule();
			List listConsigneCatalogues = module.getListConsigneCatalogues();
			ConsigneRepetitiveTableModel tableModel = (ConsigneRepetitiveTableModel) m_tableConsigneRepetitive.getModel();
			tableModel.chargeList(listConsigneCatalogues);
			m_tableConsigneRepetitive.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		catch (RapportActiviteException e)
		{
			ToolsUI.showError(this, m_raUI, "Erreur dans la récupération des catalogues de consignes répétitives.");
		}
	}

	private void initComponents()
	{
		m_tableConsigneRepetitive = new com.telroren.logipol.component.swing.LogipolTable();
		logipolLabel5 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtNom = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_spDateDebut = new com.telroren.logipol.component.swing.LogipolDatePicker();
		logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtConsigne = new com.telroren.logipol.component.swing.LogipolTextArea();
		m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();
		m_btSelect = new com.telroren.logipol.component.swing.LogipolButton();
		m_btSearch = new com.telroren.logipol.component.swing.LogipolButton();

		// Each AbsoluteConstraints is x, y, width, height in pixels, and -1 keeps the preferred
		// size. The criteria sit at the top, the table spans y 130 to 347 (130 + 217), and the
		// Fermer and Sélectionner buttons sit at y 350, just below it.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		// The model must be a ConsigneRepetitiveTableModel, because init, the search and both
		// selection handlers cast getModel() to it.
		m_tableConsigneRepetitive.setModel(new ConsigneRepetitiveTableModel());
		m_tableConsigneRepetitive.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				tableConsigneRepetitiveMouseClicked(evt);
			}
		});

		add(m_tableConsigneRepetitive, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 130, 640, 217));

		logipolLabel5.setText("Nom");
		add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

		add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 270, -1));

		logipolLabel3.setText("Date de début");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 0, -1, -1));

		add(m_spDateDebut, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 15, 115, 20));

		logipolLabel6.setText("Consignes particulières");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, -1, -1));

		add(m_txtConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 55, 640, 65));

		m_btFermer.setToolTipText("Fermeture de la fenêtre");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btFermerActionPerformed(evt);
			}
		});

		add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 350, -1, -1));

		m_btSelect.setToolTipText("Prend en compte l'élément sélectionné dans le tableau");
		m_btSelect.setText("Sélectionner");
		m_btSelect.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btSelectActionPerformed(evt);
			}
		});

		add(m_btSelect, new org.netbeans.lib.awtextra.AbsoluteConstraints(465, 350, -1, -1));

		m_btSearch.setToolTipText("Lancement de la recherche en fonction des critères définis");
		m_btSearch.setText("Rechercher");
		m_btSearch.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btSearchActionPerformed(evt);
			}
		});

		add(m_btSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 10, -1, -1));

	}

	/**
	 * Only a double click acts; a single click just moves the table selection. The selected row's
	 * catalogue goes to the callback, then the dialog is hidden and disposed, as with the
	 * Sélectionner button.
	 */
	private void tableConsigneRepetitiveMouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2)
		{
			int selectedRow = m_tableConsigneRepetitive.getSelectedRow();
			BsConsigneCatalogue selected = (BsConsigneCatalogue) ((ConsigneRepetitiveTableModel) m_tableConsigneRepetitive.getModel())
					.getRow(selectedRow);
			m_callback.selectChanged(selected);
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
	}

	private void btSearchActionPerformed(ActionEvent e)
	{
		try
		{
			// The wait cursor is set on the application frame, not on this panel. The finally
			// block restores the default cursor whether the query succeeds or throws.
			m_raUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			List listConsigneCatalogues = null;
			ModuleRapportActivite module = (ModuleRapportActivite) m_raUI.getModule();
			// Queries the catalogue accessor with the current name text, the picker's date and the
			// instruction text. If setDate locked the picker, the date criterion is fixed to that
			// value.
			listConsigneCatalogues = module.getBOManager().getBsConsigneCatalogueAccessor().getBySearchCriterias(m_txtNom.getText(),
					m_spDateDebut.getDate(), m_txtConsigne.getText(), true);
			ConsigneRepetitiveTableModel tableModel = (ConsigneRepetitiveTableModel) m_tableConsigneRepetitive.getModel();
			// Existing rows are cleared before the results are loaded. If the query throws, this
			// step is never reached and the previous rows stay visible.
			tableModel.empty();
			tableModel.chargeList(listConsigneCatalogues);
		}
		catch (DataAccessException e1)
		{
			// Both failure types show the same message with the exception attached; the table
			// keeps its earlier content.
			ToolsUI.showError(this, m_raUI, "Erreur dans la recherche des catalogues de consignes.", e1);
		}
		catch (UnauthorizedOperationException e1)
		{
			ToolsUI.showError(this, m_raUI, "Erreur dans la recherche des catalogues de consignes.", e1);
		}
		finally
		{
			m_raUI.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	private void btFermerActionPerformed(ActionEvent e)
	{
		// Closes without calling the callback, so the caller receives no selection.
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	private void btSelectActionPerformed(ActionEvent e)
	{
		// getSelectedRow returns -1 when no row is selected; that case shows an information
		// message and keeps the dialog open.
		int selectedRow = m_tableConsigneRepetitive.getSelectedRow();
		if (selectedRow >= 0)
		{
			BsConsigneCatalogue selected = (BsConsigneCatalogue) ((ConsigneRepetitiveTableModel) m_tableConsigneRepetitive.getModel())
					.getRow(selectedRow);
			// The callback runs before the dialog closes, so it can still use the dialog's owner
			// while it handles the choice.
			m_callback.selectChanged(selected);
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
		else
		{
			ToolsUI.showInfo(this, m_raUI, "Sélectionner un catalogue de consigne répétitive dans le tableau.");
		}
	}

	private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
	private com.telroren.logipol.component.swing.LogipolButton m_btSearch;
	private com.telroren.logipol.component.swing.LogipolButton m_btSelect;
	private com.telroren.logipol.component.swing.LogipolDatePicker m_spDateDebut;
	private com.telroren.logipol.component.swing.LogipolTable m_tableConsigneRepetitive;
	private com.telroren.logipol.component.swing.LogipolTextArea m_txtConsigne;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtNom;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel5;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
}
