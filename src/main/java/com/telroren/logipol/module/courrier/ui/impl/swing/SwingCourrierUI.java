/*
 * Swing screens, dialogs and actions for incoming and outgoing mail, recipients, admin settings
 * and convocations. Screen methods put the module's panels in the shared presentation UI: they set
 * a label, build a main and a side panel, and install the side before the main. If building a
 * panel fails, most of them log the error, show it and close the panels instead of rethrowing.
 * Recipient methods block on modal dialogs and read the panel status after they close. Print and
 * open methods fill a setting, attach it to a registry action looked up by key and execute it.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintConvocationSetting;
import com.telroren.logipol.common.setting.PrintCourrierSetting;
import com.telroren.logipol.common.setting.PrintListeConvocationSetting;
import com.telroren.logipol.common.setting.PrintListeCourrierSetting;
import com.telroren.logipol.common.setting.print.OpenDocumentSetting;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.model.DestinataireDuCourrier;
import com.telroren.logipol.model.TypeCourrier;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;
import com.telroren.logipol.module.courrier.ui.CourrierUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingCourrierUI extends CourrierUI {

	public void initialize(Map parameters) {

	}

	/**
	 * Picks the screen from the mail type's flags. Emitted-on-initiative or reply goes to the
	 * outgoing form, and those flags are tested first, so a type also flagged incoming opens as
	 * outgoing. A mail with no type, or with none of the three flags, shows nothing. A null OID
	 * means the mail was never saved, so the form opens in creation mode.
	 */
	public void displayCourrier(Courrier courrier) throws CourrierException {
		try {
			TypeCourrier typeCourrier = courrier.getTypeCourrier();
			if (typeCourrier != null) {
				if (typeCourrier.isEmisInitiative() || typeCourrier.isReponse()) {
					displayCourrierSortant(courrier, (courrier.getOID() == null));
				} else if (typeCourrier.isEntrant()) {
					displayCourrierEntrant(courrier, (courrier.getOID() == null));
				}
			}
		} catch (DataAccessException e) {
			throw new CourrierException("Erreur à l'ouverture du courrier", e);
		} catch (UnauthorizedOperationException e) {
			throw new CourrierException("Erreur à l'ouverture du courrier", e);
		}
	}

	/**
	 * The nouveau flag chooses the label: a fixed entry title, or an HTML label carrying the
	 * mail's identifier for an existing record.
	 */
	public void displayCourrierEntrant(Courrier courrier, boolean nouveau) throws CourrierException {
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		if (nouveau) {
			swingPresentationUI.setLabel(getModuleID(), "Saisie d'un courrier entrant");
		} else {
			swingPresentationUI.setLabel(getModuleID(),
					"<html>Modification de la fiche courrier<br>entrant n°<b>" + courrier.getIdentifiant() + "</b></html>");
		}
		try {
			// The main panel is built first because the side panel takes it as a constructor
			// argument. A construction failure is logged, shown and ends with the panels closed;
			// it does not reach the caller.
			SwingCourrierEntrantMain main = new SwingCourrierEntrantMain(this,  courrier, nouveau);
			swingPresentationUI.setSide(getModuleID(), new SwingCourrierEntrantSide(this, main, nouveau));
			swingPresentationUI.setMain(getModuleID(), main);
		} catch (CourrierException e) {
			getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la main courante", e);
			displayError("Erreur à l'ouverture de la main courante", e);
			closePanels();
		}
	}

	/**
	 * Same sequence as the incoming form, with the outgoing main and side panels.
	 */
	public void displayCourrierSortant(Courrier courrier, boolean nouveau) throws CourrierException {
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		if (nouveau) {
			swingPresentationUI.setLabel(getModuleID(), "Saisie d'un courrier sortant");
		} else {
			swingPresentationUI.setLabel(getModuleID(), "<html>Modification de la fiche courrier<br>sortant n°<b>" + courrier.getIdentifiant()
					+ "</b></html>");
		}
		try {
			SwingCourrierSortantMain main = new SwingCourrierSortantMain(this, courrier, nouveau);
			swingPresentationUI.setSide(getModuleID(), new SwingCourrierSortantSide(this, main,  nouveau));
			swingPresentationUI.setMain(getModuleID(), main);
		} catch (CourrierException e) {
			getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la main courante", e);
			displayError("Erreur à l'ouverture de la main courante", e);
			closePanels();
		}
	}

	/**
	 * The module's new mail always opens in creation mode, whatever its OID.
	 */
	public void createCourrierEntrant() throws CourrierException {
		Courrier courrier = ((ModuleCourrier) getModule()).createCourrier();
		displayCourrierEntrant(courrier, true);
	}

	public void createCourrierSortant() throws CourrierException {
		Courrier courrier = ((ModuleCourrier) getModule()).createCourrier();
		displayCourrierSortant(courrier, true);
	}

	/**
	 * Returns null when the dialog is dismissed or the new-recipient form is abandoned. Otherwise
	 * it returns the panel's selection, or a one-element array holding the newly saved recipient.
	 */
	public DestinataireCourrier[] selectDestinataires() throws CourrierException {
		DestinataireCourrier[] selectedDestinataire = null;
		ModalDialog dialog = new ModalDialog(getFrame(), getProduct().getName());
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		SwingCourrierDestinataire panel = new SwingCourrierDestinataire(dialog, this);
		panel.setPreferredSize(new Dimension(350, 250));
		dialog.setContentPane(panel);
		dialog.pack();
		dialog.setResizable(true);
		// show() on the modal dialog blocks until the panel closes it, so the status read below is
		// final.
		dialog.show();
		// 1 : selection validated, 3 : creation of a new recipient requested
		if (panel.getStatus() == SwingCourrierDestinataire.OK) {
			selectedDestinataire = panel.getSelectedDestinataires();
		} else if (panel.getStatus() == SwingCourrierDestinataire.NEW) {
			// A recipient created from here starts unshared, so the address-book question is asked
			// before it is saved.
			DestinataireCourrier tmp = newDestinataire();
			if (tmp != null) {
				selectedDestinataire = new DestinataireCourrier[] { tmp };
			}
		}
		return selectedDestinataire;
	}

	/**
	 * Shows the identity form and saves the recipient only if the form ends with OK. For a
	 * recipient that is unshared and has never been saved, it first asks whether to add it to the
	 * address book: Yes marks it shared, No leaves it unshared, and Cancel saves nothing and
	 * returns null. Closing the question box gives CLOSED_OPTION, which is neither Yes nor Cancel,
	 * so the recipient is saved unshared.
	 */
	public DestinataireCourrier displayDestinataire(DestinataireCourrier destinataire) throws CourrierException {
		ModalDialog dialog = new ModalDialog(getFrame(), getProduct().getName());
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		SwingLightIdentite identite = new SwingLightIdentite(dialog, destinataire, null, null);
		dialog.setContentPane(identite);
		dialog.setResizable(false);
		dialog.pack();
		dialog.show();
		if (identite.getStatus() == SwingLightIdentite.OK) {
			// Defaults to Yes so that shared or already saved recipients skip the question and go
			// straight to saving.
			int status = JOptionPane.YES_OPTION;
			if (!destinataire.isPartage() && destinataire.getOID() == null) {
				status = JOptionPane.showConfirmDialog(getFrame(),
						"<html>Voulez-vous ajouter cette fiche<br>au carnet d'adresse ?</html>", getProduct().getName(),
						JOptionPane.YES_NO_CANCEL_OPTION);
				if (status == JOptionPane.YES_OPTION) {
					destinataire.setPartage(true);
				} else {
					destinataire.setPartage(false);
				}
			}
			if (status != JOptionPane.CANCEL_OPTION) {
				try {
					// Save failures are wrapped in CourrierException; on success the same edited
					// instance is returned.
					destinataire.save();
					return destinataire;
				} catch (DataAccessException e) {
					throw new CourrierException(e);
				} catch (UnauthorizedOperationException e) {
					throw new CourrierException(e);
				}
			}
		}
		return null;
	}

	public DestinataireCourrier newDestinataire() throws CourrierException {
		return newDestinataire(false);
	}

	/**
	 * With partage true, isPartage() already holds, so displayDestinataire skips the address-book
	 * question.
	 */
	public DestinataireCourrier newDestinataire(boolean partage) throws CourrierException {
		DestinataireCourrier destinataire = ((ModuleCourrier) getModule()).createDestinataireCourrier();
		destinataire.setPartage(partage);
		return displayDestinataire(destinataire);
	}

	/**
	 * List screen for received and sent mail.
	 */
	public void displayListCourrier() throws CourrierException {
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		swingPresentationUI.setLabel(getModuleID(), "Consulation des courriers reçus/émis");
		try {
			SwingCourrierListSide side = new SwingCourrierListSide(this);
			SwingCourrierListMain main = new SwingCourrierListMain(this);
			// The side panel is created first so that the main list can take the side's dated-item
			// provider, which links the two panels.
			main.setDatedItemProvider(side.getDatedItemProvider());
			swingPresentationUI.setSide(getModuleID(), side);
			swingPresentationUI.setMain(getModuleID(), main);
		} catch (CourrierException e) {
			getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la liste des courriers", e);
			displayError("Erreur à l'ouverture de la liste des courriers", e);
			closePanels();
		}
	}

	/**
	 * Builds an unsaved reply. The object and observations get the prefix "Réponse à ", the origin
	 * reference and all recipients are copied, and the reply is linked to the original.
	 */
	public void replyCourrier(Courrier courrier) throws CourrierException {
		ModuleCourrier module = (ModuleCourrier) getModule();
		Courrier reponse = module.createCourrier();
		reponse.setObjet("Réponse à " + courrier.getObjet());
		reponse.setObservations("Réponse à " + courrier.getObservations());
		reponse.setReferenceOrigine(courrier.getReferenceOrigine());
		try {
			List listDestinataireCourrier = courrier.getListDestinataireCourrier();
			for (int i = 0; i < listDestinataireCourrier.size(); i++) {
				reponse.addDestinataire(((DestinataireDuCourrier) listDestinataireCourrier.get(i)).getDestinataireCourrier());
			}
		} catch (DataAccessException e) {
			displayError("Erreur lors de la récupération des destinataires", e);
		} catch (UnauthorizedOperationException e) {
			displayError("Erreur lors de la récupération des destinataires", e);
		}
		reponse.setReponseCourrier(courrier);
		List listTypeCourrier = module.getListTypeCourrier();
		// Each type flagged as a reply is set on the reply, and the outgoing form is opened for
		// it. If no such type exists, no form is shown.
		for (int i = 0; i < listTypeCourrier.size(); i++) {
			TypeCourrier typeCourrier = (TypeCourrier) listTypeCourrier.get(i);
			if (typeCourrier.isReponse()) {
				reponse.setTypeCourrier(typeCourrier);
				displayCourrierSortant(reponse, true);
			}
		}
	}

	public void printCourrier(Courrier courrier) throws CourrierException {
	}

	/**
	 * Hands the whole list to the registry action "act.printListeCourrier"; action failures come
	 * back as CourrierException.
	 */
	public void printListCourrier(List courrier) throws CourrierException {
		try {
			PrintListeCourrierSetting printListeCourrierSetting = new PrintListeCourrierSetting();
			printListeCourrierSetting.setCourrierList(courrier);
			IAction action = getRegistery().getAction("act.printListeCourrier");
			action.setSetting(printListeCourrierSetting);
			action.execute();
		} catch (ActionException e) {
			throw new CourrierException("Erreur à l'impression du courrier", e);
		}
	}

	/**
	 * Builds the identity and model panels and installs only the side panel, which receives the
	 * model panel in two argument positions. No main panel is set here.
	 */
	public void displayAdminCourrier() throws CourrierException {
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		swingPresentationUI.setLabel(getModuleID(), "Gestion des paramètres du courrier");
		try {
			SwingCourrierAdminModelMain model = new SwingCourrierAdminModelMain(this);
			SwingCourrierAdminIdentityMain identity = new SwingCourrierAdminIdentityMain(this);
			swingPresentationUI.setSide(getModuleID(), new SwingCourrierAdministrationSide(this, identity, model, model));
		} catch (CourrierException e) {
			getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la main courante", e);
			displayError("Erreur à l'ouverture de la main courante", e);
			closePanels();
		}
	}

	/**
	 * Package-private hook that replaces this module's main panel in the presentation UI.
	 */
	void setMainPanel(JPanel main) {
		getSwingPresentationUI().setMain(getModuleID(), main);
	}

	/**
	 * Resolves the template name to a file through the module, wrapping a failure with a path
	 * message, then opens that file through openDocument.
	 */
	public void openCourrierTypeModel(String filename) throws CourrierException {
		ModuleCourrier module = (ModuleCourrier) getModule();
		File file;
		try {
			file = module.buildCourrierTypeModelFile(filename);
		} catch (CourrierException e) {
			throw new CourrierException("Erreur à la récupération du chemin du modèle", e);
		}
		openDocument(file);
	}

	/**
	 * Delegates opening the file to the action "act.openDocumentAction"; action failures become
	 * CourrierException.
	 */
	public void openDocument(File file) throws CourrierException {
		try {
			OpenDocumentSetting openDocumentSetting = new OpenDocumentSetting();
			openDocumentSetting.setDocument(file);
			IAction action = getRegistery().getAction("act.openDocumentAction");
			action.setSetting(openDocumentSetting);
			action.execute();
		} catch (ActionException e) {
			throw new CourrierException("Erreur à l'ouverture du document modèle", e);
		}
	}

	/**
	 * Unlike the other screens, it does not call open on the presentation UI; it only relabels the
	 * module and swaps its panels. The wait cursor is restored in finally, so a constructor
	 * exception still resets it before propagating.
	 */
	public void displaycreateConvocation(ConvocationAvis avis) throws CourrierException {
		try {
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
			swingPresentationUI.setLabel(getModuleID(), "Convocations");
			SwingCourrierConvotationMain main = new SwingCourrierConvotationMain(this, avis);
			swingPresentationUI.setSide(getModuleID(), new SwingCourrierConvotationSide(this));
			swingPresentationUI.setMain(getModuleID(), main);
		} finally {
			this.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	public void displayConsultConvocation() throws CourrierException {
		try {
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			final SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
			swingPresentationUI.setLabel(this.getModuleID(),"Consultation des convocations");
			
			// The side panel is built first because the consultation main panel takes it as a
			// constructor argument.
			final SwingCourrierConvocationConsultationSide side = new SwingCourrierConvocationConsultationSide(this); 
			final SwingCourrierConvocationConsultationMain main = new SwingCourrierConvocationConsultationMain(this, side);
			
			swingPresentationUI.setSide(this.getModuleID(), side);
			swingPresentationUI.setMain(this.getModuleID(), main);

		} finally {
			this.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}
	
	/**
	 * Passes the mail, the template file and the mail-merge flag to the action
	 * "act.printCourrierSortant".
	 */
	public void printCourrierSortant(Courrier courrier, File templateFile, boolean withPublipostage) throws CourrierException {
		try {
			PrintCourrierSetting printCourrierSetting = new PrintCourrierSetting();
			printCourrierSetting.setCourrier(courrier);
			printCourrierSetting.setPublipostage(withPublipostage);
			printCourrierSetting.setTemplateFile(templateFile);
			IAction action = getRegistery().getAction("act.printCourrierSortant");
			action.setSetting(printCourrierSetting);
			action.execute();
		} catch (ActionException e) {
			throw new CourrierException("Erreur à l'impression du courrier", e);
		}
	}

	/**
	 * The action runs only when the registry returns one for this key. ActionException is printed
	 * to the error stream and not thrown, so the caller gets no signal of failure.
	 */
	public void printConvocation(ConvocationAvis avis) {
		try {
			ActionsRegistery registery = getRegistery();
			IAction action = registery.getAction("act.printConvocation");

			// The null check uses a second lookup of the same key; the action used below comes
			// from the first lookup.
			if (registery.getAction("act.printConvocation") != null) {
				PrintConvocationSetting printConvocationSetting = new PrintConvocationSetting();
				printConvocationSetting.setConvocation(avis);
				action.setSetting(printConvocationSetting);
				action.execute();
			}
		} catch (ActionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * List variant: the same lookup, check and silent failure handling, using the key
	 * "act.printListeConvocation".
	 */
	public void printConvocation(List listeConvocation) {
		try {
			ActionsRegistery registery = getRegistery();
			IAction action = registery.getAction("act.printListeConvocation");

			if (registery.getAction("act.printListeConvocation") != null) {
				PrintListeConvocationSetting printListeConvocationSetting = new PrintListeConvocationSetting();
				printListeConvocationSetting.setListeConvocation(listeConvocation);
				action.setSetting(printListeConvocationSetting);
				action.execute();
			}
		} catch (ActionException e) {
			e.printStackTrace();
		}		
	}
}
