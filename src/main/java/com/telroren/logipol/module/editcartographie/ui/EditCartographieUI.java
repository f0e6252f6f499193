/*
 * Abstract module UI for map editing. It fixes the module identifier and leaves to concrete
 * subclasses the two ways of opening a configuration, in the editor or in a separate frame, either
 * of which may fail with EditCartographieException.
 */
package com.telroren.logipol.module.editcartographie.ui;

import com.telroren.logipol.module.cartographie.config.ConfigurationCarto;
import com.telroren.logipol.module.editcartographie.EditCartographieException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

public abstract class EditCartographieUI extends DefaultModuleUI
{

    public EditCartographieUI()
    {
    }

    public String getModuleID()
    {
        return "EdCartographie";
    }

    public abstract void openConfig(ConfigurationCarto configurationCarto)
        throws EditCartographieException;

    public abstract void openLogipolFrame(ConfigurationCarto configurationCarto)
        throws EditCartographieException;

    protected static final String MODULE_ID = "EdCartographie";
}
