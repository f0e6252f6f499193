package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;

import javax.swing.JComponent;

/**
 * Cette interface est définie pour ajouter la méthode de positionnement de la référence sur l'interface de l'UI du
 * module Procédure.
 * 
 */
public interface ISwingProcedurePart extends IProcedurePart {
	/**
	 * définit la référence sur le procédures en cours d'utilisation.
	 * 
	 * @param registrePv
	 * @throws PartException
	 */
	void setRegistrePv(IRegistrePv registrePv) throws PartException;

	/**
	 * définit la référence sur l'interface du module.
	 * 
	 * @param module
	 * @throws PartException
	 */
	void setModuleUI(SwingProcedureUI module) throws PartException;

	/**
	 * En fonction de l'état modifiable, la part doit être active ou inactive.
	 * 
	 * @param editable
	 */
	void setEditable(boolean editable);

	/**
	 * @return le composant Swing de la part
	 */
	JComponent getComponent();

}
