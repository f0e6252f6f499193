/*
 * Adapts a plain java.util.List to Swing's list and combo-box model interfaces, reading elements
 * straight from that list without copying it. Replacing the content or the selection notifies
 * every registered listener with one contentsChanged event that spans the whole list.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class BasicListModel implements ListModel, IDisposable , ComboBoxModel {

	List delegateList;
	List listeners = new ArrayList(5);
	Object selected;

	public BasicListModel() {
		// Starts on the shared immutable empty list until setContent supplies real data.
		this(Collections.EMPTY_LIST);
	}
	
	public BasicListModel(List list) {
		this.delegateList = list;
	}

	public void setContent(List delegateList) {
		this.delegateList = delegateList;
		contentChanged();
	}
	
	public void contentChanged() {
		for (int i = 0; i < listeners.size(); i++) {
			ListDataListener listener = (ListDataListener) listeners.get(i);
			// The range runs from 0 to size minus one, so a three-element list reports indices 0
			// to 2; a new event is built for each listener.
			listener.contentsChanged(new ListDataEvent(this, 0, 0,
					delegateList.size() - 1));
		}
	}

	public void dispose() {
		listeners.clear();
		listeners = null;
		delegateList = null;
	}

	public void addListDataListener(ListDataListener listener) {
		listeners.add(listener);
	}

	public void removeListDataListener(ListDataListener listener) {
		listeners.remove(listener);
	}

	public Object getElementAt(int index) {
		return delegateList.get(index);
	}

	public int getSize() {
		return delegateList.size();
	}

	public Object getSelectedItem() {
		return selected;
	}

	public void setSelectedItem(Object anItem) {
		// The item is stored as given, with no check that the list contains it.
		this.selected = anItem;
		contentChanged();
	}
}
