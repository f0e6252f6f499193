package com.telroren.logipol.module.otv.setting.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Otv;

/**
 * This class is resposible to manage the OTV's document.
 */
public class OtvFichePatrouilleDocumentProvider extends OtvGeneralDocumentProvider {

	// == Public Constructors ==
	public OtvFichePatrouilleDocumentProvider(IContext context, Otv otv) {
		super(context, otv);
	}

	/**
	 * Fill the OTV document with the OTV's general data.
	 * 
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document,
	 *      com.telroren.logipol.core.util.IProgressMonitor)
	 */
	protected void fillDocument(final Document document, IProgressMonitor progressMonitor) throws ImpressionException {
		// Adds nothing to the general fill; this class only changes the template key.
		super.fillDocument(document, progressMonitor);
	}

	/**
	 * Return the key of the otv's document template.
	 * 
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
	 */
	protected String getDocumentTemplateKey() {
		// This key selects the patrol sheet template instead of the event template.
		return "OtvFichePatrouille";
	}

}
