package com.telroren.logipol.module.rapportactivite.action;

import com.telroren.logipol.common.setting.AgentPresentAbsentSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Action réalisant la récupération de la liste des agents présents/absents.
 * 
 * Le setting doit contenir: - Un objet Date: la date du bulletin - Un objet
 * Poste: le poste de travail La récupère de la liste des agents, et la
 * remplace dans le setting à la place de la date et du poste. - La liste
 * d'objet Agent des agents présents - La liste d'objet Agent des agents
 * absent (Vide)
 * 
 * 
 */
public class AgentPresentAbsentAction extends DefaultAction {

  /**
   * Fills the setting in place: the present list gets every agent returned for the post and date,
   * and the absent list is always empty.
   */
  public void execute() throws ActionException {
    RapportActiviteUI ui = (RapportActiviteUI) getModuleUI();
    AgentPresentAbsentSetting setting = (AgentPresentAbsentSetting) m_setting;
    Date date = setting.getDate();
    // A null date is refused before the module is asked; a null post is passed through as is.
    if (date == null) {
      throw new ActionException("La date des agents absents et présents n'est pas définie.");
    }
    ModuleRapportActivite module = (ModuleRapportActivite) ui.getModule();
    try {
      // Liste des agents présent et absents.
      List listPresentAbsent = module.getListAgent(setting.getPoste(), date);
      // Les agents présents.
      setting.setListPresent(listPresentAbsent);
      // Les agents absents.
      setting.setListAbsent(new ArrayList());

    } catch (RapportActiviteException e) {
      // Both module failures are wrapped so callers see only ActionException.
      throw new ActionException(e);
    } catch (UnauthorizedOperationException e) {
      throw new ActionException(e);
    }
  }
}
