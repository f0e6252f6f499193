/*
 * Shows a Swing panel inside a dialog for one impounded vehicle's exit from the pound by
 * destruction, move or alienation, or for undoing a restitution, and records or cancels that exit
 * through ModuleFourriere. The constructor builds the widgets, then init() reads the registre's
 * steps and the chosen mode to make one of three stacked panels visible and fill its texts. The
 * button handlers then act on the same registre: saving merges the two pickers into one instant
 * and records the exit, the cancel buttons undo an exit, and the print button prints a PV. Module
 * errors are shown in a message box and logged, and the dialog stays open.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Popup pour les différents types de sorties de la fourrière.
 * 
 */
public class SwingFourrierePopupSortie extends javax.swing.JPanel {

	private static final long serialVersionUID = 2524391521049728700L;
	SwingFourriereUI m_fourriereUI;
	RegistreFourriere m_registreFourriere;
	private JDialog m_dialog;
	/**
	 * Used as an index into TITRE and LABEL, so only the values 0 to 3 work; any other value makes
	 * init() throw ArrayIndexOutOfBoundsException at TITRE[mode].
	 */
	private int mode;
	public static final int MODE_DESTRUCTION = 0;
	public static final int MODE_DEPLACE = 1;
	public static final int MODE_ALIENE = 2;
	/**
	 * init() never tests for this value, so the panel shown depends only on the registre's steps;
	 * the only special handling is that a successful restitution cancel closes the dialog instead
	 * of refreshing it.
	 */
	public static final int ANNULATION_RESTITUTION = 3;

	/**
	 * Indexed by mode, so the order must match the constants 0 to 3; the same title goes to both
	 * the to-do panel and the done panel.
	 */
	private String[] TITRE = { "Destruction du véhicule",
			"Véhicule déplacé", "Aliénation du véhicule", "Restitution" };

	/**
	 * The fourth entry is empty because mode 3 has no date to enter.
	 */
	private String[] LABEL = { "Date et heure de destruction",
			"Date et heure de déplacement", "Date et heure de d'aliénation", "" };

	/** Create new form SwingFourrierePopupSortie */
	public SwingFourrierePopupSortie(JDialog dialog, SwingFourriereUI ui,
			RegistreFourriere registre, int mode) {
		// The fields must be set before init() runs, because it reads mode, the UI and the
		// registre.
		this.mode = mode;
		m_dialog = dialog;
		m_fourriereUI = ui;
		m_registreFourriere = registre;
		// initComponents() must come first: init() sets texts and visibility on widgets that are
		// null until it has run.
		initComponents();
		init();
	}

	/**
	 * Initialise la popup
	 */
	private void init() {

		// Prise en compte des droits d'accès en fonction du rôle
		IRole createRole = ModuleDescriptorConstants.MDESC_FOURRIERE
				.getRole(BasicModeEnum.CREATION);
		// Rights are read from the UI at build time only, so a role change is not seen by an open
		// dialog.
		boolean canCreate = m_fourriereUI.isInRole(createRole);
		IRole modifRole = ModuleDescriptorConstants.MDESC_FOURRIERE
				.getRole(BasicModeEnum.MODIFICATION);
		boolean canModif = m_fourriereUI.isInRole(modifRole);

		// Both flags are already computed, so the non-short-circuit | gives the same result as ||;
		// the button is enabled when either role is held.
		m_bSave.setEnabled(canCreate | canModif);

		// All three panels sit at (0,0) and overlap, so they are hidden first and exactly one is
		// shown below; this also matters when init() runs again after a restitution cancel.
		sortieAilleurs.setVisible(false);
		sortieAFaire.setVisible(false);
		sortieFaite.setVisible(false);
		m_bAnnulerRestitution.setVisible(false);

		// The title and label are set even when the to-do panel stays hidden, which keeps the done
		// panel's title in step with the mode.
		m_lblTitreAFaire.setText(TITRE[mode]);
		m_lblTexteAfaire.setText(LABEL[mode]);
		m_lblTitreFaite.setText(TITRE[mode]);

		// Gives a two-digit day and month, a four-digit year and a 24-hour time, with the French
		// word à between date and time.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy à HH:mm");

		Date dateSortie = m_registreFourriere.getDateSortieDefinitive();
		// A registre with no definitive exit date still gets a readable placeholder instead of a
		// formatting failure.
		String dateSortieTxt = (dateSortie == null) ? "--/--/----" : sdf
				.format(dateSortie);
		String identifiant = m_registreFourriere.getIdentifiant();
		// Branch order matters: the exit step matching the mode is tested first, then restitution,
		// then any other exit step, and only then the to-do case; for example mode DESTRUCTION
		// with step 13 set falls through to the generic already-out branch.
		if (m_registreFourriere.isEtape(14)
				&& mode == MODE_DESTRUCTION) { // la sortie de fourrière a déjà
												// été faite pour un véhicule
												// détruit

			StringBuffer texte_affiche_existance = new StringBuffer(
					"<html>Le véhicule ");
			texte_affiche_existance.append(identifiant);
			texte_affiche_existance.append(" a été détruit le<br>");
			texte_affiche_existance.append(dateSortieTxt);
			texte_affiche_existance.append("</html>");

			m_lblPresentationVehicule.setText(texte_affiche_existance
					.toString());
			sortieFaite.setVisible(true);

		} else if (m_registreFourriere.isEtape(4)
				&& mode == MODE_DEPLACE) { // Véhicule déplacé
			// A move has no PV, so the print button on the done panel is disabled; it stays
			// disabled for the life of this panel.
			m_bImprimePV.setEnabled(false); // on n'imprime pas de pv de
											// déplacement

			StringBuffer texte_affiche_existance = new StringBuffer(
					"<html>Le véhicule ");
			texte_affiche_existance.append(identifiant);
			texte_affiche_existance.append(" a été déplacé le<br>");
			texte_affiche_existance.append(dateSortieTxt);
			texte_affiche_existance.append("</html>");

			m_lblPresentationVehicule.setText(texte_affiche_existance
					.toString());
			sortieFaite.setVisible(true);

		} else if (m_registreFourriere.isEtape(13)
				&& mode == MODE_ALIENE) {// la sortie de fourrière a déjà été
											// faite pour cause d'aliénation

			StringBuffer texte_affiche_existance = new StringBuffer(
					"<html>Le véhicule ");
			texte_affiche_existance.append(identifiant);
			texte_affiche_existance.append(" a été aliéné le<br>");
			texte_affiche_existance.append(dateSortieTxt);
			texte_affiche_existance.append("</html>");

			m_lblPresentationVehicule.setText(texte_affiche_existance
					.toString());
			sortieFaite.setVisible(true);

		} else if (m_registreFourriere.isEtape(11)
				&& !m_registreFourriere.isEtape(16)) {

			// Step 11 counts as an exit only while step 16 is absent; here the warning panel also
			// offers the restitution cancel button.
			StringBuffer sb = new StringBuffer("<html>");
			sb.append("Ce véhicule a été restitué le ");
			sb.append(dateSortieTxt);
			sb.append("</html>");
			String texteFinal = sb.toString();

			m_lblMessageDejaSortis.setText(texteFinal);
			// This button is shown only in this branch, because the earlier hide-all step turned
			// it off.
			m_bAnnulerRestitution.setVisible(true);
			sortieAilleurs.setVisible(true);

		} else if (m_registreFourriere.isEtape(14)
				|| m_registreFourriere.isEtape(13)
				|| m_registreFourriere.isEtape(4)) {
			// la sortie de fourrière a déjà été faite autrement (ailleurs ou
			// autre cause)

			String textAdd = "";

			// The later tests override the earlier one: with steps 13 and 14 the text is the one
			// for 14, and with steps 13 and 4 (without 14) it is the one for 4.
			if (m_registreFourriere.isEtape(13))
				textAdd = "aliéné";

			if (m_registreFourriere.isEtape(14))
				textAdd = "detruit";
			else if (m_registreFourriere.isEtape(4))
				textAdd = "déplacé";

			StringBuffer sb = new StringBuffer("Ce véhicule a été ");
			sb.append(textAdd);
			sb.append(" le ");
			sb.append(dateSortieTxt);
			String texteDate = sb.toString();

			StringBuffer sb2 = new StringBuffer(
					"<html>Le véhicule est déja sortie de la fourrière. ");
			sb2.append(texteDate);
			sb2.append("</html>");
			String texteFinal2 = sb2.toString();

			m_lblMessageDejaSortis.setText(texteFinal2);
			sortieAilleurs.setVisible(true);

		} else { // la sortie de fourrière n'a pas encore été faite
			// No exit step is set, so the date and time entry form with the save button is shown.
			sortieAFaire.setVisible(true);
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents

        sortieAFaire = new javax.swing.JPanel();
        m_lblTitreAFaire = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_lblTexteAfaire = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dateSortie = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_heureSortie = new com.telroren.logipol.component.swing.LogipolTimePicker();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_bSave = new com.telroren.logipol.component.swing.LogipolButton();
        m_bClose = new com.telroren.logipol.component.swing.LogipolButton();
        sortieFaite = new javax.swing.JPanel();
        m_lblTitreFaite = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_lblPresentationVehicule = new com.telroren.logipol.component.swing.LogipolLabel();
        m_bClose1 = new com.telroren.logipol.component.swing.LogipolButton();
        m_bImprimePV = new com.telroren.logipol.component.swing.LogipolButton();
        m_bAnnuler = new com.telroren.logipol.component.swing.LogipolButton();
        sortieAilleurs = new javax.swing.JPanel();
        m_bClose2 = new com.telroren.logipol.component.swing.LogipolButton();
        m_lblMessageDejaSortis = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_bAnnulerRestitution = new com.telroren.logipol.component.swing.LogipolButton();

        setBackground(new java.awt.Color(255, 255, 255));
        // Absolute positioning lets the three panels share the same origin, which is what makes
        // the show-one-hide-others scheme in init() work.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        sortieAFaire.setBackground(new java.awt.Color(255, 255, 255));
        sortieAFaire.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_lblTitreAFaire.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
        // Placeholder text only; init() replaces it with TITRE[mode].
        m_lblTitreAFaire.setText("Destruction du véhicule");
        sortieAFaire.add(m_lblTitreAFaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 10, -1, -1));
        sortieAFaire.add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, 255, -1));

        m_lblTexteAfaire.setText("Date et heure de destruction");
        sortieAFaire.add(m_lblTexteAfaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 30, -1, -1));

        sortieAFaire.add(m_dateSortie, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 45, -1, -1));

        sortieAFaire.add(m_heureSortie, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 45, 60, -1));

        logipolLabel3.setText("à");
        sortieAFaire.add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(135, 50, -1, -1));

        m_bSave.setText("Enregistrer");
        m_bSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        sortieAFaire.add(m_bSave, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 80, 115, 20));

        m_bClose.setText("Annuler");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        sortieAFaire.add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 80, 100, 20));

        // The to-do panel is added at (0,0) with its preferred size; the other two panels are
        // stacked at the same point.
        add(sortieAFaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        sortieFaite.setBackground(new java.awt.Color(255, 255, 255));
        sortieFaite.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_lblTitreFaite.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
        m_lblTitreFaite.setText("Destruction du véhicule");
        sortieFaite.add(m_lblTitreFaite, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 10, -1, -1));

        sortieFaite.add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, 270, -1));

        // Placeholder text; init() replaces it with an HTML text built from the identifier and the
        // exit date.
        m_lblPresentationVehicule.setText("Le véhicule xxxxx a été détruit le xx/xx/xxxx à xx:xx");
        m_lblPresentationVehicule.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        sortieFaite.add(m_lblPresentationVehicule, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 250, 40));

        m_bClose1.setText("Fermer");
        // All three close buttons share one handler, so closing works the same from every panel.
        m_bClose1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        sortieFaite.add(m_bClose1, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 80, 70, 20));

        m_bImprimePV.setText("Imprimer le PV");
        m_bImprimePV.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bImprimePVActionPerformed(evt);
            }
        });

        sortieFaite.add(m_bImprimePV, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 100, 20));

        m_bAnnuler.setText("Annuler le PV");
        m_bAnnuler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAnnulerActionPerformed(evt);
            }
        });

        sortieFaite.add(m_bAnnuler, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 100, 20));

        // Only this panel gets a fixed height of 110; the others keep their preferred height.
        add(sortieFaite, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 110));

        sortieAilleurs.setBackground(new java.awt.Color(255, 255, 255));
        sortieAilleurs.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_bClose2.setText("Fermer");
        m_bClose2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        sortieAilleurs.add(m_bClose2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 80, 100, 20));

        // Default text; init() overwrites it in both branches that show this panel.
        m_lblMessageDejaSortis.setText("<html>Le véhicule est déja sortie<br>de la fourrière</html>");
        m_lblMessageDejaSortis.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        sortieAilleurs.add(m_lblMessageDejaSortis, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, 190, 60));

        logipolLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/warning48.png")));
        sortieAilleurs.add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 50, 50));

        m_bAnnulerRestitution.setText("Annuler la restitution");
        m_bAnnulerRestitution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAnnulerRestitutionActionPerformed(evt);
            }
        });

        sortieAilleurs.add(m_bAnnulerRestitution, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 60, 140, 20));

        add(sortieAilleurs, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

    }//GEN-END:initComponents

	private void m_bImprimePVActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bImprimePVActionPerformed
		try {
			// Only destruction and alienation have a PV; in any other mode nothing is printed and
			// no error is shown.
			switch (this.mode) {
			case MODE_DESTRUCTION:
				m_fourriereUI.printDestruction(m_registreFourriere);
				break;
			case MODE_ALIENE:
				m_fourriereUI.printAlienation(m_registreFourriere);
				break;
			}
		} catch (FourriereException fe) {
			JOptionPane.showMessageDialog(m_fourriereUI.getFrame(), fe
					.getMessage(), "Erreur lors de l'impression.",
					JOptionPane.ERROR_MESSAGE);
			m_fourriereUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'impression.", fe);
		}

	}//GEN-LAST:event_m_bImprimePVActionPerformed

	private void m_bAnnulerRestitutionActionPerformed(ActionEvent evt) {
		try {
			((ModuleFourriere) m_fourriereUI.getModule())
					.annuleSortieDefinitive(m_registreFourriere);

			// In restitution-cancel mode the dialog's job is done, so it is closed instead of
			// refreshed.
			if (this.mode == ANNULATION_RESTITUTION) {
				m_dialog.setVisible(false);
				m_dialog.dispose();
			} else {
				// Otherwise init() picks the panel again from the registre's current steps, so the
				// same dialog can go on to record another exit.
				init();
			}

		} catch (FourriereException e) {
			JOptionPane.showMessageDialog(m_fourriereUI.getFrame(), e
					.getMessage(), "Erreur lors de l'enregistrement.",
					JOptionPane.ERROR_MESSAGE);
			m_fourriereUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'enregistrement.", e);
		}

	}

	private void m_bAnnulerActionPerformed(ActionEvent evt) {
		try {
			ModuleFourriere m = (ModuleFourriere) m_fourriereUI.getModule();
			// Only alienation and destruction can be cancelled here; in the other modes nothing is
			// called but the dialog still closes.
			switch (this.mode) {
			case MODE_ALIENE:
				m.annuleFourriereAlienation(this.m_registreFourriere);
				break;
			case MODE_DESTRUCTION:
				m.annuleSortieDestruction(this.m_registreFourriere);
				break;
			}

			// The dialog is closed only when the cancel call did not throw; on FourriereException
			// the catch keeps it open.
			m_dialog.setVisible(false);
			m_dialog.dispose();
		} catch (FourriereException fe) {
			JOptionPane.showMessageDialog(m_fourriereUI.getFrame(), fe
					.getMessage(), "Erreur lors de l'enregistrement.",
					JOptionPane.ERROR_MESSAGE);
			m_fourriereUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'enregistrement.", fe);
		}

	}

	private void m_bCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}//GEN-LAST:event_m_bCloseActionPerformed

	private void m_bSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bSaveActionPerformed

		// The same exit conditions that init() uses for the done and warning panels are checked
		// again, so nothing is recorded twice even if the save button is reached.
		if ((m_registreFourriere.isEtape(11) && !m_registreFourriere
				.isEtape(16))
				|| m_registreFourriere.isEtape(14)
				|| m_registreFourriere.isEtape(13)
				|| m_registreFourriere.isEtape(4)) {
			// A confirm dialog with DEFAULT_OPTION is used here as a plain error box; its return
			// value is ignored.
			JOptionPane.showConfirmDialog(this.m_fourriereUI.getFrame(),
					"Véhicule est déja sorti de la fourrière", "Fourriere",
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}

		try {
			// An empty date or time field is reported to the user before anything is recorded.
			final Date heureSortie = (Date) m_heureSortie.getValue();
			final Date dateSortie = m_dateSortie.getDate();
			if (heureSortie == null || dateSortie == null) {
				JOptionPane.showMessageDialog(m_fourriereUI.getFrame(),
						"Veuillez saisir la date et l'heure de sortie.",
						"Erreur lors de l'enregistrement.",
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// The date picker supplies only the calendar day, and the time picker's value supplies
			// the time of day.
			Calendar cd = Calendar.getInstance();
			cd.setTime(dateSortie);

			Calendar cf = Calendar.getInstance();
			cf.setTime(heureSortie);

			// The time picker's value keeps its hour, minute, second and millisecond while the
			// day, month and year are copied from the date picker; for example a chosen day with
			// 14:30 from the time picker becomes that day at 14:30.
			cf.set(Calendar.DAY_OF_MONTH, cd.get(Calendar.DAY_OF_MONTH));
			cf.set(Calendar.MONTH, cd.get(Calendar.MONTH));
			cf.set(Calendar.YEAR, cd.get(Calendar.YEAR));

			ModuleFourriere m = (ModuleFourriere) m_fourriereUI.getModule();

			// The exit is recorded before the PV is printed, so a print failure is caught after
			// the record is already saved and leaves the dialog open.
			switch (this.mode) {
			case MODE_DESTRUCTION:
				m.createSortieDestruction(m_registreFourriere, cf.getTime());
				m_fourriereUI.printDestruction(m_registreFourriere);
				break;
			case MODE_ALIENE:
				m.sortieFourriereAlienation(m_registreFourriere, cf.getTime());
				m_fourriereUI.printAlienation(m_registreFourriere);
				break;
			case MODE_DEPLACE:
				m.sortieFourriereDeplace(m_registreFourriere, cf.getTime());
				break;
			}

			// The dialog closes only after recording (and printing, where there is a PV)
			// succeeded.
			m_dialog.setVisible(false);
			m_dialog.dispose();
		} catch (FourriereException fe) {
			// The exception message is shown to the user in the main frame and logged at SEVERE
			// with its stack trace.
			JOptionPane.showMessageDialog(m_fourriereUI.getFrame(), fe
					.getMessage(), "Erreur lors de l'enregistrement.",
					JOptionPane.ERROR_MESSAGE);
			m_fourriereUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'enregistrement.", fe);
		}

	}//GEN-LAST:event_m_bSaveActionPerformed

	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
    private com.telroren.logipol.component.swing.LogipolButton m_bAnnuler;
    private com.telroren.logipol.component.swing.LogipolButton m_bAnnulerRestitution;
    private com.telroren.logipol.component.swing.LogipolButton m_bClose;
    private com.telroren.logipol.component.swing.LogipolButton m_bClose1;
    private com.telroren.logipol.component.swing.LogipolButton m_bClose2;
    private com.telroren.logipol.component.swing.LogipolButton m_bImprimePV;
    private com.telroren.logipol.component.swing.LogipolButton m_bSave;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dateSortie;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_heureSortie;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblMessageDejaSortis;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblPresentationVehicule;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblTexteAfaire;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblTitreAFaire;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblTitreFaite;
    private javax.swing.JPanel sortieAFaire;
    private javax.swing.JPanel sortieAilleurs;
    private javax.swing.JPanel sortieFaite;
    // End of variables declaration//GEN-END:variables


}
