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
public class FourriereAlienationDocumentProvider extends FourriereGeneralDocumentProvider

{
	/**
	 * The entry is kept by the parent provider as m_registreFourriere.
	 */
	public FourriereAlienationDocumentProvider(IContext context, RegistreFourriere registreFourriere) {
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
		 // The parent fills the common tags first, then this class adds the alienation date and
		 // time.
		 super.fillDocument(doc, mon);
		 IDateFormat fmt = (IDateFormat) getContext().get(IDateFormat.class);
		
		 // Both tags use getDateSortieDefinitive, so a null definitive exit date gives a
		 // NullPointerException here.
		 doc.replaceTag("DATE_ALIENATION", fmt.formatDate(this.m_registreFourriere.getDateSortieDefinitive().getTime()));		 
		 doc.replaceTag("HEURE_ALIENATION", fmt.formatTime(this.m_registreFourriere.getDateSortieDefinitive().getTime()));	
	}

	/**
	 * Returns the document template identifier.
	 */
	protected String getDocumentTemplateKey(){
		// This key chooses the template that the tags above are written into.
		return "Alienation";
	}
	
}
