/*
 * Prints the official report of the placement in fourrière for one registre fourrière. It takes
 * the registre from the print setting and builds a FourrierePvMiseFourriereDocumentProvider over
 * it and the ImpressionUI context. It then passes the document and output file to
 * imprimerDocument.
 */
package com.telroren.logipol.module.fourriere.action;

import com.telroren.logipol.common.setting.PrintRegistreFourriereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.module.fourriere.print.FourrierePvMiseFourriereDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Impression du PV de mise en fourrière
 * 
 * @see DefaultAction
 */
public class PrintFourrierePvMiseFourriereAction extends DefaultAction
{

    /**
     * Constructor
     */
    public PrintFourrierePvMiseFourriereAction()
    {
    }

    public void execute()
    	throws ActionException
    {
        ImpressionUI moduleUI = (ImpressionUI)getModuleUI();
        
        // Only a PrintRegistreFourriereSetting works here; any other setting type makes the cast
        // throw a ClassCastException that this method leaves uncaught.
        RegistreFourriere registreFourriere = ((PrintRegistreFourriereSetting)m_setting).getRegistreFourriere();
        
        if (registreFourriere != null)
        {
            try
            {
                AbstractDocumentProvider docProvider = new FourrierePvMiseFourriereDocumentProvider(moduleUI.getContext(), registreFourriere);
                
                // The registre id replaces {0} in PATTERN_PV_MISE_EN_FOURRIERE, so id "57" becomes
                // "57-09". The registre's identifiant is the second argument.
                moduleUI.imprimerDocument(docProvider.getDocument(null), docProvider.getOutputFile(PrintFourriere.format(PrintFourriere.PATTERN_PV_MISE_EN_FOURRIERE, 
                																																	((RegistreFourriereOID)registreFourriere.getOID()).getIdRegistreFourriere()), 
                																																	registreFourriere.getIdentifiant()), 
                																																	null);
            }
            catch (ImpressionException e)
            {
                // Printing failures leave as ActionException, with the ImpressionException kept as
                // its cause.
                throw new ActionException(e);
            }
        }
        else
        {
            // With no registre in the setting, the action fails before any provider is built.
            throw new ActionException("Invalid setting. Objet is null.");
        }    
    }
}
