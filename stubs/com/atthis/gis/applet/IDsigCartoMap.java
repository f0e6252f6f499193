/*
 * Stand-in for the small overview map component (com.atthis.gis.applet.IDsigCartoMap), which has no copy
 * here. It behaves as the map component (IDsigCarto), on the whole map.
 */
package com.atthis.gis.applet;

public class IDsigCartoMap extends IDsigCarto {

	private static final long serialVersionUID = 1L;
}
