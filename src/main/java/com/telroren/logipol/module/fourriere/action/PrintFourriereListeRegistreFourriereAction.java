/*
 * Prints a whole list of registres fourrière rather than a single registre. It reads the list from
 * the print setting and builds a FourriereListeRegistreFourriereDocumentProvider over it and the
 * ImpressionUI context. It then sends the document to imprimerDocument.
 */
package com.telroren.logipol.module.fourriere.action;

import com.telroren.logipol.common.setting.PrintListeRegistreFourriereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.fourriere.print.FourriereListeRegistreFourriereDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.Date;
import java.util.List;

/**
 * Impression de la liste des registres fourrière
 * 
 * @see DefaultAction
 */
public class PrintFourriereListeRegistreFourriereAction extends DefaultAction
{

    /**
     * Constructor
     */
    public PrintFourriereListeRegistreFourriereAction()
    {
    }

    public void execute() 
    	throws ActionException
    {
        ImpressionUI moduleUI = (ImpressionUI)getModuleUI();
        
        // m_setting must be a PrintListeRegistreFourriereSetting, or this cast throws
        // ClassCastException. An empty list is not rejected; only null is.
        List listeRegistreFourriere = ((PrintListeRegistreFourriereSetting)m_setting).getListeRegistreFourriere();
        
        if (listeRegistreFourriere != null)
        {
            try
            {
                AbstractDocumentProvider docProvider = new FourriereListeRegistreFourriereDocumentProvider(moduleUI.getContext(), listeRegistreFourriere);
                
                // No registre id exists for a list, so the file name is the current time in
                // milliseconds as text: a clock reading of 1234567 ms gives "1234567". The second
                // argument is null instead of an identifiant.
                moduleUI.imprimerDocument(docProvider.getDocument(null), docProvider.getOutputFile(Long.toString((new Date()).getTime()), null), null);
            }
            catch (ImpressionException e)
            {
                // ImpressionException is rethrown as ActionException with the original as cause.
                throw new ActionException(e);
            }
        }
        else
        {
            // A null list fails the action before any provider is built.
            throw new ActionException("Invalid setting. List of Mc is null.");
        }    
    }
}
