/*
 * Runs the same configuration lookup as the config-opening action, but sends the result to the
 * UI's openLogipolFrame instead. The key comes from the "configKey" parameter given to initialize,
 * which has to happen before execute. Errors from reading and from opening are both rethrown as
 * ActionException.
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

public class OpenLogipolFrame extends DefaultActionUIDelegate
    implements IInitializable
{

    public OpenLogipolFrame()
    {
        m_strKey = null;
    }

    public void execute(IActionUI actionUI)
        throws ActionException
    {
        try
        {
            EditCartographieUI editCartoUI = (EditCartographieUI)getModuleUI();
            ModuleEditCartographie module = (ModuleEditCartographie)editCartoUI.getModule();
            ConfigurationCarto configCarto = module.readConfigurationCarto(m_strKey);
            // Nothing is opened when the module returns no configuration.
            if(configCarto != null)
                editCartoUI.openLogipolFrame(configCarto);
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
        // Overwrites any earlier key; without a "configKey" entry the key becomes null and execute
        // reads with null.
        m_strKey = (String)params.get("configKey");
    }

    private String m_strKey;
}
