/*
 * Checked exception thrown by the establishment module; it carries a message, a wrapped cause such
 * as a data-access or authorization failure, or both.
 */
package com.telroren.logipol.module.etablissement;

public class EtablissementException extends Exception
{
	private static final long serialVersionUID = 1L;

	public EtablissementException()
	{
		super();
	}
	public EtablissementException(String msg)
	{
		super(msg);
	}
	public EtablissementException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
	public EtablissementException(Throwable cause)
	{
		super(cause);
	}
}
