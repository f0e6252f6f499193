/*
 * Builds the read-only form of an expert requisition for one impound register entry. It has a
 * combo box for choosing the expert, whose contact details fill the text fields beside it, and it
 * shows the impound's name, address, phones and removal date and time. The constructor builds the
 * widgets, loads the experts and then the impound data. Only after that does it register the
 * expert-name field with the ModifyChecker and schedule a reset, so the values loaded at start-up
 * become the baseline. Loading and saving errors are logged, shown through the UI and rethrown as
 * FourriereException by the quit overloads; the side panel drives saveReqExpert and close.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.renderer.ExpertCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Experts;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingFourriereReqExpertMain extends JPanel {

	private static final long serialVersionUID = 6481424451043741103L;
	/**
	 * Owning UI, which supplies the module, the logger, error display, panel closing and the
	 * dashboard.
	 */
	SwingFourriereUI m_fourriereUI;
	/**
	 * Register entry whose expert and impound are shown here; it is also what the module receives
	 * on save.
	 */
	RegistreFourriere m_registreFourriere;
	/**
	 * Only m_txtNomExpert is registered with this checker, so the close prompt depends on that one
	 * field alone.
	 */
	private ModifyChecker m_modifyChecker;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel10;
	private LogipolLabel logipolLabel11;
	private LogipolLabel logipolLabel12;
	private LogipolLabel logipolLabel13;
	private LogipolLabel logipolLabel14;
	private LogipolLabel logipolLabel15;
	private LogipolLabel logipolLabel16;
	private LogipolLabel logipolLabel17;
	private LogipolLabel logipolLabel18;
	private LogipolLabel logipolLabel19;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	private LogipolLabel logipolLabel8;
	private LogipolLabel logipolLabel9;
	private LogipolDatePicker m_DateMiseFourriere;
	private LogipolComboBox m_cbListeExpert;
	private LogipolTimePicker m_heureMiseFourriere;
	private LogipolTextField m_txtCpExpert;
	private LogipolTextField m_txtCpFourriere;
	private LogipolTextField m_txtFaxExpert1;
	private LogipolTextField m_txtFaxFourriere;
	private LogipolTextField m_txtNomExpert;
	private LogipolTextField m_txtNomFourriere;
	private LogipolTextField m_txtNumFourriere;
	private LogipolTextField m_txtNumRueExpert;
	private LogipolTextField m_txtPrenomExpert;
	private LogipolTextField m_txtRueExpert;
	private LogipolTextField m_txtRueFourriere;
	private LogipolTextField m_txtTelExpert1;
	private LogipolTextField m_txtTelFourriere;
	private LogipolTextField m_txtVilleExpert;
	private LogipolTextField m_txtVilleFourriere;


	/**
	 * Panel de la requisition d'expert
	 * @param swingFourriereUI
	 * @param registreFourriere
	 * @throws FourriereException 
	 */
	public SwingFourriereReqExpertMain(SwingFourriereUI swingFourriereUI, RegistreFourriere registreFourriere) throws FourriereException {
		m_fourriereUI=swingFourriereUI;
		m_registreFourriere=registreFourriere;
		m_modifyChecker=new ModifyChecker();
		// The widgets must exist before the two loaders below write into them.
		initComponents();
		// Either loader may display an error and throw FourriereException, which aborts
		// construction of the panel.
		initListExperts();
		initFourriere();		
		// Registered only after both loaders have filled the fields.
		m_modifyChecker.register(m_txtNomExpert);
		// Makes the current field state the reference for hasChanged once pending events are
		// handled.
		resetChange();
	}
	
	/**
	 * Initialise la partie fourrière
	 * @throws FourriereException 
	 */
	public void initFourriere() throws FourriereException {
		try {
			Fourrieres fourriere = m_registreFourriere.getFourrieres();
			
			// A register with no impound gets every impound text field emptied and a null date.
			if (fourriere == null) {
				m_txtNomFourriere.setText("");
				m_txtCpFourriere.setText("");
				m_txtFaxFourriere.setText("");
				m_txtNumFourriere.setText("");
				m_txtRueFourriere.setText("");
				m_txtVilleFourriere.setText("");
				m_txtTelFourriere.setText("");
				m_DateMiseFourriere.setDate(null);
			} else {
				m_txtNomFourriere.setText(fourriere.getNom());
				m_txtCpFourriere.setText(fourriere.getCodePostal());
				m_txtFaxFourriere.setText(fourriere.getFax());
				m_txtNumFourriere.setText(fourriere.getNumVoie());
				m_txtRueFourriere.setText(fourriere.getLibelleVoie());
				m_txtVilleFourriere.setText(fourriere.getLibelleVille());
				m_txtTelFourriere.setText(fourriere.getTelephone());
				
				// The date picker and the time picker are both fed the same removal date value.
				m_DateMiseFourriere.setDate(m_registreFourriere.getDateEnlevement());
				m_heureMiseFourriere.setValue(m_registreFourriere.getDateEnlevement());
			}
			
		} catch (DataAccessException e) {
			// Both failure kinds are logged, then quit turns them into a displayed error and a
			// thrown FourriereException.
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation du module.", e);
			quit("Erreur lors de l'initialisation du module.", e);
		} catch (UnauthorizedOperationException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation du module.", e);
			quit("Erreur lors de l'initialisation du module.", e);
		}
	}
	
	
	/**
	 * Each quit overload wraps the cause in a FourriereException whose message names the failure
	 * kind: access refused, database error, or no expert configured. It then delegates to the
	 * FourriereException overload.
	 */
	private void quit(String msg, UnauthorizedOperationException uoe) throws FourriereException {
		quit(msg, new FourriereException("Accès refusé", uoe));
	}


	private void quit(String msg, DataAccessException dae) throws FourriereException {
		quit(msg, new FourriereException("Erreur de la base de données", dae));
	}


	/**
	 * Reached from initListExperts when it meets a null expert, which is what an empty expert list
	 * produces.
	 */
	private void quit(String msg, NullPointerException npe)throws FourriereException {
		quit(msg, new FourriereException("Erreur : Aucun expert de renseignée, Veuillez consulter l'administration (Paramètres divers)", npe));
	}

	/**
	 * The error is shown to the user before being thrown, so callers that catch it only need to
	 * log. No quit overload ever returns normally, so code after a quit call runs only when
	 * nothing failed.
	 */
	private void quit(String msg, FourriereException fe) throws FourriereException {
		m_fourriereUI.displayError(msg, fe);
		
		throw fe;
	}

	/**
	 * Remplit le combo avec la liste des experts et sélectionne par défaut
	 * l'expert ayant été utilisé ou le 1er de la liste
	 * 
	 * @throws FourriereException 
	 */
	@SuppressWarnings("unchecked")
	private void initListExperts() throws FourriereException {
		// Assumes the UI's module is a ModuleFourriere; any other module makes this cast fail.
		ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
		
		try {
			// Expert already recorded on this register, or null if none has been chosen yet.
			Experts expert = m_registreFourriere.getExpert();
			List<Experts> listExperts = module.getListExperts(false);
			
			// A recorded expert that has since been deleted is appended to the list so it can
			// still be displayed and selected. For example, a register saved with a deleted expert
			// shows the listed experts plus that one at the end.
			if (expert != null && expert.isDeleted()) {
				listExperts.add(expert);
			}
			
			// Raw DefaultComboBoxModel, hence the unchecked suppression. Built from an array, it
			// selects the first element when the array is non-empty and nothing when it is empty.
			DefaultComboBoxModel model =  new DefaultComboBoxModel(listExperts.toArray());
			m_cbListeExpert.setModel(model);
		 
			// With no recorded expert, the fields show the first expert in the list. With an empty
			// list the selection is null, setExpert throws NullPointerException, and the catch
			// below reports that no expert is configured.
			if (expert == null) {
				setExpert((Experts)m_cbListeExpert.getSelectedItem());
			} else {
				// The fields are filled directly from the recorded expert, then the combo is
				// pointed at that same object.
				setExpert(expert);
				m_cbListeExpert.setSelectedItem(expert);
			}
			
		} catch (DataAccessException dae) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'expert.", dae);
			quit("Erreur lors de la récupération de l'expert.", dae);
		} catch (UnauthorizedOperationException uoe) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'expert.", uoe);
			quit("Erreur lors de la récupération de l'expert.", uoe);
		} catch (NullPointerException npe) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation du module.", npe);
			quit("Erreur lors de l'initialisation du module.", npe);
		}
	}

	/**
	 * Places every widget at fixed pixel positions with AbsoluteLayout, using x, y, width and
	 * height, where -1 keeps the preferred size. The expert block sits at the top, separator lines
	 * run at y 20 and y 170, and the impound block starts at y 155. All text fields are read-only
	 * and both pickers are disabled, so the expert combo is the only input.
	 */
	private void initComponents() {

		// The only widget held in a local rather than a field, since nothing refers to it after
		// layout.
		LogipolLabel logipolLabel5 = new LogipolLabel();
		m_txtNomExpert = new LogipolTextField();
		m_txtPrenomExpert = new LogipolTextField();
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		m_txtVilleExpert = new LogipolTextField();
		m_txtNumRueExpert = new LogipolTextField();
		m_txtRueExpert = new LogipolTextField();
		m_txtCpExpert = new LogipolTextField();
		logipolLabel3 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		logipolLabel8 = new LogipolLabel();
		m_txtNumFourriere = new LogipolTextField();
		m_txtCpFourriere = new LogipolTextField();
		logipolLabel9 = new LogipolLabel();
		logipolLabel10 = new LogipolLabel();
		logipolLabel11 = new LogipolLabel();
		logipolLabel12 = new LogipolLabel();
		m_DateMiseFourriere = new LogipolDatePicker();
		m_heureMiseFourriere = new LogipolTimePicker();
		logipolLabel13 = new LogipolLabel();
		logipolLabel14 = new LogipolLabel();
		m_txtNomFourriere = new LogipolTextField();
		m_cbListeExpert = new LogipolComboBox();
		logipolLabel15 = new LogipolLabel();
		m_txtTelFourriere = new LogipolTextField();
		m_txtFaxFourriere = new LogipolTextField();
		logipolLabel16 = new LogipolLabel();
		logipolLabel17 = new LogipolLabel();
		m_txtVilleFourriere = new LogipolTextField();
		m_txtRueFourriere = new LogipolTextField();
		m_txtTelExpert1 = new LogipolTextField();
		m_txtFaxExpert1 = new LogipolTextField();
		logipolLabel18 = new LogipolLabel();
		logipolLabel19 = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolHorizontalLine2 = new LogipolHorizontalLine();

		setOpaque(false);
		// The panel is transparent so its parent's background shows behind the absolutely
		// positioned widgets.
		setLayout(new AbsoluteLayout());

		logipolLabel5.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel5.setText("Nom de l'expert");
		add(logipolLabel5, new AbsoluteConstraints(10, 5, -1, -1));
		
		m_txtNomExpert.setEditable(false);
		add(m_txtNomExpert, new AbsoluteConstraints(205, 40, 200, -1));

		m_txtPrenomExpert.setEditable(false);
		add(m_txtPrenomExpert, new AbsoluteConstraints(425, 40, 195, -1));

		logipolLabel1.setText("Nom");
		add(logipolLabel1, new AbsoluteConstraints(205, 25, -1, -1));

		logipolLabel2.setText("Prénom");
		add(logipolLabel2, new AbsoluteConstraints(425, 25, -1, -1));

		m_txtVilleExpert.setEditable(false);
		add(m_txtVilleExpert, new AbsoluteConstraints(10, 80, 175, -1));

		m_txtNumRueExpert.setEditable(false);
		add(m_txtNumRueExpert, new AbsoluteConstraints(205, 80, 55, -1));

		m_txtRueExpert.setEditable(false);
		add(m_txtRueExpert, new AbsoluteConstraints(280, 80, 250, -1));

		m_txtCpExpert.setEditable(false);
		add(m_txtCpExpert, new AbsoluteConstraints(550, 80, 70, -1));

		logipolLabel3.setText("Ville");
		add(logipolLabel3, new AbsoluteConstraints(10, 65, -1, -1));

		logipolLabel4.setText("Numéro");
		add(logipolLabel4, new AbsoluteConstraints(205, 65, -1, -1));

		logipolLabel6.setText("Nom de la rue");
		add(logipolLabel6, new AbsoluteConstraints(280, 65, -1, -1));

		logipolLabel7.setText("Code Postal");
		add(logipolLabel7, new AbsoluteConstraints(550, 65, -1, -1));

		logipolLabel8.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel8.setText("Adresse de la fourrière ou se trouve le véhicule");
		add(logipolLabel8, new AbsoluteConstraints(10, 155, 390, -1));

		m_txtNumFourriere.setEditable(false);
		add(m_txtNumFourriere, new AbsoluteConstraints(200, 230, 55, -1));

		m_txtCpFourriere.setEditable(false);
		add(m_txtCpFourriere, new AbsoluteConstraints(545, 230, 70, 20));

		logipolLabel9.setText("Ville");
		add(logipolLabel9, new AbsoluteConstraints(10, 215, -1, -1));

		logipolLabel10.setText("Numéro");
		add(logipolLabel10, new AbsoluteConstraints(200, 215, -1, -1));

		logipolLabel11.setText("Nom de la rue");
		add(logipolLabel11, new AbsoluteConstraints(275, 215, -1, -1));

		logipolLabel12.setText("Code Postal");
		add(logipolLabel12, new AbsoluteConstraints(545, 215, -1, -1));

		// The removal date and time are display only; they come from the register and are never
		// saved from here.
		m_DateMiseFourriere.setEnabled(false);
		add(m_DateMiseFourriere, new AbsoluteConstraints(10, 190, 115, -1));

		m_heureMiseFourriere.setEnabled(false);
		add(m_heureMiseFourriere, new AbsoluteConstraints(130, 190, 55,	-1));

		logipolLabel13.setText("Date et heure de mise en fourrière");
		add(logipolLabel13, new AbsoluteConstraints(10, 175, -1, -1));

		logipolLabel14.setText("Nom de la fourrière");
		add(logipolLabel14, new AbsoluteConstraints(200, 175, -1, -1));

		m_txtNomFourriere.setEditable(false);
		add(m_txtNomFourriere, new AbsoluteConstraints(200, 190, 325, -1));

		// The renderer decides how each Experts item is drawn, and the change listener keeps the
		// expert fields in step with the selection.
		m_cbListeExpert.setRenderer(new ExpertCbRenderer());
		m_cbListeExpert.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_cbListeExpertChanged(evt);
			}
		});

		add(m_cbListeExpert, new AbsoluteConstraints(10, 40, 175, -1));

		logipolLabel15.setText("Choix de l'expert");
		add(logipolLabel15, new AbsoluteConstraints(10, 25, -1, -1));

		m_txtTelFourriere.setEditable(false);
		add(m_txtTelFourriere, new AbsoluteConstraints(10, 270, 175, -1));

		m_txtFaxFourriere.setEditable(false);
		add(m_txtFaxFourriere, new AbsoluteConstraints(200, 270, 175, -1));

		logipolLabel16.setText("Téléphone");
		add(logipolLabel16, new AbsoluteConstraints(10, 255, -1, -1));

		logipolLabel17.setText("Fax");
		add(logipolLabel17, new AbsoluteConstraints(200, 255, -1, -1));

		m_txtVilleFourriere.setEditable(false);
		add(m_txtVilleFourriere, new AbsoluteConstraints(10, 230, 175, 20));

		m_txtRueFourriere.setEditable(false);
		add(m_txtRueFourriere, new AbsoluteConstraints(275, 230, 250, 20));

		m_txtTelExpert1.setEditable(false);
		add(m_txtTelExpert1, new AbsoluteConstraints(10, 120, 175, -1));

		m_txtFaxExpert1.setEditable(false);
		add(m_txtFaxExpert1, new AbsoluteConstraints(205, 120, 175, -1));

		logipolLabel18.setText("Fax");
		add(logipolLabel18, new AbsoluteConstraints(205, 105, -1, -1));

		logipolLabel19.setText("Téléphone");
		add(logipolLabel19, new AbsoluteConstraints(10, 105, -1, -1));
		add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 350, -1));
		add(logipolHorizontalLine2, new AbsoluteConstraints(10, 170, 350, -1));
	}

	/**
	 * Copies the combo's current expert into the eight expert fields, like setExpert does. It
	 * relies on the selection being a non-null Experts. Rewriting the name field here is what the
	 * ModifyChecker can later report as a change.
	 */
	private void m_cbListeExpertChanged(ChangeEvent evt) {
		Experts e = (Experts)m_cbListeExpert.getSelectedItem();
		m_txtCpExpert.setText(e.getCodePostal());
		m_txtFaxExpert1.setText(e.getFax());
		m_txtNomExpert.setText(e.getNom());
		m_txtNumRueExpert.setText(e.getNumVoie());
		m_txtRueExpert.setText(e.getLibelleVoie());
		m_txtPrenomExpert.setText(e.getPrenom());
		m_txtTelExpert1.setText(e.getTelephone());
		m_txtVilleExpert.setText(e.getLibelleVille());
	}
	
	/**
	 * Remplit les champs experts en fonction de l'expert choisis ou enregistré
	 * @param e
	 */
	protected void setExpert(Experts e) {
		m_txtCpExpert.setText(e.getCodePostal());
		m_txtFaxExpert1.setText(e.getFax());
		m_txtNomExpert.setText(e.getNom());
		m_txtPrenomExpert.setText(e.getPrenom());
		m_txtNumRueExpert.setText(e.getNumVoie());
		m_txtRueExpert.setText(e.getLibelleVoie());
		m_txtVilleExpert.setText(e.getLibelleVille());
		m_txtTelExpert1.setText(e.getTelephone());
	}

	/**
	 * Enregistre l'expert associé à ce registre
	 * @throws FourriereException 
	 */
	public void saveReqExpert() throws FourriereException {
		ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
		try {
			module.createReqExpert(m_registreFourriere, (Experts) m_cbListeExpert.getSelectedItem());
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des données.", e);
			quit("Erreur lors de l'enregistrement des données.", e);
		}
		
		m_fourriereUI.closePanels();
	    try {
			m_fourriereUI.displayTableauDeBord(m_registreFourriere);
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture u tableau de bord.", e);
			// A dashboard failure is reported the same way, after the save has already gone
			// through.
			quit("Erreur lors de l'ouverture u tableau de bord.", e);
		}
	}

	/**
	 * Regarde si les données ont changées et demande s'il faut les enregistréer
	 */
	public void close() {
		// When no change is detected the method returns silently without asking or saving.
		if (m_modifyChecker.hasChanged()) {
			int response = JOptionPane.showConfirmDialog(this,
					"Des modifications ont été effectuées. Voulez-vous les enregistrer ?", "Titre", JOptionPane.YES_NO_OPTION);
			
			// NO returns without saving. YES, or any other answer such as dismissing the dialog,
			// falls out of the switch.
			switch (response) {
			case JOptionPane.YES_OPTION:
				break;
			case JOptionPane.NO_OPTION:
				return;			
			}
			
			// Only an explicit YES saves; a dismissed dialog ends here with nothing saved.
			if (response == JOptionPane.YES_OPTION) {
				try {
					saveReqExpert();
				} catch (FourriereException e) {
					// saveReqExpert has already displayed the error through quit, so here it is
					// only printed.
					e.printStackTrace();
				}
			}
		}
	}
	
	private void resetChange() {
		// invokeLater defers the reset so it runs on the event thread after events already queued
		// during construction.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				m_modifyChecker.reset();
			}
		});
	}
	
	
}
