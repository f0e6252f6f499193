package com.telroren.logipol.module.impression;

public interface IFormatter {

	/**
	 * Formate une chaine de caractère
	 */
	public String format(String value);
	
}
