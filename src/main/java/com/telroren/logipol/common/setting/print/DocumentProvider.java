/*
 * Builds a Document, reporting progress to the given monitor and throwing ImpressionException on
 * failure.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.util.IProgressMonitor;

public interface DocumentProvider {
	/**
	 * Return the Document if successful
	 */
	Document getDocument(IProgressMonitor progressMonitor) throws ImpressionException;
}
