/*
 * Shows the impound lots (Fourrieres) from the admin module in a list beside a detail form, and
 * carries out create, edit and delete requests against that module. Selecting an entry copies all
 * its fields into the form and tells the side panel to switch its buttons to item mode. The public
 * create, edit, remove and clear methods are driven by the side panel's buttons; each one
 * validates or reads the form, calls ModuleAdmin, then logs and shows a dialog if an
 * AdminException occurs. Both panels share one SwingAdminUI, reaching each other through
 * getSidePanel and getMainPanel casts.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.FourrieresListRenderer;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingAdminGestionFourriereMain extends JPanel
{
	private JScrollPane jScrollPane1;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel10;
	private LogipolLabel logipolLabel11;
	private LogipolLabel logipolLabel12;
	private LogipolLabel logipolLabel13;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	private LogipolLabel logipolLabel8;
	private LogipolLabel logipolLabel9;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolVerticalLine logipolVerticalLine1;
	private LogipolDatePicker m_dateAgrementFourriere;
	private LogipolDatePicker m_dateAgrementGardien;
	private JList m_lstFourriere;
	private LogipolTextField m_txtCP;
	private LogipolTextField m_txtFax;
	private LogipolTextField m_txtNom;
	private LogipolTextField m_txtNum;
	private LogipolTextField m_txtNumAgrementFourriere;
	private LogipolTextField m_txtNumAgrementGardien;
	private LogipolTextField m_txtRue;
	private LogipolTextField m_txtTel;
	private LogipolTextField m_txtVille;
	/**
	 * Shared owner that supplies the module, the logger, the product name and the side panel; it
	 * is set once in the constructor and never replaced.
	 */
	SwingAdminUI m_adminUI;
	/**
	 * Set by createFourriere to the object the module returns, and by editFourriere to the
	 * selected entry; no other method here reads it.
	 */
	Fourrieres m_fourriere;

	/**
	 * Creates new form SwingAdminGestionFourriereMain
	 */
	public SwingAdminGestionFourriereMain(SwingAdminUI adminUI)
	{
		m_adminUI = adminUI;

		// Must run before updateListFourrieres, which sets the model on m_lstFourriere; that list
		// is only created inside initComponents.
		initComponents();

		updateListFourrieres();
	}

	/**
	 * Builds a fresh DefaultListModel from the module's current list and swaps it in.
	 * JList.setModel clears the selection, which fires the listener with index -1; the handler
	 * ignores that, so the form keeps whatever it showed.
	 */
	public void updateListFourrieres()
	{
		try
		{
			ModuleAdmin adminModule = (ModuleAdmin)m_adminUI.getModule();

			DefaultListModel listModel = new DefaultListModel();
			// If getFourrieres throws, the previous model stays in the list unchanged.
			List<Fourrieres> fourrieres = adminModule.getFourrieres();

			for (int i = 0; i < fourrieres.size(); i++)
			{
				listModel.addElement(fourrieres.get(i));
			}

			m_lstFourriere.setModel(listModel);
		}
		catch (AdminException ex)
		{
			// The error dialog takes the product name as its title.
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des fourrieres.", ex);
			JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des fourrieres.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{

		// Kept local because this heading label is never touched after layout.
		LogipolLabel logipolLabel5 = new LogipolLabel();
		m_txtNum = new LogipolTextField();
		m_txtCP = new LogipolTextField();
		m_txtNom = new LogipolTextField();
		m_txtTel = new LogipolTextField();
		m_txtFax = new LogipolTextField();
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		logipolLabel8 = new LogipolLabel();
		logipolLabel9 = new LogipolLabel();
		m_txtVille = new LogipolTextField();
		m_txtRue = new LogipolTextField();
		jScrollPane1 = new JScrollPane();
		m_lstFourriere = new JList<>();
		m_txtNumAgrementFourriere = new LogipolTextField();
		m_dateAgrementFourriere = new LogipolDatePicker();
		m_txtNumAgrementGardien = new LogipolTextField();
		m_dateAgrementGardien = new LogipolDatePicker();
		logipolLabel10 = new LogipolLabel();
		logipolLabel11 = new LogipolLabel();
		logipolLabel12 = new LogipolLabel();
		logipolLabel13 = new LogipolLabel();
		logipolVerticalLine1 = new LogipolVerticalLine();
		logipolHorizontalLine1 = new LogipolHorizontalLine();

		// NetBeans AbsoluteLayout places each child at fixed coordinates; AbsoluteConstraints take
		// x, y, width and height, and -1 means the component's preferred size.
		org.netbeans.lib.awtextra.AbsoluteLayout absoluteLayout = new org.netbeans.lib.awtextra.AbsoluteLayout();
		setLayout(absoluteLayout);
		setOpaque(false);

		logipolLabel5.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel5.setText("Gestion des fourrieres");
		add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));
		add(m_txtNum, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 120, 60, -1));
		add(m_txtCP, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 80, 65, -1));
		add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 40, 200, -1));
		add(m_txtTel, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 160, 110, -1));
		add(m_txtFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 160, 110, -1));

		logipolLabel1.setText("Ville");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 65, -1, -1));

		logipolLabel2.setText("Numéro");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 105, -1, -1));

		logipolLabel3.setText("Nom de la rue");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 105, -1, -1));

		logipolLabel4.setText("Nom");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 25, -1, -1));

		logipolLabel6.setText("Téléphone");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 145, -1, -1));

		logipolLabel7.setText("Fax");
		add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 145, -1, -1));

		logipolLabel8.setText("Liste des fourrières");
		add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, -1, -1));

		logipolLabel9.setText("Code Postal");
		add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 65, -1, -1));
		add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 80, 205, -1));
		add(m_txtRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 120, 210, -1));

		m_lstFourriere.setForeground(new Color(0, 0, 192));
		// The renderer decides how each Fourrieres entry appears in the list.
		m_lstFourriere.setCellRenderer(new FourrieresListRenderer());
		// The listener does not check getValueIsAdjusting, so a single click can fill the form
		// more than once; filling it again gives the same result.
		m_lstFourriere.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent evt)
			{
				m_lstFourriereChanged(evt);
			}
		});
		jScrollPane1.setViewportView(m_lstFourriere);

		// The list sits at x=10 with a size of 150 by 320. The vertical line at x=165 separates it
		// from the form fields, which start at x=175.
		add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 150, 320));
		add(m_txtNumAgrementFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 220, 65, -1));
		add(m_dateAgrementFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 220, -1, -1));
		add(m_txtNumAgrementGardien, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 220, 65, -1));
		add(m_dateAgrementGardien, new org.netbeans.lib.awtextra.AbsoluteConstraints(465, 220, -1, -1));

		logipolLabel10.setText("Numéro et date de l'arrêté");
		add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 205, -1, -1));

		logipolLabel11.setText("Numéro et date de l'arrêté");
		add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 205, -1, -1));

		logipolLabel12.setText("Agrément des installations de fourrière");
		add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 190, -1, -1));

		logipolLabel13.setText("Agrément d'un gardien de fourrière");
		add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 190, -1, -1));
		add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 20, -1, 350));
		add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 375, -1));
	}

	/**
	 * Copies every field of the selected entry, including both agreement dates, into the form. It
	 * then calls control on the side panel, which disables Save, and enableButton(true), which
	 * turns on Delete, Edit and Print. The cast assumes the side panel is a
	 * SwingAdminGestionFourriereSide.
	 */
	private void m_lstFourriereChanged(ListSelectionEvent evt)
	{
		// The index is -1 when the selection is cleared, for example by setModel in
		// updateListFourrieres; the form and the buttons are then left alone.
		if (m_lstFourriere.getSelectedIndex() != -1)
		{
			Fourrieres fourriere = (Fourrieres)m_lstFourriere.getSelectedValue();

			m_txtCP.setText(fourriere.getCodePostal());
			m_txtFax.setText(fourriere.getFax());
			m_txtNom.setText(fourriere.getNom());
			m_txtNum.setText(fourriere.getNumVoie());
			m_txtRue.setText(fourriere.getLibelleVoie());
			m_txtTel.setText(fourriere.getTelephone());
			m_txtVille.setText(fourriere.getLibelleVille());
			m_txtNumAgrementFourriere.setText(fourriere.getNumeroAgrement());
			m_txtNumAgrementGardien.setText(fourriere.getNumeroAgrementGardien());
			m_dateAgrementFourriere.setDate(fourriere.getDateAgrement());
			m_dateAgrementGardien.setDate(fourriere.getDateAgrementGardien());

			SwingAdminGestionFourriereSide adminSide = (SwingAdminGestionFourriereSide)m_adminUI.getSidePanel();
			adminSide.control();
			adminSide.enableButton(true);
		}
	}

	/**
	 * Empties the nine text fields only. The two date pickers and the list selection are not reset
	 * here.
	 */
	public void clear()
	{
		m_txtCP.setText("");
		m_txtFax.setText("");
		m_txtNom.setText("");
		m_txtNum.setText("");
		m_txtRue.setText("");
		m_txtTel.setText("");
		m_txtVille.setText("");
		m_txtNumAgrementFourriere.setText("");
		m_txtNumAgrementGardien.setText("");
	}

	/**
	 * Requires the name and both agreement numbers to be non-empty; every other field is optional.
	 * Each missing item is added to one result, and a single pane lists them all. For example, an
	 * empty name and an empty guardian number give two rejections, one dialog, and a return of
	 * false. Only the length is checked, so a field holding just spaces passes.
	 */
	private boolean isFormValid()
	{
		MessagesValidationResult vr = new MessagesValidationResult("Veuillez indiquer :");
		if (m_txtNom.getText().length() == 0)
		{
			vr.reject("le nom de la fourrière.");
		}
		if (m_txtNumAgrementFourriere.getText().length() == 0)
		{
			vr.reject("un numéro d'agrément de la fourrière.");
		}
		if (m_txtNumAgrementGardien.getText().length() == 0)
		{
			vr.reject("un numéro d'agrément du gardien de fourrière.");
		}

		if (vr.hasRejections())
		{
			ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), vr);
			return false;
		}

		return true;
	}

	/**
	 * Returns true only when validation passes and the module creates the entry. The form is
	 * cleared only on success, so the user's input survives a failure. The Save handler reloads
	 * the list when this returns true.
	 */
	public boolean createFourriere()
	{
		boolean result = false;

		if (isFormValid())
		{
			ModuleAdmin adminModule = (ModuleAdmin)m_adminUI.getModule();

			try
			{
				// The argument order follows createFourrieres: postal code, street, city, street
				// number, fax, phone, name, the two agreement numbers, then the two dates.
				m_fourriere = adminModule.createFourrieres(m_txtCP.getText(),
																   m_txtRue.getText(),
																   m_txtVille.getText(),
																   m_txtNum.getText(),
																   m_txtFax.getText(),
																   m_txtTel.getText(),
																   m_txtNom.getText(),
																   m_txtNumAgrementFourriere.getText(),
																   m_txtNumAgrementGardien.getText(),
																   m_dateAgrementFourriere.getDate(),
																   m_dateAgrementGardien.getDate());
				clear();
				result = true;
			}
			catch (AdminException ex)
			{
				m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la creation d'un nouveau poste.", ex);
				JOptionPane.showMessageDialog(this, "Erreur lors de la creation d'un nouveau poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
			}
		}

		return result;
	}

	/**
	 * Validates first, then updates the currently selected entry. Returns false when validation
	 * fails, nothing is selected, or the module throws. On success it refreshes the toolbar and
	 * clears the form, and the caller reloads the list.
	 */
	public boolean editFourriere()
	{
		if (isFormValid())
		{
			m_fourriere = (Fourrieres)m_lstFourriere.getSelectedValue();

			if (m_fourriere != null)
			{
				ModuleAdmin adminModule = (ModuleAdmin)m_adminUI.getModule();

				try
				{
					// editFourriere takes its own argument order (postal code, fax, name, number,
					// street, phone, city, and so on), which differs from createFourrieres; keep
					// each call matched to its own signature.
					adminModule.editFourriere(m_fourriere,
											  m_txtCP.getText(),
											  m_txtFax.getText(),
											  m_txtNom.getText(),
											  m_txtNum.getText(),
											  m_txtRue.getText(),
											  m_txtTel.getText(),
											  m_txtVille.getText(),
											  m_txtNumAgrementFourriere.getText(),
											  m_txtNumAgrementGardien.getText(),
											  m_dateAgrementFourriere.getDate(),
											  m_dateAgrementGardien.getDate());
					m_adminUI.refreshToolbar();

					clear();

					return true;
				}
				catch (NumberFormatException ex)
				{
					m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de la fourriere.", ex);
					JOptionPane.showMessageDialog(this, "Erreur lors de la sauvegarde de la fourriere.", "Logipol+", JOptionPane.ERROR_MESSAGE);
				}
				catch (AdminException ex)
				{
					m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de la fourriere.", ex);
					JOptionPane.showMessageDialog(this, "Erreur lors de la sauvegarde de la fourriere.", "Logipol+", JOptionPane.ERROR_MESSAGE);
				}
			}
		}

		return false;
	}

	/**
	 * Does nothing when no entry is selected. On success it refreshes the toolbar and reloads the
	 * list, and reloading clears the selection. It does not clear the form itself; the side
	 * panel's Delete handler does that afterwards.
	 */
	public void removeFourriere()
	{
		Fourrieres fourriere = (Fourrieres)m_lstFourriere.getSelectedValue();

		if (fourriere != null)
		{
			ModuleAdmin adminModule = (ModuleAdmin)m_adminUI.getModule();

			try
			{
				adminModule.deleteFourriere(fourriere);
				m_adminUI.refreshToolbar();

				fourriere = null;
				updateListFourrieres();
			}
			catch (AdminException ex)
			{
				m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression de la fourriere.", ex);
				JOptionPane.showMessageDialog(this, "Erreur lors de la suppression de la fourriere.", "Logipol+", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
