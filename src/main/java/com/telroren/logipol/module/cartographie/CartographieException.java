/*
 * Checked exception for the cartography module, with the four usual constructors passing a
 * message, a cause or both up to Exception.
 */
package com.telroren.logipol.module.cartographie;

public class CartographieException extends Exception
{

	public CartographieException(){
		super();
	}

	public CartographieException(String msg){
		super(msg);
	}
	public CartographieException(Throwable cause){
		super(cause);
	}
	public CartographieException(String msg, Throwable cause){
		super(msg, cause);
	}

}
