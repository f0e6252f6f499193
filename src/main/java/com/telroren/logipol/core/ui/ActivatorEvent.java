/*
 * Carries the activator that raised a change and an integer event type, such as the constants
 * declared here.
 */
package com.telroren.logipol.core.ui;

public class ActivatorEvent {
	   
	   public final static int UNKNOWN = 0;
	   
	   public final static int ACTIVATOR_STATE_CHANGED = 2;
	   
	   IActionActivator source;
	   int eventType;
	   
	   /**
	    * Uses UNKNOWN as the event type.
	    */
	   public ActivatorEvent(IActionActivator activator){
	      this(activator, UNKNOWN);
	   }
	   public ActivatorEvent(IActionActivator activator,int type){
	      this.source    = activator;
	      this.eventType = type;
	   }
	   public IActionActivator getSource(){
	      return this.source;
	   }
	   public int getEventType(){
	      return this.eventType;
	   }
	}
