/*
 * UI action that starts the creation of a new establishment. Both execute overloads take the same
 * path: the module UI bound to this delegate is cast to EtablissementUI and asked to create one.
 * Any EtablissementException comes back as an ActionException.
 */
package com.telroren.logipol.module.etablissement.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.etablissement.EtablissementException;
import com.telroren.logipol.module.etablissement.ui.EtablissementUI;

/**
 * Ouvre un panneau de création d'un nouvel établissement
 */
public class OpenEtablissementAction extends DefaultActionUIDelegate
{

	/**
	 * The ui argument is ignored; the module UI comes from the delegate itself.
	 */
	public void execute(IActionUI ui) throws ActionException
	{
		execute();
	}

	public void execute() throws ActionException
	{
		try
		{
			// Throws ClassCastException if the bound module UI is not an EtablissementUI.
			EtablissementUI etablissementUI = (EtablissementUI) getModuleUI();
			etablissementUI.createEtablissement();
		}
		catch (EtablissementException e)
		{
			throw new ActionException(e);
		}
	}

	
}
