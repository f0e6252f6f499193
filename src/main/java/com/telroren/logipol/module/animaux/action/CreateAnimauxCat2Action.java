/*
 * Action that asks the animal module's UI to start creating a category 2 dog, turning an
 * AnimauxException raised by that request into an ActionException for the caller.
 */
package com.telroren.logipol.module.animaux.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ui.AnimauxUI;

public class CreateAnimauxCat2Action extends DefaultActionUIDelegate
{
    /**
     * Constructeur.
     */
    public CreateAnimauxCat2Action()
    {
        super();
    }

    public void execute(IActionUI _ui) throws ActionException
    {
        // Récupération de la référence sur le module
        AnimauxUI moduleUI = (AnimauxUI) getModuleUI();

        // Demande de création d'un chien de catégorie 2.
        try
        {
            // The module UI was cast to AnimauxUI just above, outside this try, so a module of
            // another type fails with ClassCastException and is not wrapped here.
            moduleUI.createChienCat2();
        }
        catch (AnimauxException _ex)
        {
            throw new ActionException(_ex);
        }
    }
}
