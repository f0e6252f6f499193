/*
 * Wraps another ListModel and shows either all its elements or only those whose label matches a
 * filter string. Every change in the wrapped model, and every setFilterString call, reruns the
 * filter over the whole model and fires one contents-changed event to this model's listeners. Once
 * dispose has run, every field is null and the model must not be used again.
 */
package com.telroren.logipol.component.swing;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * ListModel that filters elements
 */

public class FilteredListModel implements ListModel {
	/**
	 * Null while no filter is set; size and elements then come straight from the delegate.
	 */
	protected List m_filteredElements;
	protected ListModel m_delegate;
	protected String m_filterString; 
	protected ILabelProvider m_labelProvider;
	protected List m_listeners = new Vector();
	protected ListDataListener m_proxyListener;
	
	public FilteredListModel(ListModel delegate, ILabelProvider labelProvider) {
		if(delegate == null) {
			throw new IllegalArgumentException("ListModel null not allowed");
		}
		if(labelProvider == null) {
			throw new IllegalArgumentException("ILabelProvider null not allowed");
		}
		m_delegate = delegate;
		m_labelProvider = labelProvider;
		m_proxyListener = new ListDataListener() {
			public void contentsChanged(ListDataEvent e) {
				processFilter();
			}
			public void intervalRemoved(ListDataEvent e) {
				processFilter();
			}
			public void intervalAdded(ListDataEvent e) {
				processFilter();
			}
		};
		m_delegate.addListDataListener(m_proxyListener);
	}
	
	public ListModel getDelegate() {
		return m_delegate;
	}
	public String getFilterString() {
		return m_filterString;
	}
	public void setFilterString(String filterString) {
		m_filterString = filterString;
		processFilter();
	}
	
	public ILabelProvider getLabelProvider() {
		return m_labelProvider;
	}
	
	/**
	 * Maps each listed accented letter, lower or upper case, to a plain lower-case one, e.g.
	 * "Forêt" becomes "Foret"; null gives "". Letters not listed, such as Ç, pass through
	 * unchanged.
	 */
	private String adjust(String s) {
		if(s == null) return "";
		return s
		.replace('à', 'a').replace('À', 'a')
		.replace('â', 'a').replace('Â', 'a')
		.replace('ã', 'a').replace('Ã', 'a')
		.replace('é', 'e').replace('è', 'e')
		.replace('È', 'e').replace('ê', 'e')
		.replace('Ê', 'e').replace('ë', 'e')
		.replace('Ë', 'e').replace('ñ', 'n')
		.replace('Ñ', 'n').replace('î', 'i')
		.replace('Î', 'i').replace('ï', 'i')
		.replace('Ï', 'i').replace('ô', 'o')
		.replace('Ô', 'o').replace('ö', 'o')
		.replace('Ö', 'o').replace('õ', 'o')
		.replace('Õ', 'o').replace('ù', 'u')
		.replace('Ù', 'u').replace('û', 'u')
		.replace('Û', 'u');
	}


	protected void processFilter() {
		
		if(m_filterString != null && m_filterString.length() > 0) {
			
			Pattern p = null;
			
			// The substring test uses the folded, upper-cased filter, while the regex is compiled
			// from the raw filter with case-insensitive flags. A filter with invalid syntax, such
			// as "[", leaves p null, and only the substring test applies.
			String filter = adjust(m_filterString).toUpperCase();			
			
			try { 
				p = Pattern.compile(m_filterString, Pattern.CASE_INSENSITIVE|Pattern.UNICODE_CASE);
			} catch (PatternSyntaxException e) {}
					
			m_filteredElements = new ArrayList();
				
			int size = m_delegate.getSize();
			
			for(int i = 0; i < size; i++) {
				Object elem = m_delegate.getElementAt(i);
				String label = m_labelProvider.getLabel(elem);
				String s =  adjust(label).toUpperCase(); 
				// Labels are folded and upper-cased too, so the filter "foret" keeps the label
				// "Forêt" through the substring test.
				if(( p != null && p.matcher(s).find()) || s.indexOf(filter) >= 0) {
					m_filteredElements.add(elem);
				}
			}
		} else {
			m_filteredElements = null;
		}
		// Fired even when the filtered result has not changed.
		fireContentsChanged();		
	}
	
	
	protected void fireContentsChanged() {
		fireChanged(new ListDataEvent(this,ListDataEvent.CONTENTS_CHANGED, 0, getSize()));
	}

	protected void fireChanged(ListDataEvent evt) {
		// Dispatch runs over a snapshot in reverse order, so listeners may add or remove listeners
		// while being notified.
		Object[] listeners = m_listeners.toArray();
		for (int i = listeners.length - 1; i >= 0; i--) {
			((ListDataListener) listeners[i]).contentsChanged(evt);
		}
	}	
	
	public void addListDataListener(ListDataListener l) {
		m_listeners.add(l);
	}

	public void removeListDataListener(ListDataListener l) {
		m_listeners.remove(l);
	}

	public Object getElementAt(int index) {
		return m_filteredElements != null ? m_filteredElements.get(index) : m_delegate.getElementAt(index);
	}

	public int getSize() {
		return m_filteredElements != null ? m_filteredElements.size() : m_delegate.getSize();
	}
	
	public void dispose() {
		m_listeners.clear();
		if(m_filteredElements != null) {
			m_filteredElements.clear();
		}
		m_delegate.removeListDataListener(m_proxyListener);
		m_labelProvider = null;
		m_delegate = null;
		m_proxyListener = null;
		m_listeners = null;
		m_filteredElements = null;
	}
}
