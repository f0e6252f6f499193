/*
 * Shows a panel that lets the user pick one of four kinds of vehicle exit from the impound. Each
 * choice is an icon button with a text label beside it, and a red-framed notice below asks the
 * owner to come back once the vehicle complies. The constructor stores the shared UI controller
 * and the register entry before it builds the widgets. The provisional-exit button hands that
 * entry to the controller to open the provisional exit screen. If that fails, the user sees the
 * error in a dialog and the error is logged.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingFourriereSortieVehiculeMain extends JPanel {

	private static final long serialVersionUID = -4000411983295828978L;

	/**
	 * Controller that opens the provisional exit screen and supplies the frame and logger used
	 * when that fails.
	 */
	SwingFourriereUI m_fourriereUI;

	/**
	 * Register entry for the vehicle being released; it is passed unchanged to the provisional
	 * exit screen.
	 */
	RegistreFourriere m_registreFourriere;

	private LogipolButton logipolButton2;

	private LogipolCadre logipolCadre1;

	private LogipolHorizontalLine logipolHorizontalLine1;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel3;

	private LogipolLabel logipolLabel4;

	private LogipolLabel logipolLabel6;

	private LogipolLabel logipolLabel7;

	private LogipolButton m_bAliénation;

	/**
	 * Despite its button-style prefix this is a plain label for the final-release row, with no
	 * listener attached.
	 */
	private LogipolLabel m_bSortieDef;

	private LogipolButton m_bSortieProvisoire;

	private LogipolButton m_bVehiculeEnleve;

	public SwingFourriereSortieVehiculeMain(SwingFourriereUI fourriereUI, RegistreFourriere registreFourriere) {
		// Both fields are assigned before the widgets are built, so the click handlers find them
		// set.
		m_fourriereUI = fourriereUI;

		m_registreFourriere = registreFourriere;
		initComponents();
	}

	// GEN-BEGIN:initComponents
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		LogipolLabel label = new LogipolLabel();
		m_bVehiculeEnleve = new LogipolButton();
		logipolButton2 = new LogipolButton();
		m_bAliénation = new LogipolButton();
		m_bSortieProvisoire = new LogipolButton();
		logipolLabel1 = new LogipolLabel();
		m_bSortieDef = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolCadre1 = new LogipolCadre();

		// Absolute layout pins each widget at fixed pixel coordinates, so a row's button and its
		// label must be moved together: for example, the button sits at (15,40) and its label 3
		// pixels lower at (45,43).
		setLayout(new AbsoluteLayout());

		setOpaque(false);
		// Font style 1 is Font.BOLD.
		label.setFont(new Font("Microsoft Sans Serif", 1, 12));
		label.setText("Choisissez le type de sortie");
		add(label, new AbsoluteConstraints(10, 5, -1, -1));

		// All four buttons load the same classpath image, resolved against this class's package
		// root.
		m_bVehiculeEnleve.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/LaBaule.jpg")));
		m_bVehiculeEnleve.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bVehiculeEnleveActionPerformed(evt);
			}
		});

		// Buttons are 25x20 and stacked 30 pixels apart, at y = 40, 70, 100 and 130.
		add(m_bVehiculeEnleve, new AbsoluteConstraints(15, 40, 25, 20));

		logipolButton2.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/LaBaule.jpg")));
		logipolButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				logipolButton2ActionPerformed(evt);
			}
		});

		add(logipolButton2, new AbsoluteConstraints(15, 70, 25, 20));

		m_bAliénation.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/LaBaule.jpg")));
		m_bAliénation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bAliénationActionPerformed(evt);
			}
		});

		add(m_bAliénation, new AbsoluteConstraints(15, 100, 25, 20));

		m_bSortieProvisoire.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/LaBaule.jpg")));
		m_bSortieProvisoire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bSortieProvisoireActionPerformed(evt);
			}
		});

		add(m_bSortieProvisoire, new AbsoluteConstraints(15, 130, 25, 20));

		logipolLabel1.setText("Véhicule enlevé après la mise en demeure");
		add(logipolLabel1, new AbsoluteConstraints(45, 43, -1, -1));

		m_bSortieDef.setText("Sortie définitive du véhicule ( mainlevée )");
		add(m_bSortieDef, new AbsoluteConstraints(45, 73, -1, -1));

		logipolLabel3.setText("Aliénation du véhicule");
		add(logipolLabel3, new AbsoluteConstraints(45, 103, -1, -1));

		logipolLabel4.setText("Sortie provisoire du véhicule");
		add(logipolLabel4, new AbsoluteConstraints(45, 133, -1, -1));

		// Colour (255,0,51) renders the notice text in red.
		logipolLabel6.setForeground(new Color(255, 0, 51));
		logipolLabel6.setText("Le propriétaire doit se représenter au service de");
		add(logipolLabel6, new AbsoluteConstraints(20, 170, -1, -1));

		logipolLabel7.setForeground(new Color(255, 0, 51));
		// The notice is split over two labels on the same row at y=170, and the second starts at
		// x=247 so that it continues where the first one ends. Its trailing spaces widen the
		// label.
		logipolLabel7.setText("la Police Municipale lorsque son véhicule sera conforme à la réglementation                   ");
		add(logipolLabel7, new AbsoluteConstraints(247, 170, -1, -1));
		add(logipolHorizontalLine1, new AbsoluteConstraints(10, 21, 385, -1));

		// The red frame at (15,165), sized 595x25, surrounds both notice labels; it is added last
		// so Swing paints it beneath them.
		logipolCadre1.setForeground(new Color(255, 0, 0));
		add(logipolCadre1, new AbsoluteConstraints(15, 165, 595, 25));
	}

	// </editor-fold>//GEN-END:initComponents

	private void m_bVehiculeEnleveActionPerformed(ActionEvent evt) {

	}

	private void logipolButton2ActionPerformed(ActionEvent evt) {

	}

	private void m_bAliénationActionPerformed(ActionEvent evt) {

	}

	/**
	 * Asks the controller to open the provisional exit screen for the stored entry. On
	 * FourriereException the message appears in a modal error dialog over the controller's frame,
	 * and the full exception is then logged at SEVERE.
	 */
	private void m_bSortieProvisoireActionPerformed(ActionEvent evt) {
		try {
			m_fourriereUI.displaySortieProv(m_registreFourriere);
		} catch (FourriereException ex) {
			JOptionPane.showMessageDialog(m_fourriereUI.getFrame(), ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau du choix des sorties",
					ex);
		}
	}

}
