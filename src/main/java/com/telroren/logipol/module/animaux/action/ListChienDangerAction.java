package com.telroren.logipol.module.animaux.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ui.AnimauxUI;

/**
 * Action delegate that asks the animals module to show the list of dangerous dogs.
 */
public class ListChienDangerAction extends DefaultActionUIDelegate
{
    /**
     * Constructeur.
     */
    public ListChienDangerAction()
    {
        super();
    }

    public void execute(IActionUI _ui) throws ActionException
    {
        // Only AnimauxException is caught here; a ClassCastException from the cast inside the try
        // still escapes unwrapped.
        try
        {
            // Récupération de la référence sur le module
            AnimauxUI animauxUI = (AnimauxUI) getModuleUI();
            // Demande d'affichage la liste des chiens dangereux
            animauxUI.listChienDangereux();
        }
        catch (AnimauxException e)
        {
            // transforme en ActionException et remonte l'erreur
            throw new ActionException(e);
        }
    }
}
