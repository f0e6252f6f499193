/*
 * Prints the document for a single animal. It reads the animal from the action's setting and
 * builds an AnimauxDocumentProvider from the print module's context and that animal. It then hands
 * the provider's document and output file to the ImpressionUI. The setting must be a
 * PrintAnimauxSetting, or the cast fails.
 */
package com.telroren.logipol.module.animaux.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.module.animaux.print.PrintAnimauxSetting;
import com.telroren.logipol.module.animaux.setting.AnimauxDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintAnimauxAction extends DefaultAction
{
    public void execute() throws ActionException
    {
        ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

        Animal animal = ((PrintAnimauxSetting) m_setting).getAnimal();

        if (animal != null)
        {
            try
            {
                // Lance l'impression du document
                AbstractDocumentProvider provider = new AnimauxDocumentProvider(moduleUI.getContext(), animal);
                // The output file is named from the animal's OID id and its identifiant. The OID
                // is cast to AnimalOID, so any other OID type throws ClassCastException, which is
                // not wrapped.
                moduleUI.imprimerDocument(provider.getDocument(null), provider.getOutputFile(((AnimalOID)animal.getOID()).getIdAnimal(), animal.getIdentifiant()), null);
            }
            catch (ImpressionException e)
            {
                throw new ActionException(e);
            }
        }
        else
        {
            throw new ActionException("Invalid setting. Objet is null.");
        }
    }

}
