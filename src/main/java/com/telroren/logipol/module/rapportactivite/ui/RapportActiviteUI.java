/*
 * Abstract base for the activity report module's user interface. It fixes the module identifier,
 * accepts initialization parameters without using them, and declares the operations that the
 * action classes call, such as opening views and catalogues, searching them, and printing. A
 * concrete subclass must implement each abstract method. Each one reports failure as a
 * RapportActiviteException.
 */
package com.telroren.logipol.module.rapportactivite.ui;

import com.telroren.logipol.common.setting.AgentPresentAbsentSetting;
import com.telroren.logipol.model.AgentServiceJournalier;
import com.telroren.logipol.model.BsConsigneCatalogue;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.CatalogueTexteConsignes;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.module.rapportactivite.CacheRapportActivite;
import com.telroren.logipol.module.rapportactivite.ICallbackBulletin;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.Date;
import java.util.Map;

public abstract class RapportActiviteUI extends DefaultModuleUI {

  /**
   * This constant is the value that getModuleID returns.
   */
  protected final static String MODULE_ID = "Rapport Activité";

  public String getModuleID() {
    return MODULE_ID;
  }

  /**
   * The parameter map is ignored, so this base class keeps no state from initialization.
   */
  public void initialize(Map parameters) {
  }

  public abstract void openServiceJournalier() throws RapportActiviteException;

  public abstract void openCompteRendu() throws RapportActiviteException;

  public abstract AgentPresentAbsentSetting getAgentAbsentPresent(Date date, Poste poste)
      throws RapportActiviteException;

  /**
   * Returns the AgentServiceJournalier that was built, using the given title, cache and type
   * string.
   */
  public abstract AgentServiceJournalier addAgentServiceJournalier(String titre,
      CacheRapportActivite mCache, String strTypeSJ) throws RapportActiviteException;

  /**
   * The callback is handed to the implementation together with the cache and the bulletin to open.
   */
  public abstract void openBulletin(CacheRapportActivite mCache, Bulletin bulletin,
      ICallbackBulletin callback) throws RapportActiviteException;

  public abstract void openHistoriqueChefDePoste(Poste poste) throws RapportActiviteException;

  public abstract void executePrintBulletin(Bulletin bulletin) throws RapportActiviteException;

  /**
   * Ouvre la dialogue qui permet de choisir un texte dans la cataloque de
   * consigne.
   * 
   * @throws RapportActiviteException
   */
  public abstract void openConsigneTexteCatalogue() throws RapportActiviteException;

  /**
   * Unlike openConsigneTexteCatalogue, this returns the chosen CatalogueTexteConsignes to the
   * caller.
   */
  public abstract CatalogueTexteConsignes openRechercheConsigneTexteCatalogue()
      throws RapportActiviteException;

  public abstract void openConsigneCatalogueRepetitive() throws RapportActiviteException;

  /**
   * Searches the repeating-consigne catalogue using a text filter, a date and a start time given
   * as a string, and returns one BsConsigneCatalogue.
   */
  public abstract BsConsigneCatalogue openRechercheConsigneCatalogueRepetitive(String textFilter,
      Date date, String strHeureDebutPassage) throws RapportActiviteException;

  public abstract void openEquipage(Date date) throws RapportActiviteException;
}
