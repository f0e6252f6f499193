/*
 * Swing implementation of the activity-report screens, built on three patterns. The first fills
 * the module's presentation area, keyed by getModuleID(), with a side panel, a main panel and a
 * label. The second looks up a named action in the registry, hands it a setting object and
 * executes it. The third shows a dialog whose panel reports its selection back through a callback
 * that the method then returns. Each method that changes the frame cursor sets the wait cursor
 * first and restores the default in a finally block. Where UnauthorizedOperationException is
 * caught, it is reported through ToolsUI.showAcces rather than thrown.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.common.setting.AgentPresentAbsentSetting;
import com.telroren.logipol.common.setting.HistoriqueChefDePosteSetting;
import com.telroren.logipol.common.setting.OpenEquipageSetting;
import com.telroren.logipol.common.setting.PrintBulletinSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.model.AgentServiceJournalier;
import com.telroren.logipol.model.BsConsigneCatalogue;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.CatalogueTexteConsignes;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.module.rapportactivite.CacheRapportActivite;
import com.telroren.logipol.module.rapportactivite.ICallbackBulletin;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.util.Date;

import javax.swing.WindowConstants;

/**
 * Description: User Interface de la window Swing
 *
 */
public class SwingRapportActiviteUI extends RapportActiviteUI {

	/**
	 * Opens the daily-service screen; one CacheRapportActivite instance is passed to both the side
	 * and main panels, so the two panels work on the same cache.
	 */
	public void openServiceJournalier() throws RapportActiviteException {
		try {
			CacheRapportActivite cra = new CacheRapportActivite();
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI spui = getSwingPresentationUI();
			spui.open(this.getModuleID());
			spui.setSide(this.getModuleID(), new SwingRAServiceJournalierSide(this,
			    cra));
			spui.setMain(this.getModuleID(), new SwingRAServiceJournalierMain(this,
			    cra));
			spui.setLabel(this.getModuleID(), "Rapport d'activité");
		} catch (UnauthorizedOperationException e) {
			// A refused operation is shown to the user and the method returns normally, while
			// other failures still propagate as exceptions.
			ToolsUI.showAcces(this, "Definition d'un rapport d'activité", e);
		} finally {
			// Runs on success and on failure alike, so the wait cursor never stays set after this
			// method.
			this.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Opens the report consultation screen; because this catch takes any Exception, every failure
	 * while building the panels is shown through showAcces and nothing is thrown to the caller.
	 */
	public void openCompteRendu() throws RapportActiviteException {
		this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
			SwingPresentationUI spui = getSwingPresentationUI();
			spui.open(this.getModuleID());
			spui.setSide(this.getModuleID(), new SwingRACompteRenduConsultationSide(this));
			spui.setMain(this.getModuleID(), new SwingRACompteRenduConsultationMain(this));
			spui.setLabel(this.getModuleID(), "Rapport d'activité");
		} catch (Exception e) {
			ToolsUI.showAcces(this,
			    "Definition du compte rendu d'un rapport d'activité", e);
		} finally {
			this.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Builds the same kind of screen with the SwingRACompteRendu side and main panels; only
	 * UnauthorizedOperationException is caught here.
	 */
	public void openCompteRenduOld() throws RapportActiviteException {
		this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
			SwingPresentationUI spui = getSwingPresentationUI();
			spui.open(this.getModuleID());
			spui.setSide(this.getModuleID(), new SwingRACompteRenduSide(this));
			spui
			    .setMain(this.getModuleID(), new SwingRACompteRenduMain(this));
			spui.setLabel(this.getModuleID(), "Rapport d'activité");
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showAcces(this,
			    "Definition du compte rendu d'un rapport d'activité", e);

		} finally {
			this.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Passes the date and post to the agent presence action through a setting; the returned object
	 * is the same one handed to the action, so whatever the action stores on it reaches the
	 * caller.
	 */
	public AgentPresentAbsentSetting getAgentAbsentPresent(Date pDate, Poste ppPoste)
	    throws RapportActiviteException {
		AgentPresentAbsentSetting setting = new AgentPresentAbsentSetting();
		setting.setDate(pDate);
		setting.setPoste(ppPoste);

		try {
			// open the action to edit
			IAction action = getRegistery().getAction("act.agentPresentAbsent");
			if (action != null) {
				action.setSetting(setting);
				action.execute();
			} else {
				// When no action is registered under this key, the caller gets an exception
				// instead of a silently unchanged setting.
				throw new RapportActiviteException(
				    "L'action act.agentPresentAbsent n'est pas définie.");
			}
		} catch (ActionException e) {
			// ActionException is wrapped so that callers only deal with RapportActiviteException.
			throw new RapportActiviteException(e);
		}
		return setting;
	}

	/**
	 * Shows a dialog for choosing a daily-service agent and returns the last agent the panel
	 * reported, or null if it reported none.
	 */
	public AgentServiceJournalier addAgentServiceJournalier(String pTitre,
	    CacheRapportActivite cra, String strTypeSJ) throws RapportActiviteException {

		// A one-element final array gives the anonymous callback below a slot to write into, since
		// an anonymous class can only capture final locals.
		final AgentServiceJournalier[] vAgentSJReturn =
		    new AgentServiceJournalier[1];

		try {
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			ModalDialog mDialog = new ModalDialog(this.getSwingPresentationUI()
			    .getFrame(), pTitre);

			mDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

			SwingRAAgentServiceJournalier sag = new SwingRAAgentServiceJournalier(
			    mDialog, this, cra, strTypeSJ);

			sag.setCallBack(new SwingRAAgentServiceJournalier.ICallBack() {
				public void selectChanged(AgentServiceJournalier ppAgentSJ) {
					// Each selection change overwrites the slot, so only the most recent choice is
					// returned.
					vAgentSJReturn[0] = ppAgentSJ;
				}
			});

			mDialog.setContentPane(sag);
			mDialog.setResizable(false);
			mDialog.pack();

			// Restores the cursor before the dialog is shown, so the user does not interact with
			// it under a wait cursor; the finally block resets it again.
			this.getFrame().setCursor(Cursor.getDefaultCursor());

			mDialog.show();

		} catch (Throwable t) {
			// Any Throwable, including Errors, is wrapped into RapportActiviteException.
			throw new RapportActiviteException(t);
		} finally {
			this.getFrame().setCursor(Cursor.getDefaultCursor());
		}
		return vAgentSJReturn[0];
	}

	/**
	 * Opens the bulletin editor; the side panel receives the caller's callback and the main panel
	 * receives the cache and the bulletin.
	 */
	public void openBulletin(CacheRapportActivite pCacheRapport, Bulletin ppBulletin,ICallbackBulletin ppCallbackBulletin)
			throws RapportActiviteException {
		try {
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI spui = getSwingPresentationUI();
			spui.open(this.getModuleID());
			spui.setLabel(this.getModuleID(), "Rapport d'activité");
			spui.setSide(this.getModuleID(), new SwingRABulletinConsignesSide(this,ppCallbackBulletin));

      spui.setMain(this.getModuleID(), new SwingRABulletinConsignesMain(this, pCacheRapport,ppBulletin));
    } catch (UnauthorizedOperationException e) {
      ToolsUI.showAcces(this, " Edition d'un bulletin", e);
    } finally {
      this.getFrame().setCursor(Cursor.getDefaultCursor());
    }
  
	}

  /**
   * Runs the chef-de-poste history action for the given post and throws when that action is not
   * registered.
   */
  public void openHistoriqueChefDePoste(Poste ppPoste) throws RapportActiviteException {
    ActionsRegistery registery = getRegistery(); 
    IAction action;
    try {
      action = registery.getAction("act.adminOpenHistoriqueChefDePoste");
      if (action != null) {
        HistoriqueChefDePosteSetting setting = new HistoriqueChefDePosteSetting();
        setting.setPoste(ppPoste);
        action.setSetting(setting);
        action.execute();
      } else {
        throw new RapportActiviteException("Unknown action called in 'act.adminOpenHistoriqueChefDePoste'");
      }
    } catch (ActionException e) {
      throw new RapportActiviteException(e);
    }

  }


  /* (non-Javadoc)
   * @see com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI#executePrintBulletin(com.telroren.logipol.model.Bulletin)
   */
  public void executePrintBulletin(Bulletin ppBulletin) throws RapportActiviteException {
    // Unlike openHistoriqueChefDePoste, a missing act.printBulletin action makes this method
    // return without doing anything.
    ActionsRegistery registery = getRegistery(); 
    IAction action;
    try {
      action = registery.getAction("act.printBulletin");
      if (action != null) {
        PrintBulletinSetting setting = new PrintBulletinSetting();
        setting.setBulletin(ppBulletin);
        action.setSetting(setting);
        action.execute();
      } 
    } catch (ActionException e) {
      e.printStackTrace();
      throw new RapportActiviteException(e);
    }

  }
	
  /* (non-Javadoc)
	 * @see com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI#openConsigneTexteCatalogue()
	 */
	public void openConsigneTexteCatalogue() throws RapportActiviteException {
		// Opens the catalogue text management screen using the same side/main/label pattern as the
		// other screens.
		try {
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI spui = getSwingPresentationUI();
			spui.open(this.getModuleID());
			spui.setLabel(this.getModuleID(), "Rapport d'activité");
			spui.setSide(this.getModuleID(), new SwingRAConsigneTexteCatalogueSide(this));
      spui.setMain(this.getModuleID(), new SwingRAConsigneTexteCatalogueMain(this));

    } catch (UnauthorizedOperationException e) {
      ToolsUI.showAcces(this, "Gestion des textes cataologues.", e);
    } finally {
      this.getFrame().setCursor(Cursor.getDefaultCursor());
    }	
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI#openRechercheConsigneTexteCatalogue()
	 */
	public CatalogueTexteConsignes openRechercheConsigneTexteCatalogue()
			throws RapportActiviteException {
		// Same one-slot callback pattern as addAgentServiceJournalier; the method returns null
		// when nothing is selected or when access is refused.
		final CatalogueTexteConsignes[] vTexte =
	    new CatalogueTexteConsignes[1];

		try {
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			ModalDialog mDialog = new ModalDialog(this.getSwingPresentationUI()
			    .getFrame(), "Recherche des textes de catalogues pour la consigne");

			mDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

			SwingRARechercheConsigneTexteCatalogue consigneTxt = new SwingRARechercheConsigneTexteCatalogue(
			    mDialog, this);
			
			consigneTxt.setCallback(new SwingRARechercheConsigneTexteCatalogue.ICallBack(){
				public void selectChanged(CatalogueTexteConsignes ppTexte) {
					vTexte[0] = ppTexte ;					
				}
			});
			mDialog.setContentPane(consigneTxt);
			mDialog.setResizable(false);
			mDialog.pack();
		
			mDialog.show();

		} catch (UnauthorizedOperationException e) {
			ToolsUI.showAcces(this,
			    "Recherche des textes de catalogues pour la consigne.", e);
		} finally {
			this.getFrame().setCursor(Cursor.getDefaultCursor());
		}
		return vTexte[0];
	
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI#openConsigneCatalogueRepetitive()
	 */
	public void openConsigneCatalogueRepetitive() throws RapportActiviteException {
		try {
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI spui = getSwingPresentationUI();
			spui.open(this.getModuleID());
			spui.setLabel(this.getModuleID(), "Rapport d'activité");
			spui.setSide(this.getModuleID(), new SwingRAConsigneCatalogueRepetitiveSide(this));
      spui.setMain(this.getModuleID(), new SwingRAConsigneCatalogueRepetitiveMain(this));

    } catch (UnauthorizedOperationException e) {
      ToolsUI.showAcces(this, "Gestion des catalogues de consignes répétitives.", e);
    } finally {
      this.getFrame().setCursor(Cursor.getDefaultCursor());
    }
	}

	/**
	 * Opens the repeated-instruction catalogue search with name, date and instruction criteria
	 * already set on the panel, then returns the last catalogue the callback reported, or null.
	 */
	public BsConsigneCatalogue openRechercheConsigneCatalogueRepetitive(String pNom, Date pDate, String pConsigne) throws RapportActiviteException {
		final BsConsigneCatalogue[] vCatalogue =
	    new BsConsigneCatalogue[1];

		try {
			this.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			ModalDialog mDialog = new ModalDialog(this.getSwingPresentationUI()
			    .getFrame(), "Recherche des catalogues de consignes répetitives");

			mDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

			SwingRARechercheConsigneCatalogueRepetitive consigneCatalogue = new SwingRARechercheConsigneCatalogueRepetitive(
			    mDialog, this);
			consigneCatalogue.setNom(pNom);
			consigneCatalogue.setDate(pDate);
			consigneCatalogue.setConsigne(pConsigne);
			consigneCatalogue.setCallback(new SwingRARechercheConsigneCatalogueRepetitive.ICallBack(){
				public void selectChanged(BsConsigneCatalogue pCatalogue) {
					vCatalogue[0] = pCatalogue ;					
				}
			});
			mDialog.setContentPane(consigneCatalogue);
			mDialog.setResizable(false);
			mDialog.pack();
		
			mDialog.show();

		} catch (UnauthorizedOperationException e) {
			ToolsUI.showAcces(this,
			    "Recherche des textes de catalogue pour la consigne.", e);
		} finally {
			this.getFrame().setCursor(Cursor.getDefaultCursor());
		}
		return vCatalogue[0];
	}
	
	/**
	 * Runs the crew action for the given date; if act.Equipage is not registered, the method
	 * returns without doing anything.
	 */
	public void openEquipage(Date pDate) throws RapportActiviteException {
		ActionsRegistery registery = getRegistery(); 
	    IAction action;
	    try {
	      action = registery.getAction("act.Equipage");
	      if (action != null) {
	    	  OpenEquipageSetting setting = new OpenEquipageSetting();
	    	  setting.setDate(pDate);
	    	  action.setSetting(setting);
	    	  action.execute();
	      } 
	    } catch (ActionException e) {
	      e.printStackTrace();
	      throw new RapportActiviteException(e);
	    }

	}

}
