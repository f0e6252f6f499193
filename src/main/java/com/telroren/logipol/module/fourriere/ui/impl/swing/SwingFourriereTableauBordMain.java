/*
 * Builds the dashboard for one impound register entry. It shows read-only plate, owner and
 * location fields, the file number and the agent following the case, a procedure-tracking panel,
 * and a viewer for the entry's images. The constructor runs in a fixed order: it builds the
 * widgets, creates the tracker and places it in panelSuivisProcedure, fills the fields and
 * refreshes the tracker's buttons, and finally configures the image viewer. A FourriereException
 * from filling the fields or setting up the viewer escapes the constructor. The paired side panel
 * reads the entry back through getFourriere and calls close when leaving.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.imageviewer.ImageViewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingFourriereTableauBordMain extends JPanel {

	private static final long serialVersionUID = 6661052918611336347L;

	SwingFourriereUI m_fourriereUI;

	private RegistreFourriere m_registreFourriere;

	Fourrieres m_fourriere;

	/**
	 * Stopped by close whenever it is non-null.
	 */
	Timer timerBoutonExpert;

	/**
	 * Procedure tracker; it must exist before initRegistreFourriere runs, because that method ends
	 * by calling updateButtonsStates on it.
	 */
	private ISwingProcedure panelProcedure;

	private LogipolHorizontalLine logipolHorizontalLine1;

	private LogipolHorizontalLine logipolHorizontalLine2;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel18;

	private LogipolLabel logipolLabel19;

	private LogipolLabel logipolLabel2;

	private LogipolLabel logipolLabel21;

	private LogipolLabel logipolLabel23;

	private LogipolLabel logipolLabel3;

	private LogipolVerticalLine logipolVerticalLine1;

	private ImageViewer m_imageViewer;

	private LogipolLabel m_txtIdentifiant;

	private LogipolTextField m_txtImmatriculation;

	private LogipolTextField m_txtLieuConstatation;

	private LogipolTextField m_txtNomProp;

	private LogipolLabel m_txtSuivi;

	private JPanel panelSuivisProcedure;

	public SwingFourriereTableauBordMain(SwingFourriereUI fourriereUI, RegistreFourriere registreFourriere)
			throws FourriereException {
		m_fourriereUI = fourriereUI;
		m_registreFourriere = registreFourriere;

		initComponents();

		// Système de suivi de la procédure
		panelProcedure = new SwingProcedureAncienne(m_fourriereUI, m_registreFourriere);
		// The tracker is cast to Component because it is typed by an interface. It is added to a
		// BorderLayout with no constraint, so it takes the center and fills the 470x370 area.
		panelSuivisProcedure.add((Component) panelProcedure);

		// On initialise l'ensemble des données de la form avec les informations
		// du RegistreFourriere (Numéro, Immatriculation, etc..)
		initRegistreFourriere(m_registreFourriere);

		// The fields are made read-only only after they are filled; the image viewer's tooltip
		// sends the user to the impound form for changes.
		m_txtNomProp.setEditable(false);
		m_txtImmatriculation.setEditable(false);
		m_txtLieuConstatation.setEditable(false);

		// ///////////////////////////////
		// Gestion de l'image viewer
		initImageViewer();

	}

	/**
	 * Returns the register entry given to the constructor; the side panel uses it to open the
	 * vehicle form.
	 */
	public RegistreFourriere getFourriere() {
		return m_registreFourriere;
	}

	/**
	 * Crée l'image viewer en association avec les documents de la fourrière
	 */
	private void initImageViewer() throws FourriereException {
		// Reads the user parameter image.location and falls back to the current directory "." when
		// it is unset; the value becomes the viewer's starting directory.
		String imageDirectory = m_fourriereUI.getParametreUser("image.location", ".");

		// The controller builds a document helper for this entry, and the helper supplies the
		// viewer's image list.
		ImageDocumentHelper imageDocHelper = m_fourriereUI.createImageDocumentHelper(m_registreFourriere);
		m_imageViewer.setProvider(imageDocHelper.createImageListProvider(true));

		m_imageViewer.setCurrentDirectory(new File(imageDirectory));

		// Replaces the black border set in initComponents with the application blue.
		m_imageViewer.setBorder(BorderFactory.createLineBorder(SwingConstants.LOGIPOL_BLUE));

	}

	/**
	 * Permet d'initialiser les champ du formulaire fourriere avec les
	 * informations du RegistreFourriere en cours d'utilisation
	 * 
	 * @param ri
	 *            , RegistreFourriere à afficher sur ce formulaire
	 * 
	 */
	private void initRegistreFourriere(RegistreFourriere ri) throws FourriereException {
		// With a null entry every field keeps its placeholder text from initComponents (for
		// example "Numéro" and "Suivi par"), and the tracker buttons are not refreshed.
		if (ri != null) {
			m_txtImmatriculation.setText(ri.getImmatriculation());

			Object o = null;
			// Ajout du nom du propriétaire
			FourriereIdentite prop = null;

			// The owner is looked up from the field rather than from ri; the constructor passes
			// the same object, so the two match.
			prop = ModuleFourriere.getProprietaire(m_registreFourriere);

			if (prop != null) {
				// The field shows "NOM PRENOM". The tooltip adds address and phone as "NOM PRENOM
				// , NUMVOIE VOIE à VILLE,TEL", and StringBuffer writes any null part as "null".
				m_txtNomProp.setText(new StringBuffer().append(prop.getNom()).append(" ").append(prop.getPrenom())
						.toString());
				m_txtNomProp
						.setToolTipText(new StringBuffer().append(prop.getNom()).append(" ").append(prop.getPrenom())
								.append(" , ").append(prop.getNumVoie()).append(" ").append(prop.getLibelleVoie())
								.append(" à ").append(prop.getNomVille()).append(",").append(prop.getTelephone())
								.toString());
			} else {
				m_txtNomProp.setText("Non renseigné");
				m_txtNomProp.setToolTipText("Propriétaire non renseigné");
			}

			m_txtLieuConstatation.setText(ri.getLibelleVoie());
			m_txtIdentifiant.setText(ri.getIdentifiant());

			// Affichage de l'agent en charge du suivi

			try {
				// If fetching the agent throws either exception, the label keeps "Suivi par" and
				// the method goes on to refresh the tracker buttons.
				Agent agentSuivi = ri.getAgentSuivi();

				if (agentSuivi != null) {
					String nomEtPrenom = (new StringBuffer()).append(agentSuivi.getNom()).append(" ").append(
							agentSuivi.getPrenom()).toString();
					// trim drops the joining space when a part is empty; for example, last name
					// "Martin" with an empty first name gives "Martin " and then "Martin".
					m_txtSuivi.setText(nomEtPrenom.trim());
				} else
					m_txtSuivi.setText("----");

			} catch (DataAccessException ex) {
				// TODO Une erreur avertie ne serait pas fumée
			} catch (UnauthorizedOperationException ex) {
				// TODO idem
			}

			// Mise à jour de l'état des boutons de la barre de la procédure
			panelProcedure.updateButtonsStates();

		}
	}

	// GEN-BEGIN:initComponents
	// <editor-fold defaultstate="collapsed" desc="Generated
	// Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolLabel1 = new LogipolLabel();
		m_txtImmatriculation = new LogipolTextField();
		m_txtNomProp = new LogipolTextField();
		logipolLabel2 = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		panelSuivisProcedure = new JPanel();
		m_txtLieuConstatation = new LogipolTextField();
		logipolVerticalLine1 = new LogipolVerticalLine();
		m_imageViewer = new ImageViewer(2, 176);
		logipolLabel18 = new LogipolLabel();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		logipolLabel19 = new LogipolLabel();
		logipolLabel21 = new LogipolLabel();
		m_txtIdentifiant = new LogipolLabel();
		logipolLabel23 = new LogipolLabel();
		m_txtSuivi = new LogipolLabel();

		setOpaque(false);
		setLayout(new AbsoluteLayout());

		add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, -1));

		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Tableau de bord du véhicule");
		add(logipolLabel1, new AbsoluteConstraints(10, 5, -1, -1));
		add(m_txtImmatriculation, new AbsoluteConstraints(10, 40, 130, -1));
		add(m_txtNomProp, new AbsoluteConstraints(10, 80, 130, -1));

		logipolLabel2.setForeground(SwingConstants.LOGIPOL_BLUE);
		logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT);
		logipolLabel2.setText("Immatriculation");
		add(logipolLabel2, new AbsoluteConstraints(10, 25, -1, -1));

		logipolLabel3.setForeground(SwingConstants.LOGIPOL_BLUE);
		logipolLabel3.setFont(SwingConstants.LOGIPOL_FONT);
		logipolLabel3.setText("Nom du propriétaire");
		add(logipolLabel3, new AbsoluteConstraints(10, 65, -1, -1));

		panelSuivisProcedure.setBackground(new Color(255, 255, 255));
		panelSuivisProcedure.setOpaque(false);
		panelSuivisProcedure.setLayout(new BorderLayout());
		// The tracker occupies 470x370 at (160,30), to the right of the vertical separator at
		// x=150.
		add(panelSuivisProcedure, new AbsoluteConstraints(160, 30, 470, 370));
		add(m_txtLieuConstatation, new AbsoluteConstraints(10, 120, 130, -1));
		add(logipolVerticalLine1, new AbsoluteConstraints(150, 20, -1, 220));

		m_imageViewer.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		m_imageViewer
				.setToolTipText("<html>Allez sur la fiche de mise en fourriére<br>pour rajouter ou modifier des photos.</html>"); // NOI18N
		// The 150x150 viewer sits in the left column at y=250, below the file-info rows that end
		// near y=185.
		add(m_imageViewer, new AbsoluteConstraints(0, 250, 150, 150));

		logipolLabel18.setText("Lieu de constatation");
		add(logipolLabel18, new AbsoluteConstraints(10, 105, -1, -1));
		add(logipolHorizontalLine2, new AbsoluteConstraints(10, 165, 130, -1));

		logipolLabel19.setText("Infos dossier");
		add(logipolLabel19, new AbsoluteConstraints(10, 150, -1, -1));

		logipolLabel21.setText("Numéro");
		add(logipolLabel21, new AbsoluteConstraints(10, 170, 40, -1));

		m_txtIdentifiant.setText("Numéro");
		add(m_txtIdentifiant, new AbsoluteConstraints(60, 170, 80, -1));

		logipolLabel23.setText("Suivi");
		add(logipolLabel23, new AbsoluteConstraints(10, 185, 40, -1));

		m_txtSuivi.setText("Suivi par");
		add(m_txtSuivi, new AbsoluteConstraints(60, 185, 80, -1));
	}

	// </editor-fold>//GEN-END:initComponents

	public void close() {

		// Calling close again only stops an already stopped timer.
		if (timerBoutonExpert != null) {
			timerBoutonExpert.stop();
		}
	}

}
