/*
 * Selects the "FourriereMiseEnDemeureSansReponse" print template for one RegistreFourriere entry.
 * Filling the document is left to FourriereGeneralDocumentProvider, which receives the context and
 * the entry through the constructor, and the fillDocument override does nothing but call it.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.RegistreFourriere;

public class FourriereMiseEnDemeureSansReponseDocumentProvider extends FourriereGeneralDocumentProvider {

    public FourriereMiseEnDemeureSansReponseDocumentProvider(IContext context,RegistreFourriere registreFourriere) {
        super(context, registreFourriere);
    }
    
    protected String getDocumentTemplateKey() {
        return "FourriereMiseEnDemeureSansReponse";  
    }
    protected void fillDocument(Document document, IProgressMonitor progressMonitor) throws ImpressionException {
        super.fillDocument(document,progressMonitor);
        
    }
    
}
