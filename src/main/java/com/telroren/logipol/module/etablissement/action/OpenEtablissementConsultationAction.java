/*
 * UI action that opens the establishment consultation screen. Both execute overloads cast the
 * delegate's module UI to EtablissementUI and call openEtablissementConsultation. Module errors
 * are rethrown wrapped in an ActionException.
 */
package com.telroren.logipol.module.etablissement.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.etablissement.EtablissementException;
import com.telroren.logipol.module.etablissement.ui.EtablissementUI;

/**
 * Ouvre une fenetre sur le module de gestion des établissements
 */
public class OpenEtablissementConsultationAction extends DefaultActionUIDelegate
{

	/**
	 * The ui argument is not used; the delegate's own module UI is the target.
	 */
	public void execute(IActionUI ui) throws ActionException
	{
		execute();
	}

	public void execute() throws ActionException
	{
		try
		{
			EtablissementUI etablissementUI = (EtablissementUI) getModuleUI();
			etablissementUI.openEtablissementConsultation();
		}
		catch (EtablissementException e)
		{
			throw new ActionException(e);
		}
	}

	
}
