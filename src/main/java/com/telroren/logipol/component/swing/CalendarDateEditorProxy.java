/*
 * Stands in for a date editor whose real implementation can be swapped at run time: every getter
 * and setter is forwarded to the current delegate, while property-change listeners are held by the
 * proxy itself. A private listener on the delegate re-fires each of its events from the proxy, so
 * listeners registered here keep receiving events after the delegate is replaced.
 */
package com.telroren.logipol.component.swing;

import com.toedter.calendar.IDateEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComponent;

public class CalendarDateEditorProxy implements IDateEditor {

	
	/**
	 * Null until setDelegate is called; every forwarding method needs it set.
	 */
	IDateEditor delegate;
	
	public IDateEditor getDelegate() {
		return delegate;
	}
	
	public void setDelegate(IDateEditor delegate) {
		// Detaching the forwarder from the old delegate first stops it from still relaying events
		// after the swap.
		if (this.delegate != null)
			this.delegate.removePropertyChangeListener(propertyChangeListener);
		
		this.delegate = delegate;
		
		this.delegate.addPropertyChangeListener(propertyChangeListener);
	}
	
	PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {

		public void propertyChange(PropertyChangeEvent evt) {
			// Events are re-fired with the proxy as source; PropertyChangeSupport drops those
			// whose old and new values are equal and non-null.
			propertyChangeSupport.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		}
	};
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(name, listener);
	}

	public Date getDate() {
		return delegate.getDate();
	}

	public String getDateFormatString() {
		return delegate.getDateFormatString();
	}

	public Date getMaxSelectableDate() {
		return delegate.getMaxSelectableDate();
	}

	public Date getMinSelectableDate() {
		return delegate.getMinSelectableDate();
	}

	public JComponent getUiComponent() {
		return delegate.getUiComponent();
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(name, listener);
	}

	public void setDate(Date d) {
		delegate.setDate(d);
	}

	public void setDateFormatString(String dateFormatString) {
		delegate.setDateFormatString(dateFormatString);
	}

	public void setEnabled(boolean enabled) {
		delegate.setEnabled(enabled);
	}

	public void setLocale(Locale l) {
		delegate.setLocale(l);
	}

	public void setMaxSelectableDate(Date max) {
		delegate.setMaxSelectableDate(max);
	}

	public void setMinSelectableDate(Date min) {
		delegate.setMinSelectableDate(min);
	}

	public void setSelectableDateRange(Date min, Date max) {
		delegate.setSelectableDateRange(min, max);
	}

	public boolean requestFocusInWindow() {
		// The delegate's UI component is the focus target, since the proxy has no component of its
		// own.
		return delegate.getUiComponent().requestFocusInWindow();
	}
	
}
