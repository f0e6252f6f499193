/*
 * Declares a presentation layer that is initialized with configuration and a global context, can
 * be started and stopped, and names its implementation.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.context.IContext;

public interface IPresentationUI {
	
	void initialize(Configuration config, IContext globalContext) ;
	
	void start() ;
	
	void stop() ;
	
	String getImplName() ;
	
}
