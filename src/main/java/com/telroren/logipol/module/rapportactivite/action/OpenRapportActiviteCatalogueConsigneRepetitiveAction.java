/*
 * Opens the catalogue of repeating consignes. execute casts the module's UI to RapportActiviteUI
 * and calls openConsigneCatalogueRepetitive, wrapping a RapportActiviteException in the
 * ActionException that execute declares.
 */
package com.telroren.logipol.module.rapportactivite.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

/**
 * Action ouvrant le catalogue des consignes répétitives.
 * 
 * 
 */
public class OpenRapportActiviteCatalogueConsigneRepetitiveAction extends DefaultActionUIDelegate {

  public void execute(IActionUI ui) throws ActionException {
    try {
      // This cast assumes the module UI is a RapportActiviteUI; any other type throws a
      // ClassCastException that is not caught here.
      RapportActiviteUI moduleUI = (RapportActiviteUI) getModuleUI();
      moduleUI.openConsigneCatalogueRepetitive();
    } catch (RapportActiviteException e) {
      throw new ActionException(e);
    }
  }
}
