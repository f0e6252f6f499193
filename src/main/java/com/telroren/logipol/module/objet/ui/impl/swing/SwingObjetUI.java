/*
 * Swing implementation of the objets module's user interface. Each display method opens the
 * module's area in the shared presentation, sets its label and installs a side panel and a main
 * panel built for the objet or the list; if a panel constructor fails with ObjetException, the
 * error is shown and the panels are closed. Identity and restitution editing go through modal
 * dialogs whose status decides the return value. Printing runs actions looked up by name in the
 * registry, and createImageDocumentHelper ties image attachments to an objet through handleImage.
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintListeObjetSetting;
import com.telroren.logipol.common.setting.PrintObjetSetting;
import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Documents;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.DocumentsObjets;
import com.telroren.logipol.model.IDocumentProvider;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.ObjetIdentite;
import com.telroren.logipol.module.objet.DatedItemProviderAdapter;
import com.telroren.logipol.module.objet.ModuleObjet;
import com.telroren.logipol.module.objet.ObjetException;
import com.telroren.logipol.module.objet.ui.ObjetUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class SwingObjetUI extends ObjetUI
{

	public SwingObjetUI()
	{
		super();
	}


	/**
	 * Does nothing with the settings map.
	 */
	public void initialize(Map setting)
	{

	}

	public void displayCreateObjet() throws ObjetException
	{
		SwingPresentationUI presentation = getSwingPresentationUI();
		presentation.open(getModuleID());
		presentation.setLabel(getModuleID(), "Création d'un objet");
		// createObjet sits outside the try, so its ObjetException reaches the caller, while errors
		// from building the panels are shown and the panels closed.
		Objet objet = ((ModuleObjet)getModule()).createObjet();
		try
		{
			presentation.setSide(getModuleID(), new SwingObjetCreateSide(this, objet));
			// The true flag is what sets this apart from the edit view, which builds the same main
			// panel with false.
			presentation.setMain(getModuleID(), new SwingObjetEditMain(this, objet, true));
		}
		catch(ObjetException exc)
		{
			displayError("Erreur lors de l'ouverture du panneau d'ajout d'un objet", exc);
			closePanels();
		}
	}

	public void displayEditObjet(Objet objet) throws ObjetException
	{
		SwingPresentationUI presentation;
		try
		{
			presentation = getSwingPresentationUI();
			presentation.open(getModuleID());
			presentation.setLabel(getModuleID(), new StringBuffer().append("Fiche objet numéro :").append(objet.getIdentifiant()).toString());
			// The main panel is built first because the edit side panel receives it.
			SwingObjetEditMain main = new SwingObjetEditMain(this, objet, false);
			presentation.setMain(getModuleID(), main);
			presentation.setSide(getModuleID(), new SwingObjetEditSide(this, objet, main));
		}
		catch(ObjetException exc)
		{
			displayError("Erreur lors de l'ouverture du panneau d'ajout d'un objet", exc);
			closePanels();
		}
	}

	public void displayListObjet() throws ObjetException
	{
		try
		{
			SwingPresentationUI presentation = getSwingPresentationUI();
			presentation.open(getModuleID());
			presentation.setLabel(getModuleID(), "Consultation du registre des objets");
			// One filter instance is shared by the side and main panels; the non-returned listing
			// below differs only in its label and the third argument, false.
			DatedItemProviderAdapter filter = new DatedItemProviderAdapter(this, true, true);
			presentation.setSide(getModuleID(), new SwingObjetListSide(this, filter));
			presentation.setMain(getModuleID(), new SwingObjetListMain(this, filter));
		}
		catch(ObjetException exc)
		{
			displayError("Erreur lors de l'ouverture du panneau d'ajout d'un objet", exc);
			closePanels();
		}
	}

	public void displayListNonRestitue() throws ObjetException
	{
		try
		{
			SwingPresentationUI presentation = getSwingPresentationUI();
			presentation.open(getModuleID());
			presentation.setLabel(getModuleID(), "Consultation du registre des objets non restitués");
			DatedItemProviderAdapter filter = new DatedItemProviderAdapter(this, true, false);
			presentation.setSide(getModuleID(), new SwingObjetListSide(this, filter));
			presentation.setMain(getModuleID(), new SwingObjetListMain(this, filter));
		}
		catch(ObjetException exc)
		{
			displayError("Erreur lors de l'ouverture du panneau d'ajout d'un objet", exc);
			closePanels();
		}
	}

	public ObjetIdentite newIdentite(Objet objet) throws ObjetException
	{
		// Passing null makes openIdentite create a new identity and attach it to objet if the user
		// confirms.
		return openIdentite(objet, null);
	}

	public ObjetIdentite openIdentite(Objet objet, ObjetIdentite identite) throws ObjetException
	{
		try
		{
			// A null objet returns null before anything is created or shown.
			if(objet == null)
				return null;

			boolean isNewModel = false;
			// Only a freshly created identity is attached later; an existing one is handed to the
			// dialog and returned without being added again.
			if(identite == null)
			{
				isNewModel = true;
				identite = ((ModuleObjet)getModule()).createObjetIdentite();
			}

			ModalDialog modalDlg = new ModalDialog(getFrame(), "Ajout d'une identité");
			modalDlg.setDefaultCloseOperation(ModalDialog.DISPOSE_ON_CLOSE);
			SwingLightIdentite lightIdentite = new SwingLightIdentite(modalDlg, identite, null, SwingListProvider.getQualitesObjet());
			modalDlg.setContentPane(lightIdentite);
			modalDlg.setResizable(false);
			modalDlg.pack();
			modalDlg.show();
			// The status is read once show() returns; any result other than OK yields null, so a
			// new identity the user cancelled is never attached to objet.
			if(lightIdentite.getStatus() != SwingLightIdentite.OK)
				return null;

			if(isNewModel)
				((ModuleObjet)getModule()).addIdentiteToObjet(objet, identite);
			return identite;
		}
		catch(ObjetException exc)
		{
			// Each of the three failure types is logged, shown and turned into null, so callers
			// see the same outcome as a cancel.
			getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités", exc);
			this.displayError("Erreur lors de l'ouverture de la popup des identités", exc);
			return null;
		}
		catch(DataAccessException exc)
		{
			getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités", exc);
			this.displayError("Erreur lors de l'ouverture de la popup des identités", exc);
			return null;
		}
		catch(UnauthorizedOperationException exc)
		{
			getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités", exc);
			this.displayError("Erreur lors de l'ouverture de la popup des identités", exc);
			return null;
		}
	}

	public int openRestitution(Objet objet) throws ObjetException
	{
		// Returns the dialog's status; with a null objet no dialog opens and 2 is returned.
		if(objet != null)
		{
			ModalDialog modalDlg = new ModalDialog(getSwingPresentationUI().getFrame(), "Restitution d'un objet");
			SwingObjetRestitution dlgSwing = new SwingObjetRestitution(modalDlg, this, objet);
			modalDlg.setContentPane(dlgSwing);
			modalDlg.show();
			return dlgSwing.getStatus();
		}
		return 2;
	}

	/** @see com.telroren.logipol.module.objet.ui.ObjetUI#printObjet(Objet)*/
	public void printObjet(Objet objet) throws ObjetException
	{
		ActionsRegistery registery = getRegistery();
		IAction action;
		try
		{
			// A missing print action is an error here, whereas printListeObjet does nothing in
			// that case.
			action = registery.getAction("act.printObjet");
			if(action == null)
				throw new ObjetException("Unknown action called in 'printMC'");
			PrintObjetSetting setting = new PrintObjetSetting();
			setting.setObjet(objet);
			// The setting carrying the objet is attached before execute so the action receives it.
			action.setSetting(setting);
			action.execute();
		}
		catch(ActionException exc)
		{
			// ActionException is wrapped so that callers only handle ObjetException.
			throw new ObjetException(exc);
		}
	}


	/** @see com.telroren.logipol.module.objet.ui.ObjetUI#printListeObjet(java.util.List)*/
	public void printListeObjet(List listObjet) throws ObjetException
	{
		ActionsRegistery registery = getRegistery();
		IAction action;
		try
		{
			action = registery.getAction("act.printListObjet");
			if(action != null)
			{
				PrintListeObjetSetting setting = new PrintListeObjetSetting();
				setting.setListeObjet(listObjet);
				action.setSetting(setting);
				action.execute();
			}
		}
		catch(ActionException exc)
		{
			throw new ObjetException("Erreur lors de l'impression de la liste des objets", exc);
		}
	}

	/**
	 * Returns true unless validation holds a rejection. An exception from the handler is displayed
	 * and makes this return false.
	 */
	private boolean handleImage(final Documents pDocuments, URL url)
	{
		MessagesValidationResult validation = new MessagesValidationResult("Récupération de l'image");
		try
		{
			((ModuleObjet)getModule()).createDocumentsHandler().handleImage(url, pDocuments, validation);
		}
		catch(DocumentsHandlerException exc)
		{
			displayError("Erreur lors de l'ajout de l'image", exc);
			return false;
		}
		catch(ObjetException exc)
		{
			displayError("Erreur lors de l'ajout de l'image", exc);
			return false;
		}

		// Any record, rejection or not, is shown to the user; only rejections make the method
		// return false.
		if(validation.hasRecords())
			ValidationResultPane.showValidationResult(getFrame(), "Ajout de l'image", validation);

		return !(validation.hasRejections());
	}

	public ImageDocumentHelper createImageDocumentHelper(final Objet objet) throws ObjetException
	{
		ImageDocumentHelper helper = new ImageDocumentHelper()
		{

			protected List listDocumentProvider() throws DataAccessException, UnauthorizedOperationException
			{
				// Read from the objet on each call, so the helper gets the objet's documents as
				// they are at that moment.
				return objet.getListDocuments();
			}

			protected IDocumentProvider onDocumentCreation(URL url, String nom)
			{
				try
				{
					// The attachment wraps a Documents that handleImage fills from the URL; it is
					// named and added to objet only when that call returns true.
					DocumentsObjets pieceJointe = ((ModuleObjet)SwingObjetUI.this.getModule()).createDocumentObjet();
					Documents pDoc = pieceJointe.getDocument();
					if(SwingObjetUI.this.handleImage(pDoc, url))
					{
						pDoc.setNom(nom);
						objet.addDocument(pieceJointe);
						return pieceJointe;
					}
				}
				catch(UnauthorizedOperationException exc)
				{
					SwingObjetUI.this.displayError("Erreur", exc);
				}
				catch(DataAccessException exc)
				{
					SwingObjetUI.this.displayError("Erreur", exc);
				}
				catch(ObjetException exc)
				{
					SwingObjetUI.this.displayError("Erreur", exc);
				}
				// Reached after a rejected image or any caught error, so no attachment is added to
				// objet.
				return null;
			}

			protected void onDocumentDeleted(IDocumentProvider doc)
			{
				try
				{
					// The provider must be a DocumentsObjets, the type this helper creates; any
					// other type makes the cast throw ClassCastException.
					objet.removeDocument((DocumentsObjets) doc);
				}
				catch(DataAccessException exc)
				{
					SwingObjetUI.this.displayError("Erreur", exc);
				}
				catch(UnauthorizedOperationException exc)
				{
					SwingObjetUI.this.displayError("Erreur", exc);
				}
			}
		};

		return helper;
	}
}
