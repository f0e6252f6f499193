/*
 * Checked exception for failures while setting up a procedure part, as declared by setModuleUI;
 * its four constructors pass message and cause straight to Exception.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

/**
 * Exception levée lorsqu'une erreur survient durant l'initialisation d'un
 * ISwingProcedurePart.
 * 
 */
public class PartException extends Exception {

	private static final long serialVersionUID = 227151102605260165L;

	public PartException() {

		super();

	}

	public PartException(String message, Throwable cause) {

		super(message, cause);

	}

	public PartException(String message) {

		super(message);

	}

	public PartException(Throwable cause) {

		super(cause);

	}

}
