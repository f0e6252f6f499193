package com.telroren.logipol.module.appel.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.appel.AppelException;
import com.telroren.logipol.module.appel.ui.AppelUI;

/**
 * Action permettant l'ouverture dans la zone principale de travail de la vue
 * listant l'ensemble des appel téléphoniques du système.
 */
public class ListAppelAction extends DefaultActionUIDelegate {

  /**
   * Shows the list of every call in the main work area, wrapping AppelException in
   * ActionException.
   */
  public void execute( IActionUI caller ) throws ActionException {

    try {
    	((AppelUI) getModuleUI()).displayListAppel();
    } catch (AppelException e) {
      throw new ActionException(e);
    }
  }
}
