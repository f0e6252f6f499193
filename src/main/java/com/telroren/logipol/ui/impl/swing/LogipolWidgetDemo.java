/*
 * A widget subclass whose init hook ignores the given parameters and does nothing.
 */
package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.component.swing.widget.LogipolWidget;

import java.util.Hashtable;

public class LogipolWidgetDemo extends LogipolWidget {

	private static final long serialVersionUID = 689454866203971760L;

	protected void init( Hashtable params ) {
	}
	
}
