/*
 * Swing side of the arrêtés module, with three kinds of work. It fills the module's area in the
 * shared presentation UI with side and main panels, for the register or for the editor. It opens
 * popups in dialogs and returns what the user picked. It prints through actions looked up by name
 * in the actions registry. The screen-opening methods show a wait cursor and restore the default
 * one in a finally block, even when building a panel throws. The static entry points route through
 * the most recently constructed instance, so one must exist before they are called.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.model.ArrAnnuaireContact;
import com.telroren.logipol.model.ArrArrete;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arretes.ArretesException;
import com.telroren.logipol.module.arretes.ArretesUI;
import com.telroren.logipol.module.arretes.setting.PrintArreteSetting;
import com.telroren.logipol.module.impression.setting.ListeConfig;
import com.telroren.logipol.module.impression.setting.ListeSetting;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.util.List;

public class SwingArretesUI extends ArretesUI
{
	/**
	 * Set by every constructor call, so a new instance replaces the previous one for all static
	 * entry points. It stays null until the first instance is built.
	 */
	private static SwingArretesUI me ;
	
	public SwingArretesUI()
	{
		super();
		me = this ;
	}

	public void openConsultationRegistre() throws ArretesException
	{
		try
		{
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Registre des arrétés");
			
			// The side and main panels both receive this UI so they can call back into the module.
			SwingArretesListSide side = new SwingArretesListSide(this);
			presentationUI.setSide(getModuleID(), side);
			
			SwingArretesListMain main = new SwingArretesListMain(this);
			presentationUI.setMain(getModuleID(), main);
		}
		finally
		{
			getFrame().setCursor(Cursor.getDefaultCursor());
		}

	}
	
	public void openEditionArrete() throws ArretesException
	{
		try
		{
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Nouvel arrété");
			
			SwingArretesEditionSide sideUI = new SwingArretesEditionSide(this);
			presentationUI.setSide(getModuleID(), sideUI);
			
			// A null arrête opens the editor on a new record. The overload below passes an
			// existing one instead.
			SwingArretesEditionMain mainUI = new SwingArretesEditionMain(this, null);
			presentationUI.setMain(getModuleID(), mainUI);
		}
		finally
		{
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
		
	}
	

	/**
	 * Unlike the no-argument overload, this one declares no checked exception.
	 */
	public void openEditionArrete(ArrArrete arrete)
	{
		try
		{
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			SwingPresentationUI presentationUI = getSwingPresentationUI();
			presentationUI.open(getModuleID());
			presentationUI.setLabel(getModuleID(), "Nouvel arrété");
			
			SwingArretesEditionSide sideUI = new SwingArretesEditionSide(this);
			presentationUI.setSide(getModuleID(), sideUI);
			
			SwingArretesEditionMain mainUI = new SwingArretesEditionMain(this, arrete);
			presentationUI.setMain(getModuleID(), mainUI);
		}
		finally
		{
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
		
		
	}
	
	/**
	 * Impression de la liste
	 * @param listeArrete
	 * @throws ArretesException  
	 */
	public void printListeArretes(List listeArrete) throws ArretesException
	{
		// Builds a six-column print layout. Headers, alignments and widths are given in the same
		// column order, and only the text column is not centred.
		ListeConfig liste = new ListeConfig();
		liste.setTitre("Liste des Arrétés");
		String[] entetes = 
		{
			"N°",
			"Ident", 
			"Création", 
			"Application",
			"Type",
			"Texte" 
		};
		String[] alignements = 
		{
			"center",
			"center",
			"center",
			"center",
			"center",
			""
		};
		liste.setColonnes(entetes, new int[] { 3, 6, 10, 10, 8, 80});
		liste.setFormats(alignements);
					
		// Sized with the row count before any cell is written. An empty list gives a list with no
		// rows that is still sent to print.
		liste.setDonnees(listeArrete.size());
		for (int i = 0; i < listeArrete.size(); i++)
		{
			// The list is untyped, so every element must be an ArrArrete or the cast fails.
			ArrArrete arrete = (ArrArrete) listeArrete.get(i);
			// Column 0 numbers rows from 1, e.g. the third element (i = 2) gets 3.
			liste.setValeur(i, 0, i+1);
			liste.setValeur(i, 1, arrete.getIdentifiant());
			liste.setValeur(i, 2, arrete.getDateCreation());
			liste.setValeur(i, 3, arrete.getDateApplication());
			// Reading the type label can fail on data access or authorisation. The cell then shows
			// "?" and the remaining rows are still printed.
			try
			{
				liste.setValeur(i, 4, arrete.getTypeArrete().getLibelle());
			}
			catch (DataAccessException e)
			{
				liste.setValeur(i, 4, "?");
			}
			catch (UnauthorizedOperationException e)
			{
				liste.setValeur(i, 4, "?");
			}
			
			liste.setValeur(i, 5, arrete.getTexte());
		}
		
		imprimeListe(liste);		
	}
	
	/**
   * Impression effective d'une liste
   */
  private void imprimeListe(ListeConfig liste) throws ArretesException
  {
		try
		{
			// Unlike printArrete, a missing print action is an error here.
			IAction action = getRegistery().getAction("act.printListe");
	    if (action == null)
	      throw new ArretesException("Service d'impression des listes est introuvable.");

	    System.out.println("SwingArretesUI.imprimeListe()");
	    ListeSetting setting = new ListeSetting();
	    setting.setConfig(liste);
	    action.setSetting(setting);
			action.execute();
		}
		catch (ActionException e)
		{
			// Any ActionException from setSetting or execute becomes an ArretesException with a
			// fixed message.
			throw new ArretesException("Erreur lors de l'impression de la liste.");
		}
  }

	
	/**
	 * Delegates to the last constructed instance and discards the returned selection. The int
	 * argument is passed along as the behaviour value.
	 */
	public static void openLogipediaStatic(int i) throws ArretesException
	{
		me.openLogipedia(i);
	}

	public String openLogipedia(int comportement) throws ArretesException
	{
		// The dialog is parented to the presentation frame so it opens over the main window.
		ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Arrétés sur Logipédia");
		
		SwingArretesPopupLogipedia logipedia = new SwingArretesPopupLogipedia(dialog, this);
		
		dialog.setContentPane(logipedia);
		// The selection is read only after this call returns, i.e. once the popup's handlers have
		// stored it and closed the dialog.
		dialog.setVisible(true);

		System.out.println("SwingArretesUI.openCatalogue()");
		System.out.println("        choisi = " + logipedia.getIdArretesSelectionne());
		
		// Returns null when the user pressed Close.
		return logipedia.getIdArretesSelectionne() ;
		
		
	}

	
	public static void openCatalogueStatic(int comportement) throws ArretesException
	{
		me.openCatalogue(comportement);
	}

	public String openCatalogue(int comportement)
	{
		ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Catalogue local des Arrétés");
		
		SwingArretesPopupCatalogue catalogue = new SwingArretesPopupCatalogue(dialog, this);
		
		dialog.setContentPane(catalogue);
		dialog.setVisible(true);

		System.out.println("SwingArretesUI.openCatalogue()");
		System.out.println("        choisi = " + catalogue.getIdArretesSelectionne());
		
		return catalogue.getIdArretesSelectionne() ;
	}


	/**
	 * Passes the current contact to the popup and returns the contact it reports as selected.
	 */
	public static ArrAnnuaireContact openAnnuaireStatic(int comportement, ArrAnnuaireContact contactCourant) throws ArretesException
	{
		return me.openAnnuaire(comportement, contactCourant);

	}




	public ArrAnnuaireContact openAnnuaire(int comportement, ArrAnnuaireContact contactCourant) 
	{
		ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Annuaire Arrétés");
		
		SwingArretesPopupAnnuaire annua = new SwingArretesPopupAnnuaire(dialog, this, contactCourant);
		
		dialog.setContentPane(annua);
		dialog.setVisible(true);

		System.out.println("SwingArretesUI.openCatalogue()");
		System.out.println("        choisi = " + annua.getContactSelectionne());
		
		return annua.getContactSelectionne() ;
	}





	/**
	 * Impression d'un arrêté, si le service d'impression est disponible
	 * @param arrete
	 * @throws ArretesException  
	 */
	public void printArrete (ArrArrete arrete) throws ArretesException
	{
		ActionsRegistery registery = getRegistery();
		try
		{
			// When no print action is registered, the arrêté is simply not printed and no error is
			// raised.
			IAction action = registery.getAction("act.printArrete");
			if (action != null)
			{
				PrintArreteSetting setting = new PrintArreteSetting();
				setting.setArrete(arrete);
				
				action.setSetting(setting);
				
				action.execute();
				
			}
		}
		catch (ActionException e)
		{
			// Wraps the ActionException as the cause of the module exception.
			throw new ArretesException(e);
		}
	}

	

}
