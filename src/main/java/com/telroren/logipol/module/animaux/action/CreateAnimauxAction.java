/*
 * Action that, once executed, asks the animal module's UI to start creating an animal and reports
 * any AnimauxException from that request to the action framework as an ActionException.
 */
package com.telroren.logipol.module.animaux.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ui.AnimauxUI;

public class CreateAnimauxAction extends DefaultActionUIDelegate
{
	/**
	 * Constructeur.
	 */
	public CreateAnimauxAction()
	{
		super();
	}

	public void execute(IActionUI _ui) throws ActionException
	{
		// Récupération de la référence sur le module
		AnimauxUI moduleUI = (AnimauxUI) getModuleUI();

		// Demande de création d'un animal.
		try
		{
			// Only AnimauxException is wrapped; a ClassCastException from the cast above happens
			// outside this try and propagates unchanged.
			moduleUI.creerAnimaux();
		}
		catch (AnimauxException _ex)
		{
			throw new ActionException(_ex);
		}
	}
}
