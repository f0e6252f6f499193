/*
 * Prints one document listing the dangerous dogs held in the action's
 * PrintListeChienDangereuxSetting. A ChienDangereuxListeDocumentProvider built from the print
 * module's context and the list supplies the document and output file, and both go to the
 * ImpressionUI.
 */
package com.telroren.logipol.module.animaux.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.animaux.print.PrintListeChienDangereuxSetting;
import com.telroren.logipol.module.animaux.setting.ChienDangereuxListeDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

public class PrintListeChienDangereuxAction extends DefaultAction
{
    public void execute() throws ActionException
    {
        ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
        List listeDSP = ((PrintListeChienDangereuxSetting) m_setting).getListChienDangereux();

        // erreur uniquement si objet = null
        if (listeDSP != null)
        {
            try
            {
                // Lance l'impression du document
                AbstractDocumentProvider provider = new ChienDangereuxListeDocumentProvider(moduleUI.getContext(), listeDSP);
                // The output file takes System.currentTimeMillis() as a decimal string and null as
                // its second argument, since no single dog identifies the list. An
                // ImpressionException from the provider or the printing is rethrown as an
                // ActionException.
                moduleUI.imprimerDocument(provider.getDocument(null), provider.getOutputFile(Long
                        .toString(System.currentTimeMillis()), null), null);
            }
            catch (ImpressionException e)
            {
                throw new ActionException(e);
            }
        }
        else
        {
            throw new ActionException("Paramètres d'impression corrompus.");
        }
    }
}
