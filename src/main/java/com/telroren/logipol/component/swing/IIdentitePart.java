package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IValidationResult;

import java.util.Map;

import javax.swing.JComponent;

/**
 * Interface used to integrate identite part in a form
 */
public interface IIdentitePart {
	/**
	 * Code used to setup if the User click on Ok button to validate
	 */
	public static final int VALID = 1;
	/**
	 * Code used to setup if the User click on Cancel button to exit form
	 */
	public static final int CLOSE = 2;
	/**
	 * Code used to setup if the User click on Reset button to reset form
	 */
	public static final int RESET = 3;

	/**
	 * Returns true if information has changed since last load
	 */
	public boolean hasChanged();

	/**
	 * Checks if form is valid. Errors are stored in the given result.
	 */
	public void isFormValid(IValidationResult result);

	/**
	 * Action provide by Valid, Close or Reset Button of a form
	 */
	public void onButtonAction(int code);

	/**
	 * Return the identite part component
	 */
	public JComponent getComponent(Map listChamps);
}
