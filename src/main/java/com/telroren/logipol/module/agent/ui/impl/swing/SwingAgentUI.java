/*
 * Swing implementation of AgentUI. Each display or open method opens this module's area in the
 * SwingPresentationUI, sets its title, and installs a main panel and a side panel. Both panels
 * receive this object, so their buttons call back into it. Help, profile and printing features all
 * follow one path: look up an IAction in the ActionsRegistery by key, attach a setting object,
 * then execute it. A missing action or an ActionException reaches the caller as an AgentException.
 * Agent document images are managed through an ImageDocumentHelper whose callbacks add documents
 * to, and remove them from, the bound agent.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.common.setting.OpenPdfActionSetting;
import com.telroren.logipol.common.setting.OpenUrlActionSetting;
import com.telroren.logipol.common.setting.ProfilSetting;
import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentRegistreCartePro;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Documents;
import com.telroren.logipol.model.DocumentsAgents;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.IDocumentProvider;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;
import com.telroren.logipol.module.agent.setting.CartePro;
import com.telroren.logipol.module.agent.setting.RegistreCartesPro;
import com.telroren.logipol.module.agent.ui.AgentUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SwingAgentUI extends AgentUI {

	public void displayCreateAgent() {
		ModuleAgent moduleAgent = (ModuleAgent) getModule();
		// The same new Agent instance goes to both the main and the side panel, so they work on
		// one object. The true flag marks creation mode, while displayEditAgent passes false.
		Agent ag = moduleAgent.createAgent();
		SwingPresentationUI presentationUI = getSwingPresentationUI();
		// The area is opened before its label and panels are set; every display method here keeps
		// this order.
		presentationUI.open(getModuleID());
		presentationUI.setLabel(getModuleID(), "Cr\u00e9ation d'un nouvel agent");
		presentationUI.setMain(getModuleID(), new SwingAgentEditMain(this, ag,
				true));
		presentationUI.setSide(getModuleID(), new SwingAgentEditSide(this, ag,
				true));
	}

	public void displayEditBrigade() {
		SwingPresentationUI presentationUI = getSwingPresentationUI();
		presentationUI.open(getModuleID());
		presentationUI.setLabel(getModuleID(), "Gestion des brigades");

		SwingAgentBrigadeMain brigadeMain = new SwingAgentBrigadeMain(this);
		presentationUI.setMain(getModuleID(), brigadeMain);
		// The side panel receives this same brigadeMain instance so that its actions work on the
		// panel actually displayed.
		presentationUI.setSide(getModuleID(), new SwingAgentBrigadeSide(this,
				brigadeMain));

	}

	public void openEditEquipage() {
		try {
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Gestion des \u00e9quipages");
			SwingAgentEquipageMain equipageMain = new SwingAgentEquipageMain(
					this);
			presentationUI.setMain(getModuleID(), equipageMain);
			presentationUI.setSide(getModuleID(), new SwingAgentEquipageSide(
					this, equipageMain));
		} catch (AgentException exception) {
			// Failures while building the panels are shown and the area is closed, so a partly
			// filled area is not left open. The exception is not rethrown.
			displayError("Consultation \u00e9quipages indisponible", exception);
			closePanels();

		}
	}

	public void openRegistreCartesPro() {
		try {
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Cartes Professionnelles");

			SwingAgentCartesProMain cartesProMain = new SwingAgentCartesProMain(
					this);
			// The side panel needs the main panel at construction, so the reverse link is made
			// afterwards through setSide. The two panels then reference each other.
			SwingAgentCartesProSide cartesProSide = new SwingAgentCartesProSide(
					this, cartesProMain);
			presentationUI.setMain(getModuleID(), cartesProMain);
			presentationUI.setSide(getModuleID(), cartesProSide);

			cartesProMain.setSide(cartesProSide);

		} catch (AgentException exception) {

			displayError("Registre Cartes Professionnels indisponible",
					exception);
			closePanels();

		}

	}

	/**
	 * Same panels as the no-argument openEditEquipage, optionally preselecting a crew and a date.
	 * Unlike that version, after showing the error and closing the area it rethrows, so the caller
	 * also sees the failure.
	 */
	public void openEditEquipage(Equipage equipage, Date date)
			throws AgentException {
		try {
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Gestion des \u00e9quipages");
			SwingAgentEquipageMain equipageMain = new SwingAgentEquipageMain(
					this);
			presentationUI.setMain(getModuleID(), equipageMain);
			presentationUI.setSide(getModuleID(), new SwingAgentEquipageSide(
					this, equipageMain));
			try {
				if (equipage != null) {
					// The crew's own brigade is set as current before the crew itself is selected.
					equipageMain.setCurrentBrigade(equipage.getBrigade());
					equipageMain.setCurrentEquipage(equipage);
				}
				// A null crew or a null date leaves the panel's own defaults in place for that
				// value.
				if (date != null)
					equipageMain.setDate(date);
			} catch (DataAccessException daEx) {
				// Both data-access and authorization failures are wrapped in AgentException.
				// Because they are thrown inside the outer try, they then pass through the outer
				// catch.
				throw new AgentException(
						"Erreur \u00e0 la r\u00e9cup\u00e9ration de la brigade",
						daEx);
			} catch (UnauthorizedOperationException authEx) {
				throw new AgentException(
						"Erreur \u00e0 la r\u00e9cup\u00e9ration de la brigade",
						authEx);
			}
		} catch (AgentException exception) {
			displayError("Consultation \u00e9quipages indisponible", exception);
			closePanels();
			throw exception;
		}
	}

	public void displayEditAgent(Agent agent) {
		SwingPresentationUI presentationUI = getSwingPresentationUI();
		presentationUI.open(getModuleID());
		presentationUI.setLabel(getModuleID(),
				"Modification d'un agent existant");
		// The false flag puts both panels in edit mode for an existing agent, unlike the true used
		// by displayCreateAgent.
		presentationUI.setMain(getModuleID(), new SwingAgentEditMain(this,
				agent, false));
		presentationUI.setSide(getModuleID(), new SwingAgentEditSide(this,
				agent, false));
	}

	public void setLabel(String label) {
		getSwingPresentationUI().setLabel(getModuleID(), label);
	}

	public void displayConsultListAgent() {
		try {
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(),
					"Consultation de la liste des agents");
			presentationUI
					.setMain(getModuleID(), new SwingAgentReadMain(this));
			presentationUI
					.setSide(getModuleID(), new SwingAgentReadSide(this));
		} catch (AgentException exception) {
			displayError("Consultation des agents indisponible", exception);
			closePanels();
		}
	}

	@Override
	public void initialize(Map args) {
		// En ce cas pas d'initialisation
	}

	/**
	 * Ouvre une fenetre permettant l'ajout d'un \u00e9quipage sur une brigade
	 * donn\u00e9e
	 * 
	 */
	public void openAddEquipage(Brigade brigade) {
		// The dialog is owned by the presentation frame, and the content panel receives the dialog
		// itself along with this UI and the brigade.
		ModalDialog md = new ModalDialog(getSwingPresentationUI().getFrame(),
				"Gestion des \u00e9quipages");
		md.setContentPane(new SwingAgentAddEquipage(md, this, brigade));
		md.show();
	}

	/** Permet d'afficher la liste des profils. */
	public void displayProfils(Profil currentProfil) throws AgentException {
		ActionsRegistery ar = getRegistery();
		try {
			IAction act = ar.getAction("act.Profils");
			// A missing action becomes an AgentException. It is not caught by the ActionException
			// handler below, so it reaches the caller unchanged.
			if (act == null)
				throw new AgentException(
						"Unknown action called in 'displayProfils'");

			// The given profile, which may be null, is handed to the action through a
			// ProfilSetting.
			ProfilSetting setting = new ProfilSetting(currentProfil);
			act.setSetting(setting);
			act.execute();
		} catch (ActionException e) {
			throw new AgentException(
					"Unable to execute the action 'displayProfils'", e);
		}
	}

	/**
	 * Cr\u00e9er un ImageDocumentHelper en bindant l'agent donn\u00e9 en
	 * param\u00e8tre
	 * 
	 * @param agent
	 *            agent \u00e0 binder
	 * @return le composant ImageDocumentHelper correspondant
	 */
	public ImageDocumentHelper createImageDocumentHelper(final Agent agent)
			throws AgentException {
		ImageDocumentHelper idh = new ImageDocumentHelper() {

			@Override
			protected List listDocumentProvider()
					throws DataAccessException,
						UnauthorizedOperationException {
				// The helper lists the agent's own documents, so its view reflects the agent's
				// current document list.
				return agent.getListDocuments();
			}

			@Override
			protected IDocumentProvider onDocumentCreation(URL url, String name) {
				try {
					// A new agent document is created first and its Documents object is filled by
					// handleImage. The document is attached to the agent only when handleImage
					// returns true.
					DocumentsAgents documentAgent = ((ModuleAgent) getModule())
							.createDocument();
					Documents doc = documentAgent.getDocument();
					if (handleImage(doc, url)) {
						doc.setNom(name);
						agent.addDocument(documentAgent);
						return documentAgent;
					}
				} catch (UnauthorizedOperationException e) {
					displayError("Erreur", e);
				} catch (DataAccessException e) {
					displayError("Erreur", e);
				}
				// Reached when the image is refused or an error was shown; null tells the helper
				// that no document was created.
				return null;
			}

			@Override
			protected void onDocumentDeleted(IDocumentProvider toDelete) {
				try {
					// The cast requires the helper to pass back only DocumentsAgents objects, like
					// those returned by onDocumentCreation.
					agent.removeDocument((DocumentsAgents) toDelete);
				} catch (DataAccessException e) {
					displayError("Erreur", e);
				} catch (UnauthorizedOperationException e) {
					displayError("Erreur", e);
				}

			}

		};
		return idh;
	}

	/**
	 * Returns false if the validation result holds any rejections, or if the handler throws, after
	 * the error has been shown.
	 */
	private boolean handleImage(Documents documents, URL url) {
		MessagesValidationResult validationResult = new MessagesValidationResult(
				"R\u00e9cup\u00e9ration de l'image");
		try {
			ModuleAgent agentModule = (ModuleAgent) getModule();
			agentModule.createDocumentsHandler().handleImage(url, documents,
					validationResult);

		} catch (DocumentsHandlerException e) {
			displayError("Erreur lors de l'ajout de l'image", e);
			return false;
		} catch (AgentException e) {
			displayError("Erreur lors de l'ajout de l'image", e);
			return false;
		}
		// A result that has records but no rejections still shows the result pane, and this method
		// then returns true.
		if (validationResult.hasRecords())
			ValidationResultPane.showValidationResult(getFrame(),
					"Ajout de l'image", validationResult);
		return !validationResult.hasRejections();

	}

	public void openDecret() throws AgentException {
		// Looks up the PDF action by key and passes it this fixed file name.
		openPdf("decretCartesPro.pdf");
	}

	public void openSite() throws AgentException {
		// Looks up the URL action by key and passes it this fixed address.
		openSite("http://policemunicipale.votredossier-in.com/");
	}

	private void openPdf(String pdfFile) throws AgentException {
		ActionsRegistery ar = getRegistery();
		try {
			IAction act = ar.getAction("act.openpdf");
			// Same error rule as openSite: a missing action or an ActionException becomes an
			// AgentException.
			if (act == null)
				throw new AgentException(
						"Service d'aide n'est pas disponible");
			OpenPdfActionSetting oas = new OpenPdfActionSetting();
			oas.setPdfFile(pdfFile);
			act.setSetting(oas);
			act.execute();
		} catch (ActionException ex) {
			throw new AgentException(ex);
		}
	}

	private void openSite(String site) throws AgentException {
		ActionsRegistery ar = getRegistery();
		try {
			IAction act = ar.getAction("act.openUrl");
			if (act == null)
				throw new AgentException(
						"Service d'aide n'est pas disponible");
			OpenUrlActionSetting oas = new OpenUrlActionSetting();
			oas.setUrl(site);
			act.setSetting(oas);
			act.execute();
		} catch (ActionException ex) {
			throw new AgentException(ex);
		}
	}

	public void imprimeRegistre() throws AgentException {
		ActionsRegistery ar = getRegistery();
		try {
			// r\u00e9cup\u00e9ration de l'action d'impression du registre
			IAction act = ar.getAction("act.printRegistreCartesPro");
			if (act == null)
				throw new AgentException(
						"Service d'impression du Registre des Cartes Pro introuvable");

			// r\u00e9cup\u00e8re la liste des cartes dans l'ordre des dates de
			// d\u00e9livrance
			ModuleAgent agentModule = (ModuleAgent) getModule();
			// Collections.sort reorders the returned list in place, in ascending delivery date.
			List al = agentModule.getCartesPro();
			Collections.sort(al, new CompareCarte());

			// param\u00e8trage de l'action
			RegistreCartesPro registre = new RegistreCartesPro();
			// The sorted list becomes the setting that the print action reads.
			registre.setRegistre(al);
			act.setSetting(registre);

			// ex\u00e9cute l'action
			act.execute();

		} catch (ActionException e) {
			throw new AgentException("Erreur lors du Registre des Cartes Pro",
					e);
		}
	}

	public void imprimeCarte(Agent agent) throws AgentException {
		ActionsRegistery ar = getRegistery();
		try {
			// r\u00e9cup\u00e9ration de l'action d'impression de la carte
			IAction act = ar.getAction("act.printCartePro");
			if (act == null)
				throw new AgentException(
						"Service d'impression du Registre des Cartes Pro introuvable");

			// r\u00e9cup\u00e8re la liste des cartes dans l'ordre des dates de
			// d\u00e9livrance pour l'agent
			ModuleAgent agentModule = (ModuleAgent) getModule();
			// Only this agent's cards are fetched, and they are sorted the same way as in
			// imprimeRegistre.
			List al = agentModule.getCartesPro(agent);
			Collections.sort(al, new CompareCarte());

			// param\u00e8trage de l'action
			CartePro carte = new CartePro();
			// The setting carries both the agent and its sorted list of cards.
			carte.setAgent(agent);
			carte.setRegistre(al);
			act.setSetting(carte);

			// ex\u00e9cute l'action
			act.execute();

		} catch (ActionException e) {
			throw new AgentException("Erreur lors du Registre des Cartes Pro",
					e);
		}
	}

	/**
	 * Raw comparator used to sort card entries by ascending delivery date. Elements that are not
	 * AgentRegistreCartePro throw ClassCastException, and a null delivery date on either element
	 * throws NullPointerException.
	 */
	private class CompareCarte implements Comparator {

		public int compare(Object o1, Object o2) {
			AgentRegistreCartePro rc1 = (AgentRegistreCartePro) o1;
			AgentRegistreCartePro rc2 = (AgentRegistreCartePro) o2;
			// An earlier delivery date sorts first. Equal dates return 0, and Collections.sort is
			// stable, so such entries keep their input order.
			return rc1.getDateDelivrance().compareTo(rc2.getDateDelivrance());
		}
	}

}
