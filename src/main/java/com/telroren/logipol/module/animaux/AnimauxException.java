package com.telroren.logipol.module.animaux;

/**
 * Exception aggregant tous les problèmes possible avec ce module.
 * Tous les appels à ce module doivent renvoyer une AnimauxException.
 * */
public class AnimauxException extends Exception
{

	/**
	 * Fixed serialization identifier; changing it makes instances serialized with the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = -5555354500288019458L;

	/**
	 * Constructeur.
	 */
	public AnimauxException()
	{
		// Carries no message and no cause; prefer a constructor that keeps the underlying
		// exception.
		super();
	}

	/**
	 * Constructeur.
	 * @param message Message descriptif de la cause de l'exception.
	 */
	public AnimauxException(String message)
	{
		super(message);
	}

	/**
	 * Constructeur.
	 * @param message Message descriptif de la cause de l'exception.
	 * @param cause Cause de l'exception
	 */
	public AnimauxException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Constructeur.
	 * @param cause Cause de l'exception
	 */
	public AnimauxException(Throwable cause)
	{
		super(cause);
	}
}
