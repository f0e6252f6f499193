/*
 * Holds an activation flag that subclasses set and that listeners are told about when it changes,
 * along with an optional rejection message and an icon for the deactivated state. Until
 * setCanActivate is first called, the activator refuses activation.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.IValidationResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DefaultActionActivator
	implements IActionActivator, IContextualizable {
	
	protected List m_listeners;
	/**
	 * Null means never set; canActivate treats that as false.
	 */
	protected Boolean m_canActivate;
	protected String m_rejectionMessage ;
    protected IModuleUI m_moduleUI ;
	protected IContext m_context ;
	
	protected URL m_deactivateOverlayIcon ;
	
	public DefaultActionActivator() {
		super();
		m_listeners = new ArrayList();
	}
	
    public void contextualize(IContext context)throws ContextException {
        m_context = context ;
    }
    
    protected IContext getContext() {
        return m_context ;
    }
    
	/**
	 * When refusing with a rejection message set, the message is written into validationResult, so
	 * callers must pass a non-null result in that case; with no message the result is not touched.
	 */
	public boolean canActivate(IValidationResult validationResult) {
		boolean canActivate = false;
		if (m_canActivate != null) {
			canActivate = m_canActivate.booleanValue();
		}
	    if (!canActivate && m_rejectionMessage != null) {
	    		validationResult.reject(m_rejectionMessage) ;
	    }
	    return canActivate;
	}
    
    protected void setRejectionMessage(String rejectionMessage) {
        m_rejectionMessage = rejectionMessage ;
    }
	
	/**
	 * After the first call, listeners are notified only on a real change: null to true fires, true
	 * to true does not, true to false fires.
	 */
	protected void setCanActivate(boolean canActivate) {
		// the first assignment always notifies the listeners
		boolean fire = (m_canActivate == null);
		if (!fire) {
			fire = !(canActivate == m_canActivate.booleanValue());
		}
		m_canActivate = new Boolean(canActivate);
		if (fire) {
			fireEvent(ActivatorEvent.ACTIVATOR_STATE_CHANGED);
		}
	}
	
	public void modularize(IModuleUI module) {
		m_moduleUI = module;
	}
	
	protected IModuleUI getModuleUI() {
		return m_moduleUI;
	}
	
	public void addActivatorListener(IActionActivatorListener listener) {
		m_listeners.add(listener);
	}
	
	public void removeActivatorListener(IActionActivatorListener listener) {
		m_listeners.remove(listener);
	}
	
	/**
	 * Wraps the type in an event whose source is this activator.
	 */
	protected void fireEvent(int eventType){
		fireEvent(new ActivatorEvent(this,eventType));
	}
	
	/**
	 * Calls listeners synchronously in registration order.
	 */
	protected void fireEvent(ActivatorEvent event) {
		for (int i = 0; i < m_listeners.size(); i++) {
			((IActionActivatorListener) m_listeners.get(i) ).activatorChange(event);
		}
	}
	
	public URL getDeactivateOverlayIcon() {
		return m_deactivateOverlayIcon ;
	}
	
	public void setDeactivateOverlayIcon(URL overlayIcon) {
		m_deactivateOverlayIcon = overlayIcon ;
	}
}
