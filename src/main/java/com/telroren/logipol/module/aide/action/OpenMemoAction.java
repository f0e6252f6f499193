/*
 * Shows a memo. initialize keeps the parameter map it is given, and execute passes it unchanged to
 * the module UI's openMemo, so the map must hold a file key relative to the help folder.
 */
package com.telroren.logipol.module.aide.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.module.aide.ui.IAideUI;

import java.util.Map;

public class OpenMemoAction extends DefaultAction implements IInitializable {

    Map parameters;

    /**
     * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
     */
    public void initialize(Map parameters) {
        this.parameters = parameters;
    }

    public void execute() throws ActionException {
        IAideUI ui = (IAideUI) getModuleUI();
        ui.openMemo(parameters);
    }

}
