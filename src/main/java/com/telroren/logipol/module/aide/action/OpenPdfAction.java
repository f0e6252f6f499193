/*
 * Opens a PDF named in the action's setting instead of in the initialize parameters. execute
 * builds a one-entry Properties map, which is a Map, and sends it down the module UI's memo path.
 */
package com.telroren.logipol.module.aide.action;

import com.telroren.logipol.common.setting.OpenPdfActionSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.module.aide.ui.IAideUI;

import java.util.Map;
import java.util.Properties;

public class OpenPdfAction extends DefaultAction implements IInitializable {

    Map parameters;

    /**
     * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
     */
    public void initialize(Map parameters) {
        this.parameters = parameters;
    }

    public void execute() throws ActionException {
        IAideUI ui = (IAideUI) getModuleUI();
        OpenPdfActionSetting s = (OpenPdfActionSetting) getSetting();
        Properties p = new Properties();
        // The name gets a textes/ prefix, so a setting of guide.pdf opens textes/guide.pdf under
        // the directory.root folder.
        p.setProperty("file", "textes/" + s.getPdfFile());
        ui.openMemo(p);
    }

}
