/*
 * Named item whose label is set once from the constructor argument.
 */
package com.telroren.logipol.module.planning;

public class SchedulePrimaryType extends NamedItemImpl {
	
	public SchedulePrimaryType(String setLabel) {
		setLabel(setLabel);
	}
		
}
