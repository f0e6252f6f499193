/*
 * Presents the last step of an Otv form as a Swing panel: observations, alarm, traps, animals,
 * number of keys, permission to enter, and a surveillance Etablissement. It writes these values
 * back into the same Otv. The constructor builds the widgets and fills the Etablissement combo,
 * sorted by raison sociale. It then copies the Otv into the widgets, disables editing when the UI
 * refuses authorisation, and resets a ModifyChecker so that the loaded state counts as unchanged.
 * Check-box change listeners enable, disable or clear dependent widgets, and picking an
 * Etablissement copies its address and phone into display-only fields and into the Otv.
 * precedentClick and terminerClick validate the form and copy the widgets into the Otv; only
 * terminerClick saves it through the module.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.EtablissementSurveillanceCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class SwingOtvFinMain extends JPanel implements IRefreshable
{

	private static final long serialVersionUID = -5992308683005496647L;
	/**
	 * Owning UI, which supplies the module, the logger, the product name and the authorisation
	 * check used by auth().
	 */
	SwingOtvUI m_OtvUI;
	/**
	 * The Otv being edited; setEtablissement writes to it at once, while the other fields are
	 * copied only by precedentClick and terminerClick.
	 */
	Otv m_otv;
	/**
	 * Records whether a registered widget changed since the last reset; reset in registerOn and
	 * after a successful terminerClick.
	 */
	ModifyChecker m_modifyChecker;
	/** Creates new form SwingOtvFinMain */
	public SwingOtvFinMain(SwingOtvUI OtvUI, Otv otv)
	{
		m_OtvUI = OtvUI;
		m_otv = otv;
		m_modifyChecker = new ModifyChecker();
		// Widgets must exist before initListSociete and initMain reach them.
		initComponents();
		// A failure loading the list is logged and shown but does not stop construction; initMain
		// still runs on whatever model the combo holds.
		try {
			initListSociete();
		} catch (OtvException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la recherche des sociétés.", e);
			ToolsUI.showError(m_OtvUI,
					"Erreur lors de la recherche des sociétés.", e);
		} catch (UnauthorizedOperationException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la recherche des sociétés.", e);
			ToolsUI.showError(m_OtvUI,
					"Erreur lors de la recherche des sociétés.", e);
		}
		// initMain runs after the combo model is built; auth() follows it because initMain can
		// enable the combo and sub-boxes, and auth() must be able to turn them off again.
		initMain();
		auth();
		// registerOn comes last and resets the checker, so the values loaded above become the
		// baseline rather than changes.
		registerOn();
	}

	/**
	 * Refresh hook; reloads the Etablissement list and reapplies the Otv values and the
	 * authorisation.
	 */
	public void refresh()
	{
		refreshEtablissement();
	}

	/**
	 * Registers the editable widgets and the display-only address fields. The final reset() makes
	 * their current state the unchanged baseline.
	 */
	private void registerOn() {
		m_modifyChecker.register(m_cbNomTeleSurveillance);
		m_modifyChecker.register(m_ckAlarme);
		m_modifyChecker.register(m_ckAnimaux);
		m_modifyChecker.register(m_ckAutorise);
		m_modifyChecker.register(m_ckCle);
		m_modifyChecker.register(m_ckAutres);
		m_modifyChecker.register(m_ckChats);
		m_modifyChecker.register(m_ckChiens);
		m_modifyChecker.register(m_ckPiege);
		m_modifyChecker.register(m_ckSociete);
		m_modifyChecker.register(m_txtAutre);
		m_modifyChecker.register(m_txtCP);
		m_modifyChecker.register(m_txtFax);
		m_modifyChecker.register(m_txtNombreCle);
		m_modifyChecker.register(m_txtNomRue);
		m_modifyChecker.register(m_txtNumVoie);
		m_modifyChecker.register(m_txtObservations);
		m_modifyChecker.register(m_txtTelephone);
		m_modifyChecker.register(m_txtVille);
		m_modifyChecker.reset();
	}

	/**
	 * Lets a caller raise the changed flag; passing false leaves the flag as it is rather than
	 * clearing it.
	 */
	public void setModifyChecker(boolean changed) {
		if (changed)
			m_modifyChecker.change();
	}

	/**
	 * Answers from the ModifyChecker, whose baseline is set in registerOn and after a successful
	 * save.
	 */
	public boolean hasChanged() {
		return m_modifyChecker.hasChanged();
	}

	/**
	 * When the UI refuses this Otv, disables the check boxes and combo and makes the three
	 * free-text fields read-only. Nothing here re-enables them, so an authorised view keeps
	 * whatever state initMain and the listeners left.
	 */
	private void auth() {
		if (!m_OtvUI.isAuthorized(m_otv)) {
			m_cbNomTeleSurveillance.setEnabled(false);
			m_ckAlarme.setEnabled(false);
			m_ckAnimaux.setEnabled(false);
			m_ckAutorise.setEnabled(false);
			m_ckAutres.setEnabled(false);
			m_ckChats.setEnabled(false);
			m_ckChiens.setEnabled(false);
			m_ckCle.setEnabled(false);
			m_ckPiege.setEnabled(false);
			m_ckSociete.setEnabled(false);
			m_txtAutre.setEditable(false);
			m_txtObservations.setEditable(false);
			m_txtNombreCle.setEditable(false);
		}
	}

	/** Methode qui initialise la liste deroulante contenant la liste des sociétés */
	private void initListSociete() throws OtvException,
			UnauthorizedOperationException {
		// The cast throws ClassCastException if the UI's module is not a ModuleOtv.
		ModuleOtv module = (ModuleOtv) m_OtvUI.getModule();
		try {
			// Copied into a new ArrayList so that sorting leaves the collection returned by the
			// module as it was.
			List<Etablissement> list = new ArrayList<Etablissement>(module
					.getListSociete());
			// Orders by raison sociale using String.compareTo, which is case-sensitive: "Zeta"
			// sorts before "alpha".
			Collections.sort(list, new Comparator<Object>() {
				@Override
				public int compare(Object object1, Object object2) {
					Etablissement etab1 = (Etablissement) object1;
					Etablissement etab2 = (Etablissement) object2;
					return etab1.getRaisonSociale().compareTo(
							etab2.getRaisonSociale());
				}
			});
			// The new model selects the first Etablissement when the list is non-empty and has no
			// selection when it is empty, so callers must restore the wanted selection afterwards.
			DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
			m_cbNomTeleSurveillance.setModel(model);
		} catch (OtvException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la liste des établissements.",
					e);
			ToolsUI.showError(
					m_OtvUI,
					"Erreur lors de la récupération de la liste des établissements.",
					e);
		}
	}

	/**
	 * Copies the Otv into the widgets; a null observation or description leaves the text field
	 * untouched. Each setSelected on a check box can fire the change listeners below, which
	 * enable, disable or clear dependent widgets, so the order of these steps decides the final
	 * state.
	 */
	public void initMain() {
		if (m_otv.getObservations() != null) {
			m_txtObservations.setText(m_otv.getObservations());
		}
		if (m_otv.getAnimauxAutresDescription() != null) {
			m_txtAutre.setText(m_otv.getAnimauxAutresDescription());
			m_txtAutre.setEnabled(true);
			m_txtAutre.setEditable(true);
			m_ckAutres.setSelected(true);
			m_ckAnimaux.setSelected(true);

		}
		// Replaces the selection made just above with the stored flag. Going from ticked to
		// unticked fires m_ckAutreChanged, which empties m_txtAutre.
		m_ckAutres.setSelected(m_otv.getAnimauxAutres());
		m_ckChats.setSelected(m_otv.getAnimauxChat());
		m_ckChiens.setSelected(m_otv.getAnimauxChien());
		// Empty text means there was no description, or the listener just cleared it. Unticking
		// Animaux, if it was ticked, fires m_ckAnimauxChanged, which disables and unticks Chiens,
		// Chats and Autres.
		if (m_txtAutre.getText().equals("")) {
			m_ckAnimaux.setSelected(false);
			m_txtAutre.setEditable(false);
			m_ckAutres.setSelected(false);
		}
		// Enables each sub-box whose stored flag is set, whatever the state of Animaux.
		if (m_otv.getAnimauxChien()) {
			m_ckChiens.setEnabled(true);
		}
		if (m_otv.getAnimauxChat()) {
			m_ckChats.setEnabled(true);
		}
		if (m_otv.getAnimauxAutres()) {
			m_ckAutres.setEnabled(true);
		}
		// Ticking Animaux when any flag is set fires m_ckAnimauxChanged, which enables all three
		// sub-boxes.
		if (m_otv.getAnimauxChat() || m_otv.getAnimauxChien()
				|| m_otv.getAnimauxAutres()) {
			m_ckAnimaux.setSelected(true);
		}
		m_ckAlarme.setSelected(m_otv.getAlarme());
		m_ckAutorise.setSelected(m_otv.getAutorisationPenetrer());
		m_ckPiege.setSelected(m_otv.getPieges());
		// A stored count of 0 leaves the box as it is and shows "0". Any other count, say 3, ticks
		// the box, which through m_ckCleChanged also unlocks the field, and shows "3".
		if (m_otv.getNombreCle() != (0L)) {
			m_ckCle.setSelected(true);
			m_txtNombreCle.setText(Long.toString(m_otv.getNombreCle()));
			m_txtNombreCle.setEditable(true);
			m_txtNombreCle.setEnabled(true);
		} else {
			m_txtNombreCle.setText("0");
		}

		try {
			// With a stored Etablissement, this selects it, enables the combo and ticks Société.
			// Ticking Société fires m_ckSocieteChanged, which reloads the list and applies the
			// combo's selection.
			if (m_otv.getEtablissementSurveillance() != null) {
				m_cbNomTeleSurveillance.setSelectedItem(m_otv
						.getEtablissementSurveillance());
				m_ckSociete.setSelected(true);
				m_cbNomTeleSurveillance.setEnabled(true);
			}
			// Runs in both cases, so a null Etablissement blanks the address fields and clears the
			// Otv's surveillance link.
			setEtablissement(m_otv.getEtablissementSurveillance());
		} catch (DataAccessException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'initialisation du module.", e);
			ToolsUI.showError(m_OtvUI,
					"Erreur lors de l'initialisation du module.", e);
		} catch (UnauthorizedOperationException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'initialisation du module.", e);
			ToolsUI.showError(m_OtvUI,
					"Erreur lors de l'initialisation du module.", e);
		}
	}

	/** Methode qui rafraichit les informations de la societe selectionnée */
	public void refreshEtablissement() {
		// Same sequence as the constructor except registerOn, so the change checker is not reset
		// here.
		try {
			initListSociete();
		} catch (OtvException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la recherche des sociétés.", e);
			ToolsUI.showError(m_OtvUI,
					"Erreur lors de la recherche des sociétés.", e);
		} catch (UnauthorizedOperationException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la recherche des sociétés.", e);
			ToolsUI.showError(m_OtvUI,
					"Erreur lors de la recherche des sociétés.", e);
		}
		initMain();
		auth();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		logipolLabel1 = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		m_txtObservations = new LogipolTextArea();
		logipolLabel2 = new LogipolLabel();
		m_ckAlarme = new LogipolCheckBox();
		m_ckPiege = new LogipolCheckBox();
		m_ckAnimaux = new LogipolCheckBox();
		m_ckChiens = new LogipolCheckBox();
		m_ckChats = new LogipolCheckBox();
		m_ckAutres = new LogipolCheckBox();
		m_txtAutre = new LogipolTextField();
		m_ckCle = new LogipolCheckBox();
		m_ckAutorise = new LogipolCheckBox();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		m_lblTeleSurveillance = new LogipolLabel();
		m_ckSociete = new LogipolCheckBox();
		m_cbNomTeleSurveillance = new LogipolComboBox();
		m_txtVille = new LogipolTextField();
		m_txtCP = new LogipolTextField();
		m_txtNumVoie = new LogipolTextField();
		m_txtNomRue = new LogipolTextField();
		m_txtTelephone = new LogipolTextField();
		m_txtFax = new LogipolTextField();
		logipolLabel4 = new LogipolLabel();
		logipolLabel5 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		logipolLabel8 = new LogipolLabel();
		logipolLabel9 = new LogipolLabel();
		m_txtNombreCle = new LogipolTextField();
		logipolVerticalLine1 = new LogipolVerticalLine();
		logipolHorizontalLine3 = new LogipolHorizontalLine();
		logipolHorizontalLine4 = new LogipolHorizontalLine();
		logipolHorizontalLine5 = new LogipolHorizontalLine();

		// NetBeans AbsoluteLayout: each AbsoluteConstraints gives x, y, width and height in
		// pixels, where -1 means the preferred size.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		logipolLabel1
				.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Observations");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				5, -1, -1));

		add(logipolHorizontalLine1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375, 1));

		add(m_txtObservations,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 330,
						140));

		logipolLabel2.setText("Observations particulières");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				25, -1, -1));

		m_ckAlarme.setText("Alarme");
		add(m_ckAlarme, new org.netbeans.lib.awtextra.AbsoluteConstraints(350,
				40, 75, -1));

		m_ckPiege.setText("Pièges");
		add(m_ckPiege, new org.netbeans.lib.awtextra.AbsoluteConstraints(350,
				60, 75, -1));

		m_ckAnimaux.setText("Animaux");
		m_ckAnimaux.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				m_ckAnimauxChanged(evt);
			}
		});

		add(m_ckAnimaux, new org.netbeans.lib.awtextra.AbsoluteConstraints(475,
				40, 90, -1));
		// The animal sub-boxes start disabled until m_ckAnimauxChanged or initMain enables them.
		m_ckChiens.setEnabled(false);

		m_ckChiens.setText("Chiens");
		add(m_ckChiens, new org.netbeans.lib.awtextra.AbsoluteConstraints(510,
				60, 70, -1));
		m_ckChats.setEnabled(false);

		m_ckChats.setText("Chats");
		add(m_ckChats, new org.netbeans.lib.awtextra.AbsoluteConstraints(510,
				80, 70, -1));

		m_ckAutres.setEnabled(false);
		m_ckAutres.setText("Autres");
		m_ckAutres.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				m_ckAutreChanged(evt);
			}
		});

		add(m_ckAutres, new org.netbeans.lib.awtextra.AbsoluteConstraints(510,
				100, 70, -1));

		// The description field starts locked until Autres is ticked.
		m_txtAutre.setEditable(false);
		m_txtAutre.setEnabled(false);
		add(m_txtAutre, new org.netbeans.lib.awtextra.AbsoluteConstraints(510,
				130, 80, -1));

		m_ckCle.setText("Clés laissées au service (nombre) -->");
		m_ckCle.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				m_ckCleChanged(evt);
			}
		});

		add(m_ckCle, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 185,
				-1, -1));

		m_ckAutorise
				.setText("Autorisation de pénétrer sur la propriété en cas de constatation d'un fait");
		add(m_ckAutorise, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				205, 375, -1));

		add(logipolHorizontalLine2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 255, 375, 1));

		m_lblTeleSurveillance
				.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
		m_lblTeleSurveillance.setText("Société de télésurveillance");
		add(m_lblTeleSurveillance,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 240, -1,
						-1));

		// This check box has no text of its own; the bold label placed just right of it names it.
		m_ckSociete.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				m_ckSocieteChanged(evt);
			}
		});

		add(m_ckSociete, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				235, -1, -1));

		// The combo starts disabled until Société is ticked or initMain finds a stored
		// Etablissement.
		m_cbNomTeleSurveillance.setEnabled(false);
		m_cbNomTeleSurveillance
				.setRenderer(new EtablissementSurveillanceCbRenderer());
		// Each combo action shows the selected Etablissement and stores it on the Otv through
		// setEtablissement.
		m_cbNomTeleSurveillance
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						m_ckSociete(evt);
					}
				});

		add(m_cbNomTeleSurveillance,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 270, 265,
						20));

		// Address and phone fields are display-only; only setEtablissement fills them.
		m_txtVille.setEditable(false);
		add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(275,
				270, 265, -1));

		m_txtCP.setEditable(false);
		add(m_txtCP, new org.netbeans.lib.awtextra.AbsoluteConstraints(550,
				270, 85, -1));

		m_txtNumVoie.setEditable(false);
		add(m_txtNumVoie, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				310, 50, -1));

		m_txtNomRue.setEditable(false);
		add(m_txtNomRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(65,
				310, 340, -1));

		m_txtTelephone.setEditable(false);
		add(m_txtTelephone, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				420, 310, 110, -1));

		m_txtFax.setEditable(false);
		add(m_txtFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(540,
				310, 95, -1));

		logipolLabel4.setText("Ville");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				275, 255, -1, -1));

		logipolLabel5.setText("Code postal");
		add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				550, 255, -1, -1));

		logipolLabel6.setText("N° voie");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				295, -1, -1));

		logipolLabel7.setText("Nom de la rue");
		add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(65,
				295, -1, -1));

		logipolLabel8.setText("Téléphone");
		add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				420, 295, -1, -1));

		logipolLabel9.setText("Fax");
		add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				540, 295, -1, -1));

		m_txtNombreCle.setEditable(false);
		add(m_txtNombreCle, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				200, 185, 40, -1));

		// This vertical line and the three short horizontal lines at x 485 sit beside the Chiens,
		// Chats and Autres rows, under Animaux.
		add(logipolVerticalLine1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(485, 50, 1,
						63));

		add(logipolHorizontalLine3,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(485, 110, 40,
						1));

		add(logipolHorizontalLine4,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(485, 90, 35, 1));

		add(logipolHorizontalLine5,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(485, 70, 35, 1));

	}// </editor-fold>//GEN-END:initComponents

	/**
	 * A null selection, as with an empty list, clears the fields and the Otv's Etablissement.
	 */
	private void m_ckSociete(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_m_ckSociete
		setEtablissement((Etablissement) m_cbNomTeleSurveillance
				.getSelectedItem());
	}// GEN-LAST:event_m_ckSociete

	/**
	 * Copies postal code, fax, street number, street name, city and phone into the display fields,
	 * stores the Etablissement on the Otv and selects it in the combo. Null blanks all six fields
	 * and clears both the Otv link and the selection.
	 */
	private void setEtablissement(Etablissement etablissement) {
		try {
			if (etablissement != null) {
				m_txtCP.setText(etablissement.getCodePostal());
				m_txtFax.setText(etablissement.getTelFax());
				m_txtNumVoie.setText(etablissement.getNumVoie());
				m_txtNomRue.setText(etablissement.getLibelleVoie());
				m_txtVille.setText(etablissement.getVille());
				m_txtTelephone.setText(etablissement.getTelPro());
				m_otv.setEtablissementSurveillance(etablissement);
				m_cbNomTeleSurveillance.setSelectedItem(etablissement);
			} else {
				m_txtCP.setText("");
				m_txtFax.setText("");
				m_txtNumVoie.setText("");
				m_txtNomRue.setText("");
				m_txtVille.setText("");
				m_txtTelephone.setText("");
				m_otv.setEtablissementSurveillance(null);
				m_cbNomTeleSurveillance.setSelectedItem(null);
			}
		} catch (DataAccessException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'initialisation de l'tablissement.", e);
			ToolsUI.showError(m_OtvUI,
					"Erreur lors de l'initialisation de l'tablissement.", e);
		} catch (UnauthorizedOperationException e) {
			m_OtvUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'initialisation de l'tablissement.", e);
			ToolsUI.showError(m_OtvUI,
					"Erreur lors de l'initialisation de l'tablissement.", e);
		}

	}

	/**
	 * Ticking Autres unlocks the description. Unticking locks it and empties it, so the
	 * description copied into the Otv becomes empty.
	 */
	private void m_ckAutreChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_m_ckAutreChanged
		if (m_ckAutres.isSelected()) {
			m_txtAutre.setEditable(true);
			m_txtAutre.setEnabled(true);
		} else {
			m_txtAutre.setEditable(false);
			m_txtAutre.setEnabled(false);
			m_txtAutre.setText("");
		}
	}// GEN-LAST:event_m_ckAutreChanged

	/**
	 * Ticking Animaux only enables the three sub-boxes. Unticking disables and unticks them and
	 * empties the description; unticking Autres also fires m_ckAutreChanged.
	 */
	private void m_ckAnimauxChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_m_ckAnimauxChanged
		if (m_ckAnimaux.isSelected()) {
			m_ckAutres.setEnabled(true);
			m_ckChats.setEnabled(true);
			m_ckChiens.setEnabled(true);
		} else {
			m_ckAutres.setEnabled(false);
			m_ckChats.setEnabled(false);
			m_ckChiens.setEnabled(false);
			m_ckAutres.setSelected(false);
			m_ckChats.setSelected(false);
			m_ckChiens.setSelected(false);
			m_txtAutre.setText("");
			m_txtAutre.setEditable(false);
			m_txtAutre.setEnabled(false);
		}
	}// GEN-LAST:event_m_ckAnimauxChanged

	/**
	 * Ticking reloads and re-sorts the list, enables the combo and applies its selection, which
	 * after the reload is the first Etablissement, if there is one. Unticking disables the combo
	 * and clears the Etablissement from the fields and from the Otv.
	 */
	private void m_ckSocieteChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_m_ckSocieteChanged
		if (m_ckSociete.isSelected()) {
			m_cbNomTeleSurveillance.setEnabled(true);
			try {
				initListSociete();
			} catch (OtvException e) {
				m_OtvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la recupération de la société de télésurveillance.",
						e);
				ToolsUI.showError(
						m_OtvUI,
						"Erreur lors de la recupération de la société de télésurveillance.",
						e);
			} catch (UnauthorizedOperationException e) {
				m_OtvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la recupération de la société de télésurveillance.",
						e);
				ToolsUI.showError(
						m_OtvUI,
						"Erreur lors de la recupération de la société de télésurveillance.",
						e);
			}
			setEtablissement((Etablissement) m_cbNomTeleSurveillance
					.getSelectedItem());
		} else {
			m_cbNomTeleSurveillance.setEnabled(false);
			setEtablissement(null);
		}
	}// GEN-LAST:event_m_ckSocieteChanged

	/**
	 * Unticking resets the text to "0", so the parse in isFormValid passes and 0 is stored.
	 */
	private void m_ckCleChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_m_ckCleChanged
		if (m_ckCle.isSelected()) {
			m_txtNombreCle.setEditable(true);
			m_txtNombreCle.setEnabled(true);
		} else {
			m_txtNombreCle.setEditable(false);
			m_txtNombreCle.setEnabled(false);
			m_txtNombreCle.setText("0");
		}
	}// GEN-LAST:event_m_ckCleChanged

	public Otv getOtv() {
		return m_otv;
	}

	/**
	 * Collects every rejection, then shows them together in one pane titled with the product name,
	 * and returns false if there are any. Example: Autres ticked with an empty description and a
	 * key count of "deux" gives two rejections.
	 */
	private boolean isFormValid() {
		MessagesValidationResult result = new MessagesValidationResult(
				"Veuillez indiquer :");
		// A ticked "Autres" needs a non-empty description, and the key count must be a number.
		if (m_ckAutres.isSelected() && m_txtAutre.getText().equals("")) {
			result.reject("l'animal dont il s'agit");
		}
		try {
			// Only checks that the text parses as a signed long: "-2" passes, while "" and " 3"
			// fail.
			Long.parseLong(m_txtNombreCle.getText());
		} catch (NumberFormatException e) {
			result.reject("un nombre de clés valide");
		}
		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_OtvUI
					.getProduct().getName(), result);
			return false;
		}
		return true;
	}

	/**
	 * Méthode appelée au clic sur le bouton précédent
	 * 
	 * @return true ou false selon que l'opération à eu lieu correctement
	 */
	public boolean precedentClick() throws OtvException {
		boolean success = false;
		if (isFormValid()) {
			// If a setter throws, the Otv keeps the values copied before it and the method returns
			// false.
			try {
				// Copies the widgets into the Otv without saving, so the edits stay on the Otv
				// when the caller moves back.
				m_otv.setObservations(m_txtObservations.getText());
				m_otv.setAnimauxAutresDescription(m_txtAutre.getText());
				m_otv.setAlarme(m_ckAlarme.isSelected());
				m_otv.setAnimauxAutres(m_ckAutres.isSelected());
				m_otv.setAnimauxChat(m_ckChats.isSelected());
				m_otv.setAnimauxChien(m_ckChiens.isSelected());
				m_otv.setAutorisationPenetrer(m_ckAutorise.isSelected());
				m_otv.setPieges(m_ckPiege.isSelected());
				// Stores the combo selection whether or not Société is ticked.
				m_otv.setEtablissementSurveillance((Etablissement) m_cbNomTeleSurveillance
						.getSelectedItem());
				// Long.parseLong throws NumberFormatException, which is unchecked and not caught
				// here; isFormValid has already rejected a non-numeric or empty key count.
				m_otv.setNombreCle(Long.parseLong(m_txtNombreCle.getText()));
				// Stores the selection again when Société is ticked and setEtablissement has shown
				// a non-empty city.
				if (m_ckSociete.isSelected()
						&& m_txtVille.getText().equals("") == false) {
					m_otv
							.setEtablissementSurveillance((Etablissement) m_cbNomTeleSurveillance
									.getSelectedItem());
				}
				success = true;
			} catch (DataAccessException e) {
				m_OtvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de l'affichage du module.", e);
				ToolsUI.showError(m_OtvUI,
						"Erreur lors de l'affichage du module.", e);
			} catch (UnauthorizedOperationException e) {
				m_OtvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de l'affichage du module.", e);
				ToolsUI.showError(m_OtvUI,
						"Erreur lors de l'affichage du module.", e);
			}
		}
		return success;
	}

	/** Methode appelée au clic sur le bouton Terminer */
	public boolean terminerClick() {
		// Works like precedentClick, but it also persists: after the copy it saves through the
		// module, shows a confirmation with the Otv identifier, reapplies auth and resets the
		// checker.
		boolean success = false;
		if (isFormValid()) {
			try {
				ModuleOtv module = (ModuleOtv) m_OtvUI.getModule();
				m_otv.setObservations(m_txtObservations.getText());
				m_otv.setAnimauxAutresDescription(m_txtAutre.getText());
				m_otv.setAlarme(m_ckAlarme.isSelected());
				m_otv.setAnimauxAutres(m_ckAutres.isSelected());
				m_otv.setAnimauxChat(m_ckChats.isSelected());
				m_otv.setAnimauxChien(m_ckChiens.isSelected());
				m_otv.setAutorisationPenetrer(m_ckAutorise.isSelected());
				m_otv.setPieges(m_ckPiege.isSelected());
				// Same parse as in precedentClick: isFormValid has already rejected a non-numeric
				// or empty key count.
				m_otv.setNombreCle(Long.parseLong(m_txtNombreCle.getText()));
				// Here the combo is copied only under this test; with Société unticked the Otv
				// keeps what setEtablissement last stored, which is null after unticking.
				if (m_ckSociete.isSelected()
						&& m_txtVille.getText().equals("") == false) {
					m_otv
							.setEtablissementSurveillance((Etablissement) m_cbNomTeleSurveillance
									.getSelectedItem());
				}
				// Saving comes after every value has been copied. If it fails, the Otv holds the
				// edits in memory, and the checker is not reset, so hasChanged still reports them.
				module.saveOtv(m_otv);
				ToolsUI.showInfo(this, m_OtvUI,
						"La Fiche de tranquilité vacances " + m_otv.getIdentifiant()
								+ " enregistrée.");
				// Reapplies the authorisation check to the saved Otv.
				auth();
				// Makes the saved state the new baseline for hasChanged.
				m_modifyChecker.reset();
				success = true;
			} catch (OtvException e) {
				m_OtvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de l'enregistrement de la fiche Otv", e);
				ToolsUI.showError(m_OtvUI,
						"Erreur lors de l'enregistrement de la fiche Otv", e);
			} catch (DataAccessException e) {
				m_OtvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de l'affichage du module.", e);
				ToolsUI.showError(m_OtvUI,
						"Erreur lors de l'affichage du module.", e);
			} catch (UnauthorizedOperationException e) {
				m_OtvUI.getLogger().log(Level.SEVERE,
						"Erreur lors de l'enregistrement de la fiche Otv", e);
				ToolsUI.showError(m_OtvUI,
						"Erreur lors de l'enregistrement de la fiche Otv", e);
			}
		}
		// Returns true only when validation passed and the save succeeded.
		return success;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private LogipolHorizontalLine logipolHorizontalLine1;

	private LogipolHorizontalLine logipolHorizontalLine2;

	private LogipolHorizontalLine logipolHorizontalLine3;

	private LogipolHorizontalLine logipolHorizontalLine4;

	private LogipolHorizontalLine logipolHorizontalLine5;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel2;

	private LogipolLabel logipolLabel4;

	private LogipolLabel logipolLabel5;

	private LogipolLabel logipolLabel6;

	private LogipolLabel logipolLabel7;

	private LogipolLabel logipolLabel8;

	private LogipolLabel logipolLabel9;

	private LogipolVerticalLine logipolVerticalLine1;

	/**
	 * Holds the sorted Etablissement items; EtablissementSurveillanceCbRenderer draws them.
	 */
	private LogipolComboBox m_cbNomTeleSurveillance;

	private LogipolCheckBox m_ckAlarme;

	private LogipolCheckBox m_ckAnimaux;

	private LogipolCheckBox m_ckAutorise;

	private LogipolCheckBox m_ckAutres;

	private LogipolCheckBox m_ckChats;

	private LogipolCheckBox m_ckChiens;

	private LogipolCheckBox m_ckCle;

	private LogipolCheckBox m_ckPiege;

	private LogipolCheckBox m_ckSociete;

	private LogipolLabel m_lblTeleSurveillance;

	private LogipolTextField m_txtAutre;

	private LogipolTextField m_txtCP;

	private LogipolTextField m_txtFax;

	private LogipolTextField m_txtNomRue;

	/**
	 * Key-count text; it must parse as a long before either click handler copies the form into the
	 * Otv.
	 */
	private LogipolTextField m_txtNombreCle;

	private LogipolTextField m_txtNumVoie;

	private LogipolTextArea m_txtObservations;

	private LogipolTextField m_txtTelephone;

	/**
	 * City field; a non-empty value is what the click handlers test before storing the combo
	 * selection.
	 */
	private LogipolTextField m_txtVille;
	// End of variables declaration//GEN-END:variables

}
