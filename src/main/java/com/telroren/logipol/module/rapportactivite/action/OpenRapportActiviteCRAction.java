/*
 * Opens the activity report ("compte rendu") view. execute casts the module's UI to
 * RapportActiviteUI, calls openCompteRendu, and wraps a RapportActiviteException in the
 * ActionException that execute declares.
 */
package com.telroren.logipol.module.rapportactivite.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

/**
 * Action ouvrant le compte rendu.
 * 
 * 
 */
public class OpenRapportActiviteCRAction extends DefaultActionUIDelegate {

  public void execute(IActionUI ui) throws ActionException {
    try {
      // The module UI must be a RapportActiviteUI, otherwise the cast throws and the catch below
      // does not apply.
      RapportActiviteUI moduleUI = (RapportActiviteUI) getModuleUI();
      moduleUI.openCompteRendu();
    } catch (RapportActiviteException e) {
      throw new ActionException(e);
    }
  }
}
