/*
 * Declares an activation gate that reports whether activation is allowed, notifies listeners of
 * changes and supplies a deactivated overlay icon.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.util.IValidationResult;

import java.net.URL;

public interface IActionActivator 
{
	void modularize(IModuleUI module) ;
	
	boolean canActivate(IValidationResult result) ;
	   
	void addActivatorListener(IActionActivatorListener listener) ;
	   
	void removeActivatorListener(IActionActivatorListener listener) ;
	
	URL getDeactivateOverlayIcon();
	
}
