/*
 * Action that opens crew editing in the agent module for the equipage and date held in its
 * setting, wrapping AgentException in ActionException.
 */
package com.telroren.logipol.module.agent.action;

import com.telroren.logipol.common.setting.OpenEquipageSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ui.AgentUI;

public class OpenEquipageAction extends DefaultAction {

    public void execute() throws ActionException {
        try {
            // The setting must be an OpenEquipageSetting; both values go unchanged to the
            // two-argument openEditEquipage.
            OpenEquipageSetting setting = (OpenEquipageSetting) getSetting();
            AgentUI ui = (AgentUI) getModuleUI();
            ui.openEditEquipage(setting.getEquipage(), setting.getDate());
        } catch (AgentException e) {
            throw new ActionException(e);
        }
    }
}
