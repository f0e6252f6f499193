/*
 * Checked exception thrown by the identifier generator methods, with the four usual constructors
 * that pass an optional message and an optional cause straight to Exception.
 */
package com.telroren.logipol.model;

public class IdentifiantGeneratorException extends Exception
{
	private static final long serialVersionUID = 2061182599290978002L;
	
	public IdentifiantGeneratorException( )
	{
		super( );
	}
	
	public IdentifiantGeneratorException( String message )
	{
		super( message );
	}
	
	public IdentifiantGeneratorException( Throwable cause )
	{
		super( cause );
	}
	
	public IdentifiantGeneratorException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
