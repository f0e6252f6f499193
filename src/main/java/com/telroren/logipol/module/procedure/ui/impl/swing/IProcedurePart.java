package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;

/**
 * Interface definissant une fiche de procedure (valable quel que soit la
 * procedure)
 */
public interface IProcedurePart {

	/**
	 * Controle du bouton Suivant
	 */
	public final static int NEXT = 1;

	/**
	 * Controle du bouton Sauver
	 */
	public final static int SAVE = 2;

	/**
	 * Controle le bouton valider
	 */
	public final static int CLOSE = 3;

	/**
	 * Bouton Précédent
	 */
	public final static int BACK = 4;

	/**
	 * Applique l'etat editable
	 */
	void setEditable(boolean editable);

	/**
	 * Dit si le formulaire a ete modifie
	 */
	boolean hasChanged();

	/**
	 * Reset le changement du formulaire
	 */
	void resetChanged();

	/**
	 * Dit si le bouton doit etre actif
	 */
	boolean hasAction(int button);

	/**
	 * Controle si le formulaire est valide
	 */
	void isFormValid(IValidationResult vr);

	/**
	 * Action sur le bouton
	 */
	void onAction(int button, IValidationResult vr);

}
