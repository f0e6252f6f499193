/*
 * Opens the daily service view. execute needs the module's UI to be a RapportActiviteUI, calls its
 * openServiceJournalier, and rethrows a RapportActiviteException wrapped in an ActionException,
 * the only exception type the method declares.
 */
package com.telroren.logipol.module.rapportactivite.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

/**
 * Action réalisant la mise en place du Service journalier.
 * 
 * 
 */
public class OpenRapportActiviteAction extends DefaultActionUIDelegate {

  public void execute(IActionUI ui) throws ActionException {
    try {
      // The cast fails with a ClassCastException if the module UI is of another type, and that
      // exception is not caught here.
      RapportActiviteUI moduleUI = (RapportActiviteUI) getModuleUI();
      moduleUI.openServiceJournalier();
    } catch (RapportActiviteException e) {
      throw new ActionException(e);
    }
  }
}
