/*
 * Swing screens of the weapons module: each open method either fills the module's presentation
 * area with a main and side panel pair, or builds a modal dialog around one content panel. The
 * area methods (weapon, register, ammunition and exercise consultation, exercise results) set a
 * wait cursor on the frame. They open the area under the module ID, set its label and install side
 * then main panels, restoring the default cursor in a finally block. The dialog methods create a
 * ModalDialog on the presentation frame, hand it with this UI and a model object to the panel, set
 * that panel as content and show it. Several dialog methods first ask the ModuleArme from
 * getModule() for a fresh model object when the caller passes null.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.model.ArmArme;
import com.telroren.logipol.model.ArmExerciceTirs;
import com.telroren.logipol.model.ArmRegistreArmes;
import com.telroren.logipol.model.ArmStockMunition;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.module.arme.ui.ArmeUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;

public class SwingArmeUI extends ArmeUI {

	public SwingArmeUI() {
		super();
	}

	@Override
	public void openConsultationArme() throws ArmeException {
		// The finally block restores the default cursor even when opening the area or building a
		// panel throws, so the frame is not left showing the wait cursor.
		try {

			// The busy cursor is set before any panel is constructed, so it stays visible for the
			// whole build.
			this.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentation = this
					.getSwingPresentationUI();

			// The area keyed by getModuleID() is opened before it is labelled and filled; every
			// later call on presentation reuses the same ID.
			presentation.open(this.getModuleID());
			presentation.setLabel(this.getModuleID(), "Gestion des armes");
			// Both panels are built before either is installed, so if a constructor throws,
			// setSide and setMain are never reached and the area keeps its previous contents.
			SwingArmeConsultationMain mainContent = new SwingArmeConsultationMain(
					this);
			SwingArmeConsultationSide sideContent = new SwingArmeConsultationSide(
					this);
			// The side panel is installed before the main one.
			presentation.setSide(this.getModuleID(), sideContent);
			presentation.setMain(this.getModuleID(), mainContent);

		} finally {
			this.getFrame().setCursor(
					Cursor.getDefaultCursor());
		}

	}

	@Override
	public void openRegistreArme() throws ArmeException {
		// Same cursor and area sequence as openConsultationArme, with the register panels.
		try {

			this.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentation = this
					.getSwingPresentationUI();

			presentation.open(this.getModuleID());
			presentation.setLabel(this.getModuleID(), "Registre des armes");

			SwingArmeRegistreDesArmesMain mainContent = new SwingArmeRegistreDesArmesMain(this);
			SwingArmeRegistreDesArmesSide sideContent = new SwingArmeRegistreDesArmesSide(this);
			presentation.setSide(this.getModuleID(), sideContent);
			presentation.setMain(this.getModuleID(), mainContent);

		} finally {
			this.getFrame().setCursor(
					Cursor.getDefaultCursor());
		}

	}

	public void openConsultationMunition() throws ArmeException {
		try {

			this.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentation = this
					.getSwingPresentationUI();

			presentation.open(this.getModuleID());
			presentation.setLabel(this.getModuleID(), "Gestion des munitions");
			SwingArmeConsultationMunitionMain mainContent = new SwingArmeConsultationMunitionMain(
					this);
			SwingArmeConsultationMunitionSide sideContent = new SwingArmeConsultationMunitionSide(
					this);
			presentation.setSide(this.getModuleID(), sideContent);
			presentation.setMain(this.getModuleID(), mainContent);

		} finally {
			this.getFrame().setCursor(
					Cursor.getDefaultCursor());
		}

	}

	/**
	 * Same sequence with the exercise panels.
	 */
	public void openConsultationExercice() throws ArmeException {
		try {

			this.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentation = this
					.getSwingPresentationUI();

			presentation.open(this.getModuleID());
			presentation.setLabel(this.getModuleID(), "Gestion des exercices");
			SwingArmeConsultationExoMain mainContent = new SwingArmeConsultationExoMain(
					this);
			SwingArmeConsultationExoSide sideContent = new SwingArmeConsultationExoSide(
					this);
			presentation.setSide(this.getModuleID(), sideContent);
			presentation.setMain(this.getModuleID(), mainContent);

		} finally {
			this.getFrame().setCursor(
					Cursor.getDefaultCursor());
		}

	}

	/**
	 * A null exercice is replaced by a new ArmExerciceTirs from the module, so the panel always
	 * receives a non-null exercise; action is forwarded unchanged.
	 */
	public void openAjouterExo(int action, ArmExerciceTirs exercice)
			throws ArmeException {
		// getModule() must return a ModuleArme, otherwise the cast throws ClassCastException.
		ModuleArme arme = (ModuleArme) this.getModule();
		if (exercice == null) {
			exercice = arme.createArmExerciceTirs();
		}

		ModalDialog popup;
		// The dialog is parented to the presentation frame and is also handed to the panel.
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),"Ajouter un exercice");
		SwingArmeExerciceTirMain main = new SwingArmeExerciceTirMain(popup,this, action,
				exercice);
		popup.setContentPane(main);
		// show() comes after setContentPane so the dialog opens with its panel in place.
		popup.show();
	}

	/**
	 * Same panel, null handling and action forwarding as openAjouterExo; only the dialog title
	 * differs.
	 */
	public void openCompteRenduExo(int action, ArmExerciceTirs exercice)
			throws ArmeException {
		ModuleArme arme = (ModuleArme) this.getModule();
		if (exercice == null) {
			exercice = arme.createArmExerciceTirs();
		}

		ModalDialog popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Compte rendu exercice");
		SwingArmeExerciceTirMain main = new SwingArmeExerciceTirMain(popup,this, action,
				exercice);
		popup.setContentPane(main);
		popup.show();

	}

	/**
	 * The dialog is created before the null check; a null arme becomes a new ArmArme from the
	 * module.
	 */
	public void openAjouterArme(int action, ArmArme arme) throws ArmeException {

		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Ajouter une arme");
		ModuleArme armeManager = (ModuleArme) this.getModule();

		if (arme == null)
			arme = armeManager.createArmArme();
		SwingArmeCreation armeMain = new SwingArmeCreation(popup,arme,this,action);
		popup.setContentPane(armeMain);
		popup.show();
	}

	/**
	 * Here the arme argument reaches the panel as given, without the null replacement done in
	 * openAjouterArme.
	 */
	public void openAbandonnerArme(int action, ArmArme arme)
			throws ArmeException {
		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Abandonner une arme");

		SwingArmeCreation armeMain = new SwingArmeCreation(popup,arme,this,action);
		popup.setContentPane(armeMain);
		popup.show();
	}

	/**
	 * Ouvre une popup permettant d'affecter une arme à un agent.
	 */
	public void openAffecterArme(int action, ArmArme arme,
			ArmRegistreArmes registre) throws ArmeException {
		// Only registre is replaced when null, by a new register entry from the module; arme is
		// passed as given.
		ModuleArme armeManager = (ModuleArme) this.getModule();

		if (registre == null)
			registre = armeManager.createArmRegistre();

		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),"Affecter une arme");
		SwingArmeAffecterRendre armeMain;
		armeMain = new SwingArmeAffecterRendre(popup,this, registre, arme, action);
		popup.setContentPane(armeMain);
		popup.show();

	}

	/**
	 * Neither argument is replaced when null; both go to the same panel class used by
	 * openAffecterArme, in the same constructor order.
	 */
	public void openRendreArme(int action, ArmRegistreArmes registre,
			ArmArme arme) throws ArmeException {
		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Rendre une arme");
		SwingArmeAffecterRendre armeMain;
		armeMain = new SwingArmeAffecterRendre(popup, this, registre, arme, action);
		popup.setContentPane(armeMain);
		popup.show();

	}

	/**
	 * Opens the assignment and return history panel for the given weapon.
	 */
	public void openHistorique(ArmArme arme) throws ArmeException {
		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Affecter/Rendre une arme");
		SwingArmeHistoriqueAffectationRetour armeMain;
		armeMain = new SwingArmeHistoriqueAffectationRetour(popup, this, arme);
		popup.setContentPane(armeMain);
		popup.show();

	}

	/**
	 * Ajout une popup permettant la creation d'un nouveau lot de munitions
	 */

	public void openAjoutMunition(ArmStockMunition munition)
			throws ArmeException {

		// A null munition becomes a new stock record from the module before the dialog is built.
		ModuleArme armeManager = (ModuleArme) this.getModule();
		if (munition == null)
			munition = armeManager.createMunition();
		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Ajouter un nouveau lot");
		SwingArmeCreationMunition armeMain;
		armeMain = new SwingArmeCreationMunition(popup, this, munition);
		popup.setContentPane(armeMain);
		popup.show();

	}

	/**
	 * Ouvre une popup permettant l'ajout d'un mouvement de munition
	 */

	public void openAjoutMouvement(ArmStockMunition munition)
			throws ArmeException {

		ModuleArme armeManager = (ModuleArme) this.getModule();
		// A fresh ArmStockMunition is created on every call and passed alongside the given
		// munition, so the panel receives both the existing lot and a new record.
		ArmStockMunition newMunition = armeManager.createMunition();

		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Ajouter un mouvement");
		SwingArmePopUpMouvements armeMain;
		armeMain = new SwingArmePopUpMouvements(popup, this, munition, newMunition);
		popup.setContentPane(armeMain);
		popup.show();

	}

	/**
	 * The exercise reaches the panel unchanged, with no null replacement.
	 */
	public void openAffecterExo(ArmExerciceTirs exercice) throws ArmeException {

		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Gestion de l'exercice");
		SwingArmePopUpAffecterExo p;
		p = new SwingArmePopUpAffecterExo(popup, this, exercice);
		popup.setContentPane(p);
		popup.show();

	}

	/**
	 * The only area method that takes an argument: exercice goes to the main panel, while the side
	 * panel gets only this UI.
	 */
	public void openResultatExo(ArmExerciceTirs exercice) throws ArmeException {
		try {

			this.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentation = this
					.getSwingPresentationUI();

			presentation.open(this.getModuleID());
			presentation.setLabel(this.getModuleID(), "Résultats de l'exercice");
			SwingArmeResultatExoMain mainContent = new SwingArmeResultatExoMain(
					this, exercice);
			SwingArmeResultatExoSide sideContent = new SwingArmeResultatExoSide(
					this);
			presentation.setSide(this.getModuleID(), sideContent);
			presentation.setMain(this.getModuleID(), mainContent);

		} finally {
			this.getFrame().setCursor(
					Cursor.getDefaultCursor());
		}

	}

	/**
	 * Opens a results dialog that receives no model object, only the dialog and this UI.
	 */
	public void openResultatAgent() throws ArmeException {
		ModalDialog popup;
		popup = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Résultats par agent");
		SwingArmePopUpResultatAgent p;
		p = new SwingArmePopUpResultatAgent(popup, this);
		popup.setContentPane(p);
		popup.show();

	}

}
