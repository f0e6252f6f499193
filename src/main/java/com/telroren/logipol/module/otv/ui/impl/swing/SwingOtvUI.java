/*
 * Drives the Swing screens of the Otv module. Each display method fills the shared presentation
 * UI's side and main panels, registered under getModuleID(), with a matching pair of panels. Each
 * open method shows a modal dialog; several then pass the dialog's change flag to the current main
 * panel. The print and establishment methods run actions looked up by key in the registry, and the
 * role checks decide whether a ticket may be created or changed. Each screen or dialog method puts
 * up a wait cursor while it builds and sets the default cursor back afterwards.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintListOtvSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvEvenement;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.otv.DatedItemProviderAdapter;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.module.otv.setting.PrintOtvSetting;
import com.telroren.logipol.module.otv.ui.OtvUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Implementation swing de l'interface utilisateur.
 */
public class SwingOtvUI extends OtvUI
{
	/**
	 * Let a user enter a new operation Otv ticket.
	 */
	public void displaySaisieOtv() throws OtvException
	{
		// Only UnauthorizedOperationException is caught, then logged and shown to the user; any
		// other exception, including OtvException, reaches the caller.
		try
		{
			// The wait cursor goes on before the panels are built, and the finally block below
			// sets it back.
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			// The module's area is opened under getModuleID() before the label, side and main
			// panels are set for that same ID.
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Saisie d'une opération tranquillité vacances");
			//get objects
			SwingOtvCreateMain main = new SwingOtvCreateMain(this, null);
			//set presentationUI objects for this module
			presentationUI.setSide(getModuleID(), new SwingOtvCreateSide(this));
			presentationUI.setMain(getModuleID(), main);
			// A brand new entry form starts with its modify checker off, whereas
			// displaySaisieDebutMain takes that flag from its caller.
			main.setModifyChecker(false);
		} catch (UnauthorizedOperationException e)
		{
			getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de saisie d'une Otv.", e);
			ToolsUI.showError(this, "Erreur lors de l'ouverture du panneau de saisie d'une Otv.", e);
		}
		finally
		{
		        // Because this is in finally, the default cursor comes back whether the panels
		        // were set up or the exception was caught.
		        getFrame().setCursor(Cursor.getDefaultCursor());   
		}	
	
	}

	/**
	 * Let a user enter a followup for an existing Otv
	 */
	public void displaySaisieSuiteOtv(Otv otv, boolean modifyChecker) throws OtvException
	{
		// Unlike displaySaisieOtv, this calls neither open nor setLabel, and it has no
		// try/finally; it only swaps the side and main panels for getModuleID().
		getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SwingPresentationUI presentationUI = getSwingPresentationUI();
		//get objects
		SwingOtvSuiteMain main = new SwingOtvSuiteMain(this, otv);
		//set presentationUI objects for this module
		presentationUI.setSide(getModuleID(), new SwingOtvSuiteSide(this));
		presentationUI.setMain(getModuleID(), main);
		// The caller's flag decides whether the follow-up panel starts out marked as modified.
		main.setModifyChecker(modifyChecker);
		getFrame().setCursor(Cursor.getDefaultCursor());   
	}

	/**
	 * Let a user enter the end of an existing Otv
	 */
	public void displaySaisieFinOtv(Otv otv, boolean modifyChecker) throws OtvException
	{
		getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SwingPresentationUI presentationUI = getSwingPresentationUI();
		//get objects
		SwingOtvFinMain main = new SwingOtvFinMain(this, otv);
		//set presentationUI objects for this module
		presentationUI.setSide(getModuleID(), new SwingOtvFinSide(this, otv));
		presentationUI.setMain(getModuleID(), main);
		main.setModifyChecker(modifyChecker);
		getFrame().setCursor(Cursor.getDefaultCursor());   
	}

	/**
	 * Shows the same creation panels as displaySaisieOtv, but for an existing Otv and with the
	 * caller's modify flag, and without opening the area or setting a label.
	 */
	public void displaySaisieDebutMain(Otv otv, boolean modifyChecker) throws OtvException
	{
		try
		{
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			//get objects
			SwingOtvCreateMain main = new SwingOtvCreateMain(this, otv);
			//set presentationUI objects for this module
			presentationUI.setSide(getModuleID(), new SwingOtvCreateSide(this));
			presentationUI.setMain(getModuleID(), main);
			main.setModifyChecker(modifyChecker);
		} catch (UnauthorizedOperationException e)
		{
			getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de saisie d'une Otv.", e);
			ToolsUI.showError(this, "Erreur lors de l'ouverture du panneau de saisie d'une Otv.", e);
		}
		finally
		{
			getFrame().setCursor(Cursor.getDefaultCursor());   
		}	
	}

	public void displayListeFicheOtv() throws OtvException
	{
		try
		{
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Consultation des Otv");
			// A single adapter is given to both the side and the main panel, so the two panels
			// work on the same instance.
			DatedItemProviderAdapter datedItemProviderAdapter = new DatedItemProviderAdapter(this);
			presentationUI.setSide(getModuleID(), new	SwingOtvConsultationFicheOtvSide(this, datedItemProviderAdapter));
			presentationUI.setMain(getModuleID(), new SwingOtvConsultationFicheOtvMain(this,datedItemProviderAdapter));
		} catch (OtvException e)
		{
			getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de la liste de consultation des OTV.", e);
			// Here the error goes to the two-argument displayError, whereas ToolsUI.showError
			// passes the product name as an extra argument.
			displayError("Erreur lors de l'ouverture du panneau de la liste de consultation des OTV.", e);
		}
		finally
		{
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	public void displayListeOtv() throws OtvException
	{
		try
		{
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Consultation des fiches patrouilles");
            // As in displayListeFicheOtv, the side and main panels share this one adapter
            // instance.
            DatedItemProviderAdapter datedItemProviderAdapter = new DatedItemProviderAdapter(this);
			//set objects in the screen
			presentationUI.setSide(getModuleID(), new SwingOtvListeConsultationSide(this, datedItemProviderAdapter));
			presentationUI.setMain(getModuleID(), new	SwingOtvListeConsultationMain(this, datedItemProviderAdapter));
		} catch (OtvException e)
		{
			getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de la liste de consultation des OTV.", e);
			ToolsUI.showError(this, "Erreur lors de l'ouverture du panneau de la liste de consultation des Otv.", e);
		}
		finally
		{
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	public void displayFicheOtv(Otv otv) throws OtvException
	{
        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SwingPresentationUI presentationUI = getSwingPresentationUI();
		presentationUI.open(getModuleID());
		//get objects
		SwingOtvFicheSurveillanceHabitationMain main = new SwingOtvFicheSurveillanceHabitationMain(this, otv);
		// The label depends on the identifier. An Otv whose identifier is 42 is shown as
		// "Consultation fiche OTV 42", while a null identifier shows the coloured HTML label for a
		// new sheet.
		if (otv.getIdentifiant() != null)
			presentationUI.setLabel(getModuleID(), "Consultation fiche OTV " + otv.getIdentifiant());
		else
			presentationUI.setLabel(getModuleID(), "<html><body text = '#F0FF00'>Nouvelle fiche OTV</body></HTML>");
		//set presentationUI objects for this module
		presentationUI.setSide(getModuleID(), new SwingOtvFicheSurveillanceHabitationSide(this));
		presentationUI.setMain(getModuleID(), main);
		// The change state is reset only after the panel is set as main, so the sheet just loaded
		// counts as unchanged.
		main.resetChanged();
		getFrame().setCursor(Cursor.getDefaultCursor());   
	}
	
	public void displayFicheEvenement(Otv otv) throws OtvException
	{
		getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SwingPresentationUI presentationUI = getSwingPresentationUI();
		presentationUI.open(getModuleID());
		//get objects
		SwingOtvEvenementSurOtvMain main = new SwingOtvEvenementSurOtvMain(this, otv);
		// This label is fixed and never includes the Otv identifier, unlike in displayFicheOtv.
		presentationUI.setLabel(getModuleID(), "Consultation fiche OTV");
		presentationUI.setSide(getModuleID(), new SwingOtvEvenementSurOtvSide(this));
		presentationUI.setMain(getModuleID(), main);
		getFrame().setCursor(Cursor.getDefaultCursor());   
	}

	public void openRas() throws OtvException
	{
	    getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The dialog's owner is the presentation UI's frame, so the dialog is tied to the main
		// window.
		ModalDialog modalDialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Gestion des événements");
		modalDialog.setContentPane(new SwingOtvPopupRas(modalDialog, this));
		// The cursor is reset before show so the wait cursor does not stay up while the dialog is
		// open.
		getFrame().setCursor(Cursor.getDefaultCursor());   
		modalDialog.show();
	}

	public void openSociete(Otv otv) throws OtvException
	{
	    getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ModalDialog modalDialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Société de téléSurveillance");
		// The popup is kept in a local variable so its hasChanged value can be read after show
		// returns.
		SwingOtvPopUpSocieteSurveillance popUpSociete = new SwingOtvPopUpSocieteSurveillance(modalDialog, this, otv);
		modalDialog.setContentPane(popUpSociete);
		getFrame().setCursor(Cursor.getDefaultCursor());   
		// Once the dialog is closed, if the main panel is the surveillance sheet, its modify
		// checker is set to the popup's hasChanged value. Any other main panel is left as it is.
		modalDialog.show();
		//on notifie la modification des données
		if (getMainPanel() instanceof SwingOtvFicheSurveillanceHabitationMain){
		    ((SwingOtvFicheSurveillanceHabitationMain)getMainPanel()).setModifyChecker(popUpSociete.hasChanged());
		}
	}

	public void openEvenement(OtvEvenement evenement, Otv otv) throws OtvException
	{
	    getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ModalDialog modalDialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Informations sur l'événement de l'habitation");
		// No change flag is read back from the event popup, so closing it never touches the main
		// panel's modify checker.
		modalDialog.setContentPane(new SwingOtvPopUpEvenement(modalDialog, this, evenement, otv));
		getFrame().setCursor(Cursor.getDefaultCursor());   
		modalDialog.show();
	}

	public void openInfoComp(Otv otv) throws OtvException
	{
	    getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ModalDialog modalDialog = new ModalDialog( ( getSwingPresentationUI()).getFrame(), "Informations complémentaires sur l'habitation");
		// The same pattern as openSociete: after the dialog closes, the sheet's modify checker is
		// set from this popup's hasChanged.
		SwingOtvPopUpInfoComplementaire popUpInfoComments = new SwingOtvPopUpInfoComplementaire(modalDialog, this, otv);
		modalDialog.setContentPane(popUpInfoComments);
		getFrame().setCursor(Cursor.getDefaultCursor());   
		modalDialog.show();
		//on notifie la modification des données
	      if (getMainPanel() instanceof SwingOtvFicheSurveillanceHabitationMain)
        {
	          ( (SwingOtvFicheSurveillanceHabitationMain) getMainPanel()).setModifyChecker(popUpInfoComments.hasChanged());
        }
	}

	public void openPersonnePrevenir(Otv otv) throws OtvException
	{
	    getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ModalDialog modalDialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Personne à prévenir");
		// After the dialog closes, a surveillance sheet in the main panel takes this popup's
		// hasChanged value as its modify checker.
		SwingOtvPersonnePrevenir personnePrevenir = new SwingOtvPersonnePrevenir(modalDialog, this, otv);
		modalDialog.setContentPane(personnePrevenir);
		getFrame().setCursor(Cursor.getDefaultCursor());   
		modalDialog.show();
		//on notifie la modification des données
        if (getMainPanel() instanceof SwingOtvFicheSurveillanceHabitationMain)
        {
           ( (SwingOtvFicheSurveillanceHabitationMain) getMainPanel()).setModifyChecker(personnePrevenir.hasChanged());
        }
	}

	public void openPersonneAutorisee(Otv otv) throws OtvException
	{
	    getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ModalDialog modalDialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Personne autorisée");
		// The same flow as openPersonnePrevenir, but the content panel is the authorised-person
		// panel.
		SwingOtvPersonneAutorisee personnePrevenir = new SwingOtvPersonneAutorisee(modalDialog, this, otv);
		modalDialog.setContentPane(personnePrevenir);
		getFrame().setCursor(Cursor.getDefaultCursor());   
		modalDialog.show();
		//on notifie la modification des données
        if (getMainPanel() instanceof SwingOtvFicheSurveillanceHabitationMain)
        {
           ( (SwingOtvFicheSurveillanceHabitationMain) getMainPanel()).setModifyChecker(personnePrevenir.hasChanged());
        }
	}

	public void openLieuAbsence(Otv otv) throws OtvException
	{
	    getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ModalDialog modalDialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Lieu de contact du propriétaire");
		// The absence location popup sends its hasChanged value to the surveillance sheet's modify
		// checker once the dialog closes.
		SwingOtvLieuAbsence lieuAbsence = new SwingOtvLieuAbsence(modalDialog, this, otv);
		modalDialog.setContentPane(lieuAbsence);
		getFrame().setCursor(Cursor.getDefaultCursor());   
		modalDialog.show();
		//on notifie la modification des données
        if (getMainPanel() instanceof SwingOtvFicheSurveillanceHabitationMain)
        {
           ( (SwingOtvFicheSurveillanceHabitationMain) getMainPanel()).setModifyChecker(lieuAbsence.hasChanged());
        }
    }

	public void printFicheOtv(Otv otv) throws OtvException
	{
		try
		{
			ActionsRegistery actionsRegistery = getRegistery();
			// The action is fetched here and then fetched again for the null test. When the key
			// has no registered action, the method does nothing.
			IAction printAction = actionsRegistery.getAction("act.printOtvFicheDescriptive");
			if (actionsRegistery.getAction("act.printOtvFicheDescriptive") != null)
			{
				// A new setting that carries the Otv is attached before execute, so the action
				// prints that ticket.
				PrintOtvSetting printOtvSetting = new PrintOtvSetting();
				printOtvSetting.setOtv(otv);
				printAction.setSetting(printOtvSetting);
				printAction.execute();
			}
		} catch (ActionException e)
		{
		    getLogger().log(Level.SEVERE, "Erreur lors de l'impression après saisie.", e);
		    ToolsUI.showError(this, "Erreur lors de l'impression après saisie.", e);
		}

	}

	public void printEditionEvenement(Otv otv) throws OtvException
	{
		try
		{
         // Here a single lookup serves both the null check and the execution.
         ActionsRegistery actionsRegistery = getRegistery();
         IAction printEvenementAction =
            actionsRegistery.getAction("act.printOtvEditionEvenement");
         
         if (printEvenementAction != null)
         {
            PrintOtvSetting printOtvSetting = new PrintOtvSetting();
            printOtvSetting.setOtv(otv);
            printEvenementAction.setSetting(printOtvSetting);
            printEvenementAction.execute();
            System.out.println("SwingOtvUI.printEditionEvenement() == " + printEvenementAction);
         }
		} catch (ActionException e)
		{
		    getLogger().log(Level.SEVERE, "Erreur lors de l'impression", e);
		    ToolsUI.showError(this, "Erreur lors de l'impression.", e);
		}

	}

	public void printListeFichePatrouille(List liste ) throws OtvException
	{
		try
		{
			// The raw list goes into a PrintListOtvSetting unchanged; it is neither checked nor
			// copied here.
			ActionsRegistery actionsRegistery = getRegistery();
			IAction printAction = actionsRegistery.getAction("act.printListePatrouille");
			if (actionsRegistery.getAction("act.printListePatrouille") != null)
			{

			    PrintListOtvSetting printListOtvSetting = new PrintListOtvSetting();
				printListOtvSetting.setListeOtv(liste);
				printAction.setSetting(printListOtvSetting);
				printAction.execute();
			}
		} catch (ActionException e)
		{
			// Unlike the other print methods, an ActionException here is only printed to standard
			// error, with no log entry and no dialog.
			e.printStackTrace();
		}

	}

	public void openEtablissement() throws OtvException
	{
		try
		{
			// This action runs with no setting attached; when the key has no registered action,
			// nothing happens.
			ActionsRegistery actionsRegistery = getRegistery();
			IAction openEtablissementAction =
			actionsRegistery.getAction("act.openEtablissement");
			if (openEtablissementAction != null)
			{
				openEtablissementAction.execute();
			}
		} catch (ActionException e)
		{
		    getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la gestion des établissements.", e);
		    ToolsUI.showError(this, "Erreur lors de l'ouverture de la gestion des établissements.", e);
		}

	}
	
	/**
	 * méthode définissant si l'utilisateur à le droit de modifier une fiche
	 */
	public boolean isInRoleModification()
	{
		boolean ret = false;
		// Returns true only when the user holds the Otv module role for MODIFICATION.
		ret = isInRole(ModuleDescriptorConstants.MDESC_OTV.getRole(BasicModeEnum.MODIFICATION));
		return ret;
	}

	/**
	 * méthode définissant si l'utilisateur à le droit d'imprimer une fiche
	 */
	public boolean isInRoleImpression()
	{
		boolean ret = false;
		// Returns true only when the user holds the Otv module role for IMPRESSION.
		ret = isInRole(ModuleDescriptorConstants.MDESC_OTV.getRole(BasicModeEnum.IMPRESSION));
		return ret;
	}

	/**
	 * méthode définissant si l'utilisateur à le droit de créer une fiche
	 */
	public boolean isInRoleCreation()
	{
		boolean ret = false;
		// Returns true only when the user holds the Otv module role for CREATION.
		ret = isInRole(ModuleDescriptorConstants.MDESC_OTV.getRole(BasicModeEnum.CREATION));
		return ret;
	}
	
    /**
     * A null Otv, or one without an OID, counts as a new entry and needs the creation role; any
     * other Otv needs the modification role. For example, an Otv with an OID and a user without
     * the modification role gives false.
     */
    public boolean isAuthorized(Otv otv) {
        boolean ret = true;
        boolean modeSaisie = true;
        // Both roles are queried before the mode is known, even though only one of them decides
        // the result.
        boolean motsClesCreation = isInRoleCreation();
        boolean motsClesModification = isInRoleModification();
        
        if (otv == null) {
            modeSaisie = true;
            
        } else {
            if (otv.getOID() == null)
                modeSaisie = true;
            else 
                modeSaisie = false;
        }
        
        if (modeSaisie) {
            if (!motsClesCreation) {
                ret = false;
            }
        } else {
            if (!motsClesModification) {
                ret = false;
            }
        } 
            
        return ret;
    }

	/**
	 * The parameters are ignored; nothing is set up here.
	 */
	public void initialize(Map params) {
		
	}
	
}
