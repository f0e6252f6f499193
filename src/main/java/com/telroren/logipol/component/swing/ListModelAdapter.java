/*
 * Declares a public class whose only member is an empty main method.
 */
package com.telroren.logipol.component.swing;

public class ListModelAdapter  {



	public static void main(String[] args) {

	}

}
