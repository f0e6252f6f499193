/*
 * Prints the ventilation of reglements for the month and year held in a
 * PrintVentilationReglementsSeting. The whole setting goes to a
 * VentilationReglementDocumentProvider, and the file name is built from the same year and month.
 * The ImpressionUI module prints the result.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.print.VentilationReglementDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintVentilationReglementsSeting;

public class PrintVentilationReglementAction extends DefaultAction
{

	public PrintVentilationReglementAction()
	{
		super();
	}

	@Override
	public void execute() throws ActionException
	{
		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		PrintVentilationReglementsSeting setting = (PrintVentilationReglementsSeting) m_setting;

		// These values are read only to build the file name. The provider takes the month and year
		// from the setting itself.
		int mois = setting.getMois();
		int annee = setting.getAnnee();
		try
		{
			AbstractDocumentProvider documentProvider = new VentilationReglementDocumentProvider(moduleUI.getContext(), setting);

			// The file name is annee, a dash, then mois, with no zero padding. A month below 10
			// therefore gives a one-digit month part, unlike the yyyy-MM names of the journal and
			// balance prints.
			moduleUI.imprimerDocument(documentProvider.getDocument(null),
			                          documentProvider.getOutputFile(new StringBuffer().append(annee).append("-").append(mois).toString(), null),
			                          null);
		}
		catch (ImpressionException e)
		{
			// An ImpressionException from building or printing is rethrown as ActionException.
			throw new ActionException(e);
		}
	}

}
