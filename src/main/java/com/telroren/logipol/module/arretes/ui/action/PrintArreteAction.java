/*
 * Prints the arrete held by this action's setting through the printing module UI. An
 * ArreteDocumentProvider built from the UI context and the arrete supplies both the document and
 * an output file named from the arrete's OID id and its identifier. A missing arrete or a printing
 * failure both end in an ActionException.
 */
package com.telroren.logipol.module.arretes.ui.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.ArrArrete;
import com.telroren.logipol.model.oid.ArrArreteOID;
import com.telroren.logipol.module.arretes.setting.PrintArreteSetting;
import com.telroren.logipol.module.arretes.setting.print.ArreteDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintArreteAction extends DefaultAction
{
    public void execute() throws ActionException
    {
        ImpressionUI  moduleUI  = ( ImpressionUI)getModuleUI();
        ArrArrete arrete        = ((PrintArreteSetting)m_setting).getArrete();

        // Without an arrete there is nothing to build a provider from, so the else branch rejects
        // the setting before any printing work starts.
        if ( arrete != null)
        {
            try 
            {
                AbstractDocumentProvider docProvider = new ArreteDocumentProvider( moduleUI.getContext(), arrete);
                
                // The document is requested with a null argument, and a null third argument is
                // passed to imprimerDocument.
                moduleUI.imprimerDocument(  docProvider.getDocument(null), 
                                              docProvider.getOutputFile( ((ArrArreteOID)arrete.getOID()).getIdArrete(),
                                                                         arrete.getIdentifiant()), 
                                              null);
            } catch (ImpressionException ex) 
            {
                // Printing errors are wrapped so callers only have to handle ActionException.
                throw new ActionException( ex);
            }
        }
        else 
            throw new ActionException( "Invalid setting. Objet is null.");
    }
}
