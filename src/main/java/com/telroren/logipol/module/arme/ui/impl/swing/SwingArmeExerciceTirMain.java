/*
 * Swing panel, shown inside a caller-supplied dialog, that either records a new shooting exercise
 * or records the report of an existing one, depending on the mode given at construction. The
 * constructor builds the components, then sets which group of fields can be edited. Outside mode
 * 0, it also copies the exercise data into the fields. The Ajouter button reads the fields and
 * passes them to the arms module obtained from the UI, choosing the save call by the same mode.
 * After a successful save, and also through the Fermer button, the dialog is hidden and disposed.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmExerciceTirs;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.Date;

import javax.swing.JDialog;

public class SwingArmeExerciceTirMain extends javax.swing.JPanel {

	private static final long serialVersionUID = 1289153765193374303L;
	/**
	 * UI that supplies the arms module and serves as the parent for every message shown by this
	 * panel.
	 */
	SwingArmeUI			  m_armeUI;
	private JDialog		  m_dialog;
	/**
	 * 0 means the exercise itself is being entered; any other value means the report of m_exo is
	 * being entered.
	 */
	int					  m_mode;
	/**
	 * Exercise passed to the save call in both modes; initpanel reads its values, so it must be
	 * non-null whenever the mode is not 0.
	 */
	ArmExerciceTirs		  m_exo;

	/** Crée le panneau d'exercice de tir */
	public SwingArmeExerciceTirMain(JDialog d, SwingArmeUI armeUI, int mode, ArmExerciceTirs exo)
	{
		m_dialog = d;
		m_armeUI = armeUI;
		m_mode = mode;
		m_exo = exo;

		// Initialisation de la fenêtre
		initComponents();

		// En mode 0 on saisit l'exercice, sinon on charge l'exercice pour saisir son compte rendu
		if (m_mode == 0)
			setEditable(false);
		else
		{
			setEditable(true);

			// initpanel writes into the components created by initComponents, so it can only run
			// after that call.
			initpanel();
		}
	}

	/**
	 * Bascule les champs éditables du panel : à true seuls le compte rendu et le
	 * nombre de cartouches sont modifiables, à false seuls la description, la date
	 * et les heures le sont.
	 * 
	 * @param editable
	 */
	public void setEditable(boolean editable)
	{
		// The date and time pickers are only enabled or disabled, while the text components also
		// have their editable flag switched.
		m_txtDescription.setEditable(!editable);
		m_txtDescription.setEnabled(!editable);

		m_dateExo.setEnabled(!editable);

		m_heureDebut.setEnabled(!editable);
		m_heureFin.setEnabled(!editable);

		m_txtCompteRendu.setEditable(editable);
		m_txtCompteRendu.setEnabled(editable);

		m_txtNbCartouche.setEditable(editable);
		m_txtNbCartouche.setEnabled(editable);
	}

	/**
	 * Initialise le panel avec les données de l'exercice
	 */
	public void initpanel()
	{
		// Copies each exercise value into its field. The cartridge count is turned into text
		// through String.valueOf, so 12 becomes "12", which the Ajouter handler can parse back.
		m_dateExo.setDate(m_exo.getDateExercice());

		m_txtDescription.setText(m_exo.getDescription());

		m_heureDebut.setValue(m_exo.getHeureDebut());
		m_heureFin.setValue(m_exo.getHeureFin());

		m_txtCompteRendu.setText(m_exo.getCompteRendu());

		m_txtNbCartouche.setText(String.valueOf(m_exo.getNbCartouchesTirees()));
	}

	/**
	 * Initiales tous les éléments de la forme
	 */
	private void initComponents()
	{
		// Every component is created before any is added, then placed with absolute constraints
		// (x, y, width, height), where -1 keeps the component's preferred size.
		logipolLabel19 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolHorizontalLine3 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		m_heureDebut = new com.telroren.logipol.component.swing.LogipolTimePicker();
		m_heureFin = new com.telroren.logipol.component.swing.LogipolTimePicker();
		m_dateExo = new com.telroren.logipol.component.swing.LogipolDatePicker();
		m_txtDescription = new com.telroren.logipol.component.swing.LogipolTextArea();
		m_txtCompteRendu = new com.telroren.logipol.component.swing.LogipolTextArea();
		m_txtNbCartouche = new com.telroren.logipol.component.swing.LogipolTextField();
		m_bAdd = new com.telroren.logipol.component.swing.LogipolButton();
		m_bClose = new com.telroren.logipol.component.swing.LogipolButton();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel5 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel7 = new com.telroren.logipol.component.swing.LogipolLabel();

		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		setBackground(new java.awt.Color(255, 255, 255));
		logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel19.setText("Exercice de tirs");
		add(logipolLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
		add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375, -1));
		// The start picker sits at x 145 and the end picker at x 210. The "de" and "à" labels,
		// added further down at x 125 and 195, sit just before each picker.
		add(m_heureDebut, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 35, -1, -1));
		add(m_heureFin, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 35, -1, -1));
		add(m_dateExo, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, -1, -1));
		add(m_txtDescription, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 375, 75));
		add(m_txtCompteRendu, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 175, 380, 75));
		add(m_txtNbCartouche, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 270, 70, -1));
		m_bAdd.setText("Ajouter");
		// The listener only forwards to m_bAddActionPerformed, which reads m_mode at click time.
		m_bAdd.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bAddActionPerformed(evt);
			}
		});
		add(m_bAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 305, -1, -1));
		m_bClose.setText("Fermer");
		m_bClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bCloseActionPerformed(evt);
			}
		});
		add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 305, -1, -1));
		logipolLabel1.setText("Date de l'exercice");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, -1, -1));
		logipolLabel2.setText("Heure de début et de fin de l'exercice");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 20, -1, -1));
		logipolLabel3.setText("Description");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, -1, -1));
		logipolLabel4.setText("Compte-Rendu");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 160, -1, -1));
		logipolLabel5.setText("Nombre de cartouches tirées");
		add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 255, -1, -1));
		logipolLabel6.setText("de");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 40, -1, -1));
		logipolLabel7.setText("à");
		add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 40, -1, -1));
	}

	private void m_bAddActionPerformed(java.awt.event.ActionEvent evt)
	{
		try
		{
			ModuleArme moduleArme = (ModuleArme) m_armeUI.getModule();
			// The time pickers return their value as Object; both values are cast to Date and
			// passed through UtilToolkit.clearDate before being saved.
			Date dateDeb = (Date) m_heureDebut.getValue();
			Date dateFin = (Date) m_heureFin.getValue();
			UtilToolkit.clearDate(dateDeb);
			UtilToolkit.clearDate(dateFin);

			// Same mode test as the constructor: mode 0 saves the exercise fields, and any other
			// mode saves the report and cartridge count.
			if (m_mode == 0)
			{
				moduleArme.saveExerciceTir(m_exo, m_txtDescription.getText(), m_dateExo.getDate(), dateDeb, dateFin);
				ToolsUI.showInfo(m_armeUI, "L'exercice a bien été ajouter");

			} else
			{
				// Long.parseLong is evaluated before saveCompteRendu is called. "25" gives 25,
				// while "" or "25 " throws NumberFormatException and reaches the catch below
				// without any save being made.
				moduleArme.saveCompteRendu(m_exo, m_txtCompteRendu.getText(),
						Long.parseLong(m_txtNbCartouche.getText()));

				ToolsUI.showInfo(m_armeUI, "Le compte rendu a bien été ajouté");
			}

			// on ferme la fenêtre
			m_dialog.setVisible(false);
			// The dialog is hidden and disposed only after the save call has returned and the
			// message has been shown, so a failing save leaves the entered data in place.
			m_dialog.dispose();
		} catch (NumberFormatException nfe)
		{
			// The dialog stays open, so the count can be corrected and Ajouter pressed again.
			ToolsUI.showInfo(m_armeUI, "La valeur du nombre de cartouche doit être numérique.");
		} catch (ArmeException e)
		{
			// A save failure prints the trace and tells the user; the dialog stays open.
			e.printStackTrace();
			ToolsUI.showError(m_armeUI, "L'enregistrement a échoué.", e);
		}
	}

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Closes without saving anything, using the same hide-then-dispose pair as after a
		// successful save.
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	// VARIABLES
	private com.telroren.logipol.component.swing.LogipolHorizontalLine	logipolHorizontalLine3;
	private com.telroren.logipol.component.swing.LogipolLabel				logipolLabel1;
	private com.telroren.logipol.component.swing.LogipolLabel				logipolLabel19;
	private com.telroren.logipol.component.swing.LogipolLabel				logipolLabel2;
	private com.telroren.logipol.component.swing.LogipolLabel				logipolLabel3;
	private com.telroren.logipol.component.swing.LogipolLabel				logipolLabel4;
	private com.telroren.logipol.component.swing.LogipolLabel				logipolLabel5;
	private com.telroren.logipol.component.swing.LogipolLabel				logipolLabel6;
	private com.telroren.logipol.component.swing.LogipolLabel				logipolLabel7;
	private com.telroren.logipol.component.swing.LogipolButton			m_bAdd;
	private com.telroren.logipol.component.swing.LogipolButton			m_bClose;
	private com.telroren.logipol.component.swing.LogipolDatePicker		m_dateExo;
	private com.telroren.logipol.component.swing.LogipolTimePicker		m_heureDebut;
	private com.telroren.logipol.component.swing.LogipolTimePicker		m_heureFin;
	private com.telroren.logipol.component.swing.LogipolTextArea			m_txtCompteRendu;
	private com.telroren.logipol.component.swing.LogipolTextArea			m_txtDescription;
	private com.telroren.logipol.component.swing.LogipolTextField			m_txtNbCartouche;
}
