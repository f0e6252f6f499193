package com.telroren.logipol.module.appel.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.appel.AppelException;
import com.telroren.logipol.module.appel.ui.AppelUI;

/**
 * Action permettant d'ouvrir dans la zone de travail une interface permettant
 * la création d'un appel téléphonique.
 */
public class CreateAppelAction extends DefaultActionUIDelegate {

  /**
   * Opens the call creation view; a module failure is rethrown as ActionException for the UI
   * layer.
   */
  public void execute( IActionUI caller ) throws ActionException {

    try {
    	((AppelUI) getModuleUI()).displayCreateAppel();
    } catch (AppelException e) {
      throw new ActionException(e);
    }
  }
}
