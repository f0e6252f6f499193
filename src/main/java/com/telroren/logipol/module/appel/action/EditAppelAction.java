package com.telroren.logipol.module.appel.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.module.appel.AppelException;
import com.telroren.logipol.module.appel.ui.AppelUI;

/**
 * Action permettant d'ouvrir dans la zone de travail une interface permettant
 * l'affichage d'un appel téléphonique.
 */
public class EditAppelAction extends DefaultActionUIDelegate {

  /**
   * Opens the given call in the work area; AppelException from the view becomes ActionException.
   */
  public void execute(IActionUI caller, AppelTelephonique appel)
      throws ActionException {

    try {
    	((AppelUI) getModuleUI()).displayEditAppel(appel);
    } catch (AppelException e) {
      throw new ActionException(e);
    }
  }
}
