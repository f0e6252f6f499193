package com.telroren.logipol.ui.impl.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

/**
 * Focus traversal policy following a fixed order of components. The
 * constructor makes every given component focusable.
 *
 * To set the focus traversal to be used by certain container, you have do use
 * the setFocusTraversalPolicy method of that container. Example :
 * container.setFocusTraversalPolicy( new LogipolFocusTraversalPolicy( components ) );
 * Where components is a Vector containing all items that can receive focus.
 */
public class LogipolFocusTraversalPolicy extends FocusTraversalPolicy {

	/**
	 * The order that has been given to this focustraversalpolicy.
	 */
	Vector order;
	/**
	 * Index of the last component returned; used when the focused component is not in the order.
	 */
	int currentComponentIndex;
	
	/**
	 * Constructor.
	 * 
	 * @param order
	 */
	public LogipolFocusTraversalPolicy( Vector order ) {
		// A private copy is made, so later changes to the caller's Vector do not change the focus
		// order.
		this.order = new Vector( order.size() );
		this.order.addAll( order );
		currentComponentIndex = 0;
		// An empty order passes here but makes the default, first and last lookups fail.
		for( int i = 0; i < order.size(); i++ ) {
			( ( Component ) order.get( i ) ).setFocusable( true );
		}
	}

	/**
	 * Return the next component after <code>focusedComponent</code>. If no 
	 * component is after it, the first focusable component is return.
	 */
	public Component getComponentAfter(Container aContainer, Component focusedComponent) {
		int index = order.indexOf( focusedComponent );
		// index can be equal to -1 if the current component isn't in the order;
		// fall back on the last known position
		if ( index == -1 ) index = currentComponentIndex;
		// Example: with 3 components, moving after index 2 wraps to 0.
		index++;
		if( index >= order.size() ) {
			index = 0;
		}
		currentComponentIndex = index;
		return( ( Component ) order.get( index ) );
	}

	/**
	 * Return the component before <code>focusedComponent</code>. If no 
	 * component is before it, the last focusable component is return.
	 */
	public Component getComponentBefore(Container aContainer,Component focusedComponent) {
		int index = order.indexOf( focusedComponent );
		// index can be equal to -1 if the current component isn't in the order;
		// fall back on the last known position
		if ( index == -1 ) index = currentComponentIndex;
		// Example: with 3 components, moving before index 0 wraps to 2.
		index--;
		if( index < 0 ) {
			index = order.size() - 1;
		}
		currentComponentIndex = index;
		return ( ( Component ) order.get( index ) );
	}

	/**
	 * Return the first component of the list as default component.
	 */
	public Component getDefaultComponent(Container aContainer) {
		return ((Component)order.get(0));
	}

	/**
	 * Return the last focusable component of the list of components.
	 */
	public Component getLastComponent(Container aContainer) {
		return( ( Component )order.lastElement() );
	}

	/**
	 * Return the first focusable component of the list of components.
	 */
	public Component getFirstComponent(Container aContainer) {
		return((Component)order.get(0));
	}

}
