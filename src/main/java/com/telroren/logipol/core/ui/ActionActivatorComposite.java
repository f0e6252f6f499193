/*
 * Combines several activators into one that allows activation only when every member does, and
 * re-broadcasts each member's change events to its own listeners.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.util.IValidationResult;

import java.util.Collections;
import java.util.List;

public class ActionActivatorComposite extends DefaultActionActivator {

	IActionActivatorListener mergeListener;
	   List activators;
	   public ActionActivatorComposite(List list){
	      // A null list is treated as empty, which makes canActivate always return true.
	      this.activators = list != null ? list : Collections.EMPTY_LIST;
	      // The shared listener forwards the member's event as is, so listeners see the member,
	      // not the composite, as the event source.
	      this.mergeListener = new IActionActivatorListener() {
	    	  
	    	 	         public void activatorChange(ActivatorEvent anEvent) {
	            fireEvent(anEvent);
	         }
	      };
	      for(int i = 0;i < activators.size();i++){
	         ((IActionActivator)activators.get(i)).addActivatorListener(mergeListener);
	      }
	   }
	   /**
	    * Checks members in list order and stops at the first refusal, so only that member can
	    * record a rejection, and its overlay icon replaces the composite's own.
	    */
	   public boolean canActivate(IValidationResult validationResult){

	      
	      	      for(int i = 0;i < activators.size();i++){
	         IActionActivator handler = (IActionActivator)activators.get(i);
	       	         if(handler.canActivate(validationResult) == false){
	                         setDeactivateOverlayIcon( handler.getDeactivateOverlayIcon() );
	            return false;
	         }
	      }
	      return true;
	   }
	
}
