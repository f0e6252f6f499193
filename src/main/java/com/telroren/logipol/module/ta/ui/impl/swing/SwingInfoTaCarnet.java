/*
 * A Swing panel, placed in a dialog, that shows one TaCarnet: its first timbre amende number,
 * number of souches, couleur, reception date, affectation history and the timbres it contains. The
 * constructor builds the widgets, loads colours, history and timbres through the ModuleTa, and
 * then copies the carnet's values into the fields. Roles decide whether the colour combo and the
 * print button are usable. Couleur is the only field that can be edited: a change in the combo
 * enables Modifier, which stores the selected colour on the carnet and saves it. Imprimer passes
 * both table lists to the UI, and Fermer hides and disposes the owning dialog.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.renderer.CouleurTaCbRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.model.oid.TaCarnetOID;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingInfoTaCarnet extends JPanel {

	private static final long serialVersionUID = 3618648996635640324L;

	/**
	 * Owning UI, used for the module, the logger, role checks, error display and printing.
	 */
	SwingTaUI m_taUI;

	private JDialog m_dialog;

	/**
	 * The carnet shown here, which Modifier also updates and saves.
	 */
	TaCarnet m_carnet;

	private LogipolHorizontalLine logipolHorizontalLine3;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel19;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel5;
	private LogipolLabel logipolLabel6;
	private LogipolButton m_bClose;
	private LogipolButton m_bModifier;
	private LogipolButton m_bPrint;
	private LogipolComboBox m_cbCouleur;
	private LogipolDatePicker m_dateReception;
	private LogipolTable m_listHisto;
	private LogipolTable m_tblTa;
	private LogipolTextField m_txtNombreSouche;
	private LogipolTextField m_txtNum1erTa;

	/**
	 * Constructeur
	 */
	public SwingInfoTaCarnet(final JDialog dialog, final SwingTaUI tauI,
			final TaCarnet carnet) {

		m_dialog = dialog;
		m_taUI = tauI;
		m_carnet = carnet;
		// Must run first, because every loading step below writes into components that are created
		// here.
		initComponents();

		// If a step throws, the remaining field assignments are skipped and those fields keep
		// their initComponents values, for example the souche field keeps "10".
		try {
			initCouleur();

			updateListHisto();
			updateListeTa();
			m_txtNombreSouche.setText(Long.toString(m_carnet.getNbSouches()));
			m_txtNum1erTa.setText(m_carnet.getNumPremierTa());
			// Runs after initCouleur has set the combo model, so the carnet's colour is matched
			// against the loaded colour list.
			m_cbCouleur.setSelectedItem(m_carnet.getCouleur());
			m_dateReception.setDate(m_carnet.getDateReception());
		} catch (DataAccessException e) {
			ToolsUI.showError(m_taUI, "Erreur d'acc\u00e8s \u00e0 la base de donn\u00e9es");
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur d'acc\u00e8s \u00e0 la base de donn\u00e9es.", e);
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_taUI, "Erreur de droit d'acc\u00e8s");
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'acc\u00e8s", e);
		} catch (TaException e) {
			ToolsUI.showError(m_taUI,
					"Erreur lors de la r\u00e9cup\u00e9ration de la liste des couleurs.");
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la r\u00e9cup\u00e9ration de la liste des couleurs.",
					e);
		}

		// Both roles come from the timbre amende module descriptor: IMPRESSION controls printing
		// and MODIFICATION controls colour editing.
		final IRole printRole = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE
				.getRole(BasicModeEnum.IMPRESSION);

		final IRole modifierRole = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE
				.getRole(BasicModeEnum.MODIFICATION);

		boolean isInPrintRole = m_taUI.isInRole(printRole);
		boolean isInModifyRole = m_taUI.isInRole(modifierRole);

		// Without the modify role the combo cannot change, so its listener can never enable
		// Modifier.
		m_cbCouleur.setEnabled(isInModifyRole);
		// Sets Modifier back to disabled after the fields are filled, so a change notification
		// raised while loading cannot leave it enabled.
		m_bModifier.setEnabled(false);
		m_bPrint.setEnabled(isInPrintRole);
	}

	/**
	 * Charge la liste des couleurs, triée par libellé, dans la combo.
	 * 
	 * @throws TaException
	 */
	private void initCouleur() throws TaException {

		// The UI's module is assumed to be a ModuleTa; any other type throws ClassCastException.
		final ModuleTa module = (ModuleTa) m_taUI.getModule();

		try {
			// The returned colours are copied and the copy is sorted, so the collection the module
			// returned is never reordered.
			final List toSort = new ArrayList(module.getListCouleur());

			// Orders by libelle with String.compareTo, which is case-sensitive: "Vert" sorts
			// before "bleu" because upper-case letters have lower code points. A null libelle or a
			// non-TaCouleur element throws.
			Collections.sort(toSort, new Comparator() {

				/*
				 * (non-Javadoc)
				 * @see java.util.Comparator#compare(java.lang.Object,
				 *      java.lang.Object)
				 */
				public int compare(final Object arg0, final Object arg1) {
					TaCouleur couleur1 = (TaCouleur) arg0;
					TaCouleur couleur2 = (TaCouleur) arg1;
					return couleur1.getLibelle().compareTo(
							couleur2.getLibelle());
				}

			});

			// The combo model is built from an array of the sorted list, so later changes to
			// toSort are not seen by the combo.
			final DefaultComboBoxModel model = new DefaultComboBoxModel(toSort
					.toArray());

			m_cbCouleur.setModel(model);
		} catch (TaException e) {
			// The error is reported and logged here and not rethrown, so the combo keeps its
			// previous model.
			ToolsUI.showError(m_taUI,
					"Erreur lors de la r\u00e9cup\u00e9ration de la liste des couleurs.");
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la r\u00e9cup\u00e9ration de la liste des couleurs.",
					e);
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	private void initComponents() {

		m_listHisto = new LogipolTable();
		logipolLabel1 = new LogipolLabel();
		m_bClose = new LogipolButton();
		logipolLabel2 = new LogipolLabel();
		m_txtNum1erTa = new LogipolTextField();
		m_txtNombreSouche = new LogipolTextField();
		logipolLabel4 = new LogipolLabel();
		m_cbCouleur = new LogipolComboBox();
		m_dateReception = new LogipolDatePicker();
		logipolLabel5 = new LogipolLabel();
		logipolHorizontalLine3 = new LogipolHorizontalLine();
		logipolLabel19 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		m_tblTa = new LogipolTable();
		logipolLabel3 = new LogipolLabel();
		m_bPrint = new LogipolButton();
		m_bModifier = new LogipolButton();

		setBackground(new java.awt.Color(255, 255, 255));
		// Positions are fixed pixels given as x, y, width, height; a size of -1 means the
		// component's preferred size.
		setLayout(new AbsoluteLayout());

		// Each table gets its own model type. Print and the loading methods later cast getModel()
		// back to these exact types.
		m_listHisto.setModel(new TaHistoAffectationTableModel());
		add(m_listHisto, new AbsoluteConstraints(0, 140, 325, 120));

		logipolLabel1.setText("Liste des Timbres amendes ");
		add(logipolLabel1, new AbsoluteConstraints(345, 20, -1, -1));

		m_bClose.setText("Fermer");
		// Each listener only forwards the event to the matching private handler below.
		m_bClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose, new AbsoluteConstraints(645, 275, -1, -1));

		logipolLabel2.setText("Num\u00e9ro du premier timbre amende du carnet");
		add(logipolLabel2, new AbsoluteConstraints(0, 25, -1, -1));

		m_txtNum1erTa.setEditable(false);
		m_txtNum1erTa.setEnabled(false);
		add(m_txtNum1erTa, new AbsoluteConstraints(215, 20, 110, -1));

		m_txtNombreSouche.setEditable(false);
		// Placeholder value that the constructor replaces with the carnet's souche count when
		// loading succeeds.
		m_txtNombreSouche.setText("10");
		m_txtNombreSouche.setEnabled(false);
		add(m_txtNombreSouche, new AbsoluteConstraints(215, 45, 110, -1));

		logipolLabel4.setText("Couleur");
		add(logipolLabel4, new AbsoluteConstraints(175, 75, -1, -1));

		// Colour items are drawn by CouleurTaCbRenderer instead of by the combo's default
		// rendering.
		m_cbCouleur.setRenderer(new CouleurTaCbRenderer());
		// Any change notification from the combo enables Modifier.
		m_cbCouleur.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent evt) {
				m_cbCouleurStateChanged(evt);
			}
		});

		add(m_cbCouleur, new AbsoluteConstraints(215, 70, 110, -1));

		// The date is shown only and cannot be edited, like the two text fields above it.
		m_dateReception.setEnabled(false);
		add(m_dateReception, new AbsoluteConstraints(215, 95, 110, 20));

		logipolLabel5.setText("Date de reception");
		add(logipolLabel5, new AbsoluteConstraints(125, 100, -1, -1));

		add(logipolHorizontalLine3, new AbsoluteConstraints(0, 15, 300, -1));

		logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel19.setText("Informations");
		add(logipolLabel19, new AbsoluteConstraints(0, 0, -1, -1));

		logipolLabel6.setText("Nombre de souche/carnet");
		add(logipolLabel6, new AbsoluteConstraints(85, 50, -1, -1));

		m_tblTa.setModel(new ListTaParCarnetTableModel());
		add(m_tblTa, new AbsoluteConstraints(345, 35, 370, 225));

		logipolLabel3.setText("Historique");
		add(logipolLabel3, new AbsoluteConstraints(0, 125, -1, -1));

		m_bPrint.setText("Imprimer");
		m_bPrint.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bPrintActionPerformed(evt);
			}
		});

		add(m_bPrint, new AbsoluteConstraints(485, 275, -1, -1));

		// Starts disabled. The constructor disables it again once the fields are filled.
		m_bModifier.setEnabled(false);
		m_bModifier.setText("Modifier");
		m_bModifier.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bModifierActionPerformed(evt);
			}
		});

		add(m_bModifier, new AbsoluteConstraints(565, 275, -1, -1));

	}

	/**
	 * Prints whatever the two tables currently hold, which is the data loaded when the panel was
	 * built. A TaException is logged and shown in a message box titled with the product name.
	 */
	private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {

		try {
			ListTaParCarnetTableModel tLModel = (ListTaParCarnetTableModel) m_tblTa
					.getModel();

			TaHistoAffectationTableModel hLModel = (TaHistoAffectationTableModel) m_listHisto
					.getModel();

			m_taUI.printInfoTaCarnet(tLModel.getList(), hLModel.getList());
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
			JOptionPane.showMessageDialog(this, e.getMessage(), m_taUI
					.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The dialog is hidden first and then disposed, which releases its native window resources.
	 */
	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {

		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	/**
	 * Stores the selected colour on the carnet and saves it. A data-access or permission failure
	 * is logged and shown in a message box, and the panel stays open either way.
	 */
	private void m_bModifierActionPerformed(
			@SuppressWarnings("unused") java.awt.event.ActionEvent evt) {
		try {
			TaCouleur couleur = (TaCouleur) m_cbCouleur.getSelectedItem();
			m_carnet.setCouleur(couleur);
			m_carnet.save();
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
			JOptionPane.showMessageDialog(this, e.getMessage(), m_taUI
					.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
			JOptionPane.showMessageDialog(this, e.getMessage(), m_taUI
					.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	private void m_cbCouleurStateChanged(
			@SuppressWarnings("unused") javax.swing.event.ChangeEvent evt) {

		// The button is not disabled again after a save, so repeated saves are possible.
		m_bModifier.setEnabled(true);
	}

	/**
	 * Loads the carnet's affectation history into the history table. A TaException is logged and
	 * passed to displayError, and the table is left unchanged.
	 */
	private void updateListHisto() {

		final ModuleTa module = (ModuleTa) m_taUI.getModule();

		try {
			// The carnet's OID must be a TaCarnetOID, otherwise the cast throws before the query
			// runs.
			List list = module.getHistorique((TaCarnetOID) m_carnet.getOID());

			TaHistoAffectationTableModel aModel = (TaHistoAffectationTableModel) m_listHisto
					.getModel();

			aModel.chargeList(list);

		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la recherche de l'historique.", e);
			m_taUI.displayError("Erreur lors de la recherche de l'historique.",
					e);
		}
	}

	/**
	 * Loads the timbres of this carnet through the module's accessor. Permission and data-access
	 * failures are handled alike and reuse the history error message.
	 */
	private void updateListeTa() {

		final ModuleTa module = (ModuleTa) m_taUI.getModule();

		try {

			TaCarnetOID oid = (TaCarnetOID) m_carnet.getOID();

			// The query is keyed by the carnet's OID, so the table lists only timbres that belong
			// to this carnet.
			List list = module.getAccessor().getByCarnet(oid);

			ListTaParCarnetTableModel aModel = (ListTaParCarnetTableModel) m_tblTa
					.getModel();

			aModel.chargeList(list);

		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la recherche de l'historique.", e);
			m_taUI.displayError("Erreur lors de la recherche de l'historique.",
					e);
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la recherche de l'historique.", e);
			m_taUI.displayError("Erreur lors de la recherche de l'historique.",
					e);
		}
	}
}
