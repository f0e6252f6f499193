package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.RegistreFourriere;

/**
 * Fills a template document with client object.
 */
public class FourriereDestructionVehiculeDocumentProvider extends FourriereGeneralDocumentProvider

{
	public FourriereDestructionVehiculeDocumentProvider(IContext context, RegistreFourriere registreFourriere) {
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
		 // The parent tags are filled before DATE_DESTRUCTION is set.
		 super.fillDocument(doc, mon);
		 IDateFormat fmt = (IDateFormat) getContext().get(IDateFormat.class);
		
		 // The date and the time of the definitive exit; a null exit date throws.
		 doc.replaceTag("DATE_DESTRUCTION", fmt.formatDate(this.m_registreFourriere.getDateSortieDefinitive().getTime()));		 
		 doc.replaceTag("HEURE_DESTRUCTION", fmt.formatTime(this.m_registreFourriere.getDateSortieDefinitive().getTime()));			 
	}

	/**
	 * Returns the document template identifier.
	 */
	protected String getDocumentTemplateKey(){
		// This key chooses the destruction template.
		return "FourriereDestructionVehicule";
	}
	
}
