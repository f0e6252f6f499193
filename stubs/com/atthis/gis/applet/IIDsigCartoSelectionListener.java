/*
 * Stand-in for the map component's selection listener (com.atthis.gis.applet
 * .IIDsigCartoSelectionListener), which has no copy here.
 */
package com.atthis.gis.applet;

public interface IIDsigCartoSelectionListener {

	void selection(IDsigCartoSelectionEvent event);
}
