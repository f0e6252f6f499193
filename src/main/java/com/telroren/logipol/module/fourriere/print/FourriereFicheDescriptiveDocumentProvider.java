package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.RegistreFourriere;

/**
 * Fills a template document with client object.
 */
public class FourriereFicheDescriptiveDocumentProvider extends FourriereGeneralDocumentProvider

{
	/**
	 * The entry is held by the parent, which fills all the tags this form uses.
	 */
	public FourriereFicheDescriptiveDocumentProvider(IContext context, RegistreFourriere registreFourriere) {
		super(context,registreFourriere);
	}
	
	/**
	 * Fills document with data.
	 * 
	 * @param doc document object
	 * @param mon progress monitor
	 * @throws ImpressionException if any error occurred during filling operation.
	 */
	 protected void fillDocument(Document doc, IProgressMonitor mon) throws ImpressionException {
		 // No tags beyond the parent's are filled for the descriptive sheet.
		 super.fillDocument(doc, mon);
	}

	/**
	 * Returns the document template identifier.
	 */
	protected String getDocumentTemplateKey(){
		// This key chooses the descriptive sheet template.
		return "FourriereFicheDescriptive";
	}
	
}
