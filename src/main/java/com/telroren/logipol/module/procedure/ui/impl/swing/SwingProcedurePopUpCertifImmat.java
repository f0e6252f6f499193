/*
 * Swing panel, hosted in a dialog supplied by the caller, that shows and edits one vehicle
 * registration certificate. The constructor builds the widgets, fills the three combo boxes from
 * the procedure module sorted by label, and copies the certificate's values into the fields. In
 * mode 1 it then disables editing, and finally it registers the eight input widgets with a
 * ModifyChecker. "Valider" checks the required text fields and writes every widget value back into
 * the same certificate object, closing the dialog only if that succeeds. "Fermer" closes the
 * dialog without writing anything. Errors are logged on the procedure UI's logger and shown
 * through ToolsUI.showError.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.DepartementCbRenderer;
import com.telroren.logipol.component.swing.renderer.MarqueVehiculeCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeVehiculeCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedurePopUpCertifImmat extends JPanel {
	private static final long serialVersionUID = -4265516217668334975L;
	/**
	 * Owning UI, used to reach the module (lists), the logger, the product name for the validation
	 * pop-up, and as parent for error dialogs.
	 */
	SwingProcedureUI m_procedureUI;
	private JDialog m_dialog;
	/**
	 * Edited in place: createCertifImmat calls the setters on this very object, so the caller
	 * reads the result from its own reference after the dialog closes.
	 */
	CertificatImmatriculation m_certif;
	/**
	 * Only the value 1 changes behaviour (read-only); any other value leaves the form editable.
	 */
	int m_mode;
	ModifyChecker m_modifyChecker;

	public SwingProcedurePopUpCertifImmat(final JDialog dialog, final SwingProcedureUI procedureUI,
			final CertificatImmatriculation certificatImmatriculation, final int mode) {
		super();
		m_dialog = dialog;
		m_procedureUI = procedureUI;
		m_certif = certificatImmatriculation;
		m_mode = mode;
		initComponents();

		// The order matters: the combo models must exist before initCertif selects items in them,
		// because installing a new DefaultComboBoxModel afterwards would reset the selection to
		// its first element.
		try {
			initListTypeMarque();
			initCertif();
			// mode 1: read-only display
			if (m_mode == 1) {
				disabledPopup();
			}
		} catch (ProcedureException e) {
			m_procedureUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'ouverture de la popup.", e);
			ToolsUI.showError(m_procedureUI, "Erreur, lors de l'ouverture de la popup.", e);
		}

		// The checker is created and reset only after the lists and certificate values are loaded,
		// so that the populated form serves as its baseline.
		m_modifyChecker = new ModifyChecker();
		m_modifyChecker.register(m_cbMarque);
		m_modifyChecker.register(m_cbPrefecture);
		m_modifyChecker.register(m_cbType);
		m_modifyChecker.register(m_dateImmat);
		m_modifyChecker.register(m_datePremiereCirculation);
		m_modifyChecker.register(m_txtNumImmat);
		m_modifyChecker.register(m_txtNumSerie);
		m_modifyChecker.register(m_txtPuissance);
		m_modifyChecker.reset();
	}

	/**
	 * Delegates to the checker, so it reports only changes on the eight registered widgets; the
	 * buttons and labels are not tracked.
	 */
	public boolean hasChanged() {
		return m_modifyChecker.hasChanged();
	}

	/**
	 * Each list is loaded in its own try, so a failure on one leaves the other two populated,
	 * while the failed combo keeps whatever model it had. The module collections are copied before
	 * sorting so they are not reordered.
	 */
	private void initListTypeMarque() throws ProcedureException {
		ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
		try {
			List listMarque = new ArrayList(module.getListMarqueVehicule());
			// Case-sensitive String order on getLibelle, so for example "Zeta" sorts before
			// "alpha"; a null label would throw here.
			Collections.sort(listMarque, new Comparator() {
				public int compare(Object obj1, Object obj2) {
					MarqueVehicule obj11 = (MarqueVehicule) obj1;
					MarqueVehicule obj12 = (MarqueVehicule) obj2;
					return obj11.getLibelle().compareTo(obj12.getLibelle());
				}
			});
			// A DefaultComboBoxModel built from a non-empty array selects its first element, so a
			// new certificate defaults to the alphabetically first brand.
			m_cbMarque.setModel(new DefaultComboBoxModel(listMarque.toArray()));
		} catch (ProcedureException dae) {
			m_procedureUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la liste des marque de véhicule.", dae);
			ToolsUI.showError(m_procedureUI,
					"Erreur lors de la récupération de la liste des marque de véhicule.", dae);
		}
		try {
			List listType = new ArrayList(module.getListTypevehicule());
			Collections.sort(listType, new Comparator() {
				public int compare(Object obj1, Object obj2) {
					TypeVehicule obj11 = (TypeVehicule) obj1;
					TypeVehicule obj12 = (TypeVehicule) obj2;
					return obj11.getLibelle().compareTo(obj12.getLibelle());
				}
			});
			m_cbType.setModel(new DefaultComboBoxModel(listType.toArray()));
			// Preselects the second type in label order rather than the first; this needs at least
			// two types in the list.
			m_cbType.setSelectedIndex(1);
		} catch (ProcedureException dae) {
			m_procedureUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la liste des types de véhicule.", dae);
			ToolsUI.showError(m_procedureUI,
					"Erreur lors de la récupération de la liste des types de véhicule.", dae);
		}
		try {
			List listPrefecture = new ArrayList(module.getListPrefecture());
			Collections.sort(listPrefecture, new Comparator() {
				public int compare(Object obj1, Object obj2) {
					Departement obj11 = (Departement) obj1;
					Departement obj12 = (Departement) obj2;
					return obj11.getLibelle().compareTo(obj12.getLibelle());
				}
			});
			m_cbPrefecture.setModel(new DefaultComboBoxModel(listPrefecture.toArray()));
		} catch (ProcedureException dae) {
			m_procedureUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la liste des préfectures.", dae);
			ToolsUI.showError(m_procedureUI,
					"Erreur lors de la récupération de la liste des préfectures.", dae);
		}
	}

	/**
	 * A non-null registration date is taken as the sign that the certificate already holds data.
	 * Otherwise every field keeps its default: empty text, first brand, second type and first
	 * prefecture. If a getter throws partway, the fields set before it keep their new values.
	 */
	public void initCertif() {
		if (m_certif.getImmatriculationDate() != null) {
			try {
				m_txtNumImmat.setText(m_certif.getNumero());
				m_txtNumSerie.setText(m_certif.getNumeroSerie());
				m_txtPuissance.setText(m_certif.getPuissance());
				m_dateImmat.setDate(m_certif.getImmatriculationDate());
				m_datePremiereCirculation.setDate(m_certif.getPremiereCirculation());

				// The selection works only if the certificate's objects match entries of the lists
				// loaded from the module.
				m_cbMarque.setSelectedItem(m_certif.getMarqueVehicule());
				m_cbType.setSelectedItem(m_certif.getTypeVehicule());

				m_cbPrefecture.setSelectedItem(m_certif.getPrefecture());
			} catch (DataAccessException e) {
				m_procedureUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la récupération des informations sur le certificat.", e);
				ToolsUI.showError(m_procedureUI,
						"Erreur lors de la récupération des informations sur le certificat.", e);
			} catch (UnauthorizedOperationException e) {
				m_procedureUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la récupération des informations sur le certificat.", e);
				ToolsUI.showError(m_procedureUI,
						"Erreur lors de la récupération des informations sur le certificat.", e);
			}
		}
	}

	/**
	 * Two columns: x=0 with width 150 and x=160 with width 155. Input rows sit at y=15, 55, 95 and
	 * 135, each under a label placed 15 pixels higher, and the buttons are at y=170. A size of -1
	 * means the preferred size is used.
	 */
	private void initComponents() {
		m_cbMarque = new LogipolComboBox();
		m_cbType = new LogipolComboBox();
		m_txtPuissance = new LogipolTextField();
		m_dateImmat = new LogipolDatePicker();
		m_txtNumImmat = new LogipolTextField();
		m_datePremiereCirculation = new LogipolDatePicker();
		m_txtNumSerie = new LogipolTextField();
		m_bValider = new LogipolButton();
		m_bClose = new LogipolButton();
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		logipolLabel5 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		m_cbPrefecture = new LogipolComboBox();
		logipolLabel8 = new LogipolLabel();
		logipolLabel9 = new LogipolLabel();

		setLayout(new AbsoluteLayout());

		setBackground(new Color(255, 255, 255));
		m_cbMarque.setRenderer(new MarqueVehiculeCbRenderer());
		add(m_cbMarque, new AbsoluteConstraints(0, 15, 150, -1));

		m_cbType.setRenderer(new TypeVehiculeCbRenderer());
		add(m_cbType, new AbsoluteConstraints(160, 15, 155, -1));
		add(m_txtPuissance, new AbsoluteConstraints(0, 135, 150, -1));
		add(m_dateImmat, new AbsoluteConstraints(0, 55, 150, -1));
		add(m_txtNumImmat, new AbsoluteConstraints(160, 55, 155, -1));
		add(m_datePremiereCirculation, new AbsoluteConstraints(160, 95, 155, -1));
		add(m_txtNumSerie, new AbsoluteConstraints(160, 135, 155, -1));

		m_bValider.setText("Valider");
		m_bValider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SwingProcedurePopUpCertifImmat.this.m_bValiderActionPerformed(evt);
			}
		});
		add(m_bValider, new AbsoluteConstraints(175, 170, -1, -1));

		m_bClose.setText("Fermer");
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SwingProcedurePopUpCertifImmat.this.m_bCloseActionPerformed(evt);
			}
		});
		add(m_bClose, new AbsoluteConstraints(250, 170, -1, -1));

		logipolLabel1.setText("Marque");
		add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));

		logipolLabel2.setText("Type");
		add(logipolLabel2, new AbsoluteConstraints(160, 0, -1, -1));

		logipolLabel3.setText("Immatriculation");
		add(logipolLabel3, new AbsoluteConstraints(160, 40, -1, -1));

		logipolLabel4.setText("Date");
		add(logipolLabel4, new AbsoluteConstraints(0, 40, -1, -1));

		logipolLabel5.setText("Préfecture");
		add(logipolLabel5, new AbsoluteConstraints(0, 80, -1, -1));
		add(logipolLabel6, new AbsoluteConstraints(335, 45, -1, -1));

		logipolLabel7.setText("Date de mise en circulation");
		add(logipolLabel7, new AbsoluteConstraints(160, 80, -1, -1));

		m_cbPrefecture.setRenderer(new DepartementCbRenderer());
		add(m_cbPrefecture, new AbsoluteConstraints(0, 95, 150, -1));

		logipolLabel8.setText("Puissance");
		add(logipolLabel8, new AbsoluteConstraints(0, 120, -1, -1));

		logipolLabel9.setText("Numéro de série");
		add(logipolLabel9, new AbsoluteConstraints(160, 120, -1, -1));
	}

	/**
	 * Discards any edits: the certificate is not touched and the dialog is hidden and disposed.
	 */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	/**
	 * The dialog stays open when validation fails or a setter throws, so the user can correct the
	 * form and press again.
	 */
	private void m_bValiderActionPerformed(ActionEvent evt) {
		try {
			if (createCertifImmat()) {
				m_dialog.setVisible(false);
				m_dialog.dispose();
			}
		} catch (ProcedureException e) {
			m_procedureUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'initialisation des valeurs sur le panneau.", e);
			ToolsUI.showError(m_procedureUI,
					"Erreur lors de l'initialisation des valeurs sur le panneau.", e);
		}
	}

	/**
	 * Only the three text fields are required; the combos and dates are not checked. Emptiness
	 * means length 0, so a value of spaces passes. Rejections accumulate, so if the serial and
	 * plate numbers are both empty, a single pop-up lists both under "Veuillez indiquer :".
	 */
	private boolean isFormValid() {
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
		if (m_txtNumSerie.getText().length() == 0) {
			result.reject("un numéro de serie");
		}
		if (m_txtNumImmat.getText().length() == 0) {
			result.reject("un numéro d'immatriculation");
		}
		if (m_txtPuissance.getText().length() == 0) {
			result.reject("la puissance du véhicule");
		}
		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this,
					m_procedureUI.getProduct().getName(), result);
			return false;
		}
		return true;
	}

	/**
	 * Returns true only when the form is valid and all eight setters complete. If a setter throws,
	 * the ones before it have already changed m_certif while the method still returns false. Combo
	 * selections are cast to the model types and written as they are, including null when a combo
	 * has no selection.
	 */
	public boolean createCertifImmat() throws ProcedureException {
		boolean res = false;
		if (isFormValid()) {
			try {
				m_certif.setTypeVehicule((TypeVehicule) m_cbType.getSelectedItem());
				m_certif.setImmatriculationDate(m_dateImmat.getDate());
				m_certif.setPremiereCirculation(m_datePremiereCirculation.getDate());
				m_certif.setNumeroSerie(m_txtNumSerie.getText());
				m_certif.setMarqueVehicule((MarqueVehicule) m_cbMarque.getSelectedItem());
				m_certif.setNumero(m_txtNumImmat.getText());
				m_certif.setPuissance(m_txtPuissance.getText());
				m_certif.setPrefecture((Departement) m_cbPrefecture.getSelectedItem());
				res = true;
			} catch (DataAccessException e) {
				m_procedureUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la création du certificat d'immatriculation.", e);
				ToolsUI.showError(m_procedureUI,
						"Erreur lors de la création du certificat d'immatriculation.", e);
			} catch (UnauthorizedOperationException e) {
				m_procedureUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la création du certificat d'immatriculation.", e);
				ToolsUI.showError(m_procedureUI,
						"Erreur lors de la création du certificat d'immatriculation.", e);
			}
		}
		return res;
	}

	/**
	 * The combos and date pickers are disabled, but the text fields are only made non-editable, so
	 * their text can still be selected. Neither button is disabled, so "Valider" still writes the
	 * values back in read-only mode.
	 */
	void disabledPopup() {
		m_cbType.setEnabled(false);
		m_cbPrefecture.setEnabled(false);
		m_cbMarque.setEnabled(false);
		m_dateImmat.setEnabled(false);
		m_datePremiereCirculation.setEnabled(false);
		m_txtNumImmat.setEditable(false);
		m_txtNumSerie.setEditable(false);
		m_txtPuissance.setEditable(false);
	}

	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel5;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	private LogipolLabel logipolLabel8;
	private LogipolLabel logipolLabel9;
	private LogipolButton m_bClose;
	private LogipolButton m_bValider;
	/**
	 * The brand, prefecture and type combos hold MarqueVehicule, Departement and TypeVehicule
	 * objects respectively; createCertifImmat casts their selections back to these types.
	 */
	private LogipolComboBox m_cbMarque;
	private LogipolComboBox m_cbPrefecture;
	private LogipolComboBox m_cbType;
	private LogipolDatePicker m_dateImmat;
	private LogipolDatePicker m_datePremiereCirculation;
	private LogipolTextField m_txtNumImmat;
	private LogipolTextField m_txtNumSerie;
	private LogipolTextField m_txtPuissance;

}
