/*
 * Opens a map configuration in the map-editing UI when this action runs. initialize stores the
 * "configKey" parameter, and execute later passes that key to the module's readConfigurationCarto,
 * then hands any configuration returned to the UI's openConfig. Errors from reading the
 * configuration and errors from opening it are both rethrown as ActionException, so callers see a
 * single failure type.
 */
package com.telroren.logipol.module.editcartographie.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.module.cartographie.config.ConfigurationCarto;
import com.telroren.logipol.module.cartographie.config.ConfigurationCartoException;
import com.telroren.logipol.module.editcartographie.EditCartographieException;
import com.telroren.logipol.module.editcartographie.ModuleEditCartographie;
import com.telroren.logipol.module.editcartographie.ui.EditCartographieUI;

import java.util.Map;

public class OpenConfig extends DefaultActionUIDelegate
    implements IInitializable
{

    public OpenConfig()
    {
        // Stays null until initialize runs; if execute comes first, readConfigurationCarto
        // receives null as the key.
        m_strKey = null;
        debug = false;
    }

    public void execute(IActionUI actionUI)
        throws ActionException
    {
        try
        {
            EditCartographieUI editCartoUI = (EditCartographieUI)getModuleUI();
            ModuleEditCartographie module = (ModuleEditCartographie)editCartoUI.getModule();
            ConfigurationCarto configCarto = module.readConfigurationCarto(m_strKey);
            // A null result opens nothing and raises no error.
            if(configCarto != null)
            {
                if(debug)
                    configCarto.dump();
                editCartoUI.openConfig(configCarto);
            }
        }
        catch(ConfigurationCartoException e)
        {
            throw new ActionException(e);
        }
        catch(EditCartographieException e)
        {
            throw new ActionException(e);
        }
    }

    public void initialize(Map params)
    {
        // A missing "configKey" entry leaves the key null, and a value that is not a String fails
        // here with a ClassCastException.
        m_strKey = (String)params.get("configKey");
    }

    private String m_strKey;
    private boolean debug;
}
