/*
 * Records and edits readings of four valve angles, a mileage and a date for one RegistreFourriere,
 * inside a dialog. A table on the left lists the register's existing FourriereValve entries.
 * Clicking a row loads that entry into the form on the right. Ajouter creates a new entry from the
 * form and Modifier overwrites the selected one, and each then reloads the table. A ModifyChecker
 * tracks edits to the mileage field, the date picker and the drawers' angles, and resetChange
 * clears it after each load so that Ok can tell whether unsaved input remains before it refreshes
 * the main panel and closes the dialog.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereValve;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingFourrierePopupValveCompteur extends JPanel {

	private static final long serialVersionUID = -8734532607664614063L;

	SwingFourriereUI m_fourriereUI;
	/**
	 * Register whose FourriereValve list fills the table and to which created or edited entries
	 * are attached.
	 */
	RegistreFourriere m_registreFourriere;
	private JDialog m_dialog;
	/**
	 * Set by edits to the form since the last resetChange; only the Ok handler reads it, to decide
	 * whether to ask before closing.
	 */
	private ModifyChecker m_modifyChecker;

	public SwingFourrierePopupValveCompteur(
			final JDialog dialog,
			SwingFourriereUI fourriereUI,
			RegistreFourriere registreFourriere) {
		m_dialog = dialog;
		m_fourriereUI = fourriereUI;
		m_registreFourriere = registreFourriere;

		m_modifyChecker = new ModifyChecker();

		// Components must exist before the table can be filled, because updateListValveCompteur
		// reads the model installed in initComponents.
		initComponents();
		updateListValveCompteur();

		m_modifyChecker.register(m_txtKilometrage);
		// One listener is shared by the four drawers and reacts only to the "angle" property, so
		// other property changes on a drawer do not mark the form as modified.
		PropertyChangeListener angleListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getPropertyName().equals("angle")) {
					m_modifyChecker.change();
				}
			}
		};
		swingValveDrawer1.addPropertyChangeListener(angleListener);
		swingValveDrawer2.addPropertyChangeListener(angleListener);
		swingValveDrawer3.addPropertyChangeListener(angleListener);
		swingValveDrawer4.addPropertyChangeListener(angleListener);
		// Unlike the drawers, the date picker counts every property change it fires as a
		// modification.
		m_dateDernierePosition.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}
		});
		// Change notifications fired during construction are cleared by this queued reset, so the
		// form first appears unmodified.
		resetChange();

		// On gère les droits de l'UI à partir des droits de l'utilisateur connecté.
		IRole requiredRole = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.CREATION);
		boolean isInRole = m_fourriereUI.isInRole(requiredRole);
		m_bAddDate.setEnabled(isInRole);
		
		// The second check applies to the edit button, which is enabled only for the
		// MODIFICATION role.
		requiredRole = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.MODIFICATION);
		isInRole = m_fourriereUI.isInRole(requiredRole);
		m_bEdit.setEnabled(isInRole);
		m_bDelete.setVisible(false);
	}

	private void initComponents() {
        m_dateDernierePosition = new LogipolDatePicker();
        logipolLabel22 = new LogipolLabel();
        m_bAddDate = new LogipolButton();
        m_txtKilometrage = new LogipolTextField();
        logipolLabel21 = new LogipolLabel();
        logipolTable1 = new LogipolTable();
        m_bOk = new LogipolButton();
        m_bClose = new LogipolButton();
        m_bEdit = new LogipolButton();
        m_bDelete = new LogipolButton();
        swingValveDrawer1 = new SwingValveDrawer();
        swingValveDrawer2 = new SwingValveDrawer();
        swingValveDrawer3 = new SwingValveDrawer();
        swingValveDrawer4 = new SwingValveDrawer();
        JLabel logipolImage1 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setLayout(new AbsoluteLayout());
        add(m_dateDernierePosition, new AbsoluteConstraints(230, 20, -1, -1));

        logipolLabel22.setText("Date constatation");
        add(logipolLabel22, new AbsoluteConstraints(230, 0, 100, -1));

        m_bAddDate.setMargin(new Insets(2, 1, 2, 1));
        m_bAddDate.setText("Ajouter");
        m_bAddDate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddDateActionPerformed(evt);
            }
        });

        add(m_bAddDate, new AbsoluteConstraints(230, 50, 60, 20));
        add(m_txtKilometrage, new AbsoluteConstraints(340, 20, 90, -1));

        logipolLabel21.setText("Kilométrage");
        add(logipolLabel21, new AbsoluteConstraints(340, 0, -1, -1));

        // The model is installed once here; every later getModel() call in this class casts to
        // ValveCompteurTableModel and relies on this instance.
        logipolTable1.setModel(new ValveCompteurTableModel());
        logipolTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_tblList(evt);
            }
        });

        add(logipolTable1, new AbsoluteConstraints(0, 0, 215, 330));

        m_bOk.setMargin(new Insets(2, 1, 2, 1));
        m_bOk.setText("Ok");
        m_bOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bOkActionPerformed(evt);
            }
        });

        add(m_bOk, new AbsoluteConstraints(280, 340, 70, 20));

        m_bClose.setMargin(new Insets(2, 1, 2, 1));
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new AbsoluteConstraints(360, 340, 65, 20));

        m_bEdit.setMargin(new Insets(2, 1, 2, 1));
        m_bEdit.setText("Modifier");
        m_bEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bEditActionPerformed(evt);
            }
        });

        add(m_bEdit, new AbsoluteConstraints(300, 50, 60, 20));

        m_bDelete.setEnabled(false);
        m_bDelete.setMargin(new Insets(2, 1, 2, 1));
        m_bDelete.setText("Supprimer");
        m_bDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bDeleteActionPerformed(evt);
            }
        });

        add(m_bDelete, new AbsoluteConstraints(370, 50, 60, 20));

        // The drawers form a 2x2 grid: 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left.
        // This matches the AVANT_GAUCHE, AVANT_DROIT, ARRIERE_DROIT and ARRIERE_GAUCHE order used
        // when loading and saving.
        swingValveDrawer1.setBackground(new Color(255, 255, 255));
        add(swingValveDrawer1, new AbsoluteConstraints(230, 140, 100, 100));

        swingValveDrawer2.setBackground(new Color(255, 255, 255));
        add(swingValveDrawer2, new AbsoluteConstraints(340, 140, 100, 100));

        swingValveDrawer3.setBackground(new Color(255, 255, 255));
        add(swingValveDrawer3, new AbsoluteConstraints(340, 240, 100, 100));

        swingValveDrawer4.setBackground(new Color(255, 255, 255));
        add(swingValveDrawer4, new AbsoluteConstraints(230, 240, 100, 100));

        logipolImage1.setIcon(new ImageIcon(
        		getClass().getResource("/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/capotFourriere.jpg")));
        
        add(logipolImage1, new AbsoluteConstraints(230, 80, 210, 50));
	}

	private void m_bDeleteActionPerformed(ActionEvent evt) {
			
	}

	private void m_bEditActionPerformed(ActionEvent evt) {
		EditValveCompteur();
	}

	/**
	 * Runs on any click in the table and copies the selected entry into the form; nothing changes
	 * when getRow yields null.
	 */
	private void m_tblList(MouseEvent evt) {
		
		int numRow = logipolTable1.getSelectedRow();
		ValveCompteurTableModel model = (ValveCompteurTableModel) logipolTable1.getModel();
		FourriereValve val = (FourriereValve) model.getRow(numRow);
		if (val != null) {
			m_dateDernierePosition.setDate(val.getDateReleve());

			long km = val.getKilometrage();
			String kmStr = "";
			// A mileage of zero or less shows as an empty field, so a stored 0 shows as "" while
			// 12500 shows as "12500".
			if (km > 0) {
				kmStr = String.valueOf(km);
			}
			m_txtKilometrage.setText(kmStr);
			swingValveDrawer1.setAngle(val.getValveRoue(FourriereValve.AVANT_GAUCHE));
			swingValveDrawer2.setAngle(val.getValveRoue(FourriereValve.AVANT_DROIT));
			swingValveDrawer3.setAngle(val.getValveRoue(FourriereValve.ARRIERE_DROIT));
			swingValveDrawer4.setAngle(val.getValveRoue(FourriereValve.ARRIERE_GAUCHE));
			swingValveDrawer1.repaint();
			swingValveDrawer2.repaint();
			swingValveDrawer3.repaint();
			swingValveDrawer4.repaint();
			// The setters above may notify the change listeners. The queued reset clears the flag
			// after them, so a row that was only loaded is not seen as modified.
			resetChange();
		}
	}

	private void m_bAddDateActionPerformed(ActionEvent evt) {
		// Always creates a new entry, even when a row is selected; only Modifier overwrites an
		// existing one.
		saveValveCompteur();
	}

	private void m_bCloseActionPerformed(ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	private void m_bOkActionPerformed(ActionEvent evt) {

		boolean saving = true;
		// With no pending change, saving stays true and the dialog simply refreshes the main panel
		// and closes.
		if (m_modifyChecker.hasChanged()) {
			int result = JOptionPane.showConfirmDialog(
					this,
					"Des modifications ont été effectuées. Voulez-vous les ajouter en nouvelle entrée ?",
					"Titre",
					JOptionPane.YES_NO_CANCEL_OPTION);
			
			// NO discards the edits and closes. YES with valid input saves and closes. YES with
			// invalid input, CANCEL, or dismissing the prompt leaves saving false, so the dialog
			// stays open with its input.
			saving = (result == JOptionPane.NO_OPTION);
			if (result == JOptionPane.YES_OPTION && isFormValid()) {
				saveValveCompteur();
				saving = true;
			}
		}

		if (saving) {
			// Initialise le tableau de valves du panel principal
			SwingFourriereCreateMain mainPanel = (SwingFourriereCreateMain) m_fourriereUI.getMainPanel();
			try {
				// A FourriereException from initValve is only printed, and the dialog still
				// closes.
				mainPanel.initValve();
			} catch (FourriereException e) {
				e.printStackTrace();
			}
			
			// Ferme la pop-up
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
	}

	/**
	 * The only rule is that the mileage is empty or parses as a long. For example, "" and "-5"
	 * pass, while "12 500" and "12.5" are rejected and the message pane is shown under the product
	 * name.
	 */
	private boolean isFormValid() {
		boolean toReturn = true;
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

		String kmString = m_txtKilometrage.getText();
		if(!"".equals(kmString)){
			try{
				Long.parseLong(kmString);
			} catch (NumberFormatException e){
				result.reject("une valeur numérique pour le kilométrage");
				toReturn = false;
			}
		}

		// toReturn is already false for the one rejection above; this block also shows the
		// collected messages to the user.
		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(
					this, m_fourriereUI.getProduct().getName(), result);
			toReturn = false;
		}
		return toReturn;
	}

	/**
	 * Sauvegardes une nouvelle entrée de valve et compteur.
	 */
	public void saveValveCompteur() {

		// Validation runs first, so the parse below fails only for an empty field, which then
		// yields 0.
		if(isFormValid()){
			ModuleFourriere module = (ModuleFourriere) m_fourriereUI.getModule();

			try {
				long lAvantGauche = swingValveDrawer1.getAngle();
				long lAvantDroit = swingValveDrawer2.getAngle();
				long lArriereDroit = swingValveDrawer3.getAngle();
				long lArriereGauche = swingValveDrawer4.getAngle();
				long lKm = 0;
				try {
					lKm = Long.parseLong(m_txtKilometrage.getText());
				} catch (NumberFormatException e) {
					// on ne fait rien, la valeur par défaut est toute indiquée
				}
				// The entry is created through the module for this register. On success the table
				// is rebuilt, which also resets the change flag.
				module.createFourriereValve(
						lAvantGauche, 
						lAvantDroit, 
						lArriereDroit, 
						lArriereGauche, 
						lKm, 
						m_dateDernierePosition.getDate(),
						m_registreFourriere);
				
				updateListValveCompteur();
			} catch (FourriereException e1) {
				m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur de création.", e1);
				JOptionPane.showMessageDialog(this, "Erreur de création.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Modifie une entrée de valve et compteur.
	 */
	public void EditValveCompteur() {

		// Overwrites the currently selected table entry with the form's four angles, mileage and
		// date, after the same validation as saving.
		if(isFormValid()){
			ModuleFourriere module = (ModuleFourriere) m_fourriereUI.getModule();

			FourriereValve tableauValve = null;
			int selectedRow = logipolTable1.getSelectedRow();
			// getSelectedRow returns -1 when no row is selected, which leads to the warning below
			// instead of an edit.
			if(selectedRow > -1){
				ValveCompteurTableModel  valveCompteurTableModel = (ValveCompteurTableModel) logipolTable1.getModel();
				tableauValve = (FourriereValve) valveCompteurTableModel.getRow(selectedRow);
				if(tableauValve != null){
					long lAvantGauche = swingValveDrawer1.getAngle();
					long lAvantDroit = swingValveDrawer2.getAngle();
					long lArriereDroit = swingValveDrawer3.getAngle();
					long lArriereGauche = swingValveDrawer4.getAngle();
					long lKm = 0;
					try {
						lKm = Long.parseLong(m_txtKilometrage.getText());
					} catch (NumberFormatException e) {
						// on ne fait rien, la valeur par défaut est toute indiquée
					}
					module.editFourriereValve(
							tableauValve,
							lAvantGauche, 
							lAvantDroit, 
							lArriereDroit, 
							lArriereGauche, 
							lKm, 
							m_dateDernierePosition.getDate(),
							m_registreFourriere);
					updateListValveCompteur();
				}
			}
			else{
				JOptionPane.showMessageDialog(this, "Attention pour pouvoir modifier il vous faut cliquer sur un enregistrement.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Rebuilds the table from the register's current list in list order, then queues a reset of
	 * the change flag.
	 */
	public void updateListValveCompteur() {
		try {
			// The list is fetched before the model is emptied, so a failing fetch leaves the
			// previous rows shown and the change flag untouched.
			List listTableauVal = m_registreFourriere.getListFourriereValves();
			ValveCompteurTableModel model = (ValveCompteurTableModel) logipolTable1.getModel();
			model.empty();
			for (int i = 0;i<listTableauVal.size() ;i++ ){
				model.addRow((FourriereValve) listTableauVal.get(i));
			}

			// The same model instance is set back on the table.
			logipolTable1.setModel(model);
			resetChange();
		} catch (DataAccessException e1) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste.", e1);
			JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		} catch (UnauthorizedOperationException exception) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste.", exception);
			JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}	    
	}
    
    /**
     * The reset is queued on the event thread, so it runs after the event being handled finishes,
     * including any change notifications that event fires.
     */
    private void resetChange() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_modifyChecker.reset();
			}
		});
    }

    private LogipolLabel logipolLabel21;
    private LogipolLabel logipolLabel22;
    private LogipolTable logipolTable1;
    private LogipolButton m_bAddDate;
    private LogipolButton m_bClose;
    private LogipolButton m_bDelete;
    private LogipolButton m_bEdit;
    private LogipolButton m_bOk;
    private LogipolDatePicker m_dateDernierePosition;
    private LogipolTextField m_txtKilometrage;
    private SwingValveDrawer swingValveDrawer1;
    private SwingValveDrawer swingValveDrawer2;
    private SwingValveDrawer swingValveDrawer3;
    private SwingValveDrawer swingValveDrawer4;
}
