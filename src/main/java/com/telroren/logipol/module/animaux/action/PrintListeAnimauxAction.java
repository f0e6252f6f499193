/*
 * Prints one document listing the animals held in the action's PrintListeAnimauxSetting. The
 * document is built by an AnimauxListeDocumentProvider from the print module's context and that
 * list, then sent to the ImpressionUI.
 */
package com.telroren.logipol.module.animaux.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.animaux.print.PrintListeAnimauxSetting;
import com.telroren.logipol.module.animaux.setting.AnimauxListeDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.Date;
import java.util.List;

public class PrintListeAnimauxAction extends DefaultAction
{
    public void execute() throws ActionException
    {
        ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

        List animaux = ((PrintListeAnimauxSetting) m_setting).getListeAnimaux();

        // Only null is rejected; an empty list passes this check and is handed to the provider as
        // is.
        if (animaux != null)
        {
            try
            {
                // Lance l'impression du document
                AbstractDocumentProvider provider = new AnimauxListeDocumentProvider(moduleUI.getContext(), animaux);
                // No single animal names a list, so the output file gets the current time in
                // milliseconds as a decimal string for its first argument and null for its second.
                moduleUI.imprimerDocument(provider.getDocument(null), provider.getOutputFile(
                                Long.toString(new Date().getTime()), null), null);
            }
            catch (ImpressionException e)
            {
                throw new ActionException(e);
            }
        }
        else
        {
            throw new ActionException("Invalid setting. List of Mc is null.");
        }
    }

}
