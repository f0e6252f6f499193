/*
 * Builds a map document whose template key is the model name given by the caller. fillDocument
 * places the image at the MAP image tag and the observation text at the OBSERVATION tag.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;

import java.awt.Image;

/**
 * Provider de document de la cartographie.
 */
public class CartographieDocumentProvider extends AbstractDocumentProvider {

	private Image m_image;
	private String m_strObs;
	private String m_strModele;
	
	public CartographieDocumentProvider(IContext context, Image image, String strObs, String strModele) {
		super(context);
		m_image = image;
		m_strObs = strObs;
		m_strModele = strModele;
	}
	

	protected void fillDocument(Document document, IProgressMonitor monitor) {
		// Ajout de la carte.
		document.replaceImageTag("MAP", m_image);
		document.replaceTag("OBSERVATION", m_strObs);
	}

	/**
	 * Unlike the other providers, the key is not fixed, so one class serves whatever template the
	 * caller names.
	 */
	protected String getDocumentTemplateKey() {
		return m_strModele;
	}

}
