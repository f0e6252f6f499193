/*
 * Opens a web address taken from the action's setting. execute builds a parameter map with no file
 * key, so openAide uses the url directly without looking for a file.
 */
package com.telroren.logipol.module.aide.action;

import com.telroren.logipol.common.setting.OpenUrlActionSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.module.aide.ui.IAideUI;

import java.util.Map;
import java.util.Properties;

public class OpenUrlAction extends DefaultAction implements IInitializable {

    Map parameters;

    /**
     * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
     */
    public void initialize(Map parameters) {
        this.parameters = parameters;
    }

    public void execute() throws ActionException {
        IAideUI ui = (IAideUI) getModuleUI();
        OpenUrlActionSetting s = (OpenUrlActionSetting) getSetting();
        Properties p = new Properties();
        // With browser set to os, openAide hands the URL to the system handler on Windows; other
        // platforms show it in the built-in browser frame.
        p.setProperty("browser", "os");
        p.setProperty("url", s.getUrl());
        ui.openAide(p);
    }

}
