/*
 * Prints a single Ta taken from a PrintTaSetting. A TaDocumentProvider builds the document, and
 * the output file is named after the Ta's identifier. The ImpressionUI module does the printing.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.print.TaDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintTaSetting;

public class PrintTaAction extends DefaultAction
{

	@Override
	public void execute() throws ActionException
	{
		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		PrintTaSetting setting = (PrintTaSetting) m_setting;

		Ta ta = setting.getTa();

		// A null Ta is refused before any provider is created.
		if (ta != null)
		{
			try
			{
				AbstractDocumentProvider documentProvider = new TaDocumentProvider(moduleUI.getContext(), ta);

				// The file name comes from getIdTa on the Ta's OID, so getOID must return a TaOID
				// or the cast throws ClassCastException.
				moduleUI.imprimerDocument(documentProvider.getDocument(null),
				                          documentProvider.getOutputFile(((TaOID) ta.getOID()).getIdTa(), null),
				                          null);
			}
			catch (ImpressionException e)
			{
				// An ImpressionException from building or printing is rethrown as ActionException.
				throw new ActionException(e);
			}
		}
		else
		{
			// Thrown when the setting holds no Ta to print.
			throw new ActionException("Invalid setting. Ta is null.");
		}
	}
}
