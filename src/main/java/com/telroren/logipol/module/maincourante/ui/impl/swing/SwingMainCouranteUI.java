/*
 * Swing side of the main courante module: it opens the module's presentation area and fills its
 * side and main panels with edit or list views, shows modal dialogs for identities, complementary
 * follow-ups and participants, and passes printing and transfer to PV to actions looked up by key
 * in the registry. Creation and both transfer paths share one creation routine. The editing path
 * can start from a cursor, whose current OID is loaded into an Mc first. Image documents go
 * through an anonymous helper that builds a DocumentsMc, runs it through handleImage and attaches
 * it to the Mc only when no rejection was recorded.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintListeMcSetting;
import com.telroren.logipol.common.setting.PrintMcSetting;
import com.telroren.logipol.common.setting.TransfertMcSetting;
import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.Cursor;
import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Documents;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.DocumentsMc;
import com.telroren.logipol.model.IDocumentProvider;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.McIdentite;
import com.telroren.logipol.model.SuiteMainCourante;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.module.maincourante.ui.MainCouranteUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Declares no fields; all state comes through the inherited module, presentation UI, registry and
 * logger accessors.
 */
public class SwingMainCouranteUI extends
		MainCouranteUI {

	/**
	 * Passes nulls for both arguments so that the default empty Mc and the default creation label
	 * are used.
	 */
	public void displayCreateMainCourante() {

		displayCreateMainCourante(null, null);
	}

	/**
	 * Package-private so the transfer methods can reuse it with a prefilled Mc. The area is opened
	 * before its label and panels are set, each call keyed by the module ID.
	 */
	void displayCreateMainCourante(Mc mc, String label) {

		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();

		swingPresentationUI.open(getModuleID());

		// A caller-supplied Mc (as in the transfers) is shown as it stands; only a null one is
		// replaced by a fresh empty Mc from the module.
		if (mc == null) {
			mc = ((ModuleMainCourante) getModule()).createEmptyMc();
		}

		if (label == null) {
			label = "Création d'une main courante";
		}
		swingPresentationUI.setLabel(getModuleID(), label);

		try {

			SwingMCeditSide swingSide;

			// The true flag puts both panels in creation mode; the edit path builds the same panel
			// types with false.
			swingSide = new SwingMCeditSide(this, mc, true);

			swingPresentationUI.setSide(getModuleID(), swingSide);

			SwingMCeditMain mainMCedit = new SwingMCeditMain(this, mc, true);
			swingPresentationUI.setMain(getModuleID(), mainMCedit);

		} catch (MainCouranteException e) {
			getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la main courante", e);
			displayError("Erreur à l'ouverture de la main courante", e);
			closePanels();
		}
	}

	/**
	 * Uses the same title format as the edit path, built from the Mc's identifiant.
	 */
	public void setMcEditLabel(Mc mainCourante) {
		getSwingPresentationUI().setLabel(getModuleID(),
				"Modification de la main courante " + mainCourante.getIdentifiant());
	}

	/**
	 * The cursor's current element must be an McOID, because it is cast and loaded through the
	 * module; the cursor itself is then passed on to the main panel.
	 */
	public void displayEditMainCourante(Cursor cursor)
			throws MainCouranteException {

		displayEditMainCourante(((ModuleMainCourante) getModule())
				.loadMc((McOID) cursor.getCurrent()), cursor);
	}

	public void displayEditMainCourante(Mc mc, Cursor cursor)
			throws MainCouranteException {

		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();

		swingPresentationUI.open(getModuleID());

		// This check runs after the area has been opened and outside the try block, so a null Mc
		// propagates to the caller instead of being logged and closing the panels.
		if (mc == null) {
			throw new MainCouranteException("Aucune main courante à afficher.");
		}

		swingPresentationUI.setLabel(getModuleID(),
				"Modification de la main courante " + mc.getIdentifiant());

		try {

			SwingMCeditSide swingSide;

			swingSide = new SwingMCeditSide(this, mc, false);

			swingPresentationUI.setSide(getModuleID(), swingSide);

			SwingMCeditMain mainMCedit = new SwingMCeditMain(this, cursor, mc,
					false);
			swingPresentationUI.setMain(getModuleID(), mainMCedit);

		} catch (MainCouranteException e) {
			getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la main courante", e);
			displayError("Erreur à l'ouverture de la main courante", e);
			closePanels();
		}
	}

	/**
	 * The main panel then receives a null cursor.
	 */
	public void displayEditMainCourante(Mc mc) throws MainCouranteException {

		displayEditMainCourante(mc, null);
	}

	public void openIdentite(Mc mc) throws MainCouranteException,
			DataAccessException, UnauthorizedOperationException {

		openIdentite(mc, null);
	}

	public void openIdentite(Mc mc, McIdentite identite)
			throws MainCouranteException, DataAccessException,
			UnauthorizedOperationException {

		// With no identite given, a new one is created and added to the Mc only if the dialog ends
		// with OK. An existing identite is edited in place in the dialog and is never added again.
		boolean creation = identite == null;

		if (creation) {
			identite = ((ModuleMainCourante) getModule()).createMcIdentite();
		}

		ModalDialog dialog = new ModalDialog(getFrame(), "Ajout d'une identité");
		dialog.setDefaultCloseOperation(ModalDialog.DISPOSE_ON_CLOSE);
		SwingIdentite swingIdentite = new SwingIdentite(dialog, identite, null,
				SwingListProvider.getQualitesMC());

		dialog.setContentPane(swingIdentite);
		dialog.setResizable(false);
		dialog.pack();
		dialog.show();

		// Status is read once show returns. Both checked exceptions from addIdentite are rewrapped
		// as MainCouranteException, although the method also declares them.
		if (swingIdentite.getStatus() == SwingIdentite.OK && creation) {
			try {
				mc.addIdentite(identite);
			} catch (DataAccessException dae) {
				throw new MainCouranteException(
						"Impossible d'ajouter l'identité.", dae);
			} catch (UnauthorizedOperationException e) {
				throw new MainCouranteException(
						"Impossible d'ajouter l'identité.", e);
			}
		}
	}

	public void openSuiteCompl(Mc mc) {

		openSuiteCompl(mc, null);
	}

	/**
	 * The one-argument overload passes a null suite.
	 */
	public void openSuiteCompl(Mc mc, SuiteMainCourante suite) {

		ModalDialog dialog = new ModalDialog(getSwingPresentationUI()
				.getFrame(), "Suite complémentaire");
		dialog.setContentPane(new SwingMCSuiteCompl(dialog, this, mc, suite));
		dialog.show();
	}

	public void openIntervenants(Mc model, Date dateDebut, boolean modification)
			throws MainCouranteException {

		ModalDialog dialog = new ModalDialog(getSwingPresentationUI()
				.getFrame(), "Intervenants");

		dialog.setContentPane(new SwingMCIntervenants(dialog, this, model,
				dateDebut, modification));
		dialog.show();
	}

	/**
	 * Same pattern as the other printing and transfer methods: look up the action by key, throw if
	 * it is absent, put the data in a setting object, set it on the action, then execute. An
	 * ActionException is rewrapped.
	 */
	public void printListeMainCourante(List listeMC)
			throws MainCouranteException {

		ActionsRegistery reg = getRegistery();

		try {
			IAction action = reg.getAction("act.printListMC");

			if (action == null) {
				throw new MainCouranteException(
						"Service d'impression de main courante introuvable");
			}

			PrintListeMcSetting setting = new PrintListeMcSetting();

			setting.setListeMc(listeMC);

			action.setSetting(setting);

			action.execute();

		} catch (ActionException e) {
			throw new MainCouranteException(
					"Erreur lors de l'impression des mains courantes", e);
		}
	}

	public void printMainCourante(Mc model) throws MainCouranteException {

		ActionsRegistery reg = getRegistery();

		try {
			IAction action = reg.getAction("act.printMC");

			if (action == null) {
				throw new MainCouranteException(
						"Service d'impression de main courante introuvable");
			}

			PrintMcSetting setting = new PrintMcSetting();

			// The setting carries the single Mc, whereas the list variant carries the whole list.
			setting.setMc(model);

			action.setSetting(setting);

			action.execute();

		} catch (ActionException e) {
			throw new MainCouranteException(
					"Erreur lors de l'impression de la main courante", e);
		}
	}

	/**
	 * The side panel is built first because the main panel's constructor takes it. Here the main
	 * panel is set before the side panel.
	 */
	public void displayListMainCourantes() throws MainCouranteException {

		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		swingPresentationUI.setLabel(getModuleID(),
				"Consultation de la main Courante");

		SwingMClistSide swingSide = new SwingMClistSide(this);
		SwingMClistMain mainSwing = new SwingMClistMain(this, swingSide);

		swingPresentationUI.setMain(getModuleID(), mainSwing);
		swingPresentationUI.setSide(getModuleID(), swingSide);
	}

	/**
	 * No settings are read.
	 */
	public void initialize(Map settings) {

	}

	/**
	 * The transferred Mc opens in creation mode under the default creation label;
	 * transfertDoleance follows the same path.
	 */
	public void transfertAppel(Mc mainCourante) throws MainCouranteException {

		displayCreateMainCourante(mainCourante, null);
	}

	public void transfertToPv(Mc mainCourante, ICallback callback)
			throws MainCouranteException {

		ActionsRegistery reg = getRegistery();

		try {
			IAction action = reg.getAction("act.transfertMcToPv");

			if (action == null) {
				throw new MainCouranteException(
						"Unknown action called in 'transfertToPv'");
			}

			TransfertMcSetting setting = new TransfertMcSetting();

			setting.setMc(mainCourante);
			// The callback is passed through the setting, so the action that runs the transfer is
			// what receives it.
			setting.setCallback(callback);

			action.setSetting(setting);
			action.execute();

		} catch (ActionException e) {
			throw new MainCouranteException("Unable to execute the action 'transfertToPv'", e);
		}
	}

	public void transfertDoleance(Mc mainCourante) throws MainCouranteException {

		displayCreateMainCourante(mainCourante, null);
	}

	/**
	 * Each role check asks for the role that the main courante module descriptor ties to one
	 * BasicModeEnum mode.
	 */
	public boolean isInRoleModification() {

		return isInRole(ModuleDescriptorConstants.MDESC_MAIN_COURANTE.getRole(BasicModeEnum.MODIFICATION));
	}

	public boolean isInRoleImpression() {

		return isInRole(ModuleDescriptorConstants.MDESC_MAIN_COURANTE.getRole(BasicModeEnum.IMPRESSION));
	}

	public boolean isInRoleCreation() {

		return isInRole(ModuleDescriptorConstants.MDESC_MAIN_COURANTE.getRole(BasicModeEnum.CREATION));
	}

	public boolean isInRoleConsultation() {

		return isInRole(ModuleDescriptorConstants.MDESC_MAIN_COURANTE.getRole(BasicModeEnum.CONSULTATION));
	}

	/**
	 * Returns false when the documents handler throws, after showing the error. Otherwise any
	 * collected messages are shown in a validation pane before the result is decided.
	 */
	private boolean handleImage(Documents document, URL url) {

		MessagesValidationResult messages = new MessagesValidationResult(
				"Récupération de l'image");

		try {
			((ModuleMainCourante) getModule()).createDocumentsHandler()
					.handleImage(url, document, messages);

		} catch (DocumentsHandlerException dhe) {

			displayError("Erreur lors de l'ajout de l'image", dhe);
			return false;

		} catch (MainCouranteException mce) {

			displayError("Erreur lors de l'ajout de l'image", mce);
			return false;
		}

		if (messages.hasRecords()) {
			ValidationResultPane.showValidationResult(getFrame(),
					"Ajout de l'image", messages);
		}

		// Warnings still count as success here; only rejections make the caller drop the document.
		// A failure that throws shows its own error and returns false before this point.
		return !messages.hasRejections();
	}

	/**
	 * The helper reads the Mc's current document list and routes creation and deletion back to the
	 * same Mc.
	 */
	public ImageDocumentHelper createImageDocumentHelper(final Mc mc)
			throws MainCouranteException {

		return new ImageDocumentHelper() {

			protected List listDocumentProvider()
					throws DataAccessException, UnauthorizedOperationException {

				return mc.getListDocumentsMc();
			}

			// Returns null when the image is rejected or any exception occurs. In that case the
			// created DocumentsMc is not attached, and the error has already been displayed. An
			// image that raises only warnings is still named, added and returned.
			protected IDocumentProvider onDocumentCreation(URL url, String name) {

				try {
					DocumentsMc documentMc = ((ModuleMainCourante) getModule())
							.createDocumentMc();
					Documents document = documentMc.getDocument();

					if (handleImage(document, url)) {

						// The name is set only once the image has been accepted.
						document.setNom(name);

						mc.addDocumentsMc(documentMc);

						return documentMc;
					}

				} catch (UnauthorizedOperationException e) {
					displayError("Erreur", e);

				} catch (DataAccessException e) {
					displayError("Erreur", e);

				} catch (MainCouranteException e) {
					displayError("Erreur", e);
				}

				return null;
			}

			protected void onDocumentDeleted(IDocumentProvider pDocumentProvider) {

				try {
					// The cast relies on providers being DocumentsMc, as onDocumentCreation
					// returns. Errors are displayed and not rethrown.
					mc.removeDocumentsMc((DocumentsMc) pDocumentProvider);

				} catch (DataAccessException e) {
					displayError("Erreur", e);

				} catch (UnauthorizedOperationException e) {
					displayError("Erreur", e);
				}
			}
		};
	}
}
